/*
 * Robolectric tests, with native graphics so text is really measured and backgrounds really drawn,
 * that walk the mounted menu. They cover the accesses grid, the family and article lists, paging,
 * set menus, the detail screen, the exit dialog and names per language. Most first sync the demo
 * data, then alter rows by SQL so that the next screen to load them shows the case under test.
 */
package com.bralato.virtuamenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import autotextview.AutofitTextView;

import controles.Botonera_Carta_Accesos;
import controles.Botonera_Carta_Articulos;
import controles.Botonera_Carta_Familias;
import controles.vMenu;

import functions.Funciones;
import functions.colorFunctions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Trabajos 4 a 8 y 11: recorrer la carta montada desde el stand-in del servidor. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavegacionTest extends PruebaBase
{
	/**
	 * Returns the first gradient colour of the view's background; throws ClassCastException if
	 * that background is not a GradientDrawable.
	 */
	private static int color(View fila, int id)
	{
		return ((GradientDrawable) fila.findViewById(id).getBackground()).getColors()[0];
	}

	/**
	 * Reads the nombre text of each laid-out child, so it sees only rows on screen, not every item
	 * in the adapter.
	 */
	private static String[] nombres(ListView lista)
	{
		String[] nombres = new String[lista.getChildCount()];
		for (int i = 0; i < nombres.length; i++)
			nombres[i] = texto(lista.getChildAt(i), R.id.nombre);
		return nombres;
	}

	@Test
	public void inicioAbreLosAccesosConTituloNombresYColores()
	{
		MainActivity main = arrancar();
		pulsarHastaAccesos(main, R.id.btn_demo);
		// A long name on access 2 forces its AutofitTextView to shrink.
		vMenu.db.execSQL("UPDATE accesos SET nombre1=? WHERE id_acceso=?", new Object[] {"Especialidades de la casa y platos del chef", 2});
		// Inicio reopens the accesses so the changed row is read.
		pantalla_VirtuaMenuAccesos accesos = pulsarHastaAccesos(main, R.id.btn_inicio);
		GridView rejilla = accesos.findViewById(R.id.ly_grid_contenedor);
		assertEquals("Restaurante La Plaza", ((TextView) accesos.findViewById(R.id.title)).getText().toString());
		assertEquals(3, rejilla.getChildCount());
		// The shown text ends with a space, which the expected value keeps.
		assertEquals("Comidas ", texto(rejilla.getChildAt(0), R.id.nombre));
		// Each cell's border takes its own access colour, so the two cells differ.
		assertEquals(0xFFFFCC80, color(rejilla.getChildAt(0), R.id.lly_contenedor_articulo_margen));
		assertEquals(0xFF81D4FA, color(rejilla.getChildAt(1), R.id.lly_contenedor_articulo_margen));
		AutofitTextView largo = rejilla.getChildAt(1).findViewById(R.id.nombre);
		// maximo is 40 sp in pixels, e.g. 80 px at a scaledDensity of 2. The short name stays
		// exactly there, while the long one drops below it and fits the width inside the padding.
		float maximo = 40 * accesos.getResources().getDisplayMetrics().scaledDensity;
		assertTrue(largo.getTextSize() < maximo);
		assertTrue(largo.getPaint().measureText(largo.getText().toString()) <= largo.getWidth() - largo.getPaddingLeft() - largo.getPaddingRight());
		assertEquals(maximo, ((AutofitTextView) rejilla.getChildAt(0).findViewById(R.id.nombre)).getTextSize(), 0.01);
	}

	@Test
	public void laRejillaDeAccesosSeVaciaYSeOcultaYElFondoTranslucidoEsDeCadaCelda()
	{
		pantalla_VirtuaMenuAccesos accesos = pulsarHastaAccesos(arrancar(), R.id.btn_demo);
		GridView rejilla = accesos.findViewById(R.id.ly_grid_contenedor);
		// Empties the table and reloads, then reselecting language 0 redraws the grid with no
		// cells.
		vMenu.db.execSQL("DELETE FROM accesos");
		vMenu.Cargar_mis_Accesos();
		pantalla_VirtuaMenuAccesos.SeleccionarIdiomaPorPosicion("0");
		pintar();
		assertEquals(0, rejilla.getChildCount());
		// setVisibility(false) hides the grid with GONE, not INVISIBLE.
		new Botonera_Carta_Accesos(accesos, accesos, rejilla).setVisibility(false);
		assertEquals(View.GONE, rejilla.getVisibility());

		GradientDrawable forma = new GradientDrawable();
		forma.setColor(0xFFFFFFFF);
		LinearLayout una = new LinearLayout(RuntimeEnvironment.getApplication());
		LinearLayout otra = new LinearLayout(RuntimeEnvironment.getApplication());
		// Both backgrounds come from one constant state, so the check proves that tinting one does
		// not change the other.
		una.setBackground(forma.getConstantState().newDrawable());
		otra.setBackground(forma.getConstantState().newDrawable());
		// The translucent tint puts alpha 0x50 over the given RGB, so 0xFF0000 becomes 0x50FF0000.
		colorFunctions.Cambiar_Color_Shape_de_LinearLayout_traslucent(una, 0xFF0000);
		assertEquals(0x50FF0000, ((GradientDrawable) una.getBackground()).getColor().getDefaultColor());
		assertEquals(0xFFFFFFFF, ((GradientDrawable) otra.getBackground()).getColor().getDefaultColor());
	}

	@Test
	public void unAccesoMuestraSusFamiliasYLosArticulosDeHoyConLaTarifaPorDefecto()
	{
		pulsarHastaAccesos(arrancar(), R.id.btn_demo);
		// A US short day name such as "Mon", which picks today's column, e.g. showMon.
		String hoy = new SimpleDateFormat("E", Locale.US).format(Calendar.getInstance().getTime());
		// Hiding article 103 today leaves three in the list.
		vMenu.db.execSQL("UPDATE articulos SET show" + hoy + "=? WHERE id_articulo=?", new Object[] {0, 103});
		// A NULL price is shown as a formatted zero.
		vMenu.db.execSQL("UPDATE precios SET precio=NULL WHERE id_articulo=?", new Object[] {102});
		pantalla_VirtuaMenu menu = abrirAcceso(0);
		assertArrayEquals(new String[] {"Entrantes", "Carnes", "Pescados"}, nombres(lista(menu, R.id.Lly_Botonera_Carta_Familias)));
		ListView articulos = lista(menu, R.id.Lly_Botonera_Carta_Articulos);
		assertEquals(3, articulos.getAdapter().getCount());
		assertEquals("Croquetas caseras", texto(articulos.getChildAt(0), R.id.nombre));
		assertEquals(Funciones.Formato_Moneda(6.5), texto(articulos.getChildAt(0), R.id.precio));
		assertEquals(Funciones.Formato_Moneda(0), texto(articulos.getChildAt(1), R.id.precio));
		// The position line joins the access name and the upper-case family name with ">".
		assertEquals("Comidas>ENTRANTES", ((TextView) menu.findViewById(R.id.txt_position)).getText().toString());
		menu.findViewById(R.id.lly_fondo).findViewById(R.id.btn_atras).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void unaFamiliaCambiaLosArticulosYMarcaSoloSuFila()
	{
		pantalla_VirtuaMenu menu = abrirAcceso(0);
		ListView familias = lista(menu, R.id.Lly_Botonera_Carta_Familias);
		// Selecting a second family must clear the mark on the first, so only one row shows as
		// selected.
		familias.getChildAt(0).performClick();
		familias.getChildAt(1).performClick();
		pintar();
		assertArrayEquals(new String[] {"Chuletón de buey", "Cordero asado"}, nombres(lista(menu, R.id.Lly_Botonera_Carta_Articulos)));
		assertEquals(View.GONE, familias.getChildAt(0).findViewById(R.id.selected).getVisibility());
		assertEquals(View.VISIBLE, familias.getChildAt(1).findViewById(R.id.selected).getVisibility());
		assertEquals("Comidas>CARNES", ((TextView) menu.findViewById(R.id.txt_position)).getText().toString());
	}

	@Test
	public void unaFamiliaVaciaVaciaLaListaDeArticulos()
	{
		// Access 1's third family has no articles; selecting it must empty the list rather than
		// keep the previous one.
		pantalla_VirtuaMenu menu = abrirAcceso(1);
		lista(menu, R.id.Lly_Botonera_Carta_Familias).getChildAt(2).performClick();
		pintar();
		assertEquals(0, lista(menu, R.id.Lly_Botonera_Carta_Articulos).getChildCount());
		assertEquals("Bebidas>CÓCTELES", ((TextView) menu.findViewById(R.id.txt_position)).getText().toString());
	}

	@Test
	public void conTituloLasPaginasSeRellenanYCadaFilaLlevaASuElemento()
	{
		pulsarHastaAccesos(arrancar(), R.id.btn_demo);
		String hoy = new SimpleDateFormat("E", Locale.US).format(Calendar.getInstance().getTime());
		// Ensures article 103 is listed today whatever its data says, and that article 104 has
		// detail text.
		vMenu.db.execSQL("UPDATE articulos SET show" + hoy + "=? WHERE id_articulo=?", new Object[] {1, 103});
		vMenu.db.execSQL("UPDATE articulos SET html1=? WHERE id_articulo=?", new Object[] {"De bellota.", 104});
		pantalla_VirtuaMenu menu = abrirAcceso(0);
		// A second control built over the same layout, with a title row and three rows per page,
		// replaces what the screen drew.
		Botonera_Carta_Articulos articulos = new Botonera_Carta_Articulos(menu, menu, menu, (LinearLayout) menu.findViewById(R.id.Lly_Botonera_Carta_Articulos));
		articulos.setMostrarTitulo(true);
		articulos.setNum_filas_columnas(3);
		articulos.Cargar_Lista_Articulos(vMenu.misFamilias.get(0).misArticulos);
		// The next page holds one article padded with two blank rows to fill the three.
		menu.findViewById(R.id.Lly_Botonera_Carta_Articulos).findViewById(R.id.btn_adelante).performClick();
		pintar();
		ListView filas = lista(menu, R.id.Lly_Botonera_Carta_Articulos);
		assertArrayEquals(new String[] {"Jamón ibérico", "", ""}, nombres(filas));
		// The info icon on a paged row opens the detail of that row's article, not of the first in
		// the list.
		filas.getChildAt(0).findViewById(R.id.image_info).performClick();
		assertEquals("Jamón ibérico", ((TextView) siguiente(menu, pantalla_Detalle_Articulo.class).findViewById(R.id.txt_item_name)).getText().toString());

		Botonera_Carta_Familias familias = new Botonera_Carta_Familias(menu, menu, menu.getApplicationContext(), (LinearLayout) menu.findViewById(R.id.Lly_Botonera_Carta_Familias));
		familias.setMostrarTitulo(true);
		familias.setNum_filas_columnas(3);
		familias.Cargar_Lista_Familias(vMenu.misFamilias);
		View adelante = menu.findViewById(R.id.Lly_Botonera_Carta_Familias).findViewById(R.id.btn_adelante);
		// With three families and three rows per page, forward leaves the same three in view.
		adelante.performClick();
		pintar();
		assertArrayEquals(new String[] {"Entrantes", "Carnes", "Pescados"}, nombres(lista(menu, R.id.Lly_Botonera_Carta_Familias)));
		// With two rows per page, the next page holds Pescados and one blank row.
		familias.setNum_filas_columnas(2);
		adelante.performClick();
		pintar();
		assertArrayEquals(new String[] {"Pescados", ""}, nombres(lista(menu, R.id.Lly_Botonera_Carta_Familias)));
		// Selecting the paged row loads Pescados' single article, so the row maps to its family
		// and not to its screen position.
		lista(menu, R.id.Lly_Botonera_Carta_Familias).getChildAt(0).performClick();
		pintar();
		assertArrayEquals(new String[] {"Merluza en salsa verde"}, nombres(lista(menu, R.id.Lly_Botonera_Carta_Articulos)));
	}

	@Test
	public void unMenuListaSusPlatosConCadaGrupoUnaVez()
	{
		pulsarHastaAccesos(arrancar(), R.id.btn_demo);
		// Adds a group 1 line pointing at article 999 and moves article 311 into family 30. The
		// menu must still show four dishes, with a group name only on the first dish of each
		// group.
		vMenu.db.execSQL("INSERT INTO menus (id_menu, id_grupo, nombre1, id_articulo) VALUES (?, ?, ?, ?)", new Object[] {300, 1, "Primeros", 999});
		vMenu.db.execSQL("UPDATE articulos SET id_familia=? WHERE id_articulo=?", new Object[] {30, 311});
		pantalla_VirtuaMenu menu = abrirAcceso(2);
		ListView articulos = lista(menu, R.id.Lly_Botonera_Carta_Articulos);
		LinearLayout platos = articulos.getChildAt(0).findViewById(R.id.lly_contenedor_articulos_menu);
		assertEquals(4, platos.getChildCount());
		String[] grupos = new String[4];
		for (int i = 0; i < 4; i++)
		{
			View grupo = platos.getChildAt(i).findViewById(R.id.nombre_grupo);
			grupos[i] = grupo.getVisibility() == View.VISIBLE ? ((TextView) grupo).getText().toString() : null;
		}
		assertArrayEquals(new String[] {"Primeros", null, "Segundos", null}, grupos);
		assertEquals("Pollo asado", texto(platos.getChildAt(3), R.id.nombre_aditivo));
		// Passing the first row as convertView checks that a recycled row drops its previous
		// dishes.
		View flan = articulos.getAdapter().getView(1, articulos.getChildAt(0), articulos);
		assertEquals("Flan de huevo", texto(flan, R.id.nombre));
		assertEquals(0, ((LinearLayout) flan.findViewById(R.id.lly_contenedor_articulos_menu)).getChildCount());
	}

	@Test
	public void elIconoDeInfoAbreElDetalleYSalirLoCierra()
	{
		pantalla_VirtuaMenu menu = abrirAcceso(0);
		ListView articulos = lista(menu, R.id.Lly_Botonera_Carta_Articulos);
		assertEquals(View.GONE, articulos.getChildAt(1).findViewById(R.id.frame_info).getVisibility());
		articulos.getChildAt(0).findViewById(R.id.image_info).performClick();
		pantalla_Detalle_Articulo detalle = siguiente(menu, pantalla_Detalle_Articulo.class);
		assertEquals("Croquetas caseras", ((TextView) detalle.findViewById(R.id.txt_item_name)).getText().toString());
		// The description is shown as plain text, without the HTML tags stored in html1.
		assertEquals("Croquetas de jamón ibérico, hechas cada mañana.", ((TextView) detalle.findViewById(R.id.txtinfodata)).getText().toString().trim());
		assertTrue(((TextView) detalle.findViewById(R.id.footer_txt_total)).getText().toString().endsWith("6.5"));
		detalle.findViewById(R.id.btn_Salir).performClick();
		assertTrue(detalle.isFinishing());
	}

	@Test
	public void atrasEnLosAccesosPreguntaSiSalirYSiCierraTambienElInicio()
	{
		ActivityController<MainActivity> inicio = arrancarControlada();
		pantalla_VirtuaMenuAccesos accesos = pulsarHastaAccesos(inicio.get(), R.id.btn_demo);
		// Pausing the start screen first lets its later resume act on the exit answer.
		inicio.pause();
		accesos.onBackPressed();
		AlertDialog pregunta = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Deseas salir de VirtuaMenu", shadowOf(pregunta).getMessage().toString());
		pregunta.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		pintar();
		assertFalse(accesos.isFinishing());

		// Answering yes finishes the accesses screen, and the start screen finishes too once it
		// resumes.
		accesos.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pintar();
		assertTrue(accesos.isFinishing());
		inicio.resume();
		assertTrue(inicio.get().isFinishing());
	}

	@Test
	public void nombresPorIdiomaConVueltaAlPrimeroYColoresPorDefecto()
	{
		pulsarHastaAccesos(arrancar(), R.id.btn_demo);
		// Language 3 is set directly. Families with a French name show it, with the Spanish name
		// in nombre_ex, while Pescados has none and falls back to nombre1 with nombre_ex hidden.
		vMenu.id_Idioma = 3;
		pantalla_VirtuaMenu menu = abrirAcceso(0);
		ListView familias = lista(menu, R.id.Lly_Botonera_Carta_Familias);
		assertEquals("Entrées", texto(familias.getChildAt(0), R.id.nombre));
		assertEquals("Entrantes", texto(familias.getChildAt(0), R.id.nombre_ex));
		assertEquals("Pescados", texto(familias.getChildAt(2), R.id.nombre));
		assertEquals(View.GONE, familias.getChildAt(2).findViewById(R.id.nombre_ex).getVisibility());
		// Families and articles without their own colour take the default border colours.
		assertEquals(0xFFFFE0B2, color(familias.getChildAt(0), R.id.lly_contenedor_familia_margen));
		assertEquals(0xFFB3E5FC, color(familias.getChildAt(2), R.id.lly_contenedor_familia_margen));
		View patatas = lista(menu, R.id.Lly_Botonera_Carta_Articulos).getChildAt(1);
		assertEquals("Patatas bravas", texto(patatas, R.id.nombre));
		// Patatas bravas has no French name, so it keeps the Spanish one and leaves nombre_ex
		// empty.
		assertEquals("", texto(patatas, R.id.nombre_ex));
		assertEquals(0xFFFFFFFF, color(patatas, R.id.lly_contenedor_articulo_margen));
	}
}
