package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Abre (o crea) el fichero SQLite de la app. La version del esquema no se toca aqui:
 * MainActivity.revisarDB la lee y AsyncCreateDbFromJson la graba.
 */
public class DBvMenu {
	public static final String NOMBRE_DB = "vmenu.db";
	private Context ctx = null;

	public DBvMenu(Context ctx) {
		this.ctx = ctx;
	}

	public SQLiteDatabase getDataBase() {
		return ctx.openOrCreateDatabase(NOMBRE_DB, Context.MODE_PRIVATE, null);
	}
}
