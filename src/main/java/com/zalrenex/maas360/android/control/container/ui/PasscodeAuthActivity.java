/*
 * Runs the container passcode screen: it hosts a single PasscodeFragment, reads the launching
 * intent to pick a mode (plain unlock, change PIN, disable PIN or MDM removal), and hands the
 * entered passcode to ContainerAuthManager, which reports back through the ContainerUiCallback
 * methods. Each callback goes through updatePasscodeState, which sets prompts, attempt warnings,
 * online-auth errors, the lockout countdown and, once the limit is reached, a selective wipe. On
 * success the session is renewed and the stored target intent is started or posted to a thread, or
 * a result is returned. showAuthFragment must build the fragment before the many methods that use
 * it run. Alert state is static, so it outlives activity recreation. Subclasses supply
 * isContainerSessionActive.
 */
package com.zalrenex.maas360.android.control.container.ui;

import androidx.activity.OnBackPressedCallback;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import unnamed.AppComponent;
import unnamed.AppViewIds;
import unnamed.BoolResources;
import unnamed.ContainerAuthManager;
import unnamed.ContainerUiCallback;
import unnamed.ContainerUtility;
import unnamed.ControlUtils;
import unnamed.EnrollmentChecks;
import unnamed.EnrollmentScreen;
import unnamed.ExecutionScope;
import unnamed.FileLogger;
import unnamed.InsetsApplier;
import unnamed.InsightsContract;
import unnamed.InsightsContract.PasswordRules;
import unnamed.InsightsContract.PolicyConfig;
import unnamed.InsightsContract.PolicyConfig.KeyboardType;
import unnamed.LauncherContract;
import unnamed.LayoutResources;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.PasscodePolicySnapshot;
import unnamed.ScreenUtils;
import unnamed.SettingRecord;
import unnamed.ComponentProvider;
import unnamed.StringResources;
import unnamed.ThreadMessenger;

/**
 * Base class for user authentication.
 */
