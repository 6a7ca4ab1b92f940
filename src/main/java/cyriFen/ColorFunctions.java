/*
 * Paints LinearLayout backgrounds from a packed RGB value according to a shared style setting.
 * setButtonLayoudStyle reads the static functionButtonStyle and either clears the background or
 * routes to a translucent, solid or gradient painter. Each painter first passes the colour through
 * Corregir_color, whose channel order depends on the static desdePc flag. getIconsWithSize
 * separately scales a bitmap resource to a requested pixel size.
 */
package cyriFen;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

public class ColorFunctions {
    /**
     * When true, Corregir_color swaps the red and blue bytes of its input, and the default false
     * keeps them in place.
     */
    public static boolean desdePc = false;


    public enum buttonStyles {
        buttonNada, ButtonTrasparent,
        buttonGradient, buttonSolid
    }

    /**
     * Style read by setButtonLayoudStyle; it is static, so one setting applies to every caller.
     */
    public static buttonStyles functionButtonStyle = buttonStyles.buttonGradient;

    public static void Cambiar_Color_Shape_de_LinearLayout_traslucent(LinearLayout caja, Integer color) {

        Integer mi_color = Corregir_color(color, true);
        // The existing background must already be a GradientDrawable or the cast throws
        // ClassCastException, and its colour is changed in place with alpha 80 of 255.
        GradientDrawable bgShape = (GradientDrawable) caja.getBackground();
        bgShape.setColor(mi_color);
    }

    public static void Cambiar_Color_Shape_de_LinearLayout_solid(LinearLayout caja, Integer color) {
        Integer mi_color = Corregir_color(color, false);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                mi_color,
                mi_color});
        gd.setCornerRadius(0f);

        caja.setBackgroundDrawable(gd);
    }

    public static void Cambiar_Color_Shape_de_LinearLayout_Gradient(LinearLayout caja, Integer color) {


        Integer mi_color = Corregir_color(color, false);

        // Averages the uncorrected input with white, so a channel of 200 becomes (200+255)/2 =
        // 227. The stops run base, light, base, base from top to bottom.
        Integer mi_color2 = mixColors(color, Color.WHITE);


        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{mi_color, mi_color2, mi_color, mi_color});
        gd.setGradientCenter(0f, 0f);
        gd.setCornerRadius(8f);

        caja.setBackgroundDrawable(gd);
    }

    /**
     * With desdePc false, 0x112233 yields red 0x11, green 0x22 and blue 0x33, and with desdePc
     * true it yields red 0x33 and blue 0x11. Any alpha byte in the input is dropped.
     */
    public static int Corregir_color(int mi_color, boolean trasparente) {
        int dat_1, dat_2, dat_3;
        if (desdePc) {
            dat_1 = (mi_color >> 16) & 0xff;
            dat_2 = (mi_color >> 8) & 0xff;
            dat_3 = (mi_color) & 0xff;
        } else {
            dat_3 = (mi_color >> 16) & 0xff;
            dat_2 = (mi_color >> 8) & 0xff;
            dat_1 = (mi_color) & 0xff;
        }

        if (trasparente) return Color.argb(80, dat_3, dat_2, dat_1);
        else return Color.argb(255, dat_3, dat_2, dat_1);
    }

    public static int mixColors(int col1, int col2) {
        int r1 = Color.red(col1);
        int g1 = Color.green(col1);
        int b1 = Color.blue(col1);
        int r2 = Color.red(col2);
        int g2 = Color.green(col2);
        int b2 = Color.blue(col2);

        // Integer division truncates, so channels of 1 and 2 average to 1.
        int r3 = (r1 + r2) / 2;
        int g3 = (g1 + g2) / 2;
        int b3 = (b1 + b2) / 2;

        return Color.rgb(r3, g3, b3);
    }

    public static void setButtonLayoudStyle(final LinearLayout lly, Integer back_color) {

        if (functionButtonStyle == buttonStyles.buttonNada) {
            lly.setBackgroundDrawable(null);
        }

        if (functionButtonStyle == buttonStyles.ButtonTrasparent) {
            Cambiar_Color_Shape_de_LinearLayout_traslucent(lly, back_color);

        }

        if (functionButtonStyle == buttonStyles.buttonSolid) {
            Cambiar_Color_Shape_de_LinearLayout_solid(lly, back_color);
        }

        if (functionButtonStyle == buttonStyles.buttonGradient) {
            Cambiar_Color_Shape_de_LinearLayout_Gradient(lly, back_color);
        }


    }

    public static Drawable getIconsWithSize(Resources res, int intRes, int newWidth, int newHeight) {


        Bitmap bitmapOrg = BitmapFactory.decodeResource(res, intRes);
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        // Scale factors are target over source on each axis, so a 64x64 resource asked for 32x48
        // scales by 0.5 and 0.75. The true flag in createBitmap enables filtering.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmapOrg, 0, 0, width, height, matrix, true);
        BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);


        return bmd;
    }

}
