/*
 * Shows a paged list of Articulo entries as cells inside a container LinearLayout handed to the
 * constructor, and reports taps on a cell's info area to an ItemsCallBack. Cargar_Lista_Articulos
 * stores the list and calls Montar_Lista_Carta_Articulos, which builds one string map per visible
 * row and sets a SimpleAdapter subclass on the ListView. The adapter's getView reads the row's
 * "posicion" text back as an index into mis_Articulos to style the cell, load or download its
 * image and list menu sub-items. The back and forward buttons change pagina_actual and rebuild the
 * rows, and Recalcular_Tamanos derives the per-cell height contenedor_h from the container height
 * and num_filas.
 */
package controles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import asyncProcess.AsyncImgeDownload;
import asyncProcess.AsyncResponse;

import pridario.Articulo;

import com.bralato.Globals;
import com.bralato.virtuamenu.R;

import functions.Funciones;
import functions.colorFunctions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Botonera_Carta_Articulos extends Activity implements View.OnClickListener
	{
	String TAG = "Botonera_Carta_Articulos";

	/**
	 * Receives the absolute article index when a cell's info frame or info image is tapped; set
	 * only by the four-argument constructor.
	 */
	private ItemsCallBack itemsDelegate = null;
	private ListView m_list_contenedor_carta = null;
	private LinearLayout lly_botonera_carta_Articulos_Titulo = null;
	/**
	 * The full article list; the adapter indexes it with each row's "posicion", so it must stay
	 * the same list the current rows were built from.
	 */
	public List<Articulo> mis_Articulos=new ArrayList<Articulo>();
	/**
	 * Rows currently bound to the adapter; getView reads "html", "posicion" and "back_color" from
	 * it by row position.
	 */
	private ArrayList<HashMap<String, String>> map_lista_items_carta_Articulos=new ArrayList<HashMap<String, String>>();
	/**
	 * Handed to each AsyncImgeDownload started from getView.
	 */
	public AsyncResponse delegate=null;
	private Activity activity=null;
	/**
	 * When true, rows are paged num_filas at a time and the title bar is shown; when false, every
	 * article is listed with no padding and pagina_actual is ignored.
	 */
	private Boolean MostrarTitulo=false;
	private int num_filas=4;
	private int pagina_actual=0;
	/**
	 * Minimum height of each cell, left at 40 until Recalcular_Tamanos runs.
	 */
	private int contenedor_h=40;
	private int height=160;
	/**
	 * Zero keeps the layout's text size for the name; any positive value is applied in sp.
	 */
	private int fontsize=0;
	/**
	 * Applied as the margin on all four sides of every cell.
	 */
	private int margen=0;
	
	/*contenedor principal de la botonera carta*/
	private LinearLayout lly_botonera_carta_Articulos = null;
	public int getMargen() {
		return margen;
	}
	public void setMargen(int margen) {
		this.margen = margen;
	}
	public int getFontsize() {
		return fontsize;
	}
	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}
	public Boolean getMostrarTitulo() {
		return MostrarTitulo;
	}
	public void setMostrarTitulo(Boolean mostrarTitulo) {
		this.MostrarTitulo = mostrarTitulo;
	}
	/**
	 * Any exception is printed and ignored, so with no container (no-argument constructor) this
	 * call has no effect.
	 */
	public void setVisibility(boolean visible)
	{
		Log.d(TAG,"setVisibility"+String.valueOf(visible));
	
			if(visible)
			{
			try {
				lly_botonera_carta_Articulos.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else
		{
			try {
				lly_botonera_carta_Articulos.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public int getNum_filas() {
		return num_filas;
	}

	/**
	 * Clamping to at least 1 keeps the division in Recalcular_Tamanos from dividing by zero; the
	 * container views must already exist.
	 */
	public void setNum_filas_columnas(int num_filas) {
		this.num_filas = num_filas;
		if (this.num_filas<1)
			{
			this.num_filas=1;
			}
		
		Recalcular_Tamanos();
	}

	/**
	 * Works from the container's layout params rather than measured sizes, so it needs explicit
	 * heights assigned beforehand. Example: container 600, title 80, num_filas 4 with the title
	 * shown gives a list height of 520 and contenedor_h 130; without the title it gives 600 and
	 * 150.
	 */
	public void Recalcular_Tamanos()
	{
		ViewGroup.LayoutParams  params_todo	 = lly_botonera_carta_Articulos.getLayoutParams();
		ViewGroup.LayoutParams  params_titulo	 = lly_botonera_carta_Articulos_Titulo.getLayoutParams();
		ViewGroup.LayoutParams params =  m_list_contenedor_carta.getLayoutParams();
		Log.d(TAG, "Tam BOTONERA ACCESOS params_todo: x " + params_todo.height + "repartir en [*"
				+ num_filas + "]");
	
		
		if (getMostrarTitulo() )
		{
			lly_botonera_carta_Articulos_Titulo.setVisibility(View.VISIBLE);
			Funciones.Colocar_LinearLayout_Botones(lly_botonera_carta_Articulos_Titulo, 0, 1, false);
			// The list gets whatever height the title bar does not take.
			params.height = params_todo.height - params_titulo.height;
		}
		else
		{
			lly_botonera_carta_Articulos_Titulo.setVisibility(View.GONE);
			params.height = params_todo.height ;
		}
		params.width = params_todo.width;
		height = params.height;
		// Integer division drops the remainder, so up to num_filas-1 pixels of the list height are
		// not given to any cell.
		contenedor_h=((height/num_filas));
		
		Log.d(TAG, "Tam params:" + params.width + " x " + params.height);
		Log.d(TAG, "Tam completo: x " + height);
	    Log.d(TAG, "Tam por celda: x " + contenedor_h);
	}
	public ContentValues ToContentValue()
		{
		ContentValues CV = new ContentValues();

		return CV;
		}
	/**
	 * Always returns to the first page before rebuilding.
	 */
	public void Cargar_Lista_Articulos(List<Articulo> tmp_Articulos)
		{
	
		Log.d(TAG,"Cargar_Lista_Articulos contenedor de grupos..=." + tmp_Articulos.size());
	
		this.mis_Articulos = tmp_Articulos;
		this.pagina_actual=0;
		Montar_Lista_Carta_Articulos();
		
		}
	
	/**
	 * Rebuilds the row maps from scratch and replaces the adapter, so every page change recreates
	 * all cell views.
	 */
	public void Montar_Lista_Carta_Articulos()
	{
		Log.d(TAG, "Montar_Lista_Carta_Articulos");
		
		int i=0;
		int desde=0;
		int hasta=0;
		map_lista_items_carta_Articulos = new ArrayList<HashMap<String, String>>();
		Log.d(TAG, "getMostrarTitulo "+getMostrarTitulo().toString());
		if (mis_Articulos.size()>0)
		{
			if (getMostrarTitulo() )
			  {desde=(num_filas*this.pagina_actual);
			   hasta=desde+num_filas;
			  // Guards against paging past the end, such as after the forward button; it steps
			  // back one page only. With 10 articles and page 3, desde 12 is out of range, so the
			  // page returns to 2.
			  if (desde>=mis_Articulos.size())
				  {
				   this.pagina_actual=this.pagina_actual-1;
				   desde=(num_filas*this.pagina_actual);
				   hasta=desde+num_filas;
					}
			  }else
			  {Log.d(TAG, "getMostrarTitulo  SI");
			   desde=0;
			   hasta=mis_Articulos.size();}
		
				for (i = desde; i < hasta; i++)
				{
				// Indexes beyond the list become filler cells so that the last page still shows
				// num_filas cells.
				if (i < mis_Articulos.size())
					{
					HashMap<String, String> mapaux = mis_Articulos.get(i).getMap(vMenu.id_Idioma);
					mapaux.put("posicion", String.valueOf(i));
				
					map_lista_items_carta_Articulos.add(mapaux);
	
				}else
				{
					/*celda vacia para completar la pagina*/
					HashMap<String, String> mapaux = new HashMap<String, String>();
					// The filler's "posicion" is empty, which getView uses to skip all
					// article-specific work for this cell.
					mapaux.put("id_articulo", String.valueOf(i));
					mapaux.put("id_familia", String.valueOf(i));
					mapaux.put("posicion", String.valueOf(""));
					mapaux.put("nombre", "");
					mapaux.put("nombre_ex", "");
					mapaux.put("precio", "");
					mapaux.put("image_1", "");
					mapaux.put("html", "");
					// The filler background is the configured default colour as an ARGB int in
					// decimal text, the same form getView parses from "back_color".
					mapaux.put("back_color", String.valueOf(Color.parseColor("#"+vMenu.miConfig.getItemsdefaultbackcolor_id())));
				
					map_lista_items_carta_Articulos.add(mapaux);
					}
				}
		}
		Log.d(TAG,"SpecialAdapterBotoneraArticulos" + map_lista_items_carta_Articulos.size());
		//noinspection ResourceType
		SpecialAdapterBotoneraArticulos adapter = new SpecialAdapterBotoneraArticulos(delegate,
			    	activity, map_lista_items_carta_Articulos,R.layout.detalle_articulo,
			    new String[] { "posicion","nombre","nombre_ex","precio" },
			    new int[] { R.id.posicion,R.id.nombre,R.id.nombre_ex,R.id.precio });
			// The from/to arrays copy "posicion", "nombre", "nombre_ex" and "precio" into the
			// TextViews of the detalle_articulo layout; getView relies on the posicion TextView
			// holding that text.
			m_list_contenedor_carta.setAdapter(adapter);
		
	}
	public Botonera_Carta_Articulos()
		{

		}

	/**
	 * The container passed in must hold the list, title, btn_atras and btn_adelante ids, or the
	 * lookups and listener calls below fail.
	 */
	public Botonera_Carta_Articulos(AsyncResponse delegate, ItemsCallBack itemsDelegate,Activity activity,
	LinearLayout lly_botonera_carta)
 	{
		Log.d(TAG,"Iniciar");
		this.delegate=delegate;
		this.activity=activity;
		this.itemsDelegate = itemsDelegate;
		/* trozos de la carta*/
		this.lly_botonera_carta_Articulos=lly_botonera_carta;
		Log.d(TAG,"lly_botonera_carta:"+lly_botonera_carta.toString());
		this.m_list_contenedor_carta=(ListView)lly_botonera_carta_Articulos.findViewById(R.id.ly_list_contenedor);
		this.lly_botonera_carta_Articulos_Titulo=(LinearLayout)lly_botonera_carta_Articulos.findViewById(R.id.Lly_Botonera_Carta_Articulos_titulo);
		
		final Button btn_atras = (Button)lly_botonera_carta_Articulos.findViewById(R.id.btn_atras);
		final Button btn_adelante = (Button)lly_botonera_carta_Articulos.findViewById(R.id.btn_adelante);
		btn_atras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Log.d(TAG,"Boton btn_Camareros_menos");
            	pagina_actual=pagina_actual-1;
            	// Keeps the page from going below zero; moving back from page 1 lands on 0.
            	if (pagina_actual<1)
				{pagina_actual=0;}
            	Montar_Lista_Carta_Articulos(); 
            }
        });
		btn_adelante.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
           	 Log.d(TAG,"Boton btn_Camareros_mas");
           	// No upper limit is enforced here; Montar_Lista_Carta_Articulos pulls the page back
           	// when it runs past the data.
           	pagina_actual=pagina_actual+1;
           	Montar_Lista_Carta_Articulos();
            }
       });
		
	}
	


	/**
	 * position is passed as a string to the callback.
	 */
	public void itemPresed(String position)
		{
		// position is the absolute "posicion" index into mis_Articulos.
		itemsDelegate.itemPreseed(position);
		}



	@SuppressWarnings("ResourceType")
	public class SpecialAdapterBotoneraArticulos extends SimpleAdapter
		{
		public SpecialAdapterBotoneraArticulos(AsyncResponse delegate, Context context,
				List<HashMap<String, String>> items, int resource, String[] from, int[] to)
			{
			super(context, items, resource, from, to);
			}
		@SuppressLint("ResourceAsColor") @Override
		public View getView(final int position, View convertView, ViewGroup parent)
			{
				
			// The parent SimpleAdapter binds the four mapped TextViews first; the rest of this
			// method adjusts the possibly recycled view around that binding.
			View view = super.getView(position, convertView, parent);
            /*recojo las Vistas que voy a utilizar*/
			TextView nombre=(TextView)view.findViewById(R.id.nombre);
			TextView nombre_ex=(TextView)view.findViewById(R.id.nombre_ex);
			TextView precio=(TextView)view.findViewById(R.id.precio);
			TextView posicion=(TextView)view.findViewById(R.id.posicion);
			
			TextView menu_mounted=(TextView)view.findViewById(R.id.menu_mounted);
			ImageView jpgView = (ImageView)view.findViewById(R.id.lbl_imagen);
			FrameLayout frame_info=(FrameLayout)view.findViewById(R.id.frame_info);
			
			LinearLayout lly_contenedor_articulos=(LinearLayout)view.findViewById(R.id.lly_contenedor_articulo);
			FrameLayout frame_imagen=(FrameLayout)view.findViewById(R.id.frame_imagen);
			LinearLayout lly_contenedor_articulo_margen=(LinearLayout)view.findViewById(R.id.lly_contenedor_articulo_margen);
			LinearLayout lly_contenedor_articulos_menu=(LinearLayout)view.findViewById(R.id.lly_contenedor_articulos_menu);
			
			LinearLayout layout = (LinearLayout)view.findViewById(R.id.lly_imagen);
			ViewGroup.LayoutParams  params	=lly_contenedor_articulo_margen.getLayoutParams();
			ViewGroup.LayoutParams  frame_imagen_params	 = frame_imagen.getLayoutParams();
			
			/*frame del info*/
			if (map_lista_items_carta_Articulos.get(position).get("html").equals(""))
			{
				Log.e(TAG,"botn sin html:");
				frame_info.setVisibility(View.GONE);
			}else
			{
				Log.e(TAG,"----<---<---<-->>>>>>>>botn CON html:");
				frame_info.setVisibility(View.VISIBLE);
				frame_info.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//click a articulos
						itemPresed(map_lista_items_carta_Articulos.get(position).get("posicion"));
					}
				});
				ImageView image_info = (ImageView)view.findViewById(R.id.image_info);
				image_info.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						itemPresed(map_lista_items_carta_Articulos.get(position).get("posicion"));
					}
				});
			}
			
			/*definiendo el tamaño del layout*/
		
			Log.e("botonera","Pintando Celda en ARTIUCLO: posicion= "+ posicion.getText()+"["+"x"+contenedor_h+"] margen=>"+margen);
		// The cast fails when the layout params do not support margins; the exception is printed
		// and the cell keeps its existing margins.
		try{
		/*Margenes*/
		((ViewGroup.MarginLayoutParams) params).setMargins(margen, margen, margen, margen);
		lly_contenedor_articulo_margen.setLayoutParams(params);
		}catch(Exception e)
			{e.printStackTrace();
			
			}
			params	= lly_contenedor_articulo_margen.getLayoutParams();
			Log.d(TAG,"Tamaño lly_contenedor_articulo_margen->"+" Tamañp="+String.valueOf(params.height));
			// A minimum rather than a fixed height, so a cell may grow taller than contenedor_h
			// when its content needs it.
			lly_contenedor_articulos.setMinimumHeight(contenedor_h);
			params	= lly_contenedor_articulos.getLayoutParams();
			Log.d(TAG,"Tamaño lly_contenedor_articulos->"+" Tamañp="+String.valueOf(params.height));
			// Recycled views keep the menu rows added for an earlier article; clearing them first
			// prevents rows from piling up across redraws.
			lly_contenedor_articulos_menu.removeAllViewsInLayout();
			// Empty text marks a filler cell; anything else is parsed as an index into
			// mis_Articulos.
			if(!posicion.getText().toString().equals(""))
				{
				/*recojo el articulo*/
				final Articulo Mi_articulo=mis_Articulos.get(Integer.valueOf(posicion.getText().toString()));
				Log.d(TAG,"ENCONTRADO-> "+Mi_articulo.getNombre1()+"Tamañp="+String.valueOf(contenedor_h));
				if (Mi_articulo.getImage_1()>0)
				{
					Log.d(TAG,"ENCONTRADO imagen -> "+Mi_articulo.getImage_1().toString());
					 try {
			
						// Makes sure the cache directory exists before a download writes into it.
						File wallpaperDirectory = new File("/sdcard/virtuapos/");
						wallpaperDirectory.mkdirs();
						// Cached images are named img<image id>.img under the virtuapos directory.
						String  local_path = Environment.getExternalStorageDirectory().getPath()
								+ "/virtuapos/img"+Mi_articulo.getImage_1().toString()+".img";
		
						File f = new File(local_path);
						// A cached file is decoded and sized 4 pixels smaller than the image
						// frame, with a matching 4-pixel top and left padding.
						if(f.exists())
						{
							Log.d(TAG,"Existe ");
							Bitmap bitmap = BitmapFactory.decodeFile(local_path);
						    jpgView.setImageBitmap(bitmap);
							jpgView.setPadding(4,4,0,0);
							jpgView.setAdjustViewBounds(true);
							jpgView.getLayoutParams().height=frame_imagen_params.height-4;
							jpgView.getLayoutParams().width=frame_imagen_params.width-4;
							jpgView.setMaxWidth(frame_imagen_params.width-4);
							jpgView.setMaxHeight(frame_imagen_params.height-4);
							frame_imagen.setVisibility(View.VISIBLE);
							// With the image shown, precio takes weight 1.
							precio.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, 1));
						}else
						{
							/*no esta en local: se descarga del servidor*/
							Log.d(TAG,"falta "+local_path);
							// The download runs in the background; until this cell is drawn again,
							// it stays without an image.
							jpgView.setImageBitmap(null);
							String url_imagen=Globals.server_Url+Globals.server_GetImage+"?id="+Mi_articulo.getImage_1().toString();
							AsyncImgeDownload downloadTask = new AsyncImgeDownload();
		                    downloadTask.initialice(delegate,activity, url_imagen, "/sdcard/virtuapos/img"+Mi_articulo.getImage_1().toString()+".img");
		                    downloadTask.execute();
							
						}
					}
					catch (Exception e)
					 	{Log.d(TAG, "error en load bmp");
						e.printStackTrace();
					 	}
				}else
				{
					Log.d(TAG,"ENCONTRADO CAMBIO F ");
					frame_imagen.setVisibility(View.GONE);
					// With the image frame hidden, precio takes weight 2 to use the space the
					// image left.
					precio.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, 2));
					
				}
				/*pulsar la imagen borra el fichero local de la imagen*/
				jpgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TextView nombre=(TextView)v.findViewById(R.id.nombre);
						try{
							Log.d(TAG,"Borrando  CAMBIO F "+"/sdcard/virtuapos/img"+Mi_articulo.getImage_1().toString()+".img");
							File file = new File("/sdcard/virtuapos/img"+Mi_articulo.getImage_1().toString()+".img");
							file.delete();
							
							}catch(Exception e)
							{
								e.printStackTrace();
							}
							
					}});
				
				/*caso menu muestro sus articulos*/
				Log.e("botonera","Mi_articulo-> Menu "+Mi_articulo.getTipo_menu());
				// A tipo_menu value of 1 makes the cell list the article's misArticulo_menu
				// entries, one inflated row each.
				if (Mi_articulo.getTipo_menu() == 1)
				{
					Log.e("botonera","Mi_articulo-> as vistas"+lly_contenedor_articulos_menu.getChildCount() );
					
					// Group names A, A, B show headers on the first and third rows only.
					String ultimo_grupo="";
					for(int i=0;i<Mi_articulo.misArticulo_menu.size();i++)
					{
						Log.e("botonera","Mi_articulo-> Regenerando!!");
						Articulo menu_art=Mi_articulo.misArticulo_menu.get(i);
						Log.e("botonera","Mi_articulo-> Artiuclo del menu->"+menu_art.getNombre(vMenu.id_Idioma));
						View layout2 = LayoutInflater.from(activity).inflate(R.layout.detalle_listado_items_aditivos, lly_contenedor_articulos_menu, false);
						TextView nombre_grupo=(TextView)layout2.findViewById(R.id.nombre_grupo);
						TextView nombre_aditivo=(TextView)layout2.findViewById(R.id.nombre_aditivo);
						TextView precio_aditivo=(TextView)layout2.findViewById(R.id.precio_aditivo);
						
						/*el nombre del grupo solo se muestra al cambiar de grupo*/
						if(ultimo_grupo.equals(menu_art.getGruponombre(vMenu.id_Idioma)))
						{nombre_grupo.setVisibility(View.GONE);}else
						{nombre_grupo.setVisibility(View.VISIBLE);
						nombre_grupo.setText(menu_art.getGruponombre(vMenu.id_Idioma));}
						nombre_aditivo.setText(menu_art.getNombre(vMenu.id_Idioma));
						ultimo_grupo=menu_art.getGruponombre(vMenu.id_Idioma);
						lly_contenedor_articulos_menu.addView(layout2);
					}
				
				}//fin de tipo menu
				
				} //fin ariticulo no nulo
			/*estilo a la celda*/
			
			HashMap<String, String> mapa = map_lista_items_carta_Articulos.get(position);
			/*atencion con esto p'clavao*/
			colorFunctions.functionButtonStyle=vMenu.miConfig.getButtonStyle();
			// Both real and filler rows must carry a decimal integer string in "back_color", or
			// Integer.valueOf throws and the cell cannot be drawn.
			colorFunctions.setButtonLayoudStyle(lly_contenedor_articulo_margen, Integer.valueOf(mapa.get("back_color").toString()));

			// The size override applies only to the name, not to nombre_ex or precio.
			if (getFontsize()>0)
			{nombre.setTextSize(TypedValue.COMPLEX_UNIT_SP,getFontsize());}
		
			// A tap on the cell body only logs a line when the cell is empty; article taps reach
			// itemsDelegate only through the info frame and its image.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/*click a articulos*/
					Log.d(TAG,"Click en articulo");
					TextView posicion=(TextView)v.findViewById(R.id.posicion);
					TextView nombre=(TextView)v.findViewById(R.id.nombre);
					if(posicion.getText().toString().equals(""))
						{
						Log.d(TAG,"botn sin datos:");
						}
					
				}
			});
			
			return view;
			}
		}

	/**
	 * Class-level click handler that does nothing; the buttons and cells use their own listeners
	 * set in the constructor and in getView.
	 */
	@Override
	public void onClick(View v)
		{
		
		}

	}
