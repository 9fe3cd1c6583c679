/*
 * Pushes Exchange email settings to the device's OEM email handler. Each configure method first
 * refuses to act while a selective wipe reason is set. It then gets the handler and user settings,
 * copies the stored username, domain, password and CSN into the passed config, and makes one
 * handler call: sendConfig, setFeature, updateConfig or deleteConfig. Certificates come from the
 * certificate vault by template id. The four configure methods catch every exception and only log
 * it.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.util.HashMap;
import java.util.Map;

class EmailConfigurator {

	private static final String TAG = "is1";

	public void configureEmailAccount(EmailConfigManager.EmailConfig emailCfgInfo) {

		try {
			FileLogger.logInfoMessages(TAG,"ActiveSync: configureEmailAccount called");
			// The wipe check runs before any settings are read or the handler is touched.
			if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
				FileLogger.logInfoMessages(TAG,
						"ActiveSync: Cannot configure email since selective wipe is enforced");
				return;
			}
			OemConfigHandler oemHandler = ControlApplication.getInstance()
					.getAccountManager().getEmailHandler();
			UserSettingsStore settingsStore = ControlApplication
					.getInstance().getSettingsManager()
					.getUserSettings();
			String csn = settingsStore.getValue("CSN");
			if (oemHandler != null) {
				// A null config is rejected only when a handler exists; with no handler, the
				// method logs that no client is supported.
				if (null == emailCfgInfo) {
					FileLogger.logWarningMessages(TAG,
							"ActiveSync: Email config not available.");
					return;
				}
				// The configuration address wins, and EmailAddress is used only when it is empty;
				// the result overwrites both the address and the account name the caller set.
				String email = settingsStore.getValue("configuration_email_address");
				if (TextUtils.isEmpty(email)) {
					email = settingsStore.getValue("EmailAddress");
				}
				emailCfgInfo.emailAddress = email;
				emailCfgInfo.accountName = email;
				// Check whether device has email address or not
				if (StringHelper.isNullOrEmpty(email)) {
					FileLogger.logErrorMessages(TAG,
							"ActiveSync: Cannot configure email since email address is empty");
					return;
				}

				String sEmailAddress = emailCfgInfo.emailAddress;

				String username = settingsStore.getValue("email_username");
				emailCfgInfo.username = username;
				String domainValue = settingsStore.getValue("email_domain");
				emailCfgInfo.domain = domainValue;
				String pwd = settingsStore.getValue("email_password");
				emailCfgInfo.password = pwd;
				emailCfgInfo.csn = csn;
				// The S/MIME settings are built first, so the account and its certificates reach
				// the handler in a single sendConfig call.
				CertificateSettings smime = buildSmimeSettings(emailCfgInfo);
				oemHandler.sendConfig(emailCfgInfo, smime);
				// Status 3 is recorded only after sendConfig returns; if it throws, the catch
				// skips this and the timer.
				settingsStore.updateEmailStatus(sEmailAddress, 3);

				final String schedulerExtra = "CHECK_FOR_EMAIL_CONFIGURATION_FAILURE";
				Map<String, String> extra = new HashMap<String, String>();
				extra.put("EXTRA_MAIL_CONFIG_WORKFLOW", "EXCHANGE");
				// Schedules a broadcast to ScheduledEventReceiver after a delay of 240000,
				// carrying the CHECK_FOR_EMAIL_CONFIGURATION_FAILURE extra and workflow EXCHANGE;
				// a null return means no timer was made, which is only logged.
				if (IntentScheduler.scheduleDelayedBroadcast(ControlApplication
						.getInstance(), 240000L, schedulerExtra,
						ScheduledEventReceiver.class, extra) == null) {
					FileLogger
							.logErrorMessages(
									TAG,
									"ActiveSync: Error creating postpone timer for failure status check email");
				}

			} else {
				FileLogger.logInfoMessages(TAG,
						"ActiveSync: No supported email clients on the device for configuring email");
				return;
			}
		} catch (Exception e) {
			FileLogger
					.logErrorWithDetails(TAG, e,
							"ActiveSync: Exception while configuring email account");
		}
	}

	/**
	 * Fills settings from up to three vault entries, but only when a user cert template id is
	 * present, and otherwise returns empty settings. The user cert maps name, value and label
	 * directly, the encryption cert goes to type, source and owner, and the signing cert to
	 * target, path and key. Entries not found leave their fields unset, and nothing here catches
	 * exceptions.
	 */
	public CertificateSettings buildSmimeSettings(EmailConfigManager.EmailConfig emailCfgInfo) {
		CertificateSettings smime = new CertificateSettings();

		if (StringHelper.isNotEmpty(emailCfgInfo.userCertTemplateId)) {
			CertificateVault vaultEntry = ControlApplication.getInstance().getVaultHelper()
					.getCertificateVault();
			CertificateEntry certVaultEntry = vaultEntry.getCertificate(emailCfgInfo
					.userCertTemplateId);
			if (null != certVaultEntry) {
				smime.setName(certVaultEntry.getName());
				smime.setValue(certVaultEntry.getValue());
				smime.setLabel(certVaultEntry.getLabel());
			}

			// The encryption and signing lookups also depend on userCertTemplateId being set, even
			// though they use their own template ids.
			CertificateEntry certVaultEntrySmimeEnc = vaultEntry.getCertificate(emailCfgInfo
					.smimeEncTemplateId);
			if (null != certVaultEntrySmimeEnc) {
				smime.setType(certVaultEntrySmimeEnc.getName());
				smime.setSource(certVaultEntrySmimeEnc.getValue());
				smime.setOwner(certVaultEntrySmimeEnc.getLabel());
			}

			CertificateEntry certVaultEntrySmimeSign = vaultEntry
					.getCertificate(emailCfgInfo
							.smimeSignTemplateId);
			if (null != certVaultEntrySmimeSign) {
				smime.setTarget(certVaultEntrySmimeSign.getName());
				smime.setPath(certVaultEntrySmimeSign.getValue());
				smime.setKey(certVaultEntrySmimeSign.getLabel());
			}
		}
		return smime;
	}

	public void configureSmime(EmailConfigManager.EmailConfig emailCfg) {
		try {
			if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
				FileLogger.logInfoMessages(TAG,
						"ActiveSync: Cannot set Email User Configuration since selective wipe is enforced");
				return;
			}
			OemConfigHandler oemHandler = ControlApplication.getInstance()
					.getAccountManager().getEmailHandler();
			UserSettingsStore settingsStore = ControlApplication
					.getInstance().getSettingsManager()
					.getUserSettings();
			String csn = settingsStore.getValue("CSN");
			if (oemHandler == null) {
				return;
			}

			if (emailCfg != null) {

				// Only a SUCCESS status from getEmailConfigStatus(true) lets the S/MIME step go
				// on.
				if (ControlApplication.getInstance().getFeatureFlags().getEmailConfigStatus
						(true) != EmailConfigManager.AccessResult.SUCCESS) {
					// configure SMIME settings only if email is configured.
					FileLogger.logWarningMessages(TAG,
							"ActiveSync: Email not configured so not configuring SMIME");
					return;
				}

				if (StringHelper.isNullOrEmpty(emailCfg.emailAddress)) {
					FileLogger.logErrorMessages(TAG,
							"ActiveSync: Cannot set User Cert Configuration since email address is empty");
					return;
				}

				// With both template ids empty, the feature is turned off through setFeature with
				// false and null settings, rather than left as it was.
				if (StringHelper.isNullOrEmpty(emailCfg.smimeEncTemplateId) &&
						StringHelper.isNullOrEmpty(emailCfg.smimeSignTemplateId)) {
					FileLogger.logErrorMessages(
							TAG,
							"ActiveSync: Cannot set Smime Cert configuration since cert template Id is empty");
					oemHandler.setFeature(emailCfg, false, null);
					return;
				}

				CertificateVault vaultEntry = ControlApplication.getInstance()
						.getVaultHelper().getCertificateVault();
				CertificateEntry smimeEncEntry = vaultEntry.getCertificate(
						emailCfg.smimeEncTemplateId);
				CertificateEntry smimeSignEntry = vaultEntry.getCertificate(
						emailCfg.smimeSignTemplateId);

				CertificateSettings smimeSettings = new CertificateSettings();
				// An entry is used only when it is found and its label is non-empty; if neither
				// qualifies, setFeature still gets true with empty settings.
				if (null != smimeEncEntry && StringHelper.isNotEmpty(smimeEncEntry.getLabel())) {
					smimeSettings.setType(smimeEncEntry.getName());
					smimeSettings.setSource(smimeEncEntry.getValue());
					smimeSettings.setOwner(smimeEncEntry.getLabel());
					FileLogger.logInfoMessages(TAG,
							"ActiveSync: smimeEncCert found for smime configuration");
				}
				if (null != smimeSignEntry && StringHelper.isNotEmpty(smimeSignEntry.getLabel())) {
					smimeSettings.setTarget(smimeSignEntry.getName());
					smimeSettings.setPath(smimeSignEntry.getValue());
					smimeSettings.setKey(smimeSignEntry.getLabel());
					FileLogger.logInfoMessages(TAG,
							"ActiveSync: smimeSignCert found for smime configuration");
				}

				String username = settingsStore.getValue("email_username");
				emailCfg.username = username;
				String domainValue = settingsStore.getValue("email_domain");
				emailCfg.domain = domainValue;
				String pwd = settingsStore.getValue("email_password");
				emailCfg.password = pwd;
				emailCfg.csn = csn;
				oemHandler.setFeature(emailCfg, true, smimeSettings);
			} else {
				FileLogger.logErrorMessages(TAG,
						"ActiveSync: Email Config not available");
			}
		} catch (Exception e) {
			// Only the exception's message is logged here, while the other methods pass the
			// exception itself.
			FileLogger.logErrorMessages(TAG,
					"ActiveSync: Error while configuring Smime settings with exception: ", e.getMessage());
		}
	}

	/**
	 * Acts only on handlers whose isSamsung is true; a null config throws NullPointerException at
	 * the address check, which the catch logs.
	 */
	public void configureUserCert(EmailConfigManager.EmailConfig emailCfg) {
		try {
			if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
				FileLogger.logInfoMessages(TAG,
						"ActiveSync: Cannot set Email User Configuration since selective wipe is enforced");
				return;
			}
			OemConfigHandler oemHandler = ControlApplication.getInstance()
					.getAccountManager().getEmailHandler();
			UserSettingsStore settingsStore = ControlApplication
					.getInstance().getSettingsManager()
					.getUserSettings();
			String csn = settingsStore.getValue("CSN");
			if (oemHandler != null && oemHandler.isSamsung()) {

				if (StringHelper.isNullOrEmpty(emailCfg.emailAddress)) {
					FileLogger.logErrorMessages(TAG,
							"ActiveSync: Cannot set User Cert Configuration since email address is empty");
					return;
				}

				if (StringHelper.isNullOrEmpty(emailCfg.userCertTemplateId)) {
					FileLogger.logErrorMessages(TAG,
							"ActiveSync: Cannot set User Cert configuration since cert template Id is empty");
					return;
				}

				CertificateVault vaultEntry = ControlApplication
						.getInstance().getVaultHelper().getCertificateVault();
				CertificateEntry certEntry = vaultEntry
						.getCertificate(emailCfg.userCertTemplateId);

				// A template id with no vault entry stops the method before any handler call.
				if (null == certEntry) {
					FileLogger.logErrorMessages(TAG,
							"ActiveSync: Cannot set User Cert configuration since cert info with template Id "
									+ emailCfg.userCertTemplateId
									+ " is empty");
					return;
				}

				CertificateSettings userCertSettings = new CertificateSettings();
				userCertSettings.setName(certEntry.getName());
				userCertSettings.setLabel(certEntry.getLabel());
				userCertSettings.setValue(certEntry.getValue());

				String username = settingsStore.getValue("email_username");
				emailCfg.username = username;
				String domainValue = settingsStore.getValue("email_domain");
				emailCfg.domain = domainValue;
				String pwd = settingsStore.getValue("email_password");
				emailCfg.password = pwd;
				emailCfg.csn = csn;
				oemHandler.updateConfig(emailCfg, userCertSettings);

			} else {
				FileLogger.logInfoMessages(TAG,
						"ActiveSync: No supported email clients on the device for email set user configuration");
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
	}

	/**
	 * Fills the stored credentials into the config and passes it to deleteConfig; a null config
	 * throws NullPointerException, which the catch logs.
	 */
	public void configureEmailUser(EmailConfigManager.EmailConfig emailCfg) {

		try {
			if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
				FileLogger.logInfoMessages(TAG,
						"ActiveSync: Cannot set Email User Configuration since selective wipe is enforced");
				return;
			}
			OemConfigHandler oemHandler = ControlApplication.getInstance()
					.getAccountManager().getEmailHandler();
			UserSettingsStore settingsStore = ControlApplication
					.getInstance().getSettingsManager()
					.getUserSettings();
			String csn = settingsStore.getValue("CSN");
			if (oemHandler != null) {

				if (StringHelper.isNullOrEmpty(emailCfg.emailAddress)) {
					FileLogger.logErrorMessages(TAG,
							"ActiveSync: Cannot configure email since email address is empty");
					return;
				}

				String username = settingsStore.getValue("email_username");
				emailCfg.username = username;
				String domainValue = settingsStore.getValue("email_domain");
				emailCfg.domain = domainValue;
				String pwd = settingsStore.getValue("email_password");
				emailCfg.password = pwd;
				emailCfg.csn = csn;
				oemHandler.deleteConfig(emailCfg);
			} else {
				FileLogger.logInfoMessages(TAG,
						"ActiveSync: No supported email clients on the device for email set user configuration");
				return;
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
	}
}
