/*
 * Startup checks: a fresh launch creates every table at schema version 10, saves a registration id
 * and shows the code panel, while a linked device hides the panel and shows Inicio and update.
 */
package com.bralato.virtuamenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import controles.vMenu;

import org.junit.Test;

public class InicioTest extends PruebaBase
{
	@Test
	public void arrancaCreaLasTablasYMuestraElPanelDeCodigo()
	{
		MainActivity main = arrancar();
		// Each SELECT would throw if its table were missing; closing frees the cursor.
		for (String tabla : new String[] {"config", "idiomas", "accesos", "familias", "articulos", "precios", "menus", "menus_grupos_nombre"})
			vMenu.db.rawQuery("SELECT * FROM " + tabla, null).close();
		assertEquals(10, vMenu.db.getVersion());
		assertFalse(main.getSharedPreferences("MainActivity", 0).getString(MainActivity.PROPERTY_REG_ID, "").isEmpty());
		assertEquals(View.VISIBLE, main.findViewById(R.id.lly_code).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btn_inicio).getVisibility());
	}

	@Test
	public void unDispositivoEnlazadoMuestraInicioYActualizar()
	{
		// Linked with data version 7, the start screen skips the code panel.
		enlazado(7);
		MainActivity main = arrancar();
		assertEquals(View.GONE, main.findViewById(R.id.lly_code).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_inicio).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_Actualizar_db).getVisibility());
	}
}
