/*
 * Shows a confirmation dialog for rejecting the usage policy and reports a Yes answer to the host.
 * onAttach keeps the host as the RejectionListener when it implements that interface. The Yes
 * button calls onRejected, while No, a touch outside and the back key just close the dialog.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import unnamed.StringResources;

public class UsagePolicyRejectDialog extends DialogFragment {
    private RejectionListener listener;

    public static UsagePolicyRejectDialog newInstance(){
        return new UsagePolicyRejectDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the interface leaves listener null, and Yes then only
        // closes the dialog.
        if (context instanceof RejectionListener) {
            listener = (RejectionListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(StringResources.usage_policy_rejection_confirmation_dialog_title);
        builder.setMessage(StringResources.usage_policy_rejection_confirmation_dialog_message);
        builder.setPositiveButton(StringResources.usage_policy_rejection_confirmation_dialog_action_yes, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                if(listener != null){
                    listener.onRejected();
                }
            }
        });
        builder.setNegativeButton(StringResources.usage_policy_rejection_confirmation_dialog_action_no, null);
        builder.setCancelable(true);
        return builder.create();
    }

    public interface RejectionListener{
        void onRejected();
    }
}
