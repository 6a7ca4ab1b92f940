/*
 * Holds process-wide static state and helpers for sizing an Android app's screens as grids of
 * square button cells. obtener_tamano_pantalla stores the display size, calcula_tamano_botones
 * turns it into a cell size and a column and row count, and the Colocar_* methods then size
 * layouts, grids, lists and buttons as multiples of that cell, so they need those two calls made
 * first. Cadena_Visor_ex fills two 19-cell rows of a character display by looking up view ids and
 * drawables by name. Other helpers convert text and numbers, build device identifiers and add
 * shared fields to outgoing JSON requests.
 */
package functions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralato.Globals;

import db.DBvMenu;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so its fields act as globals shared by every caller in the process.
 */
public class Funciones {
	
	public static DBvMenu clsdbtpv=null;
	
	// Información con componentes de conexión web..
	public static int Sql_Query_enviadas=0;
	public static int Sql_Query_Ok=0;
	public static int Sql_Query_Error=0;
	public static String lineas_enviadas = "";
	/**
	 * Counter behind getAndroid_token_id; starts at 0, so the first id handed out is 1.
	 */
	private static int android_token_id = 0;
	public static JSONObject Json_Data_Respuesta=null;
	
	// Pantalla de la clase
	public static double pantalla_inches = 0;
	public static Integer Opt_Maximo_Numero_mesa;
	public static boolean Opt_Iniciar_Botoneras_Articulos_Despues_de_Venta=false;
	
	
	// Si estamos con los datos de la demo o de una conexion real:
	public static boolean versiondata_demo=true;
	// Si la versión tiene administración de Camareros.
	public static boolean opt_Camareros_Activos=false;
	// si traspasamos el Id del camarero que lleva la mesa al hacer la venta.
	public static boolean opt_Camareros_Mantener=false;
	// Le preguntamos = Cuantos comensales hay.
	public static boolean opt_PreguntaComensales=false;
	public static boolean opt_VerMesasGrandes=false;
	
	public static boolean opt_montar_pantalla_grande=true;
	
	// Perfil que se utiliza para hacer la demo
	public static String Perfil_Demo="1";
	public static boolean sincronizando = false;
	public static String ultima_sincronizacion = "0";
	
	public static int ultimo_articulo_id_articulo = 0;
	
	/**
	 * Tag used for every log line this class writes.
	 */
	private static String nombre_interno_clase = "clase Funciones";
	
	// Tamaño de la pantalla
	public static Point monitor_size = null;
	// Tamaño de cada uno de los botones.
	public static Integer Boton_W=0;
	/**
	 * Set by calcula_tamano_botones to the same value as Boton_W, so cells are square.
	 */
	public static Integer Boton_H=0;
	// Es un multiplicador que utilizaremos para poder sacar
	// el tamaño de cada uno de los botones.
	public static int Cantidad_Botones_X=0;
	/**
	 * Cantidad_Botones_Y is fixed at 10 by calcula_tamano_botones; Cantidad_Botones_X depends on
	 * the screen width.
	 */
	public static int Cantidad_Botones_Y=0;
	// Los margenes de separación...
	public static Integer margen_W=0;
	/**
	 * margen_W is the leftover horizontal space per side after whole columns are laid out;
	 * margen_H is always set to 0.
	 */
	public static Integer margen_H=0;
	
	
	public static String grid_aditivos_listado="";
	
	// Valor desde el que se debe de generar la db.
	public static String generacion_db_desde="";
	
	public static String data_Cmd = "";
	public static boolean JoinSrv = false;
	
	public static JSONObject Url_Data = null;
	
	
	public static String Peticion_Numero_titulo = null;
	public static String Peticion_Numero_comparar_con_Clave = null;
	
	public static String Url_Funcion = "";
	public static boolean apagando=false;
	// General para el contenido.
	public static int Margen_General = 0;
	// Margen entre los botones..
	private static int Margen_General_botones = 3;


