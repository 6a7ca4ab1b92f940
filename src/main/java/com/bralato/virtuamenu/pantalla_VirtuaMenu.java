package com.bralato.virtuamenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asyncProcess.AsyncResponse;

import pridario.Articulo;

import controles.Botonera_Carta_Articulos;
import controles.Botonera_Carta_Familias;
import controles.CategoriesCallBack;
import controles.ItemsCallBack;
import controles.vMenu;

import functions.Funciones;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one shortcut: the categories (familias) go on one button set and their items on
 * another. Clicks come back through categoryPreseed and itemPreseed, and selecting an item opens
 * the detail screen.
 */
public class pantalla_VirtuaMenu extends Activity implements AsyncResponse, CategoriesCallBack, ItemsCallBack {
	static String TAG = "clase  pantalla_VirtuaMenu";
	/**
	 * Held statically so the static MontarDetalleArticuloPorPosicion can start activities.
	 * onCreate and onResume point it at the current instance.
	 */
	private static Activity activity = null;	//esta es la clase main
	private static Botonera_Carta_Familias mi_botonera_Carta_Familias= null;
	private static Botonera_Carta_Articulos mi_botonera_Carta_Articulos= null;
	Context m_ctx = this;

	private AsyncResponse  delegate = null;	//Objeto para la compunicacion con la misma clase
	private ItemsCallBack itemDelegate = null;	//Objeto para la compunicacion con boton de articulos
	private CategoriesCallBack categoryDelegate = null;	//Objeto para la compunicacion con boton de familias
	
	/**
	 * Starts at 0, so the first onResume loads data whenever vMenu.id_Idioma is not 0. If it is 0,
	 * nothing is loaded at that point.
	 */
	private int id_idioma_actual=0;
	private String shortcutIdSelected="0";
	
	//ELEMENTOS DE LA PANTALLA DE PEDIDO -----------------------------------
	private Button btn_ok=null; 
	private ImageView btn_idiomas=null;
	private ImageView btn_atras=null;
	private Object padre=null; //quien me ha llamado
	
	private LinearLayout lly_fondo = null;
	private LinearLayout lly_contenedor_titulo = null;
	private LinearLayout lly_contenedor_botones = null;
	private LinearLayout lly_botonera_Carta_Articulos = null;
	private LinearLayout lly_botonera_Carta_Familias = null;
	
