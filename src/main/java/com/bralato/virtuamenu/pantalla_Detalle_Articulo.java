/*
 * Full-screen activity that shows the item held in vMenu.articulo_seleccionado: its name, HTML
 * description, price with taxes and an optional image. onCreate reads that static field directly,
 * so it must be set before this screen starts. The image comes from a file in external storage
 * named after the item's image id, and the image frame is hidden when that id is not positive. The
 * exit button only finishes the activity.
 */
package com.bralato.virtuamenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import controles.vMenu;

import functions.Funciones;

import java.io.File;

public class pantalla_Detalle_Articulo extends Activity 
{
	// Nombre de esta clase para insertar en todos los mensajes 
	String nombre_interno_clase = "clase  pantalla_Detalle_Articulo";
	
	
    Context m_ctx = this;

    public Button btn_Salir =null;   
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
 		Log.d(nombre_interno_clase, "Iniciando");        
    	
         // Window features must be requested before setContentView, otherwise Android throws; that
         // is why these calls come first.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
    	
    	
        setContentView(R.layout.pantalla_detalle_articulo);     


		TextView  txtItemName= (TextView) findViewById(R.id.txt_item_name);
		TextView tv_txt_texto = (TextView) findViewById(R.id.txtinfodata);
		TextView footer_txt_total = (TextView) findViewById(R.id.footer_txt_total);
		
		
		FrameLayout  frame_image			= (FrameLayout)	findViewById(R.id.frame_image);
		ImageView jpgView					= (ImageView) 	findViewById(R.id.lbl_imagen);


			// Only a positive image id triggers a load attempt; 0 or a negative id hides the frame
			// in the else branch.
			if (vMenu.articulo_seleccionado.getImage_1().intValue()>0)
		      {
					Log.d(nombre_interno_clase, "ENCONTRADO imagen -> "+vMenu.articulo_seleccionado.getImage_1().toString());
					
						try 
						{
							  File wallpaperDirectory = new File("/sdcard/virtuapos/");
							  wallpaperDirectory.mkdirs();
							
							  // For image id 17 this resolves to a file named img17.img in the
							  // app's folder under external storage.
							  String path = Environment.getExternalStorageDirectory().getPath()+"/virtuapos/img"+vMenu.articulo_seleccionado.getImage_1().toString()+".img";
						      File f = new File(path);
						      
						      // When the file is absent nothing runs, so the frame keeps whatever
						      // visibility the layout gives it.
						      if (f.exists())
						      {
									Log.d(nombre_interno_clase, "Existe ");
				
									Bitmap bitmap = BitmapFactory.decodeFile(path);
									jpgView.setImageBitmap(bitmap);
									jpgView.setPadding(4, 4, 0, 0);
									jpgView.setAdjustViewBounds(true);
									
									// The square side is the medium dimension minus 4 px, matching
									// the 4 px left and top padding; a 200 px dimension gives a
									// 196×196 image view.
									int contenedor_h = (this.getResources().getDimensionPixelOffset(R.dimen.image_square_size_medium ))-4;
									
									jpgView.getLayoutParams().height = contenedor_h; 
									jpgView.getLayoutParams().width = contenedor_h; 
									jpgView.setMaxWidth(contenedor_h);
									jpgView.setMaxHeight(contenedor_h);
																				
									frame_image.setVisibility(View.VISIBLE);
								  
						      }
							} 
							catch (Exception e) 
							{

								// Any failure while loading is only logged, and the screen carries
								// on without the image.
								Log.d(nombre_interno_clase, "error en load bmp");
								e.printStackTrace();
							   
							}
				}
				else
				{
						Log.d(nombre_interno_clase, "ENCONTRADO CAMBIO F ");
						
					
						frame_image.setVisibility(View.GONE);
				}

				
				// The item's HTML is wrapped in break tags before Html.fromHtml turns it into
				// styled text.
				tv_txt_texto.setText(Html.fromHtml("</br></br></br></br>"+vMenu.articulo_seleccionado.getHtml1().toString()+"</br></br></br></br>"));
				Log.d(nombre_interno_clase, "html="+vMenu.articulo_seleccionado.getHtml1().toString());
				txtItemName.setText(vMenu.articulo_seleccionado.getNombre1().toString());		
				// The price is shown in the default String.valueOf form of whatever
				// getPrecioVentaConImpuestos returns.
				footer_txt_total.setText(" Precio del artículo:"+String.valueOf(vMenu.articulo_seleccionado.getPrecioVentaConImpuestos()));
				
       
         //btn_Salir
         btn_Salir = (Button) findViewById(R.id.btn_Salir);
			btn_Salir.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) 
					{
						// finish closes this screen and returns to the activity that started it.
						pantalla_Detalle_Articulo.this.finish();
					}
				});
        
       

    	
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
    
    
    public void redimensionar_pantalla()
    {
	    // The logged size is whatever Funciones.monitor_size holds after this recalculation call.
	    Funciones.calcula_tamano_botones(true);
	    
 		Log.d(nombre_interno_clase, "Redimensiando ("+Funciones.monitor_size.x+"x"+Funciones.monitor_size.y+")");
    }
}
