/*
 * Copies a database file from one path to another. It returns true only when the source file
 * exists; if it is missing, it returns false and writes nothing. Errors from opening or copying
 * the files are thrown as IOException.
 */
package Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DatabaseUtils {

    public static boolean importDatabase(String dbPathOrigen, String dbPathDestino)throws IOException {

        File newDb = new File(dbPathDestino);
        File oldDb = new File(dbPathOrigen);
        boolean Resultado=false;
        if (oldDb.exists()) {
            FileUtils.copyFile(new FileInputStream(oldDb), new FileOutputStream(newDb));
            Resultado=true;
        }


        return Resultado;
    }
}
