/*
 * Downloads one file from a URL to a local path on a background thread, with a horizontal progress
 * dialog and a partial wake lock that keeps the CPU on. Call initialice first: it sets the
 * delegate, the activity, the URL and the target path, and creates the dialog. The arguments given
 * to execute are ignored. doInBackground returns null on success or an error text. onPostExecute
 * releases the wake lock, closes the dialog, and then either shows an error toast or sends a JSON
 * result to the delegate.
 */
package asyncProcess;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncImgeDownload  extends AsyncTask<String,String,String>{
    public AsyncResponse delegate=null;
    private ProgressDialog progressDialog;
    private PowerManager.WakeLock mWakeLock;
    private Activity activity=null;
    private String internalClassName="CLS ImageDownload";
    public String processName="";
    private String urlToDownload="";
    private String UrlSd="";

    public void initialice(AsyncResponse _delegate, Activity _activity, String tmpUrlImagen, String tmpUrlDestino){
        delegate=_delegate;
        activity=_activity;
        urlToDownload=tmpUrlImagen;
        UrlSd=tmpUrlDestino;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Descargando imagen");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // The empty listener lets the dialog close but does not cancel the task; isCancelled is
        // true only if cancel() is called on the task itself.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d(internalClassName,"Iniciando descarga de imagen");

        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // Tagged with the class name, this keeps the CPU awake during the transfer; onPostExecute
        // releases it.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();
        // With no connection only the message changes; the download is still tried and its failure
        // comes back as the error text.
        if(!HttpUtils.hayInternet(activity)){
            Log.d(internalClassName,"Iniciando conexion: error no hay internet");
            progressDialog.setMessage("No conexión activa");
        }
        progressDialog.show();

    }

    @Override
    protected void onProgressUpdate(String... progress) {
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        // progress[0] must be a whole-number string; unlike the database task, a
        // NumberFormatException is not caught here.
        progressDialog.setProgress(Integer.parseInt(progress[0]));

    }

    @Override
    protected  String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            /* ----------------------------------------- */
            // dirección a la que enviar ir

            URL url = new URL(urlToDownload);
            /* -------------------------------- */
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            Log.d(internalClassName,"doInBackground->1");
            //-------------------------
            // detectar si el archivo existe o si hubo un error
            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }
            //-------------------------
            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();
            //-------------------------
            // download the file
            input = connection.getInputStream();
            // The target file is created or emptied only after a 200 response.
            output = new FileOutputStream(UrlSd);
            Log.d(internalClassName,"doInBackground->2");

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // allow canceling with back button
                if (isCancelled()) {
                    // On cancel it returns at once; the finally block still closes the output and
                    // disconnects.
                    input.close();
                    return null;
                }

                Log.d(internalClassName,"doInBackground->3"+String.valueOf(total * 100 / fileLength));
                // Progress counts the bytes already read: with fileLength 10000, reads of 4096
                // bytes give 40, 81 and then 100.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress(String.valueOf(total * 100 / fileLength));
                output.write(data, 0, count);
            }
            Log.d(internalClassName,"doInBackground->4");
        } catch (Exception e) {
            Log.d(internalClassName,"doInBackground->error"+e.toString());
            // Any failure, such as a bad URL or a network or file error, comes back as text and is
            // shown in a toast.
            return e.toString();

        } finally {
            // Output is closed before input; an IOException while closing is ignored.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (connection != null)
                connection.disconnect();

        }

        // Null tells onPostExecute that the download worked.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // Finalizada la ejecuccion cerrar el popup y mostrar toast si hubo error
        Log.i(internalClassName, "onPostExecute" + result);
        // Liberar el wake lock
        mWakeLock.release();
        // Cerrar el dialog
        progressDialog.dismiss();


        // On failure only the toast is shown and the delegate is not called.
        if (result != null) Toast.makeText(activity,"Download error: "+result, Toast.LENGTH_LONG).show();
        else {
            JSONObject json = new JSONObject();
            try {
                json.put("result", "ok");
                json.put("async", "imageDownload");
                json.put("process", processName);
                // "url" holds the local target path, not the remote address.
                json.put("url", UrlSd);
                json.put("data", "OK");
                delegate.processFinish(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }




    }

}
