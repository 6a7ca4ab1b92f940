package obj;

import android.view.View;
import android.widget.ListView;

public class ViewFunctions {

	/**
	 * La vista de la fila en esa posicion del adaptador: la que se ve en pantalla o, si no se ve,
	 * la que construye el adaptador.
	 */
	public static View getViewByPosition(int pos, ListView listView) {
		int primera = listView.getFirstVisiblePosition();
		int ultima = primera + listView.getChildCount() - 1;
		if (pos < primera || pos > ultima) {
			return listView.getAdapter().getView(pos, null, listView);
		}
		return listView.getChildAt(pos - primera);
	}
}
