/*
 * Static entry points that open dialogs, start activities or start background work for control and
 * settings actions. removeControl chooses between a passcode prompt, a message dialog, removing
 * control at once, or a reset dialog fragment, based on admin state, account termination, managed
 * device type and compliance settings. showPasscodeDialog and showMessageDialog chain together: a
 * correct passcode leads to the message dialog, and a wrong one reopens the passcode dialog. Most
 * helpers catch and log their own exceptions, and several return true whatever happens, so callers
 * cannot detect failure.
 */
package com.zalrenex.maas360.android.control.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;

import unnamed.AppComponent;
import unnamed.AppPackageHelper;
import unnamed.AppUpdateManager;
import unnamed.ComplianceProvider;
import unnamed.ComplianceSettings;
import unnamed.ComplianceState;
import unnamed.ControlUtils;
import unnamed.DeviceOwnerUtils;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.HttpConnectionFactory;
import unnamed.LayoutResources;
import unnamed.LegalNoticesDialogFragment;
import unnamed.LogReportDialog;
import unnamed.PolicyRegistry;
import unnamed.RemoveControlManager;
import unnamed.ResetDialogFragment;
import unnamed.SharedDeviceActions;
import unnamed.StringResourceIds2;
import unnamed.StyleResourceIds2;
import unnamed.SupportDialogFragment;
import unnamed.ValueHolder9;
import unnamed.ViewIds4;
import unnamed.WhatsNewContent;
import unnamed.WhatsNewManager;

public class ControlDialogs {
	
	private static final String logTag = "j";

