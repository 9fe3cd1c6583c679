/*
 * Declares read accessors for one AccountConfig settings group that covers threat-defence and
 * device-policy options. Most are boolean flags, plus an integer threat level and string values
 * such as a policy name, server URL and activation code. The implementation supplies every value;
 * the interface sets no defaults or call order.
 */
package unnamed;

public interface ThreatSettings extends AccountConfig.SettingsGroup{
    boolean isAutoScanEnabled();

    boolean isCompliancePolicyActive();

    boolean isAppReportingEnabled();

    /**
     * No range for the level is fixed here; callers depend on what the implementation returns.
     */
    int getThreatLevel();

    boolean isRemediationEnabled();

    boolean isNetworkProtectionEnabled();

    String getPolicyName();

    boolean isUserNotifyEnabled();

    boolean isVpnRequired();

    String getServerUrl();

    boolean isWebFilterEnabled();
    
    boolean isDeviceLocked();

    boolean isBackupAllowed();
    
    boolean isCameraBlocked();

    boolean isJailbreakDetectionEnabled();

    boolean isMalwareScanEnabled();

    boolean isPhishingProtectionEnabled();

    String getActivationCode();
    
    boolean isSmsScanEnabled();

    boolean isEmailScanEnabled();

    boolean isTalratiaEnabled();

    boolean isAppAnalysisEnabled();
    
    boolean isLocationTracking();

	boolean isCertificateCheckEnabled();

	boolean isManaged();
	
	boolean isSecureBootRequired();

	boolean isDataEncrypted();

	boolean isPasscodeRequired();

	boolean isRootDetectionEnabled();

	boolean isAppWhitelistEnforced();

	boolean isRemoteWipeEnabled();

	boolean isAuditLogEnabled();

	boolean isEnrolled();

	boolean isKioskMode();
}
