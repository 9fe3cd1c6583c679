/*
 * Runs the regular enrollment screen, where the user enters a corporate identifier and an email
 * address. The fields are filled first from the install referrer store and then from values saved
 * in the settings store, and a QR scan or a root-id context menu choice can overwrite them. The
 * login button checks connectivity, the email and the corporate id, maps the id to a campaign id,
 * puts the screen in its in-progress state and starts bulk enrollment. Results arrive as messages
 * on the nested handler, which onResume registers with the application; the handler resets
 * progress and turns each message code into a dialog, status change, finish or error text.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.services.ReferrerStore;
import com.zalrenex.maas360.android.utilities.ValidationUtils;

import java.lang.ref.WeakReference;

import unnamed.AppLogger;
import unnamed.AeBulkEnrollment;
import unnamed.DebugSettings;
import unnamed.EnrollmentHelper;
import unnamed.LogDetailDialog;
import unnamed.MaasRootIds;
import unnamed.PreferenceHelper;
import unnamed.QrCodeData;
import unnamed.R;
import unnamed.ServerConfig;
import unnamed.SettingsStore;

/**
 * Enrollment screen that collects the corporate identifier and the email
 * address from the user and starts the enrollment with them.
 * 
 */
public class EnrollmentInstructionActivity extends BaseEnrollmentActivity implements OnClickListener {

	private static final String TAG = EnrollmentInstructionActivity.class
			.getSimpleName();

	private EditText emailField;
	private EditText corporateIdField;

	private ProgressBar requestProgressBar;

	private TextView infoText;

	private Button addDeviceLoginButton;

	/**
	 * Counts taps on the info text while the email field holds one of the recognised keywords. It
	 * is reset to zero on resume, on any other text, and once it reaches ten.
	 */
	private int cheatCodeCounter = 0;

	/**
	 * Request code passed to the QR scanner activity and matched again in onActivityResult to pick
	 * out its result.
	 */
	private static int qrScanRequestCode = 1;

	public EnrollmentInstructionActivity() {
		AppLogger.info(TAG, "Constructing the Activity");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Saves whatever is in the two fields each time the screen stops, so
		// restoreEnrollmentDetails can refill them when the activity is created again.
		saveEnrollmentDetails();
	}

	@Override
	protected void onDestroy() {
		unregisterForContextMenu(findViewById(R.id.txt_corporate_id));
		super.onDestroy();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// Rebuilds the menu on every open, with one item per root id. All items share group, id
		// and order zero, so the selection handler can tell them apart only by title.
		menu.clear();
		menu.setHeaderTitle(String.format(ControlApplication.getInstance().getString(
				R.string.maasroot_menu_title), ControlApplication.getInstance().getString(
				R.string.maasroot_label)));
		for (String menuItem : MaasRootIds.getRootIds()) {
			menu.add(0, 0, 0, menuItem);
		}
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		// The chosen title is trimmed and wrapped as "##" + id + "#", so " abc " becomes "##abc#",
		// and the cursor moves to the end. Returning false lets normal menu processing continue.
		String rootId = item.getTitle().toString();
		AppLogger.error(TAG, "MaaS Root Id Selected " + rootId);
		rootId = rootId.trim();
		this.corporateIdField.setText("##" + rootId + "#");
		this.corporateIdField.setSelection(this.corporateIdField.getText()
				.length());

		return false;
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only whether the progress bar is showing is recorded; onRestoreInstanceState reads it
		// back to restore the busy state of the button and inputs.
		outState.putBoolean("bundle.isRequestInProgress",
				requestProgressBar.getVisibility() == View.VISIBLE);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHeaderLayout(R.layout.email_corp_id);
		setActionBarTitle(getTitleText());

		ControlApplication.getInstance().getStorageManager().getPreferenceStore().putString("enrollment.mode", "enrollment.regular");

		addDeviceLoginButton = (Button) findViewById(R.id.addDeviceLogin);

		emailField = (EditText) findViewById(R.id.txt_corporate_email_address);

		corporateIdField = (EditText) findViewById(R.id.txt_corporate_id);

		requestProgressBar = (ProgressBar) findViewById(R.id.progressBar);

		infoText = (TextView) findViewById(R.id.addDeviceInfo);

		TextView headeringText = (TextView) findViewById(R.id.addDeviceHeading);

		addScanQrButton();

		// Long-pressing the heading opens the root-id menu built in onCreateContextMenu.
		registerForContextMenu(headeringText);
		updateTitle();

		EnrollmentHelper.onEnrollmentScreenCreated();

		// Referrer values are shown first, and any non-empty values saved in the settings store
		// then overwrite them, so saved input wins when both exist.
		showCorporateIdFromReferrer();
		showEmailFromReferrer();

		restoreEnrollmentDetails();
	}

