// Stand-in del servidor de menus (no es el servidor real): un servidor HTTP del JDK en 127.0.0.1
// que sirve el menu de su fichero de datos (menu.txt) con el protocolo que usa la app.
// A mano: java stubs/menu-server/servidormenu/ServidorMenu.java <puerto> [carpeta]
package servidormenu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ServidorMenu
{
	private final Path carpeta;
	private final HttpServer servidor;
	/** Peticiones get_data recibidas. */
	public volatile int peticiones;

	/** Arranca en 127.0.0.1; con puerto 0 toma uno libre (ver getPuerto). */
	public ServidorMenu(int puerto, Path carpeta) throws IOException
	{
		this.carpeta = carpeta;
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		servidor.createContext("/api/virtuamenu/v2/api/get_data", this::getData);
		servidor.createContext("/api/virtuamenu/v2/api/get_image", ex -> {
			String consulta = ex.getRequestURI().getQuery();
			enviarFichero(ex, consulta != null && consulta.matches("id=\\d+") ? "img/" + consulta.substring(3) + ".png" : null);
		});
		servidor.createContext("/assets/langs/", ex -> {
			String nombre = ex.getRequestURI().getPath().substring("/assets/langs/".length());
			enviarFichero(ex, nombre.matches("[A-Za-z0-9]+\\.png") ? "langs/" + nombre : null);
		});
		servidor.start();
	}

	public int getPuerto()
	{
		return servidor.getAddress().getPort();
	}

	public void parar()
	{
		servidor.stop(0);
	}

	private void getData(HttpExchange ex) throws IOException
	{
		peticiones++;
		Map<String, String> peticion = leerObjeto(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		Datos datos = new Datos(Files.readAllLines(carpeta.resolve("menu.txt"), StandardCharsets.UTF_8));
		String funcion = peticion.getOrDefault("funcion", "");
		String respuesta;
		if (funcion.equals("link") && datos.codigos.contains(peticion.get("link_code")))
		{
			respuesta = "{\"funcion\":\"link\",\"status\":\"ok\",\"worldstring\":\"" + UUID.randomUUID()
					+ "\",\"versiondata\":\"" + datos.version + "\"}";
		}
		else if (funcion.equals("sincro"))
		{
			StringBuilder filas = new StringBuilder();
			for (String[] fila : datos.filas)
			{
				filas.append(filas.length() == 0 ? "" : ",").append("{\"tabla\":\"").append(fila[0]).append("\",\"datos\":{");
				for (int i = 1; i < fila.length; i += 2)
				{
					filas.append(i == 1 ? "" : ",").append('"').append(fila[i]).append("\":\"")
							.append(Base64.getEncoder().encodeToString(fila[i + 1].getBytes(StandardCharsets.UTF_8))).append('"');
				}
				filas.append("}}");
			}
			respuesta = "{\"funcion\":\"sincro\",\"status\":\"ok\",\"versiondata\":\"" + datos.version + "\",\"data\":[" + filas + "]}";
		}
		else
		{
			respuesta = "{\"funcion\":\"" + funcion.replaceAll("[^A-Za-z0-9_]", "") + "\",\"status\":\"error\"}";
		}
		enviar(ex, 200, "application/json; charset=UTF-8", respuesta.getBytes(StandardCharsets.UTF_8));
	}

	private void enviarFichero(HttpExchange ex, String ruta) throws IOException
	{
		Path fichero = ruta == null ? null : carpeta.resolve(ruta);
		if (fichero == null || !Files.isRegularFile(fichero))
		{
			enviar(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		enviar(ex, 200, "image/png", Files.readAllBytes(fichero));
	}

	private static void enviar(HttpExchange ex, int codigo, String tipo, byte[] cuerpo) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", tipo);
		ex.sendResponseHeaders(codigo, cuerpo.length);
		try (OutputStream salida = ex.getResponseBody())
		{
			salida.write(cuerpo);
		}
	}

	/** Lee un objeto JSON plano: cada valor de texto se decodifica, los demas quedan como texto. */
	static Map<String, String> leerObjeto(String json)
	{
		Map<String, String> campos = new HashMap<>();
		int[] pos = {json.indexOf('{') + 1};
		while (pos[0] > 0 && pos[0] < json.length())
		{
			saltarBlancos(json, pos);
			if (json.charAt(pos[0]) != '"')
				break;
			String clave = leerTexto(json, pos);
			saltarBlancos(json, pos);
			pos[0]++; // ':'
			saltarBlancos(json, pos);
			String valor;
			if (json.charAt(pos[0]) == '"')
			{
				valor = leerTexto(json, pos);
			}
			else
			{
				int inicio = pos[0];
				while (",}".indexOf(json.charAt(pos[0])) < 0)
					pos[0]++;
				valor = json.substring(inicio, pos[0]).trim();
			}
			campos.put(clave, valor);
			saltarBlancos(json, pos);
			pos[0]++; // ',' o '}'
		}
		return campos;
	}

	private static void saltarBlancos(String json, int[] pos)
	{
		while (pos[0] < json.length() && Character.isWhitespace(json.charAt(pos[0])))
			pos[0]++;
	}

	private static String leerTexto(String json, int[] pos)
	{
		StringBuilder texto = new StringBuilder();
		for (pos[0]++; json.charAt(pos[0]) != '"'; pos[0]++)
		{
			char c = json.charAt(pos[0]);
			if (c == '\\')
			{
				c = json.charAt(++pos[0]);
				if (c == 'u')
				{
					c = (char) Integer.parseInt(json.substring(pos[0] + 1, pos[0] + 5), 16);
					pos[0] += 4;
				}
				else
				{
					int i = "bfnrt".indexOf(c);
					c = i < 0 ? c : "\b\f\n\r\t".charAt(i);
				}
			}
			texto.append(c);
		}
		pos[0]++;
		return texto.toString();
	}

	/**
	 * menu.txt: lineas separadas por tabuladores. "versiondata" y "codigo" (uno por linea) y, para
	 * cada tabla, una linea "tabla <nombre>", la de los nombres de columna y una por fila.
	 */
	static class Datos
	{
		String version = "0";
		List<String> codigos = new ArrayList<>();
		List<String[]> filas = new ArrayList<>();

		Datos(List<String> lineas)
		{
			String tabla = null;
			String[] columnas = null;
			for (String linea : lineas)
			{
				String[] campos = linea.split("\t", -1);
				if (linea.isBlank() || linea.startsWith("#"))
				{
					continue;
				}
				else if (campos[0].equals("versiondata"))
				{
					version = campos[1];
				}
				else if (campos[0].equals("codigo"))
				{
					codigos.add(campos[1]);
				}
				else if (campos[0].equals("tabla"))
				{
					tabla = campos[1];
					columnas = null;
				}
				else if (columnas == null)
				{
					columnas = campos;
				}
				else
				{
					String[] fila = new String[1 + columnas.length * 2];
					fila[0] = tabla;
					for (int i = 0; i < columnas.length; i++)
					{
						fila[1 + i * 2] = columnas[i];
						fila[2 + i * 2] = i < campos.length ? campos[i] : "";
					}
					filas.add(fila);
				}
			}
		}
	}

	public static void main(String[] args) throws IOException
	{
		ServidorMenu servidor = new ServidorMenu(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/menu-server"));
		System.out.println("Stand-in del servidor de menus en http://127.0.0.1:" + servidor.getPuerto());
	}
}