public abstract class PasscodeAuthActivity extends ComponentActivity
		implements ContainerUiCallback, PasscodeFragment.Callbacks {
	/**
	 * Runs on its own thread while a lockout is active. It polls ContainerAuthManager once a
	 * second, pushes the remaining time to the title on the UI thread, and when no time remains
	 * hands over to the slider captcha.
	 */
	private class LockCountdownRunnable implements Runnable {
		@Override
		public void run() {
			// The remaining time is read again after every sleep, so the loop ends as soon as the
			// manager reports zero, including after resetLockout has been called from elsewhere.
			long millisRemaining = ContainerAuthManager.getLockoutRemainingMillis();

			while (millisRemaining > 0) {
				// The loop variable changes on each pass, so the value is copied into a final
				// local that the posted Runnable can capture.
				final long snapshot = millisRemaining;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showLockCountdown(snapshot);
					}
				});
				try {
					// One second matches the whole-second countdown text. An interrupt is
					// swallowed and polling simply continues.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// Do nothing.
				}
				millisRemaining = ContainerAuthManager.getLockoutRemainingMillis();
			}

			// Reached only after the lockout ends. showSliderCaptchaDialog disables input and
			// shows the slider only when failed attempts are recorded.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showSliderCaptchaDialog();
				}
			});
		}
	}

	/**
	 * Keeps the activity and a snapshot of the passcode policy taken when it was constructed.
	 * Later policy broadcasts, or a repeated onStart, compare the current policy against this
	 * snapshot.
	 */
	public static class PolicyChangeReceiver extends BroadcastReceiver {
		private PasscodeAuthActivity activity;
		private PasscodePolicySnapshot policyChecker;

		public PolicyChangeReceiver(PasscodeAuthActivity activity, PolicyConfig policyConf) {
			super();
			this.activity = activity;
			// Only quality, maximum length, minimum length and history count are captured, so
			// matches() compares on these four values.
			this.policyChecker = new PasscodePolicySnapshot(policyConf.getPasscodeQuality(),
					policyConf.getMaxLength(), policyConf.getMinimumLength(), policyConf.getHistoryCount());
		}

		/**
		 * Checks if the policy has changed; if so, finishes the activity and relaunches the passcode
		 * auth screen to pick up the new policy.
		 */
		public void checkPolicyChange() {
			// Outside a valid session a changed policy restarts the screen. Inside one, the screen
			// is only closed when the passcode is no longer mandatory.
			if (!ContainerAuthManager.isSessionValid()) {
				if (!policyChecker.matches(AppComponent.getInstance().getSettingsManager().getPasscodePolicy())) {
					Toast.makeText(activity, StringResources.activity_auth_passcode_policy_changed,
								Toast.LENGTH_SHORT).show();
					// The old instance finishes before the auth screen is launched again, so the
					// new instance is built under the new policy.
					activity.finish();
					ContainerAuthManager.launchAuthScreen();
					FileLogger.logInfoMessages(TAG,
							"Passcode policy has changed, so restarting activity");
				} else {
					FileLogger.logInfoMessages(TAG,
							"Passcode policy has not changed, so activity restart not required");
				}
			} else if (!AppComponent.getInstance().getSettingsManager().getPasscodePolicy().isPasscodeMandatory()
					&& activity.launchedFromSetting == null) {
				// With a valid session and a passcode that is no longer mandatory, the screen
				// closes unless it was opened with the LAUNCHED_FROM_SETTING extra.
				Toast.makeText(activity, StringResources.activity_auth_passcode_policy_changed,
						Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.content.BroadcastReceiver#onReceive(android.content.Context
		 * , android.content.Intent)
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// A null action is ignored, and so is any action other than the two registered in
			// onStart.
			String action = intent.getAction();
			if (action != null) {
				if (action.equals("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT")) {
					FileLogger.logInfoMessages(TAG, "Received shutdown intent");
					// Both branches post to the UI thread, so finish() and the fragment updates
					// run there whatever thread delivers the broadcast.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							PasscodeAuthActivity act = PolicyChangeReceiver.this.activity;
							act.finish();
						}
					});
				} else if (action.equals("com.zalrenex.maas360.control.NEW_POLICY_AVAILABLE")) {
					FileLogger.logInfoMessages(TAG, "Received new policy available intent");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							checkPolicyChange();
						}
					});
				}
			}
		}
	}

	private static final String TAG = "b";
	/**
	 * Static, so the flag and the message survive the activity being recreated. showAlertDialog
	 * sets both, cancelling the dialog clears the flag, and onResume and restartAuth show the
	 * saved message again while the flag is true.
	 */
	private static boolean showingAlertMessage;
	private static String alertMessage;
	/**
	 * Shared by all instances. onCreate and onCreateDialog each replace it, and
	 * dismissProgressDialog dismisses whichever dialog is current.
	 */
	private static ProgressDialog progressDialog;
	private String progressMessage;
	protected String userText;
	protected String domainText;
	private String passwordText;
	/**
	 * Set by readIntentExtras from the targetLaunchMode extra, defaulting to ACTIVITY.
	 * onAuthSucceeded uses it to decide how the target is run.
	 */
	private ExecutionScope launchMode;
	private Intent targetIntent;
	/**
	 * Filled by determinePasscodeRequirements. A value of 2 or less selects the PIN keyboard in
	 * showPasscodeScreen, and a value under 3 selects the PIN wording in
	 * showPasscodePolicyChangedMessage.
	 */
	private int passcodeLength;
	/**
	 * Set through markIdentificationInProgress and passed to the fingerprint manager.
	 * identifyFingerprint resets it after each identification.
	 */
	private boolean identificationInProgress = false;
	protected EnrollmentScreen fingerprintManager = null;
	/**
	 * Whether the user is changing their PIN.
	 */
	protected boolean changingPin = false;
	/**
	 * Set by checkPinExpiry. It stops the screen from closing itself in refreshAuthState and sends
	 * a successful entry down the re-registration path.
	 */
	private boolean pinExpired = false;
	/**
	 * True only between onResume and onPause. It gates loadEmailBadge and the intent handling in
	 * onNewIntent.
	 */
	private boolean resumed;
	/**
	 * Whether a lockout countdown is running.
	 */
	private boolean containerLocking = false;
	protected boolean passcodePolicyChanged = false;

	/**
	 * Online-auth error state. onLockoutReached sets it, submitCredentials and onOnlineAuthReset
	 * clear it, and onSaveInstanceState keeps it across recreation. updatePasscodeState reads it
	 * to choose the server message.
	 */
	private boolean isOnlineAuthOtherError = false;
	private boolean isShowingOldPasswordMsg = false;
	private int serverErrorCode = 0;

	private boolean disablingPin = false;

	/**
	 * Whether the screen was opened to remove MDM control.
	 */
	protected boolean removingMdm = false;

	/**
	 * Whether the activity stays open after a successful authentication.
	 */
	protected boolean keepOpen = false;

	/**
	 * Value of the LAUNCHED_FROM_SETTING extra.
	 */
	private String launchedFromSetting = null;

	/**
	 * showAuthFragment replaces this on every call. Most methods use it without a null check, so
	 * showAuthFragment must have run before them.
	 */
	PasscodeFragment passcodeFragment = null; // Reference to activity's single
												// fragment.

	private PolicyChangeReceiver policyReceiver = null;

	/**
	 * Created with a null Handler, so change notifications are not delivered through a Handler.
	 * The badge update is therefore posted to the UI thread. It is registered in refreshAuthState
	 * and unregistered in onPause.
	 */
	private ContentObserver policyObserver = new ContentObserver(null) {

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.database.ContentObserver#onChange(boolean)
		 */
		@Override
		public void onChange(boolean selfChange) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					FileLogger.logDebugMessages(TAG, "will load email changes");
					loadEmailBadge();
				}
			});
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.database.ContentObserver#onChange(boolean, android.net.Uri)
		 */
		@Override
		public void onChange(boolean selfChange, Uri uri) {
			// The Uri overload forwards to the single-argument version, so both delivery paths
			// reload the badge in the same way.
			onChange(selfChange);
		}
	};

	/**
	 * Goes back to the launching screen when opened from settings, otherwise to the home screen.
	 */
	OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
		@Override
		public void handleOnBackPressed() {
			// When the screen was opened from settings, back is passed on to the default handling
			// so the user returns to the caller.
			if (getLaunchSource() != null) {
				// The callback disables itself before dispatching again. Otherwise the dispatcher
				// would call it a second time and loop.
				setEnabled(false);
				getOnBackPressedDispatcher().onBackPressed();
				return;
			}
			// In every other case the lock screen is not popped. The home screen is started on top
			// of it instead.
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(homeIntent);
		}
	};

	/**
	 * Whether the cancel option may be offered: only on shared devices, outside the session,
	 * MDM removal and disable-PIN flows, and when the passcode is not mandatory or may be bypassed.
	 */
	private boolean canUseFingerprint() {
		if (!ControlUtils.isSharedDevice()) {
			return false;
		}
		// An active session, MDM removal or PIN disabling rules the option out, even on shared
		// devices.
		if (isContainerSessionActive() || removingMdm || disablingPin) {
			return false;
		}
		PolicyConfig policy = AppComponent.getInstance().getSettingsManager().getPasscodePolicy();
		// Example: with a mandatory passcode and bypass allowed, this returns true. With a
		// mandatory passcode and no bypass, it returns false.
		return !policy.isPasscodeMandatory()
				|| policy.isBypassAllowed();
	}

	/**
	 * Intentionally empty. Text changes need no handling here.
	 */
	@Override
	public void onTextChanged(String pin) {
	}

	/**
	 * Checks whether the passcode needs to be changed because the policy changed.
	 */
	protected void determinePasscodeRequirements() {
		// The flag is cleared on every call, so a true value from an earlier check does not linger
		// once the policy is met.
		passcodePolicyChanged = false;
		PolicyConfig policy = AppComponent.getInstance().getSettingsManager().getPasscodePolicy();
		String keyboard = AppComponent.getInstance()
				.getContainerManager()
				.getString("CONTAINER_PASSCODE_META_ENCOOING");
		
		// With stored metadata, the policy gives a length for it. Example: a length of 4 while the
		// policy is not compliant sets the flag and records 4. A length of 0 leaves the flag
		// false.
		if( !TextUtils.isEmpty(keyboard)) {
			int passcodeLength = policy.getPasscodeLength(keyboard);
			if( passcodeLength > 0 && !policy.isCompliant() ){
				passcodePolicyChanged = true;
				this.passcodeLength = passcodeLength;
				return;
			}
		} else {
			// With no metadata and no registered container, the method logs and returns with the
			// flag left false.
			if( !ContainerAuthManager.isContainerRegistered()){
				FileLogger.logWarningMessages(TAG, "THIS STATEMENT IS NEVER EXPECTED. "
						+ "isPinSet: " + ContainerAuthManager.isContainerRegistered()
						+ ", supportedKeyBoard: " + policy.getKeyboardType(null));
				return;
			}
			// With no metadata, any keyboard type other than NUM_ANY_LENGTH counts as a change. A
			// length of 1 forces the PIN keyboard and the PIN wording later on.
			if( policy.getKeyboardType(keyboard) != KeyboardType.NUM_ANY_LENGTH ) {
				passcodePolicyChanged = true;
				passcodeLength = 1;
			}
		}
	}

	/**
	 * Checks if the pin has expired.
	 */
	protected void checkPinExpiry() {
		PolicyConfig policyconfig = AppComponent.getInstance().getSettingsManager()
				.getPasscodePolicy();
		// On expiry, the keyboard type for the stored metadata picks the wording: NUM_ANY_LENGTH
		// gets the PIN texts, every other type gets the passcode texts.
		pinExpired = ContainerAuthManager.isPinExpired(policyconfig);
		if (pinExpired) {
			String meta = AppComponent.getInstance()
					.getContainerManager()
					.getString("CONTAINER_PASSCODE_META_ENCOOING");
			FileLogger.logInfoMessages(TAG, "Pin Has expired, prompting to reenter");
			if (policyconfig.getKeyboardType(meta) == KeyboardType.NUM_ANY_LENGTH) {
				passcodeFragment.setTitle(
						getString(StringResources.activity_auth_pin_expired));
				passcodeFragment.showError(getString(
						StringResources.activity_auth_pin_expired_current_pin));
			} else {
				passcodeFragment.setTitle(
						getString(StringResources.activity_auth_passcode_expired));
				passcodeFragment.showError(getString(
						StringResources.activity_auth_passcode_expired_current_passcode));
			}
		}
	}

	/**
	 * Updates prompts and errors from the failed attempts, lockout and online auth state; wipes the
	 * container once the maximum number of attempts is reached.
	 */
	private void updatePasscodeState() {
		PolicyConfig policyconfig = AppComponent.getInstance().getSettingsManager().getPasscodePolicy();
		String meta = AppComponent.getInstance()
				.getContainerManager()
				.getString("CONTAINER_PASSCODE_META_ENCOOING");
		KeyboardType supportedKeyBoard = policyconfig.getKeyboardType(meta);
		// The stored value -1111111111 is read as zero. The wipe branch below writes that same
		// value back.
		int attemts = AppComponent.getInstance()
				.getContainerManager()
				.getInt("CONTAINER_FAILED_ACCESS_ATTEMPTS");
		if (attemts == -1111111111) {
			attemts = 0;
		}
		
		// The attempts warning is collected here and shown at the end. The expiry and policy
		// messages also call showError, so showing the warning last keeps it visible. An empty
		// string means no warning.
		String errorMessage = "";

		// An online-auth error takes precedence over the local attempt count.
		if (isOnlineAuthOtherError) {
			switch (serverErrorCode) {
			// Server codes 1003 and 1006 each have their own message. Any other code shows the
			// old-password text if failures were recorded, and the connectivity text otherwise.
			case 1003:
				passcodeFragment.showError(getResources().getString(StringResources.account_locked));
				break;
			case 1006:
				passcodeFragment.showError(getResources().getString(StringResources.password_expired));
				break;
			default:
				if (isShowingOldPasswordMsg) {
					passcodeFragment.showError(getResources()
							.getString(StringResources.online_ad_auth_old_password));
				} else {
					passcodeFragment.showError(getResources()
							.getString(StringResources.need_internet_connectivity));
				}
			}
		} else if (attemts > 0) {
			int maxAttempts = AppComponent.getInstance()
					.getSettingsManager().getPasscodePolicy().getMaxFailedAttempts();
			
			// Example: with 5 allowed and 4 failed, one attempt is left and the single-attempt
			// text is used. With 2 failed, the plural text shows 3.
			int attemtsLeft = maxAttempts - attemts;
			if (attemtsLeft == 1) {
				if (supportedKeyBoard == KeyboardType.NUM_ANY_LENGTH) {
					errorMessage = getString(StringResources.forgot_pwd_one_attempt);
				} else {
					errorMessage = getString(StringResources.forgot_passcode_one_attempt);
				}
			} else if (attemtsLeft > 1) {
				if (supportedKeyBoard == KeyboardType.NUM_ANY_LENGTH) {
					errorMessage = getString(StringResources.forgot_pwd_attempts, attemtsLeft);
				} else {
					errorMessage = getString(StringResources.forgot_passcode_attempts, attemtsLeft);
				}
			} else if (attemts >= maxAttempts) {
				// applySelectiveWipe returns false here when a wipe is already in force. In that
				// case input is re-enabled and the wipe message is shown without wiping again.
				if (!AppComponent.getInstance()
						.getContainerManager().applySelectiveWipe(SelectiveWipeReasons.WRONG_PIN)) {
					FileLogger.logInfoMessages(TAG, "selective wipe is already enforced.");
					String message = getString(StringResources.selective_wipe_applied);
					passcodeFragment.showError(message);
					passcodeFragment.enableInput();
					return;
				}

				FileLogger.logInfoMessages(TAG, "wiping data because max attempts have exceeded");
				String message = getString(StringResources.selective_wipe_applied);
				Toast.makeText(this, message, Toast.LENGTH_LONG).show();
				// The counter is reset to the sentinel after the wipe, so the next read counts as
				// zero, and then the activity finishes.
				AppComponent.getInstance().getContainerManager().wipeContainerData();

				AppComponent.getInstance().getContainerManager().putInt(
						"CONTAINER_FAILED_ACCESS_ATTEMPTS", -1111111111);
				finish();
			}
		} else {
			// With no failures, any earlier error text is cleared.
			passcodeFragment.showError("");
		}

		/*
		 * If the container is in the middle of a lockout, calculate how much time remains
		 * before the lockout expires and display that to the user.
		 */
		long millisRemaining = ContainerAuthManager.getLockoutRemainingMillis();
		// During a lockout the countdown is shown at once and then refreshed by a background
		// thread, input is disabled, and the method returns before the prompt is rewritten, so the
		// countdown title stays.
		if (millisRemaining > 0) {
			showLockCountdown(millisRemaining);
			containerLocking = true;
			new Thread(new LockCountdownRunnable()).start();
			if( !TextUtils.isEmpty(errorMessage)) {
				passcodeFragment.showError(errorMessage);
			}
			passcodeFragment.disableInput();
			FileLogger.logInfoMessages(TAG, "Locking container");
			return;
		}

		/* Otherwise, check to see whether countdown is not running. */
		if (!passcodeFragment.isSliderShowing()) {
			passcodeFragment.enableInput();
			if (containerLocking) {
				/* When countdown expires, clear the lockout timer. */
				ContainerAuthManager.resetLockout();
				containerLocking = false;
			}
		}

		// A NUM_ANY_LENGTH keyboard for the stored metadata means a PIN. Every other type uses
		// passcode wording.
		boolean isPinSet = (supportedKeyBoard == KeyboardType.NUM_ANY_LENGTH);

		if (isChangingPin()) {
			if (isPinSet) {
				passcodeFragment.setTitle(getString(StringResources.enter_your_current_pin));
			} else {
				passcodeFragment.setTitle(
						getString(StringResources.activity_auth_passcode_expired_current_passcode));
			}
		} else {
			// A value of 1 for isUsingADContainerLock switches the prompt to the password text,
			// whatever the keyboard type.
			boolean isUserPwdSet = AppComponent.getInstance()
					.getContainerManager()
					.getInt("isUsingADContainerLock") == 1;
			String pwdPrompt;
			if (isUserPwdSet) {
				pwdPrompt = getResources().getString(
						StringResources.activity_auth_enter_password);
			} else {
				if (isPinSet) {
					// For the remove-MDM intent, a managed device type or a true
					// REMOVE_MDM_CONTROL_INTENT_EXTRA gets the remove-control text. Otherwise the
					// unlink-device text is used.
					if( getTargetIntent() != null
							&& "REMOVE_MDM_CONTROL_INTENT".equals(getTargetIntent().getAction())) {
						pwdPrompt = ControlUtils.hasManagedDeviceType()
								|| getTargetIntent().getBooleanExtra("REMOVE_MDM_CONTROL_INTENT_EXTRA", false)
									? getString(StringResources.enter_the_pin_to_remove_mdm_control)
									: getString(StringResources.enter_the_pin_to_unlink_device);
					} else {
						pwdPrompt = getString(StringResources.enter_your_pin);
					}
				} else {
					if( getTargetIntent() != null
							&& "REMOVE_MDM_CONTROL_INTENT".equals(getTargetIntent().getAction())) {
						pwdPrompt = ControlUtils.hasManagedDeviceType()
								|| getTargetIntent().getBooleanExtra("REMOVE_MDM_CONTROL_INTENT_EXTRA", false)
									? getString(StringResources.enter_the_passcode_to_remove_mdm_control)
									: getString(StringResources.enter_the_passcode_to_unlink_device);
					} else {
						pwdPrompt = getString(StringResources.enter_your_passcode);
					}
				}
			}
			passcodeFragment.setTitle(pwdPrompt);
			
			// show password screen,
			passcodeFragment.showPasscodeInput();
			// Expiry is checked before the policy change, so a policy-change title and error
			// overwrite the expiry texts when both apply.
			checkPinExpiry();
			determinePasscodeRequirements();
			if (passcodePolicyChanged) {
				FileLogger.logInfoMessages(TAG, "Passcode policy changed");
				showPasscodePolicyChangedMessage();
			}
		}
		
		if( !TextUtils.isEmpty(errorMessage)) {
			passcodeFragment.showError(errorMessage);
		}
	}

	/**
	 * When there are failed login attempts, a slider captcha is shown to validate the user.
	 */
	private void showSliderCaptchaDialog() {
		// Input is disabled whether or not the slider ends up being shown.
		passcodeFragment.disableInput();
		int numFailureAttemts = AppComponent.getInstance()
				.getContainerManager().getInt("CONTAINER_FAILED_ACCESS_ATTEMPTS");
		/*
		 * Show the slider captcha only when failed attempts are recorded.
		 */
		if (numFailureAttemts == 0 || numFailureAttemts == -1111111111) {
			// Zero or the sentinel means nothing to verify, so the slider stays hidden and input
			// remains disabled.
			FileLogger.logErrorMessages(TAG,
					"Failure attempts " + numFailureAttemts + " Not showing Slider");
		} else {
			int maxAttemps = AppComponent.getInstance()
					.getSettingsManager().getPasscodePolicy().getMaxFailedAttempts();
			// Example: with 3 failures and 5 allowed, the first text gets 3 and the second gets 2.
			String sliderText1 = getString(StringResources.slider_captcha_text1, numFailureAttemts);
			String sliderText2 = getString(StringResources.slider_captcha_text2, (maxAttemps - numFailureAttemts));
			passcodeFragment.showSlider(sliderText1, sliderText2);
		}
	}

	private boolean identifyFingerprint(EnrollmentScreen manager) {
		// The manager is initialised before any checks. EnrollmentChecks.shouldIdentify then
		// decides from the expiry and session state whether identification runs at all.
		manager.initialize();
		
		boolean sessionExpired = ContainerAuthManager.isSessionExpired();
		if (EnrollmentChecks.shouldIdentify(manager, pinExpired, sessionExpired)) {
			FileLogger.logDebugMessages(TAG, "identificationInProgress = " + identificationInProgress);
			boolean isContainerRegistered = ContainerAuthManager.isContainerRegistered();
			// Identification is started and its result read straight away. The in-progress flag is
			// then cleared, so the next attempt starts fresh.
			manager.startIdentification(identificationInProgress, isContainerSessionActive(), isContainerRegistered);
			boolean isSuccess = manager.isIdentified(identificationInProgress, isContainerSessionActive());
			identificationInProgress = false;
			return isSuccess;
		}
		return false;
	}

	/**
	 * Re-reads the intent and refreshes the authentication state of the screen.
	 */
	private void refreshAuthState() {
		// Extras are read again first, because the intent may have changed, and the badge observer
		// is registered. A showing slider ends the refresh early.
		readIntentExtras();
		registerEmailObserver();
		if( passcodeFragment.isSliderShowing() ) {
			showSliderCaptchaDialog();
			return;
		} 
		
		if( (passcodeFragment.isPinInputShown() || passcodeFragment.isPasswordInputShown())
				&& !showingAlertMessage ) {
			// During a lockout the soft keyboard is hidden. Otherwise it is forced visible, but
			// only while an input is shown and no alert is up.
			if (ContainerAuthManager.getLockoutRemainingMillis() > 0) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			} else {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		}
		
		
		updatePasscodeState();
		// These fingerprint messages come after updatePasscodeState, so they replace the prompt it
		// set.
		if (EnrollmentChecks.isAvailable(fingerprintManager)) {
			if (fingerprintManager.isFingerprintEnabled()) {
				if (ContainerAuthManager.isSessionExpired()) {
					if (ContainerAuthManager.rebootDetected) {
						showMessage(getString(StringResources.device_reboot_reached));
						FileLogger.logInfoMessages(TAG,
								"Device rebooted, Show PIN screen");
					} else {
						showMessage(getString(StringResources.fingerprint_expiry_reached));
						FileLogger.logInfoMessages(TAG,
								"Container inactive for 24 hours");
					}
				} else if (fingerprintManager.getFailedAttempts() == 3) {
					showMessage(getString(StringResources.max_attempts_reached));
					FileLogger.logInfoMessages(TAG, "Maximum incorrect attempts reached");
				}
			}
		}

		// An MDM removal never closes itself here. The user must enter the passcode.
		if( getIntent() != null
				&& getIntent().getBooleanExtra("isRemovingMDM", false)) {
			return;
		}
		
		// With no active session, a registered container and a valid session check close the
		// screen as if the passcode had been entered, except in the expiry, policy-change, disable
		// and change flows.
		if (!isContainerSessionActive()) {
			if (!pinExpired && !passcodePolicyChanged && !disablingPin
					&& !isChangingPin()) {
				if (ContainerAuthManager.isContainerRegistered()
						&& ContainerAuthManager.hasValidSession(false)) {

					// check here if the session is valid after showing the
					// messages for expiry.
					if (isSessionValid()) {
						FileLogger.logInfoMessages(TAG,
								"Force closing PIN screen since session is valid.");
						onAuthSucceeded();
					}
				}
			}
		}
	}

	private boolean isSessionValid() {
		return AppComponent.getInstance()
				.getSessionChecker().isSessionValid();
	}

	/**
	 * Reads the stored email count and shows it on the fragment's badge.
	 */
	private void loadEmailBadge() {
		// Ignored while paused, because observer callbacks can still arrive.
		if (resumed) {
			SettingRecord emailRecord = ContainerUtility.getStore(getApplicationContext())
					.getRecord("container_email");
			int emailCount = 0;
			if (emailRecord != null) {
				String strEmailCount = emailRecord.getValue();
				try {
					// A missing record, or a value that is not a number, leaves the count at 0.
					emailCount = Integer.parseInt(strEmailCount);
					FileLogger.logDebugMessages(TAG, "Email count loaded:", strEmailCount);
				} catch (NumberFormatException nfe) {
					FileLogger.logDebugWithDetails(TAG, nfe,
							"could not parse the badge text for email count");
					// continue
				}
			}
			passcodeFragment.setEmailCount(emailCount);
		}
	}

	/**
	 * Registers an observer for changes in the Launcher UI provider, which reloads the email count.
	 */
	private void registerEmailObserver() {
		// notifyForDescendants is false, so only changes to this exact URI trigger the observer.
		getContentResolver().registerContentObserver(LauncherContract.LauncherUi.contentUri, false, policyObserver);
	}

	/**
	 * Unregister and remove the observer that will receive notifications in changes to the Launcher
	 * UI provider.
	 */
	private void unregisterPolicyObserver() {
		getContentResolver().unregisterContentObserver(policyObserver);
	}

	/**
	 * If the container is locked, this unlocks it, then refreshes the passcode state.
	 */
	private void unlockContainerIfNeeded() {
		// Posted to the UI thread because it touches fields and the fragment. A lockout is reset
		// only when this screen started the countdown.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (containerLocking) {
					ContainerAuthManager.resetLockout();
					containerLocking = false;
					FileLogger.logInfoMessages(TAG, "Unlocking container lock");
				}
				updatePasscodeState();
			}
		});
	}

	/**
	 * After a successful PIN entry where a session is created, execute pending actions.
	 */
	private void runPostAuthActions() {
		// Each settings object is null-checked before use, so a missing piece skips only its own
		// step.
		if( AppComponent.getInstance()
				.getSettingsManager() != null) {
			ComponentProvider settingsManager = AppComponent.getInstance()
					.getSettingsManager();
			if( settingsManager.getAutoLockConfig() != null) {
				int autoLockTime = settingsManager.getAutoLockConfig().getAutoLockTime();
				if (settingsManager.getSettings() != null
						&& autoLockTime != Integer.MAX_VALUE) {
					settingsManager.getSettings().start(getApplicationContext());
				}
			}
			// The store is scheduled only when the policy has a session timeout greater than zero.
			if (settingsManager.getPasscodePolicy() != null
					&& settingsManager.getPasscodePolicy().getSessionTimeout() > 0
					&& settingsManager.getStore() != null) {
				settingsManager.getStore().schedule(getApplicationContext());
			}
		}
	}
	
	private void showPasscodePolicyChangedMessage() {
		PolicyConfig policyConf = AppComponent.getInstance().getSettingsManager().getPasscodePolicy();
		// The title says the policy changed when one exists, and that it was removed when none
		// exists.
		if( policyConf.hasPasscodePolicy() ) {
			passcodeFragment.setTitle(getString(
					StringResources.activity_auth_passcode_policy_changed));
		} else {
			passcodeFragment.setTitle(getString(
					StringResources.activity_auth_passcode_policy_removed));
		}
		// A required password takes precedence. Otherwise, example: a passcodeLength of 1 shows
		// the PIN text and a passcodeLength of 6 shows the passcode text.
		if (policyConf.isPasswordRequired()) {
			passcodeFragment.showError(getString(
					StringResources.activity_auth_passcode_policy_changed_enter_password));
		} else if (passcodeLength < 3) {
			passcodeFragment.showError(getString(
					StringResources.activity_auth_passcode_policy_changed_enter_pin));
		} else {
			passcodeFragment.showError(getString(
					StringResources.activity_auth_passcode_policy_changed_enter_passcode));
		}
	}
	
	private void showPasscodeScreen(PolicyConfig policyConf, String supportedKeyBoard, boolean identified) {
		// The checks run in priority order: fingerprint success, policy change, alternate
		// keyboard, PIN keyboard type, and finally the password keyboard.
		if (identified) {
			passcodeFragment.showIdentified();
		} else if (passcodePolicyChanged) {
			FileLogger.logInfoMessages(TAG, "Passcode policy changed");
			// After a policy change the stored length decides: 2 or less gives the PIN keyboard,
			// and anything longer gives the password keyboard capped at the policy's maximum
			// length.
			if (passcodeLength <= 2) {
				passcodeFragment.showPinKeyboard();
			} else{
				passcodeFragment.showPasswordKeyboard(policyConf.getMaxLength());
			}
		} else if ( policyConf.usesAlternateKeyboard(supportedKeyBoard) ){
			passcodeFragment.showAlternateKeyboard();
		} else if (policyConf.getKeyboardType(supportedKeyBoard) == KeyboardType.NUM_ANY_LENGTH) {
			// Pin policy
			passcodeFragment.showPinKeyboard();
		} else {
			// password policy
			passcodeFragment.showPasswordKeyboard(policyConf.getMaxLength());
		}
	}

	protected void showMessage(String s) {
		passcodeFragment.setTitle(s);
	}

	private void showLockCountdown(long millisRemaining) {
		// Partial seconds round up. Example: 1500 ms shows 2 and 1000 ms shows 1, so the display
		// reaches 0 only when the lockout ends.
		int secondsRemaining = (int) Math.ceil(millisRemaining / 1000.0);
		String title = getResources().getString(StringResources.container_locked_wait)
				+ " " + secondsRemaining + " " + getResources()
				.getString(StringResources.container_locked_seconds);
		passcodeFragment.setTitle(title);
	}

	protected void showAlertDialog(String s) {
		// Any touch on the dialog, the OK button included, cancels it straight away, and the
		// cancel listener clears the static flag.
		AlertDialog alertDialog = new AlertDialog(this) {
			@Override
			public boolean dispatchTouchEvent(MotionEvent ev) {
				cancel();
				return false;
			}
		};

		alertDialog.setTitle(getResources().getString(StringResources.error));
		alertDialog.setMessage(s);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResources.ok),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				showingAlertMessage = false;
			}
		});
		alertDialog.setCanceledOnTouchOutside(true);
		// The message and flag are stored before show(), so a save during display keeps them and
		// onResume can show the dialog again.
		alertMessage = s;
		showingAlertMessage = true;
		alertDialog.show();
	}

	protected void setFragmentButtonsVisible(boolean isBordered) {
		passcodeFragment.setButtonsVisible(isBordered);
	}

	protected void setFragmentInputEnabled(boolean isBordered) {
		passcodeFragment.setInputEnabled(isBordered);
	}

	protected void showAuthenticatingDialog() {
		// Id 1 is the only id onCreateDialog handles. It builds the spinner dialog.
		showDialog(1);
	}

	protected void setFragmentCancelVisible(boolean isBordered) {
		passcodeFragment.setCancelVisible(isBordered);
	}

	public void markIdentificationInProgress() {
		identificationInProgress = true;
	}

	protected void setFragmentSkipVisible(boolean isBordered) {
		passcodeFragment.setSkipVisible(isBordered);
	}

	@Override
	public void onAuthenticationStarted() {
		showAuthenticatingDialog();
	}

	@Override
	public void onRemoteAuthSucceeded() {
		// Remote auth may report from another thread. The progress dialog is dismissed and success
		// handling runs on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
				onAuthSucceeded();
			}
		});
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onAuthSucceeded() {
		// Any successful entry resets the fingerprint failure count.
		if (EnrollmentChecks.isAvailable(fingerprintManager)) {
			fingerprintManager.setFailedAttempts(0);
		}

		// Disabling the PIN also turns fingerprint unlock off.
		if (disablingPin
				&& EnrollmentChecks.isAvailable(fingerprintManager)) {
			fingerprintManager.setFingerprintEnabled(false);
		}

		FileLogger.logInfoMessages(TAG, "Container auth succeeded");
		ContainerAuthManager.authActivityShown = false;

		// If pin expired or passcode policy change and if the are not changing
		// pin, then follow the expiry path else pursue with the regular flow.
		if ((pinExpired || passcodePolicyChanged) && !changingPin) {
			ContainerAuthManager.clearSession(100L);
			FileLogger.logInfoMessages(TAG,
					"Expiry/Passcode Policy change previous policy confirmation " +
							"succeeded, launching new container passcode registeration");
			if(!disablingPin) {
				Intent intent = new Intent(this, RegisterContainerAuthenticationActivity.class);
				intent.putExtra("targetIntent", targetIntent);
				intent.putExtra("targetLaunchMode", launchMode.toString());
				startActivity(intent);
				passcodeFragment.onAuthComplete();
				// Fingerprint enrollment is offered when hardware is present and fingerprint is
				// enabled but nothing is enrolled.
				if (fingerprintManager != null
						&& fingerprintManager.isHardwareDetected()
						&& !fingerprintManager.isFingerprintEnrolled()
						&& fingerprintManager.isFingerprintEnabled()) {
					Intent enrollIntent = new Intent(this, EnrollFingerprintInstructionActivity.class);
					enrollIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(enrollIntent);
				}
				finish();
				return;
			}
		}
		
		boolean removeMdmAuthentication = false;
		// A target action of REMOVE_MDM_CONTROL_INTENT marks an MDM removal confirmation.
		if (getTargetIntent() != null && getTargetIntent().getAction() != null
				&& getTargetIntent().getAction().equals("REMOVE_MDM_CONTROL_INTENT")) {
			removeMdmAuthentication = true;
		}
		if (removeMdmAuthentication) {
			FileLogger.logInfoMessages(TAG,
					"Remove MDM or change of passcode from setting confirmation succeeded");
			// For removal, the PIN, its metadata and the failure counter are all cleared before
			// the session is renewed.
			ContainerAuthManager.clearContainerPin();
			AppComponent.getInstance().getContainerManager()
					.remove("CONTAINER_PASSCODE_META_ENCOOING");
			AppComponent.getInstance().getContainerManager()
					.remove("CONTAINER_FAILED_ACCESS_ATTEMPTS");
		}
		// Renew the container session.
		ContainerAuthManager.renewSessionTimer(removeMdmAuthentication);
		// Runs after the renewal, so the auto-lock and timeout scheduling see the new session.
		runPostAuthActions(); // session is already renewed here.

		// No target intent: report the result to the caller.
		if (getTargetIntent() == null) {
			// With no target the caller receives the result. Disabling the PIN clears the PIN,
			// persists a session clear and removes the metadata first.
			if (disablingPin) {
				FileLogger.logInfoMessages(TAG,
						"disable passcode from setting confirmation succeeded");
				ContainerAuthManager.clearContainerPin();
				ContainerAuthManager.persistSessionClear(1000L);
				AppComponent.getInstance().getContainerManager()
						.remove("CONTAINER_PASSCODE_META_ENCOOING");
				AppComponent.getInstance().getContainerManager().onPasscodeDisabled();
			}
			Intent intent = new Intent();
			// The caller receives RESULT_OK with a result extra of 1.
			intent.putExtra("result", 1);
			setResult(RESULT_OK, intent);
		} else if (getLaunchMode() == ExecutionScope.ACTIVITY) {
			/* Execute pending target action. */
			startActivity(getTargetIntent());
		} else if (getLaunchMode() == ExecutionScope.THREAD) {
			// THREAD mode forwards the action, class name and bundle taken from the target
			// intent's extras.
			ThreadMessenger.postWithData(
					getTargetIntent().getStringExtra("targetThreadAction"),
					getTargetIntent().getStringExtra("targetThreadClass"),
					getTargetIntent().getBundleExtra("targetThreadBundle"));
		}
		
		// After an MDM removal the screen is left open and the fragment is not notified.
		if (!removeMdmAuthentication) {
			passcodeFragment.onAuthComplete();
			if (fingerprintManager != null
					&& fingerprintManager.isHardwareDetected()
					&& !fingerprintManager.isFingerprintEnrolled()
					&& fingerprintManager.isFingerprintEnabled()
					&& !isDisablingPin()) {
				FileLogger.logInfoMessages(TAG, "Fingerprint is not enrolled. Enrolling now.");
				Intent intent = new Intent(this, EnrollFingerprintInstructionActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
			// keepOpen leaves the activity on screen after success.
			if (!keepOpen) {
				finish();
			}
		}
	}

	@Override
	public void onAuthFailed() {
		FileLogger.logInfoMessages(TAG, "Container authentication failed");
		// The failure is tracked, then the prompts and counters are refreshed, and then the
		// fragment is reset through onDestroyView2.
		AppComponent.getInstance().getEventTracker().track("AuthFailed");
		
		updatePasscodeState();
		passcodeFragment.onDestroyView2();
	}

	protected void resetPasscodeView() {
		passcodeFragment.onDestroyView2();
		passcodeFragment.enableInput();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation is applied before the layout is set. The fingerprint manager is created per
		// instance.
		applyOrientation();
		setContentView(LayoutResources.activity_auth_new);
		InsetsApplier.applyWindowInsets(this);
		fingerprintManager = AppComponent.getInstance()
				.getContainerManager().createFingerprintManager(this);

		// Restore member variables that have been lost because the user rotated
		// the device
		// or switched between apps before authenticating.
		if (savedInstanceState != null) {
			// Saved values are restored for recreation. passwordText is used again only when
			// showAuthFragment refills the field.
			progressMessage = savedInstanceState.getString("progress_dialog_message");
			alertMessage = savedInstanceState.getString("alert_message");
			showingAlertMessage = savedInstanceState.getBoolean("showing_alert_message");
			userText = savedInstanceState.getString("user_text");
			domainText = savedInstanceState.getString("domain_text");
			passwordText = savedInstanceState.getString("pw_text");
			isOnlineAuthOtherError = savedInstanceState.getBoolean("isOnlineAuthOtherError",
					false);
			isShowingOldPasswordMsg = savedInstanceState.getBoolean(
					"isShowingOldPasswordMsg", false);
			serverErrorCode = savedInstanceState.getInt("serverErrorCode", 0);
		}

		// Each new instance replaces the static dialog left by any earlier instance.
		progressDialog = new ProgressDialog(this);
		progressDialog.setOnCancelListener(null);
		// Registering with this activity as owner ties the back callback to its lifecycle.
		getOnBackPressedDispatcher().addCallback(this, backPressCallback);
	}

	/**
	 * Locks the orientation on phones.
	 */
	private void applyOrientation() {
		final boolean isPhone = getResources().getBoolean(
				BoolResources.is_phone);
		if (isPhone) {
			// On phones the orientation is requested as 9 when the screen helper computes 9, and
			// as 1 otherwise.
			if (9 == ScreenUtils.computeOrientation(this)) {
				setRequestedOrientation(9);
			} else {
				setRequestedOrientation(1);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int arg0) {
		// Only id 1 builds a dialog. It is a spinner that cannot be cancelled, and it also
		// replaces the static reference. Any other id returns null.
		switch (arg0) {
		case 1:
			FileLogger.logDebugMessages(TAG, "Creating Progress dialog");
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(getResources().getString(StringResources.authenticating));

			return progressDialog;
		}

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onNewIntent(android.content.Intent)
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new extras. When the activity is not
		// resumed, onResume does the processing instead.
		setIntent(intent);
		// Activity has already been started so we need to process
		// the intent here.
		// Check if resumed, if not do not take any action since we would be
		// taking that at onResume().
		if (resumed) {
			showAuthFragment(AppComponent.getInstance()
					.getContainerManager().getString("CONTAINER_PASSCODE_META_ENCOOING"));
			readIntentExtras();
		}
	}

	/**
	 * Subclasses report whether a container session is active. It is used for auto-closing, the
	 * cancel option and fingerprint identification.
	 */
	public abstract boolean isContainerSessionActive();

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		// The flag is cleared first, so observer callbacks that arrive during teardown no longer
		// touch the badge.
		resumed = false;
		unregisterPolicyObserver();
		super.onPause();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Set before refreshAuthState, because the badge load inside it checks this flag.
		resumed = true;
		// if not the activity is pause and we got a new intent, onResume can be
		// called
		// but onNewIntent will not. So reading of extra is being done here as
		// well.
		refreshAuthState();
		if (showingAlertMessage) {
			showAlertDialog(alertMessage);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Null messages are not saved, so a restore reads them back as null.
		if (progressMessage != null) {
			outState.putString("progress_dialog_message", progressMessage);
		}

		if (alertMessage != null) {
			outState.putString("alert_message", alertMessage);
		}

		outState.putBoolean("showing_alert_message", showingAlertMessage);

		// The texts come from the fragment, so it must exist when state is saved.
		outState.putString("user_text", passcodeFragment.getUserText());
		outState.putString("domain_text", passcodeFragment.getDomainText());
		outState.putString("pw_text", passcodeFragment.getPasswordText());

		outState.putBoolean("isOnlineAuthOtherError", isOnlineAuthOtherError);
		outState.putBoolean("isShowingOldPasswordMsg", isShowingOldPasswordMsg);
		outState.putInt("serverErrorCode", serverErrorCode);

		super.onSaveInstanceState(outState);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// The first onStart takes the policy snapshot. A later onStart re-checks against it,
		// because broadcasts sent while stopped were not received.
		if (policyReceiver == null) {
			policyReceiver = new PolicyChangeReceiver(this,
					AppComponent.getInstance().getSettingsManager().getPasscodePolicy());
		} else {
			// Sometimes onStart can be called in sequence. In that case there
			// is no explicit teardown
			policyReceiver.checkPolicyChange();
		}
		// to destroy passcode screen
		IntentFilter screenFilter = new IntentFilter("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT");
		screenFilter.addAction("com.zalrenex.maas360.control.NEW_POLICY_AVAILABLE");
		// The receiver is registered with LocalBroadcastManager for both actions on every start
		// and unregistered in onStop.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(policyReceiver, screenFilter);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		if (policyReceiver != null) {
			LocalBroadcastManager.getInstance(getApplicationContext())
					.unregisterReceiver(policyReceiver);
		}
		super.onStop();
	}

	protected void readChangePinExtra(Intent intent) {
		// Any value for the extra counts. Only its presence matters.
		changingPin = (intent.getStringExtra("CHANGE_PIN") != null);
	}

	protected void readDisablePinExtra(Intent intent) {
		disablingPin = (intent.getStringExtra("DISABLE_PIN") != null);
	}

	protected void readIntentExtras() {
		final InsightsContract amgr = AppComponent.getInstance().getSettingsManager();
		final PasswordRules passwordRules = amgr.getPasswordRules();
		final String defaultKeyboardOption = amgr.getKeyboardSettings().getDefaultKeyboardOption();
		if (getIntent().getExtras() != null) {
			// With extras present, the target, the settings source and the change, disable and MDM
			// flags all come from the intent. Without extras, everything except removingMdm is
			// reset.
			targetIntent = (Intent) getIntent().getExtras().get("targetIntent");
			launchedFromSetting = getIntent().getStringExtra("LAUNCHED_FROM_SETTING");
			readChangePinExtra(getIntent());
			readDisablePinExtra(getIntent());
			removingMdm = getIntent().getBooleanExtra("isRemovingMDM", false);
		} else {
			targetIntent = null;
			launchedFromSetting = null;
			changingPin = false;
			disablingPin = false;
		}
		launchMode = ExecutionScope.ACTIVITY;
		String targetModeExtra = getIntent().getStringExtra("targetLaunchMode");
		if (targetModeExtra != null) {
			// valueOf throws IllegalArgumentException for a name that is not an ExecutionScope
			// constant.
			launchMode = ExecutionScope.valueOf(targetModeExtra);
		}
		int maxFailed = amgr.getContainerSettings().getEmailSetting();
		
		boolean isUsingADContainerLockVer2 = AppComponent.getInstance().getContainerManager()
				.getInt("isUsingADContainerLock") == 1;
		// Input is enabled only for a plain unlock of a registered container that does not use the
		// password lock.
		if (!changingPin && !disablingPin && ContainerAuthManager.isContainerRegistered() &&
				!isUsingADContainerLockVer2) {
			setFragmentInputEnabled(true);
		} else {
			setFragmentInputEnabled(false);
		}
		boolean buttonsVisible = false;
		// When the email setting equals 1 on a plain unlock, the badge is loaded and the buttons
		// are shown. Otherwise the badge is hidden.
		if (maxFailed == 1 && !changingPin && !disablingPin) {
			loadEmailBadge();
			buttonsVisible = true;
		} else {
			passcodeFragment.hideEmailBadge();
		}
		setFragmentButtonsVisible(buttonsVisible);
		boolean isSkipVisible = true;
		// Skip is shown when password rules are enabled with a default keyboard option, or when an
		// AcceptableUsageUrl is stored.
		if (passwordRules.isEnabled()
				&& !TextUtils.isEmpty(defaultKeyboardOption)) {
			isSkipVisible = true;
		} else if (!TextUtils.isEmpty(AppComponent.getInstance()
				.getContainerManager().getString("AcceptableUsageUrl"))) {
			isSkipVisible = true;
		} else {
			isSkipVisible = false;
		}
		setFragmentSkipVisible(isSkipVisible);
		setFragmentCancelVisible(canUseFingerprint());
	}

	protected String getUserText() {
		return passcodeFragment.getUserText();
	}

	protected String getPasswordText() {
		return passcodeFragment.getPasswordText();
	}

	protected String getDomainText() {
		return passcodeFragment.getDomainText();
	}

	protected Intent getTargetIntent() {
		return targetIntent;
	}

	protected ExecutionScope getLaunchMode() {
		return launchMode;
	}

	protected String getLaunchSource() {
		return launchedFromSetting;
	}

	@Override
	public void onSubmit(String passcode) {
		// The passcode argument is not used. A 10 ms background wait is followed by
		// submitCredentials on the UI thread, which reads the text from the fragment.
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... arg0) {
				try {
					Thread.sleep(10L);
				} catch (Exception e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				submitCredentials();
			}
		};
		task.execute((Void) null);
	}
	
	protected void submitCredentials() {
		// Submissions made during a lockout countdown are ignored.
		if (containerLocking) {
			return;
		}
		String passcode = getPasswordText();
		// An empty entry shows an error and re-enables input so the keyboard appears. Nothing is
		// sent.
		if (TextUtils.isEmpty(passcode)) {
			passcodeFragment.showEmptyPasscodeError();
			passcodeFragment.enableInput(); // to show keyboard.
			return;
		}
		
		/* Reset flags. */
		isOnlineAuthOtherError = false;
		
		// Change and disable share the CHANGE_PIN mode and take precedence over MDM removal.
		ContainerAuthManager.AuthMode authMode = ContainerAuthManager.AuthMode.NORMAL;
		if (changingPin || disablingPin) {
			authMode = ContainerAuthManager.AuthMode.CHANGE_PIN;
		} else if (removingMdm) {
			authMode = ContainerAuthManager.AuthMode.REMOVING_MDM;
		}
		
		// A new manager is created for each submission, with this activity as its callback.
		ContainerAuthManager authManager = new ContainerAuthManager(this);
		authManager.enterContainer(authMode, passcode);
	}

	public boolean isChangingPin() {
		return changingPin;
	}

	@Override
	public void onBack() {
		// The back callback from the fragment is handled exactly like a successful authentication.
		onAuthSucceeded();
	}

	public boolean isDisablingPin() {
		return disablingPin;
	}

	@Override
	public void onLockoutReached(final int errorCode) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
				// The error code is stored for updatePasscodeState. At least one recorded failure
				// switches the generic message to the old-password text.
				isOnlineAuthOtherError = true;
				serverErrorCode = errorCode;
				int failedAccessAttempts = AppComponent.getInstance()
						.getContainerManager().getInt("CONTAINER_FAILED_ACCESS_ATTEMPTS");
				if (failedAccessAttempts == -1111111111) {
					failedAccessAttempts = 0;
				}
				if (failedAccessAttempts >= 1) {
					isShowingOldPasswordMsg = true;
				}
				updatePasscodeState();
			}
		});
	}

	@Override
	public void onAuthenticated() {
		// Any lockout this screen started is cleared, and then the whole screen state is
		// refreshed.
		unlockContainerIfNeeded();
		refreshAuthState();
	}

	@Override
	public void onOnlineAuthReset() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Clears the server error before the refresh, so the local attempt count decides
				// the messages again.
				serverErrorCode = 0;
				isOnlineAuthOtherError = false;
				dismissProgressDialog();
				updatePasscodeState();
				passcodeFragment.onDestroyView2();
			}
		});
	}

	public void updateAuthFragment() {
		// Only hides the slider. Input is not re-enabled here.
		if (passcodeFragment.isSliderShowing()) {
			passcodeFragment.hideSlider();
		}
	}

	protected void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void restartAuth() {
		// Rebuilds the fragment, hides its progress, refreshes state and shows any pending alert
		// again, in the same way as onResume.
		showAuthFragment(AppComponent.getInstance().getContainerManager().getString("CONTAINER_PASSCODE_META_ENCOOING"));
		passcodeFragment.setProgressVisible(false);
		refreshAuthState();
		if (showingAlertMessage) {
			showAlertDialog(alertMessage);
		}
	}

	protected void showAuthFragment(String meta) {
		// Requirements are computed first, so showPasscodeScreen sees the current flag. The new
		// fragment is configured before the commit, and executePendingTransactions attaches it at
		// once for the callers that use it next.
		determinePasscodeRequirements();
		passcodeFragment = new PasscodeFragment();

		boolean identSuccess = false;
		if (EnrollmentChecks.isAvailable(fingerprintManager)) {
			identSuccess = identifyFingerprint(fingerprintManager);
		}

		// This should be our single fragment
		showPasscodeScreen(AppComponent.getInstance().getSettingsManager().getPasscodePolicy(),
				meta, identSuccess);
		if (!TextUtils.isEmpty(passwordText)) {
			passcodeFragment.setPasswordText(passwordText);
		}
		
		FragmentTransaction txn = getFragmentManager().beginTransaction();
		txn.replace(AppViewIds.activity_auth_fragment, passcodeFragment, "authFrag");
		txn.commit();
		getFragmentManager().executePendingTransactions();
	}

}
