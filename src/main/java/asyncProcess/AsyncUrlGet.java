/*
 * Sends the JSON body by POST on a background thread and hands the delegate a JSON object. Its
 * "data" is either the response body or an error text, and "result" tells the two apart.
 * initialice must run before execute to set the delegate, activity, URL and body.
 */
package asyncProcess;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import Utils.SinConexionException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Envia por POST el JSON de datos a la url y pasa la respuesta del servidor a processFinish.
 */
public class AsyncUrlGet extends AsyncTask<String,String,String> {
	public AsyncResponse delegate=null;
	private Activity activity=null;
	private String internalClassName="CLS UrlGet";
	public String processName="";
	private String urlToSend="";
	private JSONObject datos=null;
	/**
	 * Stays "error" unless the response is read to the end, so a non-200 reply or any exception
	 * leaves the result not "ok".
	 */
	private String resultado="error";

	public void initialice(AsyncResponse _delegate, Activity _activity, String _url, JSONObject _datos){
		delegate=_delegate;
		activity=_activity;
		urlToSend=_url;
		datos=_datos;
	}

	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection connection = null;
		try {
			// Checked before any connection is opened: without a network, the thrown
			// SinConexionException ends up as the data text.
			if(!HttpUtils.hayInternet(activity)){
				throw new SinConexionException();
			}
			Log.d(internalClassName,"Enviando a "+urlToSend);
			connection = (HttpURLConnection) new URL(urlToSend).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream output = connection.getOutputStream();
			output.write(datos.toString().getBytes("UTF-8"));
			output.close();
			// A non-200 status returns its message as data without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "Server returned HTTP " + connection.getResponseCode();
			}
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream respuesta = new ByteArrayOutputStream();
			byte data[] = new byte[4096];
			int count;
			while ((count = input.read(data)) != -1) {
				respuesta.write(data, 0, count);
			}
			input.close();
			resultado="ok";
			return respuesta.toString("UTF-8");
		} catch (Exception e) {
			Log.d(internalClassName,"doInBackground->error"+e.toString());
			return e.toString();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		Log.i(internalClassName, "onPostExecute" + result);
		JSONObject json = new JSONObject();
		try {
			json.put("result", resultado);
			json.put("async", "geturl");
			json.put("process", processName);
			json.put("data", result);
			delegate.processFinish(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
