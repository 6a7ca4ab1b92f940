/*
 * Each test drives the app through the setup inherited from PruebaBase and then checks visible
 * effects. Push messages go out as broadcasts carrying a "json" or "cmd" extra, and the test
 * checks MainActivity's panels and Funciones.data_Cmd. DatabaseUtils.importDatabase is checked
 * with a real temporary file, and AlertUtils through Robolectric's records of the last toast and
 * the last dialog. The two push tests call enlazado before arrancar, so the app starts already
 * linked.
 */
package com.bralato.virtuamenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import Utils.AlertUtils;
import Utils.DatabaseUtils;

import functions.Funciones;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Trabajos 12 (mensajes push), 14 (copiar un fichero de base de datos) y 15 (avisos). */
public class PushYUtilidadesTest extends PruebaBase
{
	/**
	 * Sends one broadcast, then lets the main looper run for 100 ms so the receiver has updated
	 * the views before the caller asserts.
	 */
	private static void push(String extra, String valor)
	{
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra(extra, valor));
		pintar();
	}

	@Test
	public void unPushDeRegistroMuestraElPanelYUnoDeComandoLoGuarda()
	{
		// Stores the "enlazado" link state and local data version 7 before start-up, so
		// MainActivity opens in linked mode.
		enlazado(7);
		MainActivity main = arrancar();
		push("json", "{\"data\":\"register\"}");
		assertEquals(View.GONE, main.findViewById(R.id.lly_code).getVisibility());
		// An "unregister" function push has to bring back the code panel and hide btn_inicio, the
		// opposite of the state checked just above.
		push("json", "{\"function\":\"unregister\"}");
		assertEquals(View.VISIBLE, main.findViewById(R.id.lly_code).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btn_inicio).getVisibility());
		// PruebaBase resets data_Cmd to "" before each test, so only this push can make the
		// assertion pass.
		push("cmd", "recargar");
		assertEquals("recargar", Funciones.data_Cmd);
	}

	@Test
	public void unInicioCerradoYaNoRecibeLosPush()
	{
		enlazado(7);
		ActivityController<MainActivity> inicio = arrancarControlada();
		// Takes the activity through pause, stop and destroy. The unchanged GONE panel afterwards
		// shows that the receiver left with the activity.
		inicio.pause().stop().destroy();
		push("json", "{\"function\":\"unregister\"}");
		assertEquals(View.GONE, inicio.get().findViewById(R.id.lly_code).getVisibility());
	}

	@Test
	public void importDatabaseCopiaElFicheroOFallaSinOrigen() throws Exception
	{
		File origen = File.createTempFile("origen", ".db");
		// The destination sits next to the source in the temp folder, so both can be removed
		// below.
		File destino = new File(origen.getPath() + ".copia");
		Files.write(origen.toPath(), new byte[] {1, 2, 3, 4, 5});
		assertTrue(DatabaseUtils.importDatabase(origen.getPath(), destino.getPath()));
		assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, Files.readAllBytes(destino.toPath()));
		// Deleting both files sets up the failing case: with no source, importDatabase must return
		// false and create no destination.
		origen.delete();
		destino.delete();
		assertFalse(DatabaseUtils.importDatabase(origen.getPath(), destino.getPath()));
		assertFalse(destino.exists());
	}

	@Test
	public void losAvisosAbrenLoQueDeben()
	{
		MainActivity main = arrancar();
		AlertUtils.PopToast("Hola", Toast.LENGTH_SHORT, main);
		// The text is read from the MensajeToast view, so PopToast must build the toast from its
		// own layout.
		assertEquals("Hola", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.MensajeToast)).getText().toString());

		AlertUtils.PopUpOK(main, "Titulo", "Mensaje");
		AlertDialog aviso = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(aviso.isShowing());
		assertEquals("Titulo", shadowOf(aviso).getTitle().toString());
		assertEquals("Mensaje", shadowOf(aviso).getMessage().toString());
		assertEquals("OK", aviso.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// With two items, the adapter count of 2 and "dos" at index 1 show that the list keeps its
		// order.
		AlertUtils.PopUpList(main.getResources(), main, "Elige", new CharSequence[] {"uno", "dos"});
		AlertDialog lista = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(lista.isShowing());
		assertEquals(2, lista.getListView().getAdapter().getCount());
		assertEquals("dos", lista.getListView().getAdapter().getItem(1).toString());
	}
}
