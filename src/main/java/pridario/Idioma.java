/*
 * Holds one language row: its id, name, native name, two code strings and a selected flag.
 * Rellena_Datos_Desde_Cursor fills the fields from a cursor's current row, and getMap copies them
 * into a string map. The selected flag is neither read from the cursor nor put in the map; callers
 * set and read it directly.
 */
package pridario;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.HashMap;

public class Idioma {

String nombre_interno_clase="clase Idioma";
	
	
private Integer id_idioma=0;
private String nombre="";
private String nombre_nativo = "";
private String code_6391="";
private String code_6392="";

private Boolean seleccionado=false;

public Boolean getSeleccionado() {
	return seleccionado;
}
public void setSeleccionado(Boolean seleccionado) {
	this.seleccionado = seleccionado;
}

private Context ctx=null;

public Context getCtx() {
	return ctx;
}
public void setCtx(Context ctx) {
	this.ctx = ctx;
}
/**
 * Logs under the class tag; the no-argument constructor instead leaves ctx null.
 */
public  Idioma (Context ctx) {
	Log.d(nombre_interno_clase, "Iniciada");
	this.ctx=ctx;
	}

public  Idioma () {

	}
public Integer getId_idioma() {
	return id_idioma;
}
public void setId_idioma(Integer id_idioma) {
	this.id_idioma = id_idioma;
}
public String getNombre() {
	return nombre;
}
public void setNombre(String nombre) {
	this.nombre = nombre;
}
public String getNombre_nativo() {
	return nombre_nativo;
}
public void setNombre_nativo(String nombre_nativo) {
	this.nombre_nativo = nombre_nativo;
}
public String getCode_6391() {
	return code_6391;
}
public void setCode_6391(String code_6391) {
	this.code_6391 = code_6391;
}
public String getCode_6392() {
	return code_6392;
}
public void setCode_6392(String code_6392) {
	this.code_6392 = code_6392;
}
public android.content.ContentValues ToContentValue() 
{
	android.content.ContentValues CV = new android.content.ContentValues();
	
	return CV;
	
}

/**
 * Map keys drop the underscore of the field names (code6391, code6392), matching the column names
 * read from the cursor. String.valueOf turns a null nombre into the text "null".
 */
public HashMap<String, String> getMap(){
	 HashMap<String, String> map = new HashMap<String, String>();
	
	 map.put("id_idioma", String.valueOf(id_idioma));
	 map.put("nombre", String.valueOf(nombre));
	 map.put("nombre_nativo", nombre_nativo);
	 map.put("code6391", code_6391);
	 map.put("code6392", code_6392);
	
	return map;
};
/**
 * The cursor must be on a row. id_idioma is parsed with Integer.valueOf, so null or non-numeric
 * text throws NumberFormatException.
 */
public void Rellena_Datos_Desde_Cursor(Cursor c) 
{
		
		Log.d(nombre_interno_clase, "RellenaDatosArticulos 1");
		
	 
		
		this.setId_idioma(Integer.valueOf(c.getString(c.getColumnIndex("id_idioma"))));
		this.setNombre(c.getString(c.getColumnIndex("nombre")));
		this.setNombre_nativo(c.getString(c.getColumnIndex("nombre_nativo")));
		this.setCode_6391(c.getString(c.getColumnIndex("code6391")));
		this.setCode_6392(c.getString(c.getColumnIndex("code6392")));
	
}
	

}
