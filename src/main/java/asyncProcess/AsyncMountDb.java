/*
 * Loads a JSON array of rows into SQLite on a background thread, inside one transaction, while a
 * horizontal progress dialog shows the percentage done. When it finishes, it reports per-row
 * counts to the delegate as a JSON string. initialice must be called before execute, because it
 * supplies the database, the rows and the dialog that onPreExecute and doInBackground use. A row
 * that fails to parse or insert is counted and skipped, and the loop never stops early.
 */
package asyncProcess;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vuelca en la base de datos las filas recibidas del servidor, cada una {"tabla":..,"datos":{campo:valor}}
 * con los valores en Base64. Cada tabla nombrada se vacia una vez antes de su primera fila.
 */
public class AsyncMountDb extends AsyncTask<String,String,String> {
	public AsyncResponse delegate=null;
	private ProgressDialog progressDialog;
	private String internalClassName="CLS MountDb";
	private SQLiteDatabase db = null;
	private JSONArray jsonArrayDatos =null;
	public String processName="";
	public boolean useCharsetISO=false;
	/**
	 * sqlQuerySend counts rows that reached insert, while sqlQueryError also counts rows rejected
	 * before that point, so Ok plus Error can exceed Send.
	 */
	private int sqlQuerySend=0;
	private int sqlQueryOk=0;
	private int sqlQueryError=0;

	/**
	 * Sets the dialog range to 0-100 to match the percentages that doInBackground publishes.
	 */
	public void initialice(AsyncResponse _delegate, SQLiteDatabase _db, JSONArray _jsonArrayDatos, Activity context){
		delegate=_delegate;
		db=_db;
		jsonArrayDatos=_jsonArrayDatos;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Montando datos");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(String... progress) {
		progressDialog.setProgress(Integer.parseInt(progress[0]));
	}

	@Override
	protected String doInBackground(String... params) {
		// HashSet.add returns true only the first time a table name appears, so each table is
		// emptied once and its later rows go into the fresh table.
		HashSet<String> tablasVaciadas = new HashSet<String>();
		Log.d(internalClassName,"Inicio doInBackground "+jsonArrayDatos.length());
		db.beginTransaction();
		for (int i = 0; i < jsonArrayDatos.length(); i++) {
			try {
				JSONObject fila = jsonArrayDatos.getJSONObject(i);
				String mi_tabla = fila.getString("tabla");
				if (tablasVaciadas.add(mi_tabla)) {
					db.delete(mi_tabla, null, null);
				}
				JSONObject datos = fila.getJSONObject("datos");
				ContentValues valores = new ContentValues();
				for (Iterator<String> iterator = datos.keys(); iterator.hasNext();) {
					String campo = iterator.next();
					String valor = datos.getString(campo);
					valores.put(campo, useCharsetISO ? AsyncFunctions.charset_iso(valor) : AsyncFunctions.charset_utf(valor));
				}
				sqlQuerySend=sqlQuerySend+1;
				// SQLiteDatabase.insert returns -1 on failure instead of throwing.
				if (db.insert(mi_tabla, null, valores) == -1) {
					sqlQueryError=sqlQueryError+1;
				} else {
					sqlQueryOk=sqlQueryOk+1;
				}
			} catch (JSONException e) {
				Log.i(internalClassName,"Fila no valida "+i);
				sqlQueryError=sqlQueryError+1;
			} catch (SQLException e) {
				Log.i("ERROR",e.toString());
				sqlQueryError=sqlQueryError+1;
			}
			// The percentage is taken before the current row counts, so 4 rows publish 0, 25, 50
			// and 75, and 100 is never sent.
			publishProgress(String.valueOf(i * 100 / jsonArrayDatos.length()));
		}
		// The transaction is marked successful regardless of errors, so rows that did insert are
		// committed even when others failed.
		db.setTransactionSuccessful();
		db.endTransaction();
		return "OK";
	}

	@Override
	protected void onPostExecute(String result) {
		Log.i(internalClassName, "onPostExecute" + result);
		progressDialog.dismiss();
		JSONObject json = new JSONObject();
		try {
			json.put("result", "ok");
			json.put("async", "mountdb");
			json.put("process", processName);
			json.put("sqlQuerySend", String.valueOf(sqlQuerySend));
			json.put("sqlQueryOk", String.valueOf(sqlQueryOk));
			json.put("sqlQueryError", String.valueOf(sqlQueryError));
			json.put("data", result);
			delegate.processFinish(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
