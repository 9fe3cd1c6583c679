/*
 * Builds the enrollment sign-in form from the stored AuthType (AD, TWO_FACTOR, REG_CODE or
 * MAAS_AUTH) and authPrincipal settings, and adds a device-ownership choice driven by further
 * config flags. setupLayout inflates the matching sub-layout, records the shared state (authType,
 * authPrincipal, usernameFallback, allowedDomainsJson, selectedDomain, selectedOwnership), and
 * attaches the Continue handler that reads that state. On Continue the input is checked, the form
 * is locked and shows progress, and a Bundle of credentials and ownership is broadcast to
 * AuthenticationService. Replies arrive as Messages on the EnrollmentHandler registered in
 * onResume, which either moves on to the next enrollment screen or unlocks the form with an error.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.LocalEventReceiver;
import com.zalrenex.maas360.android.utilities.BroadcastUtils;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ByteCodec;
import unnamed.ConfigStore;
import unnamed.ServerConfig;
import unnamed.AuthenticationService;
import unnamed.ResourceIds;
import unnamed.PreferenceHelper;
import unnamed.ActivationManager;
import unnamed.AppLogger;
import unnamed.SessionHolder;

/**
 * Activity that handles authentication during enrollment.
 */
public class EnrollmentAuthActivity extends BaseActivity  {
	private static final String TAG = EnrollmentAuthActivity.class.getSimpleName();
	private RadioGroup ownershipGroup;
	private RadioButton corporateOwnershipButton;
	private RadioButton personalOwnershipButton;
	private RadioButton corporateThirdPartyOwnershipButton;
	private RadioButton corporateSharedOwnershipButton;
	/**
	 * Raw "EnableDeviceOwnershipEndusers" config value; setupOwnership compares it with "yes",
	 * ignoring case.
	 */
	private String enableDeviceOwnershipEndusers;
	/**
	 * Ownership preset from config; when non-empty and the end-user flag is on, the choice is
	 * shown checked and locked.
	 */
	private String ownership;
	/**
	 * Parsed allowed-domains map whose keys are the names shown in the spinner and whose values
	 * are the domain strings to send; the click handler looks up selectedDomain here.
	 */
	private JSONObject allowedDomainsJson;
	/**
	 * Holds the encoded config value first, then the decoded JSON text; afterwards the click
	 * handler only tests whether it is empty.
	 */
	private String allowedDomains;
	private String enableBulkEnrolSharedDevice;
	private String authType;
	private String authPrincipal;
	private String userName;
	private String domain;
	private EditText userNameField;
	private EditText domainField;
	private EditText regCodeField;
	private EditText passwordField;
	private Button continueButton;
	private ProgressBar progressBar;
	private LinearLayout authHolderLayout;
	private String ownershipCorpThirdParty;
	/**
	 * Ownership sent as "Ownership"; empty means nothing is chosen yet, and validateInput rejects
	 * empty only when deviceOwnershipSelectable is true.
	 */
	private String selectedOwnership = "";
	/**
	 * True only when end users may pick ownership and no preset exists; this decides whether a
	 * separate SET_DEVICE_OWNERSHIP_INTENT is sent.
	 */
	private boolean deviceOwnershipSelectable = false;
	private LinearLayout ownershipLayout;
	private Spinner domainSpinner;
	/**
	 * Display name of the chosen spinner item, not the domain value; stays null until the spinner
	 * reports a selection.
	 */
	private String selectedDomain;
	/**
	 * Set when the principal is EMAIL but no stored user name exists, so EMAIL then behaves like
	 * username-plus-domain in both the layout and the click handler.
	 */
	private boolean usernameFallback = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		setContentLayout(ResourceIds.layout.activation_authentication_layout);
		
