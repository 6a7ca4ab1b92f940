/*
 * Robolectric tests of article image downloads into CACHE, the language picker with its downloaded
 * flags, and showing an image file from the card. They check files on disk, whether views hold
 * bitmaps, view visibility and toast text, opening screens through the PruebaBase helpers and the
 * demo data.
 */
package com.bralato.virtuamenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import controles.vMenu;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Trabajos 9 (imagenes de articulos), 10 (idiomas) y 13 (mostrar imagen). */
public class ImagenesIdiomasTest extends PruebaBase
{
	/**
	 * True only when the ImageView's drawable is a BitmapDrawable, meaning a bitmap was set rather
	 * than no drawable or another type.
	 */
	private static boolean tieneImagen(View vista, int id)
	{
		return ((ImageView) vista.findViewById(id)).getDrawable() instanceof BitmapDrawable;
	}

	@Test
	public void laImagenDeUnArticuloSeDescargaSeMuestraYSeBorraAlTocarla()
	{
		pantalla_VirtuaMenu menu = abrirAcceso(0);
		// Waits until the cached file is as long as the server's source PNG, so the download is
		// complete before the row is drawn.
		esperar(() -> new File(CACHE + "img1.img").length() == new File("stubs/menu-server/img/1.png").length());
		lista(menu, R.id.Lly_Botonera_Carta_Familias).getChildAt(0).performClick();
		pintar();
		View croquetas = lista(menu, R.id.Lly_Botonera_Carta_Articulos).getChildAt(0);
		assertEquals(View.VISIBLE, croquetas.findViewById(R.id.frame_imagen).getVisibility());
		assertTrue(tieneImagen(croquetas, R.id.lbl_imagen));

		croquetas.findViewById(R.id.image_info).performClick();
		pantalla_Detalle_Articulo detalle = siguiente(menu, pantalla_Detalle_Articulo.class);
		assertEquals(View.VISIBLE, detalle.findViewById(R.id.frame_image).getVisibility());
		assertTrue(tieneImagen(detalle.getWindow().getDecorView(), R.id.lbl_imagen));

		// Tapping the image on the row deletes its cached file.
		croquetas.findViewById(R.id.lbl_imagen).performClick();
		assertFalse(new File(CACHE + "img1.img").exists());
	}

