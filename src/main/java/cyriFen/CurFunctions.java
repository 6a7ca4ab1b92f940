/*
 * Converts between doubles and number text using the device's default locale.
 */
package cyriFen;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class CurFunctions {
	
	public static double Formato_Moneda_Double(double dbl_valor) {
		NumberFormat money = NumberFormat.getInstance(Locale.getDefault());      // Obtiene una instancia para formatear numeros de acuerdo a la ubicacion
		
        money.setRoundingMode(RoundingMode.HALF_UP);
        
        ((DecimalFormat) money).setGroupingUsed(false);
        ((DecimalFormat) money).setMaximumFractionDigits(money.getMaximumFractionDigits());
        // Formatea los simblos decimales de acuerdo a la instancia
        DecimalFormatSymbols decimalFormatSymbols = ((DecimalFormat) money).getDecimalFormatSymbols();
        decimalFormatSymbols.setCurrencySymbol("");
        decimalFormatSymbols.setMonetaryDecimalSeparator(".".charAt(0));
        ((DecimalFormat) money).setDecimalFormatSymbols(decimalFormatSymbols);
     
        // The class [^+-.0-9] holds the range '+' to '.', which includes the comma, so a comma
        // decimal separator survives and then becomes a dot. Under a German locale, 1234.5678
        // formats as "1234,568" and returns 1234.568.
        return Double.valueOf(money.format(dbl_valor).replaceAll("[^+-.0-9]", "").replace(",", "."));     
	}    
    
	
public static double Formato_Moneda_string(String valor) {
	// Surrounding whitespace is trimmed, and text that is not a plain number throws
	// NumberFormatException.
	return Double.valueOf(valor.trim());

}    

public static String  Formato_Moneda(double valor) {
	NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
	// Without grouping, 1234.5 becomes "1234.5" or "1234,5" depending on the locale's decimal
	// separator.
	nf.setGroupingUsed(false);
	return nf.format(valor);
}

}
