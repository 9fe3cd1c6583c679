/*
 * Turns a policy bundle into a settings object whose public fields hold flags, a nested secure
 * email profile and an optional passcode snapshot, with field initialisers as defaults for missing
 * entries. Static helpers fill empty email, user name and domain values from device settings and
 * substitute %...% placeholders from the settings store. Instance methods then use the parsed
 * profile against the application's account store and secure email handler: they push the profile,
 * delete the account, compare the previous and new policy configs, and report account status. Most
 * of these methods go through the ControlApplication singleton, so they need it initialised.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Each field keeps its initialiser value when parse finds no matching entry, so
 * restrictContactExport stays true while the other flags stay false.
 */
public class DlpPolicy {
	/**
	 * Tag passed to every FileLogger call in this class.
	 */
	private static final String logTag = "e81";

	public boolean enforcePassword = false;
	/**
	 * Also copied into the passcode snapshot, so a bundle value here changes both places.
	 */
	public int passcodeAllowIdleTime = 1;
	public boolean blockUseEnterprise = false;
	public boolean disableCopyPaste = false;
	public boolean disableScreenshots = false;
	public boolean configureSecureBrowser = false;
	/**
	 * Null unless parse saw a non-empty hostName entry; hasSecureEmailConfig and every delete or
	 * send path test this first.
	 */
	public SecureEmailConfig secureEmailConfig;
	public String policyName;
	public boolean secureViewer = false;
	public boolean restrictMailAttachmentSharing = false;
	public boolean restrictContactExport = true;
	/**
	 * Built only when enforcePassword is true, so it stays null for policies that do not enforce a
	 * password.
	 */
	public PolicySnapshot passcodePolicy;

	/**
	 * Cancels notifications 3 and 4 through the account store taken from the settings manager.
	 */
	public static void resetNotifications() {
		AccountManager2 accountManager = ControlApplication.getInstance()
				.getSettingsManager().getAccountStore();
		accountManager.cancelNotification(3);
		accountManager.cancelNotification(4);
	}

	/**
	 * With enrollment settings enabled, the feature flag alone decides. Otherwise the current
	 * policy config, its DLP policy, the feature flag and a secure email profile must all be
	 * present, and the first missing piece returns false.
	 */
	public static boolean isSecureEmailAvailable() {
		ControlApplication controlApplication = ControlApplication
				.getInstance();
		AccountConfig accountConfig = controlApplication.getSettings();
		if (accountConfig.getEnrollmentSettings().isEnabled()) {
			return accountConfig.getFeatureSettings().isSecureEmailEnabled();
		}

		PolicyConfig2 policyConfig = controlApplication.getFeatureFlags()
				.getCurrentPolicyConfig();
		if (policyConfig == null) {
			return false;
		} else {
			DlpPolicy dlpPolicy = policyConfig.getDlpPolicy();
			if (dlpPolicy == null) {
				return false;
			} else if (!accountConfig.getFeatureSettings().isSecureEmailEnabled()) {
				FileLogger.logDebugMessages(logTag,
						"Secure Email not enabled. Ignoring setting.");
				return false;
			} else if (!dlpPolicy.hasSecureEmailConfig()) {
				FileLogger.logDebugMessages(logTag,
						"Secure Email Profile not available. Ignoring settings");
				return false;
			} else {
				return true;
			}
		}

	}

