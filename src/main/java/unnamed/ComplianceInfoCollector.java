/*
 * Builds a compliance report string by filling a ComplianceReport with device, policy, passcode
 * and antimalware fields and then calling build. A DeviceInfoSource, chosen once in the
 * constructor, supplies most values. A settings store supplies stored timestamps, and
 * ThreatRegistry supplies scan results when antimalware is enabled. buildReport adds the header
 * fields first, then a block of device fields for MDM-mode or managed-type devices, then
 * configuration lists and antimalware data, and finally the passcode block from fillDeviceStatus.
 * The provider is fixed at construction, so a change in lock or managed state takes effect only in
 * a new collector.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ComplianceInfoCollector {

	private static final String TAG = "e46";

	protected final ControlApplication controlApplication;
	/**
	 * Set by createProvider in the constructor and read by every report method. Nothing in this
	 * class replaces it afterwards.
	 */
	protected DeviceInfoSource complianceProvider;
	public static final String ENCODED_TEXT_1 = ObjectUtils2.fromCodePoints(new Integer[] { 89, 101, 115 });
	public static final String ENCODED_TEXT_2 = ObjectUtils2.fromCodePoints(new Integer[] { 78, 111 });

	public ComplianceInfoCollector(ControlApplication controlApplication) {
		this.controlApplication = controlApplication;
		// This calls the overridable createProvider during construction, so an override runs
		// before any subclass fields are initialised.
		complianceProvider = createProvider(controlApplication);
	}

	/**
	 * Managed-type devices get only MANAGED_DEVICE_TYPE "Yes". All other devices get "No", the
	 * expiry and unsupported status, and, in MDM mode, nine more passcode and lock fields.
	 */
	private void fillDeviceStatus(ComplianceReport complianceBuilder) {
		if (ControlUtils.hasManagedDeviceType()) {
			complianceBuilder.addField(ComplianceReport.MANAGED_DEVICE_TYPE, "Yes");
			return;
		}
		complianceBuilder.addField(ComplianceReport.MANAGED_DEVICE_TYPE, "No");
		complianceBuilder.addField(ComplianceReport.PASSCODE_EXPIRY_STATUS, complianceProvider.getPasscodeExpiryStatus());
		complianceBuilder.addField(ComplianceReport.UNSUPPORTED_STATUS, complianceProvider.getUnsupportedStatus());

		if (ControlUtils.isMdmMode()) {
			complianceBuilder.addField(ComplianceReport.MIN_PASSWORD_LENGTH, complianceProvider.getMinPasswordLength());
			complianceBuilder.addField(ComplianceReport.PASSWORD_QUALITY, complianceProvider.getPasswordQuality());
			complianceBuilder.addField(ComplianceReport.SUPPORT_STATUS, complianceProvider.getSupportStatus());
			complianceBuilder.addField(ComplianceReport.PASSCODE_COMPLIANCE_STATUS, complianceProvider.getComplianceStatus());
			// Appending "" turns these two values into strings for addField.
			complianceBuilder.addField(ComplianceReport.MAX_LOCK_TIME_MINUTES, complianceProvider.getMaxLockTimeMinutes() + "");
			complianceBuilder.addField(ComplianceReport.PASSCODE_CHANGED_TIME, complianceProvider.getPasscodeChangedTime() + "");
			complianceBuilder.addField(ComplianceReport.PASSCODE_AGE_DAYS, complianceProvider.getPasscodeAgeDays());
			complianceBuilder.addField(ComplianceReport.FAILED_ATTEMPT_COUNT, complianceProvider.getFailedAttemptCount());
			complianceBuilder.addField(ComplianceReport.FAILED_PASSWORD_ATTEMPTS, complianceProvider.getFailedPasswordAttempts());
		}
	}

	/**
	 * Returns "No" for an empty map. Otherwise it returns "Yes - " followed by each value's first
	 * element and a semicolon, in the map's iteration order. For two values whose first elements
	 * are A and B, the result is "Yes - A;B;". The map keys are not used.
	 */
	private String summarizeCertificates(final Map<String, StringPair> iterable) {
		if (iterable.isEmpty()) {
			return "No";
		}
		final StringBuilder builder = new StringBuilder();
		final Collection<StringPair> iterable2 = iterable.values();
		for (final StringPair item : iterable2) {
			builder.append(item.getFirst()).append(";");
		}
		return "Yes - " + builder;
	}

	/**
	 * Adds all scalar antimalware fields in one call to addAntimalwareFields. When the feature is
	 * off, ten keys get empty strings and the method returns at once. When it is on, most keys are
	 * set only if their value is non-empty, so those keys can be missing from the map.
	 */
	private void fillAntimalwareData(final ComplianceReport complianceBuilder) {
		final Map<String, String> map = new HashMap<String, String>();
		final ControlFeatureControl featureControl = AppComponent.getInstance().getFeatureControl();
		if (!featureControl.getTalratiaSettings().isTalratiaEnabled()) {
			map.put(ComplianceReport.TALRATIA_REPORT_TIME, "");
			map.put(ComplianceReport.ADDED_CERTIFICATE_STATUS, "");
			map.put(ComplianceReport.THREAT_NAME, "");
			map.put(ComplianceReport.TALRATIA_TRIAL_STATUS, "");
			map.put(ComplianceReport.TALRATIA_SW_VERSION, "");
			map.put(ComplianceReport.TALRATIA_DATABASE_VERSION, "");
			map.put(ComplianceReport.TALRATIA_REPORT_STATUS, "");
			map.put(ComplianceReport.CERT_STATUS, "");
			map.put(ComplianceReport.DELETED_ITEMS_STATUS, "");
			map.put(ComplianceReport.THREAT_TAG, "");
			FileLogger.logInfoMessages(TAG, "Talratia antimalware not enabled, so using default values");
			complianceBuilder.addAntimalwareFields(map);
			return;
		}
		// All registry values are read up front. The scan status maps are used both for the
		// certificate summary and for the item lists at the end.
		final ContainerItemState scanStatus = ThreatRegistry.getScanStatus();
		final StringTriple softwareVersions = ThreatRegistry.getSoftwareVersions();
		final NamePair threatInfo = ThreatRegistry.getThreatInfo();
		final CountedLabel certStatus = ThreatRegistry.getCertStatus();
		final String talratiaReportStatus = ThreatRegistry.getReportStatus();
		final long talratiaReportTime = ThreatRegistry.getReportTime();
		// A time of zero or less is reported as an empty string. If formatting throws
		// NumberFormatException, the error is logged and the key is left out.
		if (talratiaReportTime <= 0L) {
			map.put(ComplianceReport.TALRATIA_REPORT_TIME, "");
		}
		else {
			try {
				map.put(ComplianceReport.TALRATIA_REPORT_TIME, complianceProvider.formatTimestamp(talratiaReportTime));
			}
			catch (NumberFormatException ex) {
				FileLogger.logError(TAG, ex);
			}
		}
		final String addedCertificateStatus = summarizeCertificates(scanStatus.getAdded());
		if (!TextUtils.isEmpty(addedCertificateStatus)) {
			map.put(ComplianceReport.ADDED_CERTIFICATE_STATUS, addedCertificateStatus);
		}
		if (!TextUtils.isEmpty(threatInfo.getFirstName())) {
			map.put(ComplianceReport.THREAT_NAME, threatInfo.getFirstName());
		}
		// The threat tag is sanitised first, and it is left out while tamper detection is set,
		// even when it is non-empty.
		final boolean isAntiMalwareTamper = ControlApplication.getInstance().getFeatureFlags().getAntiMalwareConfig().isTamperDetected();
		final String tag = PayloadUtils.sanitize(threatInfo.getSecondName());
		if (!TextUtils.isEmpty(tag) && !isAntiMalwareTamper) {
			map.put(ComplianceReport.THREAT_TAG, tag);
		}

		final String talratiaTrialStatus = softwareVersions.getFirst();
		if (!TextUtils.isEmpty(talratiaTrialStatus)) {
			map.put(ComplianceReport.TALRATIA_TRIAL_STATUS, talratiaTrialStatus);
		}

		final String talratiaSwVersion = softwareVersions.getSecond();
		if (!TextUtils.isEmpty(talratiaSwVersion)) {
			map.put(ComplianceReport.TALRATIA_SW_VERSION, talratiaSwVersion);
		}

		final String talratiaDatabaseVersion = softwareVersions.getThird();
		if (!TextUtils.isEmpty(talratiaDatabaseVersion)) {
			map.put(ComplianceReport.TALRATIA_DATABASE_VERSION, talratiaDatabaseVersion);
		}
		// The report status is added as it is, without the sanitising applied to the threat tag.
		final String talratiaReportStatusSanitized = talratiaReportStatus;
		if (!TextUtils.isEmpty(talratiaReportStatusSanitized)) {
			map.put(ComplianceReport.TALRATIA_REPORT_STATUS, talratiaReportStatusSanitized);
		}
		// CERT_STATUS and DELETED_ITEMS_STATUS are always written as Yes or No. CERT_LABEL is
		// written only together with Yes, and it is not among the defaults used when the feature
		// is off.
		if (certStatus.hasItems()) {
			map.put(ComplianceReport.CERT_STATUS, "Yes");
			final String certLabel = certStatus.getLabel();
			if (!TextUtils.isEmpty(certLabel)) {
				map.put(ComplianceReport.CERT_LABEL, certLabel);
			}
		}
		else {
			map.put(ComplianceReport.CERT_STATUS, "No");
		}
		if (scanStatus.hasDeleted()) {
			map.put(ComplianceReport.DELETED_ITEMS_STATUS, "Yes");
		}
		else {
			map.put(ComplianceReport.DELETED_ITEMS_STATUS, "No");
		}
		// The scalar map is added before the four item maps. Each item map is passed on only when
		// it has entries.
		complianceBuilder.addAntimalwareFields(map);
		final Map<String, StringPair> items = scanStatus.getAdded();
		if (!items.isEmpty()) {
			complianceBuilder.addAddedItems(items);
		}
		final Map<String, StringPair> items2 = scanStatus.getUpdated();
		if (!items2.isEmpty()) {
			complianceBuilder.addUpdatedItems(items2);
		}
		final Map<String, StringPair> items3 = scanStatus.getDeleted();
		if (!items3.isEmpty()) {
			complianceBuilder.addDeletedItems(items3);
		}
		final Map<String, StringPair> items4 = scanStatus.getUnchanged();
		if (!items4.isEmpty()) {
			complianceBuilder.addUnchangedItems(items4);
		}
	}

	/**
	 * Field order follows the calls below, and fillDeviceStatus adds its block last.
	 */
	public String buildReport() {
		final SettingsStore7 config = this.controlApplication.getSettingsManager().getSettingsStore();
		final ComplianceEvaluator.ComplianceResult complianceState = this.complianceProvider.getComplianceState();
		final ComplianceReport compliance = new ComplianceReport();
		compliance.addField(ComplianceReport.DEVICE_LOCK_STATUS, this.complianceProvider.getDeviceLockStatus());
		compliance.addField(ComplianceReport.SYNC_POLICY_STATUS, this.complianceProvider.syncPolicyStatus());
		// Both -1111111111 and 0 mean there is no sync time and give an empty field. Any other
		// value is formatted by the provider.
		long lastPersonaPolicySyncTime = config.getLong("compliance.Persona.time");
		if (lastPersonaPolicySyncTime == -1111111111L || lastPersonaPolicySyncTime == 0L) {
			compliance.addField(ComplianceReport.PERSONA_POLICY_SYNC_TIME, "");
		}
		else {
			compliance.addField(ComplianceReport.PERSONA_POLICY_SYNC_TIME, this.complianceProvider.formatTimestamp(lastPersonaPolicySyncTime));
		}
		compliance.addField(ComplianceReport.PAYLOAD_FOOTER, PayloadUtils.ENCODED_FOOTER);
		compliance.addField(ComplianceReport.PAYLOAD_HEADER, PayloadUtils.ENCODED_HEADER);
		compliance.addField(ComplianceReport.REPORTED_FEATURES, controlApplication.getFeatureFlags().getReportedFeatures());
		// The first string resource is a format string, and its placeholder is filled with the
		// second resource.
		compliance.addField(ComplianceReport.APP_NAME, String.format(ControlApplication.getInstance().getString(R2.string.appnameforupload), ControlApplication.getInstance().getString(R2.string.appname_label_for_upload)));
		boolean isContainerAppRequiredForAppInstall = false;
		if (DownloadConfig.getInstance().isContainerAppRequired()) {
			isContainerAppRequiredForAppInstall = true;
		}
		// Written as "1" or "0", not as Yes or No.
		String containerAppRequiredForAppInstall = isContainerAppRequiredForAppInstall ? "1" : "0";
		compliance.addField(ComplianceReport.CONTAINER_APP_REQUIRED, containerAppRequiredForAppInstall);
		boolean isPersonaResidentDevice = ControlUtils.hasManagedDeviceType();
		// This block runs in MDM mode or when the device has a managed type. Otherwise none of
		// these fields are written.
		if (ControlUtils.isMdmMode() || isPersonaResidentDevice) {
			compliance.addField(ComplianceReport.BACKGROUND_DATA_STATUS, this.complianceProvider.getBackgroundDataStatus());
			compliance.addField(ComplianceReport.AUTO_SYNC_STATUS, complianceProvider.getAutoSyncStatus());
			compliance.addField(ComplianceReport.DEVICE_MANAGED, "Yes");
			compliance.addField(ComplianceReport.UNKNOWN_SOURCES_STATUS, complianceProvider.getUnknownSourcesStatus());
			compliance.addField(ComplianceReport.ENCRYPTION_STATUS, complianceProvider.getEncryptionStatus());
			compliance.addField(ComplianceReport.BACKUP_STATUS, complianceProvider.getBackupStatus());
			compliance.addField(ComplianceReport.AUTO_RESTORE_STATUS, complianceProvider.getAutoRestoreStatus());
			compliance.addField(ComplianceReport.GPS_STATUS, complianceProvider.isGpsEnabled());
			compliance.addField(ComplianceReport.LAST_POLICY_UPDATE_TIME, complianceProvider.getLastPolicyUpdateTime());
			compliance.addField(ComplianceReport.BLANK_POLICY_INFO, "");
			// Only devices without a managed type report compliance status and apps, and they take
			// the device name from the provider. Managed-type devices take the name from
			// MdmDetector.
			if (!isPersonaResidentDevice) {
				compliance.addField(ComplianceReport.COMPLIANCE_STATUS, complianceState.getComplianceStatus());
				compliance.addApps(complianceState.getApps());
				compliance.addField(ComplianceReport.DEVICE_NAME, complianceProvider.getDeviceName());
			}
			else {
				compliance.addField(ComplianceReport.DEVICE_NAME, MdmDetector.getDeviceName());
			}
			compliance.addField(ComplianceReport.POLICY_VERSION, complianceProvider.getPolicyVersion());
			compliance.addField(ComplianceReport.POLICY_NAME, complianceProvider.getPolicyName());
			compliance.addField(ComplianceReport.BLANK_POLICY_DETAILS, "");
			compliance.addField(ComplianceReport.DELETE_STATUS, complianceState.getDeleteStatus());
			compliance.addField(ComplianceReport.INSTALL_STATUS, complianceState.getInstallStatus());
			compliance.addDeviceAdminApps(complianceProvider.getDeviceAdminApps());
			compliance.addField(ComplianceReport.BLUETOOTH_STATUS, complianceProvider.getBluetoothStatus());
			compliance.addField(ComplianceReport.DISABLED_FEATURE_STATUS, "No");
			compliance.addField(ComplianceReport.DISABLED_SETTING_STATUS, "No");
			compliance.addField(ComplianceReport.PASSWORD_VISIBILITY, this.complianceProvider.getPasswordVisibility());
			compliance.addField(ComplianceReport.ADB_STATUS, this.complianceProvider.getAdbStatus());
			compliance.addField(ComplianceReport.STAY_AWAKE_STATUS, this.complianceProvider.getStayAwakeWhilePluggedIn());
			compliance.addField(ComplianceReport.ENABLED_SETTING_STATUS, "Yes");
			compliance.addField(ComplianceReport.ROOT_STATUS, this.complianceProvider.getRootStatus());
			compliance.addField(ComplianceReport.MASTER_KEY_VULNERABILITY, this.complianceProvider.getAndroidMasterKeyVulnerability());
			// USER_ID is left out when the id is null or empty, but the blank field after it is
			// always written.
			final String userId = this.controlApplication.getMdmUserId();
			if (!TextUtils.isEmpty(userId)) {
				compliance.addField(ComplianceReport.USER_ID, userId);
			}
			compliance.addField(ComplianceReport.BLANK_USER_INFO, "");

			// Device properties are skipped when the provider returns null or an empty map.
			final Map<String, String> deviceProperties = complianceProvider.getDeviceProperties();
			if (deviceProperties != null && !deviceProperties.isEmpty()) {
				compliance.addDeviceProperties(deviceProperties);
			}
		}
		compliance.addField(ComplianceReport.BLANK_DEVICE_INFO, "");
		compliance.addField(ComplianceReport.BLANK_DEVICE_DETAILS, "");
		compliance.addFailedConfigurations(complianceProvider.getFailedConfigurations());
		compliance.addSuccessfulConfigurations(complianceProvider.getSuccessfulConfigurations());
		
		compliance.addField(ComplianceReport.BLANK_ANTIMALWARE_INFO, "");
		
		// The antimalware fields are placed between the two blank antimalware fields added around
		// this call.
		fillAntimalwareData(compliance);
		
		compliance.addField(ComplianceReport.BLANK_ANTIMALWARE_DETAILS, "");
		compliance.addField(ComplianceReport.DISABLED_STATUS, complianceProvider.getDisabledStatus());

		// pinning certificate download time
		long lastPinningCertDownloadTime = config.getLong("MAAS_PINNING_CERT_DOWNLOAD_TIME");
		// Only -1111111111 gives an empty field here. 0 and every other value are written as the
		// raw number, so 0 becomes "0" and is not formatted as a time.
		String lastPinningCertDownloadTimeString = (lastPinningCertDownloadTime == -1111111111L) ? "" : String.valueOf(lastPinningCertDownloadTime);
		compliance.addField(ComplianceReport.PINNING_CERT_DOWNLOAD_TIME, lastPinningCertDownloadTimeString);
		
		// Called last, so the managed flag and passcode fields come after everything else.
		fillDeviceStatus(compliance);
		return compliance.build();
	}

	/**
	 * Chooses the provider in order of precedence. A locked device gets LockedDeviceInfoSource
	 * even if it also has a managed type. Otherwise a managed type gets ManagedDeviceInfoSource,
	 * and every other device gets StandardDeviceInfoSource.
	 */
	public DeviceInfoSource createProvider(ControlApplication controlApplication) {
		if (ControlUtils.isDeviceLocked()) {
			return new LockedDeviceInfoSource(controlApplication);
		}
		if (ControlUtils.hasManagedDeviceType()) {
			return new ManagedDeviceInfoSource(controlApplication);
		}
		return new StandardDeviceInfoSource(controlApplication);
	}
}
