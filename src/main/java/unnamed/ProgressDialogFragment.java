/*
 * Wraps a caller-supplied Dialog in a DialogFragment and forwards cancellation to an optional
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class ProgressDialogFragment extends DialogFragment {
    private Dialog dialog;
    private Dialog fallbackDialog;
    private DialogInterface.OnCancelListener cancelListener;

    public ProgressDialogFragment() {
    }

    public static ProgressDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Preconditions4.checkNotNull(dialog, "Cannot display null dialog");
        // The dialog's own cancel and dismiss listeners are cleared, so the fragment's onCancel is
        // the only path to the caller's listener.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        progressDialogFragment.dialog = dialog;
        if (cancelListener != null) {
            progressDialogFragment.cancelListener = cancelListener;
        }

        return progressDialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog field is set only by newInstance, so a fragment recreated through the no-arg
        // constructor has none. In that case it turns off dialog showing and returns a blank
        // AlertDialog, built once on the activity and reused.
        if (this.dialog == null) {
            this.setShowsDialog(false);
            if (this.fallbackDialog == null) {
                this.fallbackDialog = (new AlertDialog.Builder(Preconditions4.requireNonNull(this.getActivity()))).create();
            }

            return this.fallbackDialog;
        } else {
            return this.dialog;
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
