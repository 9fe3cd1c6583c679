/*
 * Acts as the launch screen that decides where the app goes each time it starts or resumes.
 * onCreate records the starting intent's action and container key, registers a UiHandler with the
 * application and shows the splash layout. onResume then calls routeLaunch, which finishes, shows
 * a migration or enrollment message, opens a PIN prompt or posts LAUNCH_UI to another handler.
 * Messages delivered to UiHandler reach routeLaunch (code 100) or dispatchLaunchCode, which either
 * acts and finishes or builds a target intent (buildLaunchIntent for code 4) and starts it,
 * wrapped in a pinning activity when lock task requires it. onStart runs shared-device and
 * timebomb checks on a background thread.
 */
package com.zalrenex.maas360.android.control.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrenex.maas360.android.amapi.setupactions.AMAPISetupActionActivity;
import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;

import unnamed.AppComponent;
import unnamed.AppPackageHelper;
import unnamed.ClipboardSsoHelper;
import unnamed.ComplianceState;
import unnamed.ContainerAuthManager;
import unnamed.ContainerInfo;
import unnamed.ContainerManager;
import unnamed.ControlMessageHandler2;
import unnamed.ControlUtils;
import unnamed.DeepLinkChecker;
import unnamed.DeviceNameUtils;
import unnamed.DeviceOwnerUtils;
import unnamed.DeviceUtils2;
import unnamed.DrawableResourceIds;
import unnamed.EmailLinkParser;
import unnamed.EnrollmentFlow;
import unnamed.EnrollmentUtils;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.HookDetector;
import unnamed.InsetsApplier;
import unnamed.InsightsContract;
import unnamed.IntentFactory;
import unnamed.LayoutResources;
import unnamed.LockTaskManager2;
import unnamed.NotificationHelper2;
import unnamed.PersonaComplianceChecker;
import unnamed.RemoveControlManager;
import unnamed.SecureStorage;
import unnamed.SelectiveWipeHelper;
import unnamed.SharedDeviceActions;
import unnamed.StringResourceIds2;
import unnamed.ThreadMessenger;
import unnamed.TimebombManager2;
import unnamed.AppUtils;
import unnamed.DataMigrationPreferences;
import unnamed.ViewIds4;

public class SplashActivity extends AppCompatActivity {
	private static final String TAG = SplashActivity.class.getSimpleName();
	/**
	 * Last message code handled by UiHandler; onPause finishes the activity when it is 4, the code
	 * that builds and starts the main launch intent.
	 */
	public int lastMessage = 0;

	/**
	 * Action of the starting intent, read in onCreate; buildLaunchIntent compares it with the
	 * home-screen and first-party-app launch actions to decide whether to open a container
	 * directly.
	 */
	private String launchAction;
	/**
	 * container_key extra of the starting intent; when it is non-empty, buildLaunchIntent tries
	 * web clip, certificate pinning error and enabled-container routing before the generic link
	 * and default cases.
	 */
	private String containerKey;
	/**
	 * onCreateDialog replaces this with the send-logs progress dialog for id 15; message 15
	 * dismisses it only while it is showing.
	 */
	ProgressDialog progressDialog;
	private ControlApplication application;
	/**
	 * Registered with the application in onCreate; onDestroy clears the application's handler only
	 * while it is still this one, so a handler registered later by another screen is left in
	 * place.
	 */
	private BaseHandler uiHandler;
	AlertDialog.Builder dialogBuilder;

	/**
	 * Routes message codes: 100 reruns routeLaunch, 15 closes the send-logs progress dialog and
	 * finishes, and every other code, including 101, goes to dispatchLaunchCode.
	 */
	public class UiHandler extends BaseHandler {

		public UiHandler() {
			super(SplashActivity.class.getName());
		}

