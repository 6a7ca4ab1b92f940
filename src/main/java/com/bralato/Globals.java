/*
 * Keeps app-wide state in static fields that every screen reads and writes, and persists part of
 * it through SharedPreferences. save_Preferences writes worldstring, android_token and
 * lngLocalVersionData. load_Preferences reads those back along with the stored device ids, takes
 * android_name from the device model, and sets the server URL and API paths. load_Preferences must
 * run before any code reads server_Url, server_GetData or server_GetImage, because all three start
 * empty.
 */
package com.bralato;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

public class Globals 
{

	private static String nombre_interno_clase = "GLOBALES VirtuaMenu";

	//VARIABLES GLOBALES

	
	public static  String worldstring ="";
	
	public static int db_version = 10;
	/**
	 * Chooses which built-in server URL load_Preferences uses when preferences hold no
	 * "server_Url" key.
	 */
	public static Boolean db_version_grabar = true;
	

	public static long lngServerVersionData = 0;
	public static long lngLocalVersionData = 0;
	

	

	public static  String android_name = "";
	public static  String android_id = "0";//id registado
	public static  String android_uuid = "0";// identificador de instalacion android
	public static  String versiondata_android = "";// version datos en android
	public static  String android_idtpv = "0";//id del punto de venta a donde se conecta
	public static  String android_token = "";//token
	public static  String server_Url = "";//url del servidor
	public static  String server_GetData = "";//url de datos a solicitar
	public static  String server_GetImage = "";//url de imagenes a solicitar


	
	
	
	public static String regid = "";
	
	public static void cargar_preferencias_ctx(Context cntx_)
	{
	}
	

	
	public static void save_Preferences(SharedPreferences preferences)
	{
		  
		 SharedPreferences.Editor   preferencesEditor = preferences.edit();
		 
		 preferencesEditor.putString("worldstring", worldstring);
		 preferencesEditor.putString("android_token", android_token);
		 // Stored as a string so load_Preferences can parse it back with Long.valueOf; for example
		 // 42L is written as "42" and read back as 42L.
		 preferencesEditor.putString("lngLocalVersionData", String.valueOf(lngLocalVersionData));

		 // commit writes synchronously, so the three values are persisted before this method
		 // returns.
		 preferencesEditor.commit();
		
		Log.d("debug","cargar_preferencias Worlf= : ");
	} 
	
	public static void load_Preferences(SharedPreferences preferences)
	{
		Log.d("debug","cargar_preferencias Worlf= : ");
		
		 // A missing key yields an empty string here, matching the fields' initial values.
		 worldstring = preferences.getString("worldstring", "");
		 android_token = preferences.getString("android_token", "");
		 Log.d("debug","cargar_preferencias Worlf= : "+worldstring);

		 	
		 // Not taken from preferences: it is read from the running device on every load.
		 android_name  = Build.MODEL;

		 android_id  		= preferences.getString("android_id", "0");
		 android_uuid   	= preferences.getString("android_uuid", "0");
		 android_idtpv   	= preferences.getString("android_idtpv", "0");
		 
		///BASE DE DATOS
		lngLocalVersionData = 		Long.valueOf( preferences.getString("lngLocalVersionData", "0"));

		//colocar servidores
		

		
			if(Globals.db_version_grabar)
			{
				Globals.server_Url = "http://www.menu-server.example";
			}
			else
			{
				Globals.server_Url = "http://192.168.9.49:3000";
			}
			// A stored "server_Url" overrides the default chosen just above, so the default
			// applies only when the key is absent.
			Globals.server_Url = preferences.getString("server_Url", Globals.server_Url);
	
		 // These hold only paths with a leading slash and no host.
		 Globals.server_GetData  = "/api/virtuamenu/v2/api/get_data";
		 Globals.server_GetImage  = "/api/virtuamenu/v2/api/get_image";
		 
	}
	
	
}
