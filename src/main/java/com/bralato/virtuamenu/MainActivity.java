/*
 * Runs the start screen of the app. On creation it restores saved settings into Globals, checks
 * Google Play Services and the stored GCM registration, opens the local SQLite database and may
 * rebuild its tables from JSON table definitions, then wires the buttons. Server requests go
 * through sendAsyncUrlData, which starts an AsyncUrlGet whose reply returns to processFinish
 * because this activity is the AsyncResponse delegate. processFinish dispatches on the reply's
 * "async" and "funcion" keys: a link stores the world string, a sincro loads the server tables
 * with AsyncMountDb, and other replies go to processJSON. State is shared through static fields of
 * Globals, Funciones and vMenu, which this activity fills before other screens start.
 */
package com.bralato.virtuamenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asyncProcess.AsyncCreateDbFromJson;
import asyncProcess.AsyncMountDb;
import asyncProcess.AsyncResponse;
import asyncProcess.AsyncUrlGet;

import com.bralato.Globals;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import controles.vMenu;

import db.DBvMenu;
import db.prepareDbToJson;

import functions.Funciones;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements AsyncResponse
{
	/**
	 * A single task instance built with the activity and executed only by revisarDB; an Android
	 * AsyncTask can be executed just once, so a second rebuild in the same activity would need a
	 * new instance.
	 */
	public AsyncCreateDbFromJson asyncTaskCreateDB = new AsyncCreateDbFromJson();
	public AsyncUrlGet asyncgetUrlData = new AsyncUrlGet();
	/**
	 * Action names for local broadcasts; onReceive acts only on EJECUTA_CMD and RECEIVE_GCM, so an
	 * intent with RCV_ACCESO reaches the receiver but is only logged.
	 */
	public static final String RCV_ACCESO = "com.bralato.virtuamenu.ACCESO";
	public static final String EJECUTA_CMD = "com.bralato.virtuamenu.EJECUTA_CMD";
	public static final String RECEIVE_GCM = "com.bralato.virtuamenu.RECEIVE_GCM";
	public String TAG = "INICIO";
	GoogleCloudMessaging gcm;
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	public final static String EXTRA_MESSAGE = "message";
	/**
	 * Keys in the private preference file from getGcmPreferences; the id and the versionCode are
	 * saved together so getRegistrationId can discard an id saved under another app version.
	 */
	public static final String PROPERTY_REG_ID = "registration_id";
	/**
	 * Request code handed to the Play Services error dialog in checkPlayServices.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000; 
	private static final String PROPERTY_APP_VERSION = "appVersion";
	AtomicInteger msgId = new AtomicInteger();
	/**
	 * After onCreate, activity and delegate both refer to this instance; delegate is what the
	 * async tasks call back, so their results arrive in processFinish.
	 */
	private Activity activity = null;
	private AsyncResponse delegate = null;
	private Button btn_Actualizar_db = null;
	private Button btn_inicio = null;
	private Button btn_demo = null;
	private Button btn_enlazar = null;
	private Button btn_inicio_menu = null;
	private Button btn_get_Images=null;
	private Button btn_Show_Images=null;
	
	private LinearLayout lly_code = null;
	private EditText txt_codigo = null;
	private Context context = null;
	private TextView txtVersion= null;
	private ProgressDialog mProgressDialog;
	
	/**
	 * Pairs a numeric id with a name; toString returns only the name, so any view that renders
	 * items through toString shows just the name.
	 */
	public class ObjetosClase 
	{
	    int id;
	    String nombre;

	    public ObjetosClase(int id, String nombre) 
	    {
	        this.id=id;
	        this.nombre=nombre;
	    }

	    @Override
	    public String toString() 
	    {
	        return nombre;
	    }

	    public int getId() 
	    {
	        return id;
	    }
	}
	
	/** Broadcast que recibe los comandos enviados por el servicio */
	private BroadcastReceiver bReceiver = new BroadcastReceiver() 
	{   @Override
	    public void onReceive(Context context, Intent intent) 
		{
		Log.d(TAG,"onReceive" + intent.getAction());
		
		// A RECEIVE_GCM intent carries its payload in the "json" extra, which processJSON_GCM
		// parses to decide whether to show the code entry panel.
		if ( intent.getAction().equals(RECEIVE_GCM ))
		{
			String mSerivce_data = intent.getStringExtra("json");
			processJSON_GCM(mSerivce_data);
			Log.d(TAG, "recepcion bc JSON"+ mSerivce_data);
		}				
		
		// An EJECUTA_CMD intent carries a command in the "cmd" extra; sendCmdToServer only stores
		// it in Funciones.data_Cmd and sends nothing itself.
		if ( intent.getAction().equals(EJECUTA_CMD ))
		{
			String mSerivce_cmd = intent.getStringExtra("cmd");
			Log.d(TAG, "recepcion bc "+ mSerivce_cmd);
			sendCmdToServer(mSerivce_cmd);
		}
		
		Log.d(TAG,"Sa\u00f1lida de BR");
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The delegate must be set before revisarDB executes the task, otherwise the creation
		// result would not reach processFinish.
		asyncTaskCreateDB.delegate = this;
		Log.d(TAG, "Iniciando");
		setContentView(R.layout.inicio);		
		// vMenu.context and vMenu.mi_activity are set before anything that reads them: the
		// preference lookup below, new DBvMenu and revisarDB all use these static fields.
		vMenu.context = this;
		context = this;
		this.activity = this;
		this.delegate = this;
		vMenu.mi_activity = this;
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(vMenu.mi_activity);
		// Restores the Globals values that save_Preferences persisted, such as worldstring and
		// lngLocalVersionData, which startingVirtuaMenu and the demo button read.
		Globals.load_Preferences(sharedPrefs);
		
		Funciones.obtener_tamano_pantalla(getWindowManager());
		Globals.android_uuid = Funciones.get_android_uuid(getBaseContext() , getContentResolver() );
		
		// Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (checkPlayServices()) 
        {
            gcm = GoogleCloudMessaging.getInstance(this);
            Globals.regid = getRegistrationId(activity.getApplicationContext());

            // getRegistrationId returns an empty string both when nothing is stored and when the
            // stored id belongs to another versionCode; either case starts a new registration off
            // the main thread.
            if (Globals.regid.isEmpty()) 
            {
                Log.i(TAG, "NO ESTA  registrado Mando a background");
                registerInBackground();
            }
            else
            {
            	Log.i(TAG, "Esta registrado OK");
            }
        } 
        else 
        {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }
        if(checkPlayServices())
        {
        }
		// The code entry panel starts hidden; onResume then calls startingVirtuaMenu, which shows
		// or hides it from Globals.worldstring.
		lly_code = (LinearLayout) findViewById(R.id.lly_code);
		lly_code.setVisibility(View.GONE);
		
		// Creamos el broadcast MENSAJE "command"
		LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(RCV_ACCESO);
		intentFilter.addAction(EJECUTA_CMD);
		intentFilter.addAction(RECEIVE_GCM);
		// The receiver is registered with LocalBroadcastManager, so only broadcasts sent inside
		// this app's process reach it; onDestroy removes the same registration.
		bManager.registerReceiver(bReceiver, intentFilter); 
		
		mProgressDialog = new ProgressDialog(this);
	      
	     mProgressDialog.setMessage("A message");
	     mProgressDialog.setIndeterminate(true);
	     mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	     mProgressDialog.setCancelable(true);
	     
		Log.i(TAG, "Montar base de datos");
		// vMenu.db is the shared handle that the sincro path later passes to AsyncMountDb; it has
		// to be open before revisarDB reads its version.
		vMenu.clsdbvMenu = new DBvMenu(vMenu.context);
		vMenu.db = vMenu.clsdbvMenu.getDataBase();
		
		// Revisar si es nuevo o actualizar
		revisarDB();
				
		txt_codigo = (EditText) findViewById(R.id.txt_codigo);
		btn_Actualizar_db = (Button) findViewById(R.id.btn_Actualizar_db);
		btn_Actualizar_db.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				sincronizarVirtuaMenuData();
			}
		});
		
		btn_demo = (Button) findViewById(R.id.btn_demo);
		btn_demo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// A local data version of 0 is treated as no menu data loaded yet, so the demo
				// button first requests a sync; any other value opens the accesses screen
				// directly.
				if(Globals.lngLocalVersionData==0)
				{
					sincronizarVirtuaMenuData();
				}
				else
				{
					IniciarVMenuAccesos();
				}
			}
		});
		
		btn_inicio= (Button) findViewById(R.id.btn_inicio);
		btn_inicio.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				IniciarVMenuAccesos();
			}
		});
		
		btn_enlazar= (Button) findViewById(R.id.btn_enlazar);
		btn_enlazar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				String code = txt_codigo.getText().toString();
				// Only an empty field is rejected; a code of spaces is still sent to link_vmenu.
				if(!code.equals(""))
				{
					link_vmenu(code);
				}
			}
		});
		
		
		txtVersion= (TextView) findViewById(R.id.txtVersion);
		
		PackageInfo pInfo = null;
		try
		{
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		// Shows the package versionName after the prefix "v:" in the version label.
		txtVersion.setText("v:"+pInfo.versionName);
		
		btn_inicio_menu= (Button) findViewById(R.id.btn_inicio_menu);
		btn_inicio_menu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				IniciarVMenuAccesos();
			}
		});
		
		btn_get_Images= (Button) findViewById(R.id.btn_get_Images);
		btn_get_Images.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
			}
		});
		
		btn_Show_Images= (Button) findViewById(R.id.btn_Show_Images);
		btn_Show_Images.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				ImageView jpgView = (ImageView) findViewById(R.id.imageView);
				// decodeFile returns null when the file is missing or cannot be decoded, and a
				// null bitmap leaves the image view empty.
				Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/file_name.extension");
				jpgView.setImageBitmap(bitmap);
			}
		});
	}
	
	@Override
	protected void onDestroy() 
	{ // Cuando se destruye el Activity
		super.onDestroy();
		// Matches the registration made in onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(bReceiver);
		
		Log.d(TAG, "onDestroy OK");
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		this.activity = this;
		Log.d(TAG, "onResume");
	
		// When the static flag is set on return to this screen, it is cleared before finishing, so
		// a later launch of this activity is not closed as well; otherwise the panel state is
		// refreshed.
		if( Funciones.apagando == true )
		{
			Funciones.apagando = false;
			finish();
		}
		else
		{
			startingVirtuaMenu();
		}
	}
	
	/**
	 * Decides whether to rebuild the tables from the database version: if vMenu.db reports a
	 * different version than Globals.db_version, it rebuilds; if they match, it rebuilds only
	 * while db_version_grabar is false. E.g. database 3, Globals 3 and grabar false rebuild on
	 * each launch; 3, 3 and true leave the tables alone.
	 */
	private void revisarDB()
	{
		// Revisar si es nuevo o actualizar las tablas de la BBDD
		Boolean generarDb= false;
		int miversion;
		miversion= vMenu.db.getVersion();
		Log.d(TAG, "Version:"+miversion);
		if ( miversion == Globals.db_version )
		{
			Log.d(TAG, "Version en development actualizar o crear:");
			if( !Globals.db_version_grabar )
			{
				generarDb= true;
			}
		}
		else
		{
			Log.d(TAG, "Version inferior, actualizar o crear:");
			generarDb= true;
		}
		if( generarDb == true )
		{
			// Table definitions are collected into one array in this order (config, idiomas,
			// accesos, familias, articulos, precios, menus, menu group names) and handed to
			// AsyncCreateDbFromJson.
			JSONArray jsonArrayTablas = new JSONArray();
			jsonArrayTablas.put( prepareDbToJson.prepareJsonDb_config() );
			jsonArrayTablas.put( prepareDbToJson.prepareJsonDb_idiomas() );
			jsonArrayTablas.put( prepareDbToJson.prepareJsonDb_accesos() );
			jsonArrayTablas.put( prepareDbToJson.prepareJsonDb_familias() );
			jsonArrayTablas.put( prepareDbToJson.prepareJsonDb_articulos() );
			jsonArrayTablas.put( prepareDbToJson.prepareJsonDb_precios() );
			jsonArrayTablas.put( prepareDbToJson.prepareJsonDb_menus() );
			jsonArrayTablas.put(prepareDbToJson.prepareJsonDb_menus_grupos_nombre());
			
			// Opens its own database handle with the application context instead of reusing
			// vMenu.db.
			DBvMenu clsDBvMenu = new DBvMenu(vMenu.mi_activity.getApplicationContext());
			SQLiteDatabase db1 = clsDBvMenu.getDataBase();
			
			asyncTaskCreateDB.initialice(delegate,
					db1,
					jsonArrayTablas,
					vMenu.mi_activity,
					false,
					Globals.db_version,
					Globals.db_version_grabar);
			asyncTaskCreateDB.execute();
		}
	}
	
	private void IniciarVMenuAccesos()
	{
		// startActivity returns at once, so this progress dialog is dismissed straight away and
		// appears only briefly.
		final ProgressDialog pd = ProgressDialog.show(this, "arrancando", "Espere");
		Log.e(TAG, "Arrancando desde accesos");
		Intent i = new Intent(vMenu.context, pantalla_VirtuaMenuAccesos.class);
		startActivity(i);
		pd.dismiss();
	}

	private void sendCmdToServer(String cmd)
	{
		// Only records the command in a static field of Funciones; no request is made here.
		Funciones.data_Cmd = cmd;
	}
	
	private void sincronizarVirtuaMenuData()
	{
		Log.d(TAG, "  sincronizarVirtuaMenuData   Version Server Version= : "
				+ String.valueOf(Globals.lngServerVersionData));

		Log.d(TAG, " sincronizarVirtuaMenuData    Version local DEtectada Version= : "
				+ String.valueOf(Globals.lngLocalVersionData));
			
		// sincronizando stays false when building the request throws a JSONException, because it
		// is set to true only after put_Data_to_send succeeds and just before the request is sent.
		Funciones.sincronizando= false;
		Log.e(TAG, "sincronizarVirtuaMenuData "+":INICIO:");
		
		JSONObject Datos = new JSONObject();
		try
		{
			// "funcion" is set before put_Data_to_send, so the returned object is the one sent;
			// the reply returns to processFinish as a geturl result whose funcion is "sincro".
			Datos.put("funcion", "sincro");
			Datos = Funciones.put_Data_to_send( Datos );
			Funciones.sincronizando = true;
			sendAsyncUrlData( Datos , "sincro");
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		Log.e(TAG, "json enviado al tpv:"+Datos.toString());
		Log.e(TAG, "sincronizarVirtuaMenuData "+":FIN:");
	}

	private void startingVirtuaMenu()
	{
		// An empty world string means this device is not linked yet, so the code entry panel is
		// shown; a link reply in processFinish fills worldstring.
		if(!Globals.worldstring.equals("") )
		{
			show_registercode(false);
		}
		else
		{
			show_registercode(true);
		}
	}
	
	private void login_vmenu()
	{
		Log.e(TAG, "login_vmenu");
		JSONObject Datos = new JSONObject();
		try
		{
			// Sends a login request; its reply goes through processFinish to processJSON, where a
			// non-ok status clears worldstring and saves it.
			Datos.put("funcion", "login");
			Datos = Funciones.put_Data_to_send(Datos);
			sendAsyncUrlData(Datos,"login");
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		Log.e(TAG, "json enviado al tpv:"+Datos.toString());
	}
	
	private void link_vmenu(String link_code)
	{
		Log.e(TAG, "link_vmenu");
		JSONObject Datos = new JSONObject();
		try
		{
			// put_Data_to_send runs first here, so the three keys added afterwards override any
			// keys of the same name it may have set.
			Datos = Funciones.put_Data_to_send(Datos);
			Datos.put("funcion", "link");
			Datos.put("link_code", link_code);
			Datos.put("lineas_enviadas","0");

			sendAsyncUrlData(Datos,"link");
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		Log.e(TAG, "json enviado al tpv:"+Datos.toString());
	}
	
	protected void processJSON_GCM(String serviceJsonString)
	{
		JSONObject jsonDataReceived;
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(vMenu.mi_activity);

		try
		{
			jsonDataReceived = new JSONObject(serviceJsonString);

			// GCM payloads use the key "function", unlike server replies, which use "funcion"; a
			// payload without it throws a JSONException that is only printed.
			String functionReceived = jsonDataReceived.getString("function");

			// Both register and unregister show the code entry panel; any other function value
			// leaves the screen unchanged.
			if ("register".equals(functionReceived))
			{
				show_registercode(true);
			}
			
			if ("unregister".equals(functionReceived))
			{
				show_registercode(true);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Works like processJSON, except that when the server version is not newer it does nothing
	 * instead of opening the accesses screen.
	 */
	protected void aprocessJSON(String serviceJsonString)
	{
		JSONObject jsonDataReceived;
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(vMenu.mi_activity);

		try {
			jsonDataReceived = new JSONObject(serviceJsonString);

			Log.d(TAG, "Generado jsonDataReceived: "+ String.valueOf(jsonDataReceived.length()));
			Log.d(TAG, "Generado jsonDataReceived: " + serviceJsonString);

			String functionReceived = jsonDataReceived.getString("funcion");
			String functionStatus = jsonDataReceived.getString("status");

			Log.d(TAG, "Generado functionReceived: " + functionReceived);

			if ("login".equals(functionReceived)) 
			{
				if ("ok".equals(functionStatus)) 
				{
					Funciones.JoinSrv = true;
				}
				else 
				{
					Globals.worldstring = "";
					Funciones.JoinSrv = false;
					Globals.save_Preferences(sharedPrefs);
				}
			}

			if ("ok".equals(functionStatus)) 
			{
				Log.d(TAG,"login ok sincronizarVirtuaMenuData= : "+ Globals.worldstring);
				lly_code.setVisibility(View.GONE);
				btn_inicio.setVisibility(View.VISIBLE);
				btn_Actualizar_db.setVisibility(View.VISIBLE);

				String serverVersionData = jsonDataReceived.getString("versiondata");

				if (serverVersionData.equals(""))
					serverVersionData = "0";

				Globals.lngServerVersionData = Long.valueOf(serverVersionData);
				if (Globals.lngServerVersionData > Globals.lngLocalVersionData) 
				{
					Log.d(TAG,"     Version Server Version= : "+ String.valueOf(Globals.lngServerVersionData));

					Log.d(TAG,"     Version local DEtectada Version= : "+ String.valueOf(Globals.lngLocalVersionData));

					sincronizarVirtuaMenuData();
				} 
			} 
			else 
			{
				lly_code.setVisibility(View.VISIBLE);
				btn_inicio.setVisibility(View.GONE);
				btn_Actualizar_db.setVisibility(View.GONE);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * true shows the code entry panel and hides the start and update buttons; false does the
	 * opposite.
	 */
	private void show_registercode(Boolean show)
	{
		if (show)
		{
			lly_code.setVisibility(View.VISIBLE);
			btn_inicio.setVisibility(View.GONE);
			btn_Actualizar_db.setVisibility(View.GONE);
		}
		else
		{
			Log.d(TAG,"login ok sincronizarVirtuaMenuData= : "+ Globals.worldstring);
			lly_code.setVisibility(View.GONE);
			btn_inicio.setVisibility(View.VISIBLE);
			btn_Actualizar_db.setVisibility(View.VISIBLE);
		}
	}

	public void sendAsyncUrlData( JSONObject Datos, String Funcion)
	{
		Log.e(TAG, "sendAsyncUrlData :"+Funcion);
		
		// A new task is made for each request because an AsyncTask runs only once; this local
		// variable hides the field of the same name.
		AsyncUrlGet asyncgetUrlData = new AsyncUrlGet();
		
		asyncgetUrlData.initialice(delegate,
				activity,
				Globals.server_Url+ Globals.server_GetData,
				Datos);
		// processName tags the task with the request type ("sincro", "login" or "link").
		asyncgetUrlData.processName = Funcion;
		asyncgetUrlData.execute();  

		Log.e(TAG, "sendAsyncUrlData :FIN:");
	}

	/**
	 * Expects a reply such as {"result":"ok","async":"geturl","data":"{...}"}; any result other
	 * than "ok" is only logged. "mountdb" marks the end of a data load and "geturl" carries a
	 * server reply in data.
	 */
	@Override
	public void processFinish(String output) 
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(vMenu.mi_activity);
		
		JSONObject jsonObject = null;
		Log.d(TAG, "Recibido processFinish= : "+ output);
		
    	try 
        {
			jsonObject = new JSONObject(output);
			if( jsonObject.getString("result").equals("ok")	)
			{
				String procesoAsync=jsonObject.getString("async");
				String data = jsonObject.getString("data");

				Log.d(TAG, "Result:OK Proceso= : "+ procesoAsync);
				
				if( procesoAsync.equals("mountdb") && jsonObject.getString("result").equals("ok")	)
				{
					// Copies the server version recorded by the last sincro reply as the local one
					// and saves it; e.g. a sincro reply with versiondata 7 ends here with local
					// version 7 stored, after which the demo button skips the sync.
					Globals.lngLocalVersionData = Globals.lngServerVersionData;
					Log.d(TAG, "Recibido lngLocalVersionData-->>= : "+ String.valueOf(Globals.lngLocalVersionData));
					
					Globals.save_Preferences(sharedPrefs);
					IniciarVMenuAccesos();
				}
				
				if( procesoAsync.equals("geturl") )
				{
					JSONObject Json_Data_Respuesta = new JSONObject (data);
					String function =	Json_Data_Respuesta.getString("funcion");
					if( function.equals("link"))
					{
						String functionStatus = Json_Data_Respuesta.getString("status");
						if ("ok".equals(functionStatus))
						{
							// On a successful link the world string is saved and then reloaded
							// from the preferences, so Globals and the stored settings agree
							// before processJSON runs.
							Globals.worldstring = Json_Data_Respuesta.getString("worldstring");
							Globals.save_Preferences(sharedPrefs);
							Log.d(TAG,"cargar_preferencias Worlf= : "+ Globals.worldstring);
							
							Globals.load_Preferences(sharedPrefs);
							Log.d(TAG,"cargar_preferencias Worlf= : "+ Globals.worldstring);
						}
					}
					if( function.equals("sincro"))
					{
						Log.d(TAG, "Preproceso SINCRO->");
						try 
						{
							Log.d(TAG, "Preproceso TRY->");
							String serverVersionData = Json_Data_Respuesta.getString("versiondata");
							
							if( serverVersionData.equals("")) 
								serverVersionData = "0"; 

							Globals.lngServerVersionData = Long.valueOf(serverVersionData);
							// The version comparison only decides what is logged; the mount below
							// starts whether or not the server version is newer.
							if( Globals.lngServerVersionData > Globals.lngLocalVersionData)
							{
								Log.d(TAG, "     Version Server Version= : "+ String.valueOf(Globals.lngServerVersionData));
								Log.d(TAG, "     Version local DEtectada Version= : "+ String.valueOf(Globals.lngLocalVersionData));
								Log.d(TAG, "------- SE NECESITA ACTUALIZAR ------ ");
							}
							else
							{
								Log.d(TAG, "XXXXX NO SE NECESITA ACTUALIZAR XXXX ");
							}

							AsyncMountDb asyncMountDb = new AsyncMountDb();
							
							// The outer data string is parsed again, and its own "data" key must
							// hold a JSON array string with the table contents for AsyncMountDb;
							// when it completes, its result returns to processFinish as "mountdb".
							JSONObject jsonObjectdata = new JSONObject(
									jsonObject.getString("data"));
							
							Log.d(TAG, "PRE jsonArrayData->");
							JSONArray jsonArrayData = new JSONArray(jsonObjectdata.getString("data"));

							Log.d(TAG, "jsonArrayData cantidad->" + jsonArrayData.length());
							asyncMountDb.initialice(delegate,
									vMenu.db,
									jsonArrayData,
									activity);
							// useCharsetISO is switched off before execute so the mount task reads
							// this data without the ISO option.
							asyncMountDb.useCharsetISO = false;
							asyncMountDb.execute();
							Log.d(TAG, "Preproceso OK->");
							
							} 
							catch (Exception e) 
							{
								Log.d(TAG, "Error al Procesar el json");
								e.printStackTrace();
							}
						}
					else
					{
						Log.d(TAG, "Preproceso processJSON final");
						processJSON(jsonObject.getString("data"));
					}
				}
			}
			
		}
        catch (JSONException e)
        {
			e.printStackTrace();
        }
		Log.d(TAG, "REcibido processFinish= : "+ output);
	}
	
	/**
	 * Required by AsyncResponse; progress and text callbacks are ignored by this screen.
	 */
	@Override
	public void processUpdate(int output)
	{
	}
	
	@Override
	public void processStringCallBack(String stringText)
	{
	}

	protected void processJSON(String serviceJsonString)
	{
		JSONObject jsonDataReceived;
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(vMenu.mi_activity);

		try {
			jsonDataReceived = new JSONObject(serviceJsonString);

			Log.d(TAG, "Generado processJSON->>A>>>>>>final: "+ String.valueOf(jsonDataReceived.length()));
			Log.d(TAG, "Generado jsonDataReceived: " + serviceJsonString);

			// Both "funcion" and "status" are required; a missing key throws a JSONException and
			// the screen is left as it was.
			String functionReceived = jsonDataReceived.getString("funcion");
			String functionStatus = jsonDataReceived.getString("status");

			Log.d(TAG, "Generado functionReceived: " + functionReceived);

			if ("login".equals(functionReceived)) 
			{
				if ("ok".equals(functionStatus)) 
				{
					Funciones.JoinSrv = true;
				}
				else 
				{
					Globals.worldstring = "";
					Funciones.JoinSrv = false;
					Globals.save_Preferences(sharedPrefs);
				}
			}

			// Any ok reply shows the start and update buttons. An empty versiondata counts as "0";
			// e.g. server "5" against local 3 starts a sync, while "" against local 0 is not newer
			// and opens the accesses screen.
			if ("ok".equals(functionStatus)) 
			{
				Log.d(TAG,"login ok sincronizarVirtuaMenuData= : "+ Globals.worldstring);
				lly_code.setVisibility(View.GONE);
				btn_inicio.setVisibility(View.VISIBLE);
				btn_Actualizar_db.setVisibility(View.VISIBLE);

				String serverVersionData = jsonDataReceived.getString("versiondata");

				if (serverVersionData.equals(""))
					serverVersionData = "0";

				Globals.lngServerVersionData = Long.valueOf(serverVersionData);
				if (Globals.lngServerVersionData > Globals.lngLocalVersionData) 
				{
					Log.d(TAG,"     Version Server Version= : "+ String.valueOf(Globals.lngServerVersionData));

					Log.d(TAG,"     Version local DEtectada Version= : "+ String.valueOf(Globals.lngLocalVersionData));

					Log.d(TAG, "------- SE NECESITA ACTUALIZAR ------ ");
					sincronizarVirtuaMenuData();
				} 
				else 
				{
					Log.d(TAG, "XXXXX NO SE NECESITA ACTUALIZAR XXXX ");
					IniciarVMenuAccesos();
				}
			} 
			else 
			{
				lly_code.setVisibility(View.VISIBLE);
				btn_inicio.setVisibility(View.GONE);
				btn_Actualizar_db.setVisibility(View.GONE);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Check the device to make sure it has the Google Play Services APK. If it
	 * doesn't, display a dialog that allows users to download the APK from the
	 * Google Play Store or enable it in the device's system settings.
	 */
	private boolean checkPlayServices()
	{
		// Returns true only for ConnectionResult.SUCCESS; a recoverable error shows the Play
		// Services dialog and returns false, and any other error finishes the activity and returns
		// false.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) 
		{
		if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) 
		{
			GooglePlayServicesUtil.getErrorDialog(resultCode, this,PLAY_SERVICES_RESOLUTION_REQUEST).show();
		} 
		else 
		{
			Log.i(TAG, "This device is not supported.");
			finish();
		}
			return false;
		}
		return true;
	}

    private void storeRegistrationId(Context context, String regId)
    {
        SharedPreferences prefs = getGcmPreferences(context);
        // The current versionCode is stored next to the id so that getRegistrationId can tell when
        // the app has changed since registration.
        int appVersion = getAppVersion(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes synchronously; this is acceptable here because registerInBackground calls
        // it from a background thread.
        editor.commit();
    }
    
    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the registration has failed.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    private String getRegistrationId(Context context)
    {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty())
        {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion)
        {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }
	
    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    private void registerInBackground()
    {
        new AsyncTask<Void, Void, String>()
        {
        	// Hacer la registracion en background
            @Override
            protected String doInBackground(Void... params)
            {
                String msg = "";
                try
                {
                	// gcm may still be null if this runs without the setup in onCreate, so it is
                	// created here from the application context.
                	if (gcm == null)
                	{
                        gcm = GoogleCloudMessaging.getInstance(activity.getApplicationContext());
                    }
                	// register blocks on the network, which is why it runs in doInBackground;
                	// Globals.regid changes only on success, and on IOException the message is
                	// built but onPostExecute ignores it.
                	Globals.regid = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + Globals.regid;
                    // Persiste el token en las preferencias del APP
                    // para que se pueda recuperar en las demas activities
                    storeRegistrationId(activity.getApplicationContext(), Globals.regid);
                }
                catch (IOException ex)
                {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }
            
            @Override
            protected void onPostExecute(String msg)
            {
            }
        }.execute(null, null, null);
    }
    
    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context)
    {
        try
        {
            // NameNotFoundException is not expected for the app's own package name, so it is
            // rethrown unchecked instead of returning a default versionCode.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    
    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGcmPreferences(Context context)
    {
        // The registration id lives in a preference file named after this class's simple name,
        // apart from the default preferences used by Globals; renaming the class would point to a
        // new, empty file and force re-registration.
        return getSharedPreferences(MainActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }
    
    private void sendRegistrationIdToBackend()
    {
    }
}