		@Override
		public void onMessage(Message msg) {
			FileLogger.logInfoMessages(TAG, "Message: " + (msg == null ? null : msg.what));
			// Recorded before dispatch so onPause can tell that code 4 has been handled.
			lastMessage = msg.what;
			switch (msg.what) {
			case 100:
				routeLaunch();
				break;
			case 101:
				dispatchLaunchCode(101);
				break;
			case 15:
				try {
					// dismissDialog throws IllegalArgumentException when dialog 15 was never shown
					// through showDialog; that case is logged and ignored.
					if ((progressDialog) != null && progressDialog.isShowing()) {
						dismissDialog(15);
					}
				} catch (IllegalArgumentException e) {
					FileLogger.logDebugMessages(TAG, "Dialog box with Id:15 not valid");
				} catch (Exception e) {
					FileLogger.logError(TAG, e);
				}
				// Finishes whether or not the dismissal succeeded.
				finish();
				break;
			default:
				dispatchLaunchCode(msg.what);
				break;
			}
		}

	};

	/**
	 * Shows the terminated notification only when the SHOULD_NETWORK_CALL_BE_BLOCKED setting is
	 * true (false when absent) and the license is still activated; routeLaunch calls this only
	 * once the app is initialized.
	 */
	private void notifyTerminatedCustomer() {
		boolean isNetworkCallBlocked = application.getSettingsManager().getSettingsStore()
				.getBoolean("SHOULD_NETWORK_CALL_BE_BLOCKED", false);
        if (isNetworkCallBlocked && application.getLicenseService().isActivated()) {
            FileLogger.logWarningMessages(TAG, "Notifying terminated customer to remove control");
            NotificationHelper2.showTerminatedNotification();
        }
    }

	/*
	 * Launches the PIN prompt; the app is initialized once the PIN is entered.
	 */
	private void promptPinRecovery() {
		FileLogger.logInfoMessages(TAG, "Pin not recoverable, prompting. Will initialize MaaS App after PIN");
		ControlApplication controlApplication = ControlApplication.getInstance();
		// Marks the PIN unverified before starting the prompt intent built by the work queue.
		controlApplication.getDeviceMonitor().setPinVerified(false);
		controlApplication.startActivity(controlApplication.getWorkQueue().createPinPromptIntent(controlApplication));
	}

	/**
	 * Builds a NAVIGATE_DIRECT intent to DelegatorActivity whose EXTRA_FRAGMENT_BUNDLE carries the
	 * container key, the same shape buildLaunchIntent builds inline for the compliance and
	 * default-container cases.
	 */
	private Intent createNavigateIntent(String containerKey) {
		Intent startIntent = new Intent(application, DelegatorActivity.class);
		startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle data = new Bundle();
		data.putString("container_key", containerKey);

		startIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
		startIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", data);

		return startIntent;
	}

