/*
 * Shows messages to the user in three ways: a toast drawn from a custom layout, a titled dialog
 * with one OK button, and a titled list dialog.
 */
package Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bralato.virtuamenu.R;

public class AlertUtils {


    /**
     * Inflates toast_new, puts the text into its MensajeToast view and shows it at the bottom;
     * tiempoMuestraToast is passed to Toast as the duration, e.g. Toast.LENGTH_SHORT. Any
     * exception is swallowed, so a missing layout or view shows nothing and the caller is not
     * told.
     */
    public static void PopToast(
            String mensaje,
              int tiempoMuestraToast,
            Context ct
            ){
        try{
            LayoutInflater inflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View layout = inflater.inflate(R.layout.toast_new,null);

            TextView mensaje_toast =  (TextView) layout.findViewById(R.id.MensajeToast);

            mensaje_toast.setText(mensaje);
            // The text given here is not what is displayed, because the custom view set next
            // replaces the default view.
            Toast toast = Toast.makeText(ct, mensaje, tiempoMuestraToast);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        }catch (Exception e) {

        }
    }

    public static void PopUpOK(Activity ct,String Title,String Message){
        AlertDialog alertDialog = new AlertDialog.Builder(ct).create();
        alertDialog.setTitle(Title);
        alertDialog.setMessage(Message);
        // The listener does nothing, because an AlertDialog button already closes the dialog when
        // tapped.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }

    public static void PopUpOKFinish(Activity ct,String Title,String Message){
    }

    public static void PopUpList(Resources res, Context ct, String tittle,  CharSequence[] elements){

        AlertDialog.Builder builder = new AlertDialog.Builder(ct);
        builder.setTitle(tittle);

        // With a null listener, tapping an item only closes the dialog; which item was chosen is
        // not reported.
        builder.setItems(elements, null);


        AlertDialog alert = builder.create();
        alert.show();
    }

}
