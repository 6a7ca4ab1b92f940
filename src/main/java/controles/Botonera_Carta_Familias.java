/*
 * Shows menu families as rows of a ListView inside a layout passed in from outside.
 * Cargar_Lista_Familias stores the list, and Montar_Lista_Carta_Familias rebuilds the row maps and
 * the adapter; the back and forward buttons change pagina_actual and rebuild the list.
 * setNum_filas_columnas calls Recalcular_Tamanos, which sets the row height that getView applies.
 * A click on a row stores the family name in vMenu, sends it to the AsyncResponse delegate, moves
 * the selection marker and passes the row's posicion to the CategoriesCallBack.
 */
package controles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import asyncProcess.AsyncResponse;

import pridario.Familia;

import com.bralato.virtuamenu.R;

import functions.Funciones;
import functions.colorFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obj.ViewFunctions;

/**
 * Its state lives in instance fields that the buttons, the adapter and the adapter's click
 * handlers all read and change.
 */
public class Botonera_Carta_Familias extends Activity implements View.OnClickListener {

	String nombre_interno_clase="clase Botonera_Carta";
	private ListView m_list_contenedor_carta = null;
	private LinearLayout lly_botonera_carta_Familias_Titulo = null;
	public List<Familia> mis_familias = new ArrayList<Familia>();
	private ArrayList<HashMap<String, String>> map_lista_items_carta_familias = new ArrayList<HashMap<String, String>>();

	private AsyncResponse delegate = null;
	private CategoriesCallBack categoryDelegate = null;

	private Boolean MostrarTitulo = false;
	private int num_filas = 4;
	/**
	 * Zero-based page index, used to slice the list only when MostrarTitulo is true.
	 */
	private int pagina_actual = 0;
	/**
	 * Minimum row height in pixels, set to height / num_filas by Recalcular_Tamanos and applied to
	 * each row in getView.
	 */
	private int contenedor_h = 40;
	private int height = 160;
	/**
	 * Adapter position of the row that shows the selection marker, or -1 for none; it is kept when
	 * the list is rebuilt.
	 */
	private int lastPositionPressed = -1;
	/**
	 * A value of 0 keeps the text size from the layout, because getView applies only values above
	 * 0.
	 */
	private int fontsize = 0;
	/**
	 * Applied to all four sides of each row's margin container.
	 */
	private int margen = 0;
	// vistas
	private LinearLayout lly_botonera_carta_Familias = null;
	private Context ctx = null;

