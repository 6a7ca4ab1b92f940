/*
 * Full-screen activity that lets the user pick a language from vMenu.misIdiomas using five fixed
 * buttons. onCreate shows one button per language, up to five, labels each with the language's
 * native name and sets a flag image from external storage as its background. A missing flag is
 * downloaded with AsyncImgeDownload, with this activity as the AsyncResponse delegate. Because
 * those callbacks are empty and backgrounds are set only in onCreate, a newly downloaded flag
 * appears only when the screen is built again. Tapping a button stores its 1-based position in
 * vMenu.id_Idioma and closes the screen.
 */
package com.bralato.virtuamenu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import asyncProcess.AsyncImgeDownload;
import asyncProcess.AsyncResponse;

import pridario.Idioma;

import com.bralato.Globals;

import controles.vMenu;

import functions.Funciones;

import java.io.File;
import java.io.IOException;

public class pantalla_Seleccion_Idioma extends Activity 
		implements AsyncResponse
{
	// Nombre de esta clase para insertar en todos los mensajes 
	String nombre_interno_clase = "clase  pantalla_Seleccion_Idioma";
	
	
    Context m_ctx = this;

    public Button btn_ok =null;   
	private LinearLayout  lly_contenedor_botones_idiomas = null;

    /**
     * Index x holds the button for misIdiomas.get(x), and that button reports the selection value
     * x+1.
     */
    Button[] 	btn_idioma= new Button[5];
    public Button btn_idioma_2 =null;
    public Button btn_idioma_3 =null;
    public Button btn_idioma_4 =null;
    public Button btn_idioma_5 =null;
    
    
    
    
    
    
    
	/**
	 * Both activity and delegate point to this instance and are handed to each download task.
	 */
	private Activity	activity;                   // Actividad actual
	/**
	 * Filled from the starting intent's "menu_acc" extra.
	 */
	private String menu_acc = "0";
	
	//llamadas asincronas
	private  AsyncResponse delegate = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
 		Log.d(nombre_interno_clase, "Iniciando");      
 		
        // Used at the end of onCreate to read the "PrefPerFilas" setting.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    	
         // Must come before setContentView, or Android throws.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
    	
    	
        setContentView(R.layout.pantalla_seleccion_idioma);     


 		this.activity		= this;
 		this.delegate 		= this;

 		// getExtras() is dereferenced directly, so the starting intent must carry extras.
 		menu_acc	 = getIntent().getExtras().getString("menu_acc");	//ACCION PULSADA
 		
         lly_contenedor_botones_idiomas = (LinearLayout) findViewById(R.id.lly_contenedor_botones_idiomas);
		//recojo la referencia de los botones
         
         btn_idioma[0]		= (Button) lly_contenedor_botones_idiomas.findViewById(R.id.btn_idioma_1);
         // Lookups are scoped to the container layout, so the ids must live inside it.
         btn_idioma[1]		= (Button) lly_contenedor_botones_idiomas.findViewById(R.id.btn_idioma_2);
         btn_idioma[2]		= (Button) lly_contenedor_botones_idiomas.findViewById(R.id.btn_idioma_3);
         btn_idioma[3]		= (Button) lly_contenedor_botones_idiomas.findViewById(R.id.btn_idioma_4);
         btn_idioma[4]		= (Button) lly_contenedor_botones_idiomas.findViewById(R.id.btn_idioma_5);

     	 // Each listener passes its 1-based position: index 0 sends 1, and so on up to index 4,
     	 // which sends 5.
     	 btn_idioma[0].setOnClickListener(new View.OnClickListener()
         {
             public void onClick(View v)
             {
                 seleccionado_Idioma( 1);
             }
         });

     	 btn_idioma[1].setOnClickListener(new View.OnClickListener()
         {
             public void onClick(View v)
             {
                 seleccionado_Idioma( 2);
             }
         });
     	 

     	 btn_idioma[2].setOnClickListener(new View.OnClickListener()
         {
             public void onClick(View v)
             {
                 seleccionado_Idioma(3);
             }
         });

     	 btn_idioma[3].setOnClickListener(new View.OnClickListener()
         {
             public void onClick(View v)
             {
            	 seleccionado_Idioma(4);
             }
         });

     	 btn_idioma[4].setOnClickListener(new View.OnClickListener()
         {
             public void onClick(View v)
             {
                 seleccionado_Idioma(5);
             }
         });
        
     	
     	//LOS OCULTO/VISIBLES
     	
     	if(vMenu.misIdiomas.size()<1)
     	{
     		// A button at index i is visible only when the list holds more than i languages; with
     		// 3 languages, indices 0 to 2 show and 3 and 4 are gone.
     		btn_idioma[0].setVisibility(View.GONE);
     	}else
     	{
     		btn_idioma[0].setVisibility(View.VISIBLE);
     	}

     	if(vMenu.misIdiomas.size()<2)
     	{
     		btn_idioma[1].setVisibility(View.GONE);
     	}else
     	{
     		btn_idioma[1].setVisibility(View.VISIBLE);
     	}
     	
     	if(vMenu.misIdiomas.size()<3)
     	{
     		btn_idioma[2].setVisibility(View.GONE);
     	}else
     	{
     		btn_idioma[2].setVisibility(View.VISIBLE);
     	}
     	
     	if(vMenu.misIdiomas.size()<4)
     	{
     		btn_idioma[3].setVisibility(View.GONE);
     	}else
     	{
     		btn_idioma[3].setVisibility(View.VISIBLE);
     	}
     	
     	if(vMenu.misIdiomas.size()<5)
     	{
     		btn_idioma[4].setVisibility(View.GONE);
     	}else
     	{
     		btn_idioma[4].setVisibility(View.VISIBLE);
     	}
     	
     	
     	// Bounded by both the list size and the array length, so languages beyond the fifth get no
     	// button and never index past the array.
     	for(int x=0;x<vMenu.misIdiomas.size() && x<btn_idioma.length;x++)
     	{
     		Idioma lang = vMenu.misIdiomas.get(x);
     		
     		Log.d(nombre_interno_clase, "nombre:"+vMenu.misIdiomas.get(x).getNombre_nativo());
     		
         	btn_idioma[x].setText(vMenu.misIdiomas.get(x).getNombre_nativo());
     
       		//pasarle la imagen como background a cada idioma...
       		
       		
				try 
				{
					  File wallpaperDirectory = new File("/sdcard/virtuapos/");
					  wallpaperDirectory.mkdirs();
					
					  // The file name comes from the language code, and both folder forms must
					  // contain it directly. If either check fails, the language keeps only its
					  // text label and nothing is downloaded. Code "spa" gives lngspa.png and
					  // passes, while a code containing "../" resolves outside the folder and is
					  // skipped.
					  if (!nombreDentroDeCarpeta(wallpaperDirectory, "lng"+lang.getCode_6392().toString()+".png")
							  || !nombreDentroDeCarpeta(new File(Environment.getExternalStorageDirectory().getPath()+"/virtuapos/"), "lng"+lang.getCode_6392().toString()+".png"))
					  {
						  Log.d(nombre_interno_clase, "codigo de idioma no valido: "+lang.getCode_6392().toString());
						  continue;
					  }
					
					  // Same file name as the check above, built under the external storage
					  // directory.
					  String path = Environment.getExternalStorageDirectory().getPath()+"/virtuapos/lng"+lang.getCode_6392().toString()+".png";
				      File f = new File(path);
				      
				      if (f.exists())
				      {
							Log.d(nombre_interno_clase, "Existe ");
		
							//cargar la imagen en el control
							  Bitmap bitmap = BitmapFactory.decodeFile(path);
							  BitmapDrawable bdrawable = new BitmapDrawable(bitmap);
							  
							  // The flag bitmap replaces the button's background, with 5 px
							  // padding on every side.
							  btn_idioma[x].setBackgroundDrawable(bdrawable);
							  btn_idioma[x].setPadding(5, 5, 5, 5);
						  
				      }
				      else
				      {
				    	Log.d(nombre_interno_clase, "falta "+path);  

			     		Log.d(nombre_interno_clase, "nombre:"+vMenu.misIdiomas.get(x).getNombre_nativo());

				    	  //descargar imagen
				    	
				    	  String url_imagen  		= Globals.server_Url+"/assets/langs/"+lang.getCode_6392().toString()+".png";
				    	

				    	  //download
				    	  AsyncImgeDownload downloadTask = new AsyncImgeDownload();
				    	  
				    	// The file is saved under the same lng<code>.png name the check looks for,
				    	// so the next build of this screen finds it. initialice must run before
				    	// execute.
				    	downloadTask.initialice(delegate,activity, url_imagen, "/sdcard/virtuapos/lng"+lang.getCode_6392().toString()+".png");
				    	 
				    	 downloadTask.execute();

				      }
					} 
					catch (Exception e) 
					{

						// Any exception, including an IOException from path resolution, is logged
						// and the loop moves to the next language, keeping the text label already
						// set.
						Log.d(nombre_interno_clase, "error en load bmp");
						e.printStackTrace();
					   
					}     
     		
     	}
        

   		// The setting is stored as a string, default "4", and parsed with Integer.valueOf, so a
   		// non-numeric stored value throws NumberFormatException.
   		String lstPrefPerFilas = sharedPrefs.getString("PrefPerFilas", "4");
   		int 	Numfilas =  Integer.valueOf(lstPrefPerFilas);
    	
    }
        
 /**
  * Resolves carpeta/nombre to its canonical form, which removes ".." and symlinks, and returns
  * true only when the result's direct parent equals the folder's canonical form. "x.png" passes,
  * while "../x.png" or "a/x.png" fails. It throws IOException if canonical resolution fails.
  */
 private static boolean nombreDentroDeCarpeta(File carpeta, String nombre) throws IOException
{
	File destino = new File(carpeta, nombre).getCanonicalFile();
	File padre = destino.getParentFile();
	return padre != null && padre.equals(carpeta.getCanonicalFile());
}

 protected void seleccionado_Idioma(int x)
{
	// The stored value is the 1-based list position, not a field of Idioma; the third button
	// stores 3, which refers to misIdiomas.get(2).
	vMenu.id_Idioma = x;
	finish();
}

 
    @Override
    protected void onResume()
    {
        super.onResume();
        Log.d(nombre_interno_clase, "onResume");
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.d(nombre_interno_clase, "onDestroy OK");
    }
    
    
    /**
     * Download completions are ignored, so a finished download does not update the buttons.
     */
    @Override
    public void processFinish(String output)
    {
    }
    @Override
    public void processStringCallBack(String cadena)
    {
    }
    
    
    public void redimensionar_pantalla()
    {
	    // The logged size is whatever Funciones.monitor_size holds after this recalculation call.
	    Funciones.calcula_tamano_botones(true);
	    
 		Log.d(nombre_interno_clase, "Redimensiando ("+Funciones.monitor_size.x+"x"+Funciones.monitor_size.y+")");
    }
    
   
    /**
     * Download progress is ignored.
     */
    @Override
	public void processUpdate(int progreso)
    {
    }
    
    
}
