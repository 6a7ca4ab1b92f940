/*
 * Shows the shortcut screen: on creation it opens the database, stores it and the app context in
 * vMenu, loads the configuration, shortcuts and languages, and builds a grid of shortcut buttons
 * sized from Funciones. onResume reloads the buttons whenever the current language differs from
 * the last one shown. Pressing a shortcut opens the menu screen for that shortcut id, the language
 * icon opens the language picker, and Back asks for confirmation before closing. On rotation it
 * may force an orientation, depending on the device type, and then recomputes the layout.
 */
package com.bralato.virtuamenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import controles.Botonera_Carta_Accesos;
import controles.ShortcutsCallBack;
import controles.vMenu;

import db.DBvMenu;

import functions.Funciones;

/**
 * The button panel receives this activity as its ShortcutsCallBack, so presses on the grid come
 * back through shotcutsPreseed.
 */
public class pantalla_VirtuaMenuAccesos extends  Activity implements  ShortcutsCallBack {
	private static  String TAG = "clase pantalla venta";
	//ELEMENTOS DE LA INTERFAZ
	private static Botonera_Carta_Accesos mi_botonera_Carta_Accesos= null;
	private boolean ver_log = true;
	/**
	 * Kept static so the static SeleccionarIdiomaPorPosicion and the shortcut callback can reach
	 * the screen without an instance.
	 */
	private static Context context = null;	
	private static Activity activity = null;
	/**
	 * Starts at 0, so onResume loads the buttons only when vMenu.id_Idioma differs from 0.
	 * SeleccionarIdiomaPorPosicion always stores position+1, so a language picked there (position
	 * "0" gives 1) always triggers a load.
	 */
	private int id_idioma_actual=0;
	boolean loaded=false;
	
	

	//ELEMENTOS DE LA PANTALLA DE VENTA -----------------------------------
	private ImageView btn_idiomas=null; 
	
	private LinearLayout lly_fondo = null;
	private LinearLayout lly_contenedor_titulo = null;
	private LinearLayout lly_contenedor_botones = null;

	private GridView gridAccesos = null;
	
	private TextView txtTitle=null;
	private TextView txtSubTitle1=null;
	private TextView txtSubTitle2=null;
	private TextView txtSubTitle3=null;
	

