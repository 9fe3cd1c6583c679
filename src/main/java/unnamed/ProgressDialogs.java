/*
 * Builds, but does not show, a dialog whose custom view is the inflated progress layout with the
 * given message, plus the title and cancelable flag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class ProgressDialogs {

    public static AlertDialog.Builder createProgressDialog(Context context, String title, String message,
                                               boolean cancelableFlag) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, since the AlertDialog attaches the view itself through setView.
        View progressDialog = inflater.inflate(LayoutResources.progress_dialog, null);
        ((TextView) progressDialog.findViewById(ViewIds4.progress_message)).setText(message);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);

        alertDialogBuilder.setView(progressDialog);
        alertDialogBuilder.setCancelable(cancelableFlag);
        // The caller creates and shows the dialog from this builder.
        return alertDialogBuilder;
    }
}
