package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The account's configuration as the management policy sets it, seen through one view per policy
 * area. The settings object that ControlApplication applies implements it by handing each view to
 * the feature that reads that part of the policy.
 */
public interface AccountConfig {

    /**
     * Releases what the configuration registered.
     */
    void shutdown();

    StatusFlags getStatusFlags();

    PersonaPolicy2 getPersonaPolicy();

    PersonaSettings2 getPersonaSettings();

    /** The id of the persona policy in force, when persona is enabled. */
    String getPersonaPolicyId();

    /**
     * The passcode policy of the container.
     */
    PolicyConfig getPolicy();

    GatewaySettings getGatewaySettings();

    String getPolicyId();

    int getPolicyVersion();

    Account getAccount();

    EmailPolicy getEmailPolicy();

    SecureEmailSettings getSecureEmailSettings();

    SecureEmailConfig getSecureEmailConfig();

    SyncState getAccountSyncState();

    BrowserSettings getBrowserSettings();

    /**
     * The settings of the browser the managed apps open links in.
     */
    BrowserSettings getAppBrowserSettings();

    ProxySettings getProxySettings();

    CertPinningSettings getCertPinningSettings();

    PerAppVpnSettings getPerAppVpnSettings();

    DataProtectionSettings getDataProtectionSettings();

    WorkplaceSettings getWorkplaceSettings();

    WorkplaceAccountSettings getWorkplaceAccountSettings();

    UsagePolicySettings getUsagePolicySettings();

    /**
     * How the agent signs in to secure email and which credentials it uses.
     */
    enum CredentialType {
        PASSWORD,
        CERTIFICATE,
        PASSWORD_AND_CERTIFICATE;

