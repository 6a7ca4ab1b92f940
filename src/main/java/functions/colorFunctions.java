/*
 * Applies one of four background styles to LinearLayout buttons, chosen by the static
 * functionButtonStyle. setButtonLayoudStyle reads that field and calls the translucent, solid or
 * gradient painter, or clears the background. Each painter first normalises the colour's alpha
 * with Corregir_color.
 */
package functions;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

public class colorFunctions {

	/**
	 * Shared style read by setButtonLayoudStyle; changing it affects every button styled
	 * afterwards.
	 */
	public static buttonStyles functionButtonStyle = buttonStyles.buttonGradient;
	
	public enum buttonStyles {
		buttonNada,
		ButtonTrasparent,
		buttonGradient,
		buttonSolid
	}
	
	
	
	/**
	 * This changes the existing background in place, so it must already be a GradientDrawable. It is
	 * mutated first, so other views built from the same resource keep their colour.
	 */
	public static void Cambiar_Color_Shape_de_LinearLayout_traslucent(LinearLayout caja, Integer color) {

		// Alpha is forced to 80, so the colour is partly see-through whatever alpha it had.
		Integer mi_color = Corregir_color(color,true);

		GradientDrawable bgShape = (GradientDrawable)caja.getBackground().mutate();
		
		bgShape.setColor(mi_color);
		

	}

	
	public static void Cambiar_Color_Shape_de_LinearLayout_solid(LinearLayout caja, Integer color) {

		
		Integer mi_color = Corregir_color(color,false);

		// Two identical stops give a flat fill with square corners.
		GradientDrawable gd = new GradientDrawable(
		        GradientDrawable.Orientation.TOP_BOTTOM,
		        new int[] { mi_color, mi_color});
		gd.setCornerRadius(0f);
		 
		caja.setBackgroundDrawable(gd);
		
		
	}
	

public static void Cambiar_Color_Shape_de_LinearLayout_Gradient(LinearLayout caja, Integer color) {

		
		
		Integer mi_color = Corregir_color(color,false);
		// Mezcla con blanco para el brillo del degradado.
		Integer mi_color2 = mixColors(color,Color.WHITE);
		
		
		// The lighter stop sits second of four, so the highlight band is near the top and the
		// lower part is the plain colour.
		GradientDrawable gd = new GradientDrawable(
		        GradientDrawable.Orientation.TOP_BOTTOM,
		        new int[] { mi_color, mi_color2, mi_color, mi_color});
		gd.setGradientCenter(0, 0);
        gd.setCornerRadius(8.0f);
		 
		caja.setBackgroundDrawable(gd);

	}

	
	/**
	 * Averages each channel, with the alpha forced opaque. Red mixed with white gives (255, 127,
	 * 127).
	 */
	public static int mixColors(int col1, int col2) {
		// Extracts each color code into its own int value
		// in the range of 0 - 255.
		int r1 = Color.red(col1);
		int g1 = Color.green(col1);
		int b1 = Color.blue(col1);
		int r2 = Color.red(col2);
		int g2 = Color.green(col2);
		int b2 = Color.blue(col2);

		int r3 = (r1+r2)/2;
		int g3 = (g1+g2)/2;
		int b3 = (b1+b2)/2;
		
		return( Color.rgb(r3, g3, b3));
		}
	
	
public static int Corregir_color(int mi_color,boolean trasparente){
		
		int dat_3= (mi_color >> 16) & 0xFF ;
		int dat_2= (mi_color >>  8) & 0xFF ;
		int dat_1= (mi_color      ) & 0xFF ;
		
		if(trasparente){
			return Color.argb(80,dat_3,dat_2,dat_1);
		}else{
			return Color.argb(255,dat_3,dat_2,dat_1);
		}
		
	}


/**
 * The checks are independent, but only one style value can match, so exactly one branch runs.
 */
public static void setButtonLayoudStyle(LinearLayout lly, Integer back_color){
	
	if(functionButtonStyle == buttonStyles.buttonNada) lly.setBackgroundDrawable(null);
	if(functionButtonStyle == buttonStyles.ButtonTrasparent) Cambiar_Color_Shape_de_LinearLayout_traslucent(lly, back_color);
	if(functionButtonStyle == buttonStyles.buttonSolid) Cambiar_Color_Shape_de_LinearLayout_solid(lly, back_color);
	if(functionButtonStyle == buttonStyles.buttonGradient) Cambiar_Color_Shape_de_LinearLayout_Gradient(lly, back_color);
	
}

	
}
