/*
 * Articulo holds one catalogue item: its ids, five language variants of name, HTML and group name,
 * per-weekday flags, colour, image and price. Rellena_Datos_Desde_Cursor fills the fields from a
 * positioned articulos row. When tipo_menu is 1 it calls Cargar_Datos_Menus, which builds a child
 * Articulo from each menus row and appends it to misArticulo_menu. Cargar_precio reads the precios
 * table for the item and tariff. getMap flattens the item for one language into strings. Both
 * loaders query through the db passed to the two-argument constructor.
 */
package pridario;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;

import functions.Funciones;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Articulo {
	/**
	 * Tag passed to every Log call in this class.
	 */
	String nombre_interno_clase= "clase Articulo";
	
	/**
	 * Gates the debug logging in Cargar_Datos_Menus and Rellena_Datos_Menu_Desde_Cursor;
	 * Cargar_precio declares its own local flag instead.
	 */
	private boolean internal_log=true;
	private Integer 	id_articulo=0;
	private Integer 	id_familia=0;
	private Integer 	image_1=0;
	private Integer 	tipo_menu=0;
	/**
	 * Weekday flags start at 1 and are overwritten by the showMon to showSun columns in
	 * Rellena_Datos_Desde_Cursor.
	 */
	private Integer 	showMon=1;
	private Integer 	showTue=1;
	private Integer 	showWed=1;
	private Integer 	showThu=1;
	private Integer 	showFri=1;
	private Integer 	showSat=1;
	private Integer 	showSun=1;
	/**
	 * Children added by Cargar_Datos_Menus; each call appends and nothing here clears the list, so
	 * a second call adds the same children again.
	 */
	public List<Articulo> 	misArticulo_menu = new ArrayList<Articulo>();
	/* Campos para grupos */
	private Integer 	id_grupo=0;
	/**
	 * Used as the turno filter in Cargar_precio, so it must be set before that call.
	 */
	private Integer 	id_tarifa=0;
	
	/**
	 * Index 1 is the base language: getNombre2 to getNombre5 return nombre1 when their own value
	 * is empty, and getMap uses it as the default.
	 */
	private String nombre1="";
	private String nombre2="";
	private String nombre3="";
	private String nombre4="";
	private String nombre5="";
	private String gruponombre1="";
	private String gruponombre2="";
	private String gruponombre3="";
	private String gruponombre4="";
	private String gruponombre5="";
	private String html1="";
	private String html2="";
	private String html3="";
	private String html4="";
	private String html5="";
	
	/**
	 * Hex digits without the leading '#'; getBack_color adds the '#' and falls back to
	 * default_color when this is empty.
	 */
	private String back_color="";
	private String default_color="";
	
	/**
	 * Cargar_precio writes the same value into both price fields.
	 */
	private double precioVentaConImpuestos=0;
	private double precioVentaSinImpuestos=0;
	
	private Context ctx=null;
	/**
	 * Needed by Cargar_Datos_Menus and Cargar_precio; it stays null with the no-argument
	 * constructor, so calling either loader on such an object throws NullPointerException.
	 */
	private SQLiteDatabase db;
	
		
	/**
	 * Leaves ctx and db null, so objects made this way can only hold data set through the setters.
	 */
	public Articulo(){
	}
	
	public Articulo(Context ctx, SQLiteDatabase db){
		Log.d(nombre_interno_clase,"Iniciada");
		this.ctx=ctx;
		this.db=db;
	}
		
	
	public Integer getShowMon() {
		return showMon;
	}
	public void setShowMon(Integer showMon) {
		this.showMon = showMon;
	}
	public Integer getShowTue() {
		return showTue;
	}
	public void setShowTue(Integer showTue) {
		this.showTue = showTue;
	}
	public Integer getShowWed() {
		return showWed;
	}
	public void setShowWed(Integer showWen) {
		this.showWed = showWen;
	}
	public Integer getShowThu() {
		return showThu;
	}
	public void setShowThu(Integer showThu) {
		this.showThu = showThu;
	}
	public Integer getShowFri() {
		return showFri;
	}
	public void setShowFri(Integer showFri) {
		this.showFri = showFri;
	}
	public Integer getShowSat() {
		return showSat;
	}
	public void setShowSat(Integer showSat) {
		this.showSat = showSat;
	}
	public Integer getShowSun() {
		return showSun;
	}
	public void setShowSun(Integer showSun) {
		this.showSun = showSun;
	}
	public Integer getId_grupo() {
		return id_grupo;
	}
	public void setId_grupo(Integer id_grupo) {
		this.id_grupo = id_grupo;
	}
	public double getPrecioVentaConImpuestos() {
		return precioVentaConImpuestos;
	}
	public void setPrecioVentaConImpuestos(double precioVentaConImpuestos) {
		this.precioVentaConImpuestos = precioVentaConImpuestos;
	}
	public double getPrecioVentaSinImpuestos() {
		return precioVentaSinImpuestos;
	}
	public void setPrecioVentaSinImpuestos(double precioVentaSinImpuestos) {
		this.precioVentaSinImpuestos = precioVentaSinImpuestos;
	}
	public Integer getTipo_menu() {
		return tipo_menu;
	}
	public void setTipo_menu(Integer tipo_menu) {
		this.tipo_menu = tipo_menu;
	}
	public int getId_tarifa() {
		return id_tarifa;
	}
	public void setId_tarifa(int id_tarifa) {
		this.id_tarifa = id_tarifa;
	}
	public String getDefault_color() {
		return default_color;
	}
	public void setDefault_color(String default_color) {
		this.default_color = default_color;
	}

	/**
	 * When back_color is empty it is replaced by default_color, and that replacement is stored in
	 * the field. Example: "FF0000" becomes "#FF0000", which parses to opaque red. If both strings
	 * are empty, "#" reaches Color.parseColor, which throws IllegalArgumentException.
	 */
	public int getBack_color() {
		if(back_color.equals(""))
		{
			back_color=default_color;
		}
		
		return (Color.parseColor("#"+back_color));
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
	//A partir de aqui guardo todos los campos para los idiomas
	public String getHtml1() {
		return html1;
	}
	/**
	 * getHtml2 to getHtml5 all return html1 when their own text is empty. For example, html2 ""
	 * with html1 "<p>x</p>" gives "<p>x</p>".
	 */
	public String getHtml2() {
		String dato=html2;
		if (html2.equals("")){
			dato=html1;
		}		
		return dato;
	}
	public String getHtml3() {
		String dato=html3;
		if (html3.equals("")){
			dato=html1;
		}		
		return dato;
	}
	public String getHtml4() {
		String dato=html4;
		if (html4.equals("")){
			dato=html1;
		}		
		return dato;
	}
	public String getHtml5() {
		String dato=html5;
		if (html5.equals("")){
			dato=html1;
		}		
		return dato;
	}
	public void setHtml1(String html1) {
		this.html1 = html1;
	}
	public void setHtml2(String html2) {
		this.html2 = html2;
	}
	public void setHtml3(String html3) {
		this.html3 = html3;
	}
	public void setHtml4(String html4) {
		this.html4 = html4;
	}
	public void setHtml5(String html5) {
		this.html5 = html5;
	}	
	
	/**
	 * Languages 1 to 5 pick the matching getter, so 2 to 5 inherit the fallback to nombre1. Any
	 * other number returns "". Comparing the Integer with an int literal unboxes it, so a null id
	 * throws NullPointerException.
	 */
	public String getNombre(Integer id_Idioma) {
		String dato="";
		if(id_Idioma==1){
			dato=getNombre1();
		}
		if(id_Idioma==2){
			dato=getNombre2();
		}
		if(id_Idioma==3){
			dato=getNombre3();
		}
		if(id_Idioma==4){
			dato=getNombre4();
		}
		if(id_Idioma==5){
			dato=getNombre5();
		}
		return dato;
	}

	public String getNombre1() {
		return nombre1;
	}
	/**
	 * Example: nombre2 "" and nombre1 "Sopa" give "Sopa"; nombre2 "Soup" gives "Soup".
	 */
	public String getNombre2() {
		String dato=nombre2;
		if (nombre2.equals("")){
			dato=nombre1;
		}		
		return dato;
	}
	public String getNombre3() {
		String dato=nombre3;
		if (nombre3.equals("")){
			dato=nombre1;
		}		
		return dato;
	}
	public String getNombre4() {
		String dato=nombre4;
		if (nombre4.equals("")){
			dato=nombre1;
		}		
		return dato;
	}
	public String getNombre5() {
		String dato=nombre5;
		if (nombre5.equals("")){
			dato=nombre1;
		}		
		return dato;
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

	/**
	 * Same selection as getNombre, but over the group names filled by
	 * Rellena_Datos_Menu_Desde_Cursor. Any id outside 1 to 5 gives "".
	 */
	public String getGruponombre(Integer id_Idioma) {
		String dato="";
		if(id_Idioma==1){
			dato=getGruponombre1();
		}
		if(id_Idioma==2){
			dato=getGruponombre2();
		}
		if(id_Idioma==3){
			dato=getGruponombre3();
		}
		if(id_Idioma==4){
			dato=getGruponombre4();
		}
		if(id_Idioma==5){
			dato=getGruponombre5();
		}
		return dato;
	}

	public String getGruponombre1() {
		return gruponombre1;
	}
	public String getGruponombre2() {
		String dato=gruponombre2;
		if (gruponombre2.equals("")){
			dato=gruponombre1;
		}		
		return dato;
	}
	public String getGruponombre3() {
		String dato=gruponombre3;
		if (gruponombre3.equals("")){
			dato=gruponombre1;
		}		
		return dato;
	}
	public String getGruponombre4() {
		String dato=gruponombre4;
		if (gruponombre4.equals("")){
			dato=gruponombre1;
		}		
		return dato;
	}
	public String getGruponombre5() {
		String dato=gruponombre5;
		if (gruponombre5.equals("")){
			dato=gruponombre1;
		}		
		return dato;
	}	
	public void setGruponombre1(String gruponombre1) {
		this.gruponombre1 = gruponombre1;
	}
	public void setGruponombre2(String gruponombre2) {
		this.gruponombre2 = gruponombre2;
	}
	public void setGruponombre3(String gruponombre3) {
		this.gruponombre3 = gruponombre3;
	}
	public void setGruponombre4(String gruponombre4) {
		this.gruponombre4 = gruponombre4;
	}
	public void setGruponombre5(String gruponombre5) {
		this.gruponombre5 = gruponombre5;
	}

	//***********************fin de los campos de Idiomas
	
	public ContentValues ToContentValue()
	{
    	ContentValues CV = new ContentValues();
    	
    	return CV;
	}
	
	public int getId_articulo() {
		return id_articulo;
	}
	public void setId_articulo(int id_articulo) {
		this.id_articulo = id_articulo;
	}
	public int getId_familia() {
		return id_familia;
	}
	public void setId_familia(int id_familia) {
		this.id_familia = id_familia;
	}
	
	/**
	 * Builds the display map for one language. nombre_ex carries the base name only when a real
	 * translation is shown. Example: language 3 with nombre3 "Soup" and nombre1 "Sopa" gives
	 * nombre "Soup" and nombre_ex "Sopa". With nombre3 "", it gives nombre "Sopa" and nombre_ex
	 * "". For language 1, nombre_ex is "". An id outside 1 to 5 keeps nombre1 as the name and also
	 * as nombre_ex.
	 */
	public HashMap<String, String> getMap(Integer id_Idioma){
		HashMap<String, String> map = new HashMap<String, String>();
		
		map.put("id_articulo", String.valueOf(id_articulo));
		
		String dato=nombre1;
		String html=html1;
		if(id_Idioma==1){
			map.put("nombre_ex","");
		}else{
			map.put("nombre_ex",nombre1);
		}
		if(id_Idioma==2){
			dato=getNombre2();
			html=html2;
			if(nombre2.equals("")){
				map.put("nombre_ex","");
			}
		}
		if(id_Idioma==3){
			dato=getNombre3();
			html=html3;
			if(nombre3.equals("")){
				map.put("nombre_ex","");
			}
		}
		if(id_Idioma==4){
			dato=getNombre4();
			html=html4;
			if(nombre4.equals("")){
				map.put("nombre_ex","");
			}
		}
		if(id_Idioma==5){
			dato=getNombre5();
			html=html5;
			if(nombre5.equals("")){
				map.put("nombre_ex","");
			}
		}
		 
		// A missing translation of the HTML falls back to html1.
		if(html.equals("")){
			html=html1;
		}
		
		
		
		map.put("nombre", dato );
		map.put("html", html );
		// back_color is stored as the decimal form of the ARGB int, not as hex text.
		map.put("back_color", String.valueOf(getBack_color()) );
		// The price with taxes goes out as text from Funciones.Formato_Moneda, so Cargar_precio
		// must run first or it stays 0.
		map.put("precio", Funciones.Formato_Moneda(getPrecioVentaConImpuestos()) );
		map.put("tipo_menu", String.valueOf(getTipo_menu()) );
		map.put("image_1", String.valueOf(getImage_1()) );
		
		return map;
	}

	/**
	 * The cursor must already be on a row holding every column read here. Numeric columns are read
	 * as text and parsed with Integer.valueOf, so a NULL or non-numeric value throws
	 * NumberFormatException.
	 */
	public void Rellena_Datos_Desde_Cursor(Cursor c){
		Log.d(nombre_interno_clase,"RellenaDatosArticulos 1");
    	setId_familia(Integer.valueOf((c.getString(c.getColumnIndex("id_familia")))));
    	setId_articulo(Integer.valueOf(c.getString(c.getColumnIndex("id_articulo"))));
    	setBack_color(c.getString(c.getColumnIndex("back_color")));
    	setTipo_menu(Integer.valueOf(c.getString(c.getColumnIndex("tipo_menu"))));
    	setShowMon(Integer.valueOf(c.getString(c.getColumnIndex("showMon"))));
    	setShowTue(Integer.valueOf(c.getString(c.getColumnIndex("showTue"))));
    	setShowWed(Integer.valueOf(c.getString(c.getColumnIndex("showWed"))));
    	setShowThu(Integer.valueOf(c.getString(c.getColumnIndex("showThu"))));
    	setShowFri(Integer.valueOf(c.getString(c.getColumnIndex("showFri"))));
    	setShowSat(Integer.valueOf(c.getString(c.getColumnIndex("showSat"))));
    	setShowSun(Integer.valueOf(c.getString(c.getColumnIndex("showSun"))));

    	
    	setNombre1(c.getString(c.getColumnIndex("nombre1")));
    	setNombre2(c.getString(c.getColumnIndex("nombre2")));
    	setNombre3(c.getString(c.getColumnIndex("nombre3")));
    	setNombre4(c.getString(c.getColumnIndex("nombre4")));
    	setNombre5(c.getString(c.getColumnIndex("nombre5")));
    	setHtml1(c.getString(c.getColumnIndex("html1")));
    	setHtml2(c.getString(c.getColumnIndex("html2")));
    	setHtml3(c.getString(c.getColumnIndex("html3")));
    	setHtml4(c.getString(c.getColumnIndex("html4")));
    	setHtml5(c.getString(c.getColumnIndex("html5")));
    	// An empty imagen1 maps to image 0; a NULL value would throw on equals before this check.
    	if(c.getString(c.getColumnIndex("imagen1")).equals("")){
    		setImage_1(0);
    	}else{
    		setImage_1(Integer.valueOf(c.getString(c.getColumnIndex("imagen1"))));
    	}
    	
    	// This runs last because Cargar_Datos_Menus filters by the id_articulo set above. Each
    	// child goes through this same method, so a child whose tipo_menu is 1 loads its own menu
    	// as well.
    	if(getTipo_menu()==1){
    		Cargar_Datos_Menus();
   		}
    	
	}
	/**
	 * Reads a menus row: its nombre1 to nombre5 go into the group-name fields, which leaves the
	 * item names from articulos untouched.
	 */
	public void  Rellena_Datos_Menu_Desde_Cursor(Cursor c){
		Log.d(nombre_interno_clase,"Rellena_Datos_Menu_Desde_Cursor 1");
		
		setId_grupo(Integer.valueOf(c.getString(c.getColumnIndex("id_grupo"))));
    	setGruponombre1(c.getString(c.getColumnIndex("nombre1")));
    	setGruponombre2(c.getString(c.getColumnIndex("nombre2")));
    	setGruponombre3(c.getString(c.getColumnIndex("nombre3")));
    	setGruponombre4(c.getString(c.getColumnIndex("nombre4")));
    	setGruponombre5(c.getString(c.getColumnIndex("nombre5")));
    	
    	if(internal_log)Log.d("   aaa" , "c.Rellena_Datos_Menu_Desde_Cursor(id_articulo) ,"+ c.getString(c.getColumnIndex("nombre1"))+"  "+getGruponombre1()  );
	}
	
	/**
	 * For each menus row with id_menu equal to this item's id, loads the referenced articulos row
	 * into a new Articulo. It then overlays the group fields from the menus row and appends the
	 * child.
	 */
	public void Cargar_Datos_Menus(){
		String Sql;
		
		if(internal_log)Log.d(nombre_interno_clase,"->Cargar_Datos_Menus");
		Sql="Select * from menus where id_menu="+ id_articulo + " ";		
		if(internal_log)Log.d(nombre_interno_clase,"cargar SQL" + Sql  );
        Cursor c = db.rawQuery(Sql, null);
        if (c != null)
        {
        	// On an empty result moveToFirst fails, but the do body still runs once. The getCount
        	// check inside skips that pass, and moveToNext then ends the loop.
        	c.moveToFirst();
        	do{
           		
        		if(internal_log)Log.d("   aaa" , "c.getColumnIndex(id_articulo) ," + c.getColumnIndex("id_articulo") +""  );
        		if(c.getCount()>0)
        		{
        			// This local shadows the field: it is the child item's id taken from the menus
        			// row, not this menu's id.
        			int id_articulo= c.getInt(c.getColumnIndex("id_articulo"));
        			
        			String Sql_art="Select * FROM articulos where id_articulo="+String.valueOf(id_articulo);
        			Cursor c_articulo=db.rawQuery(Sql_art, null);
        			if (c_articulo!=null){
        				// An item whose articulos row is missing is skipped.
        				if (!c_articulo.moveToFirst()){
        					c_articulo.close();
        					// In a do-while, continue jumps to the moveToNext condition, so the
        					// loop still advances to the next menus row.
        					continue;
        				}
        				Articulo mi_Articulo_menu= new Articulo(this.ctx,this.db);
        				mi_Articulo_menu.Rellena_Datos_Desde_Cursor(c_articulo);
        				c_articulo.close();
        				
        				// Called after the articulos fill so the group data from the menus row is
        				// added on top of the child's own data.
        				mi_Articulo_menu.Rellena_Datos_Menu_Desde_Cursor(c);
        				
        				misArticulo_menu.add(mi_Articulo_menu);
        			}
        			
        		}
        	}while(c.moveToNext());
        }
        c.close();
        
        // Logs the price field as it stands; this method does not change it.
        if(internal_log)Log.d(nombre_interno_clase, "Precio fijado en ->"+String.valueOf(precioVentaConImpuestos));
	}
	/**
	 * Reads the first precios row matching this item and turno equal to id_tarifa. With no
	 * matching row, or a price that cannot be parsed, both price fields become 0.
	 */
	public void Cargar_precio(){
		// This local shadows the field, so logging in this method is always on.
		boolean internal_log=true;
		String Sql;
		
		if(internal_log)Log.d(nombre_interno_clase,"->Cargar_precio");
		Sql="Select * from precios where id_articulo="+ id_articulo + " AND turno="+this.getId_tarifa();
		if(internal_log)Log.d(nombre_interno_clase,"cargar SQL" + Sql  );
        Cursor c = db.rawQuery(Sql, null);
        
        if (c != null){
        	
        	if(internal_log)Log.d(nombre_interno_clase,"cargar el precio count"+c.getCount());
        	double precio=0;
    		if(c.getCount()>0)
    		{
    			try{
    				if(internal_log)Log.d(nombre_interno_clase,"cargar el precio try");
    				c.moveToFirst();
    				if(internal_log)Log.d(nombre_interno_clase,"cargar el precio try");
        			// The price is parsed from text; "3.5" gives 3.5. Unparsable text or NULL falls
        			// back to 0 in the catch.
        			precio=Double.valueOf(c.getString(c.getColumnIndex("precio")).toString()); 
    				if(internal_log)Log.d(nombre_interno_clase,"cargar el precio try");

        		}catch(NumberFormatException | NullPointerException e){
        			e.printStackTrace();
        			precio=0;
        			if(internal_log)Log.e(nombre_interno_clase,"Error al cargar el precio");
        		}
    		}
    		// Both fields get the same value, for example 3.5 and 3.5; with zero rows precio keeps
    		// its 0.
    		precioVentaSinImpuestos=precio;
    		precioVentaConImpuestos=precio;
        }
        c.close();
        
        if(internal_log)Log.d(nombre_interno_clase, "Precio fijado en ->"+String.valueOf(precioVentaConImpuestos));
	}
	
	public Integer getImage_1() {
		return image_1;
	}
	public void setImage_1(Integer image_1) {
		this.image_1 = image_1;
	}


}
