/*
 * Shows one of five settings dialogs. onCreateDialog picks it by the DIALOG_ID argument read in
 * onCreate, and dialog 5 also shows the MESSAGE argument. The reapply confirmation (1) opens a new
 * instance of this fragment as dialog 2, a checklist of device settings whose selected keys are
 * posted as a reset action. Dialogs 3 and 4 are informational only. Dialog 5 starts MDM removal
 * through an uninstall screen, a PIN-guarded intent or direct removal. The instance is retained,
 * so onDestroyView clears the dialog's dismiss message.
 */
package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.UninstallAppsActivity;

import java.util.ArrayList;
import java.util.List;

public class ResetDialogFragment extends DialogFragment {
    private static final String TAG = "zm1";
    /**
     * Values outside 1 to 5, including 0 when the argument is missing, fall through to the default
     * DialogFragment dialog.
     */
    private int dialogId;
    private String message;

    /**
     * Static bridge that lets the removal dialog's anonymous listener reach the private check.
     */
    static boolean canUninstallPackage(ResetDialogFragment resetDialogFragment, ControlApplication controlApplication) {
        return resetDialogFragment.hasUninstallPackageIntent(controlApplication);
    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * Every item starts checked, and the multi-choice listener keeps the checked array in step
     * with the user's taps. OK collects the keys of still-checked entries in list order. For
     * example, three settings with the second unchecked post the first and third keys under
     * SELECTED_DEVICE_SETTINGS.
     */
    private AlertDialog.Builder buildResetDeviceSettingsDialog() {
        final List<DeviceInfo3> settings = ControlApplication.getInstance().getScreenManager().getDeviceSettings();
        final int size = settings.size();
        final boolean[] checked = new boolean[size];
        for (int i2 = 0; i2 < size; i2++) {
            checked[i2] = true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayList labels = new ArrayList();
        for (DeviceInfo3 item : settings) {
            labels.add(item.getLabel());
        }
        // Labels, the checked array and settings share indices, so index i in the listener
        // corresponds to settings.get(i).
        builder.setMultiChoiceItems((CharSequence[]) labels.toArray(new CharSequence[size]), checked, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
                checked[i] = isChecked;
            }
        });
        builder.setPositiveButton(getString(StringResourceIds2.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                ArrayList<String> selectedKeys = new ArrayList<>();
                for (int i2 = 0; i2 < settings.size(); i2++) {
                    if (checked[i2]) {
                        selectedKeys.add(((DeviceInfo3) settings.get(i2)).getKey());
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("SELECTED_DEVICE_SETTINGS", selectedKeys);
                // Posts the selected keys through ThreadMessenger to the handler named by
                // ActionMessageHandler2's simple class name, then dismisses the dialog.
                ThreadMessenger.postWithData("ACTION_RESET_DEVICE_SETTINGS_FROM_UI", ActionMessageHandler2.class.getSimpleName(), bundle);
                dialogInterface.dismiss();
            }
        });
        return builder;
    }

    private AlertDialog.Builder buildRemoveAdminDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Uses the remove-admin text, filled with the app name, when the device type is managed or
        // device admin is active. Otherwise it uses the no-connectivity unlink message.
        String format = (ControlUtils.hasManagedDeviceType() || DeviceUtils2.isDeviceAdminActive()) ? String.format(getString(StringResourceIds2.maas360_remove_admin), new Object[]{getString(StringResourceIds2.app_name)}) : getString(StringResourceIds2.unlink_device_no_connectivity);
        builder.setTitle(getString(StringResourceIds2.error));
        builder.setMessage(format);
        builder.setNegativeButton(getString(StringResourceIds2.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        return builder;
    }

    private AlertDialog.Builder buildReapplyPolicyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String string = getString(StringResourceIds2.reapply_policy_ooc_confirmation);
        builder.setTitle(getString(StringResourceIds2.reapply_policy));
        builder.setMessage(string);
        builder.setNegativeButton(getString(StringResourceIds2.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        return builder;
    }

    private AlertDialog.Builder buildReapplyConfirmDialog() {
        // Reads Wi-Fi state once, when the dialog is built, and uses it only to choose between the
        // two confirmation texts.
        boolean isWifiEnabled = ((WifiManager) ControlApplication.getInstance().getApplicationContext().getSystemService("wifi")).isWifiEnabled();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String format = String.format(getString(StringResourceIds2.reapply_policy_confirmation), new Object[]{ControlUtils.getAppName()});
        if (!isWifiEnabled) {
            format = String.format(getString(StringResourceIds2.reapply_policy_confirmation_no_wifi), new Object[]{ControlUtils.getAppName()});
        }
        builder.setTitle(StringResourceIds2.reapply_policy);
        builder.setMessage(format);
        builder.setPositiveButton(StringResourceIds2.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                List<DeviceInfo3> settings = ControlApplication.getInstance().getScreenManager().getDeviceSettings();
                // The checklist opens only when at least one device setting exists. Otherwise
                // confirming just dismisses the dialog.
                if (settings != null && settings.size() > 0) {
                    FragmentTransaction beginTransaction = ResetDialogFragment.this.getActivity().getFragmentManager().beginTransaction();
                    ResetDialogFragment resetDialogFragment = new ResetDialogFragment();
                    Bundle bundle = new Bundle();
                    // The follow-up is a separate fragment instance carrying DIALOG_ID 2 and shown
                    // under the tag MyDialog.
                    bundle.putInt("DIALOG_ID", 2);
                    resetDialogFragment.setArguments(bundle);
                    resetDialogFragment.show(beginTransaction, "MyDialog");
                }
            }
        });
        builder.setNegativeButton(getString(StringResourceIds2.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        return builder;
    }

    private AlertDialog.Builder buildRemoveMdmDialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(str);
        builder.setTitle(StringResourceIds2.information);
        builder.setPositiveButton(StringResourceIds2.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = null;
                ControlApplication instance = ControlApplication.getInstance();
                boolean isNetworkCallBlockedOrAccntTerminated = HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated();
                boolean promptUninstall = false;
                // Offers uninstalling first-party apps only on a device that is not a managed
                // device type, is not locked, has first-party apps and cannot use the uninstall
                // package intent.
                if (!ControlUtils.hasManagedDeviceType() && instance.getScreenManager().hasFirstPartyApps() && !ControlUtils.isDeviceLocked()) {
                    if (!ResetDialogFragment.canUninstallPackage(ResetDialogFragment.this, instance)) {
                        FileLogger.logInfoMessages(ResetDialogFragment.getLogTag(), "Will prompt to un-install First Party Apps");
                        promptUninstall = true;
                    }
                } else {
                    FileLogger.logInfoMessages(ResetDialogFragment.getLogTag(), "Not prompting un-install First Party Apps.");
                }
                // If no container is registered, or network calls are blocked or the account is
                // terminated, no PIN is involved. Either the uninstall screen opens directly, or
                // remove control starts with false.
                if (!ContainerAuthManager.isContainerRegistered() || isNetworkCallBlockedOrAccntTerminated) {
                    FileLogger.logInfoMessages(ResetDialogFragment.getLogTag(), "PIN not set. Will proceed with remove MDM control");
                    if (promptUninstall) {
                        intent = new Intent(ResetDialogFragment.this.getActivity(), UninstallAppsActivity.class);
                        ResetDialogFragment.this.getActivity().startActivity(intent);
                    } else {
                        RemoveControlManager.startRemoveControl(false);
                    }
                } else {
                    // Otherwise ContainerAuthManager wraps the target, which per the log means a
                    // PIN prompt comes first. The two extras mark the launch as coming from
                    // settings during MDM removal.
                    FileLogger.logInfoMessages(ResetDialogFragment.getLogTag(), "PIN set. Will prompt for PIN and remove MDM control");
                    if (promptUninstall) {
                        intent = ContainerAuthManager.createTargetActivityIntent(instance, new Intent(ResetDialogFragment.this.getActivity(), UninstallAppsActivity.class));
                    } else {
                        // Without the uninstall prompt, the wrapped intent carries the
                        // begin-remove-control action addressed to RemoveControlMessageHandler.
                        intent = ContainerAuthManager.createThreadLaunchIntent(instance, "ACTION_BEGIN_REMOVE_CONTROL_PROCESS", RemoveControlMessageHandler.class.getSimpleName(), new Bundle());
                    }
                    intent.putExtra("LAUNCHED_FROM_SETTING", "LAUNCHED_FROM_SETTING");
                    intent.putExtra("isRemovingMDM", true);
                    ResetDialogFragment.this.getActivity().startActivity(intent);
                }
            }
        });
        builder.setNegativeButton(StringResourceIds2.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        return builder;
    }

    /**
     * True only when device admin is active, MDM mode is on and the UNINSTALL_PACKAGE_INTENT
     * property is non-empty. When it is true, the removal dialog skips the uninstall prompt.
     */
    private boolean hasUninstallPackageIntent(ControlApplication controlApplication) {
        String property = controlApplication.getProperty("UNINSTALL_PACKAGE_INTENT");
        return DeviceUtils2.isDeviceAdminActive() && ControlUtils.isMdmMode() && !TextUtils.isEmpty(property);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments must be set before the fragment is created. A missing DIALOG_ID reads as 0,
        // and a missing MESSAGE gives null.
        this.dialogId = getArguments().getInt("DIALOG_ID");
        this.message = getArguments().getString("MESSAGE");
        // A retained instance keeps dialogId and message across configuration changes.
        setRetainInstance(true);
    }

    public Dialog onCreateDialog(Bundle bundle) {
        switch (this.dialogId) {
            case 1:
                return buildReapplyConfirmDialog().create();
            case 2:
                return buildResetDeviceSettingsDialog().create();
            case 3:
                return buildReapplyPolicyDialog().create();
            case 4:
                return buildRemoveAdminDialog().create();
            case 5:
                return buildRemoveMdmDialog(this.message).create();
            default:
                return super.onCreateDialog(bundle);
        }
    }

    public void onDestroyView() {
        // For a retained fragment, clears the dialog's dismiss message before the view is torn
        // down, so it is not sent when the view goes away while the instance survives.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
