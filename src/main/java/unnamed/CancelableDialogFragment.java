package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a caller-supplied dialog and forwards cancel events to the given listener.
 */
public class CancelableDialogFragment extends DialogFragment {

    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog defaultDialog;

    public static CancelableDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener listener) {
        CancelableDialogFragment dialogFragment = new CancelableDialogFragment();
        Dialog tempDialog = Preconditions4.checkNotNull(dialog, "Cannot display null dialog");
        // Cancel is delivered through this fragment's onCancel, so listeners already set on the
        // dialog are cleared.
        tempDialog.setOnCancelListener(null);
        tempDialog.setOnDismissListener(null);
        dialogFragment.dialog = tempDialog;
        if (listener != null) {
            dialogFragment.cancelListener = listener;
        }
        return dialogFragment;

    }


    /**
     * Override the onCancel() method to handle the cancel callback.
     *
     * @param dialog The dialog that was canceled will be passed into the method.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Returns the supplied dialog, or a lazily created empty dialog when none was supplied.
     *
     * @return Returns the dialog to show.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog tempDialog = dialog;
        // The dialog field is not restored when the system recreates the fragment, so it can be
        // null. Dialog showing is turned off and a placeholder is returned instead.
        if (tempDialog == null) {
            setShowsDialog(false);
            if (defaultDialog == null) {
                Context context = Preconditions4.checkContext(getContext());
                // Created once and reused on later calls.
                defaultDialog = new AlertDialog.Builder(context).create();
            }
            tempDialog = defaultDialog;
        }

        return tempDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