	@SuppressLint("NewApi")
	@Override      
	protected void onCreate(Bundle savedInstanceState) {      
		super.onCreate(savedInstanceState);
		//DECLARA BBDD 
		
		PreferenceManager.getDefaultSharedPreferences(this);
		// The database helper and its handle are published on vMenu before the Cargar_mis_* loads
		// below run.
		vMenu.clsdbvMenu = new DBvMenu(this);
		vMenu.db = vMenu.clsdbvMenu.getDataBase();
		
		// requestWindowFeature has to run before setContentView, otherwise Android throws; the
		// fullscreen flag is also set before the layout is inflated.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN  , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pantalla_virtuamenu_accesos);
		// seleccionar_Idioma and shotcutsPreseed build their Intents from vMenu.context, so it
		// must be set here before any button can be pressed.
		vMenu.context = getApplicationContext();
		vMenu.mActivity =this;
		context = getApplicationContext();
		activity =  this;		//esta es la clase main
		
		//Calcular tamanos primero
		Funciones.calcula_tamano_botones(true);
		
		//CArgar de configuracion inicial
		vMenu.Cargar_mis_Config();
		// Fills vMenu.misAccesos, which onResume hands to the button panel, and the language list
		// used by the picker.
		vMenu.Cargar_mis_Accesos();
		vMenu.Cargar_mis_Idiomas();
		
		
		//obtiene los elementos de la interficie
		gridAccesos = (GridView) findViewById(R.id.ly_grid_contenedor);
		lly_fondo = (LinearLayout) findViewById(R.id.lly_fondo);
		Log.e(TAG, "Cambio de color fondo a-> "+ vMenu.miConfig.getColor());
		vMenu.miConfig.setBackground(lly_fondo, true); 

		
		lly_contenedor_titulo = (LinearLayout) findViewById(R.id.lly_contenedor_titulo);
		lly_contenedor_botones = (LinearLayout) findViewById(R.id.lly_contenedor_botones);


		//idiomas button
		btn_idiomas= (ImageView) findViewById(R.id.btn_idiomas);
		btn_idiomas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			seleccionar_Idioma();
			}
		});
		
		//titulo de pantalla
		txtTitle =(TextView) findViewById(R.id.title);
		txtTitle.setText(vMenu.miConfig.getTitle().toString());

		//Montar botones de accesos
		mi_botonera_Carta_Accesos = new  Botonera_Carta_Accesos(getApplicationContext(),this, gridAccesos);
		//Calculamos el tamaño segun el numero de columnas y filas de accesos
		Funciones.calcula_tamano_botones(false);
		Log.e(TAG, "Poniendo botones en accesos ["+vMenu.miConfig.getShortcutrows()+"X"+vMenu.miConfig.getShortcutcols()+"]-> ");
		// Button sizes were just recomputed with calcula_tamano_botones(false), so margin, font
		// size and grid shape are applied using those shortcut-mode sizes.
		mi_botonera_Carta_Accesos.setMargen(vMenu.miConfig.getShortcutmargin());
		mi_botonera_Carta_Accesos.setFontsize(vMenu.miConfig.getShortcutfontsize());
		mi_botonera_Carta_Accesos.setNum_filas_columnas(vMenu.miConfig.getShortcutrows(),vMenu.miConfig.getShortcutcols());
		

		//Dibujar cada boton de cada grupo
		redimensionar_pantalla();
	} 	

	@Override
	public void onResume(){
		super.onResume();
		Log.e(TAG, "onResume");
		// Rebuilding only on a language change keeps the grid from being refilled on every return
		// to this screen.
		if(id_idioma_actual != vMenu.id_Idioma){
			id_idioma_actual = vMenu.id_Idioma;
			//Incorporar botones
			mi_botonera_Carta_Accesos.cargarListaAccesos(vMenu.misAccesos);
		}
	} 

	@Override
	public void onDestroy() {
		super.onDestroy();  
	}  

	
	
	@Override
	public void onBackPressed() {
		if(ver_log){Log.d("CDA", "onBackPressed Called");}
		// "si" sets Funciones.apagando and then finishes the activity; "no" leaves the dialog
		// closed and the screen unchanged.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which){
				case DialogInterface.BUTTON_POSITIVE:
					Funciones.apagando=true;
					finish();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					//No button clicked
					break;
				}
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Deseas salir de VirtuaMenu").setPositiveButton("si", dialogClickListener).setNegativeButton("no", dialogClickListener).show();
	}


	//--------------------------------------------------------------------------------------------------
	//Redimensionar pantalla
	//--------------------------------------------------------------------------------------------------
	
	public void redimensionar_pantalla(){
		// The grid takes one column less than the full width and two rows less than the full
		// height. For example, with Cantidad_Botones_X=8 and Cantidad_Botones_Y=6, the grid gets
		// 7x4, the title bar 8x2 and the bottom bar 8x1.
		Funciones.Colocar_GridView_Botones(gridAccesos, Funciones.Cantidad_Botones_X-1, Funciones.Cantidad_Botones_Y-2,false);  //Boton de volver o comanda
		
		Funciones.Colocar_LinearLayout_Botones(lly_contenedor_titulo, Funciones.Cantidad_Botones_X, 2,false);	//diseño que tiene el display
		Funciones.Colocar_LinearLayout_Botones(lly_contenedor_botones, Funciones.Cantidad_Botones_X, 1,false);
		//llamar al recalculo de FANTAMANIO a cada instancia
		mi_botonera_Carta_Accesos.Recalcular_Tamanos();
		// The panel's sizes are recalculated before the grid is made visible.
		gridAccesos.setVisibility(View.VISIBLE);
	}
	
	
	
	@Override  
	public void onConfigurationChanged(Configuration newConfig) {   
		super.onConfigurationChanged(newConfig);  
		if(ver_log){Log.d(TAG, "Cambio de configuracion ");  }
		// A device typed as vertical that turns to landscape is forced back to portrait. A large
		// horizontal device that turns to portrait is forced to landscape. vMenu.Landscape records
		// the forced state, and other device types keep whatever orientation they get.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			if(vMenu.tipo_dispositivo ==  vMenu.enum_dispositivos.Dispositivo_Vertical)
			{
				if(ver_log){Log.d(TAG, "--->Cambio de configuracion ");  }
				setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	//No deja cambiar de orientacion
				vMenu.Landscape=false;
			}
		}else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			if(vMenu.tipo_dispositivo ==  vMenu.enum_dispositivos.Dispositivo_Horizontal_Grande)
			{
				if(ver_log){Log.d(TAG, "--->Cambio de configuracion ");  }
				setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	//No deja cambiar de orientacion
				vMenu.Landscape=true;
			}	
		}
		
		// The layout is recomputed after every configuration change, including the ones where the
		// orientation was forced.
		redimensionar_pantalla();
	}


	//--------------------------------------------------------------------------------------------------
	//muestra pantalla con los idiomas disponibles
	//--------------------------------------------------------------------------------------------------
	protected void seleccionar_Idioma(){
		final ProgressDialog pd = ProgressDialog.show(pantalla_VirtuaMenuAccesos.this, "Seleccione", "Idioma");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(vMenu.context, pantalla_Seleccion_Idioma.class);
				// "0" tells the language screen that the shortcuts menu opened it; the menu screen
				// passes "1".
				i.putExtra("menu_acc", "0" ); //parametro con pantalla de menu de accesos
				startActivity(i);
				pd.dismiss();
			}
		}).start();
	}

	//--------------------------------------------------------------------------------------------------
	//Seleccionar idioma
	//--------------------------------------------------------------------------------------------------

	public static void SeleccionarIdiomaPorPosicion(String posicion){
		Log.d(TAG, "SeleccionarIdiomaPorPosicion inicio"+posicion );
		// Positions are zero-based and language ids one-based, so "2" selects id 3; a non-numeric
		// string makes Integer.valueOf throw NumberFormatException.
		vMenu.id_Idioma = Integer.valueOf(posicion)+1;
		mi_botonera_Carta_Accesos.Montar_Lista_Carta_Accesos();
		Log.d(TAG, "SeleccionarIdiomaPorPosicion cuenta");
	}
	
	//Interfaz callback de botones de accesos
	@Override
	public void shotcutsPreseed(String id) {
		//Abrir la carta del acceso pulsado
		Intent i = new Intent(vMenu.context, pantalla_VirtuaMenu.class);
		// pantalla_VirtuaMenu reads this "id" extra in onCreate and loads the families of that
		// shortcut from it.
		i.putExtra("id", id);
        // Starts the menu through the static activity reference set in onCreate.
        activity.startActivity(i );
        
	}
		
}
