// Stand-in del servicio de mensajes push (no es la libreria real): register da un id de registro
// nuevo en cada llamada. Los push llegan a la app como broadcast com.google.android.c2dm.intent.RECEIVE.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		return "stand-in-" + UUID.randomUUID().toString();
	}
}
