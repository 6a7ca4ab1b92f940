/*
 * Connectivity check that AsyncUrlGet runs before any request: true only when the system reports
 * an active network and that network is connected.
 */
package asyncProcess;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HttpUtils {

	/**
	 * Dice si hay una red conectada.
	 */
	public static boolean hayInternet(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo red = cm.getActiveNetworkInfo();
		return red != null && red.isConnected();
	}
}
