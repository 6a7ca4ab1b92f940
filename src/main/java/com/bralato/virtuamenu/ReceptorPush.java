package com.bralato.virtuamenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

/**
 * Recibe los push del servicio de mensajes (accion com.google.android.c2dm.intent.RECEIVE) y los
 * reenvia dentro de la app: "json" como MainActivity.RECEIVE_GCM y "cmd" como MainActivity.EJECUTA_CMD.
 */
public class ReceptorPush extends BroadcastReceiver
{
	public String TAG = "PUSH";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d(TAG, "onReceive " + intent.getExtras());
		LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(context);
		String json = intent.getStringExtra("json");
		if (json != null)
		{
			bManager.sendBroadcast(new Intent(MainActivity.RECEIVE_GCM).putExtra("json", json));
		}
		String cmd = intent.getStringExtra("cmd");
		if (cmd != null)
		{
			bManager.sendBroadcast(new Intent(MainActivity.EJECUTA_CMD).putExtra("cmd", cmd));
		}
	}
}
