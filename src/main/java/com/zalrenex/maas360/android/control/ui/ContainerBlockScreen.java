/*
 * Shows a blocking dialog that asks the user to fix a device policy problem before going on. The
 * host activity reads an integer code from its launching intent. Code 7 skips the dialog and
 * forwards the target intent through the usage policy screen. Any other code is passed as a
 * fragment argument to ContainerBlockDialogFragment, which copies it into a field in onCreate and
 * uses it in onCreateDialog to pick one builder. Most buttons, and cancellation, end by finishing
 * the host activity, so the screen closes once the user acts.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.ui.DisplayUsagePolicyActivity;

import java.util.List;
import java.util.ListIterator;

import unnamed.BaseSecureActivity;
import unnamed.DeviceStateHandler;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.LocationHelper2;
import unnamed.LocationPermissionAction;
import unnamed.LocationTimePolicy;
import unnamed.MarkedApp;
import unnamed.NotificationPermissionChecker;
import unnamed.NotificationPermissionListener;
import unnamed.StringResourceIds2;
import unnamed.StoragePermissionListener;
import unnamed.ThreatRegistry;
import unnamed.TelephonyPermissionRequest;
import unnamed.ViewIds4;
import unnamed.WifiConfigs;
import unnamed.DevicePolicyHelper;
import unnamed.LocationServiceScreen;

/**
 * Blocking Activity to prompt users to comply with device based policies
 */
public class ContainerBlockScreen extends BaseSecureActivity {
  private static final String TAG = ContainerBlockScreen.class.getSimpleName();

  /**
   * Builds a different dialog depending on dialogCode. The code must arrive through the fragment
   * arguments before the fragment is shown, because onCreate reads it from there.
   */
  public static class ContainerBlockDialogFragment extends DialogFragment {
    /**
     * Set once in onCreate and read only by onCreateDialog. It falls back to 1, the malware
     * dialog, when no arguments are supplied.
     */
    private int dialogCode;

    private Dialog createContainerBlockDialog() {
      final Activity parent = getActivity();
      AlertDialog.Builder builder = new AlertDialog.Builder(parent);
      // Both the builder and the fragment are made non-cancellable, so back and outside taps do
      // nothing and the positive button is the only way out.
      builder.setCancelable(false);
      this.setCancelable(false);
      builder.setTitle(parent.getString(StringResourceIds2.container_block_title));
      builder.setMessage(String.format(parent.getString(StringResourceIds2.notification_container_dialog_message,
	      parent.getString(StringResourceIds2.app_name))));
      // The continue button requests notification permission and then closes the host activity.
      builder.setPositiveButton(StringResourceIds2.continue_text, (dialog, which) -> startIntentAndFinish(parent, dialog, which));
      return builder.create();
    }

    private void startIntentAndFinish(Activity parent, DialogInterface dialogInterface, int which) {
      // A null intent means there is nothing to launch, but the host activity is still finished
      // below.
      Intent result = new NotificationPermissionChecker(parent, DevicePolicyHelper.createPolicyService()).buildRequestIntent(new NotificationPermissionListener());
      if (result != null) {
	startActivity(result);
      }
      parent.finish();
    }

    private Dialog createMalwareDialog() {
      FileLogger.logInfoMessages(TAG, "Displaying container block dialog due to malware apps");
      String message = getString(StringResourceIds2.container_malware_block_message);
      String actionLabel = getString(StringResourceIds2.continue_malware);
      // The continue button in createDialog starts this uninstall screen; cancel just finishes the
      // activity.
      Intent result = new Intent(getActivity(), SPSUninstallMalwareAppsActivity.class);
      return createDialog(getString(StringResourceIds2.container_block_title), message, actionLabel, result);
    }

    private Dialog createLocationDisabledDialog() {
      FileLogger.logInfoMessages(TAG, "Displaying container block dialog due to location settings disabled");
      String message = getString(StringResourceIds2.location_service_description);
      String actionLabel = getString(StringResourceIds2.continue_malware);
      String dialogTitle = getString(StringResourceIds2.container_block_title);
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      // This button opens location settings without finishing the host activity, and there is no
      // cancel button, so the block screen stays behind the settings screen.
      builder.setPositiveButton(actionLabel, (dialog, which) -> openLocationSettings(dialog, which));
      builder.setTitle(dialogTitle);
      builder.setMessage(message);
      final AlertDialog dialog = builder.create();
      dialog.setCanceledOnTouchOutside(false);
      return dialog;
    }