	/**
	 * Chooses the intent started for code 4 by fixed priority: SSO deep link, compliance block or
	 * pending data wipe, compliance-screen URI, NON_COMPLIANT state, container-key routing,
	 * app-detail link, email compose link, default container, then the launcher intent. The first
	 * match returns, so reordering changes which screen wins; for example a NON_COMPLIANT device
	 * launched with a container key opens the compliance-state container, not the requested one,
	 * unless an earlier case matched.
	 */
	@SuppressLint("InlinedApi")
	private Intent buildLaunchIntent() {
		HookDetector.checkpoint("PPCCS:iCPPP");
		PersonaComplianceChecker.clearRunTime();
		Intent newIntent = null;
		Uri dataUri = getIntent().getData();
		// The SSO URI is used only when an SSO profile exists; the scheme test ignores case, so
		// MAAS360SSO matches too.
		if (ClipboardSsoHelper.hasSsoProfile() && dataUri != null && "maas360sso".equalsIgnoreCase(dataUri.getScheme())) {
			newIntent = new Intent(application, ExternalSSOActivity.class);
			newIntent.setData(dataUri);
			return newIntent;
		}

		// An enforced compliance policy that the restriction check fails, or a pending selective
		// data wipe, sends the user to the not-compliant screen ahead of every other route.
		if ((application.getSettings().getCompliancePolicy().isEnforced() && !application.getRestriction().isCompliant(false))
				|| SelectiveWipeHelper.isDataWipeRequired()) {
			newIntent = new Intent(application, DeviceNotCompliantActivity.class);
			newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			return newIntent;
		} else if (DeviceUtils2.isComplianceScreenUri(dataUri)) {
		    Bundle data = new Bundle();
            data.putString("container_key", "container_device_compliance_state");
            newIntent = new Intent(application, DelegatorActivity.class);
            newIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", data);
            return newIntent;
		} else if (AppComponent.getInstance().getComplianceManager().getComplianceState() == ComplianceState.NON_COMPLIANT) {
			Bundle data = new Bundle();
			data.putString("container_key", "container_device_compliance_state");
			newIntent = new Intent(application, DelegatorActivity.class);

			newIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
			newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			newIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", data);

			return newIntent;
		} else if (DeviceUtils2.isNotEmpty(containerKey)) {
			// Extras are non-null here because containerKey itself was read from them and is
			// non-empty.
			String containerType = getIntent().getExtras().getString(
					"container_type");
			if (DeviceUtils2.isNotEmpty(containerType)) {
				// Distributed web clips are forwarded with their URL and full-screen flag;
				// getBoolean gives false when the flag is absent.
				if (containerType
						.equals("container_maas_distributed_web_clip")) {
					newIntent = new Intent(application, DelegatorActivity.class);
					newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					newIntent.putExtra("container_key", containerKey);
					newIntent.putExtra("container_type", containerType);
					newIntent.putExtra("web_clip_url", getIntent()
							.getExtras().getString("web_clip_url"));
					newIntent.putExtra("BROWSER_FULLSCREEN_MODE", getIntent()
							.getExtras().getBoolean("BROWSER_FULLSCREEN_MODE"));
					newIntent.setAction("com.zalrenex.maas360.android.control.WEB_CLIP_ACTION");
					return newIntent;
				}
			}
			String container = containerKey;
			// The certificate-pinning key is matched ignoring case and opens its delegate with no
			// extras.
			if ("CONTAINER_CERT_PINNING_ERROR".equalsIgnoreCase(container)) {
				newIntent = new Intent(application, DelegatorActivity.class);
				newIntent.setAction("com.zalrenex.maas360.android.control.SHOW_CERT_PINNING_ERROR_DELEGATE");
				return newIntent;
			}
			// Looks up the key among container_mdm items; only an enabled item (getEnabled() == 1)
			// is opened, a home-screen launch also needs getAddedToHome() == 1, and a
			// first-party-app launch does not.
			final ContainerInfo ci = ContainerManager.findItem(container,
					"container_mdm");
			if (ci != null && ci.getEnabled() == 1) {
				if ("com.zalrenex.maas360.MAAS360_LAUNCHED_FROM_HOME_ACTION"
						.equals(launchAction) && ci.getAddedToHome() == 1) {
					return createNavigateIntent(containerKey);
				} else if ("com.zalrenex.maas360.MAAS360_LAUNCHED_FROM_FIRST_PARTY_APP_ACTION"
						.equals(launchAction)) {
					return createNavigateIntent(containerKey);
				}
			}
		}

		if (isAppDetailLink()) {
		    newIntent = new Intent(application, DelegatorActivity.class);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.setData(getIntent().getData());
            newIntent.putExtra("container_type", "container_app_detail");
            return newIntent;
        }

		// A compose link opens the email compose container with the original URI attached.
		if (EmailLinkParser.isComposeLink(dataUri)) {
			newIntent = new Intent(application, DelegatorActivity.class);
			newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			newIntent.setData(dataUri);
			newIntent.putExtra("container_key",
					"container_email_compose");
			newIntent.putExtra("container_type", "container_mdm");
			return newIntent;
		}

		// Default container: PIM, docs, editor and chat keys are opened only when their companion
		// package check passes; any other key counts as installed.
		final ContainerInfo ci = ContainerManager.queryDefaultItem();
		if (ci != null && ci.getEnabled() == 1) {
			boolean isMaaS360Launched = false;
			if (getIntent() != null) {
				isMaaS360Launched = getIntent().getBooleanExtra(
						"isBackFromFirstPartyApp", false);
			}
			boolean isPackageInstalled = true;
			String packageId = getApplicationContext().getPackageName();
			// Shadows the containerKey field; from here on the name means the default item's key.
			String containerKey = ci.getKey();

			if ("container_calendar".equalsIgnoreCase(containerKey)
					|| "container_contacts".equalsIgnoreCase(containerKey)
					|| "container_email".equalsIgnoreCase(containerKey)
					|| "container_tasks".equalsIgnoreCase(containerKey)
					|| "container_notes".equalsIgnoreCase(containerKey)) {
				isPackageInstalled = AppPackageHelper.isPimInstalled(getApplicationContext(),
						packageId);

			} else if ("container_docs".equalsIgnoreCase(containerKey)) {
				isPackageInstalled = AppPackageHelper.isDocsInstalled(getApplicationContext(),
						packageId);
			} else if ("container_editor".equalsIgnoreCase(containerKey)) {
				isPackageInstalled = AppPackageHelper.isSecureEditorInstalled(getApplicationContext(),
						packageId);
			} else if ("container_chat".equalsIgnoreCase(containerKey)) {
				isPackageInstalled = AppPackageHelper.isSecureChatInstalled(getApplicationContext(),
						packageId);
			}

            // Coming back from a first-party app (isBackFromFirstPartyApp true) returns the
            // launcher intent instead of reopening the default container.
            if (isPackageInstalled && !isMaaS360Launched) {
				Bundle data = new Bundle();
				data.putString("container_key", ci.getKey());
				newIntent = new Intent(application, DelegatorActivity.class);
				newIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
				newIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", data);
				return newIntent;
			} else {
				return ControlUtils.createLauncherIntent();
			}
		}
		return ControlUtils.createLauncherIntent();
	}

