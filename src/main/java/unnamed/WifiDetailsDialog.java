/*
 * Dialog fragment that lists the actions available for one Wi-Fi network. newInstance stores the
 * network entry and the connected and restricted flags in the arguments bundle. onCreateDialog
 * reads them back and picks the action labels from those flags and from
 * controller.isTrustedNetwork, then builds an AlertDialog with that list. The click handler
 * compares the chosen label with the same strings and calls WifiController methods or opens
 * NetworkDetailsDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class WifiDetailsDialog extends DialogFragment {
    /**
     * The values travel in the arguments Bundle so that they survive the framework recreating the
     * fragment; onCreateDialog reads the same three keys.
     */
    public static WifiDetailsDialog newInstance(SettingsEntry scanResult,boolean isConnected,boolean isRestricted){
        final WifiDetailsDialog fragment = new WifiDetailsDialog();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("arg_wifi_scan_result",scanResult);
        bundle.putBoolean("arg_is_connected",isConnected);
        bundle.putBoolean("arg_is_restricted",isRestricted);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        // With no attached activity, null is returned instead of a dialog.
        if(activity != null) {
            final SettingsEntry scanResult = getArguments().getParcelable("arg_wifi_scan_result");
            final boolean isConnected = getArguments().getBoolean("arg_is_connected");
            final boolean isRestricted = getArguments().getBoolean("arg_is_restricted");
            final WifiController controller = WifiComponents.getInstance().getWifiController();
            // A missing network entry is treated as an error, and IllegalStateException is thrown
            // below.
            if (scanResult != null) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(scanResult.getIdentifier().getName());

                final String connect = getResources().getString(StringIds2.title_connect_to_network);
                final String modify = getResources().getString(StringIds2.title_modify_network);
                final String forget = getResources().getString(StringIds2.title_forget_network);
                final String disconnect = getResources().getString(StringIds2.title_disconnect_from_network);


                final CharSequence[] items;

                // Restricted and connected gives [disconnect]; restricted and not connected gives
                // [connect]; unrestricted and connected gives [modify, forget]; unrestricted, not
                // connected and isTrustedNetwork true gives [connect, modify, forget]; any other
                // case gives [connect].
                if (isRestricted) {
                    if (isConnected) {
                        items = new CharSequence[]{disconnect};
                    } else {
                        items = new CharSequence[]{connect};
                    }
                } else {
                    if (isConnected) {
                        items = new CharSequence[]{modify, forget};
                    } else if (controller.isTrustedNetwork(scanResult)) {
                        items = new CharSequence[]{connect, modify, forget};
                    } else {
                        items = new CharSequence[]{connect};
                    }
                }

                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The choice is matched by label text, not by position, because the order
                        // depends on the case; for example, index 1 is modify in [connect, modify,
                        // forget] but forget in [modify, forget].
                        String opt = (String) items[item];
                        if (opt.equals(connect)) {
                            // Restricted networks go straight to controller.isSaved. Unrestricted
                            // ones do so only when the config store contains the entry; otherwise
                            // NetworkDetailsDialog opens with false, where modify passes true.
                            if (isRestricted) {
                                if (controller != null) {
                                    controller.isSaved(scanResult);
                                }
                            } else {
                                final ItemStore4 configs = WifiComponents.getInstance().getConfigStore();
                                if (configs != null && configs.contains(scanResult)) {
                                    if (controller != null) {
                                        controller.isSaved(scanResult);
                                    }
                                } else {
                                    NetworkDetailsDialog.newInstance(scanResult, false).show(activity.getSupportFragmentManager(), "tag_nod_fragment");
                                }
                            }
                        }

                        if (opt.equals(modify)) {
                            NetworkDetailsDialog.newInstance(scanResult, true).show(activity.getSupportFragmentManager(), "tag_nod_fragment");
                        }

                        // Forget calls forget and then isKnownNetwork on the same entry;
                        // disconnect calls forget alone.
                        if (opt.equals(forget)) {
                            if (controller != null) {
                                controller.forget(scanResult);
                                controller.isKnownNetwork(scanResult);
                            }
                        }

                        if (opt.equals(disconnect)) {
                            if (controller != null) {
                                controller.forget(scanResult);
                            }
                        }
                    }
                });
                Dialog alert = builder.create();
                Window window = alert.getWindow();
                if (window != null){
                    // SOFT_INPUT_ADJUST_RESIZE makes the dialog window resize when the soft
                    // keyboard appears.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                return alert;
            } else {
                throw new IllegalStateException("No arguments passed");
            }
        }
        return null;
    }
}