	private void addScanQrButton() {
		// The scan button is added to the header only when QR scanning is enabled; its reply comes
		// back through onActivityResult under qrScanRequestCode.
		if (PreferenceHelper.isQrCodeScanEnabled()) {
			OnClickListener qrScanListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EnrollmentInstructionActivity.this, MaaS360QRCodeScanner.class);
					startActivityForResult(intent, qrScanRequestCode);
				}
			};
			addHeaderButton(R.string.scan_qr_code, qrScanListener);
		}
	}

	private void showCorporateIdFromReferrer() {
		if (!isFinishing()) {
			String corpId = controlApplication.getReferrerStore().getCorporateId();
			if (!TextUtils.isEmpty(corpId)) {
				corporateIdField.setText(corpId);
				AppLogger
						.debug(TAG,
								"Showing corporate id from Google Install Referrer : ",
								corpId);
			} else {
				AppLogger.debug(TAG, "Corporate id is not available");
			}
		}
	}

	private void showEmailFromReferrer() {
		if (!isFinishing()) {
			String email = controlApplication.getReferrerStore().getEmail();
			if (!TextUtils.isEmpty(email)) {
				emailField.setText(email);
				AppLogger.debug(TAG, "Showing Email Id from Google Install Referrer : ", email);
			} else {
				AppLogger.debug(TAG, "Email Id is not available");
			}
		}
	}

	@Override
	protected void updateTitle() {
		super.updateTitle();

		String title = null;
		// The info text is replaced only for a referrer campaign whose server config gives a
		// non-empty corpIdentifierTitle; otherwise the layout text stays.
		if (controlApplication.getReferrerStore().isReferrerCampaign()) {
			title = ServerConfig.getString("corpIdentifierTitle");
		}
		if (!TextUtils.isEmpty(title)) {
			infoText.setText(title);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The tap counter restarts on every resume. A new handler, holding this instance weakly,
		// is registered with the application each time, and that is how enrollment results reach
		// this screen.
		cheatCodeCounter = 0;
		handler = new EnrollmentHandler(this);
		((ControlApplication) getApplication()).setActivityHandler(handler);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A missing flag counts as not in progress.
		if (savedInstanceState != null) {
			setProgressVisible(savedInstanceState.getBoolean(
					"bundle.isRequestInProgress", false));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppLogger.debug(TAG, "onActivityResult. RequestCode " + requestCode,
				" ResultCode: " + resultCode);
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful scanner results are handled; a cancelled scan or another request code
		// leaves the fields untouched.
		if (qrScanRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
			if (data == null) {
				// A success with no data intent leaves the screen through the base class back
				// handling.
				super.onBackPressed();
				return;
			}

			QrCodeData result = AeBulkEnrollment.parseQrCode(data);
			// A code that cannot be parsed, or is invalid, shows a toast and keeps the current
			// field values.
			if (result == null || !AeBulkEnrollment.isValidQrCode(result)) {
				Toast.makeText(this, R.string.error_scanning_qr_code, Toast.LENGTH_SHORT).show();
				AppLogger.warn(TAG, "Error in parsing QR Code");
				return;
			}

			// Each field is set from the code when the code has a value; otherwise it is cleared
			// and focused. Since the email field is handled second, it ends up focused when both
			// values are missing.
			if (!TextUtils.isEmpty(result.getCorporateId())) {
				corporateIdField.setText(result.getCorporateId());
			} else {
				corporateIdField.requestFocus();
				corporateIdField.setText("");
			}

			if (!TextUtils.isEmpty(result.getEmail())) {
				AppLogger.debug(TAG, "Got email address from QR code");
				emailField.setText(result.getEmail());
			} else {
				emailField.requestFocus();
				emailField.setText("");
			}

			// The token is stored together with the email only when both are present in the code.
			if (!TextUtils.isEmpty(result.getEmail()) && !TextUtils.isEmpty(result.getToken())) {
				controlApplication.getReferrerStore().setQrCredentials(result.getEmail(), result.getToken());
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void showEnrollmentDetailsDialog() {
		// Only non-empty values get a line, so with both fields blank the dialog receives an empty
		// string. The email is trimmed but the corporate id is not.
		String email = null;
		if (emailField != null) {
			email = emailField.getText().toString().trim();
		}

		String corpIdentifier = null;
		if (corporateIdField != null) {
			corpIdentifier = corporateIdField.getText().toString();
		}

		StringBuffer details = new StringBuffer();
		if (!TextUtils.isEmpty(corpIdentifier)) {
			details.append("\nCorporate Identifier: ").append(corpIdentifier);
		}

		if (!TextUtils.isEmpty(email)) {
			details.append("\nEmail Address: ").append(email);
		}

		LogDetailDialog dialog = new LogDetailDialog();
		Bundle bundle = new Bundle();
		bundle.putString("ENROLLMENT_DETAILS", details.toString());
		dialog.setArguments(bundle);
		dialog.show(getFragmentManager(), "LOG_DETAIL_DIALOG");
	}

	/**
	 * Empty fields are not written, so clearing a field does not erase the value saved earlier,
	 * and that value comes back on the next restore.
	 */
	private void saveEnrollmentDetails() {
		SettingsStore settingsStore = controlApplication.getStorageManager().getSettingsStore();
		if (emailField != null) {
			String email = emailField.getText().toString();
			if (!TextUtils.isEmpty(email)) {
				settingsStore.put("enroll_activity_details",
						"corporate_email_address", email);
			}
		}

		if (corporateIdField != null) {
			String corpIdentifier = corporateIdField.getText().toString();
			if (!TextUtils.isEmpty(corpIdentifier)) {
				settingsStore.put("enroll_activity_details",
						"corporate_identifier", corpIdentifier);
			}
		}
	}

	/**
	 * Reads back what saveEnrollmentDetails wrote under the same section and keys; a missing or
	 * empty value leaves the referrer prefill in place.
	 */
	private void restoreEnrollmentDetails() {
		SettingsStore settingsStore = controlApplication.getStorageManager().getSettingsStore();
		if (emailField != null) {
			String email = settingsStore.get(
					"enroll_activity_details",
					"corporate_email_address");
			if (!TextUtils.isEmpty(email)) {
				emailField.setText(email);
			} else {
				AppLogger.debug(TAG, "Corporate email is not available in database");
			}
		}

		if (corporateIdField != null) {
			String corpIdentifier = settingsStore.get(
					"enroll_activity_details",
					"corporate_identifier");
			if (!TextUtils.isEmpty(corpIdentifier)) {
				corporateIdField.setText(corpIdentifier);
			} else {
				AppLogger.debug(TAG,
						"Corporate identifier is not available in database");
			}
		}
	}

	private void handleCheatCode() {
		// The keywords are compared case-insensitively against the raw, untrimmed email text. Any
		// other text resets the count, so ten taps in a row while the field holds a keyword are
		// needed.
		if (!("debug".equalsIgnoreCase(emailField.getText().toString())
				|| "rmmdm".equalsIgnoreCase(emailField.getText().toString()) || "branding"
					.equalsIgnoreCase(emailField.getText().toString())) &&
				!"screenshot".equalsIgnoreCase(emailField.getText().toString())) {
			cheatCodeCounter = 0;
			return;
		}

		cheatCodeCounter++;
		// On the tenth tap the counter restarts and the action runs for whichever keyword is in
		// the field at that moment.
		if (cheatCodeCounter >= 10) {
			cheatCodeCounter = 0;
			final ControlApplication control = ControlApplication.getInstance();
			if ("debug".equalsIgnoreCase(emailField.getText().toString())) {
				// The toggled state is fetched from DebugSettings and saved before the matching
				// toast is shown.
				final boolean enable = DebugSettings.getToggledDebugState();
				DebugSettings.setDebugEnabled(enable);
				if (enable) {
					Toast.makeText(ControlApplication.getInstance(),
							R.string.enable_debug_msg, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ControlApplication.getInstance(),
							R.string.disable_debug_msg, Toast.LENGTH_LONG).show();
				}
			} else if ("rmmdm".equalsIgnoreCase(emailField.getText().toString())) {
				AppLogger.info(TAG, "Device admin removed using cheat code.");
				control.getDeviceAdminManager().removeDeviceAdmin();
				Toast.makeText(ControlApplication.getInstance(),
						R.string.removing_mdm_control, Toast.LENGTH_LONG).show();
			} else if ("branding".equalsIgnoreCase(emailField.getText().toString())) {
				cheatCodeCounter = 0;
				updateCampaignIds();
			}
			else if ("screenshot".equalsIgnoreCase(emailField.getText().toString()))
			{
				cheatCodeCounter = 0;
				toggleScreenshotEnrollment();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v) {
		int resourceId = v.getId();
		if (resourceId == R.id.addDeviceLogin) {
			// Hide keyboard
			final View focusedView = getCurrentFocus();
			if (focusedView != null) {
				final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(focusedView.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

			final String email = emailField.getText().toString().trim();
			final String strcid = corporateIdField.getText().toString();

			// Checks run in this order: network, email, corporate id, campaign id. Each failure
			// shows its message through showErrorMessage, which also returns the screen to idle,
			// and then stops.
			if (!controlApplication.getNetworkMonitor().isConnected()) {
				AppLogger.warn(TAG, "No internet connection");
				showErrorMessage(getString(R.string.connection_not_available));
				return;
			}

			if (TextUtils.isEmpty(email) || !ValidationUtils.isValidEmail(email)) {
				showErrorMessage(getString(R.string.enter_valid_email_address));
				return;
			}

			if (PreferenceHelper.isInvalidCorporateId(strcid)) {
				showErrorMessage(getString(R.string.enter_valid_corp_id));
				return;
			}
			AppLogger.info(TAG, "Trying to show progress");

			// The corporate id is trimmed only for the campaign lookup. An id that yields no
			// campaign is reported as an invalid corporate id.
			String campId = AeBulkEnrollment.getCampaignId(strcid.trim());
			if (TextUtils.isEmpty(campId)) {
				showErrorMessage(getString(R.string.enter_valid_corp_id));
				return;
			}
			// Progress is shown only after every check passes; the handler's resetProgress call
			// hides it again when a result message arrives.
			setProgressVisible(true);

			// The referrer store is updated before enrollment starts. The email is lowercased and
			// trimmed for the request only, not in the field.
			updateCampaignIds();
			AeBulkEnrollment.startEnrollment(email.toLowerCase().trim(), campId);

		} else if (resourceId == R.id.addDeviceInfo) {
			// Taps on the info text feed the keyword counter rather than starting enrollment.
			handleCheatCode();
		}
	}

	/**
	 * Swaps the login button and the progress bar so only one shows, and locks the inputs while a
	 * request runs.
	 */
	private void setProgressVisible(boolean inProgress) {
		if (inProgress) {
			addDeviceLoginButton.setVisibility(View.GONE);
			requestProgressBar.setVisibility(View.VISIBLE);
		} else {
			addDeviceLoginButton.setVisibility(View.VISIBLE);
			requestProgressBar.setVisibility(View.GONE);
		}
		setInputsEnabled(!inProgress);
	}

	/**
	 * Either disables or enables the email and corporate-id inputs.
	 * 
	 * @param enabled
	 *            A value of true enables both the inputs, and value of false
	 *            disables them.
	 */
	private void setInputsEnabled(boolean enabled) {
		if (emailField != null) {
			emailField.setEnabled(enabled);
		}

		if (corporateIdField != null) {
			corporateIdField.setEnabled(enabled);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void showErrorMessage(String message) {
		// Returns the screen to its idle state before the base class shows the message.
		setProgressVisible(false);
		super.showErrorMessage(message);
	}

	/**
	 * Stores the entered corporate id and email in the install referrer store
	 * when they differ from the stored values.
	 */
	private void updateCampaignIds() {
		// The comparison ignores case but uses the untrimmed text, while the stored id is trimmed.
		// For example, " abc" against a stored "abc" counts as different and stores "abc" again.
		// The referrer campaign flag is recomputed only when the id is written.
		final String corporateId = corporateIdField.getText().toString();
		final ReferrerStore referrerStore = controlApplication.getReferrerStore();
		final String campaignId = referrerStore.getCorporateId();
		if (!TextUtils.isEmpty(corporateId)
				&& !corporateId.equalsIgnoreCase(campaignId)) {
			referrerStore.setCorporateId(corporateId.trim());
			referrerStore.setReferrerCampaign(AeBulkEnrollment.isReferrerCampaign(corporateId));
			AppLogger.debug(TAG, "Corporate id is different from the campaign id");
		} else {
			AppLogger.debug(TAG, "Corporate id is same as the campaign id");
		}

		// The email is stored as typed, untrimmed, whenever it differs from the stored one
		// ignoring case.
		final String email = emailField.getText().toString();
		final String emailId = email;
		if (!TextUtils.isEmpty(email)
				&& !email.equalsIgnoreCase(referrerStore.getEmail())) {
			referrerStore.setEmail(emailId);
		}
	}

	private void toggleScreenshotEnrollment() {
		SettingsStore settings = controlApplication.getStorageManager().getSettingsStore();
		// Flips the stored flag, which counts as false when absent, and shows a toast with the new
		// state.
		boolean enabled = settings.getBoolean("general", "allowScreenshotEnrollment", false);
		if (enabled) {
			AppLogger.debug(TAG, "Screenshot disabled during enrollment");
			AppLogger.info(TAG, "Screenshot disabled during enrollment");
			settings.put("general", "allowScreenshotEnrollment", Boolean.valueOf(false));
			Toast.makeText(controlApplication, R.string.screenshot_disabled_during_enrollment, Toast.LENGTH_SHORT).show();
		} else {
			AppLogger.debug(TAG, "Screenshot allowed during enrollment");
			AppLogger.info(TAG, "Screenshot allowed during enrollment");
			settings.put("general", "allowScreenshotEnrollment", Boolean.valueOf(true));
			Toast.makeText(controlApplication, R.string.screenshot_enabled_during_enrollment, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void resetProgress() {
		// Hides progress and re-enables the inputs before the base class reset runs.
		setProgressVisible(false);
		super.resetProgress();
	}

	/**
	 * Handler
	 */
	public static class EnrollmentHandler extends BaseHandler {
		private final WeakReference<EnrollmentInstructionActivity> activityRef;

		EnrollmentHandler(final EnrollmentInstructionActivity act) {
			super(EnrollmentHandler.class.getName());
			activityRef = new WeakReference<EnrollmentInstructionActivity>(act);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void handleMessage(Message msg) {
			final EnrollmentInstructionActivity activity = activityRef.get();
			if (activity == null) {
				AppLogger.error(TAG, "Activity Ref not found");
				return;
			}

			// Every message first returns the screen to idle, including codes the switch otherwise
			// ignores.
			activity.resetProgress();
			switch (msg.what) {
			// Offers to open the add-account settings screen and falls back to general settings if
			// that launch throws. The activity finishes either way.
			case 7:
				final AlertDialog.Builder locked = new AlertDialog.Builder(
						activity);
				final Application appContext = activity.getApplication();
				locked    .setMessage(
					String.format(appContext.getString(	R.string.google_account_not_configured), 
							appContext.getString(R.string.appname_label_for_upload),
							appContext.getString(R.string.device_account_type)));
				locked    .setTitle(
					String.format(appContext.getString(R.string.title_google_account_not_configured),
						 	appContext.getString(R.string.device_account_type)));
				
				locked.setPositiveButton(activity.getString(R.string.btn_text_continue), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							 activity.startActivity(new Intent(android.provider.Settings.ACTION_ADD_ACCOUNT));
						} catch (Exception e) {
							 activity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
						}
						activity.finish();
					}
				});
				
				locked.create().show();
				break;
			// Updates the status and closes the screen; case 42 below updates the status but keeps
			// the screen open.
			case 24:
				activity.setStatus(6);
				activity.finish();
				break;
			case 42:
				activity.setStatus(39);
				break;
			case 25:
				final Application app = activity.getApplication();
				// The error code is zero when the message has no data or no ErrorCode entry, and
				// zero falls into the default branch, which shows the unknown error text.
				int errcode = 0;
				final Bundle data = msg.getData();
				if (data != null) {
					errcode = data.getInt("ErrorCode");
				}

				switch (errcode) {
				case 4:
					activity.showErrorMessage(app
							.getString(R.string.invalid_email));
					break;
				case 2:
					activity.showErrorMessage(
							app.getString(R.string.invalid_credentials));
					break;
				case 2004:
					activity.showErrorMessage(app
							.getString(R.string.invalid_corp_identifier));
					break;
				case 2002:
					activity.showErrorMessage(app
							.getString(R.string.no_connectivity_for_enrollment));
					break;
				case 2001:
					activity.showErrorMessage(app
							.getString(R.string.invalid_server_url));
					break;
				case 2015:
					activity.showErrorMessage(String.format(app
							.getString(R.string.invalid_device_type), app
							.getString(R.string.app_name)));
					break;
				case 19:
					activity.showErrorMessage(app
							.getString(R.string.password_expired));
					break;
				case 18:
					activity.showErrorMessage(app
							.getString(R.string.account_locked));
					break;
				case 2025:
					activity.showErrorMessage(app
							.getString(R.string.enrollment_blocked_no_ae_config));
					break;
				case 2026:
					activity.showErrorMessage(app
							.getString(R.string.enrollment_incorrect_variant));
					break;
				case 999:
				default:
					activity.showErrorMessage(app.getString(R.string.unknown_error));
				}
				// falls through: the cleanup toast is shown for both messages
			case 22:
				Toast.makeText(activity.getApplication(),
						activity.getApplication().getString(R.string.cleanup_deviceadmin), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean shouldShowNavigation() {
		return false;
	}

}