	@Test
	public void unaImagenQueElServidorNoTieneDaErrorDeDescarga()
	{
		abrirAcceso(0);
		// Opening the access also requests image 99, which the server lacks; the failure shows a
		// toast beginning "Download error" and leaves no partial file.
		esperar(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error"));
		assertFalse(new File(CACHE + "img99.img").exists());
	}

	@Test
	public void elIdiomaElegidoRehaceAccesosYMenuConSuBandera()
	{
		MainActivity main = arrancar();
		main.findViewById(R.id.btn_demo).performClick();
		esperar(() -> shadowOf(main).peekNextStartedActivity() != null);
		// The controllers are kept so both screens can later be paused and resumed to reload their
		// texts in the chosen language.
		ActivityController<pantalla_VirtuaMenuAccesos> accesos = siguienteControlada(main, pantalla_VirtuaMenuAccesos.class);
		((GridView) accesos.get().findViewById(R.id.ly_grid_contenedor)).getChildAt(0).performClick();
		ActivityController<pantalla_VirtuaMenu> menu = siguienteControlada(accesos.get(), pantalla_VirtuaMenu.class);
		pantalla_Seleccion_Idioma idiomas = elegirIdioma(menu.get());
		assertEquals("Français", ((Button) idiomas.findViewById(R.id.btn_idioma_3)).getText().toString());
		// The data has three languages, so the fourth button is hidden.
		assertEquals(View.GONE, idiomas.findViewById(R.id.btn_idioma_4).getVisibility());
		// Each language's flag is downloaded into CACHE under its code; the short pause afterwards
		// lets pending downloads end.
		esperar(() -> new File(CACHE + "lngspa.png").exists() && new File(CACHE + "lngeng.png").exists() && new File(CACHE + "lngfra.png").exists());
		llega(() -> false, 300);

		idiomas = elegirIdioma(accesos.get());
		// The flag bitmap becomes the button's background.
		assertTrue(idiomas.findViewById(R.id.btn_idioma_2).getBackground() instanceof BitmapDrawable);
		idiomas.findViewById(R.id.btn_idioma_2).performClick();
		assertTrue(idiomas.isFinishing());
		accesos.pause().resume();
		pintar();
		View comidas = ((GridView) accesos.get().findViewById(R.id.ly_grid_contenedor)).getChildAt(0);
		// After resume, names switch to English with the Spanish name kept in nombre_ex, in both
		// the grid and the families list.
		assertEquals("Food ", texto(comidas, R.id.nombre));
		assertEquals("Comidas", texto(comidas, R.id.nombre_ex));
		menu.pause().resume();
		pintar();
		View entrantes = lista(menu.get(), R.id.Lly_Botonera_Carta_Familias).getChildAt(0);
		assertEquals("Starters", texto(entrantes, R.id.nombre));
		assertEquals("Entrantes", texto(entrantes, R.id.nombre_ex));
	}

	@Test
	public void conSeisIdiomasSeLlenanLosCincoBotones()
	{
		MainActivity main = arrancar();
		pulsarHastaAccesos(main, R.id.btn_demo);
		// Adds languages 4 to 6 for six in all; the picker has five buttons, so the fifth shows
		// "Idioma 5" and stays visible.
		for (int id = 4; id <= 6; id++)
			vMenu.db.execSQL("INSERT INTO idiomas (id_idioma, nombre, nombre_nativo, code6391, code6392) VALUES (?, ?, ?, ?, ?)",
					new Object[] {id, "Idioma " + id, "Idioma " + id, "i" + id, "id" + id});
		pantalla_Seleccion_Idioma idiomas = elegirIdioma(pulsarHastaAccesos(main, R.id.btn_inicio));
		assertEquals("Idioma 5", ((Button) idiomas.findViewById(R.id.btn_idioma_5)).getText().toString());
		assertEquals(View.VISIBLE, idiomas.findViewById(R.id.btn_idioma_5).getVisibility());
	}

	/**
	 * Clicks the screen's language button, waits until that screen has started the picker, then
	 * builds the picker.
	 */
	private static pantalla_Seleccion_Idioma elegirIdioma(android.app.Activity pantalla)
	{
		pantalla.findViewById(R.id.btn_idiomas).performClick();
		esperar(() -> shadowOf(pantalla).peekNextStartedActivity() != null);
		return siguiente(pantalla, pantalla_Seleccion_Idioma.class);
	}

	@Test
	public void conUnSoloIdiomaNoHayBotonYUnCodigoFueraDeLaCarpetaNoSeDescarga()
	{
		pulsarHastaAccesos(arrancar(), R.id.btn_demo);
		// Leaves one language and gives it a code that climbs out of the folder. The menu then
		// hides its language button, and the picker must neither show an error toast nor write a
		// file outside the folder.
		vMenu.db.execSQL("DELETE FROM idiomas WHERE id_idioma>?", new Object[] {1});
		vMenu.db.execSQL("UPDATE idiomas SET code6392=?", new Object[] {"../fuera"});
		pantalla_VirtuaMenu menu = abrirAcceso(0);
		assertEquals(View.GONE, menu.findViewById(R.id.btn_idiomas).getVisibility());
		ShadowToast.reset();
		pantalla_Seleccion_Idioma idiomas = elegirIdioma((android.app.Activity) vMenu.mActivity);
		llega(() -> false, 500);
		assertEquals("Español", ((Button) idiomas.findViewById(R.id.btn_idioma_1)).getText().toString());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(new File("/sdcard/fuera.png").exists());
	}

	@Test
	public void mostrarImagenEnseñaElFicheroDeLaTarjeta() throws Exception
	{
		MainActivity main = arrancar();
		// Puts a PNG at the fixed card path that btn_Show_Images loads; finally deletes it so no
		// other test sees it.
		Files.copy(Paths.get("stubs/menu-server/img/1.png"), Paths.get("/sdcard/file_name.extension"), StandardCopyOption.REPLACE_EXISTING);
		try
		{
			main.findViewById(R.id.btn_Show_Images).performClick();
			assertTrue(tieneImagen(main.getWindow().getDecorView(), R.id.imageView));
		}
		finally
		{
			borrar("/sdcard/file_name.extension");
		}
	}
}
