/*
 * Holds one product family read from a database row: its ids, up to five names, a background
 * color, and defaults passed down to its articles. Rellena_Datos_Desde_Cursor fills it from a row,
 * and getMap turns it into string pairs for one language. recargarArticulos queries the articles
 * shown today for this family, builds an Articulo for each and keeps them in misArticulos.
 * default_color, item_default_color and id_tarifa are not read from the cursor, so callers must
 * set them before getBack_color or recargarArticulos rely on them.
 */
package pridario;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Familia {

/**
 * When true, recargarArticulos writes extra debug and error logs.
 */
boolean internal_log=true;
	
	
  
  	/**
  	 * Filled by recargarArticulos; entries are only appended, never cleared in this class.
  	 */
  	public List<Articulo> misArticulos =new ArrayList<Articulo>();

  	/**
  	 * Set only after a load that found at least one article, so a family with no matching articles
  	 * is queried again on each call.
  	 */
  	private Boolean DatosArticulosCargados=false;
String nombre_interno_clase="clase Familia";
	
private Integer id_familia=0;
private Integer id_padre=0;
private String nombre1="";
private String nombre2="";
private String nombre3="";
private String nombre4="";
private String nombre5="";
private String back_color= "";
private String default_color= "";
public String getDefault_color() {
	return default_color;
}
public void setDefault_color(String default_color) {
	this.default_color = default_color;
}


public Integer getId_tarifa() {
	return id_tarifa;
}
public void setId_tarifa(Integer id_tarifa) {
	this.id_tarifa = id_tarifa;
}
private Integer id_tarifa=0;
private String item_default_color= "";
private Context ctx=null;

public String getItem_default_color() {
	return item_default_color;
}
public void setItem_default_color(String item_default_color) {
	this.item_default_color = item_default_color;
}
public int getBack_color() 
{
	// An empty back_color is replaced with default_color and kept. In that case default_color must
	// hold a hex color, or parseColor throws.
	if(back_color.equals("")) back_color=this.default_color;
	return Color.parseColor("#"+back_color);
}
public void setBack_color(String back_color) {
	this.back_color = back_color;
}
public Context getCtx() {
	return ctx;
}
public void setCtx(Context ctx) {
	this.ctx = ctx;
}
public  Familia (Context ctx) {
	this.ctx=ctx;
	}

public  Familia () {

	}
public String getNombre1() {
	return nombre1;
}


/**
 * Names 2 to 5 fall back to nombre1 when empty, so a missing translation shows the first name.
 */
public String getNombre2() {
	if(nombre2.equals("") ) return nombre1;
	else return nombre2;
}
public String getNombre3() {
	if(nombre3.equals("") ) return nombre1;
	else return nombre3;
}
public String getNombre4() {
	if(nombre4.equals("") ) return nombre1;
	else return nombre4;
}

public String getNombre5() {
	if(nombre5.equals("") ) return nombre1;
	else return nombre5;
}
public void setNombre1(String nombre1) {
	this.nombre1 = nombre1;
}

public void setNombre2(String nombre2) {
	this.nombre2 = nombre2;
}

public void setNombre3(String nombre3) {
	this.nombre3 = nombre3;
}

public void setNombre4(String nombre4) {
	this.nombre4 = nombre4;
}

public void setNombre5(String nombre5) {
	this.nombre5 = nombre5;
}
public android.content.ContentValues ToContentValue() 
{
	android.content.ContentValues CV = new android.content.ContentValues();
	
	return CV;
	
}
public int getId_familia() {
	return id_familia;
}
public void setId_familia(int id_familia) {
	this.id_familia = id_familia;
}
public int getId_padre() {
	return id_padre;
}
public void setId_padre(int id_padre) {
	this.id_padre = id_padre;
}


/**
 * Builds the display map for one language id. nombre is the name for ids 2 to 5, with the nombre1
 * fallback, and nombre1 for any other id. nombre_ex holds nombre1 as a second name, but is blank
 * when the id is 1 or the chosen translation is empty. For id 3 with nombre1 "Bebidas" and nombre3
 * "Drinks", nombre is "Drinks" and nombre_ex is "Bebidas". With nombre3 empty, they become
 * "Bebidas" and "". back_color is the parsed ARGB int as a decimal string, negative for opaque
 * colors.
 */
public HashMap<String, String> getMap(Integer id_Idioma){
	 HashMap<String, String> map = new HashMap<String, String>();
	
	 map.put("id_familia", String.valueOf(id_familia));
	 String dato=nombre1;
	 if (id_Idioma==1) map.put("nombre_ex","");
	 else map.put("nombre_ex", nombre1);
	 if (id_Idioma==2){ 
		 dato=this.getNombre2();
		 if (nombre2.equals("")) map.put("nombre_ex", "");
	 }
	 if (id_Idioma==3){ 
		 dato=this.getNombre3();
		 if (nombre3.equals("")) map.put("nombre_ex", "");
	 }
	 if (id_Idioma==4) {
		 dato=this.getNombre4();
		 if (nombre4.equals("")) map.put("nombre_ex", "");
	 }
	 if (id_Idioma==5) {
		 dato=this.getNombre5();
		 if (nombre5.equals("")) map.put("nombre_ex", "");
	 }
	 map.put("nombre", dato);
	 map.put("back_color", String.valueOf(this.getBack_color()));
	 Log.e("color del mapa:"	 ,String.valueOf(this.getBack_color()));
	
	 return map;
}
	/**
	 * Reads the cursor's current row. The id columns are parsed with Integer.valueOf, so null or
	 * non-numeric text throws NumberFormatException.
	 */
	public void Rellena_Datos_Desde_Cursor(Cursor c) 
{
		
		Log.d(nombre_interno_clase, "RellenaDatosArticulos 1");
		
	 
		this.setId_familia(Integer.valueOf(c.getString(c.getColumnIndex("id_familia"))));
		this.setId_padre(Integer.valueOf(c.getString(c.getColumnIndex("id_padre"))));
		
		this.setBack_color(c.getString(c.getColumnIndex("back_color")));
		this.setNombre1(c.getString(c.getColumnIndex("nombre1")));
		this.setNombre2(c.getString(c.getColumnIndex("nombre2")));
		this.setNombre3(c.getString(c.getColumnIndex("nombre3")));
		this.setNombre4(c.getString(c.getColumnIndex("nombre4")));
		this.setNombre5(c.getString(c.getColumnIndex("nombre5")));
	
}
	

/**
 * Loads this family's articles only once; while the flag is set, later calls just log and return.
 */
public void recargarArticulos(SQLiteDatabase db)
 {
	 if(internal_log==true) Log.d("CLASE FAmilias", "LorecargarArticulosas");
	if(DatosArticulosCargados==true){
		Log.d(nombre_interno_clase , "MO SE RECARGA:   de la familia");
	}
	else{
		Log.d(nombre_interno_clase, "recargarArticulos  de la familia");
		
		TimeZone tz = TimeZone.getDefault();
		
		// Locale.US makes the day come out as an English short name such as "Mon" whatever the
		// device language. The query appends it to "show" to pick a column such as showMon.
		SimpleDateFormat weekDayFormatter = new SimpleDateFormat("E",Locale.US);
		 Calendar calCurrent = Calendar.getInstance();
		 String weekDay = weekDayFormatter.format(calCurrent.getTime());
		Log.d(nombre_interno_clase, "weekDay  de la familia" +weekDay);
		
		// Solo los articulos visibles el dia de la semana actual (columnas showMon, showTue, ...)
		String Sql = "Select * FROM articulos where (id_familia=" + this.getId_familia()+") AND ( show"+ weekDay +  " > 0)";
		
		// The family id is an int, so concatenating it into the query adds only digits.
		Cursor c =db.rawQuery(Sql, null);
		
		if (c!=null) 
		{
			if(internal_log==true) Log.e("CLASE FAmilias", "SQL= "+Sql+" "+ c.getCount());
			if (c.getCount()>0) 
			{
				c.moveToFirst();
				do{
					// Each article gets the family's item color and rate id before Cargar_precio
					// is called, then is appended to misArticulos.
					Articulo mi_Articulo = new Articulo(ctx,db);
					
					mi_Articulo.Rellena_Datos_Desde_Cursor(c);
					mi_Articulo.setDefault_color(item_default_color);
					mi_Articulo.setId_tarifa(getId_tarifa());
					mi_Articulo.Cargar_precio();
					misArticulos.add(mi_Articulo);

					
				}while(c.moveToNext());
				DatosArticulosCargados=true;
			}
			c.close();
		}
		if(internal_log==true) Log.d("CLASE ARTICULOS", "Localiza_aditivos_articulo FIN" + misArticulos.size());
	}
 
 
}

	

}
