/*
 * A Yes/No confirmation dialog whose Yes button calls onAbortConfirmed on the host context, picked
 * up in onAttach. If the host does not implement AbortConfirmListener, listener stays null and Yes
 * only closes the dialog. DAtoPOMigrationFailedActivity implements the interface.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import unnamed.StringResourceIds2;

public class AbortConfirmationDialog extends DialogFragment
{
    public interface AbortConfirmListener
    {
        void onAbortConfirmed();
    }

    private AbortConfirmListener listener;

    public static AbortConfirmationDialog newInstance()
    {
        return new AbortConfirmationDialog();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host is captured only here, so the listener exists only when the attaching context
        // implements the interface.
        if (context instanceof AbortConfirmListener)
        {
            listener = (AbortConfirmListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(StringResourceIds2.da_to_po_abort);
        builder.setMessage(StringResourceIds2.da_to_po_abort_confirmation);

        builder.setPositiveButton(StringResourceIds2.yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (listener != null)
                {
                    listener.onAbortConfirmed();
                }
            }
        });

        // A null listener means No only dismisses the dialog, and tapping outside or Back does the
        // same because the dialog is cancelable.
        builder.setNegativeButton(StringResourceIds2.no, null);
        builder.setCancelable(true);
        return builder.create();
    }
}
