package Utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/**
	 * Copia todos los bytes de origen en destino y cierra los dos.
	 */
	public static void copyFile(FileInputStream origen, FileOutputStream destino) throws IOException {
		try {
			byte[] buffer = new byte[4096];
			int leidos;
			while ((leidos = origen.read(buffer)) != -1) {
				destino.write(buffer, 0, leidos);
			}
		} finally {
			origen.close();
			destino.close();
		}
	}
}