		setupToolbar(getToolbar());
		setTitleText(getString(ResourceIds.string.authenticate));
		// Both views are fetched before setupLayout, because setupLayout attaches the click
		// listener to continueButton and the listener and showError switch both of them.
		continueButton = (Button) findViewById(ResourceIds.id.continue_auth);
		progressBar = (ProgressBar) findViewById(ResourceIds.id.progressBar);
		setupLayout();
		// Runs after setupLayout, so a server-supplied title replaces the header text that
		// setupLayout set for the auth type.
		applyHeaderText();
	}
	
	protected void applyHeaderText() {
		super.setupHeader();
		String authHeader = null;
		String authDesc= null;
		// The customization flag gates both server strings; when it is off, the header and
		// description keep what the layouts and setupLayout set.
		boolean featureEnabled = controller.getCustomizationManager().isCustomizationEnabled();
		if(featureEnabled){
			authHeader = ServerConfig.getValue("authenticationTitle");
		}
		if (!TextUtils.isEmpty(authHeader)) { 
			setHeaderText(authHeader);
		}
		TextView ownershipText = (TextView) findViewById(ResourceIds.id.ownership_text);
		if(featureEnabled){
			authDesc = ServerConfig.getValue("authenticationDescription");
		}
		if (!TextUtils.isEmpty(authDesc)) {
			// The description is rendered as HTML, and once it is present the separate ownership
			// prompt is hidden.
			ownershipText.setText(Html.fromHtml(authDesc));
			TextView ownershipPrompt = (TextView) findViewById(ResourceIds.id.ownership_prompt);
			ownershipPrompt.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// A fresh handler is made and registered on each resume so that service replies reach this
		// instance of the screen.
		enrollmentHandler = new EnrollmentHandler();
		controller.registerHandler(enrollmentHandler);
	}
	
	/**
	 * Define the appropriate fields as per the configured auth type
	 */
	private void setupLayout() {
		AppLogger.info(TAG, "Setting the layout with appropriate fields");
		ConfigStore cfg = ((ControlApplication) getApplication()).getStorage().getConfigStore();
		// AuthType selects the sub-layout; here the comparisons ignore case, while the click
		// handler and validateInput match exactly.
		authType = cfg.getValue("AuthType");
		if (TextUtils.isEmpty(authType)) {
			// With no auth type the enrollment is reset and the instruction screen is opened;
			// finish() only schedules the close, so the rest of this method still runs.
			resetEnrollment();
			finish();
		}
		authHolderLayout = (LinearLayout) findViewById(ResourceIds.id.authentication_holder_layout);
		userName = cfg.getValue("UserName");
		domain = cfg.getValue("UserDomain");
		// The user's own domain is preferred, and the general "Domain" value is used only when it
		// is empty.
		if (TextUtils.isEmpty(domain)) {
			domain = cfg.getValue("Domain");
		}
		if ("AD".equalsIgnoreCase(authType) || "TWO_FACTOR".equalsIgnoreCase(authType)) {
			// here we need to take the user credentials and authenticate the user
			setHeaderText(getString(ResourceIds.string.enter_auth_credentials));
			// authPrincipal picks the identity fields: USERNAME, EMAIL, and any other value is
			// handled as username plus domain.
			authPrincipal = cfg.getValue("authPrincipal");
			if ("AD".equalsIgnoreCase(authType)) {
				AppLogger.info(TAG, "Enrollment type AD");
				LayoutInflater.from(this).inflate(ResourceIds.layout.activation_ad_authentication_layout, authHolderLayout);
			} else {
				AppLogger.info(TAG, "Enrollment type Two-factor");
				LayoutInflater.from(this).inflate(ResourceIds.layout.activation_two_factor_authentication_layout, authHolderLayout);
				// The two-factor layout adds a registration-code field alongside the credential
				// fields, and its prompt can be customized.
				regCodeField = (EditText) findViewById(ResourceIds.id.txt_reg_code);
				showPasscodePrompt();
			}
			userNameField = (EditText) findViewById(ResourceIds.id.txt_user_name);
			domainField = (EditText) findViewById(ResourceIds.id.txt_domain);
			domainSpinner = (Spinner)findViewById (ResourceIds.id.txt_allowedDomains);
			LinearLayout userNameRow = (LinearLayout) findViewById(ResourceIds.id.user_name_row);
			LinearLayout emailIdRow = (LinearLayout) findViewById(ResourceIds.id.email_id_row);
			LinearLayout domainRow = (LinearLayout) findViewById(ResourceIds.id.domain_row);
			LinearLayout allowedDomainRow = (LinearLayout)findViewById(ResourceIds.id.allowed_domain_row);

			// Username-only mode shows just user name and password; the domain from config is sent
			// unchanged.
			if ("USERNAME".equalsIgnoreCase(authPrincipal)) {
				AppLogger.info(TAG, "Authentication mode is Username only");
				domainRow.setVisibility(View.GONE);
				emailIdRow.setVisibility(View.GONE);
				allowedDomainRow.setVisibility(View.GONE);
			} else if (("EMAIL".equalsIgnoreCase(authPrincipal))) {
				AppLogger.info(TAG,"Authentication mode is email");
				// EMAIL with a stored user name hides every identity row, so only the password is
				// typed and the stored name and domain are sent.
				if (TextUtils.isEmpty(userName)) {
					usernameFallback = true;
					AppLogger.warn(TAG,
							"Username not available, defaulting to username-domain based authentication");
				} else {
					userNameRow.setVisibility(View.GONE);
					domainRow.setVisibility(View.GONE);
					emailIdRow.setVisibility(View.GONE);
					allowedDomainRow.setVisibility(View.GONE);
				}
			}
			if (!"USERNAME".equalsIgnoreCase(authPrincipal)) {
				// Reached for principals such as USERNAME_DOMAIN, and for EMAIL only when
				// usernameFallback is set.
				if (!("EMAIL".equalsIgnoreCase(authPrincipal)) || usernameFallback) {
					AppLogger.info(TAG,
							"Authentication mode is username and domain");
					emailIdRow.setVisibility(View.GONE);
					// A non-empty allowed-domains value swaps the free-text domain row for a
					// spinner.
					allowedDomains = cfg.getValue("allowedDomains");
					if (!TextUtils.isEmpty(allowedDomains)) {
						AppLogger.info(TAG,
								"Using a dropdown for domains, disabling text field");
						domainRow.setVisibility(View.GONE);
						domainSpinner = (Spinner)findViewById (ResourceIds.id.txt_allowedDomains);
						List<String> domainNames = new ArrayList<String>();
						List<String> domainValues = new ArrayList<String>();
						
						try {
							// The config value is decoded with ByteCodec and then parsed as a JSON
							// object of display name to domain.
							byte[] domains=ByteCodec.decode(allowedDomains.getBytes());
							allowedDomains=new String(domains);
							
							allowedDomainsJson=new JSONObject(allowedDomains);
							
							Iterator<String> i=allowedDomainsJson.keys();
							while(i.hasNext()){
								String key = i.next();
								// A value that is not a String throws ClassCastException here,
								// which the catch below handles like a parse failure.
								String value = (String)allowedDomainsJson.get(key);


								// Names and values are added in the same order, so an index into
								// domainValues is also a spinner position.
								domainNames.add(key.trim());
								domainValues.add(value.trim());
							}
							
							ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, ResourceIds.layout.spinner_item,domainNames);
							spinnerArrayAdapter.setDropDownViewResource(ResourceIds.layout.spinnerdropdown_item);
							domainSpinner.setAdapter(spinnerArrayAdapter);
							if(!TextUtils.isEmpty(domain)){
								// Preselects the item whose value equals the configured domain;
								// with values [a.com, b.com] and domain b.com, position 1 is
								// selected.
								int spinnerPosition = domainValues.indexOf(domain);
								domainSpinner.setSelection(spinnerPosition);
							}else{
								AppLogger.debug(TAG, "Not setting default selection in allowedDomains as domain is empty");
							}
							// Only the display name is stored; the click handler maps it back to
							// the domain through allowedDomainsJson.
							domainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parentView,
										View selectedItemView, int position, long id) {
									selectedDomain = parentView.getItemAtPosition(position).toString();
									
								}

								@Override
								public void onNothingSelected(AdapterView<?> parentView) {
									
								}
							});
						}catch(Exception e) {
							// Any failure in decoding, parsing or casting falls back to the
							// free-text domain row, prefilled with the config domain when one is
							// known.
							AppLogger.warn(TAG, "Error in parsing allowed domains json, defaulting to domain text field");
							allowedDomainRow.setVisibility(View.GONE);
							domainRow.setVisibility(View.VISIBLE);
							if (!TextUtils.isEmpty(domain)) {
								AppLogger.info(TAG,"Setting the domain value");
								domainField.setText(domain);
							}
						}
					} else {
						// With no allowed-domains list the text field is used, prefilled when a
						// domain is known.
						allowedDomainRow.setVisibility(View.GONE);
						if (!TextUtils.isEmpty(domain)) {
							AppLogger.info(TAG, "Setting the domain value");
							domainField.setText(domain);
						} else {
							AppLogger.info(TAG,"Cannot find valid domain");
						}
					}
				}
			}
			// initialize password field and set its font type to Default..
			passwordField = (EditText) findViewById(ResourceIds.id.txt_password);
			passwordField.setTypeface(Typeface.DEFAULT);
			"TWO_FACTOR".equalsIgnoreCase(authType);
		} else if ("REG_CODE".equalsIgnoreCase(authType)) {
			AppLogger.info(TAG, "Enrollment type OpCode");
			setHeaderText(getString(ResourceIds.string.enter_auth_passcode));
			LayoutInflater.from(this).inflate(ResourceIds.layout.activation_passcode_authentication_layout, authHolderLayout);
			regCodeField = (EditText) findViewById(ResourceIds.id.txt_reg_code);
			showPasscodePrompt();
		} else if ("MAAS_AUTH".equalsIgnoreCase(authType)) {
			// Local-password mode uses a user name and password, with no principal or domain
			// handling.
			AppLogger.info(TAG, "Enrollment type localPassword");
			setHeaderText(getString(ResourceIds.string.enter_auth_local_password));
			LayoutInflater.from(this).inflate(ResourceIds.layout.activation_local_password_authentication_layout, authHolderLayout);
			userNameField = (EditText) findViewById(ResourceIds.id.txt_user_name);
			passwordField = (EditText) findViewById(ResourceIds.id.txt_local_password);
		}
		
		// Ownership views and flags are read for every auth type, once the sub-layout is in place.
		ownershipLayout = (LinearLayout) findViewById(ResourceIds.id.ownership_layout);
		ownershipGroup = (RadioGroup) findViewById(ResourceIds.id.ownershipRadioGroup);
		corporateOwnershipButton = (RadioButton) findViewById(ResourceIds.id.corporateOwnershipRadioButton);
		personalOwnershipButton = (RadioButton) findViewById(ResourceIds.id.personalOwnershipRadioButton);
		corporateThirdPartyOwnershipButton = (RadioButton) findViewById(ResourceIds.id.corporateThirdPartyOwnershipRadioButtion);
		corporateSharedOwnershipButton = (RadioButton) findViewById(ResourceIds.id.corporateSharedOwnershipRadioButtion);
		enableDeviceOwnershipEndusers = cfg.getValue("EnableDeviceOwnershipEndusers");
		ownership = cfg.getValue("Ownership");
		ownershipCorpThirdParty = cfg.getValue("ownershipCorpThirdParty");
		
		enableBulkEnrolSharedDevice = cfg.getValue("ENABLE_BULK_ENROL_SHARED_DEV");
		// setupOwnership consumes the four config values read just above.
		setupOwnership();
		
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The keyboard is hidden first so the progress bar or error is not covered.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				
				// validateInput shows its own error message; when it fails nothing is sent and the
				// form stays editable.
				if (validateInput()) {
					// Continue is hidden and the inputs locked until showError or dismissProgress,
					// called from the handler, restores them.
					continueButton.setVisibility(View.GONE);
					progressBar.setVisibility(View.VISIBLE);
					setFieldsEnabled(false);
					Bundle extras = new Bundle();
					// validateInput already rejected any other exact value, so the final else only
					// sees MAAS_AUTH.
					if ("AD".equals(authType)) {
						extras.putString("AuthType","AD");
						// The typed user name is trimmed and lowercased, while the domain comes
						// from config as stored.
						if ("USERNAME".equals(authPrincipal)) {
							extras.putString("Password",passwordField.getText().toString().trim());
							extras.putString("Username", userNameField.getText().toString().trim().toLowerCase());
							extras.putString("Domain", domain);
						} else if (("EMAIL".equals(authPrincipal)) && !usernameFallback) {
							extras.putString("Password",passwordField.getText().toString().trim());
							extras.putString("Username", userName);
							extras.putString("Domain", domain);
						} else {
							// With a spinner, the domain is the JSON value for the selected name,
							// e.g. "Sales" mapped to " CORP " sends "corp"; a failed lookup leaves
							// Domain out of the bundle.
							if (!TextUtils.isEmpty(allowedDomains)) {
								try {
									extras.putString("Domain", allowedDomainsJson.getString(selectedDomain).trim().toLowerCase());
								} catch (JSONException e) {
									AppLogger.warn(TAG, "Json exception while trying to retrieve key");
								}
							}
							else {
								extras.putString("Domain",domainField.getText().toString().trim().toLowerCase());
							}
							extras.putString("Password",passwordField.getText().toString().trim());
							extras.putString("Username", userNameField.getText().toString().trim().toLowerCase());
						}

					} else if ("TWO_FACTOR".equals(authType)) {
						extras.putString("AuthType","TWO_FACTOR");
						// Two-factor sends the registration code along with the same credential
						// branches used for AD.
						extras.putString("RegistraionCode", regCodeField.getText().toString().trim());
						if ("USERNAME".equals(authPrincipal)) {
							extras.putString("Password",passwordField.getText().toString().trim());
							extras.putString("Username", userNameField.getText().toString().trim().toLowerCase());
							extras.putString("Domain", domain);
						} else if (("EMAIL".equals(authPrincipal)) && !usernameFallback) {
							extras.putString("Password",passwordField.getText().toString().trim());
							extras.putString("Username", userName);
							extras.putString("Domain", domain);
						} else {
							
							if (!TextUtils.isEmpty(allowedDomains)) {
								try {
									extras.putString("Domain", allowedDomainsJson.getString(selectedDomain).trim().toLowerCase());
								} catch (JSONException e) {
									AppLogger.error(TAG, e,"Error while parsing json");
								}
							}
							else {
								extras.putString("Domain",domainField.getText().toString().trim().toLowerCase());
							}
							extras.putString("Password",passwordField.getText().toString().trim());
							extras.putString("Username", userNameField.getText().toString().trim().toLowerCase());
						}
					} else if ("REG_CODE".equals(authType)) {
						extras.putString("RegistraionCode",regCodeField.getText().toString().trim());
						extras.putString("AuthType","REG_CODE");
					} else {
						extras.putString("Username",userNameField.getText().toString().trim().toLowerCase());
						extras.putString("Password",passwordField.getText().toString().trim());
						extras.putString("AuthType","MAAS_AUTH");
					}
					
					// A preset from ActivationManager fills in only when nothing was chosen by the
					// user or fixed from config.
					if (TextUtils.isEmpty(selectedOwnership) && ActivationManager.hasPresetOwnership()) {
						selectedOwnership = ActivationManager.getPresetOwnership();
					}
					extras.putString("Ownership",selectedOwnership);
					// The request is broadcast to AuthenticationService, and its outcome comes
					// back later through EnrollmentHandler.
					EnrollmentBroadcasts.send(
							"MAAS_AUTHENTICATE_INTENT",
							AuthenticationService.class.getSimpleName(), extras);
					AppLogger.info(TAG, "Starting service");
					
					
					// Ownership is sent a second time in its own broadcast only when the user was
					// allowed to choose it.
					if (deviceOwnershipSelectable) {
						Bundle ownershipArgs = new Bundle();
						ownershipArgs.putString("Ownership",selectedOwnership);
						EnrollmentBroadcasts.send("SET_DEVICE_OWNERSHIP_INTENT",AuthenticationService.class.getSimpleName(),ownershipArgs);
					}
				}
			}
		});
	}
	
	/**
	 * Applies one of three ownership states from config; setFieldsEnabled(true) calls it again, so
	 * it must leave the same result when repeated.
	 */
	private void setupOwnership() {
		// The shared-device option appears only when bulk shared enrollment is set to "yes",
		// ignoring case.
		if(!"yes".equalsIgnoreCase(enableBulkEnrolSharedDevice)){
			corporateSharedOwnershipButton.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(enableDeviceOwnershipEndusers)
				&& enableDeviceOwnershipEndusers.equalsIgnoreCase("yes")
				&& TextUtils.isEmpty(ownership)) {
			deviceOwnershipSelectable = true;
			// The third-party option stays only when the flag is exactly "yes"; this check is
			// case-sensitive.
			if(!"yes".equals(ownershipCorpThirdParty)){
				corporateThirdPartyOwnershipButton.setEnabled(false);
				corporateThirdPartyOwnershipButton.setVisibility(View.GONE);
			}
			setOwnershipListener();
		} else if (!TextUtils.isEmpty(enableDeviceOwnershipEndusers)
				&& "yes".equalsIgnoreCase(enableDeviceOwnershipEndusers)
				&& !TextUtils.isEmpty(ownership)) {
			// End users may choose, but a preset exists, so every radio is locked and the preset
			// is checked.
			AppLogger.info(TAG,
					"Disabling device ownership checkbox");
			deviceOwnershipSelectable = false;
			ownershipGroup.setEnabled(false);
			corporateOwnershipButton.setEnabled(false);
			personalOwnershipButton.setEnabled(false);
			corporateSharedOwnershipButton.setEnabled(false);
			corporateThirdPartyOwnershipButton.setEnabled(false);
			if(!"yes".equals(ownershipCorpThirdParty)){
				corporateThirdPartyOwnershipButton.setVisibility(View.GONE);
			}
			if ("Employee Owned".equalsIgnoreCase(ownership)) {
				personalOwnershipButton.setChecked(true);
				selectedOwnership = "Employee Owned";
			} else if("Corporate Third Party".equalsIgnoreCase(ownership)){
				corporateThirdPartyOwnershipButton.setChecked(true);
				selectedOwnership = "Corporate Owned";
			} else if("Corporate Shared".equalsIgnoreCase(ownership)){
				corporateSharedOwnershipButton.setChecked(true);
				selectedOwnership = "Corporate Shared";
			} else {
				corporateOwnershipButton.setChecked(true);
				selectedOwnership = "Corporate Owned";
			}
		} else {
			// When the end-user flag is off, the ownership section is hidden and selectedOwnership
			// is left as it was, so the click handler may use the ActivationManager preset.
			ownershipLayout.setVisibility(View.GONE);
			deviceOwnershipSelectable = false;
		}
}
	private void showPasscodePrompt() {
		// The passcode prompt keeps its layout text unless customization is on and the server
		// string is not blank.
		TextView passcodePrompt = (TextView) findViewById(ResourceIds.id.passcode_text);
		String passCodeText = null;
		boolean featureEnabled = controller.getCustomizationManager().isCustomizationEnabled();
		if(featureEnabled){
			passCodeText = ServerConfig.getValue("androidEnrolmentPasscodeField");
		}
		if (featureEnabled && PreferenceHelper.isNotBlank(passCodeText)) {
			AppLogger.debug(TAG,"Passcode Text = " + passCodeText);
			passcodePrompt.setText(passCodeText);
		}
	}
	
	/**
	 * Reset enrollment data
	 */
	void resetEnrollment() {
		// The reset event is sent explicitly to LocalEventReceiver, then the instruction screen
		// opens; callers finish this activity afterwards.
		Intent resetIntent = new Intent("APP_RESET");
		resetIntent.setClass(this, LocalEventReceiver.class);
		BroadcastUtils.sendBroadcast(this,resetIntent);
		startActivity(new Intent(this,EnrollmentInstructionActivity.class));
	}
	
	/**
	 * Method to validate the input so that the service gets proper info
	 * 
	 * @return {@code true} if input is valid, {@code false} otherwise
	 */
	private boolean validateInput() {
		// -1 means no error; each later check that fails replaces the earlier id, so only one
		// message is shown.
		int errorStringId = -1;
		// This ownership check runs first, so any field or network error below overrides it.
		if(deviceOwnershipSelectable && TextUtils.isEmpty(selectedOwnership)) {
			errorStringId=ResourceIds.string.select_device_ownership;
		}
		// The password is checked first, the user name only for USERNAME or USERNAME_DOMAIN, and
		// the domain only for USERNAME_DOMAIN, where either typed text or a spinner selection is
		// enough.
		if ("AD".equals(authType) || "TWO_FACTOR".equals(authType)) {
			if (TextUtils.isEmpty(passwordField.getText().toString())) {
				errorStringId = ResourceIds.string.enter_valid_password;
			} else if (("USERNAME".equals(authPrincipal) || "USERNAME_DOMAIN".equals(authPrincipal))
					&& TextUtils.isEmpty(userNameField.getText().toString())) {
					errorStringId = ResourceIds.string.enter_valid_username;
			} else if ("USERNAME_DOMAIN".equals(authPrincipal) && TextUtils.isEmpty(domainField.getText().toString())
					&& TextUtils.isEmpty(selectedDomain)) {
				errorStringId = ResourceIds.string.enter_valid_domain;
			} else if ("TWO_FACTOR".equals(authType) && TextUtils.isEmpty(regCodeField.getText().toString())) {
				// The registration code is checked last in this chain, and focus moves to it so
				// the user can type it at once.
				errorStringId = ResourceIds.string.enter_valid_reg_code;
				regCodeField.requestFocus();
			}
		} else if ("REG_CODE".equals(authType)) {
			if (TextUtils.isEmpty(regCodeField.getText().toString())) {
				errorStringId = ResourceIds.string.enter_valid_passcode;
			}
		} else if ("MAAS_AUTH".equals(authType)) {
			if (TextUtils.isEmpty(userNameField.getText().toString())) {
				errorStringId = ResourceIds.string.enter_valid_username;
			} else if (TextUtils.isEmpty(passwordField.getText().toString())) {
				errorStringId = ResourceIds.string.enter_valid_local_passcode;
			}
		} else {
			// An unrecognized auth type fails without showing any message to the user.
			AppLogger.warn(TAG, "Unknown auth Type");
			return false;
		}
		// The network check runs last, so a missing connection is reported in place of any field
		// error.
		if (!controller.getNetworkMonitor().isNetworkAvailable()) {
			AppLogger.warn(TAG, "No internet connection");
			errorStringId = ResourceIds.string.connection_not_available;
		}

		if (errorStringId != -1) {
			showError(getString(errorStringId));
			return false;
		}

		return true;
	}
	
	private void setOwnershipListener() {
		// Maps the checked button to the value sent; any other checked button, the third-party
		// option, falls to the final branch.
		ownershipGroup
		.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (corporateOwnershipButton.isChecked()) {
					selectedOwnership = "Corporate Owned";
				} else if(personalOwnershipButton.isChecked()){
					selectedOwnership = "Employee Owned";
				} else if(corporateSharedOwnershipButton.isChecked()){
					selectedOwnership = "Corporate Shared";
				} else {
					selectedOwnership = "Corporate Third Party";
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Either the holder or its timer may be null, so the restart happens only when both exist.
		if(SessionHolder.getInstance() != null && SessionHolder.getInstance().getSessionTimer() != null){
			SessionHolder.getInstance().getSessionTimer().restart();
		}
	}
	/**
	 * overriding as we need to clear enrollment
	 */
	@Override
	public void onBackPressed() {
		// Back abandons enrollment and returns to the instruction screen instead of the previous
		// activity.
		resetEnrollment();
		finish();
		
	}
	@Override
	protected void showError(String text) {
		// Restores the form before the error appears; it is used by validateInput and by the
		// handler's failure branch.
		continueButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		setFieldsEnabled(true);
		super.showError(text);
	}

	@Override
	protected void dismissProgress() {
		// Undoes the progress state set by the Continue click before the base class dismisses its
		// own progress.
		continueButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		setFieldsEnabled(true);
		super.dismissProgress();
	}

	/**
	 * Each field is null-checked because only the fields of the inflated sub-layout exist; on
	 * enable, setupOwnership then re-locks a fixed ownership choice.
	 */
	private void setFieldsEnabled(final boolean value) {
		if (null != userNameField) {
			userNameField.setEnabled(value);
		}
		if (null != domainField) {
			domainField.setEnabled(value);
		}

		if (null != passwordField) {
			passwordField.setEnabled(value);
		}
		if (null != regCodeField) {
			regCodeField.setEnabled(value);
		}
		if (null != domainSpinner) {
			domainSpinner.setEnabled(value);
		}
		if (value) {
			if (null != ownershipGroup) {
				ownershipGroup.setEnabled(value);
			}
			if (null != corporateOwnershipButton) {
				corporateOwnershipButton.setEnabled(value);
			}
			if (null != personalOwnershipButton) {
				personalOwnershipButton.setEnabled(value);
			}
			if (null != corporateSharedOwnershipButton) {
				corporateSharedOwnershipButton.setEnabled(value);
			}
			if (null != corporateThirdPartyOwnershipButton) {
				corporateThirdPartyOwnershipButton.setEnabled(value);
			}
			setupOwnership();
		} else {
			disableOwnershipOptions();
		}
	}
	
	private void disableOwnershipOptions() {
		// Radios are disabled only while the ownership section is visible; a hidden section is
		// left untouched.
		if (ownershipLayout.getVisibility() == View.VISIBLE) {
			if (null != ownershipGroup) {
				ownershipGroup.setEnabled(false);
			}
			if (null != corporateOwnershipButton) {
				corporateOwnershipButton.setEnabled(false);
			}
			if (null != personalOwnershipButton) {
				personalOwnershipButton.setEnabled(false);
			}
			if (null != corporateSharedOwnershipButton) {
				corporateSharedOwnershipButton.setEnabled(false);
			}
			if (null != corporateThirdPartyOwnershipButton) {
				corporateThirdPartyOwnershipButton.setEnabled(false);
			}
		}
	}

	/**
	 * <p>
	 * Custom Handler to handle different server responses
	 * </p>
	 */
	public class EnrollmentHandler extends BaseHandler {

		public EnrollmentHandler() {
			super(EnrollmentHandler.class.getName());
		}

		@Override
		public void handleMessage(Message msg) {

			// ErrorCode stays 0 when the message has no data bundle.
			Bundle data = msg.getData();
			int errorCode = 0;
			if (data != null) {
				errorCode = data.getInt("ErrorCode");
			}
			AppLogger.debug(getClass().getName(), new String[] { "Received message here "+ msg.what });
			switch (msg.what) {
			// Authentication succeeded: record step "2" and open the EULA screen at page 1.
			case 1:
				dismissProgress();
				Intent enrollmentGoingOnActivityIntent = new Intent(EnrollmentAuthActivity.this,EULAActivity.class);
				controller.getEnrollmentTracker().setCurrentStep("2");
				enrollmentGoingOnActivityIntent.putExtra("CURRENT_PAGE", 1);
				startActivity(enrollmentGoingOnActivityIntent);
				finish();
				break;
			// The next step is custom attributes, recorded as step "21".
			case 34:
				dismissProgress();
				controller.getEnrollmentTracker().setCurrentStep("21");
				Intent customAttrActivityIntent = new Intent(EnrollmentAuthActivity.this,CustomAttributeActivity.class);
				startActivity(customAttrActivityIntent);
				finish();
				break;
			// Failure: each known ErrorCode maps to its own message and any other code shows the
			// unknown-error text; code 2 is worded by auth type.
			case 2:
				dismissProgress();
				if (errorCode == 999 || errorCode == 1998) {
					showError(getString(ResourceIds.string.unknown_error));
				} else if (errorCode == 2) {
					if (authType.equals("REG_CODE")) {
						showError(getString(ResourceIds.string.invalid_passcode));
					} else if (authType.equals("MAAS_AUTH")) {
						showError(getString(ResourceIds.string.invalid_password));
					} else {
						showError(getString(ResourceIds.string.invalid_credentials));
					}
				} else if (errorCode == 18) {
					showError(getString(ResourceIds.string.account_locked));
				} else if (errorCode == 19) {
					showError(getString(ResourceIds.string.password_expired));
				} else if (errorCode == 1997) {
					showError(getString(ResourceIds.string.invalid_server_response));
				} else if (errorCode == 2001) {
					showError(getString(ResourceIds.string.invalid_server_url));
				} else if (errorCode == 2002) {
					showError(getString(ResourceIds.string.no_connectivity_for_enrollment));
				} else if (errorCode == 104) {
					showError(getString(ResourceIds.string.exceeded_no_of_allowed_devices));
				} else if (errorCode == 106) {
					showError(getString(ResourceIds.string.exceeded_account_no_of_allowed_devices));
				} else if (errorCode == 5) {
					showError(getString(ResourceIds.string.enrollment_request_expired));
				} else if (errorCode == 107) {
					showError(getString(ResourceIds.string.android_for_work_failure));
				} else {
					showError(getString(ResourceIds.string.unknown_error));
				}
				break;
			// Activation is pending: record step "3" and start that screen in a new task.
			case 32:
				dismissProgress();
				controller.getEnrollmentTracker().setCurrentStep("3");
				Intent pendingActivationActivityIntent = new Intent(
						EnrollmentAuthActivity.this,
						DeviceActivationPendingActivity.class);
				pendingActivationActivityIntent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(pendingActivationActivityIntent);
				finish();
				break;
			case 35:
				// Opens the enrollment steps screen without recording a step.
				dismissProgress();
				Intent enrolmentStepsActivityIntent = new Intent(EnrollmentAuthActivity.this,EnrolmentStepsActivity.class);
				startActivity(enrolmentStepsActivityIntent);
				finish();
				break;
			// Other message codes are ignored and the form stays in its current state.
			default:
				break;
			}
		}
	}
	
	@Override
	protected boolean isScreenshotBlocked() {
		String key = "allowScreenshotEnrollment";
		// Screenshots are blocked unless "allowScreenshotEnrollment" in the "general" settings is
		// true; a missing setting counts as false, so they are blocked.
		boolean isEnabled = !ControlApplication.getInstance().getStorage().getSettingsStore().getBoolean("general",key, false);
		return isEnabled;		
	}
	
	@Override
	protected boolean isScreenshotAllowed() {
		// Returns false whatever the stored setting; isScreenshotBlocked carries the configurable
		// decision.
		return false;
	}
}
