package com.bralato.virtuamenu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * El arranque de la app bajo Robolectric, su host aqui (no es una prueba: surefire no lo incluye y
 * se lanza por nombre, ver README). Arranca el stand-in del servidor de menus, abre MainActivity,
 * escribe lo que muestra y guarda una imagen en target/inicio.png. Con -Dcodigo=XXXX teclea ese
 * codigo, pulsa Enlazar y muestra igual la pantalla a la que se llega.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque extends PruebaBase
{
	@Test
	public void arrancarLaApp() throws IOException
	{
		System.out.println("Servidor de menus (stand-in): http://127.0.0.1:" + servidor.getPuerto());
		MainActivity main = arrancar();
		mostrar(main, "inicio");
		String codigo = System.getProperty("codigo");
		if (codigo == null)
			return;
		((EditText) main.findViewById(R.id.txt_codigo)).setText(codigo);
		main.findViewById(R.id.btn_enlazar).performClick();
		if (llega(() -> shadowOf(main).peekNextStartedActivity() != null, 20000))
			mostrar(siguiente(main, pantalla_VirtuaMenuAccesos.class), "accesos");
		else
			mostrar(main, "inicio");
	}

	private static void mostrar(Activity actividad, String nombre) throws IOException
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View decor = actividad.getWindow().getDecorView();
		System.out.println("== Pantalla " + actividad.getClass().getSimpleName() + " ==");
		describir(decor, "");
		Bitmap imagen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(imagen));
		try (FileOutputStream salida = new FileOutputStream("target/" + nombre + ".png"))
		{
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println("Imagen: target/" + nombre + ".png");
	}

	/** Escribe las vistas visibles que llevan id o texto, sangradas segun su anidamiento. */
	private static void describir(View vista, String sangria)
	{
		if (vista.getVisibility() != View.VISIBLE)
			return;
		String id = vista.getId() > 0 && vista.getId() >>> 24 == 0x7f ? vista.getResources().getResourceEntryName(vista.getId()) : "";
		String texto = vista instanceof TextView ? "\"" + ((TextView) vista).getText() + "\"" : "";
		if (!id.isEmpty() || !texto.isEmpty())
			System.out.println(sangria + vista.getClass().getSimpleName() + " " + id + " " + texto);
		if (vista instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
				describir(((ViewGroup) vista).getChildAt(i), id.isEmpty() ? sangria : sangria + "  ");
	}
}