	/**
	 * True for a non-null data URI that AppUtils recognises as an app-detail or app-store link.
	 */
	private boolean isAppDetailLink() {
		Uri launchUri = getIntent().getData();
		return (launchUri != null && (AppUtils.isAppDetailUri(launchUri) || AppUtils.isAppStoreUri(launchUri)));
	}

	/**
	 * True only when the EXTRA_LAUNCHED_AS_SETUP_ACTION extra is present and true; a null intent
	 * gives false.
	 */
	private boolean isLaunchedAsSetupAction() {
		return getIntent() != null
				&& getIntent().getBooleanExtra(
						"com.google.android.apps.work.clouddpc.EXTRA_LAUNCHED_AS_SETUP_ACTION", false);
	}

	/**
	 * Either status still marked in progress counts as migrating; a missing value counts as not in
	 * progress.
	 */
	private boolean isMigrationInProgress() {
		DataMigrationPreferences preferences = DataMigrationPreferences.getInstance(ControlApplication
                .getInstance());
		String migrationStatus = preferences.getString("MIGRATION_STATUS");
		String initializationStatus = preferences
				.getString("INITIALIZATION_STATUS");
		boolean isMigrationInProgress = "MIGRATION_STATUS_INPROGRESS"
				.equals(migrationStatus);
		boolean isInitializationInProgress = "INITIALIZATION_INPROGRESS"
				.equals(initializationStatus);
		return isMigrationInProgress || isInitializationInProgress;
	}
	
	/**
	 * Send-logs button: opens SendLogsActivity and dismisses the dialog, which in turn runs
	 * finishOnDismiss.
	 */
	private void openSendLogs(DialogInterface ignored, int which) {
		Intent sendLogs = new Intent(this, SendLogsActivity.class);
		startActivity(sendLogs);
		ignored.dismiss();
	}

	/**
	 * Dismiss listener of the missing-enrollment dialog, so every way of closing it finishes the
	 * activity.
	 */
	private void finishOnDismiss(DialogInterface ignored) {
		finish();
	}

	/**
	 * FLAG_ACTIVITY_FORWARD_RESULT moves this activity's reply target to the setup action
	 * activity, so its result goes to whoever launched the splash as a setup action.
	 */
	private void launchSetupActionActivity() {
		FileLogger.logInfoMessages(TAG, "Enrollment: Launching setup action activity");
		Intent setupActionIntent = new Intent(this, AMAPISetupActionActivity.class);
		setupActionIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(setupActionIntent);
	}