        /**
         * The type named by the policy text, ignoring case and separators; PASSWORD when the text
         * names none.
         */
        public static CredentialType fromString(String text) {
            if (text != null) {
                String key = text.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.US);
                for (CredentialType type : values()) {
                    if (type.name().replace("_", "").equals(key)) {
                        return type;
                    }
                }
            }
            return PASSWORD;
        }
    }

    /**
     * How a mail account authenticates.
     */
    enum AuthenticationType {
        PASSWORD,
        CERTIFICATE,
        PASSWORD_AND_CERTIFICATE
    }

    /**
     * A policy switch that may also be left unset.
     */
    enum Tristate {
        YES,
        NO,
        NOT_SET;

        /**
         * YES or NO as the policy text says (also "true"/"false", "1"/"0"); NOT_SET otherwise.
         */
        public static Tristate fromString(String text) {
            if (text != null) {
                String value = text.trim();
                if (value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true") || value.equals("1")) {
                    return YES;
                }
                if (value.equalsIgnoreCase("no") || value.equalsIgnoreCase("false") || value.equals("0")) {
                    return NO;
                }
            }
            return NOT_SET;
        }
    }

    /**
     * A yes or no answer of the policy.
     */
    enum Choice {
        YES,
        NO
    }

    /**
     * Where certificates come from.
     */
    enum CertSource {
        MAAS360,
        CLOUD_EXTENDER
    }

    /**
     * The kind of mail server the secure email app talks to.
     */
    enum ServerType {
        EXCHANGE,
        CLOUD_EXTENDER
    }

    /**
     * Where the S/MIME certificates come from.
     */
    enum SmimeCertificateSource {
        MAAS360,
        CLOUD_EXTENDER;

        /**
         * The source named by the policy text, ignoring case; MAAS360 otherwise.
         */
        public static SmimeCertificateSource fromString(String text) {
            if (text != null) {
                String key = text.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.US);
                for (SmimeCertificateSource source : values()) {
                    if (source.name().replace("_", "").equals(key)) {
                        return source;
                    }
                }
            }
            return MAAS360;
        }
    }

    /**
     * How many days of mail the device keeps, as the policy's number of days.
     */
    final class SyncDays {

        private final String value;

        private SyncDays(String value) {
            this.value = value;
        }

        /**
         * The days given, or defaultValue when the text is not a whole number above zero.
         */
        public static SyncDays fromString(String text, SyncDays defaultValue) {
            try {
                if (text != null && Integer.parseInt(text.trim()) > 0) {
                    return new SyncDays(text.trim());
                }
            } catch (NumberFormatException e) {
                FileLogger.logWarningMessages("AccountConfig", "Invalid sync days: " + text);
            }
            return defaultValue;
        }

        public String getValue() {
            return value;
        }

        public String getValueOrDefault(String fallback) {
            return value != null ? value : fallback;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * How many days of calendar the device keeps, as the policy's number of days.
     */
    final class CalendarSyncDays {

        private final String value;

        private CalendarSyncDays(String value) {
            this.value = value;
        }

        public static CalendarSyncDays fromString(String text) {
            return new CalendarSyncDays(text);
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * How often mail is synchronised: pushed, or the policy's interval.
     */
    final class SyncFrequency {

        public static final SyncFrequency PUSH = new SyncFrequency("PUSH");

        private final String value;

        private SyncFrequency(String value) {
            this.value = value;
        }

        /**
         * The policy's interval text; PUSH for an empty one.
         */
        public static SyncFrequency translate(String text) {
            if (text == null || text.trim().isEmpty() || PUSH.value.equalsIgnoreCase(text.trim())) {
                return PUSH;
            }
            return new SyncFrequency(text.trim());
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * The secure email policy.
     */
    interface PolicySettings {

        SyncDays DEFAULT_MAIL_SYNC_DAYS = SyncDays.fromString("7", null);

        SyncDays DEFAULT_SYNC_DAYS = DEFAULT_MAIL_SYNC_DAYS;

        String EMAIL_LOOK_BACK_FALLBACK = DEFAULT_MAIL_SYNC_DAYS.getValue();

        String DEFAULT_EMAIL_LOOK_BACK_FALLBACK = DEFAULT_SYNC_DAYS.getValue();

        CalendarSyncDays DEFAULT_CAL_SYNC_DAYS = CalendarSyncDays.fromString("14");

        CredentialType DEFAULT_AUTH_TYPE = CredentialType.PASSWORD;

        SmimeCertificateSource DEFAULT_SMIME_CERTIFICATE_SOURCE = SmimeCertificateSource.MAAS360;

        boolean applyPolicyData(Context context, BaseTextValue topValue);

        void initialize();

        boolean getUseSso();

        String getClientId();

        String getResourceEndpoint();

        boolean getLogonHoursEnabled();

        int getLogonHoursSettingType();

        List<TripleString> getEmailPinnedCertificates();

        boolean getValidateEmailServerCertificate();

        boolean getAllowSmimeControlsCustomization();

        boolean getApplyTripleWrapping();

        String getDisallowedDomainsForUnencryptedMessage();

        boolean getAlwaysSignOutgoingMails();

        List<TripleString> getSmimeTrustedCertificates();

        SmimeCertificateSource getSmimeCertificateSource();

        String getSmimeSigningCert();

        String getSmimeEncCertId();

        boolean getEnableSmime();

        boolean getSsoEnabledWithWorkplaceAccount();

        String getTrustedUrlSettings();

        boolean getAllowWidgets();

        boolean getAllowContactsCopy();

        boolean getPersonalContact();

        String getIdCertMail();

        CredentialType getAuthType();

        String getDefaultSignature();

        PermissionPolicy getCertificateAcceptPolicy();

        boolean getManualSyncOnRoaming();

        String getOtherAllowedDomainsForAttachments();

        String getOtherAllowedDomains();

        Tristate getConfigureAutoApprove();

        String getWhitelistOfAllowedDocTypes();

        boolean getRestrictEmailToExternalDomains();

        SyncDays getMailSyncDays();

        SyncDays getDefaultMailSyncDays();

        CalendarSyncDays getCalSyncDays();

        boolean getRestrictContactExport();

        boolean getRestrictAttachmentForwarding();

        boolean getAllowOwnDomain();

        SyncFrequency getSyncFrequency();

        String getHost();

        String getEmailAddress();

        boolean getSsl();

        String getUsername();

        String getDomain();

        JSONObject getHeaderPolicy();

        default boolean isAzureSsoEnabled() {
            return getUseSso();
        }

        default String getAzureClientId() {
            return getClientId();
        }

        default String getAzureResourceEndpoint() {
            return getResourceEndpoint();
        }

        default CredentialType getCredentialType() {
            return getAuthType();
        }

        default CredentialType getEmailAuthType() {
            return getAuthType();
        }

        default String getCertificateAlias() {
            return getIdCertMail();
        }

        default String getCertificateId() {
            return getIdCertMail();
        }

        default boolean isSmimeEnabled() {
            return getEnableSmime();
        }

        default String getServer() {
            return getHost();
        }

        default String getHostName() {
            return getHost();
        }

        default String getEmailHost() {
            return getHost();
        }

        default boolean isSslEnabled() {
            return getSsl();
        }

        default JSONObject getConfiguredHttpHeaders() {
            return getHeaderPolicy();
        }

        default Tristate getMessagingAllowed() {
            return getConfigureAutoApprove();
        }

        default SyncDays getEmailLookBack() {
            return getMailSyncDays();
        }

        default SyncDays getDefaultEmailLookBack() {
            return getDefaultMailSyncDays();
        }

        default CalendarSyncDays getCalendarLookBack() {
            return getCalSyncDays();
        }

        default SyncFrequency getSyncInterval() {
            return getSyncFrequency();
        }

        default boolean isManualSyncOnRoaming() {
            return getManualSyncOnRoaming();
        }

        default boolean isRestrictExternalDomains() {
            return getRestrictEmailToExternalDomains();
        }

        default String getWhitelistDocTypes() {
            return getWhitelistOfAllowedDocTypes();
        }

        default boolean isRestrictAttachmentForwarding() {
            return getRestrictAttachmentForwarding();
        }

        default String getEmailOtherAllowedDomains() {
            return getOtherAllowedDomains();
        }

        default String getAttachmentOtherAllowedDomains() {
            return getOtherAllowedDomainsForAttachments();
        }

        default boolean isAllowOwnDomain() {
            return getAllowOwnDomain();
        }

        default boolean isRestrictContactExport() {
            return getRestrictContactExport();
        }

        default String getEmailSignature() {
            return getDefaultSignature();
        }

        default boolean isRestrictNativeContactsLookUp() {
            return !getPersonalContact();
        }

        default boolean isExportContactsToGoogle() {
            return getAllowContactsCopy();
        }

        default boolean isAllowWidgets() {
            return getAllowWidgets();
        }

        default boolean isAlwaysSignOutgoingMails() {
            return getAlwaysSignOutgoingMails();
        }

        default boolean isApplyTripleWrapping() {
            return getApplyTripleWrapping();
        }

        default boolean isAllowSmimeControlsCustomization() {
            return getAllowSmimeControlsCustomization();
        }

        default String getSmimeSigningCertId() {
            return getSmimeSigningCert();
        }

        default String getSmimeEncryptionCertId() {
            return getSmimeEncCertId();
        }
    }

    /**
     * The secure email account's settings.
     */
    interface EmailSettings {

        boolean isSecureEmailEnabled();

        String getUsername();

        String getEmailAddress();

        String getServerAddress();

        CredentialType getCredentialType();

        boolean isCertBased();

        String getCertTemplateId();

        String getSsoCertTemplateId();

        boolean isSmimeEnabled();

        String getSmimeCertTemplateId();

        PermissionPolicy getCertPolicy();

        PermissionPolicy getPermissionPolicy();

        boolean hasPinnedCerts();

        List<TripleString> getPinnedCertFileIds();

        boolean isContactsExportDisabled();

        boolean isGoogleExportAllowed();
    }

    /**
     * The configured secure email account as the setup screens show it.
     */
    interface Account {

        String getEmail();

        String getUsername();

        String getHost();

        PermissionPolicy getCertPolicy();

        boolean isAdvancedHidden();

        boolean isGoogleExportAllowed();
    }

    /**
     * The secure email account's sign-in values, as sent to the email app.
     */
    interface EmailAccountSettings {

        EmailPolicy getEmailPolicy();

        String getUsername();

        String getEmailAddress();

        String getDomain();

        String getServer();

        String getDeviceId();

        boolean isSslEnabled();

        /**
         * The password to use: the stored one in place of a placeholder.
         */
        String resolvePassword(String password);

        boolean isAzureSsoEnabled();

        String getAzureClientId();

        String getAzureResourceEndpoint();
    }

    /**
     * Whether the secure email account is set up as the policy asks.
     */
    interface EmailPolicy {

        String getUsername();

        String getEmailAddress();

        String getConfiguredEmailAddress();

        boolean isSecureEmailConfigured();

        boolean isCertificateDownloadRequired();
    }

    /**
     * The mail account a service entitlement checks.
     */
    interface MailConfig {

        String getEmailAddress();

        AuthenticationType getAuthenticationType();

        String getCertificateAlias();
    }

    /**
     * The secure email app's state: configuration status and its S/MIME certificates.
     */
    interface SecureEmailSettings {

        /**
         * The configuration status of the email app (for example 1 or 3).
         */
        int getEmailStatus();

        String getEmailAddress();

        boolean isConfigDownloadRequired();

        boolean isSmimeEnabled();

        ServerType getServerType();

        String getSigningCertAlias();

        String getEncryptionCertAlias();
    }

    /**
     * The secure email account's stored configuration.
     */
    interface SecureEmailConfig {

        /**
         * The key of the mail look-back in the sync policy.
         */
        String SYNC_LOOKBACK = "syncLookback";

        String getUsername();

        boolean isLogonHoursEnabled();

        int getLogonHoursMode();
    }

    /**
     * Whether the account's mail is synchronised.
     */
    interface SyncState {

        boolean isSyncEnabled();
    }

    /**
     * The persona policy's S/MIME certificate settings.
     */
    interface PersonaPolicy {

        boolean isSmimeEnabled();

        CertSource getCertSource();
    }

    /**
     * The secure browser's settings.
     */
    interface BrowserSettings {

        boolean isConfigured();

        String getHomeUrl();

        /**
         * Bookmark names and their URLs.
         */
        Map<String, String> getBookmarks();

        /**
         * Comma-separated URLs.
         */
        String getAllowedUrls();

        /**
         * Comma-separated URLs.
         */
        String getDeniedUrls();

        String getCertTemplateId();
    }

    /**
     * The proxy the managed apps use.
     */
    interface ProxySettings {

        boolean isAlwaysUseProxy();

        boolean isProxyPinningEnabled();

        boolean isAppWhitelistForSdkOnlyMode();
    }

    /**
     * Whether the workplace connection pins the gateway certificates.
     */
    interface CertPinningSettings {

        boolean isWorkplacePinningEnabled();
    }

    /**
     * The VPN that managed apps use.
     */
    interface PerAppVpnSettings {

        boolean isConfigured();

        String getCertAlias();
    }

    /**
     * What data protection allows the managed apps (the SDK apps) to do.
     */
    interface DataProtectionSettings {

        boolean isDataProtectionRestrictCopyPaste();

        boolean isDataProtectionRestrictShare();

        boolean isDataProtectionRestrictPrint();

        boolean isDataProtectionRestrictScreenCapture();

        boolean isDocsDisabled();

        boolean isExternalStorageAllowed();

        boolean isAppLaunchRestricted();

        boolean isSecureWorkspaceEnabled();

        boolean isAppConfigAllowed();

        boolean isUserAttributesAllowed();

        boolean isUserAttributesDataCollectionAllowed();

        boolean isAppInventoryAllowed();

        boolean isShareSheetAllActionsDisabled();

        boolean isTransferToOtherAppsDisabled();

        String getCustomPimProfileName();

        String getDirectoryType();

        List<String> getMicroPolicies();

        List<String> getProtectedAppIds();

        Set<String> getConfiguredOptions();
    }

    /**
     * The apps the workplace (SDK) container manages.
     */
    interface WorkplaceSettings {

        List<String> getWhitelistedApps();

        boolean isAppCatalogWhitelistEnabled();
    }

    /**
     * The usage policy shown at enrollment.
     */
    interface UsagePolicySettings {

        boolean isEncryptionEnabled();
    }

    /**
     * The threat defence policy.
     */
    interface ThreatPolicyProvider {

        boolean hasActivePolicy();

        boolean isTalratiaActive();

        String getPolicyType();

        String getMalwareAction();

        String getInsecureWifiPolicyType();

        String getInsecureWifiAction();

        boolean isSystemAppsExempt();

        List<String> getExemptedAppPackages();

        List<String> getExemptedSsids2();
    }

    /**
     * The state of the configured secure email account.
     */
    interface StatusSource {

        Object getStatusItem(boolean showConfigured);

        String getAccountId();

        String getConfiguredEmailAddress();

        boolean isCertificateAuthRequired();

        boolean isConfigured();

        boolean isSecureStoreEnabled();

        int getConfigurationStatus();

        String getAccountInfo(String key);
    }

    /**
     * What data protection allows apps to do with managed data.
     */
    interface DataRestrictions {

        boolean isPrintRestricted();

        boolean isSaveRestricted();

        boolean isShareRestricted();

        boolean isOpenInRestricted();

        boolean isUnmanagedRestricted();

        boolean isDataProtectionRestrictCopyPaste();

        String getRestrictedText();
    }

    /**
     * The enterprise gateways and the proxy lists.
     */
    interface GatewaySettings {

        void initialize();

        String getDefaultGateway();

        Map<String, String> getRegionalGateways();

        String getProxyAllowedList();

        String getProxyBlockedList();
    }

    /**
     * How the device detects the corporate network and authenticates to its gateway.
     */
    interface CorporateNetworkSettings {

        void initialize();

        boolean applyPolicy(Context context, BaseTextValue policy);

        void setCertManager(ConfigCallback2 certManager);

        boolean isDetectCorporateNetwork();

        List<String> getCorporateNetworkServers();

        boolean shouldCacheCorporateCredentials();

        String getGatewayIdCert();

        String getIdCertClient();

        String getGatewayAuthCert();

        boolean isSsoEnabledWithWorkplaceAccount();

        boolean isValidateGatewayServerCertificate();

        boolean isMaas360CertificateAuthForGateway();

        List<TripleString> getGatewayPinnedCertificates();
    }

    /**
     * Whether the device meets the policy.
     */
    interface ComplianceListener {

        boolean isSupported();

        boolean isCompliant();

        void refreshPolicies();
    }

    /**
     * Whether sign-in uses the workplace account.
     */
    interface WorkplaceAccountSettings {

        boolean isAuthenticatingWithWorkplaceAccount();
    }

    /**
     * The browser's identity certificate.
     */
    interface Listener {

        String getCertificateName();

        boolean isIdentityAuthEnabled();
    }

    /**
     * A policy part that applies its own payload.
     */
    interface PolicyModule extends Listener {

        void initialize();

        void setCallback(ConfigCallback2 callback);

        boolean applyPolicy(Context context, BaseTextValue configData);
    }

    /**
     * The workplace apps and their signature checks.
     */
    interface WorkplaceAppsConfig {

        void initialize();

        boolean processPolicy(Context context, BaseTextValue policy);

        boolean isPayloadFound();

        boolean isAllowAppsInCatalog();

        List<String> getAllowedApps();

        List<String> getSignatureCheckApps();

        List<?> getSignatureCertFiles();
    }

    /**
     * The apps the policy allows.
     */
    interface AppListProvider {

        List<String> getAllowedApps();

        List<String> getSignatureCheckApps();

        List<?> getSignatureCertFiles();
    }

    /**
     * The workplace profile part of the policy.
     */
    interface ProfileListener {
    }

    /**
     * The source of device details reported with the policy.
     */
    interface DeviceInfoSource {
    }

    /**
     * A group of policy settings.
     */
    interface SettingsGroup {
    }

    /**
     * The container passcode policy.
     */
    interface PolicyView {

        void initialize();

        boolean isEnforcePassword();

        boolean isAllowTouchId();

        boolean isEnableUserSwitch();

        boolean isEnforceRestrictionsOnlyWhenChanged();

        boolean isRequireAlphanumeric();

        boolean isDisablePinSetting();

        boolean isUseAdPasscodeAuth();

        int getMinLength();

        int getMinLowercase();

        int getMinUppercase();

        int getMinComplexChars();

        int getMaxFailedAttempts();

        int getHistory();

        int getIdleTimeEnterpriseDlp();

        int getTimeoutSignedInUser();

        int getMaxPinAge();

        int getAllowedTimeForOfflineAuth();

        default boolean isContainerPolicyEnabled() {
            return isEnforcePassword();
        }

        default boolean isCorpAccountPassword() {
            return isUseAdPasscodeAuth();
        }

        default int getHistoryCount() {
            return getHistory();
        }

        default int getPasscodeHistorySize() {
            return getHistory();
        }

        default int getMinSpecialCharacters() {
            return getMinComplexChars();
        }

        default int getSpecialCharCount() {
            return getMinComplexChars();
        }

        default int getFailedAttemptsLimit() {
            return getMaxFailedAttempts();
        }

        default int getSessionTimeout() {
            return getTimeoutSignedInUser();
        }

        default int getSessionTimeoutMinutes() {
            return getTimeoutSignedInUser();
        }

        default int getPasscodeExpiryDays() {
            return getMaxPinAge();
        }

        default int getOnlineAuthIntervalDays() {
            return getAllowedTimeForOfflineAuth();
        }
    }

    /**
     * The container passcode policy with the settings screen's view of it.
     */
    interface PolicyConfig extends PolicyView {

        /**
         * The kind of passcode a user entered.
         */
        enum PasscodeType {
            NUM_ANY_LENGTH,
            ALPHANUMERIC
        }

        /**
         * The keyboard the passcode screen shows.
         */
        enum KeyboardType {
            NUM_ANY_LENGTH,
            FULL_KEYPAD
        }

        /**
         * The length rule of the stored passcode.
         */
        enum LengthMode {
            NUM_ANY_LENGTH,
            FIXED_LENGTH
        }

        /**
         * Whether the passcode policy is applied.
         */
        enum Status {
            ENABLED,
            DISABLED
        }

        boolean isPasscodeRequired();

        boolean isPolicyActive();

        boolean isPolicyEnabled();

        boolean isPasscodeManaged();

        boolean isPinDisabled();

        boolean isAlphanumericRequired();

        boolean isAdContainerLock();

        boolean isRoverCredentials();

        String getTitle();

        int getTimeout();

        int getVersion();

        int getLimit();

        int getMode();

        int getCount();

        int getRetryCount();

        int getMaxFingerprintAttempts();

        int getIntValue(String key);

        boolean getBooleanValue(String key);

        String getStringValue(String key);

        KeyboardType getStatus(String key);

        Map<String, String[]> getHeaders(String key);

        Map<String, String[]> getSnapshotHeaders(String key);
    }
}
