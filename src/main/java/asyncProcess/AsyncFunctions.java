/*
 * Decodes Base64 text into a String, using ISO-8859-1 or UTF-8. If decoding fails, the input is
 * logged, the byte array stays empty and the result is empty.
 */
package asyncProcess;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public class AsyncFunctions {


    public static String charset_iso(String dato){
        // Starts empty so that a failed decode still leads to a valid, empty result.
        byte[] bytes="".getBytes() ;
        //-----

        try {
            bytes = Base64.decode(dato, Base64.DEFAULT);
        }catch (Exception e1){
            Log.i("System out","dato de decode: "+dato);
            e1.printStackTrace();

        }


        String texto ="";

        // Byte[] ==> String
        try {

            // ISO-8859-1 turns each byte into exactly one character, so the text is as long as the
            // byte array.
            texto = new String(bytes, "ISO-8859-1");
        }catch (UnsupportedEncodingException e) {e.printStackTrace();}

        return texto;
    }

    public static String charset_utf(String dato){
        byte[] bytes="".getBytes() ;
        //-----

        try {
            bytes = Base64.decode(dato, Base64.DEFAULT);

        }catch (Exception e1){
            Log.i("System out","dato de decode: "+dato);
            e1.printStackTrace();

        }


        String texto ="";

        // Byte[] ==> String
        try {

            // UTF-8 joins multi-byte sequences into one character each; bytes that are not valid
            // UTF-8 become U+FFFD.
            texto = new String(bytes, "UTF-8");
        }catch (UnsupportedEncodingException e) {e.printStackTrace();}

        return texto;
    }

}