	/**
	 * Every entry is optional and a null entry leaves the default. If any read throws, the error
	 * is logged and the partly filled policy is still returned: fields set before the failure keep
	 * their values and later ones keep their defaults. enforcePassword and passcodeAllowIdleTime
	 * are read before the passcode block because that block uses both.
	 */
	static DlpPolicy parse(PolicyContext policyContext) {
		DlpPolicy policy = new DlpPolicy();
		try {
			policy.policyName = policyContext.getPolicyName();

			PolicyBundle policyBundle = policyContext.getPolicyBundle();
			PolicyBundle.PolicyValue policyValue;

			policyValue = policyBundle.getEntry("hostName");
			// Secure Email Config is not set, if the Host is empty
			if(policyValue != null && DeviceUtils2.isNotEmpty(policyValue.value)) {
				// Used only to build the accountId from the stored CSN value.
				SettingsStore7 settingsStore = ControlApplication
						.getInstance().getSettingsManager().getSettingsStore();
				String hostName = policyValue.value;

				boolean useSsl = false;
				policyValue = policyBundle.getEntry("useSSL");
				if (policyValue != null) {
					useSsl = policyValue.getBoolean(false);
				}

				String emailAddress = "";
				policyValue = policyBundle.getEntry("emailAddress");
				if (policyValue != null) {
					// An empty or null entry falls back to the stored EmailAddress value; a
					// non-empty one has its placeholders replaced.
					emailAddress = resolveEmailAddress(policyValue.value);
				}

				String userName = "";
				// Held in its own variable rather than policyValue, which is reused, because
				// resolveDomain below needs the raw user name entry.
				PolicyBundle.PolicyValue userNameValue = policyBundle.getEntry("userName");
				if (userNameValue != null) {
					userName = resolveUserName(userNameValue.value);
				}

				String domainName = "";
				policyValue = policyBundle.getEntry("domainName");
				if (policyValue != null) {
					// Passes the unresolved user name, so an entry with a user name and an empty
					// domain produces an empty domain rather than the device domain.
					domainName = resolveDomain(policyValue.value,
							userNameValue == null ? null : userNameValue.value);
				}

				boolean acceptAllCerts = false;
				policyValue = policyBundle.getEntry("acceptAllCerts");
				if (policyValue != null) {
					acceptAllCerts = policyValue.getBoolean(false);
				}

				// Defaults to PROMPT. The integer entry is matched against the ACCEPT_ALL and
				// REJECT_ALL values, and any other number keeps PROMPT.
				PermissionPolicy certificatePolicy = PermissionPolicy.PROMPT;
				policyValue = policyBundle.getEntry("acceptAllCertificates");
				if (policyValue != null) {
					int value = policyValue.getInt();
					if (value == PermissionPolicy.ACCEPT_ALL.getValue()) {
						certificatePolicy = PermissionPolicy.ACCEPT_ALL;
					} else if (value == PermissionPolicy.REJECT_ALL.getValue()) {
						certificatePolicy = PermissionPolicy.REJECT_ALL;
					}
				}

				// SecureEmailConfig is an inner class, so it must be created through an enclosing
				// DlpPolicy instance.
				SecureEmailConfig secureEmailConfig = policy.new SecureEmailConfig();

				secureEmailConfig.hostName = hostName;
				secureEmailConfig.useSsl = useSsl;
				secureEmailConfig.userName = userName;
				secureEmailConfig.domain = domainName;
				secureEmailConfig.emailAddress = emailAddress;
				secureEmailConfig.acceptAllCerts = acceptAllCerts;
				// String concatenation, so a stored CSN of "A1" gives "mdmxxA1", and a null value
				// gives "mdmxxnull".
				secureEmailConfig.accountId = "mdmxx"
						+ settingsStore.getValue("CSN");
				secureEmailConfig.certificatePolicy = certificatePolicy;

				policy.secureEmailConfig = secureEmailConfig;
			}

			policyValue = policyBundle.getEntry("secureViewer");
			if (policyValue != null) {
				policy.secureViewer = policyValue.getBoolean(false);
			}

			policyValue = policyBundle.getEntry("restrictContactExport");
			if (policyValue != null) {
				// Here the fallback is true, which matches the field default.
				policy.restrictContactExport = policyValue.getBoolean(true);
			}

			policyValue = policyBundle.getEntry("restrictMailAttachmentSharing");
			if (policyValue != null) {
				policy.restrictMailAttachmentSharing = policyValue.getBoolean(false);
			}

			policyValue = policyBundle.getEntry("enforcePassword");
			if (policyValue != null) {
				policy.enforcePassword = policyValue.getBoolean(false);
			}

			policyValue = policyBundle.getEntry("passcodeAllowIdleTime");
			if (policyValue != null) {
				// Read before the enforcePassword block so the snapshot receives the bundle value
				// instead of the default 1.
				policy.passcodeAllowIdleTime = policyValue.getInt();
			}

			if (policy.enforcePassword) {
				policyValue = policyBundle.getEntry("maximumPasscodeAge");
				// Stays Integer.MIN_VALUE when the entry is absent or holds the unset marker.
				int maximumPasscodeAge = Integer.MIN_VALUE;
				if (policyValue != null) {
					int value = policyValue.getInt();
					// -1111111111 marks an unset value
					if (value != -1111111111) {
						maximumPasscodeAge = value;
					}
				}

				// Defaults to 4 when no entry exists.
				int minimumPasscodeLength = 4;
				policyValue = policyBundle.getEntry("minimumPasscodeLength");
				if (policyValue != null) {
					minimumPasscodeLength = policyValue.getInt();
				}

				// Defaults to 10 when no entry exists.
				int numberOfPasscodeFailedAttemptsBeforeErasingData = 10;
				policyValue = policyBundle.getEntry("numberOfPasscodeFailedAttemptsBeforeErasingData");
				if (policyValue != null) {
					numberOfPasscodeFailedAttemptsBeforeErasingData = policyValue.getInt();
				}

				int minComplexChars = 0;
				policyValue = policyBundle.getEntry("numberOfSpecialCharactersRequiredInPasscode");
				if (policyValue != null) {
					int value = policyValue.getInt();
					// The same unset marker as above, which here leaves the count at 0.
					if (value != -1111111111) {
						minComplexChars = value;
					}
				}

				boolean requireAlphanumeric = false;
				policyValue = policyBundle.getEntry("requireAlphaNumericPasscode");
				if (policyValue != null) {
					requireAlphanumeric = policyValue.getBoolean(false);
				}

				// Without a history entry this takes the minimum length; for example a
				// minimumPasscodeLength of 6 and no history entry gives a history count of 6.
				int historyCount = minimumPasscodeLength;
				policyValue = policyBundle.getEntry("history");
				if (policyValue != null) {
					historyCount = policyValue.getInt();
				}

				// Argument order is requireAlphanumeric, idle time, history, failed attempts,
				// complex characters, maximum age, followed by fixed constants that no bundle
				// entry can change.
				policy.passcodePolicy = new PolicySnapshot(
						requireAlphanumeric, policy.passcodeAllowIdleTime,
						historyCount, numberOfPasscodeFailedAttemptsBeforeErasingData,
						minComplexChars, maximumPasscodeAge, 1, true, 0, 0,
						false);
			}

			policyValue = policyBundle.getEntry("blockUseEnterprise");
			if (policyValue != null) {
				policy.blockUseEnterprise = policyValue.getBoolean(false);
			}

			policyValue = policyBundle.getEntry("disableCopyPaste");
			if (policyValue != null) {
				policy.disableCopyPaste = policyValue.getBoolean(false);
			}

			policyValue = policyBundle.getEntry("disableScreenshots");
			if (policyValue != null) {
				policy.disableScreenshots = policyValue.getBoolean(false);
			}

			policyValue = policyBundle.getEntry("configureSecureBrowser");
			if (policyValue != null) {
				policy.configureSecureBrowser = policyValue.getBoolean(false);
			}

		} catch (Exception e) {
			// The exception is logged and not rethrown, so callers always get a policy object
			// back.
			FileLogger.logError(logTag, e);
		}

		return policy;
	}