	/**
	 * Only the exact text "0" gives "0"; any other value, including an empty string, gives "1". A
	 * null argument throws NullPointerException.
	 */
	private static String Dime_Bol_String(String tmp_Valor) {
		String respuesta="1";
		if(tmp_Valor.equals("0")){
			respuesta="0";
		}
		return respuesta;
	}
	
	
	/**
	 * Sizes the layout to a percentage of the screen after removing some whole button cells. With
	 * an 800 px wide screen, 60 px cells, 2 cells removed and 50 percent, the width is (800 - 120)
	 * * 50 / 100 = 340. The existing params object is changed in place, without setLayoutParams.
	 */
	public static void Colocar_LinearLayout(LinearLayout mi_LinearLayout, Point screen_size, int x_porc,
			int y_porc, int botones_x_quitar,int botones_y_quitar) {
		ViewGroup.LayoutParams params = mi_LinearLayout.getLayoutParams();
		params.width = ((screen_size.x - dime_boton_width() * botones_x_quitar) * x_porc / 100);
		params.height = ((screen_size.y - dime_boton_height() * botones_y_quitar) * y_porc / 100);
		
	}
	
	
	public static void Cambiar_Color_Shape_de_Text_View(TextView caja, Integer color) {

		// The incoming alpha is dropped and replaced by full opacity.
		Integer mi_color = Corregir_color(color,false);

		// The view's background must already be a GradientDrawable, otherwise the cast throws
		// ClassCastException.
		GradientDrawable bgShape = (GradientDrawable)caja.getBackground();
		bgShape.setColor(mi_color);

	}
	
	
	/**
	 * Keeps only the red, green and blue bytes and sets alpha to 80 when trasparente is set (about
	 * 31 percent opacity) or to 255 otherwise.
	 */
	public static int Corregir_color(int mi_color,boolean trasparente){
		
		int dat_3= (mi_color >> 16) & 0xFF ;
		int dat_2= (mi_color >>  8) & 0xFF ;
		int dat_1= (mi_color      ) & 0xFF ;
		
		if(trasparente){
			return Color.argb(80,dat_3,dat_2,dat_1);
		}else{
			return Color.argb(255,dat_3,dat_2,dat_1);
		}
		
	}
	
	
	/**
	 * Shrinks the given container size by the margin on both sides and applies that margin on all
	 * four sides. With a 400 px width and margin 10, the width becomes 380. A size of zero or less
	 * leaves that dimension unchanged.
	 */
	public static void Colocar_LinearLayout_contenedor(LinearLayout mi_LinearLayout, int contenedor_w, int contenedor_h, int margen) {
		
		ViewGroup.LayoutParams params = mi_LinearLayout.getLayoutParams();
		if(contenedor_w>0) params.width = contenedor_w - margen *2;
		if(contenedor_h>0) params.height = contenedor_h - margen *2;
		
		// New params are applied only when there is a margin; the cast to MarginLayoutParams can
		// fail, and that failure is only printed.
		if(margen > 0){
			int L,T,R,B;
			L= margen;T= margen;R= margen;B= margen;
			try{
				((ViewGroup.MarginLayoutParams) params).setMargins(L,T,R,B);
			    mi_LinearLayout.setLayoutParams(params);
			}catch(Exception e){
				e.printStackTrace();
			}
		
		}
		
	}
	
	
	// calcula el tamaño del boton y los margenes.
	public static void calcula_tamano_botones(boolean quitar_margen) {
		
		int Quitar=0;
		
		// quitar_margen removes Margen_General from both edges before the space is divided.
		if(quitar_margen) Quitar = Margen_General * 2;
		// El margen se quita al size.
		// 10 Botones en Y...
		Boton_W = (monitor_size.y - Quitar) / 10 ;
		// Margenes...
		margen_H = 0; 
		// La cantidad de botones va a ser el tamaño de ancho / el ancho de cada uno...
		Cantidad_Botones_X = (monitor_size.x - Quitar) / Boton_W;
		// Margen de los lados...
		margen_W = (monitor_size.x - Quitar - (Boton_W * Cantidad_Botones_X) )  / 2 ;
		// botones en Y..
		Cantidad_Botones_Y = 10;
		// El margen es tan grande que hay que aumentar un boton...
		if( margen_W*2 > Cantidad_Botones_X ){
			// Aumento a los botones el ancho que tendrá el margen.
			// Para disminuir la cantidad de margen.
			Boton_W = Boton_W + margen_W*2 / Cantidad_Botones_X;
		}
		// Ya tenemos los botones y luego se trocean..
		Boton_H = Boton_W;
		// Mostramos...
		Log.e(nombre_interno_clase, "calcula_tamano_botones:mon[" +
				monitor_size.x + "x" + monitor_size.y +
				"] Cantidad botones [" + Cantidad_Botones_X +  "x" + Cantidad_Botones_Y +
				"] margen [" + margen_W +"x" + margen_H + "] tb[" + Boton_H + "x" + Boton_W + "]");
		
	}
	
	
	
