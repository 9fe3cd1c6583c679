/*
 * Builds Android Bundles that carry secure-email account, policy and certificate settings to a
 * secure email client, and passes that client's completion callbacks back to it. The builders read
 * the email policy and the stored "policy.email.upn" value, replace %upn% in account fields, and
 * share addPolicyExtras (policy flags as "Yes"/"No" strings plus trusted S/MIME certs) and
 * addSmimeCertsToBundle. Certificate data goes through encodeString and encodeBytes: first
 * Base64Codec2.transform, then Android Base64. Some builders also write server and Azure values
 * back into the settings store. Bundles are delivered by sendCommand (at once) or scheduleCommand
 * (after 60 s) to the account manager's SecureEmailConfigHandler, and completion callbacks go to
 * that same handler; both are dropped when no handler exists.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebSettings;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommandBundles {
	/**
	 * Tag passed to every FileLogger call in this class; getLogTag exposes it to the nested timer
	 * task.
	 */
	private static final String logTag = "y62";

	/**
	 * Package-level accessor; DelayedCommandTask.run uses it for its send log line.
	 */
	static String getLogTag() {
		return logTag;
	}

	/**
	 *  This method should return encoded string.
	 */
	private static String encodeString (String data){
		String strToReturn = "";
		// Null or empty input yields "", so callers that call getBytes() on the result get a
		// zero-length array, not null.
		if(TextUtils.isEmpty(data))
			return strToReturn ;
		// String.getBytes() uses the platform default charset, so for non-ASCII data the bytes
		// encoded depend on that charset.
		byte[] dataBytes = data.getBytes();
		return encodeBytes(dataBytes);
	}

	private static String encodeBytes (byte[] data) {
		String strToReturn = "";
		// Null or empty arrays return "" at once, without calling the transform.
		if (data == null || data.length == 0)
			return strToReturn;
		// The Base64 text below therefore encodes the transformed bytes, not the raw input.
		data = Base64Codec2.transform(data);
		// Base64.DEFAULT output is padded with '=', broken into lines of 76 characters and ends
		// with a newline.
		strToReturn = new String(Base64.encode(data, Base64.DEFAULT));
		return strToReturn ;
	}

	/**
	 * Only writes an error-level note to the log; it changes no state.
	 */
	public static final void logNoEmailConfigOnDelete(){
		FileLogger.logErrorMessages(logTag, "NOTE: if you have come here, that means that email configuration wasnt available for a delete operation, but by now the status of email configuration in agent should be deleted either by agent sending delete command and successfully setting state or by pim initiating a self wipe and push delete status");
	}

	/**
	 * Reads the policy through ControlApplication's settings, while getUpnEmailAddress reads
	 * AppComponent policies, so userid, domain and server come from a different object than
	 * emailId.
	 */
	public static Bundle buildAccountBundle() {
		Bundle b = new Bundle();
		AccountConfig settings = ControlApplication.instance.getSettings();

		// The stored upn replaces every %upn% below; for example a username "corp\%upn%" with upn
		// "U" becomes "corp\U".
		String upn = ControlApplication.instance.getSettingsManager().getSettingsStore().getValue("policy.email.upn");
		// add account bundle parameters
		String userid = settings.getEmailPolicy().getUsername();
		// Null or empty usernames skip the replacement and go into the bundle as they are.
		if (!TextUtils.isEmpty(userid)) {
			if (userid.contains("%upn%")) {
				userid = userid.replaceAll("%upn%", upn);
			}
		}
		String domain = settings.getEmailPolicy().getDomain();
		if (!TextUtils.isEmpty(domain)) {
			if (domain.contains("%upn%")) {
				domain = domain.replaceAll("%upn%", upn);
			}
		}
		b.putString("userid", userid);
		b.putString("emailId", getUpnEmailAddress());
		b.putString("domain", domain);
		// The server is copied without %upn% replacement here, unlike in buildFullConfigBundle.
		b.putString("server", settings.getEmailPolicy().getServer());

		return b;
	}

	/**
	 * Gives the emailId used by every builder here except the non-null branch of
	 * buildEmailIdBundleOrDefault: the policy email address with each %upn% replaced by the stored
	 * upn. Null or empty addresses are returned unchanged.
	 */
	private static String getUpnEmailAddress() {
		String upn = ControlApplication.getInstance().getSettingsManager().getSettingsStore().getValue("policy.email.upn");
		AccountConfig.PolicySettings settings = AppComponent.getInstance().getPolicies().getEmailPolicy();
		String emailAddress = settings.getEmailAddress();
		if (!TextUtils.isEmpty(emailAddress) && emailAddress.contains("%upn%")) {
			emailAddress = emailAddress.replaceAll("%upn%", upn);
		}
		return emailAddress;
	}

	/**
	 *
	 * Build an bundle when only secure email secondary certificates should be forced updated
	 * @return the bundle to force request secondary certs
	 */
	public static Bundle buildForceSecondaryCertsBundle(String smimeSecondaryCertTemplateIds) {
		// Carries only the emailId and the template ids; no certificate data is included.
		Bundle b = new Bundle();
		b.putString("emailId", getUpnEmailAddress());

		// The id string is put unchanged, null included.
		b.putString("templateIds", smimeSecondaryCertTemplateIds);
		FileLogger.logInfoMessages(logTag , "force update secure email secondary certs");
		return b;
	}

	/**
	 * Build an email settings bundle
	 */
	public static Bundle buildSettingsBundle() {
		// Adds the emailId, an optional support address, policy extras and S/MIME certificate
		// material; no userid, domain or server key is put in this bundle.
		Bundle b = new Bundle();
		AccountConfig.PolicySettings settings = AppComponent.getInstance().getPolicies().getEmailPolicy();
		String upn = ControlApplication.getInstance().getSettingsManager().getSettingsStore().getValue("policy.email.upn");
		String userid = settings.getUsername();
		if (!TextUtils.isEmpty(userid)) {
			if (userid.contains("%upn%")) {
				userid.replaceAll("%upn%", upn);
			}
		}

		b.putString("emailId", getUpnEmailAddress());

		// The branded support address is put only when the cached label is non-empty, so otherwise
		// the key is absent.
		String toEmailString = ContainerInfo.getCachedLabel("brandedAndroidLogsEmailAddr");
		if(!TextUtils.isEmpty(toEmailString)){
			b.putString("SupportEmailAddress", toEmailString);
		}

		// Order matters: addPolicyExtras writes smimeSigningCertId and smimeEncryptionCertId from
		// policy, and the later addSmimeCertsToBundle overwrites those keys with the ids of any
		// non-null certificates.
		addPolicyExtras(b);
		// These credentials come from the EmailConfigurationService singleton, not from
		// parameters.
		EmailConfigurationService configurationService = EmailConfigurationService.getInstance();
		// Add the encryption key cert to bundle
		CertificateEntry baseEncryptionCredential = configurationService.getEncryptionCredentials();

		// Add the signing key cert to bundle
		CertificateEntry baseSigningCredential = configurationService.getSignCredentials();

		// Add the additional encryption key certs to bundle
		List<ParcelableValue> additionalEncryptionCredentials = configurationService.getEncryptionCertificates();

		// Add the additional signing key certs to bundle
		List<ParcelableValue> additionalSigningCredentials = configurationService.getSignCertificates();

		addSmimeCertsToBundle(b, baseEncryptionCredential,baseSigningCredential, additionalEncryptionCredentials, additionalSigningCredentials);

		return b;
	}

	/**
	 * Builds an update for one secondary certificate: the upn parameter goes out as
	 * secondaryCertEmail, the certificate id and password as plain strings, and its data encoded.
	 */
	public static Bundle buildSecondaryCertBundle(String upn, CertificateEntry entry) {
		Bundle b = new Bundle();
		b.putString("emailId", getUpnEmailAddress());
		b.putString("secondaryCertEmail", upn);
		// entry must be non-null, because its getters are called without a check.
		b.putString("secondaryCertId", entry.getId());
		b.putString("secondaryCertPassword", entry.getPassword());
		String encodedContent = encodeString(entry.getData());
		// The stored bytes are the Base64 text from encodeString, not the decoded certificate;
		// empty certificate data gives a zero-length array.
		b.putByteArray("secondaryCertData", encodedContent.getBytes());
		FileLogger.logInfoMessages(logTag, "update secure email config with new secondary cert");
		return b;
	}

	/**
	 * Build an bundle for full configuration.
	 * @param cert client certificate
	 * @param signingKeyCertificate signing key cert
	 * @param encryptionKeyCertificate encryption key cert
	 * @param additionalSigningCerts other additional signing certs
	 * @param additionalEncryptionCerts other additional encryption certs
	 */
	public static Bundle buildFullConfigBundle(String password, CertificateEntry cert, CertificateEntry signingKeyCertificate, CertificateEntry encryptionKeyCertificate
			, List<ParcelableValue> additionalSigningCerts, List<ParcelableValue> additionalEncryptionCerts) {
		AccountConfig.EmailAccountSettings settings = AppComponent.getInstance().getPolicies().getEmailPolicy();
		Bundle b = new Bundle();
		SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getSettingsStore();

		// This upn replaces %upn% in the userid, domain and server below.
		String upn = store.getValue("policy.email.upn");
		// add account bundle parameters
		String userid = settings.getUsername();
		if (!TextUtils.isEmpty(userid)) {
			if (userid.contains("%upn%")) {
				userid = userid.replaceAll("%upn%", upn);
			}
		}

		// The caller's password passes through settings.resolvePassword before it reaches the
		// bundle; buildPasswordCertBundle instead sends its password as given.
		password = settings.resolvePassword(password);

		String domain = settings.getDomain();
		if (!TextUtils.isEmpty(domain)) {
			if (domain.contains("%upn%")) {
				domain = domain.replaceAll("%upn%", upn);
			}
		}
		String server = settings.getServer();

		//set the server to settings
		store.setValue("SecureEmail.hostName", server);
		// The settings store has just been given the server as read from policy; only the bundle
		// copy gets the %upn% replacement made here.
		if (!TextUtils.isEmpty(server)) {
			if (server.contains("%upn%")) {
				server = server.replaceAll("%upn%", upn);
			}
		}

		// Both accepted values are optional: their keys are added below only when non-empty, so
		// the receiver finds no key rather than an empty string.
		String acceptedServerCertificate = store.getValue("email_accepted_untrusted_cert");
		String acceptedUntrustedHostName = store.getValue("email_accpted_unverified_hostname");
		String deviceid = settings.getDeviceId();
		// ssl is the only value put as a boolean; every other account value is a string.
		boolean ssl = settings.isSslEnabled();

		String toEmailString = ContainerInfo.getCachedLabel("brandedAndroidLogsEmailAddr");
		b.putString("userid", userid);
		b.putString("emailId", getUpnEmailAddress());
		b.putString("password", password);
		b.putString("domain", domain);
		b.putString("server", server);
		b.putString("deviceid", deviceid);
		b.putBoolean("ssl", ssl);

		if(!TextUtils.isEmpty(acceptedServerCertificate)){
			//User has accepted untrusted server cert.Send it.
			b.putString("acceptedServerCert", acceptedServerCertificate);
		}

		if(!TextUtils.isEmpty(acceptedUntrustedHostName)){
			//User has accepted unverified host name.Send it.
			b.putString("acceptedHostname", acceptedUntrustedHostName);
		}

		if(!TextUtils.isEmpty(toEmailString)){
			b.putString("SupportEmailAddress", toEmailString);
		}

		// Send client certificate if there.
		// Cert information is only sent when password and data are present.
		if((cert!=null)){
			String certName  = cert.getId();
			String password1 = cert.getPassword();
			String dataToAdd = cert.getData();
			if((password1 != null) && (dataToAdd != null)) {
				b.putString("certpassword", password1);
				b.putString("certname", certName);
				String encodedCert = encodeString(dataToAdd);
				b.putByteArray("ClientCert", encodedCert.getBytes());
				FileLogger.logInfoMessages(logTag, "update secure email config with new cert data");
			}
		}

		//Add Azure Credentials
		String useAzureCredentials = "No";
		// The bundle gets "Yes"/"No" while the store keeps the boolean; building this bundle also
		// saves the three Azure values to the settings store.
		if (settings.isAzureSsoEnabled())
			useAzureCredentials = "Yes";
		b.putString("useAzureSSO", useAzureCredentials);
		store.setBooleanValue("SecureEmail.useAzureSSO", settings.isAzureSsoEnabled());
		b.putString("azureClientId", settings.getAzureClientId());
		store.setValue("SecureEmail.azureClientId", settings.getAzureClientId());

		b.putString("azureResourceEndpoint", settings.getAzureResourceEndpoint());
		store.setValue("SecureEmail.azureResourceEndpoint", settings.getAzureResourceEndpoint());

		// Policy extras go in before the certificates so that addSmimeCertsToBundle's certificate
		// ids replace the policy-supplied smimeSigningCertId and smimeEncryptionCertId.
		addPolicyExtras(b);

		// Certificate material is added only when S/MIME is enabled with the CLOUD_EXTENDER
		// source.
		addSmimeCertsToBundle(b, signingKeyCertificate,encryptionKeyCertificate, additionalSigningCerts, additionalEncryptionCerts);

		return b;
	}
	/**
	 * Bundle with the single emailId key, resolved from policy.
	 */
	public static Bundle buildEmailIdBundle(){
		Bundle b = new Bundle();
		b.putString("emailId", getUpnEmailAddress());

		return b;
	}

	public static Bundle buildEmailIdBundleOrDefault(String upn){
		// Any non-null upn, even an empty string, is used directly as emailId; only null falls
		// back to the policy address.
		if (upn != null) {
			Bundle b = new Bundle();
			b.putString("emailId", upn);

			return b;
		} else {
			return buildEmailIdBundle();
		}
	}

	/**
	 * Same S/MIME content as buildFullConfigBundle but without policy extras, so
	 * smimeSigningCertId and smimeEncryptionCertId appear only when the matching certificate is
	 * given.
	 */
	public static Bundle buildSmimeBundle(CertificateEntry signingKeyCertificate, CertificateEntry encryptionKeyCertificate
			, List<ParcelableValue> additionalSigningCerts, List<ParcelableValue> additionalEncryptionCerts){
		Bundle b = new Bundle();
		b.putString("emailId", getUpnEmailAddress());
		addSmimeCertsToBundle(b,signingKeyCertificate,encryptionKeyCertificate, additionalSigningCerts,additionalEncryptionCerts);
		return b;
	}

	/**
	 * Sends the password, client certificate and Azure values but, unlike buildFullConfigBundle,
	 * no policy extras, S/MIME material, domain or server.
	 */
	public static Bundle buildPasswordCertBundle(CertificateEntry cert, String password) {
		AccountConfig.PolicySettings settings = AppComponent.getInstance().getPolicies().getEmailPolicy();
		Bundle b = new Bundle();
		SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getSettingsStore();

		String upn = store.getValue("policy.email.upn");
		// add account bundle parameters
		String userid = settings.getUsername();
		if (!TextUtils.isEmpty(userid)) {
			if (userid.contains("%upn%")) {
				userid.replaceAll("%upn%", upn);
			}
		}

		b.putString("emailId", getUpnEmailAddress());
		// The password is put exactly as passed, without resolvePassword.
		b.putString("password", password);

		// Send client certificate if there.
		// Cert information is only sent when password and data are present.
		if((cert!=null)){
			String certName  = cert.getId();
			String password1 = cert.getPassword();
			String dataToAdd = cert.getData();
			if((password1 != null) && (dataToAdd != null)) {
				b.putString("certpassword", password1);
				b.putString("certname", certName);
				String encodedCert = encodeString(dataToAdd);
				b.putByteArray("ClientCert", encodedCert.getBytes());
				FileLogger.logInfoMessages(logTag, "update secure email config with new cert data");
			}
		}

		//Add Azure Credentials
		String useAzureCredentials = "No";
		if (settings.isAzureSsoEnabled())
			useAzureCredentials = "Yes";

		// As in buildFullConfigBundle, building this bundle also saves the Azure values to the
		// settings store.
		b.putString("useAzureSSO", useAzureCredentials);
		store.setBooleanValue("SecureEmail.useAzureSSO", settings.isAzureSsoEnabled());
		b.putString("azureClientId", settings.getAzureClientId());
		store.setValue("SecureEmail.azureClientId", settings.getAzureClientId());

		b.putString("azureResourceEndpoint", settings.getAzureResourceEndpoint());
		store.setValue("SecureEmail.azureResourceEndpoint", settings.getAzureResourceEndpoint());

		return b;
	}

	/**
	 * Forwards a command result to the account manager's SecureEmailConfigHandler; without a
	 * handler the result is only logged as a warning and is not kept.
	 */
	public static void onCommandComplete(ConfigOperation.CommandName commandName, String requestName, boolean isSuccessful, Intent responseIntent) {

		SecureEmailConfigHandler handler = ControlApplication.getInstance().getAccountManager().getActionHandler();
		if (handler != null) {
			handler.onConfigurationComplete(commandName,requestName,isSuccessful,responseIntent);
		} else {
            FileLogger.logWarningMessages(logTag, "Secure email client not available on command complete for " + requestName + " for command " + commandName + " with status " + isSuccessful);
		}
	}

	/**
	 * Passes a configuration result on to the secure email client
	 */
	public static void onSecureEmailConfigComplete(String requestName, boolean isSuccessful, Intent configIntent) {

		// requestName is logged as the correlation id of the configuration request.
		FileLogger.logInfoMessages(logTag, "PIM: SecureEmailConfigComplete with correlationId - " + requestName + " Status =- " + isSuccessful);
		SecureEmailConfigHandler handler = ControlApplication.getInstance().getAccountManager().getActionHandler();
		if (handler != null) {
			// Unlike onCommandComplete, this goes to handleConfigureSecureEmail together with the
			// configuration intent.
			handler.handleConfigureSecureEmail(requestName, isSuccessful, configIntent);
		} else {
			FileLogger.logWarningMessages(logTag, "Secure email client not available on configuration complete for " + requestName + " with status " + isSuccessful);
		}
	}

	/**
	 * Informs secure email client about delete completion
	 */
	public static void onSecureEmailDeleteComplete(String requestName) {

		FileLogger.logInfoMessages(logTag, "on secure email delete completed:", requestName);

		SecureEmailConfigHandler handler = ControlApplication.getInstance().getAccountManager().getActionHandler();
		if (handler != null) {
			// Delete completion is always reported as DELETE_SECURE_EMAIL, successful, with a null
			// intent.
			handler.onConfigurationComplete(ConfigOperation.CommandName.DELETE_SECURE_EMAIL, requestName, true, null);
		} else {
			FileLogger.logWarningMessages(logTag, "Secure email client not available for delete completion");
		}
	}

	/**
	 * Replaces placeholders with user and device specific values
	 */
	private static String replacePlaceholders(String valTobeReplaced) {
		// Null and empty values are returned as they are, after an info log.
		if (TextUtils.isEmpty(valTobeReplaced)) {
			FileLogger.logInfoMessages(logTag, "Skip replacing place holder, as value is empty");
			return valTobeReplaced;
		}

		ControlApplication application = ControlApplication.getInstance();
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		// Replacements run in a fixed order, each on the result of the one before, so a value put
		// in earlier that holds a later token (such as a upn containing "%domain%") is replaced
		// again. String.replace matches literally and replaces every occurrence.
		if (valTobeReplaced.contains("%upn%")) {
			valTobeReplaced = valTobeReplaced.replace("%upn%", settingsStore.getValue("policy.email.upn"));
		}

		// %user% and %username% both become the device username; "%user%" is not a substring of
		// "%username%", so the first step leaves the second token intact.
		if (valTobeReplaced.contains("%user%")) {
			valTobeReplaced = valTobeReplaced.replace("%user%", DeviceUtils2.getUsername());
		}
		if (valTobeReplaced.contains("%username%")) {
			valTobeReplaced = valTobeReplaced.replace("%username%", DeviceUtils2.getUsername());
		}
		if (valTobeReplaced.contains("%domain%")) {
			valTobeReplaced = valTobeReplaced.replace("%domain%", DeviceUtils2.getUserDomain());
		}
		if (valTobeReplaced.contains("%email%")) {
			valTobeReplaced = valTobeReplaced.replace("%email%", settingsStore.getValue("EmailAddress"));
		}
		// %deviceid% becomes the stored CSN value, as %email% became the stored EmailAddress
		// value.
		if (valTobeReplaced.contains("%deviceid%")) {
			valTobeReplaced = valTobeReplaced.replace("%deviceid%", settingsStore.getValue("CSN"));
		}
		if (valTobeReplaced.contains("%standard%")) {
			// %standard% becomes the WebView default user agent for this application context.
			valTobeReplaced = valTobeReplaced.replace("%standard%", WebSettings.getDefaultUserAgent(application));
		}
		return valTobeReplaced;
	}

	/**
	 * Adds the policy keys shared by buildSettingsBundle and buildFullConfigBundle; booleans are
	 * sent as "Yes"/"No" strings, and S/MIME trusted certs are added last.
	 */
	private static void addPolicyExtras(Bundle b) {
		AccountConfig.PolicySettings sett = AppComponent.getInstance().getPolicies().getEmailPolicy();
		String upn = ControlApplication.getInstance().getSettingsManager().getSettingsStore().getValue("policy.email.upn");

		String server = sett.getServer();
		if (!TextUtils.isEmpty(server)) {
			if (server.contains("%upn%")) {
				server.replaceAll("%upn%", upn);
			}
		}

		// Only apply attachment sharing policy in mdm mode.
		boolean isMdmSharingPolicyApplied = false;
		// The sharing restriction is read only in MDM mode; in any other mode
		// restrict_attachment_sharing is "No".
		if (ControlUtils.isMdmMode()) {
			isMdmSharingPolicyApplied = ControlApplication.instance.getSecureStore().isSharingRestricted();
		}
		// User preferences with their defaults: export to native contacts defaults to allowed,
		// while Google export, battery saver and auto-download default to off.
		boolean exportContactsPolicy = ControlApplication.instance.getSettingsManager().getSettingsStore().getBooleanValue("user_export_contacts_to_native", true);
		boolean exportContactGoogleUserValue = ControlApplication.instance.getSettingsManager().getSettingsStore().getBooleanValue("user_export_contacts_to_google", false);
		boolean batterSaver = ControlApplication.instance.getSettingsManager().getSettingsStore().getBooleanValue("user_battery_saver", false);
		boolean autoDownloadAttachments = ControlApplication.instance.getSettingsManager().getSettingsStore().getBooleanValue("user_auto_download_attachments", false);

		PersonaPolicy2 seetings = AppComponent.getInstance().getPolicies().getPersonaPolicy();
		AccountConfig.DataProtectionSettings dp = AppComponent.getInstance().getPolicies().getDataProtectionPolicy();

		// The two email look-back values fall back to policy constants when unset; calendar
		// look-back and sync interval are sent as getValue() returns them.
		b.putString("email_look_back", sett.getEmailLookBack().getValueOrDefault(AccountConfig.PolicySettings.EMAIL_LOOK_BACK_FALLBACK));
		b.putString("default_email_look_back", sett.getDefaultEmailLookBack().getValueOrDefault(AccountConfig.PolicySettings.DEFAULT_EMAIL_LOOK_BACK_FALLBACK));
		b.putString("calendar_look_back", sett.getCalendarLookBack().getValue());
		b.putString("sync_interval", sett.getSyncInterval().getValue());
		b.putString("manual_sync_on_roaming", sett.isManualSyncOnRoaming()? "Yes" : "No");
		b.putString("restrict_external_domains", sett.isRestrictExternalDomains() ? "Yes" : "No");
		b.putString("whitelist_doc_type", sett.getWhitelistDocTypes());
		b.putString("restrict_attachment_forwarding", sett.isRestrictAttachmentForwarding()? "Yes" : "No");
		b.putString("email_other_allowed_domains", sett.getEmailOtherAllowedDomains());
		b.putString("attachment_other_allowed_domains", sett.getAttachmentOtherAllowedDomains());
		b.putString("allow_own_domain", sett.isAllowOwnDomain() ? "Yes" : "No");
		b.putString("restrict_contact_export", (sett.isRestrictContactExport()) ? "Yes" : "No");
		b.putString("restrict_contact_export_user_value", exportContactsPolicy ?  "No" : "Yes"); // inverted: restrict when the user does not allow export
		b.putString("restrict_attachment_sharing", isMdmSharingPolicyApplied ? "Yes" : "No");
		b.putString("use_secure_browser", seetings.isUseSecureBrowser() ? "Yes" : "No");
		b.putString("use_secure_viewer", seetings.isUseSecureViewer() ? "Yes" : "No");
		b.putString("disable_copy_paste", dp.isDataProtectionRestrictCopyPaste()? "Yes" : "No");
		b.putString("policy_email_signature", sett.getEmailSignature());
		b.putString("restrictNativeContactsLookUp", sett.isRestrictNativeContactsLookUp() ? "Yes" : "No");
		b.putString("exportContactsToGooglePolicy",sett.isExportContactsToGoogle() ? "Yes" : "No");
		b.putString("exportContactsToGoogleUserValue",exportContactGoogleUserValue ? "Yes" : "No");
		b.putString("batterySaver",batterSaver ? "Yes" : "No");
		b.putString("autoDownloadAttachments", autoDownloadAttachments ? "Yes" : "No");
		b.putString("allow_widgets", sett.isAllowWidgets() ? "Yes" : "No");
		b.putString("trusted_url_settings", sett.getTrustedUrlSettings());

		// Headers are added only when configured; their string form has its placeholders replaced
		// before it is sent.
		if (sett.getConfiguredHttpHeaders() != null) {
			b.putString("configuredHTTPHeaders", replacePlaceholders(sett.getConfiguredHttpHeaders().toString()));
		}

		b.putString("enableSmime",sett.isSmimeEnabled() ? "Yes" : "No");
		// The certificate source is sent as its enum constant name.
		b.putString("smimeCertificateSource",sett.getSmimeCertificateSource().name());
		b.putString("alwaysSignOutgoingMails",sett.isAlwaysSignOutgoingMails() ? "Yes" : "No");
		b.putString("disallowedDomainsForUnencryptedMessage", sett.getDisallowedDomainsForUnencryptedMessage());
		b.putString("applyTripleWrappingOfMessage",sett.isApplyTripleWrapping() ? "Yes" : "No");
		b.putString("allowSmimeControlsCustomizationPerMessage",sett.isAllowSmimeControlsCustomization() ? "Yes" : "No");
		// These policy ids can be overwritten by a later addSmimeCertsToBundle call that supplies
		// certificates.
		b.putString("smimeSigningCertId", sett.getSmimeSigningCertId());
		b.putString("smimeEncryptionCertId", sett.getSmimeEncryptionCertId());

		// Trusted certs are added only when S/MIME is enabled.
		addTrustedCerts(b);
	}

	private static void addSmimeCertsToBundle(Bundle b, CertificateEntry signingKeyCertificate, CertificateEntry encryptionKeyCertificate, List<ParcelableValue> additionalSigningCerts, List<ParcelableValue> additionalEncryptionCerts) {
		AccountConfig.PolicySettings sett = AppComponent.getInstance().getPolicies().getEmailPolicy();
		// Outside S/MIME-enabled CLOUD_EXTENDER mode nothing is added, so
		// smimeEncryptionAndSigningCertsIncluded is absent rather than "No".
		if(sett.isSmimeEnabled() && sett.getSmimeCertificateSource() == AccountConfig.SmimeCertificateSource.CLOUD_EXTENDER) {
			b.putString("smimeEncryptionAndSigningCertsIncluded", "Yes");
			// Each primary certificate is optional; a null one leaves out its id, password and
			// data keys.
			if((signingKeyCertificate!=null)){
				b.putString("smimeSigningCertId",signingKeyCertificate.getId());
				b.putString("smimeSigningCertPassword",signingKeyCertificate.getPassword());
				String smimeEncodedCert = encodeString(signingKeyCertificate.getData());
				b.putByteArray("smimeSigningCertData", smimeEncodedCert.getBytes());
				FileLogger.logInfoMessages(logTag, "update secure email config with new SMIME signing cert");
			}
			if((encryptionKeyCertificate!=null)){
				b.putString("smimeEncryptionCertId",encryptionKeyCertificate.getId());
				b.putString("smimeEncryptionCertPassword",encryptionKeyCertificate.getPassword());
				String smimeEncodedCert = encodeString(encryptionKeyCertificate.getData());
				b.putByteArray("smimeEncryptionCertData", smimeEncodedCert.getBytes());
				FileLogger.logInfoMessages(logTag, "update secure email config with new SMIME encryption cert");
			}

			// Extra certificates go out as three parallel string arrays in which index i of ids,
			// passwords and datas describes the same certificate; two certs give three arrays of
			// length 2. A null or empty list adds no keys.
			if(additionalSigningCerts!=null && additionalSigningCerts.size()>0){
				ArrayList<String> smimeSigningAdditionalIds = new ArrayList<String>();
				ArrayList<String> smimeSigningAdditionalPasswords = new ArrayList<String>();
				ArrayList<String> smimeSigningAdditionalDatas = new ArrayList<String>();
				for(CertificateEntry cert: additionalSigningCerts){
					smimeSigningAdditionalIds.add(cert.getId());
					smimeSigningAdditionalPasswords.add(cert.getPassword());
					// Unlike the primary certs, the data here stays a Base64 string rather than a
					// byte array; empty data becomes "".
					smimeSigningAdditionalDatas.add(encodeString(cert.getData()));
				}
				b.putStringArray("smimeSigningCertAdditionalIds", smimeSigningAdditionalIds.toArray(new String[smimeSigningAdditionalIds.size()]));
				b.putStringArray("smimeSigningCertAdditionalPasswords", smimeSigningAdditionalPasswords.toArray(new String[smimeSigningAdditionalPasswords.size()]));
				b.putStringArray("smimeSigningCertAdditionalDatas", smimeSigningAdditionalDatas.toArray(new String[smimeSigningAdditionalDatas.size()]));
			}

			// Encryption certificates follow the same three-array rule as the signing ones above.
			if(additionalEncryptionCerts!=null && additionalEncryptionCerts.size()>0){
				ArrayList<String> smimeEncryptionAdditionalIds = new ArrayList<String>();
				ArrayList<String> smimeEncryptionAdditionalPasswords = new ArrayList<String>();
				ArrayList<String> smimeEncryptionAdditionalDatas = new ArrayList<String>();
				for(CertificateEntry cert: additionalEncryptionCerts){
					smimeEncryptionAdditionalIds.add(cert.getId());
					smimeEncryptionAdditionalPasswords.add(cert.getPassword());
					smimeEncryptionAdditionalDatas.add(encodeString(cert.getData()));
				}
				b.putStringArray("smimeEncryptionCertAdditionalIds", smimeEncryptionAdditionalIds.toArray(new String[smimeEncryptionAdditionalIds.size()]));
				b.putStringArray("smimeEncryptionCertAdditionalPasswords", smimeEncryptionAdditionalPasswords.toArray(new String[smimeEncryptionAdditionalPasswords.size()]));
				b.putStringArray("smimeEncryptionCertAdditionalDatas", smimeEncryptionAdditionalDatas.toArray(new String[smimeEncryptionAdditionalDatas.size()]));
			}
		}
	}

	private static void addTrustedCerts(Bundle b){
		AccountConfig.PolicySettings sett = AppComponent.getInstance().getPolicies().getEmailPolicy();
		if(sett.isSmimeEnabled()){
			FileLogger.logInfoMessages(logTag,"Populating SMIME trusted certs in bundle");
			// The cast holds only if loadPolicyCerts returns an ArrayList at runtime; otherwise a
			// ClassCastException ends the bundle build.
			b.putStringArrayList("smimeTrustedCertificate", (ArrayList<String>)PinningCertLoader.loadPolicyCerts(sett.getSmimeTrustedCertificates(),CertificateStore.CertificateCategory.SMIME_TRUSTED_CERTIFICATE, FileCategory.SMIME_TRUSTED_CERT));
		}
	}

	/**
	 * Delivers one command with its bundle and flag through onPolicyUpdate; sendCommand runs it at
	 * once and scheduleCommand runs it on a Timer.
	 */
	private static class DelayedCommandTask extends TimerTask {

		private Bundle bundle;
		private String commandName;
		private boolean flag;

		public DelayedCommandTask (String command, Bundle bundle, boolean flag){
			this.commandName = command;
			this.bundle = bundle;
			this.flag = flag;
		}
		@Override
		public void run() {
			ApiManager manager = ControlApplication.getInstance().getAccountManager();
			// If the account manager or its handler is missing, run returns silently and the
			// command is lost without a retry.
			if (manager != null)
			{
				SecureEmailConfigHandler handler = manager.getActionHandler();
				if (handler != null)
				{
					// The send is logged at error level.
					FileLogger.logErrorMessages(getLogTag(), "Sending command: ", commandName);
					handler.onPolicyUpdate(commandName, bundle, flag);
					return;
				}
			}
		}
	}

	/**
	 * Sends the command to the secure email client now; it is dropped when no client is there.
	 */
	public static void sendCommand(String command, Bundle bundle, boolean flag)
	{
		// Calls run directly, so delivery happens on the caller's thread before this returns.
		new DelayedCommandTask(command, bundle, flag).run();
	}

	public static void scheduleCommand(String command, Bundle bundle, boolean flag)
	{
		// Each call creates its own Timer with its own background thread; the task runs once,
		// 60000 ms (60 seconds) later, on that thread and holds the bundle reference until then.
		Timer timer = new Timer();
		timer.schedule(new DelayedCommandTask(command, bundle, flag), 60000L);
	}
}
