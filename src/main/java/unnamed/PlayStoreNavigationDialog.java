package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user the app is installed from the Play Store and, on confirmation, opens the store
 * page of the package given under the APP_NAME argument.
 */
public class PlayStoreNavigationDialog extends DialogFragment {
    private static final String TAG = "PlayStoreNavigationDialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments, packageName stays null and openPlayStore still builds its URI from
        // it.
        final String packageName = getArguments() != null ? getArguments().getString("APP_NAME") : null;
        // Cancel has no listener, so it only dismisses the dialog.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.playstore_redirection_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> openPlayStore(packageName))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void openPlayStore(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Opens the store in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Throws ActivityNotFoundException when no app handles market URIs; it is caught
            // below.
            requireActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FileLogger.logErrorMessages(TAG, "Market App not found.");
            Toast.makeText(requireActivity(), R.string.playstore_not_available, Toast.LENGTH_LONG).show();
        }
    }
}