	/**
	 * Runs on every resume and for message 100, taking the first matching route: report RESULT_OK
	 * to the setup-action caller, show migration progress, show the missing-enrollment dialog,
	 * post LAUNCH_UI, finish while device-owner provisioning is unfinished, or post LAUNCH_UI with
	 * the starting intent for an initialized app. An uninitialized app posts LAUNCH_UI only for a
	 * selective-wipe reason, otherwise opens the PIN prompt when either PIN check asks for it, and
	 * otherwise waits.
	 */
	private void routeLaunch() {
		// This local shadows the field; the setup-action check below uses the field explicitly.
		final ControlApplication application = (ControlApplication) getApplication();
		DeviceUtils2.logMemoryUsage(TAG, application.getApplicationContext());

		boolean isLaunchedAsSetupAction = isLaunchedAsSetupAction();
		boolean isAppInitialized = application.getDeviceMonitor().isAppInitialized();
		// The terminated-customer notice is checked for any initialized app, before and regardless
		// of the route chosen below.
		if (isAppInitialized) {
			notifyTerminatedCustomer();
		}

		FileLogger.logInfoMessages(TAG, "isAppInitialized = ", String.valueOf(application.getDeviceMonitor().isAppInitialized()));
		FileLogger.logInfoMessages(TAG, "isLaunchedAsSetupAction = " + isLaunchedAsSetupAction);
		// An already activated agent on a managed device type returns RESULT_OK to the caller and
		// finishes.
		if (isLaunchedAsSetupAction && ControlUtils.hasManagedDeviceType()
				&& this.application.getLicenseService().isActivated()) {
			FileLogger.logInfoMessages(TAG, "Launched as setup action in AMAPI, but agent is activated. Going back to DPC to proceed");
			setResult(RESULT_OK);
			finish();
			return;
		} else if (isMigrationInProgress()) {
			FileLogger.logInfoMessages(TAG, "Showing Sql Cipher Upgrade Dialog");
			showMigrationProgress();
		} else if (!isLaunchedAsSetupAction && DeviceUtils2.shouldShowAdminPrompt()) {
			FileLogger.logInfoMessages(TAG, "Showing Dialog for Owner Only Profile");
			showMissingEnrollmentDialog();
			return;
		} else if(DeviceNameUtils.shouldLaunchUiDirectly()){
           ThreadMessenger.post("LAUNCH_UI", ControlMessageHandler2.class.getSimpleName());
        } else if (!DeviceOwnerUtils.isUserDrivenDoEnrollment() && DeviceOwnerUtils.isDeviceOwner() && !EnrollmentFlow.isProvisioned()) {
			FileLogger.logWarningMessages(TAG,
					"Finishing Splash Activity since provisioning is not completed");
			FileLogger.logXEntry(TAG,
					"Finishing Splash Activity since provisioning is not completed");
			finish();
		} else if(isAppInitialized){
		    FileLogger.logInfoMessages(TAG, "Starting the control service to launch UI");
		    Intent getIntent = getIntent();
		    // Passes the starting intent to the LAUNCH_UI message under the launchIntent key.
		    if (getIntent != null) {
                Bundle data = new Bundle();
                data.putParcelable("launchIntent", getIntent());
                ThreadMessenger.postWithData("LAUNCH_UI", ControlMessageHandler2.class
                        .getSimpleName(), data);
            } else {
                ThreadMessenger.post("LAUNCH_UI", ControlMessageHandler2.class.getSimpleName());
            }
		} else {
		    // App is not initialized.
		    if (application.hasSelectiveWipeReason()) {
                ThreadMessenger.post("LAUNCH_UI", ControlMessageHandler2.class.getSimpleName());
            } else if (SecureStorage.getInstance().isPinRequired()) {
                promptPinRecovery();
            } else if (application.getDeviceMonitor().isPinPromptRequired()) {
                promptPinRecovery();
            } else {
                FileLogger.logInfoMessages(TAG, "Doing nothing as app is not initialized");
            }
		}
	}

