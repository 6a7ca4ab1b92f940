/*
 * Builds SQLite tables from a JSON array of table descriptions on a background thread while a
 * spinner dialog is shown, then reports statement counts to a delegate as a JSON string. Call
 * initialice before execute, because it sets the database and the array and creates the dialog
 * that onPreExecute shows. Each element gives "tabla", "datos_tipos" (column to SQL type) and
 * "datos_defecto" (column to default value). Each table may be dropped, is then created with its
 * first column, and gets one ALTER TABLE per further column, all in one transaction. The three
 * counters add up across all tables and go to the delegate in onPostExecute.
 */
package asyncProcess;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncCreateDbFromJson  extends AsyncTask<String,String,String>{
    /**
     * Gets processFinish with the result JSON in onPostExecute, so it must be set before the task
     * finishes.
     */
    public AsyncResponse delegate=null;
    private ProgressDialog progressDialog;
    private String internalClassName="CLS GeneraDB";
    private SQLiteDatabase db = null;
    private JSONArray jsonArrayTablas =null;
    private int db_version=0;
    private Boolean db_version_grabar=true;
    /**
     * Copied into the result as "process" so the delegate can tell runs apart.
     */
    public String processName="";
    /**
     * When true, each listed table is dropped before it is built again, so its rows are lost.
     */
    private boolean borrar_datos=true;
    /**
     * sqlQuerySend counts the column statements tried, sqlQueryOk those whose first execSQL
     * worked, and sqlQueryError those that threw SQLException.
     */
    private int sqlQuerySend=0;
    private int sqlQueryOk=0;
    private int sqlQueryError=0;

    public void initialice(AsyncResponse _delegate,
                           SQLiteDatabase _db,
                           JSONArray _jsonArrayTablas,
                           Activity context,
                           boolean _borrar_datos, int _db_version,Boolean _db_version_grabar){
        borrar_datos=_borrar_datos;
        delegate=_delegate;
        db=_db;
        jsonArrayTablas=_jsonArrayTablas;
        db_version=_db_version;
        db_version_grabar =_db_version_grabar;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Generando base de datos");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // This only closes the dialog; it does not cancel the task, so doInBackground
                // keeps running.
                dialog.cancel();
            }
        });
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Inicializar cartel popup diciendo espere mientras se inicializa
        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        try{
            // progress[0] is a whole-number percentage and progress[1] the message. If the
            // percentage does not parse, the message is not updated either.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
            // 0= porcentaje
            // 1= mensaje
            progressDialog.setMessage(progress[1]);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }


    }

    @Override
    protected  String doInBackground(String... params) {
        String m_Sql2="";
        String mi_tabla="";
        String m_estado_sql="";
        int statusPorcentual=0;
        Log.d(internalClassName,"Inicio doInBackground");
        /* ----------------------------------------- */
        db.beginTransaction();
        /* ----------------------------------------- */
        // Loop x cada tabla a modificar
        for (int i = 0; i < jsonArrayTablas.length(); i++) {
            // Percentage before table i is handled: with 4 tables it gives 0, 25, 50, 75; 100 is
            // sent after the loop.
            statusPorcentual=i * 100 / jsonArrayTablas.length();
            mi_tabla="";
            // por cada tabla de la lista
            try {

                Log.i("OK"," Iniciando");
                JSONObject mi_obj_tabla = (JSONObject) jsonArrayTablas.get(i);
                Log.i("OK"," Iniciando 2");
                // Status suffix such as " 12->[+10-2]": statements sent, then those that worked
                // and those that failed so far.
                m_estado_sql=" "+sqlQuerySend+"->[+"+sqlQueryOk+"-"+sqlQueryError+"]";
                m_Sql2="";
                // A missing "tabla" throws JSONException, which skips this table; the loop goes on
                // to the next one.
                mi_tabla = mi_obj_tabla.getString("tabla");
                Log.i("OK"," Iniciando 3"+mi_tabla);

                // Indicar que nombre de tabla se va operando
                publishProgress(String.valueOf(statusPorcentual),
                        mi_tabla+m_estado_sql);
                /* ----------------------------------------- */
                /* ELIMINAR TABLA PREVIA */
                String m_Sql="";
                // When this is false, an existing table is kept, CREATE TABLE IF NOT EXISTS does
                // nothing, and the ALTER statements add the listed columns.
                if(borrar_datos){
                    m_Sql = "DROP TABLE IF EXISTS '" + mi_tabla + "'";
                    db.execSQL(m_Sql);
                }

                /* -------------- */
                // Recuperar parte de "datos_tipos" "datos_defecto"
                JSONObject mi_obj_tabla_campos= mi_obj_tabla.getJSONObject("datos_tipos");
                // Every key in datos_tipos needs a match here; otherwise getString throws and the
                // rest of the table's columns are skipped.
                JSONObject mi_obj_tabla_campos_def= mi_obj_tabla.getJSONObject("datos_defecto");
                Log.i("OK",mi_obj_tabla_campos.toString()+" Cantidad="+mi_obj_tabla_campos.length());
                Log.i("OK",mi_obj_tabla_campos_def.toString()+" Cantidad="+mi_obj_tabla_campos_def.length());



                /* -------------- */
                // Tomar datos JSON "datos_tipos" "datos_defecto"
                Boolean bolCreate = true;
                String campo_nombre = "";
                String campo_tipo = "";
                String campo_defecto = "";

                // The first key the iterator returns creates the table, and each later key adds a
                // column.
                for (Iterator<?> iterator = mi_obj_tabla_campos.keys(); iterator.hasNext();) {
                    campo_nombre = String.valueOf( iterator.next() );
                    campo_tipo= mi_obj_tabla_campos.getString(campo_nombre);
                    campo_defecto= mi_obj_tabla_campos_def.getString(campo_nombre);
                    Log.i("OK", " creando " + campo_nombre + " del tipo " + campo_tipo
                            + " valor defecto=" + campo_defecto);
                    /* -------------- */
                    if(bolCreate){
                        // Si es el primero hay que generar la tabla
                        // primero generar tabla
                        m_Sql = "CREATE TABLE IF NOT EXISTS '" + mi_tabla + "' ('" +
                                campo_nombre + "' " + campo_tipo +
                                " default " + campo_defecto+")";
                        // ademas de generar la tabla, hay que generar el primer campo
                        m_Sql2 = "ALTER TABLE '" + mi_tabla + "' ADD COLUMN   '" +
                                campo_nombre + "' " + campo_tipo + " default " + campo_defecto+"";
                    }else{
                        m_Sql = "ALTER TABLE '" + mi_tabla + "' ADD COLUMN   '" +
                                campo_nombre + "' " + campo_tipo + " default " + campo_defecto+"";
                    }

                    try{
                        // The counter goes up before execSQL, so a failing statement counts both
                        // as sent and as an error.
                        sqlQuerySend=sqlQuerySend+1;
                        db.execSQL(m_Sql);
                        Log.i("OK",m_Sql);
                        sqlQueryOk=sqlQueryOk+1;
                        /* -------------- */
                        if(bolCreate){
                            // Al ser creacion importante generar UN campo
                            bolCreate=false;
                            // Runs only after the CREATE statement. It adds the first column when
                            // the table already existed and CREATE did nothing. If it throws, for
                            // example because the column already exists, the catch below counts it
                            // as an error.
                            db.execSQL(m_Sql2);
                            Log.i(internalClassName, "OK "+m_Sql2);
                        }
                    }catch(SQLException expAlta){
                        Log.i("ERROR",m_Sql);
                        sqlQueryError=sqlQueryError+1;
                    }
                    /* -------------- */
                }

                /* --------------------------------------------- */
            } catch (JSONException e) {
                // A JSON error skips only the rest of this table, and the columns not reached are
                // not counted.
                Log.i(internalClassName,"SUPER ERROR REVISAR QUE los nombres de los valores son IDENTICOS");
            }
            // fin de por cada tabla

        }
        // fin de loop sql

        /* ------------------- */
        db.setTransactionSuccessful();
        db.endTransaction();
        /* ------------------- */

        /* ------------------- */
        if(this.db_version_grabar) {db.setVersion(db_version);}
        /* ------------------- */
        publishProgress("100","OK");
        return "OK";
    }

    @Override
    protected void onPostExecute(String result) {
        // Finalizada la ejecuccion cerrar el popup y notificar el resultado
        Log.i(internalClassName, "onPostExecute" + result);
        progressDialog.dismiss();
        // The result always reports "ok"; the counts are stored as strings.
        JSONObject json = new JSONObject();
        try {
            json.put("result", "ok");
            json.put("async", "createdb");
            json.put("process", processName);
            json.put("sqlQuerySend", String.valueOf(sqlQuerySend));
            json.put("sqlQueryOk", String.valueOf(sqlQueryOk));
            json.put("sqlQueryError", String.valueOf(sqlQueryError));

            json.put("data", result.toString());
            delegate.processFinish(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }





    }

}
