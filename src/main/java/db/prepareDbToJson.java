/*
 * Builds, for each of a set of tables, a JSONObject that describes the table's columns. A
 * prepareJsonDb_* method stores the table name under "tabla". It then calls its matching private
 * getJson_* builder twice: once with true for a column-to-type map, whose values are "NUMERIC",
 * "CHAR", "DOUBLE" or "BOOL", and once with false for a column-to-default map. In each builder
 * both branches put the same set of column keys, so the two maps line up key for key. Every call
 * creates and returns new objects, so no state is shared between calls and they may come in any
 * order.
 */
package db;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and no instance data is read, so the class is used without being
 * instantiated. The public prepareJsonDb_* methods can be called from any package; those with no
 * access modifier can be called only from package db.
 */
public class prepareDbToJson {
    private static String nombre_interno_clase="prepareDbToJson";
    // Cada prepareJsonDb_* devuelve un JSONObject con el nombre de la tabla,
    // los tipos de sus columnas y sus valores por defecto.
    public static JSONObject prepareJsonDb_config(){
        // A new result object is made on each call, so a caller can change what it gets back
        // without affecting later calls or other entries.
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","config");
            // The true call yields the type map, and the false call on the next line yields a
            // separate object with the defaults. For example, "id" maps to "NUMERIC" in the first
            // and to "0" in the second.
            mi_datos_a_programar.put("datos_tipos",getJson_Config(true));
            mi_datos_a_programar.put("datos_defecto",getJson_Config(false));
        } catch (JSONException e) {
            // If put throws JSONException, the trace is printed and the object filled so far is
            // returned. The method therefore never returns null, but after a failure "datos_tipos"
            // or "datos_defecto" could be absent.
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Same three-key shape as the config entry. Its type map has five columns: id_idioma is
     * NUMERIC and the other four are CHAR.
     */
    public static JSONObject prepareJsonDb_idiomas(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","idiomas");
            mi_datos_a_programar.put("datos_tipos",getJson_Idiomas(true));
            mi_datos_a_programar.put("datos_defecto",getJson_Idiomas(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Builds the accesos entry. Its five nombre and five html slots are CHAR, and its two colour
     * fields are NUMERIC with default "-1".
     */
    public static JSONObject prepareJsonDb_accesos(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","accesos");
            mi_datos_a_programar.put("datos_tipos",getJson_Accesos(true));
            mi_datos_a_programar.put("datos_defecto",getJson_Accesos(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Builds the familias entry. The key under "tabla" matches the table name, and the column maps
     * come from getJson_Familias.
     */
    public static JSONObject prepareJsonDb_familias(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","familias");
            mi_datos_a_programar.put("datos_tipos",getJson_Familias(true));
            mi_datos_a_programar.put("datos_defecto",getJson_Familias(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Builds the articulos entry, which has 24 columns, more than any other entry in this class.
     */
    public static JSONObject prepareJsonDb_articulos(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","articulos");
            mi_datos_a_programar.put("datos_tipos",getJson_Articulos(true));
            mi_datos_a_programar.put("datos_defecto",getJson_Articulos(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Builds menus_grupos_nombre. Here the method suffix and the stored "tabla" value are
     * identical, and there are three columns.
     */
    public static JSONObject prepareJsonDb_menus_grupos_nombre(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","menus_grupos_nombre");
            mi_datos_a_programar.put("datos_tipos",getJson_menus_grupos_nombre(true));
            mi_datos_a_programar.put("datos_defecto",getJson_menus_grupos_nombre(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Package-private. Builds familias_menus, whose type map uses all four labels: NUMERIC, CHAR,
     * DOUBLE and BOOL.
     */
    static  JSONObject prepareJsonDb_familias_menus(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","familias_menus");
            mi_datos_a_programar.put("datos_tipos",getJson_familias_menus(true));
            mi_datos_a_programar.put("datos_defecto",getJson_familias_menus(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Builds formas_de_pago. Seven of its ten columns are BOOL flags defaulting to "false".
     */
    static  JSONObject prepareJsonDb_formas_de_pago(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","formas_de_pago");
            mi_datos_a_programar.put("datos_tipos",getJson_formas_de_pago(true));
            mi_datos_a_programar.put("datos_defecto",getJson_formas_de_pago(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Worked result:
     * {"tabla":"tallas","datos_tipos":{"id_talla":"NUMERIC","cod_talla":"NUMERIC","nombre":"CHAR"},"datos_defecto":{"id_talla":"0","cod_talla":"0","nombre":"''"}}.
     * Key order in the printed JSON is left to JSONObject.
     */
    static  JSONObject prepareJsonDb_tallas(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","tallas");
            mi_datos_a_programar.put("datos_tipos",getJson_tallas(true));
            mi_datos_a_programar.put("datos_defecto",getJson_tallas(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Builds colores, shaped like tallas but with id_color and cod_color in place of id_talla and
     * cod_talla.
     */
    static  JSONObject prepareJsonDb_colores(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","colores");
            mi_datos_a_programar.put("datos_tipos",getJson_colores(true));
            mi_datos_a_programar.put("datos_defecto",getJson_colores(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Builds grupos_tallas, an entry with just two NUMERIC columns, id_talla and id_grupo_talla.
     */
    static  JSONObject prepareJsonDb_grupos_tallas(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","grupos_tallas");
            mi_datos_a_programar.put("datos_tipos",getJson_grupos_tallas(true));
            mi_datos_a_programar.put("datos_defecto",getJson_grupos_tallas(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Builds grupos_colores, the colour counterpart of grupos_tallas, using id_color and
     * id_grupo_color.
     */
    static  JSONObject prepareJsonDb_grupos_colores(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","grupos_colores");
            mi_datos_a_programar.put("datos_tipos",getJson_grupos_colores(true));
            mi_datos_a_programar.put("datos_defecto",getJson_grupos_colores(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * The method name is mixed case, but the value stored under "tabla" is all lower case:
     * "turnosespeciales". Each of the two builder calls also prints its map to standard output.
     */
    static  JSONObject prepareJsonDb_TurnosEspeciales(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","turnosespeciales");
            mi_datos_a_programar.put("datos_tipos",getJson_turnosespeciales(true));
            mi_datos_a_programar.put("datos_defecto",getJson_turnosespeciales(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * The "tabla" value is familias_funciones, but the columns come from getJson_funcion, whose
     * name does not follow the table name.
     */
    static  JSONObject prepareJsonDb_familias_funciones(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","familias_funciones");
            mi_datos_a_programar.put("datos_tipos",getJson_funcion(true));
            mi_datos_a_programar.put("datos_defecto",getJson_funcion(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Public. Builds the menus entry from getJson_menus, which has five nombre slots, a DOUBLE
     * importe and three BOOL flags.
     */
    public static  JSONObject prepareJsonDb_menus(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","menus");
            mi_datos_a_programar.put("datos_tipos",getJson_menus(true));
            mi_datos_a_programar.put("datos_defecto",getJson_menus(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * The method name is singular, but the value stored under "tabla" is the plural "camareros".
     */
    static  JSONObject prepareJsonDb_camarero(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","camareros");
            mi_datos_a_programar.put("datos_tipos",getJson_camareros(true));
            mi_datos_a_programar.put("datos_defecto",getJson_camareros(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Public. Builds precios from three columns: id_articulo, turno and a DOUBLE precio.
     */
    public static  JSONObject prepareJsonDb_precios(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","precios");
            mi_datos_a_programar.put("datos_tipos",getJson_precios(true));
            mi_datos_a_programar.put("datos_defecto",getJson_precios(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Builds familias_aditivos. Every column except nombre is NUMERIC.
     */
    static  JSONObject prepareJsonDb_familias_aditivos(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","familias_aditivos");
            mi_datos_a_programar.put("datos_tipos",getJson_familias_aditivos(true));
            mi_datos_a_programar.put("datos_defecto",getJson_familias_aditivos(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Builds aditivos, which carries an id_familia_aditivos column of the same name and type as
     * the key of familias_aditivos.
     */
    static  JSONObject prepareJsonDb_aditivos(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","aditivos");
            mi_datos_a_programar.put("datos_tipos",getJson_aditivos(true));
            mi_datos_a_programar.put("datos_defecto",getJson_aditivos(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * The method name is camel case, while the stored table name is "articulos_codigos".
     */
    static  JSONObject prepareJsonDb_ArticulosCodigos(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","articulos_codigos");
            mi_datos_a_programar.put("datos_tipos",getJson_articulos_codigos(true));
            mi_datos_a_programar.put("datos_defecto",getJson_articulos_codigos(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }

    /**
     * Builds articulos_aditivos. Its two NUMERIC columns, id_articulo and id_familia_aditivos,
     * also appear in the articulos and familias_aditivos maps.
     */
    static  JSONObject prepareJsonDb_articulos_aditivos(){
        JSONObject mi_datos_a_programar= new JSONObject();
        try {
            mi_datos_a_programar.put("tabla","articulos_aditivos");
            mi_datos_a_programar.put("datos_tipos",getJson_articulos_aditivos(true));
            mi_datos_a_programar.put("datos_defecto",getJson_articulos_aditivos(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  mi_datos_a_programar;
    }
// Cada getJson_* devuelve los tipos de columna (tabla=true) o los valores por defecto (tabla=false)
    private static JSONObject getJson_Config(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            // True takes the type branch and false takes the defaults branch; the builders produce
            // no third shape.
            if (tabla==true) {
                // Only NUMERIC and CHAR occur among the config column types.
                mi_json.put("id", "NUMERIC");
                mi_json.put("title", "CHAR");
                mi_json.put("subtitle1", "CHAR");
                mi_json.put("subtitle2","CHAR");
                mi_json.put("subtitle3","CHAR");
                mi_json.put("shortcutscols", "NUMERIC");
                mi_json.put("shortcutsrows", "NUMERIC");
                mi_json.put("shortcutsfontsize", "NUMERIC");
                mi_json.put("shortcutsmargin", "NUMERIC");
                mi_json.put("categoriesmargin", "NUMERIC");
                mi_json.put("categoriesrows", "NUMERIC");
                mi_json.put("categoriesfontsize", "NUMERIC");
                mi_json.put("itemsmargin", "NUMERIC");
                mi_json.put("itemsrows", "NUMERIC");
                mi_json.put("itemsfontsize", "NUMERIC");
                mi_json.put("defaultrateid", "NUMERIC");
                mi_json.put("categoriesdefaultbackcolor_id", "CHAR");
                mi_json.put("itemsdefaultbackcolor_id", "CHAR");
                mi_json.put("shortcutsdefaultbackcolor_id", "CHAR");
                mi_json.put("color", "CHAR");
            } else {
                mi_json.put("id", "0");
                // Text defaults are stored already wrapped in single quotes. So "''" is a
                // two-character string of quote marks, not an empty string, while numeric defaults
                // such as "0" are bare.
                mi_json.put("title", "''");
                mi_json.put("subtitle1", "''");
                mi_json.put("subtitle2","''");
                mi_json.put("subtitle3","''");
                mi_json.put("shortcutscols", "0");
                mi_json.put("shortcutsrows", "0");
                mi_json.put("shortcutsfontsize", "0");
                mi_json.put("shortcutsmargin", "0");
                mi_json.put("categoriesmargin", "0");
                mi_json.put("categoriesrows", "0");
                mi_json.put("categoriesfontsize", "0");
                mi_json.put("itemsmargin", "0");
                mi_json.put("itemsrows", "0");
                mi_json.put("itemsfontsize", "0");
                mi_json.put("defaultrateid", "0");
                mi_json.put("categoriesdefaultbackcolor_id", "''");
                mi_json.put("itemsdefaultbackcolor_id", "''");
                mi_json.put("shortcutsdefaultbackcolor_id", "''");
                // This is the only config default that is non-empty text, and it keeps its
                // surrounding single quotes like the other CHAR defaults.
                mi_json.put("color", "'FFFFFF'");
            }
        } catch (JSONException e) {
            // Same handling as in the prepare methods: the trace is printed and the partly filled
            // map is returned.
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * Five columns. The NUMERIC id defaults to "0", and the four CHAR columns default to quoted
     * empty text.
     */
    private static JSONObject getJson_Idiomas(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_idioma", "NUMERIC");
                mi_json.put("nombre", "CHAR");
                mi_json.put("nombre_nativo", "CHAR");
                mi_json.put("code6391", "CHAR");
                mi_json.put("code6392", "CHAR");
            } else {
                mi_json.put("id_idioma", "0");
                mi_json.put("nombre", "''");
                mi_json.put("nombre_nativo", "''");
                mi_json.put("code6391", "''");
                mi_json.put("code6392", "''");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * back_color is CHAR with a quoted empty default, while color and color_letra are NUMERIC with
     * default "-1". Two different colour conventions therefore sit side by side in this map.
     */
    private static JSONObject getJson_Accesos(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_acceso", "NUMERIC");
                mi_json.put("back_color", "CHAR");
                mi_json.put("nombre1", "CHAR");
                mi_json.put("nombre2", "CHAR");
                mi_json.put("nombre3", "CHAR");
                mi_json.put("nombre4", "CHAR");
                mi_json.put("nombre5", "CHAR");
                mi_json.put("html1", "CHAR");
                mi_json.put("html2", "CHAR");
                mi_json.put("html3", "CHAR");
                mi_json.put("html4", "CHAR");
                mi_json.put("html5", "CHAR");
                mi_json.put("color", "NUMERIC");
                mi_json.put("color_letra", "NUMERIC");
            } else {
                mi_json.put("id_acceso", "0");
                mi_json.put("back_color", "''");
                mi_json.put("nombre1", "''");
                mi_json.put("nombre2", "''");
                mi_json.put("nombre3", "''");
                mi_json.put("nombre4", "''");
                mi_json.put("nombre5", "''");
                mi_json.put("html1", "''");
                mi_json.put("html2", "''");
                mi_json.put("html3", "''");
                mi_json.put("html4", "''");
                mi_json.put("html5", "''");
                mi_json.put("color", "-1");
                mi_json.put("color_letra", "-1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * Same columns as getJson_Accesos with id_familia in place of id_acceso, plus id_padre, which
     * is NUMERIC and defaults to "0".
     */
    private static JSONObject getJson_Familias(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_familia", "NUMERIC");
                mi_json.put("id_padre", "NUMERIC");
                mi_json.put("back_color", "CHAR");
                mi_json.put("nombre1", "CHAR");
                mi_json.put("nombre2", "CHAR");
                mi_json.put("nombre3", "CHAR");
                mi_json.put("nombre4", "CHAR");
                mi_json.put("nombre5", "CHAR");
                mi_json.put("html1", "CHAR");
                mi_json.put("html2", "CHAR");
                mi_json.put("html3", "CHAR");
                mi_json.put("html4", "CHAR");
                mi_json.put("html5", "CHAR");
                mi_json.put("color", "NUMERIC");
                mi_json.put("color_letra", "NUMERIC");
            } else {
                mi_json.put("id_familia", "0");
                mi_json.put("id_padre", "0");
                mi_json.put("back_color", "''");
                mi_json.put("nombre1", "''");
                mi_json.put("nombre2", "''");
                mi_json.put("nombre3", "''");
                mi_json.put("nombre4", "''");
                mi_json.put("nombre5", "''");
                mi_json.put("html1", "''");
                mi_json.put("html2", "''");
                mi_json.put("html3", "''");
                mi_json.put("html4", "''");
                mi_json.put("html5", "''");
                mi_json.put("color", "-1");
                mi_json.put("color_letra", "-1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * 24 columns: the id, tipo_menu, seven day flags, id_familia, back_color, five nombre slots,
     * imagen1, five html slots and two colour fields.
     */
    private static JSONObject getJson_Articulos(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_articulo", "NUMERIC");
                mi_json.put("tipo_menu", "NUMERIC");
                // The day flags are NUMERIC, and on the defaults branch all seven are "1" rather
                // than "0".
                mi_json.put("showMon", "NUMERIC");
                mi_json.put("showTue", "NUMERIC");
                mi_json.put("showWed", "NUMERIC");
                mi_json.put("showThu", "NUMERIC");
                mi_json.put("showFri", "NUMERIC");
                mi_json.put("showSat", "NUMERIC");
                mi_json.put("showSun", "NUMERIC");
                mi_json.put("id_familia", "NUMERIC");
                mi_json.put("back_color", "CHAR");
                mi_json.put("nombre1", "CHAR");
                mi_json.put("nombre2", "CHAR");
                mi_json.put("nombre3", "CHAR");
                mi_json.put("nombre4", "CHAR");
                mi_json.put("nombre5", "CHAR");
                mi_json.put("imagen1", "NUMERIC");
                mi_json.put("html1", "CHAR");
                mi_json.put("html2", "CHAR");
                mi_json.put("html3", "CHAR");
                mi_json.put("html4", "CHAR");
                mi_json.put("html5", "CHAR");
                mi_json.put("color", "NUMERIC");
                mi_json.put("color_letra", "NUMERIC");
            } else {
                mi_json.put("id_articulo", "0");
                mi_json.put("tipo_menu", "0");
                mi_json.put("showMon", "1");
                mi_json.put("showTue", "1");
                mi_json.put("showWed", "1");
                mi_json.put("showThu", "1");
                mi_json.put("showFri", "1");
                mi_json.put("showSat", "1");
                mi_json.put("showSun", "1");
                mi_json.put("id_familia", "0");
                mi_json.put("back_color", "''");
                mi_json.put("nombre1", "''");
                mi_json.put("nombre2", "''");
                mi_json.put("nombre3", "''");
                mi_json.put("nombre4", "''");
                mi_json.put("nombre5", "''");
                mi_json.put("imagen1", "''");
                mi_json.put("html1", "''");
                mi_json.put("html2", "''");
                mi_json.put("html3", "''");
                mi_json.put("html4", "''");
                mi_json.put("html5", "''");
                mi_json.put("color", "-1");
                mi_json.put("color_letra", "-1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * 18 columns. BOOL columns default to the string "false", and DOUBLE columns default to "0".
     */
    private static JSONObject getJson_familias_menus(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_familia", "NUMERIC");
                mi_json.put("id_menu", "NUMERIC");
                mi_json.put("id_grupo", "NUMERIC");
                mi_json.put("id_articulo", "NUMERIC");
                mi_json.put("id_padre", "NUMERIC");
                mi_json.put("nombre", "CHAR");
                mi_json.put("plu", "CHAR");
                mi_json.put("orden", "NUMERIC");
                mi_json.put("id_grupo_talla", "NUMERIC");
                mi_json.put("id_grupo_color", "NUMERIC");
                // ivacompra and ivaventa are DOUBLE but default to the bare string "0", not "0.0".
                mi_json.put("ivacompra", "DOUBLE");
                mi_json.put("ivaventa", "DOUBLE");
                mi_json.put("informativo", "BOOL");
                mi_json.put("id_tipo", "NUMERIC");
                mi_json.put("ivacompraincluido", "BOOL");
                mi_json.put("ivaventaincluido", "BOOL");
                mi_json.put("color", "NUMERIC");
                mi_json.put("color_letra", "NUMERIC");
            } else {
                mi_json.put("id_familia", "0");
                mi_json.put("id_menu", "0");
                mi_json.put("id_grupo", "0");
                mi_json.put("id_articulo", "0");
                mi_json.put("id_padre", "0");
                mi_json.put("nombre", "''");
                mi_json.put("plu", "''");
                mi_json.put("orden", "0");
                mi_json.put("id_grupo_talla", "0");
                mi_json.put("id_grupo_color", "0");
                mi_json.put("ivacompra", "0");
                mi_json.put("ivaventa", "0");
                // Boolean defaults are the lowercase string "false", not a JSON boolean, because
                // every value put into these maps is a String.
                mi_json.put("informativo", "false");
                mi_json.put("id_tipo", "0");
                mi_json.put("ivacompraincluido", "false");
                mi_json.put("ivaventaincluido", "false");
                mi_json.put("color", "-1");
                mi_json.put("color_letra", "-1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * Three columns: id_menu and id_grupo, the same pair that opens getJson_menus, plus a CHAR
     * nombre.
     */
    private static JSONObject getJson_menus_grupos_nombre(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_menu", "NUMERIC");
                mi_json.put("id_grupo", "NUMERIC");
                mi_json.put("nombre", "CHAR");
            } else {
                mi_json.put("id_menu", "0");
                mi_json.put("id_grupo", "0");
                mi_json.put("nombre", "''");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * Here cod_talla is NUMERIC, while nombre is the only CHAR column.
     */
    private static JSONObject getJson_tallas(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_talla", "NUMERIC");
                mi_json.put("cod_talla", "NUMERIC");
                mi_json.put("nombre", "CHAR");
            } else {
                mi_json.put("id_talla", "0");
                mi_json.put("cod_talla", "0");
                mi_json.put("nombre", "''");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * Same three-column pattern as getJson_tallas, with the colour names in place of the talla
     * names.
     */
    private static JSONObject getJson_colores(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_color", "NUMERIC");
                mi_json.put("cod_color", "NUMERIC");
                mi_json.put("nombre", "CHAR");
            } else {
                mi_json.put("id_color", "0");
                mi_json.put("cod_color", "0");
                mi_json.put("nombre", "''");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * Two NUMERIC columns, both defaulting to "0", matching the shape of getJson_grupos_colores.
     */
    private static JSONObject getJson_grupos_tallas(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_talla", "NUMERIC");
                mi_json.put("id_grupo_talla", "NUMERIC");
            } else {
                mi_json.put("id_talla", "0");
                mi_json.put("id_grupo_talla", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * Two NUMERIC columns, both defaulting to "0".
     */
    private static JSONObject getJson_grupos_colores(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_color", "NUMERIC");
                mi_json.put("id_grupo_color", "NUMERIC");
            } else {
                mi_json.put("id_color", "0");
                mi_json.put("id_grupo_color", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * Four NUMERIC columns, all defaulting to "0".
     */
    private static JSONObject getJson_turnosespeciales(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_zona", "NUMERIC");
                mi_json.put("hastamesa", "NUMERIC");
                mi_json.put("turno", "NUMERIC");
                mi_json.put("subtipo", "NUMERIC");
            } else {
                mi_json.put("id_zona", "0");
                mi_json.put("hastamesa", "0");
                mi_json.put("turno", "0");
                mi_json.put("subtipo", "0");
            }
            // Runs after whichever branch was taken, unless a put threw. Each call therefore
            // writes its finished map to standard output, so prepareJsonDb_TurnosEspeciales prints
            // two lines: types first, then defaults.
            System.out.println(mi_json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * Ten columns. On the defaults branch visible is "1", the colour pair is "-1", the other
     * numeric columns are "0" and the text columns are quoted empty.
     */
    private static JSONObject getJson_funcion(boolean tabla){
        JSONObject mi_funcion = new JSONObject();
        try {
            if (tabla==true) {
                mi_funcion.put("id_familia","NUMERIC");
                mi_funcion.put("id_padre","NUMERIC");
                mi_funcion.put("orden","NUMERIC");
                mi_funcion.put("nombre","CHAR");
                mi_funcion.put("funcion","CHAR");
                mi_funcion.put("icono","CHAR");
                mi_funcion.put("id_tipo","NUMERIC");
                mi_funcion.put("visible","NUMERIC");
                mi_funcion.put("color","NUMERIC");
                mi_funcion.put("color_letra","NUMERIC");
            }else{
                mi_funcion.put("id_familia","0");
                mi_funcion.put("id_padre","0");
                mi_funcion.put("orden","0");
                mi_funcion.put("id_padre","0");
                mi_funcion.put("nombre","''");
                mi_funcion.put("funcion","''");
                mi_funcion.put("icono","''");
                mi_funcion.put("id_tipo","0");
                mi_funcion.put("visible","1");
                mi_funcion.put("color","-1");
                mi_funcion.put("color_letra","-1");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_funcion;
    }

    /**
     * Three columns. precio is DOUBLE and defaults to "0", like the two NUMERIC columns.
     */
    private static JSONObject getJson_precios(boolean tabla){
        JSONObject mi_funcion = new JSONObject();
        try {
            if (tabla==true) {
                mi_funcion.put("id_articulo","NUMERIC");
                mi_funcion.put("turno","NUMERIC");
                mi_funcion.put("precio","DOUBLE");
            }else{
                mi_funcion.put("id_articulo","0");
                mi_funcion.put("turno","0");
                mi_funcion.put("precio","0");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_funcion;
    }

    /**
     * Ten columns: nine NUMERIC and one CHAR, nombre. Every NUMERIC default is "0".
     */
    private static JSONObject getJson_familias_aditivos(boolean tabla){
        JSONObject mi_funcion = new JSONObject();
        try {
            if (tabla==true) {
                mi_funcion.put("id_familia_aditivos","NUMERIC");
                mi_funcion.put("nombre","CHAR");
                mi_funcion.put("con_sin","NUMERIC");
                mi_funcion.put("doble","NUMERIC");
                mi_funcion.put("sin_resta","NUMERIC");
                mi_funcion.put("obligada","NUMERIC");
                mi_funcion.put("mostrar_obligada","NUMERIC");
                mi_funcion.put("sumable","NUMERIC");
                mi_funcion.put("grupo","NUMERIC");
                mi_funcion.put("simple","NUMERIC");
            }else{
                mi_funcion.put("id_familia_aditivos","0");
                mi_funcion.put("nombre","''");
                mi_funcion.put("con_sin","0");
                mi_funcion.put("doble","0");
                mi_funcion.put("sin_resta","0");
                mi_funcion.put("obligada","0");
                mi_funcion.put("mostrar_obligada","0");
                mi_funcion.put("sumable","0");
                mi_funcion.put("grupo","0");
                mi_funcion.put("simple","0");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_funcion;
    }

    /**
     * precio and peso are DOUBLE, and both default to the bare string "0".
     */
    private static JSONObject getJson_aditivos(boolean tabla){
        JSONObject mi_funcion = new JSONObject();
        try {
            if (tabla==true) {
                mi_funcion.put("id_aditivo","NUMERIC");
                mi_funcion.put("id_familia_aditivos","NUMERIC");
                mi_funcion.put("nombre","CHAR");
                mi_funcion.put("precio","DOUBLE");
                mi_funcion.put("peso","DOUBLE");
            }else{
                mi_funcion.put("id_aditivo","0");
                mi_funcion.put("id_familia_aditivos","0");
                mi_funcion.put("nombre","''");
                mi_funcion.put("precio","0");
                mi_funcion.put("peso","0");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_funcion;
    }

    /**
     * Two NUMERIC columns, each defaulting to "0".
     */
    private static JSONObject getJson_articulos_aditivos(boolean tabla){
        JSONObject mi_funcion = new JSONObject();
        try {
            if (tabla==true) {
                mi_funcion.put("id_articulo","NUMERIC");
                mi_funcion.put("id_familia_aditivos","NUMERIC");
            }else{
                mi_funcion.put("id_articulo","0");
                mi_funcion.put("id_familia_aditivos","0");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_funcion;
    }

    /**
     * codigo is the only CHAR column and defaults to quoted empty text. The three id columns
     * default to "0".
     */
    private static JSONObject getJson_articulos_codigos(boolean tabla){
        JSONObject mi_funcion = new JSONObject();
        try {
            if (tabla==true) {
                mi_funcion.put("id_articulo","NUMERIC");
                mi_funcion.put("id_talla","NUMERIC");
                mi_funcion.put("id_color","NUMERIC");
                mi_funcion.put("codigo","CHAR");
            }else{
                mi_funcion.put("id_articulo","0");
                mi_funcion.put("id_talla","0");
                mi_funcion.put("id_color","0");
                mi_funcion.put("codigo","''");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_funcion;
    }

    /**
     * Six columns. The two ids are NUMERIC, while nombre, codcamarero, pass and tarjeta are CHAR
     * with quoted empty defaults.
     */
    private static JSONObject getJson_camareros(boolean tabla){
        JSONObject mi_funcion = new JSONObject();
        try {
            if (tabla==true) {
                mi_funcion.put("id_camarero","NUMERIC");
                mi_funcion.put("id_grupo","NUMERIC");
                mi_funcion.put("nombre","CHAR");
                mi_funcion.put("codcamarero","CHAR");
                mi_funcion.put("pass","CHAR");
                mi_funcion.put("tarjeta","CHAR");
            }else{
                mi_funcion.put("id_camarero","0");
                mi_funcion.put("id_grupo","0");
                mi_funcion.put("nombre","''");
                mi_funcion.put("codcamarero","''");
                mi_funcion.put("pass","''");
                mi_funcion.put("tarjeta","''");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_funcion;
    }

    /**
     * Twelve columns: two ids, five nombre slots, id_articulo, a DOUBLE importe and three BOOL
     * flags that default to "false".
     */
    private static JSONObject getJson_menus(boolean tabla){
        JSONObject mi_json = new JSONObject();
        try {
            if (tabla==true) {
                mi_json.put("id_menu", "NUMERIC");
                mi_json.put("id_grupo", "NUMERIC");
                mi_json.put("nombre1", "CHAR");
                mi_json.put("nombre2", "CHAR");
                mi_json.put("nombre3", "CHAR");
                mi_json.put("nombre4", "CHAR");
                mi_json.put("nombre5", "CHAR");
                mi_json.put("id_articulo", "NUMERIC");
                mi_json.put("importe", "DOUBLE");
                mi_json.put("importe_actual", "BOOL");
                mi_json.put("aditivos_a_cero", "BOOL");
                mi_json.put("automatico", "BOOL");
            } else {
                mi_json.put("id_menu", "0");
                mi_json.put("id_grupo", "0");
                mi_json.put("nombre1", "''");
                mi_json.put("nombre2", "''");
                mi_json.put("nombre3", "''");
                mi_json.put("nombre4", "''");
                mi_json.put("nombre5", "''");
                mi_json.put("id_articulo", "0");
                mi_json.put("importe", "0");
                mi_json.put("importe_actual", "false");
                mi_json.put("aditivos_a_cero", "false");
                mi_json.put("automatico", "false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_json;
    }

    /**
     * Ten columns. Seven BOOL flags default to "false", devuelve is NUMERIC with default "0", and
     * nombre defaults to quoted empty text.
     */
    private static JSONObject getJson_formas_de_pago(boolean tabla){
        JSONObject mi_funcion = new JSONObject();
        try {
            if (tabla==true) {
                mi_funcion.put("id_forma_de_pago","NUMERIC");
                mi_funcion.put("nombre","CHAR");
                mi_funcion.put("invitacion","BOOL");
                mi_funcion.put("efectivo","BOOL");
                mi_funcion.put("tarjeta","BOOL");
                mi_funcion.put("cheque","BOOL");
                mi_funcion.put("chequeesp","BOOL");
                mi_funcion.put("dinerointerno","BOOL");
                mi_funcion.put("devuelve","NUMERIC");
                mi_funcion.put("codigo_barras","BOOL");
            }else{
                mi_funcion.put("id_forma_de_pago","0");
                mi_funcion.put("nombre","''");
                mi_funcion.put("invitacion","false");
                mi_funcion.put("efectivo","false");
                mi_funcion.put("tarjeta","false");
                mi_funcion.put("cheque","false");
                mi_funcion.put("chequeesp","false");
                mi_funcion.put("dinerointerno","false");
                mi_funcion.put("devuelve","0");
                mi_funcion.put("codigo_barras","false");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mi_funcion;
    }


}
