/*
 * Holds app-wide static state: the orientation flags, the open database, the loaded config,
 * shortcuts, families and languages, and the current selections. The Cargar_* methods query tables
 * through the static db and refill the static lists, so db and context must be set first.
 * Shortcuts and families copy default colours and the default rate from miConfig, so
 * Cargar_mis_Config should run before them. Each list loader clears its list first, so calling it
 * again replaces the contents instead of adding duplicates.
 */
package controles;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import pridario.Acceso;
import pridario.Articulo;
import pridario.Config;
import pridario.Familia;
import pridario.Idioma;

import db.DBvMenu;

import java.util.ArrayList;
import java.util.List;

public  class vMenu {
    /**
     * When true, the loaders write debug log lines.
     */
    static boolean internal_log=true;

    public static  boolean Landscape;
    public static  enum_dispositivos tipo_dispositivo;
    public enum enum_dispositivos {
        Dispositivo_Vertical, Dispositivo_Horizontal_Grande
    }
    public  static Context context=null;
    public  static DBvMenu clsdbvMenu;
    public static SQLiteDatabase db;
    public  static  Config miConfig = new Config();
    public static List<Acceso> misAccesos= new ArrayList<Acceso>();
    public static List<Familia> misFamilias= new ArrayList<Familia>();
    public static List<Idioma> misIdiomas= new ArrayList<Idioma>();
    public static Activity mi_activity;
    public  static Activity mActivity;
   /**
    * The language id passed to Familia.getMap when the family rows are built.
    */
   public  static  Integer id_Idioma=1;

    public static Integer familiaSeleccionadaPosicion=0;
    public static Integer articuloSeleccionadaPosicion=0;
    public static Articulo articulo_seleccionado=null;
    public static String accesoSeleccionado = "";
    /**
     * Private so that reads go through the getter, which returns the name in upper case.
     */
    private static String familiaSeleccionada = "";

    public static String getFamiliaSeleccionada() {
        // Uses the default locale for upper-casing; "Bebidas" becomes "BEBIDAS".
        return vMenu.familiaSeleccionada.toUpperCase();
    }

    public static void setFamiliaSeleccionada(String familiaSeleccionada) {
        vMenu.familiaSeleccionada = familiaSeleccionada;
    }

    /**
     * Only the first row of config is copied into miConfig; an empty table leaves miConfig
     * unchanged.
     */
    public static void Cargar_mis_Config() {

        String Sql = "Select * FROM config";
        Cursor c = db.rawQuery(Sql, null);
        if (c != null) {
            if (internal_log) Log.d("CLASE ARTICULOS", "SQL= " + c.getCount());
            if (c.getCount() > 0) {
                c.moveToFirst();
                miConfig.Rellena_Datos_Desde_Cursor(c);
            }
            c.close();
        }
        if (internal_log) Log.d("CLASE Cargar_mis_Accesos", "Localiza_aditivos_articulo FIN");
    }

    /**
     * Builds one Acceso per row and gives each one the default shortcut colour from the config.
     */
    public static void Cargar_mis_Accesos() {
        misAccesos.clear();
        if (internal_log) Log.d("CLASE Cargar_mis_Accesos", "Localiza_lista de Cargar_mis_Accesos");
        String Sql = "Select * FROM accesos";
        Cursor c = db.rawQuery(Sql, null);
        if (c != null) {
            if (internal_log) Log.d("CLASE ARTICULOS", "SQL= " + c.getCount());
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    Acceso mi_Acceso = new Acceso(context);
                    mi_Acceso.Rellena_Datos_Desde_Cursor(c);
                    mi_Acceso.setDefault_color(miConfig.getShortcutsdefaultbackcolor_id());
                    misAccesos.add(mi_Acceso);
                } while (c.moveToNext());
            }
            c.close();
        }
        if (internal_log) Log.d("CLASE Cargar_mis_Accesos", "Localiza_aditivos_articulo FIN");
    }
    /**
     * Loads only the families whose id_padre matches, using a bound query parameter. Each family
     * gets the default category colour, item colour and rate from miConfig when it is loaded.
     */
    public  static void Cargar_mis_Familias(String id_padre) {
        misFamilias.clear();
        if (internal_log) Log.d("CLASE FAmilias", "Localiza_lista de familias");
        String Sql = "Select * FROM familias Where id_padre=?";
        Cursor c = db.rawQuery(Sql, new String[]{String.valueOf(id_padre)});
        if (c != null) {
            if (internal_log) Log.d("CLASE ARTICULOS", "SQL= " + c.getCount());
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    Familia mi_Familia = new Familia(context);

                    mi_Familia.Rellena_Datos_Desde_Cursor(c);
                    mi_Familia.setDefault_color(miConfig.getCategoriesdefaultbackcolor_id());
                    mi_Familia.setItem_default_color(miConfig.getItemsdefaultbackcolor_id());
                    mi_Familia.setId_tarifa(miConfig.getTarifadefecto());
                    misFamilias.add(mi_Familia);
                } while (c.moveToNext());
            }
            c.close();
        }
        if (internal_log) Log.d("CLASE ARTICULOS", "familias FIN");
    }
    /**
     * Indices at or past the end of misFamilias do nothing; otherwise the family reloads its
     * articles from db.
     */
    public static void seleccionarFamiliaPorPosicion(int i)
    {

        if (internal_log) Log.d("CLASE ARTICULOS", "seleccionarFamiliaPorPosicion " + misFamilias.size());
        if (misFamilias.size()>i) {
            if (internal_log) Log.d("CLASE ARTICULOS", "seleccionarFamiliaPorPosicion OK " + misFamilias.size());
            misFamilias.get(i).recargarArticulos(db);
        }

    }

    /**
     * Loads every row of idiomas into misIdiomas, clearing the list first.
     */
    public static void Cargar_mis_Idiomas() {
        misIdiomas.clear();
        if (internal_log) Log.d("CLASE vmenu", "Cargar_mis_Idiomas");
        String Sql = "Select * FROM idiomas";
        Cursor c = db.rawQuery(Sql, null);
        if (c != null) {
            if (internal_log) Log.d("CLASE vmenu", "SQL= " + Sql + " " +c.getCount());
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    Idioma mi_Idiomas = new Idioma(context);
                    mi_Idiomas.Rellena_Datos_Desde_Cursor(c);
                    misIdiomas.add(mi_Idiomas);
                } while (c.moveToNext());
            }
            c.close();
        }
        if (internal_log) Log.d("CLASE vmenu", "Cargar_mis_Idiomas FIN");
    }


}
