package asyncProcess;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public class AsyncFunctions {


    public static String charset_iso(String dato){
        byte[] TuVariable_o_Campo_Bytes="".getBytes() ;
        //-----

        try {
            TuVariable_o_Campo_Bytes = Base64.decode(dato, Base64.DEFAULT);
        }catch (Exception e1){
            Log.i("System out","dato de decode: "+dato);
            e1.printStackTrace();

        }


        String TuVariable_o_Campo ="";

        // Byte[] ==> String
        try {

            TuVariable_o_Campo = new String(TuVariable_o_Campo_Bytes, "ISO-8859-1");
        }catch (UnsupportedEncodingException e) {e.printStackTrace();}

        return TuVariable_o_Campo;
    }

    public static String charset_utf(String dato){
        byte[] TuVariable_o_Campo_Bytes="".getBytes() ;
        //-----

        try {
            TuVariable_o_Campo_Bytes = Base64.decode(dato, Base64.DEFAULT);

        }catch (Exception e1){
            Log.i("System out","dato de decode: "+dato);
            e1.printStackTrace();

        }


        String TuVariable_o_Campo ="";

        // Byte[] ==> String
        try {

            TuVariable_o_Campo = new String(TuVariable_o_Campo_Bytes, "UTF-8");
        }catch (UnsupportedEncodingException e) {e.printStackTrace();}

        return TuVariable_o_Campo;
    }

}