	/**
	 * Three cases: a non-empty user name with an empty domain returns ""; otherwise an empty
	 * domain falls back to the device user domain; any other domain has its placeholders replaced.
	 * For example, user "jdoe" with domain null returns "", and both null returns getUserDomain().
	 */
	public static String resolveDomain(String domain, String userName) {
		if (DeviceUtils2.isNotEmpty(userName) && DeviceUtils2.isNullOrEmpty(domain)) {
			return "";
		} else if (TextUtils.isEmpty(domain)) {
			return DeviceUtils2.getUserDomain();
		} else {
			domain = replacePlaceholders(domain);
			return domain;
		}
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so both fall back to the stored EmailAddress.
	 */
	public static String resolveEmailAddress(String emailAddress) {
		SettingsStore7 settingsStore = ControlApplication.getInstance()
				.getSettingsManager().getSettingsStore();
		if (TextUtils.isEmpty(emailAddress)) {
			return settingsStore.getValue("EmailAddress");
		} else {
			emailAddress = replacePlaceholders(emailAddress);
			return emailAddress;
		}
	}

	/**
	 * A null or empty name falls back to the device user name; anything else has its placeholders
	 * replaced.
	 */
	public static String resolveUserName(String userName) {
		if (DeviceUtils2.isNullOrEmpty(userName)) {
			return DeviceUtils2.getUsername();
		} else {
			userName = replacePlaceholders(userName);
			return userName;
		}
	}

	/**
	 * Each token is checked in a fixed order, and String.replace swaps every occurrence. A token
	 * is replaced only when its lookup is non-empty, so it stays literally in the text when its
	 * source is blank. For example, "%domain%\%user%" with domain "CORP" and user "jdoe" becomes
	 * "CORP\jdoe". Because the checks run in sequence, text inserted by an earlier token is
	 * scanned by the later checks.
	 */
	public static String replacePlaceholders(String value) {
		SettingsStore7 settingsStore = ControlApplication.getInstance()
				.getSettingsManager().getSettingsStore();
		String placeHolder = null;
		// Null or empty input is returned unchanged, which also keeps contains from being called
		// on null.
		if (TextUtils.isEmpty(value)) {
			FileLogger.logInfoMessages(logTag,
					"Skip replacing place holder, as value is empty");
			return value;
		}

		if (value.contains("%upn%")) {
			placeHolder = settingsStore
					.getValue("policy.email.upn");
			if (!TextUtils.isEmpty(placeHolder)) {
				value = value.replace("%upn%",
						placeHolder);
			}
		}

		if (value.contains("%username%")) {
			placeHolder = DeviceUtils2.getUsername();
			if (!TextUtils.isEmpty(placeHolder)) {
				value = value.replace("%username%",
						placeHolder);
			}
		}

		if (value.contains("%user%")) {
			placeHolder = DeviceUtils2.getUsername();
			if (!TextUtils.isEmpty(placeHolder)) {
				value = value.replace("%user%",
						placeHolder);
			}
		}

		if (value.contains("%domain%")) {
			placeHolder = DeviceUtils2.getUserDomain();
			if (!TextUtils.isEmpty(placeHolder)) {
				value = value.replace("%domain%",
						placeHolder);
			}
		}

		if (value.contains("%email%")) {
			placeHolder = settingsStore
					.getValue("EmailAddress");
			if (!TextUtils.isEmpty(placeHolder)) {
				value = value.replace("%email%",
						placeHolder);
			}
		}

		if (value.contains("%deviceid%")) {
			placeHolder = settingsStore.getValue("CSN");
			if (!TextUtils.isEmpty(placeHolder)) {
				value = value.replace("%deviceid%",
						placeHolder);
			}
		}

		return value;
	}

	/**
	 * Compares the profile in the previous config (getState) with the one in the new config
	 * (getStatus). The account is removed only when the profile changed, the device is in MDM
	 * mode, the email service is not active and the stored account status is 1 or 3.
	 */
	public void removeOutdatedSecureEmail() {
		ControlApplication controlApplication = ControlApplication
				.getInstance();

		PolicyConfig2 oldPolicyConfig = controlApplication.getFeatureFlags().getState();
		PolicyConfig2 newPolicyConfig = controlApplication.getFeatureFlags().getStatus();
		SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();
		// Identify the policy set that was last stored, so an unchanged set and version can skip
		// the comparison.
		String oldPolicySetName = settingsStore.getValue("PolicySetName");
		String oldPolicyVersion = settingsStore.getValue("PolicyVersion");

		// Both stored values must be non-empty and both must match the new config before this
		// early return applies.
		if (newPolicyConfig != null
				&& !TextUtils.isEmpty(oldPolicySetName)
				&& !TextUtils.isEmpty(oldPolicyVersion)
				&& oldPolicySetName.equals(newPolicyConfig.getPolicySetName())
				&& oldPolicyVersion.equals(newPolicyConfig.getPolicyVersion())) {
			return;
		}

		// Both configs are needed for the comparison; if either is missing, nothing is removed.
		if (oldPolicyConfig == null || newPolicyConfig == null) {
			return;
		}

		boolean updated = false;
		DlpPolicy oldDlpPolicy = oldPolicyConfig.getDlpPolicy();
		SecureEmailConfig oldEmailProfile = oldDlpPolicy == null ? null : oldDlpPolicy.secureEmailConfig;

		DlpPolicy newDlpPolicy = newPolicyConfig.getDlpPolicy();
		SecureEmailConfig newEmailProfile = newDlpPolicy == null ? null : newDlpPolicy.secureEmailConfig;

		// A profile that existed before and is gone now counts as changed.
		if (oldEmailProfile != null && newEmailProfile == null) {
			updated = true;
		}

		if (oldEmailProfile != null && newEmailProfile != null) {
			// The email address is compared with String.equals as well as through
			// SecureEmailConfig.equals; either difference marks the profile as changed.
			if(!oldEmailProfile.emailAddress.equals(newEmailProfile.emailAddress) ||
					!oldEmailProfile.equals(newEmailProfile)) {
				updated = true;
			}

			// A host change counts only when both host names are non-null.
			if(oldEmailProfile.hostName != null && newEmailProfile.hostName != null &&
					!oldEmailProfile.hostName.equals(newEmailProfile.hostName)) {
				updated = true;
			}
		}

		// All three conditions must hold; a changed profile with an active email service is left
		// in place.
		boolean removeEmail = updated && ControlUtils.isMdmMode()
				&& !AppComponent.getInstance().getServiceManager().getEmailState().isActive();
		if (removeEmail) {
			FileLogger.logInfoMessages(logTag,
					"Deleting old Secure Email Setting");
			controlApplication.getSettingsManager().getSettingsStore();
			SecureEmailConfigHandler secureEmailConfigHandler = controlApplication
					.getAccountManager().getSecureEmailConfigHandler();
			AccountManager2 accountManager = controlApplication
					.getSettingsManager().getAccountStore();
			int secureEmailAccountStatus = accountManager.getAccountStatus("Enterprise DLP policy",
					oldEmailProfile.emailAddress);
			// Only accounts stored with status 1 or 3 are deleted; other statuses leave the
			// account untouched.
			if (secureEmailAccountStatus == 1
					|| secureEmailAccountStatus == 3) {
				// Writes status 4 for the old address before deletion starts, so the account store
				// reflects it even when deletion is only scheduled.
				DlpPolicyStatus dlpPolicyStatus = new DlpPolicyStatus(
						"Enterprise DLP policy", oldEmailProfile.emailAddress,
						4);
				accountManager.updateAccountStatus(dlpPolicyStatus);
				// Deletes directly when a handler exists; otherwise it queues a
				// DELETE_SECURE_EMAIL command carrying the email id bundle.
				if (secureEmailConfigHandler != null) {
					secureEmailConfigHandler.deleteAccount(false);
				} else {
					Bundle bundle = SecureEmailBundles.buildEmailIdBundle();
					SecureEmailBundles.scheduleCommand(
							ConfigOperation.CommandName.DELETE_SECURE_EMAIL
									.toString(),
							bundle, true);
				}
			}
		}
	}

	/**
	 * Clears the account only when this policy has a profile and the stored configuration state is
	 * 1 or 3. In every other case it logs and calls logNoEmailConfigOnDelete.
	 */
	public void clearSecureEmail() {
		if (!hasSecureEmailConfig()) {
			FileLogger
					.logInfoMessages(
							logTag,
							"Cannot Clear Secure email since no config is available, but will try force wipe if pim is installed");
			SecureEmailBundles.logNoEmailConfigOnDelete();
			return;
		}


		SecureEmailConfigHandler secureEmailConfigHandler = ControlApplication
				.getInstance().getAccountManager().getSecureEmailConfigHandler();
		final int state = ControlApplication.getInstance().getSettings().getSecureEmailSettings()
				.getConfigurationState();
		if (state == 3 || state == 1) {
			FileLogger.logInfoMessages(logTag,
					"Deleting Secure Email Setting");
			// The account info on this profile is emptied before the status update and the
			// deletion.
			this.secureEmailConfig.accountInfo = "";
			DlpPolicyStatus dlpPolicyStatus = new DlpPolicyStatus(
					"Enterprise DLP policy",
					this.secureEmailConfig.emailAddress, 4);
			// Status 4 is recorded under the same "Enterprise DLP policy" key and email address
			// that removeOutdatedSecureEmail uses.
			ControlApplication.getInstance().getSettingsManager().getAccountStore()
					.updateAccountStatus(dlpPolicyStatus);

			if (secureEmailConfigHandler != null) {
				secureEmailConfigHandler.deleteAccount(false);
			} else {
				Bundle bundle = SecureEmailBundles.buildEmailIdBundle();
				SecureEmailBundles
						.scheduleCommand(
								ConfigOperation.CommandName.DELETE_SECURE_EMAIL
										.toString(), bundle, true);
			}
		} else {
			FileLogger
					.logDebugMessages(logTag,
							"Secure Email not yet configured. Skip clearing regular wipe, but will try force wipe if pim is installed");
			SecureEmailBundles.logNoEmailConfigOnDelete();
		}
	}

	/**
	 * Does nothing when there is no handler or no profile; otherwise it passes this policy's
	 * profile to the handler.
	 */
	public void sendSecureEmailConfig() {
		SecureEmailConfigHandler secureEmailConfigHandler = ControlApplication
				.getInstance().getAccountManager().getSecureEmailConfigHandler();
		if (secureEmailConfigHandler == null) {
			return;
		}

		if (hasSecureEmailConfig()) {
			secureEmailConfigHandler.applyConfig(this.secureEmailConfig);
		}
	}

	public PolicySnapshot getPasscodePolicy() {
		return passcodePolicy;
	}

	/**
	 * Returns -1 when the secure email feature is off. Otherwise it returns the account status
	 * stored for the address in the secure email settings, not the address in this policy's
	 * profile.
	 */
	public int getDlpState() {
		if (ControlApplication.getInstance().getSettings().getFeatureSettings().isSecureEmailEnabled()) {
			AccountManager2 accountManager = ControlApplication.getInstance()
					.getSettingsManager().getAccountStore();
			int secureEmailAccountStatus = accountManager.getAccountStatus("Enterprise DLP policy", 
					ControlApplication.getInstance().getSettings().getSecureEmailSettings().getEmailAddress());
			return secureEmailAccountStatus;
		} else {
			return -1;
		}
	}

	/**
	 * True only for account status 3.
	 */
	public boolean isDlpBlocked() {
		return getDlpState() == 3;
	}

	/**
	 * True only for account status 1.
	 */
	public boolean isDlpAllowed() {
		return getDlpState() == 1;
	}

	public boolean hasSecureEmailConfig() {
		return this.secureEmailConfig != null;
	}
	
	/**
	 * Does nothing when the feature is disabled or no handler exists. Otherwise it stores the text
	 * on this policy's profile and then asks the handler to update, so the handler runs after the
	 * new value is set.
	 */
	public void updateAccountInfo(String accountInfo) {
		AccountConfig config = ControlApplication.getInstance().getSettings();
		if(!config.getFeatureSettings().isSecureEmailEnabled()) {
			FileLogger.logInfoMessages(logTag,
					"Secure Email not enabled for device");			
			return;
		}
		SecureEmailConfigHandler seHandler = ControlApplication
				.getInstance().getAccountManager().getSecureEmailConfigHandler();
		if (seHandler != null) {
			FileLogger.logInfoMessages(logTag, "Updating Secure Email Account Info");
			this.secureEmailConfig.accountInfo = accountInfo;
			seHandler.updateAccountInfo();
		}
	}

	/**
	 * The nested profile and snapshot appear through their own toString, or as "null" when they
	 * are absent.
	 */
	@Override
	public String toString() {
		return "DLPPolicy [policyName=" + policyName + ", secureEmailConfig="
				+ secureEmailConfig + ", passcodePolicy=" + passcodePolicy
				+ ", enforcePassword=" + enforcePassword
				+ ", passcodeAllowIdleTime=" + passcodeAllowIdleTime
				+ ", blockUseEnterprise=" + blockUseEnterprise
				+ ", disableCopyPaste=" + disableCopyPaste
				+ ", disableScreenShots=" + disableScreenshots
				+ ", configureSecureBrowser=" + configureSecureBrowser
				+ ", secureViewer=" + secureViewer
				+ ", restrictMailAttachmentSharing="
				+ restrictMailAttachmentSharing + ", restrictContactExport="
				+ restrictContactExport + "]";
	}



	/**
	 * A non-static inner class, so each profile belongs to a DlpPolicy instance; in this class
	 * only parse creates one.
	 */
	public class SecureEmailConfig {

		public String hostName;
		public boolean useSsl;
		public String domain;
		public String userName;
		public String emailAddress;
		public String accountInfo;
		public String accountId;
		public boolean acceptAllCerts;
		public PermissionPolicy certificatePolicy;

		/**
		 * Compares host, SSL flag, user name, domain, email address and certificate policy. The
		 * string fields go through equalsIgnoreEmpty, and accountInfo, accountId and
		 * acceptAllCerts are not compared.
		 */
		@Override
		public boolean equals(Object other) {

			if (!(other instanceof SecureEmailConfig)) {
				return true;
			}
			boolean isEqual = true;
			SecureEmailConfig otherConfig = (SecureEmailConfig) other;
			isEqual = isEqual
					&& DeviceUtils2.equalsIgnoreEmpty(otherConfig.hostName, hostName);
			isEqual = isEqual && (otherConfig.useSsl == useSsl);
			isEqual = isEqual
					&& DeviceUtils2.equalsIgnoreEmpty(otherConfig.userName, userName);
			isEqual = isEqual
					&& DeviceUtils2.equalsIgnoreEmpty(otherConfig.domain, domain);
			isEqual = isEqual
					&& DeviceUtils2.equalsIgnoreEmpty(otherConfig.emailAddress, emailAddress);
			isEqual = isEqual
					&& (otherConfig.certificatePolicy == certificatePolicy);

			return isEqual;
		}

		/**
		 * Appends the same six fields that equals compares, in the same order, to a builder
		 * created with 17 and 31.
		 */
		@Override
		public int hashCode() {

			HashBuilder builder = new HashBuilder(17, 31);
			builder.append(hostName).append(useSsl).append(userName)
			.append(domain).append(emailAddress).append(certificatePolicy);
			return builder.toHashCode();

		}

	}
}