	/**
	 * The layout must contain the list, title and both button ids, because the buttons are used
	 * without null checks. No data is shown until Cargar_Lista_Familias is called.
	 */
	public Botonera_Carta_Familias(AsyncResponse delegate,CategoriesCallBack delegateCategory, Context context, LinearLayout lly_botonera_carta) {

		Log.d(nombre_interno_clase, "Iniciar");
		ctx = context;
		lly_botonera_carta_Familias = lly_botonera_carta;
		this.delegate = delegate;
		this.categoryDelegate= delegateCategory;

		Log.d(nombre_interno_clase, "lly_botonera_carta:" + lly_botonera_carta.toString());
		/* seteamos los controles y recogemos los eventos */

		m_list_contenedor_carta = (ListView) lly_botonera_carta_Familias.findViewById(R.id.ly_list_contenedor);
		lly_botonera_carta_Familias_Titulo = (LinearLayout) lly_botonera_carta_Familias.findViewById(R.id.Lly_Botonera_Carta_Familias_titulo);
		Button btn_atras = (Button) lly_botonera_carta_Familias.findViewById(R.id.btn_atras);
		Button btn_adelante = (Button) lly_botonera_carta_Familias.findViewById(R.id.btn_adelante);

		btn_atras.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(nombre_interno_clase, "Boton btn_Camareros_menos");
				pagina_actual--;
				// Going back from page 0 gives -1, which is reset to 0.
				if (pagina_actual < 1) {
					pagina_actual = 0;
				}
				Montar_Lista_Carta_Familias();
			}
		});
		btn_adelante.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(nombre_interno_clase, "Boton btn_Camareros_mas");
				// There is no upper bound here; in titled mode Montar_Lista_Carta_Familias steps
				// back one page when the start index passes the end of the list.
				pagina_actual++;
				Montar_Lista_Carta_Familias();
			}
		});

	}

	public int getMargen() {
		return margen;
	}

	public void setMargen(int margen) {
		this.margen=margen;
	}


	public int getFontsize() {
		return fontsize;
	}

	public void setFontsize(int fontsize) {
		this.fontsize=fontsize;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx=ctx;
	}


	public Boolean getMostrarTitulo() {
		return MostrarTitulo;
	}

	public void setMostrarTitulo(Boolean mostrarTitulo) {
		MostrarTitulo = mostrarTitulo;
	}


	public void setVisibility(boolean visibilidad)
	{
		Log.d(nombre_interno_clase, "setVisibility" + String.valueOf(visibilidad));

		if (visibilidad == true) {
			try {
				lly_botonera_carta_Familias.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
		{
			try {
				lly_botonera_carta_Familias.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}



	public int getNum_filas() {
		return num_filas;
	}
	/**
	 * Values below 1 become 1, which also keeps the division in Recalcular_Tamanos from dividing
	 * by zero.
	 */
	public void setNum_filas_columnas(int num_filas) {
		this.num_filas = num_filas;
		if (this.num_filas<1) this.num_filas=1;
		Recalcular_Tamanos();
	}

	/**
	 * Reads the heights from the current layout params, so they must already be concrete pixel
	 * sizes. Example: outer 400, title 80 and 4 rows give a list height of 320 and contenedor_h
	 * 80; with no title it is 400 / 4 = 100.
	 */
	public void Recalcular_Tamanos() {
		// Tamaño y posicion de los componentes del Layout
		android.view.ViewGroup.LayoutParams params_todo = lly_botonera_carta_Familias.getLayoutParams();
		android.view.ViewGroup.LayoutParams params_titulo = lly_botonera_carta_Familias_Titulo.getLayoutParams();
		android.view.ViewGroup.LayoutParams params = m_list_contenedor_carta.getLayoutParams();
		Log.d(nombre_interno_clase, "Tam BOTONERA ACCESOS params_todo: x " + params_todo.width + "repartir en [*" + num_filas + "]");

		if (getMostrarTitulo())
		{
			lly_botonera_carta_Familias_Titulo.setVisibility(View.VISIBLE);
			Funciones.Colocar_LinearLayout_Botones(lly_botonera_carta_Familias_Titulo, 0, 1,false );
			params.height =  params_todo.height -params_titulo.height ;
		}
		else
		{
			lly_botonera_carta_Familias_Titulo.setVisibility(View.GONE);
			params.height =  params_todo.height;
		}
		params.width =  params_todo.width;
		height= params.height;
		contenedor_h = (height/ num_filas);

		Log.d(nombre_interno_clase, "Tam params:" + params.width + " x " + params.height);
		Log.d(nombre_interno_clase, "Tam completo: x " + height);
		Log.d(nombre_interno_clase, "Tam por celda: x " + contenedor_h);
	}


	public ContentValues ToContentValue() {
		ContentValues CV = new ContentValues(); // Valores a introducir en la
												// BBDD

		return CV;
	}

	/**
	 * Keeps the given list object and rebuilds the rows from the current pagina_actual, which is
	 * not reset.
	 */
	public void Cargar_Lista_Familias(List<Familia> tmp_familias)
	{
		Log.d(nombre_interno_clase, "Cargar_Lista_Camareros contenedor de grupos...");
		mis_familias=tmp_familias;
		Montar_Lista_Carta_Familias(); // mostramos todo

	}

	/**
	 * In titled mode it fills exactly num_filas slots from the current page and pads the slots
	 * past the end with placeholder maps; otherwise it shows every family without paging. An empty
	 * list gives an empty adapter. Example: 10 families, 4 rows, page 2 gives slots 8 to 11, where
	 * 8 and 9 are real and 10 and 11 are placeholders.
	 */
	public void Montar_Lista_Carta_Familias() {

		Log.d(nombre_interno_clase, "Montar_Lista_Carta_Familias");

		map_lista_items_carta_familias.clear();
		int desde=0;
		int hasta=0;
		Log.d(nombre_interno_clase, "getMostrarTitulo "+getMostrarTitulo().toString());
		if (mis_familias.size()>0)
		{
			if (getMostrarTitulo())
			{
				desde = (num_filas * pagina_actual);
				hasta = desde + num_filas;
				// Example with 10 families and 4 rows: page 3 starts at 12, past the end, so it
				// falls back to page 2 (rows 8 to 11); with 8 families page 2 starts at 8 and falls
				// back too.
				if (desde >= mis_familias.size()) {
					pagina_actual--;
					desde = (num_filas * pagina_actual);
					hasta = desde + num_filas;
				}
			}
			else
			{
				Log.d(nombre_interno_clase, "getMostrarTitulo  SI");
				desde=0;
				hasta= mis_familias.size();
			}
			for (int l = desde; l < hasta; l++) {

				if (l < mis_familias.size()) {
					// The row text comes from the current vMenu language. "posicion" holds the
					// absolute index into mis_familias, not the adapter position.
					HashMap<String, String> map = mis_familias.get(l).getMap(vMenu.id_Idioma);
					map.put("posicion", String.valueOf(l));
					map_lista_items_carta_familias.add(map);
				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					// getView parses "back_color" with Integer.valueOf, so placeholders store the
					// default category colour as a decimal ARGB string.
					map.put("id_familia", String.valueOf(l));
					map.put("posicion", String.valueOf(""));
					map.put("nombre", "");
					map.put("nombre_ex", "");
					map.put("back_color", String.valueOf(Color.parseColor("#"+vMenu.miConfig.getCategoriesdefaultbackcolor_id())));
					map_lista_items_carta_familias.add(map);
				}
			}
		}
			// A new adapter is built on every call. It binds posicion, nombre and nombre_ex to the
			// matching views in detalle_familia.
			Log.d(nombre_interno_clase, "SpecialAdapterBotoneraFamilias");
			SpecialAdapterBotoneraFamilias adapter = new SpecialAdapterBotoneraFamilias(
					getCtx(),
					map_lista_items_carta_familias,
					R.layout.detalle_familia,
					new String[]{"posicion", "nombre", "nombre_ex"},
					new int[]{R.id.posicion, R.id.nombre, R.id.nombre_ex});
			m_list_contenedor_carta.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * A null categoryDelegate throws here; the exception is caught and printed by the row click
	 * handler that calls this method.
	 */
	private void categoryPresed(String position)
	{
		Log.d(nombre_interno_clase, "categoryPresed:");
		categoryDelegate.categoryPreseed(position);
	}

	/**
	 * Adds sizing, margins, colour and click handling to each row that SimpleAdapter binds.
	 */
	public class SpecialAdapterBotoneraFamilias extends SimpleAdapter {

		public SpecialAdapterBotoneraFamilias(Context context,
				List<HashMap<String, String>> items, int resource,
				String[] from, int[] to) {
			super(context, items, resource, from, to);
		}

		//Si quieres cambiar alguno de los campos.
		@SuppressLint("ResourceAsColor") @Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Rows can be recycled, so every visibility change below is set in both branches and
			// none carry over from an earlier row.
			View view = super.getView(position, convertView, parent);

			TextView nombre = (TextView) view.findViewById(R.id.nombre);
			TextView nombre_ex = (TextView) view.findViewById(R.id.nombre_ex);
			TextView txtSelected = (TextView) view.findViewById(R.id.selected);
			// Hides the secondary name line when it has no text.
			if (nombre_ex.getText().equals(""))
			{
				nombre_ex.setVisibility(View.GONE);
			}
			else
			{
				nombre_ex.setVisibility(View.VISIBLE);
			}

			Log.e("botonera", "Pintando Celda en ARTIUCLO: posicion= " + position + "[x" + contenedor_h + "] margen=>" + margen);

			LinearLayout llyContenedorFamilias = (LinearLayout) view.findViewById(R.id.lly_contenedor_familia);
			LinearLayout llyContenedorFamiliaMargen = (LinearLayout) view.findViewById(R.id.lly_contenedor_familia_margen);
			ViewGroup.LayoutParams params = llyContenedorFamiliaMargen.getLayoutParams();
			try
			{
				((ViewGroup.MarginLayoutParams)params).setMargins(margen,margen,margen,margen);
				llyContenedorFamiliaMargen.setLayoutParams(params);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			if (getFontsize() >0) nombre.setTextSize(TypedValue.COMPLEX_UNIT_SP,getFontsize());
			// Sets a minimum row height so the rows fill the list. With contenedor_h 80, each row
			// is at least 80 px tall.
			llyContenedorFamilias.setMinimumHeight(contenedor_h);

			if (position == lastPositionPressed ) {
				txtSelected.setVisibility(View.VISIBLE);
			} else {
				txtSelected.setVisibility(View.GONE);
			}
			HashMap<String, String> mapa = map_lista_items_carta_familias.get(position);
			// Sets the shared button style from the config before the row background is applied.
			colorFunctions.functionButtonStyle=vMenu.miConfig.getButtonStyle();
			// Turns the decimal colour string back into an int for the background.
			colorFunctions.setButtonLayoudStyle(llyContenedorFamiliaMargen, Integer.valueOf(mapa.get("back_color")));

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d(nombre_interno_clase, "Click en camarero");
					TextView txtName =  (TextView) v.findViewById(R.id.nombre);

					// Placeholder rows have an empty name, so they leave the selection and the
					// delegate unchanged.
					if (txtName.getText().toString().equals(""))
					{
						Log.d(nombre_interno_clase, "botn sin datos:");
					}
					else
					{
						// The getter returns the name in upper case, so the delegate gets, for
						// example, "BEBIDAS" for "Bebidas".
						vMenu.setFamiliaSeleccionada(txtName.getText().toString());
						delegate.processStringCallBack(vMenu.getFamiliaSeleccionada());
						if (lastPositionPressed>-1) {
							// Hides the marker in the row at the previously pressed position
							// before this row is marked.
							TextView uitxtSelected = (TextView) ViewFunctions.getViewByPosition(lastPositionPressed, m_list_contenedor_carta).findViewById(R.id.selected);
							uitxtSelected.setVisibility(View.GONE);
						}
						lastPositionPressed = position;
						txtSelected.setVisibility(View.VISIBLE);
					}
					// Runs for placeholder rows too. It passes the absolute "posicion" index, empty
					// for a placeholder, and errors from the delegate are only logged.
					try
					{
						categoryPresed(map_lista_items_carta_familias.get(position).get("posicion"));
					}
					catch( Exception e)
					{
						e.printStackTrace();
					}

				}
			});
			return view;
		}
	}
}
