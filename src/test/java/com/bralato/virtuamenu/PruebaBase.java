package com.bralato.virtuamenu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralato.Globals;

import controles.vMenu;

import functions.Funciones;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import servidormenu.ServidorMenu;

/**
 * Lo comun de las pruebas: el stand-in del servidor de menus en un puerto libre, server_Url
 * apuntando a el, /sdcard como almacenamiento externo y el estado estatico de la app a cero.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase
{
	/** La carpeta donde la app guarda las imagenes descargadas. */
	protected static final String CACHE = "/sdcard/virtuapos/";
	protected ServidorMenu servidor;

	@Before
	public void prepararHost() throws Exception
	{
		servidor = new ServidorMenu(0, Paths.get("stubs/menu-server"));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("server_Url", "http://127.0.0.1:" + servidor.getPuerto()).commit();
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(CACHE).mkdirs();
		File[] cache = new File(CACHE).listFiles();
		for (int i = 0; cache != null && i < cache.length; i++)
			cache[i].delete();
		vMenu.id_Idioma = 1;
		Funciones.apagando = false;
		Funciones.data_Cmd = "";
	}

	@After
	public void pararHost()
	{
		servidor.parar();
	}

	/** Procesa el hilo principal hasta que se cumple la condicion (las tareas van en segundo plano). */
	protected static void esperar(BooleanSupplier condicion)
	{
		if (!llega(condicion, 20000))
			fail("no se cumplio a tiempo");
	}

	protected static boolean llega(BooleanSupplier condicion, long milisegundos)
	{
		long fin = System.currentTimeMillis() + milisegundos;
		while (true)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (condicion.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > fin)
				return false;
			try
			{
				Thread.sleep(20);
			}
			catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	/** Deja pasar un momento para que se procesen los mensajes y se repinte la pantalla. */
	protected static void pintar()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Arranca MainActivity y espera a que termine lo que lanza en segundo plano (tablas y registro). */
	protected static ActivityController<MainActivity> arrancarControlada()
	{
		ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
		esperar(() -> vMenu.db.getVersion() == Globals.db_version
				&& controlador.get().getSharedPreferences("MainActivity", 0).contains(MainActivity.PROPERTY_REG_ID));
		return controlador;
	}

	protected static MainActivity arrancar()
	{
		return arrancarControlada().get();
	}

	/** Abre, como lo haria el sistema, la siguiente actividad que ha pedido esta. */
	protected static <T extends Activity> ActivityController<T> siguienteControlada(Activity desde, Class<T> clase)
	{
		Intent intent = shadowOf(desde).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(clase.getName()))
			fail("no se abrio " + clase.getSimpleName() + ": " + intent);
		return Robolectric.buildActivity(clase, intent).setup();
	}

	protected static <T extends Activity> T siguiente(Activity desde, Class<T> clase)
	{
		return siguienteControlada(desde, clase).get();
	}

	protected static void enlazado(long versionLocal)
	{
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("worldstring", "enlazado").putString("lngLocalVersionData", String.valueOf(versionLocal)).commit();
	}

	protected static int contar(String tabla)
	{
		Cursor c = vMenu.db.rawQuery("SELECT * FROM " + tabla, null);
		int filas = c.getCount();
		c.close();
		return filas;
	}

	protected static String valor(String sql)
	{
		Cursor c = vMenu.db.rawQuery(sql, null);
		c.moveToFirst();
		String dato = c.getString(0);
		c.close();
		return dato;
	}

	/** Pulsa un boton y espera a que la app abra la pantalla de accesos. */
	protected static pantalla_VirtuaMenuAccesos pulsarHastaAccesos(Activity main, int boton)
	{
		main.findViewById(boton).performClick();
		esperar(() -> shadowOf(main).peekNextStartedActivity() != null);
		return siguiente(main, pantalla_VirtuaMenuAccesos.class);
	}

	/** Arranca, sincroniza con Demo y abre el acceso de esa posicion de la rejilla. */
	protected static pantalla_VirtuaMenu abrirAcceso(int posicion)
	{
		pantalla_VirtuaMenuAccesos accesos = pulsarHastaAccesos(arrancar(), R.id.btn_demo);
		((GridView) accesos.findViewById(R.id.ly_grid_contenedor)).getChildAt(posicion).performClick();
		return siguiente(accesos, pantalla_VirtuaMenu.class);
	}

	protected static ListView lista(Activity pantalla, int botonera)
	{
		return (ListView) pantalla.findViewById(botonera).findViewById(R.id.ly_list_contenedor);
	}

	protected static String texto(View fila, int id)
	{
		return ((TextView) fila.findViewById(id)).getText().toString();
	}

	protected static void borrar(String ruta)
	{
		new File(ruta).delete();
	}
}
