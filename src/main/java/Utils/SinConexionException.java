package Utils;

public class SinConexionException extends Exception {
/**
 * Crea una excepción que se puede identificar especificamente que es por tema de internet
 */

    public SinConexionException() {
        super("Sin conexion.");
    }
}
