// Stand-in de Google Play Services (no es la libreria real): solo los miembros que usa MainActivity.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
}