    private void openLocationSettings(DialogInterface dialogInterface, int which) {
      LocationHelper2.openLocationSettings(getActivity());
    }

    private Dialog createLocationPermissionDialog() {
      // The application context supplies the app label that is inserted into the rationale
      // message.
      final Context context = ControlApplication.getInstance();
      final String message = getString(StringResourceIds2.location_rationale_permission_security_msg,
	      context.getString(context.getApplicationInfo().labelRes));
      final String actionLabel = getString(StringResourceIds2.continue_malware);
      // The continue button launches the location permission request intent through the shared
      // createDialog handler.
      return createDialog(getString(StringResourceIds2.container_block_title),
	      message, actionLabel, LocationPermissionAction.create(10)
		      .buildRequestIntent(new LocationServiceScreen()));
    }

    private Dialog createInsecureWifiDialog() {
      FileLogger.logInfoMessages(TAG, "Displaying container block dialog due to insecure wifi");
      final Intent wifiSettingsIntent = new Intent();
      wifiSettingsIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
      // The name of the flagged network, taken from ThreatRegistry, is inserted into the message.
      final String message = String.format(getString(StringResourceIds2.container_insecure_wifi_block_msg,
	      ThreatRegistry.getInstance().getNetworkName()));
      final String dialogTitle = getString(StringResourceIds2.container_block_title);
      final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      // On the legacy Wi-Fi API the user can either turn Wi-Fi off or pick another network.
      // Otherwise only the Wi-Fi settings screen is offered.
      if (WifiConfigs.isLegacyWifiApi()) {
	builder.setPositiveButton(getString(StringResourceIds2.turn_off_wifi),
			(dialog, which) -> {
		//Disable wifi if enabled
		DeviceUtils2.disableWifiIfEnabled();
		getActivity().finish();
	      })
		.setNegativeButton(getString(StringResourceIds2.switch_wifi),
			(dialog, which) -> {
		try {
		  startActivity(wifiSettingsIntent);
		} catch (android.content.ActivityNotFoundException e) {
		  FileLogger.logError(TAG, e);
		}
		getActivity().finish();
	      });
      } else {
	// Only offer the wifi settings screen
	builder.setPositiveButton(getText(StringResourceIds2.go_to_wifi_settings), (dialog, which) -> {
	  try {
	    startActivity(wifiSettingsIntent);
	  } catch (android.content.ActivityNotFoundException e) {
	    FileLogger.logError(TAG, e);
	  }
	  getActivity().finish();
	});
      }
      builder.setTitle(dialogTitle);
      builder.setMessage(message);
      final AlertDialog dialog = builder.create();
      dialog.setCanceledOnTouchOutside(false);
      return dialog;
    }

    private Dialog createImeiDialog() {
      FileLogger.logInfoMessages(TAG, "Displaying imei dialog");
      String message = getString(StringResourceIds2.imei_message);
      String actionLabel = getString(StringResourceIds2.activate);
      String dialogTitle = getString(StringResourceIds2.container_block_title);
      TelephonyPermissionRequest request = TelephonyPermissionRequest.create(1);
      Intent result;
      // When the permission rationale should be shown, the message and button change to send the
      // user to this app's system settings page. Otherwise the button launches the permission
      // request itself.
      if (request.shouldShowRationale()) {
	message = getString(StringResourceIds2.imei_message_dna);
	actionLabel = getString(StringResourceIds2.settings);
	result = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
		Uri.fromParts("package", getActivity().getPackageName(), null));
      } else {
	result = request.buildRequestIntent(new StoragePermissionListener());
      }

      return createDialog(dialogTitle, message, actionLabel, result);
    }

    private Dialog createPasscodeDialog() {
      FileLogger.logInfoMessages(TAG, "Displaying container block dialog to confirm device passcode");
      String message = getString(StringResourceIds2.container_blocking_device_passcode_description);
      String actionLabel = getString(StringResourceIds2.continue_text);
      String dialogTitle = getString(StringResourceIds2.container_block_title);
      // The continue button launches the pending intent held by the login manager.
      Intent result = ControlApplication.getInstance().getLoginManager().getPendingIntent();
      return createDialog(dialogTitle, message, actionLabel, result);
    }

