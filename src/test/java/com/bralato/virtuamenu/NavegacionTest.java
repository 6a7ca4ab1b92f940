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

import controles.vMenu;

import functions.Funciones;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Trabajos 4 a 8 y 11: recorrer la carta montada desde el stand-in del servidor. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavegacionTest extends PruebaBase
{
	private static int color(View fila, int id)
	{
		return ((GradientDrawable) fila.findViewById(id).getBackground()).getColors()[0];
	}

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
		vMenu.db.execSQL("UPDATE accesos SET nombre1=? WHERE id_acceso=?", new Object[] {"Especialidades de la casa y platos del chef", 2});
		pantalla_VirtuaMenuAccesos accesos = pulsarHastaAccesos(main, R.id.btn_inicio);
		GridView rejilla = accesos.findViewById(R.id.ly_grid_contenedor);
		assertEquals("Restaurante La Plaza", ((TextView) accesos.findViewById(R.id.title)).getText().toString());
		assertEquals(3, rejilla.getChildCount());
		assertEquals("Comidas ", texto(rejilla.getChildAt(0), R.id.nombre));
		assertEquals(0xFFFFCC80, color(rejilla.getChildAt(0), R.id.lly_contenedor_articulo_margen));
		assertEquals(0xFF81D4FA, color(rejilla.getChildAt(1), R.id.lly_contenedor_articulo_margen));
		AutofitTextView largo = rejilla.getChildAt(1).findViewById(R.id.nombre);
		float maximo = 40 * accesos.getResources().getDisplayMetrics().scaledDensity;
		assertTrue(largo.getTextSize() < maximo);
		assertTrue(largo.getPaint().measureText(largo.getText().toString()) <= largo.getWidth() - largo.getPaddingLeft() - largo.getPaddingRight());
		assertEquals(maximo, ((AutofitTextView) rejilla.getChildAt(0).findViewById(R.id.nombre)).getTextSize(), 0.01);
	}

	@Test
	public void unAccesoMuestraSusFamiliasYLosArticulosDeHoyConLaTarifaPorDefecto()
	{
		pulsarHastaAccesos(arrancar(), R.id.btn_demo);
		String hoy = new SimpleDateFormat("E", Locale.US).format(Calendar.getInstance().getTime());
		vMenu.db.execSQL("UPDATE articulos SET show" + hoy + "=? WHERE id_articulo=?", new Object[] {0, 104});
		pantalla_VirtuaMenu menu = abrirAcceso(0);
		assertArrayEquals(new String[] {"Entrantes", "Carnes", "Pescados"}, nombres(lista(menu, R.id.Lly_Botonera_Carta_Familias)));
		ListView articulos = lista(menu, R.id.Lly_Botonera_Carta_Articulos);
		assertEquals(3, articulos.getAdapter().getCount());
		assertEquals("Croquetas caseras", texto(articulos.getChildAt(0), R.id.nombre));
		assertEquals(Funciones.Formato_Moneda(6.5), texto(articulos.getChildAt(0), R.id.precio));
		assertEquals("Comidas>ENTRANTES", ((TextView) menu.findViewById(R.id.txt_position)).getText().toString());
		menu.findViewById(R.id.lly_fondo).findViewById(R.id.btn_atras).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void unaFamiliaCambiaLosArticulosYMarcaSoloSuFila()
	{
		pantalla_VirtuaMenu menu = abrirAcceso(0);
		ListView familias = lista(menu, R.id.Lly_Botonera_Carta_Familias);
		familias.getChildAt(0).performClick();
		familias.getChildAt(1).performClick();
		pintar();
		assertArrayEquals(new String[] {"Chuletón de buey", "Cordero asado"}, nombres(lista(menu, R.id.Lly_Botonera_Carta_Articulos)));
		assertEquals(View.GONE, familias.getChildAt(0).findViewById(R.id.selected).getVisibility());
		assertEquals(View.VISIBLE, familias.getChildAt(1).findViewById(R.id.selected).getVisibility());
		assertEquals("Comidas>CARNES", ((TextView) menu.findViewById(R.id.txt_position)).getText().toString());
	}

	@Test
	public void unaFamiliaVaciaDejaLosArticulosQueHabia()
	{
		pantalla_VirtuaMenu menu = abrirAcceso(1);
		lista(menu, R.id.Lly_Botonera_Carta_Familias).getChildAt(2).performClick();
		pintar();
		assertArrayEquals(new String[] {"Agua mineral", "Limonada"}, nombres(lista(menu, R.id.Lly_Botonera_Carta_Articulos)));
		assertEquals("Bebidas>CÓCTELES", ((TextView) menu.findViewById(R.id.txt_position)).getText().toString());
	}

	@Test
	public void unMenuListaSusPlatosConCadaGrupoUnaVez()
	{
		pantalla_VirtuaMenu menu = abrirAcceso(2);
		LinearLayout platos = lista(menu, R.id.Lly_Botonera_Carta_Articulos).getChildAt(0).findViewById(R.id.lly_contenedor_articulos_menu);
		assertEquals(4, platos.getChildCount());
		String[] grupos = new String[4];
		for (int i = 0; i < 4; i++)
		{
			View grupo = platos.getChildAt(i).findViewById(R.id.nombre_grupo);
			grupos[i] = grupo.getVisibility() == View.VISIBLE ? ((TextView) grupo).getText().toString() : null;
		}
		assertArrayEquals(new String[] {"Primeros", null, "Segundos", null}, grupos);
		assertEquals("Pollo asado", texto(platos.getChildAt(3), R.id.nombre_aditivo));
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
		inicio.pause();
		accesos.onBackPressed();
		AlertDialog pregunta = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Deseas salir de VirtuaMenu", shadowOf(pregunta).getMessage().toString());
		pregunta.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		pintar();
		assertFalse(accesos.isFinishing());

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
		vMenu.id_Idioma = 3;
		pantalla_VirtuaMenu menu = abrirAcceso(0);
		ListView familias = lista(menu, R.id.Lly_Botonera_Carta_Familias);
		assertEquals("Entrées", texto(familias.getChildAt(0), R.id.nombre));
		assertEquals("Entrantes", texto(familias.getChildAt(0), R.id.nombre_ex));
		assertEquals("Pescados", texto(familias.getChildAt(2), R.id.nombre));
		assertEquals(View.GONE, familias.getChildAt(2).findViewById(R.id.nombre_ex).getVisibility());
		assertEquals(0xFFFFE0B2, color(familias.getChildAt(0), R.id.lly_contenedor_familia_margen));
		assertEquals(0xFFB3E5FC, color(familias.getChildAt(2), R.id.lly_contenedor_familia_margen));
		View patatas = lista(menu, R.id.Lly_Botonera_Carta_Articulos).getChildAt(1);
		assertEquals("Patatas bravas", texto(patatas, R.id.nombre));
		assertEquals("", texto(patatas, R.id.nombre_ex));
		assertEquals(0xFFFFFFFF, color(patatas, R.id.lly_contenedor_articulo_margen));
	}
}
