/*
 * Robolectric tests that press MainActivity's link, update and demo buttons against the local menu
 * server. They then check saved preferences, table contents and how many requests the server
 * counted. esperar waits for a condition, while llega with an always-false condition only lets
 * time pass for background work.
 */
package com.bralato.virtuamenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import asyncProcess.AsyncResponse;
import asyncProcess.AsyncUrlGet;

import com.bralato.Globals;

import controles.vMenu;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Trabajos 2 (enlazar el dispositivo) y 3 (sincronizar el menu) contra el stand-in del servidor. */
public class EnlaceYSincroTest extends PruebaBase
{
	/**
	 * Types the code and clicks Enlazar, the same path a user takes.
	 */
	private static void enlazar(MainActivity main, String codigo)
	{
		((EditText) main.findViewById(R.id.txt_codigo)).setText(codigo);
		main.findViewById(R.id.btn_enlazar).performClick();
	}

	/**
	 * Missing keys read as "", so an empty result means nothing was stored.
	 */
	private static String preferencia(String clave)
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(clave, "");
	}

	@Test
	public void unCodigoConocidoGuardaElEnlaceYMontaElMenu()
	{
		MainActivity main = arrancar();
		// A known code stores a 36-character worldstring in both Globals and preferences, records
		// data version 7 and mounts 16 articles before the accesses screen starts.
		enlazar(main, "PLAZA-2026");
		esperar(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(Globals.worldstring, preferencia("worldstring"));
		assertEquals(36, Globals.worldstring.length());
		assertEquals("7", preferencia("lngLocalVersionData"));
		assertEquals(16, contar("articulos"));
		siguiente(main, pantalla_VirtuaMenuAccesos.class);
	}

	@Test
	public void unCodigoVacioNoEnviaNadaYUnoDesconocidoDejaElPanel()
	{
		MainActivity main = arrancar();
		enlazar(main, "");
		// An empty code must not reach the server, even after a short pause.
		llega(() -> false, 300);
		assertEquals(0, servidor.peticiones);

		enlazar(main, "NO-EXISTE");
		esperar(() -> servidor.peticiones == 1);
		llega(() -> false, 500);
		assertEquals(View.VISIBLE, main.findViewById(R.id.lly_code).getVisibility());
		assertEquals("", preferencia("worldstring"));
		assertNull(shadowOf(main).peekNextStartedActivity());
	}

	@Test
	public void actualizarMontaLasFilasYUnaSegundaVezLasReemplaza()
	{
		enlazado(0);
		MainActivity main = arrancar();
		pulsarHastaAccesos(main, R.id.btn_Actualizar_db);
		assertEquals("7", preferencia("lngLocalVersionData"));
		assertEquals("Français", valor("SELECT nombre_nativo FROM idiomas WHERE id_idioma=3"));
		assertEquals("Cócteles", valor("SELECT nombre1 FROM familias WHERE id_familia=22"));
		assertEquals("<b>Croquetas</b> de jamón ibérico, hechas cada mañana.", valor("SELECT html1 FROM articulos WHERE id_articulo=101"));

		// A second update must not double the rows: AsyncMountDb empties each table before its
		// first row, so the counts stay at 16, 24 and 1.
		pulsarHastaAccesos(main, R.id.btn_Actualizar_db);
		assertEquals(16, contar("articulos"));
		assertEquals(24, contar("precios"));
		assertEquals(1, contar("config"));
	}

	@Test
	public void demoSincronizaEnUnaInstalacionNuevaYDespuesAbreElMenu()
	{
		MainActivity main = arrancar();
		pulsarHastaAccesos(main, R.id.btn_demo);
		assertEquals(3, contar("accesos"));
		assertEquals(1, servidor.peticiones);

		// Once data exists, demo opens the menu without another request.
		pulsarHastaAccesos(main, R.id.btn_demo);
		assertEquals(1, servidor.peticiones);
	}

	@Test
	public void unaVersionDelServidorQueNoEsMasNuevaAbreLosAccesosSinSincronizar()
	{
		enlazado(7);
		MainActivity main = arrancar();
		enlazar(main, "PLAZA-2026");
		esperar(() -> shadowOf(main).peekNextStartedActivity() != null);
		// Only the link request is made and no article rows are mounted, since the server's
		// version is not newer.
		assertEquals(1, servidor.peticiones);
		assertEquals(0, contar("articulos"));
	}

	@Test
	public void revisarDBReconstruyeSoloSiLaVersionCambiaOSiNoSeGraba()
	{
		arrancar();
		// With an unchanged version, a restart must not rebuild, so the dropped table stays
		// missing.
		vMenu.db.execSQL("DROP TABLE accesos");
		arrancar();
		assertEquals(0, contar("sqlite_master WHERE name='accesos'"));

		// A version other than 10 triggers a rebuild that recreates the table.
		vMenu.db.setVersion(3);
		arrancar();
		esperar(() -> contar("sqlite_master WHERE name='accesos'") == 1);

		vMenu.db.execSQL("DROP TABLE accesos");
		// With db_version_grabar off, the rebuild happens even at version 10; finally restores the
		// global so later tests see the default.
		Globals.db_version_grabar = false;
		try
		{
			vMenu.db.setVersion(10);
			arrancar();
			esperar(() -> contar("sqlite_master WHERE name='accesos'") == 1);
		}
		finally
		{
			Globals.db_version_grabar = true;
		}
	}

	@Test
	public void sinRedOConErrorHttpElResultadoNoEsOk() throws Exception
	{
		MainActivity main = arrancar();
		String[] salida = new String[2];
		AsyncResponse recoge = new AsyncResponse()
		{
			// The first output fills slot 0 and the second fills slot 1.
			public void processFinish(String output) { salida[salida[0] == null ? 0 : 1] = output; }
			public void processUpdate(int output) { }
			public void processStringCallBack(String output) { }
		};
		AsyncUrlGet conError = new AsyncUrlGet();
		conError.initialice(recoge, main, "http://127.0.0.1:" + servidor.getPuerto() + "/no-existe", new JSONObject());
		conError.execute();
		esperar(() -> salida[0] != null);
		// Clearing the active network makes HttpUtils.hayInternet false, so the second task fails
		// before connecting.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AsyncUrlGet sinRed = new AsyncUrlGet();
		sinRed.initialice(recoge, main, Globals.server_Url + Globals.server_GetData, new JSONObject());
		sinRed.execute();
		esperar(() -> salida[1] != null);
		assertNotEquals("ok", new JSONObject(salida[0]).getString("result"));
		assertNotEquals("ok", new JSONObject(salida[1]).getString("result"));
		// Neither call adds to the server's request counter.
		assertEquals(0, servidor.peticiones);
		assertTrue(new JSONObject(salida[1]).getString("data").contains("Sin conexion"));
	}
}