	private TextView txtTitle=null;
	private TextView txtSubTitle1=null;
	private TextView txtSubTitle2=null;
	private TextView txtPosition=null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "Iniciando");
		PreferenceManager.getDefaultSharedPreferences(this);
		// Android requires this before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN  , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pantalla_virtuamenu);
		activity = this;			//esta es la clase main
		delegate = this;			//Esta es la propia clase --para comunicarme con la clase vMenu
		itemDelegate= this;			//Esta es la clase que me transmite las pulsaciones de los items
		categoryDelegate= this;		//Esta es la clase que me transmite las pulsaciones de las categorias

		//obtiene los elementos de la interficie
		LinearLayout ly_pantalla_carta = (LinearLayout) findViewById(R.id.ly_pantalla_carta);
		lly_fondo = (LinearLayout) findViewById(R.id.lly_fondo);
		lly_contenedor_titulo = (LinearLayout) findViewById(R.id.lly_contenedor_titulo);
		lly_contenedor_botones = (LinearLayout) findViewById(R.id.lly_contenedor_botones);
		lly_botonera_Carta_Familias = (LinearLayout) findViewById(R.id.Lly_Botonera_Carta_Familias);
		lly_botonera_Carta_Articulos = (LinearLayout) findViewById(R.id.Lly_Botonera_Carta_Articulos);
		
		//Recalcla si es movil  para poner margenes en pantalla (HORIZONTAL)
		Funciones.Colocar_Margen_linearLayout(ly_pantalla_carta);

		//Calcula los tamanos de los botones
		Funciones.calcula_tamano_botones(true);

		// Must run before any vMenu.miConfig use below.
		vMenu.Cargar_mis_Config(); 
		
		//Colocar fondo
		vMenu.miConfig.setBackground(lly_fondo, true); 
		vMenu.miConfig.setBackground(lly_contenedor_titulo, false);
		vMenu.miConfig.setBackground(lly_botonera_Carta_Familias, false);
		vMenu.miConfig.setBackground(lly_botonera_Carta_Articulos, false);

		//Titulo de la pantalla
		txtTitle =(TextView) findViewById(R.id.title);
		txtPosition=(TextView) findViewById(R.id.txt_position);

		//boton seleccion idioma
		btn_idiomas= (ImageView) lly_fondo.findViewById(R.id.btn_idiomas);
		btn_idiomas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			seleccionar_Idioma();
			}
		});

		//boton salida
		btn_atras= (ImageView) lly_fondo.findViewById(R.id.btn_atras);
		btn_atras.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//control de la botonera pantalla carta familias
		shortcutIdSelected =this.getIntent().getStringExtra("id");
		
		//Calcular numero de idiomas
		if(vMenu.misIdiomas.size()<2){
			btn_idiomas.setVisibility(View.GONE);
		}else{
			btn_idiomas.setVisibility(View.VISIBLE);
		}

		//Montar botones de pantalla familias
		mi_botonera_Carta_Familias = new  Botonera_Carta_Familias(delegate, categoryDelegate, getApplicationContext(), lly_botonera_Carta_Familias);
		mi_botonera_Carta_Familias.setNum_filas_columnas(vMenu.miConfig.getCategoriesrows());
		mi_botonera_Carta_Familias.setMargen(vMenu.miConfig.getCategoriesmargin());
		mi_botonera_Carta_Familias.setFontsize(vMenu.miConfig.getCategoriesfontsize());
		
		Log.e(TAG,"id Cantifdad familias=" + vMenu.miConfig.getCategoriesrows().toString());
		
		//Montar botones de pantalla  articulos
		mi_botonera_Carta_Articulos = new  Botonera_Carta_Articulos(delegate, itemDelegate, this, lly_botonera_Carta_Articulos);
		mi_botonera_Carta_Articulos.setNum_filas_columnas(vMenu.miConfig.getItemsrows());
		mi_botonera_Carta_Articulos.setMargen(vMenu.miConfig.getItemsmargin());
		mi_botonera_Carta_Articulos.setFontsize(vMenu.miConfig.getItemsfontsize());
		

		//Colocar botones en su sitio
		redimensionar_pantalla();
	}

	@Override
	public void onResume(){
		super.onResume();

		Log.e(TAG,"onResume CArgando datos de id="+shortcutIdSelected );
	
		// Reloads only when the language changed since the last load. Coming back from the detail
		// screen with the same language keeps the current category and items.
		if(id_idioma_actual != vMenu.id_Idioma){
			id_idioma_actual = vMenu.id_Idioma;
			//Incorporar botones
			vMenu.Cargar_mis_Familias(shortcutIdSelected);
			vMenu.seleccionarFamiliaPorPosicion(0);
			// Without categories there is nothing to show. Finishing here also avoids the get(0)
			// calls below.
			if (vMenu.misFamilias.size()==0){
				finish();
			}else{
				Log.d(TAG, "Primera familia="+vMenu.misFamilias.get(0).getNombre1());
				//lista familias
				mi_botonera_Carta_Familias.Cargar_Lista_Familias(vMenu.misFamilias);

				//Lista articulos de la primera familia
				MontarArticulosPorPosicion("0");
				
				txtTitle.setText(vMenu.miConfig.getTitle().toString());
				txtPosition.setText(vMenu.accesoSeleccionado+">"+vMenu.getFamiliaSeleccionada());
			}
		}
		
		// Re-pointed on every resume so the static methods start activities from the visible
		// instance.
		activity = this;		//esta es la clase main
		delegate = this;		//Esta es la propia clase --para comunicarme con la clase vMenu
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy OK");
	}

	//--------------------------------------------------------------------------------------------------
	//Redimensionar pantalla
	//--------------------------------------------------------------------------------------------------

	public void redimensionar_pantalla(){
		
		// Calcular los tamaños 
		Funciones.calcula_tamano_botones(true);
		// The categories column takes 5 button widths and the items get the rest. For example, 12
		// buttons across leaves 7 for items.
		int tam_max=Funciones.Cantidad_Botones_X-5;

		Log.d(TAG, "Redimensiando ("+Funciones.monitor_size.x+"x"+Funciones.monitor_size.y+")");
		Funciones.Colocar_LinearLayout_Botones(lly_contenedor_titulo, Funciones.Cantidad_Botones_X, 2,false);	//diseño que tiene el display
		Funciones.Colocar_LinearLayout_Botones(lly_contenedor_botones, Funciones.Cantidad_Botones_X, 0,false);
		// Sized like the others but always hidden on this screen.
		lly_contenedor_botones.setVisibility(View.GONE);				//Todos los botones de la derecha
		Funciones.Colocar_LinearLayout_Botones(lly_botonera_Carta_Familias, 5, Funciones.Cantidad_Botones_Y-3,false);
		lly_botonera_Carta_Familias.setVisibility(View.VISIBLE);			//Botones de arriba
		Funciones.Colocar_LinearLayout_Botones(lly_botonera_Carta_Articulos, tam_max, Funciones.Cantidad_Botones_Y-3,false);
		lly_botonera_Carta_Articulos.setVisibility(View.VISIBLE);		//Botones de los articulos
		
		//llamar al recalculo de FANTAMANIO a cada instancia
		mi_botonera_Carta_Familias.Recalcular_Tamanos();
		mi_botonera_Carta_Articulos.Recalcular_Tamanos();
	}

	//--------------------------------------------------------------------------------------------------
	//muestra pantalla con los idiomas disponibles
	//--------------------------------------------------------------------------------------------------
	protected void seleccionar_Idioma(){
		// "menu_acc" = "1" tells the language screen it was opened from this menu screen. The
		// shortcuts screen sends "0".
		final ProgressDialog pd = ProgressDialog.show(pantalla_VirtuaMenu.this, "Seleccione", "Idioma");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(vMenu.context, pantalla_Seleccion_Idioma.class);
				i.putExtra("menu_acc", "1" ); //parametro con pantalla de menu de carta
				startActivity(i);
				pd.dismiss();
			}
		}).start();
	}


	//--------------------------------------------------------------------------------------------------
	//Procesado de entrada  cuando hay cambios en la interfaz  (en cargar botones) de elementos cargados
	//--------------------------------------------------------------------------------------------------

	@Override
	public void processFinish(String output) {
		Log.d(TAG, "processFinish "+ output );
		JSONObject jsonObjectTotal;
		// A missing "async" key or malformed JSON throws JSONException, which is only logged here.
		try {
			jsonObjectTotal = new JSONObject(output);
			if(jsonObjectTotal.getString("async").equals("imageDownload")) {
				jsonObjectTotal.getString("result").equals("ok");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void processUpdate(int progress) {

	}

	@Override
	public void processStringCallBack(String stringText) {
		// Keeps the breadcrumb as "shortcut>category" in step with the selected category.
		vMenu.setFamiliaSeleccionada(stringText);
		txtPosition.setText(vMenu.accesoSeleccionado+">"+vMenu.getFamiliaSeleccionada());
	}

	//--------------------------------------------------------------------------------------------------
	//Seleccionar idioma
	//--------------------------------------------------------------------------------------------------

	private static void SeleccionarIdiomaPorPosicion(String posicion){
		Log.d(TAG, "SeleccionarIdiomaPorPosicion inicio"+posicion );
		vMenu.id_Idioma = Integer.valueOf(posicion)+1;
		mi_botonera_Carta_Familias.Montar_Lista_Carta_Familias();
		mi_botonera_Carta_Articulos.Montar_Lista_Carta_Articulos();
		Log.d(TAG, "SeleccionarIdiomaPorPosicion cuenta");
	}
	
	@Override
	public void categoryPreseed(String id) {
		Log.d(TAG, "categoryPreseed");
		//seleccionamos familia por id
		MontarArticulosPorPosicion(id);
	}
	
	@Override
	public void itemPreseed(String id) {
		//Montamos detalle de articulo por id
		MontarDetalleArticuloPorPosicion(id);
	}


	/**
	 * posicion is a 0-based index string into vMenu.misFamilias. A non-numeric value throws at the
	 * first Integer.valueOf, outside the try. An index out of range throws
	 * IndexOutOfBoundsException.
	 */
	protected  void MontarArticulosPorPosicion(String posicion){
		Log.d(TAG, "MontarArticulosPorPosicion inicio" );
		vMenu.familiaSeleccionadaPosicion = Integer.valueOf(posicion);
		vMenu.setFamiliaSeleccionada(vMenu.misFamilias.get(Integer.valueOf(posicion)).getNombre1());
		vMenu.seleccionarFamiliaPorPosicion(Integer.valueOf(posicion));
		List<Articulo> tmp_Articulos =  vMenu.misFamilias.get(Integer.valueOf(posicion)).misArticulos;
		Log.d(TAG, "MontarArticulosPorPosicion MontarArticulosPorPosicion");
		try 
		{
			// An empty category empties the items set.
			mi_botonera_Carta_Articulos.Cargar_Lista_Articulos(vMenu.misFamilias.get(Integer.valueOf(posicion)).misArticulos);
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			Log.d(TAG, "ERROR   cuenta"+e.toString());
		}
		Log.d(TAG, "Salida  cuenta"+tmp_Articulos.size());
	}
	

	/**
	 * posicion indexes the items of the category at vMenu.familiaSeleccionadaPosicion, so
	 * MontarArticulosPorPosicion must have run first.
	 */
	public static void  MontarDetalleArticuloPorPosicion( String posicion){
		Log.d(TAG, "MontarDetalleArticuloPorPosicion inicio" );
		vMenu.articuloSeleccionadaPosicion = Integer.valueOf(posicion);
		vMenu.articulo_seleccionado =  vMenu.misFamilias.get(vMenu.familiaSeleccionadaPosicion).misArticulos.get(vMenu.articuloSeleccionadaPosicion);
		
		// No extras are put on the intent. The selection is left in vMenu.articulo_seleccionado,
		// set above.
		Intent i = new Intent(vMenu.context, pantalla_Detalle_Articulo.class);
        activity.startActivity(i );
	}
	
	
	
}
