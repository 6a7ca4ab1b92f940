package pridario;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;

import java.util.HashMap;

/**
 * Un acceso directo de la pantalla de accesos, con un nombre por idioma como Familia.
 */
public class Acceso {

String nombre_interno_clase="clase Acceso";

private Integer id_acceso=0;
private String nombre1="";
private String nombre2="";
private String nombre3="";
private String nombre4="";
private String nombre5="";
private String back_color= "";
private String default_color= "";
private Context ctx=null;

public  Acceso (Context ctx) {
	this.ctx=ctx;
	}

public void setDefault_color(String default_color) {
	this.default_color = default_color;
}

/**
 * Un back_color vacio toma default_color, igual que en Familia.
 */
public int getBack_color() 
{
	if(back_color.equals("")) back_color=this.default_color;
	return Color.parseColor("#"+back_color);
}

/**
 * Los mismos campos y reglas que Familia.getMap: "nombre" en el idioma pedido (o nombre1) y
 * "nombre_ex" con nombre1 al lado de una traduccion propia.
 */
public HashMap<String, String> getMap(Integer id_Idioma){
	 HashMap<String, String> map = new HashMap<String, String>();
	 String[] nombres = {nombre1, nombre2, nombre3, nombre4, nombre5};

	 map.put("id_acceso", String.valueOf(id_acceso));
	 String dato=nombre1;
	 map.put("nombre_ex", "");
	 if (id_Idioma>1 && id_Idioma<=5 && !nombres[id_Idioma-1].equals("")) {
		 dato=nombres[id_Idioma-1];
		 map.put("nombre_ex", nombre1);
	 }
	 if (id_Idioma<1 || id_Idioma>5) map.put("nombre_ex", nombre1);
	 map.put("nombre", dato);
	 map.put("back_color", String.valueOf(this.getBack_color()));
	 return map;
}

public void Rellena_Datos_Desde_Cursor(Cursor c) 
{
		Log.d(nombre_interno_clase, "Rellena_Datos_Desde_Cursor");
		this.id_acceso=Integer.valueOf(c.getString(c.getColumnIndex("id_acceso")));
		this.back_color=c.getString(c.getColumnIndex("back_color"));
		this.nombre1=c.getString(c.getColumnIndex("nombre1"));
		this.nombre2=c.getString(c.getColumnIndex("nombre2"));
		this.nombre3=c.getString(c.getColumnIndex("nombre3"));
		this.nombre4=c.getString(c.getColumnIndex("nombre4"));
		this.nombre5=c.getString(c.getColumnIndex("nombre5"));
}

}
