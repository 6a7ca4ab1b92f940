/*
 * Shows a list of shortcut entries as cells in a supplied GridView and forwards taps to a
 * ShortcutsCallBack. cargarListaAccesos stores the list, then Montar_Lista_Carta_Accesos turns
 * each entry into a string map tagged with its index. A SimpleAdapter subclass binds and styles
 * those maps cell by cell. Cell height, margin and font size sit in fields that getView reads at
 * draw time, so changes to them show only when cells are redrawn. The map list is shared by the
 * adapter and its click handlers, which look rows up by position.
 */
package controles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import autotextview.AutofitTextView;

import pridario.Acceso;

import com.bralato.virtuamenu.R;

import functions.colorFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Botonera_Carta_Accesos extends Activity implements View.OnClickListener
{
	private ShortcutsCallBack shortcutDelegate = null;
	private HashMap<String, String> tmpMap = null;
	/**
	 * Rows backing the adapter. Each rebuild clears and refills the same list object, so the
	 * adapter and click handlers keep seeing current rows.
	 */
	private ArrayList<HashMap<String, String>> mapAccesos = new ArrayList<HashMap<String, String>>();
	private LinearLayout llyBotonera = null;
	private Context ctx = null;
	String nombre_interno_clase="Botonera_Carta_Accesos";
	private GridView gridAccesos = null;
	public List<Acceso> arrAccesos = new ArrayList<Acceso>();
	private int num_filas=4;
	private int num_Columnas=4;
	/**
	 * Cell size in pixels, derived by Recalcular_Tamanos. Only contenedor_h is applied to cells;
	 * it stays 40 until the recalculation runs.
	 */
	private int contenedor_w=40;
	private int contenedor_h=40;
	private int width=160;
	private int height=160;
	private int fontsize=10;
	/**
	 * Margin in pixels applied on all four sides of each cell's inner margin layout.
	 */
	private int margen=10;
	public Botonera_Carta_Accesos(){
		
	}
	/**
	 * The grid must be non-null here, since the 2x2 default layout is pushed to it at once.
	 */
	public Botonera_Carta_Accesos(Context ctx,ShortcutsCallBack sc,GridView ly_grid_contenedor)
	{
		Log.d(nombre_interno_clase, "Iniciar");
		this.ctx=ctx;
		this.shortcutDelegate=sc;
		this.gridAccesos=ly_grid_contenedor;
		setNum_filas_columnas(2, 2);
	}	
	public int getMargen() {
		return margen;
	}
	public void setMargen(int margen) {
		this.margen = margen;
	}
	
	/**
	 * A stored size of 0 reads as 50. Negative values pass through and make getView leave the
	 * maximum text size unset.
	 */
	public int getFontsize()
	{
		return fontsize==0?50:fontsize;
	}
	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}
	

	public Context getCtx() {
		return ctx;
	}
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
	/**
	 * GONE removes the grid from layout as well as hiding it. A failure such as a null grid is
	 * logged and ignored.
	 */
	public void setVisibility(boolean visible){	
		Log.d(nombre_interno_clase, "setVisibility" + String.valueOf(visible));
		if(visible){
			try{
				gridAccesos.setVisibility(View.VISIBLE);}
			catch(Exception ex){ex.printStackTrace();}
		}else{
			try{gridAccesos.setVisibility(View.GONE);}
			catch(Exception ex){ex.printStackTrace();}
		}		
	}	
	public int getNum_filas() {
		return num_filas;
	}
	/**
	 * Values below 1 are raised to 1 in the stored fields, which Recalcular_Tamanos divides by.
	 */
	public void setNum_filas_columnas(int num_filas, int num_Columnas) {
		this.num_filas = num_filas;
		if (this.num_filas <= 1) {this.num_filas = 1;}		
		this.gridAccesos.setNumColumns(num_Columnas);
		this.num_Columnas=num_Columnas;
		if (this.num_Columnas <= 1) {this.num_Columnas = 1;}		
		Log.d(nombre_interno_clase, "Tam BOTONERA ACCESOS cambio filas columnas: [" + this.num_filas + "*" + this.num_Columnas + "]");		
		
	}
	
	/**
	 * Reads the grid's layout params, so they must hold pixel sizes set before the call. For
	 * example, 400x300 with 2 columns and 2 rows gives 200x150 cells.
	 */
	public void Recalcular_Tamanos() 
	{
		ViewGroup.LayoutParams params_grid = gridAccesos.getLayoutParams();		
		this.height = params_grid.height;
		this.width = params_grid.width;
		contenedor_w=width/num_Columnas;
		contenedor_h=height/num_filas;
		Log.d(nombre_interno_clase, "Tam params:" + params_grid.width + " x " + params_grid.height);			
		Log.d(nombre_interno_clase, "Tam completo:" + width + " x " + height);
		Log.d(nombre_interno_clase, "Tam por celda:" + contenedor_w + " x " + contenedor_h);	
	}
	
	public ContentValues ToContentValue()
	{
		ContentValues CV = new ContentValues();

		return CV;
	}
	
	/**
	 * Replaces the list by reference and rebuilds the grid straight away.
	 */
	public void cargarListaAccesos(List<Acceso> tmp_data)
	{
		Log.d(nombre_interno_clase, "cargarListaAccesos contenedor de grupos...");
		
		arrAccesos=tmp_data;
		Montar_Lista_Carta_Accesos();
	}
	public void Montar_Lista_Carta_Accesos()
	{
		Log.d(nombre_interno_clase, "Montar_Lista_Carta_Accesos");
		mapAccesos.clear();
		
		//si hay accesos
		if (arrAccesos.size() > 0)
		{					
			int desde = 0;
			int hasta = arrAccesos.size();						
								
			for (int l = desde; l < hasta; l++) 
			{
				if (l < arrAccesos.size() )
				{
					// Rows come in the language chosen by vMenu.id_Idioma. The added position key
					// records the row's index in the list.
					tmpMap=arrAccesos.get(l).getMap(vMenu.id_Idioma);						 
					//colocamos la posicion
					tmpMap.put("posicion", String.valueOf(l));										
					mapAccesos.add(tmpMap);				
				}else{
					tmpMap = new HashMap<String, String>();		
					tmpMap.put("id_acceso", String.valueOf(l));
					tmpMap.put("posicion", String.valueOf(""));	
					tmpMap.put("nombre", "");
					tmpMap.put("nombre_ex", "");	
					tmpMap.put("back_color", "");	
					
					mapAccesos.add(tmpMap);
				}					
					
			}
		}
		
		Log.d(nombre_interno_clase, "SpecialAdapterBotoneraAccesos");		
		// The base adapter binds only nombre and nombre_ex. Every other key, such as back_color
		// and id_acceso, is read directly from mapAccesos in getView.
		SpecialAdapterBotoneraAccesos adapter = new SpecialAdapterBotoneraAccesos(getCtx(), mapAccesos, R.layout.detalle_acceso, new String[] {"nombre","nombre_ex"},
				new int[] {R.id.nombre, R.id.nombre_ex});		
		gridAccesos.setAdapter(adapter);
	}
	
	public class SpecialAdapterBotoneraAccesos extends SimpleAdapter
	{
		public SpecialAdapterBotoneraAccesos(Context context, List<HashMap<String, String>> items, int resource, String[] from, int[] to) {
        	super(context, items, resource, from, to);
        }
		
		@SuppressLint("ResourceAsColor") @Override
        public View getView(final int position, View convertView, ViewGroup parent) 
		{
			 // The base call fills nombre and nombre_ex from the row map before the styling below
			 // overrides their size and visibility.
			 View view = super.getView(position, convertView, parent);
             
			 AutofitTextView nombre,nombre_ex;
			 LinearLayout lly_contenedor_articulos,lly_contenedor_articulo_margen,lly;

			 nombre = (AutofitTextView)view.findViewById(R.id.nombre);
			 nombre_ex = (AutofitTextView)view.findViewById(R.id.nombre_ex);
			 lly_contenedor_articulos = (LinearLayout)view.findViewById(R.id.lly_contenedor_articulo);
			 lly_contenedor_articulo_margen = (LinearLayout)view.findViewById(R.id.lly_contenedor_articulo_margen);
			 lly = (LinearLayout)view.findViewById(R.id.lly_contenedor_articulos_menu);
                      
             if(getFontsize() >0){
            	 nombre.setMaxTextSize(getFontsize());
             }             	
			 nombre.setMaxLines(3);
             nombre.setSingleLine(true);
             nombre.setText(nombre.getText().toString() + " ");
             
             Log.e("botonera", "PinNo hay que pintar idiomas"+"ght="+getFontsize());
             
             //traducciones, si esta vacio se oculta
             if(nombre_ex.getText().toString().equals("")){
            	 Log.e("botonera", "PinNo hay que pintar idiomas"+"ght="+nombre.getText().toString()+"aaaaa"+String.valueOf(2));
            	 // An empty translation text is hidden with GONE so it takes no room in the cell;
            	 // otherwise it is shown.
            	 nombre_ex.setVisibility(View.GONE);            	 
             }else{
            	 Log.e("botonera", "SI hay que pintar idiomas"+"ght="+nombre_ex.getText().toString());
            	 nombre_ex.setVisibility(View.VISIBLE);            	 
             }             
             
            
            HashMap<String, String> mapa = mapAccesos.get(position);          
            
            colorFunctions.functionButtonStyle = vMenu.miConfig.getButtonStyle();           
            // back_color must hold an integer string. A missing or non-numeric value throws here,
            // outside any try block.
            colorFunctions.setButtonLayoudStyle(lly_contenedor_articulo_margen,Integer.valueOf(mapa.get("back_color")));
            //la reajustamos al alto de la celda
            lly_contenedor_articulos.setMinimumHeight(contenedor_h);
            // Both minimum and layout height are set to contenedor_h, so cells follow the last
            // Recalcular_Tamanos result.
            lly_contenedor_articulos.getLayoutParams().height=contenedor_h;
            //ponemos unos margenes
          	ViewGroup.LayoutParams params = lly_contenedor_articulo_margen.getLayoutParams();       		
    			// The cast fails if the parent does not supply margin params. That is logged, and
    			// the cell keeps its previous margins.
    			try{
    					 ((ViewGroup.MarginLayoutParams) params).setMargins(margen, margen, margen, margen);
    					 lly_contenedor_articulo_margen.setLayoutParams(params);
    					
    			}catch(Exception ex){
    				ex.printStackTrace();
    			}
                      
            Log.e("botonera", 
            		"Pintando Celda en Accesos: ["+contenedor_w+"x"+contenedor_h+"] margen=>"+margen+"nombre="+nombre.getText().toString()+"height="+contenedor_h);

         //colocamos funciones al hacer click
         view.setOnClickListener(new View.OnClickListener() 
         {		
     		@Override
     		public void onClick(View view) 
     		{
     				Log.d(nombre_interno_clase, "Click en acceso");
     				
     				try{
     					// The tapped name is stored in vMenu.accesoSeleccionado before id_acceso
     					// is forwarded. Any exception here, including one from a missing callback,
     					// is logged.
     					vMenu.accesoSeleccionado=mapAccesos.get(position).get("nombre").toString();
     					Botonera_Carta_Accesos.this.shortcutPresed(mapAccesos.get(position).get("id_acceso"));
     				}catch(Exception ex){ex.printStackTrace();} 
     		}        	 
         });             

             return view;
           }
		
	}
	
	@Override
	public void onClick(View v) 
	{
	}
	/**
	 * Receives the row's id_acceso value and hands it to the callback given to the constructor.
	 */
	private void shortcutPresed(final String position)
	{
		Log.d(nombre_interno_clase, "Envio RCV_ACCESO");
		shortcutDelegate.shotcutsPreseed(position);
	}

}
