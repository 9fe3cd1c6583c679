/*
 * Builds a two-button alert dialog, with its title and message taken from string resources, that
 * describes the security status. Confirming opens the SMS protection dialog fragment only while a
 * scan is running, and cancelling dismisses this fragment.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

/**
 * <p>Class to display the Security Status dialog.</p>
 *
 */
public class SecurityStatusDialog extends BaseDialogFragment
{
    /**
     * Creates the dialog to be shown for the security status and its descriptions.
     *
     * @param savedInstanceState, unused
     * @return the created dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getResources().getString(StringResourceIds2.mtd_security_status_title));
        builder.setMessage(getResources().getString(StringResourceIds2.mtd_security_status_description));

        builder.setPositiveButton(getResources().getString(StringResourceIds2.btn_text_continue), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // When no scan is running, the positive button does nothing beyond the alert
                // dialog's own automatic dismissal.
                if(MtdFacade.isScanRunning())
                {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    EnableSmsDialogFragment enableSmsDialogFragment = new EnableSmsDialogFragment();
                    // show commits the transaction itself, and the tag lets the fragment manager
                    // find this fragment again.
                    enableSmsDialogFragment.show(ft, "SMSProtectionDialog");
                }
            }
        });
        builder.setNegativeButton(getResources().getString(StringResourceIds2.cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // dismiss() here removes the whole dialog fragment, not just the dialog window.
                dismiss();
            }
        });

        return builder.create();
    }
}
