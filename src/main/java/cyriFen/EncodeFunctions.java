/*
 * Decodes Base64 text as UTF-8 and returns an empty string when decoding fails.
 */
package cyriFen;

import android.util.Base64;

public class EncodeFunctions {

	public static String decodificar_base64(String data){
		String string="";
		try {
			  byte[] bytes = Base64.decode(data, Base64.DEFAULT);
			  string = new String(bytes, "UTF-8");			  
			} catch(Exception e) { 									   
				// do nothing
				
			}
		return string;
		
	}	
}