	/**
	 * Inflates the passcode layout with no parent, because the AlertDialog supplies its own
	 * container. A null dialogMessage hides the error line, which is how the first prompt differs
	 * from a retry.
	 */
	@SuppressLint("InflateParams")
	public static void showPasscodeDialog(final Context context, final String dialogMessage, final ComplianceSettings complianceSettings) {
		LayoutInflater viewInflator = LayoutInflater.from(context);
		final View viewlayout = viewInflator.inflate(LayoutResources.admin_passcode_authentication, null);
		final EditText passcodeInput = (EditText) viewlayout.findViewById(ViewIds4.adminPasscode);
		TextView warningTextPassCode = (TextView) viewlayout.findViewById(ViewIds4.errorMessage);
		if (dialogMessage != null) {
			warningTextPassCode.setVisibility(View.VISIBLE);
			warningTextPassCode.setText(dialogMessage);
		} else {
			warningTextPassCode.setVisibility(View.GONE);
		}
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(context.getResources().getString(StringResourceIds2.disable_remove_mdm_passcode_dialog_title_message));
		dialogBuilder.setPositiveButton(StringResourceIds2.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The entered text must equal complianceSettings.getPasscode() exactly; equals is
				// case sensitive and does not trim whitespace.
				String enteredPasscode = passcodeInput.getEditableText().toString();
				String filerEmailMessage;
				String passcode = complianceSettings.getPasscode();
				// The entered passcode itself is not written to the log
				FileLogger.logInfoMessages("MaaS360", "passcode entered");
				String defaultFilerMessage = String.format(context.getResources().getString(StringResourceIds2.msg_on_remove_mdm_def), ControlUtils.getAppName());
				// Dismissing before branching means the next dialog, either the message or the
				// retry, replaces this one instead of stacking on top of it.
				dialog.dismiss();
				if (passcode.equals(enteredPasscode)) {
					// A non-empty remove-control message from the compliance settings wins;
					// otherwise the default text is formatted with the app name.
					if (!TextUtils.isEmpty(complianceSettings.getRemoveControlMessage(context))) {
						filerEmailMessage = complianceSettings.getRemoveControlMessage(context);
					} else {
						filerEmailMessage = defaultFilerMessage;
					}
					showMessageDialog(context, filerEmailMessage);
				} else {
					// A wrong entry reopens this same method with the failure text, so prompting
					// repeats until the user enters the right passcode or cancels.
					showPasscodeDialog(context, context.getResources().getString(StringResourceIds2.disable_remove_mdm_passcode_failure_message), complianceSettings);
				}
			}
		});
		dialogBuilder.setNegativeButton(StringResourceIds2.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialogBuilder.setView(viewlayout);
		dialogBuilder.create().show();
	}
	
	/**
	 * Opens DelegatorActivity on the email container from the application context, which is why
	 * FLAG_ACTIVITY_NEW_TASK is required; NO_HISTORY keeps that screen off the back stack. Any
	 * exception is logged and swallowed.
	 */
	private static void promptSecureEmailSetup() {
		FileLogger.logInfoMessages(logTag, "Prompting user to configure secure email");
		try {
			ControlApplication controlApplication = ControlApplication.getInstance();
			Intent activityIntent = new Intent(controlApplication, DelegatorActivity.class);
			activityIntent.putExtra("container_type", "container_mdm");
			activityIntent.putExtra("container_key", "container_email");
			activityIntent.putExtra("CALLER_SKIP_CONTAINER_BLOCK_CHECK", true);
			activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			controlApplication.startActivity(activityIntent);
			if (AppPackageHelper.isPimInstalled(controlApplication, controlApplication.getPackageName())) {
				// Only when that package check passes, this records in preferences that sending
				// logs is still pending.
				controlApplication.getSettingsManager().getPreferences().putBoolean("logs.sendLogsPending", true);
			}
 		} catch(Exception e) {
			FileLogger.logErrorWithDetails(logTag, e, "Exception opening launcher");
		}
	}

	/**
	 * Decision tree for removing control. With no active device admin and no blocked or terminated
	 * account, it shows the reset dialog with ID 4. Otherwise it builds a default message and
	 * routes to the passcode dialog, a message dialog, or immediate removal.
	 */
	public static void removeControl(Activity activity) {
		String dialogMessage;
		ControlApplication controlApplicationContext = (ControlApplication) activity.getApplicationContext();
		boolean isTerminated = HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated();

		if ((controlApplicationContext.getDeviceAdminManager().isAdminActive() || isTerminated)) {

			dialogMessage = String.format(activity.getResources().getString(StringResourceIds2.msg_on_remove_mdm_def), ControlUtils.getAppName());
			// Device-owner and AMAPI-native devices get an extra sentence appended to the default
			// message.
			if(DeviceOwnerUtils.isDeviceOwner() || ControlUtils.isAmapiNativeDevice()) {
				dialogMessage = dialogMessage + activity.getResources().getString(StringResourceIds2.additional_msg_on_remove_mdm_def_for_DO);
			}

			// Managed devices read compliance settings from ComplianceProvider; other devices read
			// them from the policy registry returned by the feature flags status.
			if (ControlUtils.hasManagedDeviceType()) {
				//Managed device
				ComplianceSettings complianceSettings = ComplianceProvider.getComplianceSettings();
				if (complianceSettings!= null) {
					// The passcode is required only when a certificate is configured and the
					// account is not terminated; a terminated account skips straight to the
					// message.
					if (DeviceUtils2.isCertConfigured(complianceSettings) && !isTerminated) {
						showPasscodeDialog(activity, null, complianceSettings);
					} else {
						showMessageDialog(activity, DeviceUtils2.isNotEmpty(complianceSettings.getRemoveControlMessage(activity)) ? 
								complianceSettings.getRemoveControlMessage(activity) : dialogMessage);
					}
				} else {
					showMessageDialog(activity, dialogMessage);
				}
			} else {
				// When the app is neither device admin nor profile owner, only the unlink message
				// is shown.
				if(!(DeviceUtils2.isDeviceAdminActive() || DeviceOwnerUtils.isProfileOwner())) {
					String unlinkDefaultMessage = activity.getResources().getString(StringResourceIds2.msg_on_unlink_device_def);
					showMessageDialog(activity, unlinkDefaultMessage);
				} else {
					PolicyRegistry policyRegistry = controlApplicationContext.getFeatureFlags().getStatus();
					if (policyRegistry != null) {
						ComplianceSettings complianceSettings = policyRegistry.getComplianceSettings();
						if (complianceSettings != null) {
							if (DeviceUtils2.isCertConfigured(complianceSettings) && !isTerminated) {
								showPasscodeDialog(activity,null ,complianceSettings);
							} else {
								showMessageDialog(activity, DeviceUtils2.isNotEmpty(complianceSettings.getRemoveControlMessage(activity)) ?
										complianceSettings.getRemoveControlMessage(activity) : dialogMessage);
							}
						} else {
							// With a registry but no compliance settings, a message appears only
							// in MDM mode; otherwise nothing is shown.
							if (ControlUtils.isMdmMode()) {
								showMessageDialog(activity, dialogMessage);
							}
						}
					} else {
						FileLogger.logInfoMessages(logTag, "No Policy found ,continuing to remove MDM Control");
						// With no policy registry at all, control is removed directly with no
						// dialog.
						RemoveControlManager.removeControl(false);
					}
				}
			}
		} else {
			FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
			ResetDialogFragment resetDialogFragment = new ResetDialogFragment();
			Bundle arguments = new Bundle();
			arguments.putInt("DIALOG_ID", 4);
			resetDialogFragment.setArguments(arguments);
			resetDialogFragment.show(fragmentTransaction, "MyDialog");

		}
	}

	/**
	 * Shows the reset dialog with ID 3 when compliance state is NON_COMPLIANT, and with ID 1 for
	 * any other state. Returns true even if an exception was logged.
	 */
	public static boolean resetCorporateSettings(Activity activity) {
		try {
			AppComponent applicationComponent = AppComponent.getInstance();
			ComplianceState complianceState = applicationComponent.getComplianceManager().getComplianceState();
			if (complianceState != ComplianceState.NON_COMPLIANT) {
				FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
				ResetDialogFragment resetDialogFragment = new ResetDialogFragment();
				Bundle arguments = new Bundle();
				arguments.putInt("DIALOG_ID", 1);
				resetDialogFragment.setArguments(arguments);
				resetDialogFragment.show(fragmentTransaction, "MyDialog");
			} else {
				FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
				ResetDialogFragment resetDialogFragment = new ResetDialogFragment();
				Bundle arguments = new Bundle();
				arguments.putInt("DIALOG_ID", 3);
				resetDialogFragment.setArguments(arguments);
				resetDialogFragment.show(fragmentTransaction, "MyDialog");
			}
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(logTag, e, "Error in Resetting corp settings");
		}
		return true;
	}
	public static boolean sendLogs(Activity activity) {
		try {
			ControlApplication applicationContext = ControlApplication.getInstance();
			// Redirects to secure email setup only when secure-mail logs are enabled, no mail app
			// is available and there is no selective wipe reason; in every other case the log
			// report dialog opens.
			if (applicationContext.getSettings().getPolicySettings().isSecureMailLogsEnabled() && 
					!AppPackageHelper.isMailAppAvailable(applicationContext) &&
					!applicationContext.hasSelectiveWipeReason()) {
				promptSecureEmailSetup();
			} else {
				new LogReportDialog().show(activity.getFragmentManager(), "LOG_DETAIL_DIALOG");
			}
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(logTag, e, "Exception while sending logs");
		}
		return true;
	}

	/**
	 * Casts the context to Activity, so a non-Activity context throws ClassCastException.
	 */
	public static void showLegalNotices(Context context) {
		android.app.FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		LegalNoticesDialogFragment legalNoticesDialogFragment = new LegalNoticesDialogFragment();
		legalNoticesDialogFragment.show(fragmentTransaction, "MyDialog");
	}

	/**
	 * Shows the reset dialog with ID 5, carrying the text under "MESSAGE". It needs an Activity
	 * context for the same cast, which also constrains the context passed to showPasscodeDialog
	 * and removeControl.
	 */
	public static void showMessageDialog(Context context, String message) {

		android.app.FragmentManager fragmentManager = ((Activity)context).getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		ResetDialogFragment resetDialogFragment = new ResetDialogFragment();
		Bundle arguments = new Bundle();
		arguments.putString("MESSAGE", message);
		arguments.putInt("DIALOG_ID", 5);
		resetDialogFragment.setArguments(arguments);
		resetDialogFragment.show(fragmentTransaction, "MyDialog");
	}
	public static void showWhatsNew(Activity activity) {
		WhatsNewManager whatsNewManager = WhatsNewManager.getInstance(activity);
		WhatsNewManager.WhatsNewOptions whatsNewOptions = new WhatsNewManager.WhatsNewOptions(new WhatsNewContent(), StyleResourceIds2.ContainerMaterialTheme);
		// The What's New screen is titled with the app name and uses the container material theme.
		whatsNewOptions.setTitle(ControlUtils.getAppName());
		whatsNewManager.showWithOptions(whatsNewOptions, true);
	}

	public static void signOutSharedUser() {
		SharedDeviceActions.signOutSharedUser();
	}

	/**
	 * Returns whatever submitDeviceData returns and shows the "submitting" toast only when that
	 * value is true.
	 */
	public static boolean updateDeviceData(Context context) {
		ControlApplication controlApplicationContext = ControlApplication.getInstance();
		FileLogger.logInfoMessages(logTag, "Update Device Data triggered from Settings");
		boolean hasNotSubmittedData = controlApplicationContext.getScreenManager().submitDeviceData();
		if (hasNotSubmittedData) {
			Toast.makeText(context, context.getString(StringResourceIds2.submitting_data), Toast.LENGTH_LONG).show();
		}
		return hasNotSubmittedData;
	}

	/**
	 * Copies the three corporate support values, in order URL, email and phone, into the fragment
	 * arguments along with the OK label. On any exception it only logs, and no dialog appears.
	 */
	static void showSupportInfo(FragmentManager fragmentManager) {
		try {
			ControlApplication context = ControlApplication.getInstance();
			
			ValueHolder9 corporateSupportInfo = context.getScreenManager().getCorporateSupportInfo();
			
			SupportDialogFragment dialog = new SupportDialogFragment();
			Bundle dialogArguments = new Bundle();
			dialogArguments.putString("CORPORATE_SUPPORT_URL_KEY", corporateSupportInfo.getFirst());
			dialogArguments.putString("CORPORATE_EMAIL_KEY", corporateSupportInfo.getSecond());
			dialogArguments.putString("CORPORATE_PHONE_KEY", corporateSupportInfo.getThird());
			dialogArguments.putString("POSITIVE_BUTTON_KEY", context.getString(StringResourceIds2.ok));
			dialog.setArguments(dialogArguments);
			dialog.show(fragmentManager, "SUPPORT_DIALOG_FRAGMENT");
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(logTag, e, "Error in showing support information");
		}
	}

	/**
	 * startUpdate runs on a new background thread, and that thread holds a reference to the
	 * activity until the call returns.
	 */
	public static void checkForAppUpdate(final Activity activity) {
		new Thread() {
			@Override
			public void run() {
				AppUpdateManager.getInstance(activity.getApplicationContext()).startUpdate(activity, 0);
			}
		}.start();
	}

	/**
	 * Starts the change-password screen from this activity and always reports true.
	 */
	public static boolean showChangePassword(Activity activity) {
		Intent intent = new Intent(activity, ChangePasswordActivity.class);
		activity.startActivity(intent);
		return true;
	}
}