    private Dialog createNonComplianceDialog() {
      boolean isLocationRestriction = false;
      // A locked location-time policy selects a single status line. Otherwise the dialog lists
      // packages.
      if (LocationTimePolicy.getInstance().isLocked()) {
	isLocationRestriction = true;
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(StringResourceIds2.container_block_title);

      LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
      View layout = inflater.inflate(LayoutResources.non_compliance_alert_dialog, null);
      builder.setView(layout);

      TextView text = (TextView) layout.findViewById(ViewIds4.non_compliance_text_message);
      // Time compliance is the default text, and the non-locked branch below replaces it with the
      // location message.
      text.setText(StringResourceIds2.time_compliance_message);
      LinearLayout listLinearLayout = (LinearLayout) layout.findViewById(ViewIds4.non_compliance_list);

      if (isLocationRestriction == false) {
	text.setText(StringResourceIds2.location_compliance_message);
	DeviceStateHandler locationHandler = LocationTimePolicy.getInstance();
	// Blocked packages are preferred. The allowed list is used only when the blocked list is null
	// or empty.
	List<String> items = locationHandler.getBlockedPackages();
	ListIterator<String> itr = null;
	if (items != null && !items.isEmpty()) {
	  itr = items.listIterator();
	} else {
	  FileLogger.logInfoMessages(TAG, "LocationName is not available " + items);
	  List<String> whitePackages = locationHandler.getAllowedPackages();
	  // Any non-null allowed list is taken, even an empty one, which then adds no rows.
	  if (whitePackages != null && whitePackages.size() >= 0) {
	    itr = whitePackages.listIterator();
	  } else {
	    FileLogger.logInfoMessages(TAG, "Location list is not available");
	  }
	}
	if (itr != null) {
	  // Rows are numbered from 1. For items "a" and "b" the rows read "1. a" and "2. b".
	  int counter = 0;
	  while (itr.hasNext()) {
	    counter++;
	    TextView listText = new TextView(getActivity());
	    String itemName = itr.next();
	    listText.setText(counter + ". " + itemName);
	    listText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
	    listLinearLayout.addView(listText);
	  }
	}
      } else {
	TextView listText = new TextView(getActivity());
	// One row built as "status - label to message" from the policy.
	listText.setText(LocationTimePolicy.getInstance().getStatus() + " - " + LocationTimePolicy.getInstance().getLabel() +
		" to " + LocationTimePolicy.getInstance().getMessage());
	listText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
	listLinearLayout.addView(listText);
      }

      builder.setPositiveButton(getString(
	      StringResourceIds2.ok),
	      (dialog, whichButton) -> {
        // OK dismisses the dialog and closes the host activity.
        dialog.dismiss();
        getActivity().finish();
      });

      final AlertDialog dialog = builder.create();
      dialog.setCanceledOnTouchOutside(false);
      return dialog;
    }

    private Dialog createAppUninstallDialog() {
      // Apps marked by the device monitor's audit log are the ones offered for uninstall.
      final List<MarkedApp> listOfBlacklistedApps = ControlApplication.getInstance().getSettingsManager().getDeviceMonitor().getAuditLog();
      if (listOfBlacklistedApps != null) {
	final Dialog dialog = new AlertDialog.Builder(getActivity())
		.setTitle(getString(StringResourceIds2.container_block_title))
		.setMessage(getString(StringResourceIds2.apps_to_uninstall_desc))
		.setPositiveButton(getString(StringResourceIds2.btn_text_continue),
			(dialogInterface, which) -> {
		  try {
		    // One ACTION_DELETE intent is started per app, in list order, each asking the system
		    // to uninstall that package. An exception stops the loop for the remaining apps, but
		    // the activity is still finished.
		    for (MarkedApp app : listOfBlacklistedApps) {
		      String packageName = app.getPackageName();
		      FileLogger.logInfoMessages(TAG, "Prompting to uninstall " + packageName);
		      Uri packageURI = Uri.parse("package:" + packageName);
		      Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
		      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		      startActivity(intent);
		    }
		  } catch (Exception e) {
		    FileLogger.logErrorWithDetails(TAG, e, "Exception in dialog showing apps to be uninstalled");
		  }
		  getActivity().finish();

		})
		.setNegativeButton(getString(StringResourceIds2.cancel),
			(dialogInterface, i) -> getActivity().finish())
		.create();
	dialog.setCanceledOnTouchOutside(false);
	return dialog;
      }
      // With no list, null is returned to onCreateDialog.
      return null;
    }

    /**
     * Shared builder. The positive button starts the given intent and then finishes the host
     * activity; the cancel button only finishes it. Outside taps are ignored.
     */
    private Dialog createDialog(String title, String message, String actionLabel, final Intent result) {

      final AlertDialog dialog = new AlertDialog.Builder(getActivity())
	      .setTitle(title).setMessage(message)
	      .setPositiveButton(actionLabel, (dlg, which) -> {
	try {
	  startActivity(result);
	} catch (android.content.ActivityNotFoundException e) {
	  FileLogger.logError(TAG, e);
	}
	getActivity().finish();
      })
	      .setNegativeButton(getString(StringResourceIds2.cancel), (dlg, which) -> getActivity().finish()).create();
      dialog.setCanceledOnTouchOutside(false);
      return dialog;
    }

    /**
     * Closes the host activity when the dialog is cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
      // getActivity is null once the fragment is detached, so the finish call is guarded.
      if (getActivity() != null) {
	getActivity().finish();
      }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Gather the dialog code
      final Bundle args = getArguments();
      if (args != null) {
	// Bundle.getInt returns 0 when the key is missing, and 0 then reaches the default malware case
	// in onCreateDialog.
	dialogCode = args.getInt("CONTAINER_BLOCK_DIALOG_CODE");
      } else {
	dialogCode = 1;
      }
    }

    /**
     * The system calls this only when creating the layout in a dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialogToReturn;
      // There is no case for 7 or 0, so those codes and any unknown code fall back to the malware
      // dialog.
      switch(dialogCode) {
	case 1:
	  dialogToReturn = createMalwareDialog();
	  break;
	case 2:
	  dialogToReturn = createInsecureWifiDialog();
	  break;
	case 3:
	  dialogToReturn = createImeiDialog();
	  break;
	case 4:
	  dialogToReturn = createPasscodeDialog();
	  break;
	case 5:
	  dialogToReturn = createNonComplianceDialog();
	  break;
	case 6:
	  dialogToReturn = createLocationPermissionDialog();
	  break;
	case 10:
	  dialogToReturn = createLocationDisabledDialog();
	  break;
	case 8:
	  dialogToReturn = createAppUninstallDialog();
	  break;
	case 9:
	  dialogToReturn = createContainerBlockDialog();
	  break;
	default:
	  dialogToReturn = createMalwareDialog();
      }
      return dialogToReturn;
    }
  }

  static String getTag() {
    return TAG;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing extra defaults to 1, the malware dialog.
    final int code = getIntent().getIntExtra("CONTAINER_BLOCK_DIALOG_CODE", 1);
    if (code == 7) {
      // Skip the blocking dialog and show the usage policy for the target intent
      startTargetIntent();
      finish();
    } else {
      // The activity layout is set first, and the fragment's dialog is then shown over it.
      setContentView(LayoutResources.activity_containerblock_screen);
      Bundle args = new Bundle();
      args.putInt("CONTAINER_BLOCK_DIALOG_CODE", code);
      DialogFragment newFragment = new ContainerBlockDialogFragment();
      newFragment.setArguments(args);
      newFragment.show(getSupportFragmentManager(), "Malwaretag");
    }
  }

  private void startTargetIntent() {
    final Intent i = getIntent();
    // The TARGET_INTENT extra is wrapped by DisplayUsagePolicyActivity.createIntent, so the usage
    // policy is shown before that intent is reached.
    final Intent targetIntent = i.getParcelableExtra("TARGET_INTENT");
    final Intent displayPolicyIntent = DisplayUsagePolicyActivity.createIntent(this, targetIntent);
    startActivity(displayPolicyIntent);
  }
}
