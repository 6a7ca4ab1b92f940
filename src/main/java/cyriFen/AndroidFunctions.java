/*
 * Static helpers for device identifiers and screen measurements. generateGuid is the random
 * fallback for get_android_id, whose result get_android_uuid hashes with two telephony values into
 * a repeatable UUID. The screen helpers read display metrics for a diagonal in inches or a pixel
 * size.
 */
package cyriFen;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.UUID;

public class AndroidFunctions {

    private static String internalClassName = "Extend AndroidFunctions";

    /**
     * Returns a fresh random UUID string, or "0" if generation throws.
     */
    public static String generateGuid() {
        String guid = "";
        try {
            guid = UUID.randomUUID().toString();
        } catch (Exception e) {

            guid = "0";
            e.printStackTrace();
        }
        return guid;

    }

    /**
     * If reading the secure setting throws, a random GUID is returned instead, so the result then
     * changes on each call.
     */
    public static String get_android_id(Context ctx) {
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            android_id = AndroidFunctions.generateGuid();
            e.printStackTrace();
        }

        Log.i(internalClassName, "android_id" + android_id);

        return android_id;
    }

    public static String get_android_uuid(Context ctxbase, ContentResolver ctxres) {
        String tmSerial;
        String androidId;
        String UUID1;

        TelephonyManager tm = (TelephonyManager) ctxbase.getSystemService(
                Context.TELEPHONY_SERVICE);

        // Concatenating with "" turns a null value into the text "null", so the hashCode calls
        // below cannot fail on it.
        String tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + get_android_id(ctxbase);

        // The Android ID hash fills the high 64 bits, and the device-ID hash, shifted into the
        // upper half, is ORed with the SIM-serial hash for the low 64 bits, so equal inputs give
        // the same UUID.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        UUID1 = deviceUuid.toString();
        Log.i(internalClassName, "UUID : " + UUID1);

        return UUID1;
    }

    /**
     * ctx must be an Activity because of the cast. The diagonal is sqrt((w/xdpi)^2 + (h/ydpi)^2),
     * so 1080x1920 pixels at 480 dpi gives sqrt(2.25^2 + 4^2), about 4.59 inches.
     */
    public static double calcular_tamano_pantalla_inches(Context ctx) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);

        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        Log.d("debug", "Screen inches : " + screenInches);
        return screenInches;
    }

    public static Point obtener_tamano_pantalla(WindowManager manager) {
        Point monitor_size = new Point();
        Display display = manager.getDefaultDisplay();
        // Where Display.getSize is absent the call raises NoSuchMethodError, and the older
        // getWidth and getHeight fill the point instead.
        try {
            display.getSize(monitor_size);
        } catch (NoSuchMethodError err) {
            monitor_size.x = display.getWidth();
            monitor_size.y = display.getHeight();
        }
        return monitor_size;
    }

}