	public static int dime_boton_width(){
		
		return Boton_W ;
		
	}
	
	
	public static int dime_boton_height(){
		
		return Boton_H ;
		
	}
	
	
	/**
	 * The frame must sit inside a FrameLayout, because its params are cast to
	 * FrameLayout.LayoutParams.
	 */
	public static void Colocar_Margen_Boton(FrameLayout fL_boton_funcion){
		
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fL_boton_funcion.getLayoutParams();
		 params.setMargins(Margen_General_botones,Margen_General_botones,Margen_General_botones,Margen_General_botones);	
		 fL_boton_funcion.setLayoutParams(params);
		
		
	}
	
	
	
	// Utiliza margen general para definirlo en todos los casos..
	public static void Colocar_Margen_linearLayout(LinearLayout mi_LinearLayout){
		
		// A null layout is skipped; a parent other than a FrameLayout makes the cast throw.
		if(mi_LinearLayout!=null ){
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mi_LinearLayout.getLayoutParams();
			 params.setMargins(Margen_General,Margen_General,Margen_General,Margen_General);	
		
			 mi_LinearLayout.setLayoutParams(params);
			 
		}
		
		
		
	}
	
	
	
	/**
	 * Positive counts give that many cells, and negative counts give that many fewer than the full
	 * grid. With 16 columns, -3 gives 13 cells of width. A zero count leaves the size unchanged
	 * unless cero_igual_a_todo is set, in which case it takes the whole grid. Errors are only
	 * printed.
	 */
	public static void Colocar_LinearLayout_Botones(LinearLayout mi_LinearLayout, int Botones_x, int Botones_y,boolean cero_igual_a_todo) {
		try{
			ViewGroup.LayoutParams params = mi_LinearLayout.getLayoutParams();
			if(Botones_x>0) params.width = dime_boton_width() * Botones_x;
			if(Botones_y>0) params.height = dime_boton_height() * Botones_y;
			if(Botones_x<0) params.width = dime_boton_width() * ( Cantidad_Botones_X + Botones_x ) ;
			if(Botones_y<0) params.height = dime_boton_height() * ( Cantidad_Botones_Y + Botones_y );
			if(cero_igual_a_todo){
				if(Botones_x==0) params.width = dime_boton_width() * Cantidad_Botones_X  ;
				if(Botones_y==0) params.height = dime_boton_height() * (Cantidad_Botones_Y + Botones_y);
			}
			
			Log.d(nombre_interno_clase, "Colocar_LinearLayout_Botones: [" + params.width+ "x" + params.height +"] margen [" + margen_W + "x" + margen_H + "]");
			
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	
	/**
	 * Same sizing rules as the LinearLayout version, applied to a GridView.
	 */
	public static void Colocar_GridView_Botones(GridView mi_LinearLayout, int Botones_x, int Botones_y,boolean cero_igual_a_todo) {
		try{
			ViewGroup.LayoutParams params = mi_LinearLayout.getLayoutParams();
			if(Botones_x>0) params.width = dime_boton_width() * Botones_x;
			if(Botones_y>0) params.height = dime_boton_height() * Botones_y;
			if(Botones_x<0) params.width = dime_boton_width() * ( Cantidad_Botones_X + Botones_x ) ;
			if(Botones_y<0) params.height = dime_boton_height() * ( Cantidad_Botones_Y + Botones_y );
			if(cero_igual_a_todo){
				if(Botones_x==0) params.width = dime_boton_width() * Cantidad_Botones_X  ;
				if(Botones_y==0) params.height = dime_boton_height() * (Cantidad_Botones_Y + Botones_y);
			}
			
			Log.d(nombre_interno_clase, "Colocar_LinearLayout_Botones: [" + params.width+ "x" + params.height +"] margen [" + margen_W + "x" + margen_H + "]");
			
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	
	
	
	/**
	 * Each side gets half a cell per unit of margin, so one unit on each axis adds one full cell
	 * in total. With 60 px cells and margen_botones_x 1, left and right are each 30 px.
	 */
	public static void Colocar_LinearLayout_Botones_margen(LinearLayout mi_LinearLayout, int margen_botones_x, int margen_botones_y) {
		
		try{
			ViewGroup.LayoutParams params = mi_LinearLayout.getLayoutParams();
			int L,T,R,B;
			L= (int) (dime_boton_width() * margen_botones_x * 0.5) ;T= (int) (dime_boton_height()  * margen_botones_y * 0.5) ;R= (int) (dime_boton_width() * margen_botones_x * 0.5) ;B= (int) (dime_boton_height()  * margen_botones_y * 0.5) ;
			((ViewGroup.MarginLayoutParams) params).setMargins(L,T,R,B);
			mi_LinearLayout.setLayoutParams(params);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Turns a column count into a positive one: 0 becomes 1, and a negative value counts back from
	 * the full width. With 16 columns, -2 gives 14.
	 */
	private static int correccion_x(int x) {
		
		if(x==0){
			x=1;
		}else{
			if(x<0) x = x + Cantidad_Botones_X;
		}		
		return x;
		
		
	}

	
	/**
	 * Negative row counts are taken from the 10 rows, so -1 gives 9. Zero stays zero, unlike in
	 * correccion_x.
	 */
	private static int correccion_y(int y) {
		
		if(y<0) y = y + Cantidad_Botones_Y;
		
		return y;
		
		
	}
	
	
	/**
	 * Replaces the button's params with new LinearLayout params sized in whole cells, after the
	 * count corrections above.
	 */
	public static void Colocar_Botton(Button mi_Boton, int multiplicador_x, int multiplicador_y) {
		
		int x;
		int y;
		Log.e(nombre_interno_clase, "-> Tamaño boton-" + dime_boton_width() +  "x" + dime_boton_height() );
		
		x = correccion_x(multiplicador_x);
		y = correccion_y(multiplicador_y);
		
		if(y==0) x=y;
				
		try {
			
			x = dime_boton_width() * x;
			y = dime_boton_height() * y;
			mi_Boton.setLayoutParams(new LinearLayout.LayoutParams(x, y ));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Same sizing as Colocar_Botton, applied to a TextView.
	 */
	public static void Colocar_TextView(TextView mi_Boton, int multiplicador_x, int multiplicador_y) {
		
		int x;
		int y;
		Log.e(nombre_interno_clase, "-> Tamaño boton-" + dime_boton_width() +  "x" + dime_boton_height() );
		
		x = correccion_x(multiplicador_x);
		y = correccion_y(multiplicador_y);
		
		if(y==0) x=y;
				
		try {
			
			x = dime_boton_width() * x;
			y = dime_boton_height() * y;
			mi_Boton.setLayoutParams(new LinearLayout.LayoutParams(x, y ));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	/**
	 * Only positive counts change the size; zero or negative counts leave that dimension as it
	 * was.
	 */
	public static void Colocar_ListView_Botones(ListView mi_LinearLayout, int Botones_x, int Botones_y) {
		
		try{
			ViewGroup.LayoutParams params = mi_LinearLayout.getLayoutParams();
			if(Botones_x>0) params.width = dime_boton_width() * Botones_x;
			if(Botones_y>0) params.height = dime_boton_height() * Botones_y;
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Sets both dimensions to exact cell counts; no zero or negative handling here.
	 */
	public static void Colocar_GridView_Botones(GridView mi_LinearLayout, Point screen_size, int Botones_x, int Botones_y) {
			
			try{
				ViewGroup.LayoutParams params = mi_LinearLayout.getLayoutParams();
				params.width = dime_boton_width() * Botones_x;
				params.height = dime_boton_height() * Botones_y;
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
	
	
	// Funcion que pone imagen en el dot necesario.
	static int dame_imagen_Por_letra(Resources res, Context ct, char c) {

		// Resolves a character to a drawable named visor_<name> in the app package. Characters
		// without a special name are used as they are, so 'a' looks up visor_a. getIdentifier
		// returns 0 when no such resource exists.
		int imageResource = 0;
				
		String nombre_dot=String.valueOf(c);
		
		if(String.valueOf(c).equals("?")) nombre_dot="int";
		if(String.valueOf(c).equals(" ")) nombre_dot="_";
		if(String.valueOf(c).equals(",")) nombre_dot="coma";
		// Both comma and full stop map to the same image.
		if(String.valueOf(c).equals(".")) nombre_dot="coma";
		if(String.valueOf(c).equals("=")) nombre_dot="igual";
		if(String.valueOf(c).equals(":")) nombre_dot="dosp";
		
		final String nombrelogo = "visor_" + nombre_dot;		
		
		try{
			final String uri = "drawable/" +  nombrelogo ;
			imageResource=res.getIdentifier(uri, null, ct.getPackageName());	
		}catch(Exception e){
			imageResource = 0;
		}
				
		return imageResource;

	}
	
	
	// Hay que localizar id's de TextView = visor_dotX_Y
	static int dame_dot_pos(Resources res, Context ct, int x, int y) {
		
		int resId = 0 ;
		final String nombredot = "visor_dot" + String.valueOf(x) + "_" + String.valueOf(y);
			
		try{
			 resId = res.getIdentifier(nombredot, "id", ct.getPackageName());
		}catch(Exception ex){
			resId = 0;
		}		
		
		return 	resId;
	}	
	
	
	@SuppressLint("DefaultLocale")
	public static void Cadena_Visor_ex(Context ctx, String Cadena1, String Cadena2){
		
		TextView m_dot;
		
		// Lower-casing keeps lookups on the lower-case drawable names. A null string throws here,
		// before any cell is drawn.
		String mi_cadena1=Cadena1.toLowerCase();	
		String mi_cadena2=Cadena2.toLowerCase();
		
		int dot_posicion=0;
		String dot_nombre;
		
		int dot_x=0;
		int dot_y=0;
				
		// Sacamos los 19 dot de la primera linea.
		if(!mi_cadena1.equals("")){
			
			for(dot_posicion=0;dot_posicion<19;dot_posicion++){
				
				// Sacamos la letra en curso
				// Enviamos la letra, buscar identificador..
				dot_x = 0;
				dot_y = dot_posicion;
				
				dot_nombre = "_";
				// Positions past the end of the string keep "_", the image used for a space, so
				// shorter text blanks the remaining cells.
				try{
					dot_nombre=String.valueOf(mi_cadena1.charAt(dot_posicion));
				}catch(Exception e){
					
				}
				
				
				
				try{
					m_dot= (TextView) ((Activity)ctx).findViewById(dame_dot_pos(ctx.getResources(),ctx,dot_x,dot_y));
					// A missing view makes findViewById return null and the call throws, which is
					// caught and printed. A missing image id of 0 clears the background.
					m_dot.setBackgroundResource(dame_imagen_Por_letra(ctx.getResources(),ctx, dot_nombre.charAt(0)));
				}catch(Exception e){
					e.printStackTrace();
				};	
			
			}
			
		}
			
		int dot_segunda_linea=1;
		
		// The second row is always redrawn, even when its string is empty, which blanks all 19
		// cells.
		for(int pos=0;pos<19;pos++){
			
			// Sacamos la letra en curso
			dot_x=dot_segunda_linea;
			dot_y=pos;
			
			dot_nombre = "_";
			try{
				dot_nombre=String.valueOf(mi_cadena2.charAt(pos));
			}catch(Exception e){
				
			}
			
			try{
				m_dot= (TextView) ((Activity)ctx).findViewById(dame_dot_pos(ctx.getResources(),ctx,dot_x,dot_y));
				m_dot.setBackgroundResource(dame_imagen_Por_letra(ctx.getResources(),ctx, dot_nombre.charAt(0)));
			}
			catch(Exception e){
				e.printStackTrace();
			};					
		}
	}
	
	
	public static String Bool_to_Str(boolean venta_mesa){
		
		String respuesta = "0";
		
		if(venta_mesa) respuesta="1";
		
		return respuesta;
		
	}
	
	
	
	/**
	 * Formats with the currency symbol and separators of the device's default locale.
	 */
	public static String Formato_Moneda(double valor){
		
		String respuesta = "";
			
			NumberFormat defaultFormat = NumberFormat.getCurrencyInstance();
			respuesta = defaultFormat.format(valor);
			
		return respuesta;
	}
	
	
	public static double Formato_Moneda_string(String valor){
		
		double respuesta=0;
		
			// Non-numeric text throws NumberFormatException from Double.valueOf, which is not
			// caught here.
			respuesta=Formato_Moneda_Double(Double.valueOf(valor));
		
		return respuesta;
	}
	
	
	
	/**
	 * Rounds to the number of decimals used by the default locale's currency. With 2 decimals,
	 * 3.14159 is printed as "      3.14" (possibly with a comma), the comma is turned into a dot,
	 * and parsing gives 3.14. If parsing fails, the value is returned unrounded.
	 */
	public static double Formato_Moneda_Double(double valor){
		
		double dbl_valor;

		NumberFormat nf = NumberFormat.getCurrencyInstance();
		int digitos = nf.getCurrency().getDefaultFractionDigits();
			try{
				dbl_valor=Double.valueOf(String.format("%10." + String.valueOf(digitos) + "f", valor).replace(",", "."));
			}catch(NumberFormatException e){
				dbl_valor=valor;
				e.printStackTrace();
			}
		
		return dbl_valor;
	}
	
	
	
	/**
	 * Decodes Base64 as UTF-8 text; any failure yields an empty string.
	 */
	public static String decodificar_base64(String data){
		
		String string = "";
		
		try {
		    byte[] bytes = Base64.decode(data, Base64.DEFAULT);
		    string = new String(bytes, "UTF-8");
		} catch (Exception e) {
			
		}
		
		
		return string;
	}
	
	/**
	 * The two strings are paired by position, so each accented letter is replaced by the plain
	 * letter at the same index.
	 */
	public static String quitar_letras_acentos(String input){
		    // Cadenas de caracteres original y nueva
		    String original = "áàäéèëíìïóòöúùüñÁÀÄÉÈËÍÌÏÓÒÖÚÙÜÑçÇ";
		    String ascii = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";
		    String output = input;
		    for (int i=0; i<original.length(); i++) {
		        // Reemplazamos caracteres especiales.
		        output = output.replace(original.charAt(i), ascii.charAt(i));
		    }//for i
		    return output;
	}
	
	
	public static String get_android_id(Context ctx){
		
		String android_id="";
		
		try{
			// If the lookup throws, a random UUID is used instead, so the id is not stable across
			// calls in that case.
			android_id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID); 
		}catch(Exception e){
			android_id = generar_guid();
			e.printStackTrace();
		}
		
		return android_id;
		
	}

	public static String get_android_uuid(Context ctxbase, ContentResolver ctxres){
		 
	    TelephonyManager tm = (TelephonyManager) ctxbase.getSystemService(Context.TELEPHONY_SERVICE);
	    // Concatenating with "" turns a null result into the text "null", so hashCode below cannot
	    // throw on null.
	    final String tmDevice = "" + tm.getDeviceId();
	    final String tmSerial = "" + tm.getSimSerialNumber();
	    final String androidId = "" + get_android_id(ctxbase);
	    // The high 64 bits come from the Android id hash. The low 64 bits put the device id hash
	    // in the upper half and OR in the SIM serial hash.
	    UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
	    String UUID = deviceUuid.toString();
	    Log.i("System out", "UUID : "+UUID);
	    return UUID;
	}

	
	private static String generar_guid() {
		
		String guid = "";
		
		try{
			guid = UUID.randomUUID().toString();
		}catch(Exception e){
			guid="0";
			e.printStackTrace();
		}
		
		return guid;
	}

	
	/**
	 * A failed decode leaves the bytes empty, so the result is then an empty string. The bytes are
	 * read as ISO-8859-1.
	 */
	public static String charset_iso(String dato){
		
		byte[] bytes = "".getBytes();
	    
		try{ 
			bytes  = Base64.decode(dato, Base64.DEFAULT);
		}catch(Exception e){
			Log.i("System out", "dato de decode: "+dato);
			e.printStackTrace();
		}
		
		String texto="";
		try {
			texto = new String(bytes, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		};	
		
		
		return texto;
	}

	
	/**
	 * Same as charset_iso but reads the bytes as UTF-8.
	 */
	public static String charset_utf(String dato){
		
		byte[] bytes = "".getBytes();
	    
		try{ 
			bytes  = Base64.decode(dato, Base64.DEFAULT);
		}catch(Exception e){
			Log.i("System out", "dato de decode: "+dato);
			e.printStackTrace();
		}
		
		String texto="";
		try {
			texto = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		};	
		
		
		return texto;
	}

	
	/**
	 * Needs an Activity context. The diagonal follows Pythagoras on the physical width and height
	 * in inches: 1280 px at 160 dpi by 800 px at 160 dpi gives sqrt(8² + 5²) ≈ 9.43. The result is
	 * rounded to the currency's decimals.
	 */
	public static double calcular_tamano_pantalla_inches(Context ctx){
		
		DisplayMetrics dm = new DisplayMetrics();
	    ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);

	    double x = Math.pow(dm.widthPixels/dm.xdpi,2);
	    double y = Math.pow(dm.heightPixels/dm.ydpi,2);

	    double screenInches = Math.sqrt(x+y);
	    screenInches = Formato_Moneda_Double(screenInches);
	    
	    Log.d("debug","Screen inches : " + screenInches);
	    
	    return screenInches;
	    
	}
	
	
	/**
	 * Replaces monitor_size with a new Point. Where Display.getSize does not exist, it falls back
	 * to getWidth and getHeight.
	 */
	public static void obtener_tamano_pantalla(WindowManager manager){
		
		monitor_size = new Point();
	    Display display = manager.getDefaultDisplay();
	    try {
	        display.getSize(monitor_size);
	    } catch (NoSuchMethodError e) {
	    	monitor_size.x = display.getWidth();
	    	monitor_size.y = display.getHeight();
	    }	
	    
	}


	/**
	 * Increments before returning, so ids run 1, 2, 3 and so on for the life of the process.
	 */
	public static int getAndroid_token_id() {
		
		android_token_id++;
		
		return android_token_id;
	}

	
	/**
	 * Meant to be kept current by calling activityResumed and activityPaused from activity
	 * lifecycle callbacks.
	 */
	private static boolean activityVisible;
	
	 public static boolean isActivityVisible() {
		 
		 return activityVisible;
		 
	 }
	 
	 
	 public static void activityResumed() {
		 
		 activityVisible = true;
		 
	 }
	 
	 
	 public static void activityPaused() {
		 
		 activityVisible = false;
		 
	 }

	 /**
	  * Adds the device, token and world string from Globals to the given object in place and
	  * returns that same object. lineas_enviadas is always sent as "0". If a put fails, the fields
	  * added before it stay in the object.
	  */
	 public static JSONObject put_Data_to_send(JSONObject datos){
		 
		 try {
			datos.put("device", Globals.android_uuid);
			datos.put("type", "android");
			datos.put("token", Globals.android_token);
			datos.put("worldstring", Globals.worldstring);
			datos.put("lineas_enviadas", "0");
		 } catch (JSONException e) {
			e.printStackTrace();
		 }
		 
		 return datos;
	 }
	 
	 
	 public static boolean ping_ok = false;
     public static boolean ping_solicitado = false;

}
