/*
 * Dialog fragment showing either a progress dialog or an alert with an OK button, chosen by an
 * integer type. The text, type and dismiss listener travel in the arguments bundle from
 * newInstance and are read back in onCreate. The listener is told about each dismissal.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

public class MessageDialogFragment extends DialogFragment {
    private DialogCancelListener cancelListener;
    private int dialogType;
    private String message;

    public static MessageDialogFragment newInstance(String text, int type, DialogCancelListener listener) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_TEXT", text);
        bundle.putInt("DIALOG_TYPE", type);
        // Putting the listener in the arguments lets onCreate read it back the same way as the
        // text and type.
        bundle.putSerializable("CANCEL_LISTENER", listener);
        messageDialogFragment.setArguments(bundle);
        return messageDialogFragment;
    }

    @Override // android.app.DialogFragment, android.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the fields keep their defaults: null text, type 0 and no listener, so
        // onCreateDialog returns null.
        if (getArguments() != null) {
            this.message = getArguments().getString("DIALOG_TEXT");
            this.dialogType = getArguments().getInt("DIALOG_TYPE");
            this.cancelListener = (DialogCancelListener) getArguments().getSerializable("CANCEL_LISTENER");
        }
    }

    @Override // android.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        if (getActivity() == null) {
            return null;
        }
        int type = this.dialogType;
        // Type 1 builds a progress dialog that outside touches do not cancel, with the text shown
        // only if non-empty. Type 2 builds the OK alert, and any other type gets no dialog.
        if (type == 1) {
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(0);
            progressDialog.setCanceledOnTouchOutside(false);
            if (!TextUtils.isEmpty(this.message)) {
                progressDialog.setMessage(this.message);
            }
            return progressDialog;
        } else if (type != 2) {
            return null;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(this.message);
            builder.setPositiveButton(getString(StringResourceIds2.ok), new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int which) {
                    // OK only dismisses, which still reaches the listener through onDismiss.
                    MessageDialogFragment.this.dismiss();
                }
            });
            return builder.create();
        }
    }

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs after the superclass handling for every dismissal, including one from the OK
        // button.
        DialogCancelListener listener = this.cancelListener;
        if (listener != null) {
            listener.onDismissed(dialogInterface);
        }
    }
}