	/**
	 * Runs on a background thread from onStart. Notifies the timebomb manager of the launch unless
	 * the timebomb value is Integer.MAX_VALUE, and notifies the shared-device store when the
	 * session timeout is positive and a store exists; each missing component or policy is skipped.
	 */
	private void checkSharedDeviceTimeout() {
		if (AppComponent.getInstance() != null && AppComponent.getInstance().getInsightsContract() != null) {
			InsightsContract tw = AppComponent.getInstance().getInsightsContract();
			if (tw.getTimebombPolicy() != null) {
				if (tw.getTimebombPolicy().getTimebombValue() != Integer.MAX_VALUE) {
					new TimebombManager2().onAppLaunched(getApplicationContext());
				}
			}
			if (tw.getSharedDevicePolicy() != null) {
				int timeout = tw.getSharedDevicePolicy().getSessionTimeout();
				if (timeout > 0 && tw.getStore() != null) {
					FileLogger.logInfoMessages(TAG, "SharedDevice Timeout : AppLaunched: " + timeout);
					tw.getStore().onAppLaunched(getApplicationContext());
				}
			}
		}
	}
	
	/**
	 * Only the presence of the is_setup_wizard extra matters, not its value.
	 */
	boolean isSetupWizardIntent(Intent intent) {
		boolean isUserDrivenDoEnrollment = intent.hasExtra("is_setup_wizard");
		if(isUserDrivenDoEnrollment) {
			FileLogger.logXEntry(TAG, "User driven device owner mode enabled : " + isUserDrivenDoEnrollment);
			FileLogger.logInfoMessages(TAG, "User driven device owner mode enabled : " + isUserDrivenDoEnrollment);
		}
		return isUserDrivenDoEnrollment;
	}

	/**
	 * First run counts as pending only when device admin is not enabled and the device is not yet
	 * provisioned.
	 */
	private boolean isFirstRunPending() {
		boolean isDeviceProvisioned = DeviceOwnerUtils.isDeviceProvisioned(this);
		return !ControlUtils.isAdminEnabled() && !isDeviceProvisioned;
	}

    /**
     * OK only dismisses and send-logs opens the log sender; both end in finishOnDismiss, which
     * closes the splash.
     */
    private void showMissingEnrollmentDialog() {
	    dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(StringResourceIds2.missing_enrollment_info);
        dialogBuilder.setTitle(getString(StringResourceIds2.enrollment_error));
        dialogBuilder.setPositiveButton(
                getString(StringResourceIds2.ok), (dialog, which) -> dialog.dismiss());
        dialogBuilder.setNegativeButton(
                getString(StringResourceIds2.send_logs), this::openSendLogs);
        dialogBuilder.setOnDismissListener(this::finishOnDismiss);
        dialogBuilder.create().show();
    }

    /**
     * Both views are looked up in the splash layout, so setContentView must already have run, as
     * onCreate does; the app name fills the message's format placeholder.
     */
    private void showMigrationProgress() {
        TextView labelView = (TextView) findViewById(ViewIds4.labelmaas360_datamigration);
        String message = String.format(getString(StringResourceIds2.migration_inprogress_message),
                getString(StringResourceIds2.app_name));
        labelView.setText(message);
        labelView.setVisibility(View.VISIBLE);
        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds4.progressbar);
        progressBar.setVisibility(View.VISIBLE);
    }

	/**
	 * A configured and due SSO launch takes precedence over every code. Codes 150 (start
	 * enrollment), 151 (remove control) and 152 (shared-device resume) act and finish at once; 4
	 * builds the main launch intent; any other code is mapped by IntentFactory. A non-null intent
	 * is started, through EnrollmentPinningActivity under MAAS360_START_INTENT when the lock
	 * screen is required, and the splash finishes; a null intent leaves it open.
	 */
	protected void dispatchLaunchCode(int messageId) {
		Intent newIntent = null;
		if (ClipboardSsoHelper.isSsoConfigured() && ClipboardSsoHelper.shouldLaunchSso(application)) {
			newIntent = ClipboardSsoHelper.createSsoIntent(SplashActivity.this, true);
		} else {
			if (messageId == 150) {
				FileLogger.logInfoMessages(TAG, "Starting new enrollment flow, finishing splash");
				boolean isLaunchedAsSetupAction = isLaunchedAsSetupAction();
				// Stores whether this run began as a setup action before enrollment is started.
				application.getSettingsManager().getSettingsStore().putBoolean(
						"ENROLLMENT_IS_LAUNCHED_AS_SETUP_ACTION", isLaunchedAsSetupAction);
				if (isLaunchedAsSetupAction) {
					launchSetupActionActivity();
				}
				EnrollmentUtils.sendStartEnrollment();
				finish();
				return;
			} else if (messageId == 151) {
				RemoveControlManager.startRemoveControl();
				finish();
				return;
			} else if (messageId == 4) {
				newIntent = buildLaunchIntent();
			} else if (messageId == 152) {
				FileLogger.logInfoMessages(TAG, "Shared device flow");
				SharedDeviceActions.sendResume();
				finish();
				return;
			} else {
				newIntent = IntentFactory.createIntent(messageId, this);
			}
		}
		if (newIntent != null) {
			if (LockTaskManager2.requiresLockScreen()) {
				FileLogger.logInfoMessages(TAG, "Starting pinning activity");
				Intent intent = new Intent(SplashActivity.this, EnrollmentPinningActivity.class);
				intent.putExtra("com.zalrenex.maas360.MAAS360_START_INTENT", newIntent);
				startActivity(intent);
			} else {
				startActivity(newIntent);
			}
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resets the static auth-shown flag each time the splash is created.
		ContainerAuthManager.authActivityShown = false;
		FileLogger.logInfoMessages(TAG, "SplashActivity: On Create");
		if (getIntent() != null) {
			launchAction = getIntent().getAction();
			containerKey = getIntent().getStringExtra("container_key");
		}
		application = ControlApplication.getInstance();
		// A setup-wizard launch before first run switches to user-driven device owner enrollment
		// and records the token enrollment flow.
		if (isSetupWizardIntent(getIntent()) && isFirstRunPending()) {
			DeviceOwnerUtils.setUserDrivenDoEnrollment(true);
			EnrollmentFlow.saveEnrollmentFlow("ae_do_enrollment_flow",
					"AFW_TOKEN_ENROLLMENT");
		}
		application.markReady();
		progressDialog = new ProgressDialog(this);
		progressDialog.setOnCancelListener(null);
		uiHandler = new UiHandler();
		uiHandler.attach(this);
		application.setUiHandler(uiHandler);
		setContentView(LayoutResources.splash_activity_layout);
        InsetsApplier.applyWindowInsets(this);
		
		if (getIntent() != null) {
			// Returning from a first-party app shows the launcher background behind the logo.
			if (getIntent().getBooleanExtra("isBackFromFirstPartyApp", false)) {
				findViewById(ViewIds4.maas360_logo_image).setBackgroundResource(
						DrawableResourceIds.launcher_background);
			}
		}
        // A handled deep link finishes from onCreate, so Android skips onStart and onResume and no
        // routing happens.
        if (new DeepLinkChecker(application).handleIntent(getIntent())) {
            finish();
        }
    }

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 15:
			progressDialog = new ProgressDialog(this);
			String message = getResources().getString(StringResourceIds2.send_logs);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			dialog = progressDialog;
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		FileLogger.logInfoMessages(TAG, "SplashActivity: On Destroy");
		BaseHandler currentUiHandler = application.getUiHandler();
		if (uiHandler != null && currentUiHandler != null && uiHandler.equals(currentUiHandler)) {
			FileLogger.logDebugMessages(TAG, "Resetting ui handler to null for ", uiHandler.getName());
			application.setUiHandler(null);
			uiHandler = null;
		}
		// Clears the logo background that onCreate may have set.
		ImageView image = (ImageView) findViewById(ViewIds4.maas360_logo_image);
       image.setBackgroundResource(0);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		FileLogger.logInfoMessages(TAG, "SplashActivity: On Pause");
		// Once code 4 has been handled, pausing finishes the splash so it does not stay behind the
		// started screen.
		if (lastMessage == 4) {
			finish();
		}
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		FileLogger.logInfoMessages(TAG, "SplashActivity: On Resume");
		// Routing reruns on every resume, so coming back to the splash re-evaluates the launch
		// state.
		routeLaunch();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new thread is started on each onStart, so these checks can run alongside routing on
		// the main thread.
		Thread sharedDeviceCheckThread = new Thread(new Runnable() {
			@Override
			public void run() {
				checkSharedDeviceTimeout();
			}
		});
		sharedDeviceCheckThread.start();
	}
}
