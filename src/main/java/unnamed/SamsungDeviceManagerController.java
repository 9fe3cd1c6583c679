/*
 * Carries out device-management commands through the Knox EnterpriseDeviceManager: installing,
 * uninstalling, blocking and unblocking apps, installing and removing certificates, creating and
 * deleting VPN profiles, configuring email accounts, toggling GPS, and undoing device control on
 * removal. The constructor first reads the Knox API level into a static field. It then builds one
 * helper per policy area around a single EnterpriseDeviceManager, and the getters hand those
 * helpers out. Many commands compare getCount(), which returns that API level, against a threshold
 * before using a feature. Account and VPN outcomes are reported through sendResponse to
 * CommandResultDispatcher, and several paths reach helpers through the application's
 * getKpeManager() rather than through this object.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.accounts.ExchangeAccountPolicy;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.net.vpn.VpnAdminProfile;
import com.samsung.android.knox.net.vpn.VpnPolicy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cancelRetry calls in the two email evaluation methods come from RetryScheduler3 and are
 * keyed by an intent name string.
 */
public class SamsungDeviceManagerController extends RetryScheduler3 implements KnoxPolicyActions, ProfileCallback {
    private static final String TAG = DeviceUtils2.buildTagWithClassName("SamsungDM", SamsungDeviceManagerController.class);
    /**
     * Captured once per instance from the ControlApplication singleton and used for package
     * lookups, settings, feature flags and the shared manager returned by getKpeManager().
     */
    private final ControlApplication application = ControlApplication.getInstance();
    /**
     * Static, so one value is shared by every instance. It stays at -1 until loadApiLevel
     * succeeds, and initPolicies passes it to several helper constructors by value at construction
     * time.
     */
    private static int apiLevel = -1;
    /**
     * Obtained in initPolicies. If EnterpriseDeviceManager.getInstance throws, this field and
     * every helper below stay null, and each getter then returns null.
     */
    private EnterpriseDeviceManager enterpriseDeviceManager;
    /**
     * Each helper below is assigned in initPolicies in declaration order inside one try block. If
     * any constructor throws, that helper and every helper built after it remain null.
     */
    private KnoxSettingsPolicyManager settingsPolicyManager;
    private ApnManager2 apnManager;
    private SamsungApi samsungApi;
    private BluetoothPolicyHelper bluetoothPolicyHelper;
    private KnoxFirewallService firewallService;
    private ExchangeAccountConfigurator exchangeAccountConfigurator;
    private WifiControlApi wifiPolicyEnforcer;
    private KnoxPhonePolicy phonePolicy;
    private KnoxRestrictionController restrictionController;
    private KnoxCertificateManager certificateManager;
    private KnoxDeviceInventory deviceInventory;
    private PasswordPolicyManager passwordPolicyManager;
    private BrowserPolicyManager browserPolicyManager;
    private EmailAccountPolicy emailAccountPolicy;
    private DeviceAdminPolicy deviceAdminPolicy;
    private KioskController kioskController;
    private AdminRemovalPolicy adminRemovalPolicy;
    private LockscreenManager lockscreenManager;

    /**
     * All policy objects are built here. A caller therefore gets either a fully built controller
     * or one whose later helpers are null, with the failure only logged.
     */
    public SamsungDeviceManagerController() {
        this.initPolicies();
    }

    /**
     * Reads the install parameters from the bundle and hands them to installPackage, which decides
     * between INSTALLED, RETRY and the failure values.
     */
    @Override
    public AppInstallRequest buildMessage(final Bundle bundle) {
        final AppInstallRequest result;
        // This default is returned only when the bundle is null. Every non-null bundle returns
        // whatever installPackage produces.
        result = AppInstallRequest.FAILED_OTHER;
        try {
            if (bundle != null) {
                final String apkPath = bundle.getString("INSTALL_PACKAGE_URI");
                final String packageName = bundle.getString("INSTALL_PACKAGE_NAME");
                final String id = bundle.getString("INSTALL_PACKAGE_ID");
                final String appName = bundle.getString("INSTALL_PACKAGE_DISPLAY_NAME");
                // Bundle.getInt yields 0 when the key is absent, and installPackage treats a try
                // count of 0 as "do not retry".
                final int tryCount = bundle.getInt("INSTALL_PACKAGE_TRY_COUNT");
                return this.installPackage(apkPath, packageName, id, appName, tryCount, bundle.getBoolean("apps.install.isInstallFromUI"));
            }
            FileLogger.logWarningMessages(TAG, "Install package Bundle is null.");
        } catch (final Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error in installing package");
            return AppInstallRequest.FAILED_OEM_API;
        }
        return result;
    }


    /**
     * Delegates to the KnoxCertificateManager returned by getWifiPolicy, so the answer is that
     * manager's installed-certificate check for this entry.
     */
    @Override
    public boolean accepts(final CertificateEntry certificateEntry) {
        return this.getWifiPolicy().isCertificateInstalled(certificateEntry);
    }

    /**
     * A null entry is ignored silently. Any other entry goes to installIdCert, which skips
     * certificates that are already installed.
     */
    @Override
    public void onStatusChanged(final CertificateEntry certificateEntry) {
        if (certificateEntry != null) {
            this.installIdCert(certificateEntry);
        }
    }

    /**
     * Installs one identity certificate through the application's shared policy manager. Its
     * outcome is only logged and is never returned to the caller.
     */
    private void installIdCert(final CertificateEntry wifiAuthConfig) {
        FileLogger.logInfoMessages(TAG, "Trying to install ID cert");
        // Goes through application.getKpeManager() instead of this object's own fields, so the
        // installed-check and the install both use whatever manager the application holds.
        final KnoxPolicyActions kpeManager = this.application.getKpeManager();
        final String certName = wifiAuthConfig.getName();
        // Returns early when the certificate manager already reports the entry as installed, so
        // repeated status events do not reinstall it.
        final boolean compatible = kpeManager.getWifiPolicy().isCertificateInstalled(wifiAuthConfig);
        if (!compatible) {
            final String certData = wifiAuthConfig.getCertificateData();
            // String.getBytes() uses the platform default charset. The bytes are then encoded by
            // Base64Codec2 before being passed on as PKCS12 data together with the entry's
            // password.
            final byte[] certBytes = certData.getBytes();
            final String encodedCert = Base64Codec2.encode(certBytes);
            // The boolean result goes only to the log. A failed install leaves the entry as it
            // was, and no response is sent.
            final boolean result = kpeManager.getDeviceAdminPolicy().installCertificate("PKCS12", encodedCert, certName, wifiAuthConfig.getPassword(), 6);
            FileLogger.logInfoMessages(TAG, "Cert : " + certName + " installation status : " + result);
        }
    }


    @Override
    public KnoxPhonePolicy getPhonePolicy() {
        return phonePolicy;
    }

    @Override
    public ApnManager2 getApnManager() {
        return apnManager;
    }

    @Override
    public void clearPolicies() {
        removeControl();
    }

    /**
     * Only logs an error. No wipe or other action happens on this callback.
     */
    @Override
    public void onFinished() {
        FileLogger.logErrorMessages(TAG, "WipeData method is not implemented for Samsung");
    }

    @Override
    public EmailAccountPolicy getEmailAccountPolicy() {
        return emailAccountPolicy;
    }

    @Override
    public BluetoothPolicyHelper getBluetoothPolicyHelper() {
        return bluetoothPolicyHelper;
    }

    /**
     * Returns the KnoxDeviceInventory built in initPolicies. The Exchange and generic email
     * evaluation methods configure their accounts through this object.
     */
    @Override
    public KnoxDeviceInventory getEmailPolicy() {
        return deviceInventory;
    }

    @Override
    public EnterpriseDeviceManager getEnterpriseDeviceManager() {
        return enterpriseDeviceManager;
    }

    /**
     * Removes the user certificates listed in the bundle. It is reached directly and also from
     * removeInstalledCerts during removal of control.
     */
    @Override
    public void onDataUpdated(final Bundle bundle) {
        try {
            // The whole removal runs only when AppUtils.compare(getCount(), 2) is non-negative.
            // Otherwise it just logs that the SDK level is not supported.
            if (AppUtils.compare(this.getCount(), 2) >= 0) {
                if (bundle != null) {
                    // Certificates listed by name are removed first, then those listed by id.
                    // Either list may be null, and a null list is skipped on its own.
                    final ArrayList<String> certNameList = AppIdExtractor.getCertNames(bundle);
                    if (certNameList != null) {
                        FileLogger.logInfoMessages(TAG, "Remove user certs size " + certNameList.size());
                        for (final String certName : certNameList) {
                            // Each removal passes the "USRCERT_" argument to removeCertificate. A
                            // false result is logged and the loop moves on to the next
                            // certificate.
                            if (this.deviceAdminPolicy.removeCertificate(certName, "USRCERT_")) {
                                FileLogger.logInfoMessages(TAG, "Removed root cert :", certName);
                            } else {
                                FileLogger.logErrorMessages(TAG, "Cannot remove cert with certName: ", certName);
                            }
                        }
                    }
                    final ArrayList<String> certNameList2 = AppIdExtractor.getCertIds(bundle);
                    if (certNameList2 != null) {
                        for (final String certName2 : certNameList2) {
                            if (this.deviceAdminPolicy.removeCertificate(certName2, "USRCERT_")) {
                                FileLogger.logInfoMessages(TAG, "Removed root cert :", certName2);
                            } else {
                                FileLogger.logErrorMessages(TAG, "Cannot remove cert with certId: ", certName2);
                            }
                        }
                    }
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Remove cert can not processed as available sdk does not support it");
            }
        } catch (final Exception ex) {
            FileLogger.logError(TAG, ex);
        }
    }

    /**
     * Unblocks each listed package through the application's SamsungApi. Below the level-3 gate
     * nothing happens and nothing is logged.
     */
    @Override
    public void updateItems(final List<String> list) {
        try {
            if (AppUtils.compare(this.getCount(), 3) >= 0) {
                final SamsungApi mdm = this.application.getKpeManager().getSamsungApi();
                // Null and empty lists are treated the same way: logged, with no call to
                // unblockApp.
                if (list != null && list.size() != 0) {
                    for (final String unblockPackage : list) {
                        mdm.unblockApp(unblockPackage);
                    }
                } else {
                    FileLogger.logInfoMessages(TAG, "Apps to unblock list is empty");
                }
            }
        } catch (final Exception ex) {
            FileLogger.logErrorMessages(TAG, "Error in removing blacklist apps");
        }
    }

    /**
     * Always returns null after logging an error. No reboot is triggered.
     */
    @Override
    public String getToken() {
        FileLogger.logErrorMessages(TAG, "Reboot method is not implemented for Samsung");
        return null;
    }

    /**
     * Uninstalls each listed package through isItemAllowed, which does the uninstall work despite
     * its name. The list must not be null.
     */
    @Override
    public boolean removeItems(final List<String> list) {
        for (final String id : list) {
            // A false result covers several cases: a failed uninstall (after the wipe attempt), a
            // package that is not installed, an empty name, or this agent's own package. In every
            // one of those cases, clearAppData is then called through the catalog manager.
            if (!this.isItemAllowed(id)) {
                AppCatalogManager4.getInstance().clearAppData(id);
            }
        }
        // Always returns true, whatever happened to the individual packages.
        return true;
    }

    @Override
    public BrowserPolicyManager getBrowserPolicyManager() {
        return browserPolicyManager;
    }


    /**
     * Uninstalls every listed package except this agent itself. The second argument is passed to
     * uninstallPackage as the id used for status callbacks.
     */
    @Override
    public void addItems(final List<String> list, final String s) {
        if (list == null) {
            FileLogger.logErrorMessages(TAG, "Empty Package List while uninstalling apps");
            return;
        }
        for (final String name : list) {
            try {
                // The self-check compares case-insensitively with the application's own package
                // name, so the agent cannot uninstall itself.
                if (name != null && this.application.getPackageName().equalsIgnoreCase(name)) {
                    FileLogger.logWarningMessages(TAG, "Cannot uninstall self");
                } else {
                    // getAppLabel returns null for unknown packages. uninstallPackage then skips
                    // the listener's name callback but still attempts the uninstall.
                    this.uninstallPackage(name, s, this.getAppLabel(name));
                }
            } catch (final Exception ex) {
                FileLogger.logErrorWithDetails(TAG, ex, "Error in uninstalling package ", name);
            }
        }
    }


    @Override
    public KnoxSettingsPolicyManager getAppStateManager() {
        return settingsPolicyManager;
    }

    /**
     * Turns GPS on or off only when its current state differs from the requested one, and only for
     * API levels that DeviceUtils2.isInRange accepts between 5 and 26.
     */
    @Override
    public void setEnabledState(final boolean enabledState) {
        if (DeviceUtils2.isInRange(5, this.getCount(), 26)) {
            final boolean gpsState = this.getRestrictionController().isGpsOn();
            if (enabledState) {
                if (!gpsState) {
                    this.getRestrictionController().setGpsStarted(true);
                    FileLogger.logInfoMessages(TAG, "GPS enabled to locate device");
                }
            } else if (gpsState) {
                this.getRestrictionController().setGpsStarted(false);
                FileLogger.logInfoMessages(TAG, "GPS disabled after locating device");
            }
            // This line is logged whenever the level check passes, even if no toggle was needed.
            FileLogger.logInfoMessages(TAG, "GPS toggled on device to " + enabledState);
        }
    }

    /**
     * Despite its name, this method attempts to uninstall the package. It returns true only when
     * uninstallApplication succeeds; every other outcome returns false.
     */
    @Override
    public boolean isItemAllowed(final String packageName) {
        FileLogger.logInfoMessages(TAG, "Samsung uninstall package received : ", packageName);
        try {
            // An empty name or a package that is not installed falls straight through to return
            // false, with no policy calls.
            if (DeviceUtils2.isNotEmpty(packageName)) {
                if (DeviceUtils2.isAppInstalled(packageName)) {
                    if (packageName != null && this.application.getPackageName().equalsIgnoreCase(packageName)) {
                        FileLogger.logWarningMessages(TAG, "Cannot uninstall self");
                        return false;
                    }
                    final ApplicationPolicy appPolicy = this.enterpriseDeviceManager.getApplicationPolicy();
                    // Uninstallation is re-enabled for the package before the uninstall call is
                    // made.
                    appPolicy.setApplicationUninstallationEnabled(packageName);
                    final boolean result = appPolicy.uninstallApplication(packageName, false);
                    if (result) {
                        FileLogger.logDebugMessages(TAG, "Successfully unInstalled the package: ", packageName);
                        return true;
                    }
                    FileLogger.logErrorMessages(TAG, "Failed to unInstall the package: ", packageName);
                    FileLogger.logDebugMessages(TAG, "Trying to clear the application data for the package ", packageName);
                    // The data wipe is a fallback after a failed uninstall. Its outcome is only
                    // logged, and the method still returns false.
                    final boolean wipeResult = appPolicy.wipeApplicationData(packageName);
                    if (wipeResult) {
                        FileLogger.logInfoMessages(TAG, "Successfully wiped the data for package: ", packageName);
                    } else {
                        FileLogger.logErrorMessages(TAG, "Failed to wipe the application data for the package: ", packageName);
                    }
                }
            }
        } catch (final Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Failed to unInstall the package: ", packageName);
        }
        return false;
    }

    /**
     * Configures the Exchange account described by the current policy and reports the outcome as
     * CONFIGURE_EMAIL, keyed by the account's email address.
     */
    @Override
    public void evaluateExchangeConfig() {
        // Cancels any scheduled re-evaluation under this intent name before doing the work, so a
        // pending retry does not repeat it.
        this.cancelRetry("EVALUATE_EXCHANGE_CONFIG_STATUS_INTENT");
        final PolicyConfig2 currentPolicy = this.application.getFeatureFlags().getStatus();
        if (currentPolicy != null) {
            final AccessHelper cert = currentPolicy.getExchangePolicy();
            if (cert != null) {
                final AccessHelper.ExchangeAccount account = cert.account;
                if (account != null) {
                    // Only the part before the first colon is used as the server. For example,
                    // "host:443" splits into ["host", "443"], and "host" is passed on.
                    final String[] username = account.serverAddress.split(":");
                    final SettingsStore7 settingsStore = this.application.getSettingsManager().getSettingsStore();
                    final String domain = settingsStore.getValue("email_username");
                    final String userName = settingsStore.getValue("email_domain");
                    // A returned id greater than 0 counts as success. Zero or a negative value
                    // produces a false response.
                    final long accountId = this.getEmailPolicy().configureExchangeAccount(userName, domain, username[0]);
                    if (accountId > 0L) {
                        this.sendResponse(cert.account.email, ConfigOperation.CommandName.CONFIGURE_EMAIL, true);
                        FileLogger.logInfoMessages(TAG, "Exchange account : ", domain, " configured");
                    } else {
                        this.sendResponse(cert.account.email, ConfigOperation.CommandName.CONFIGURE_EMAIL, false);
                    }
                }
            }
        }
    }

    /**
     * Same flow as evaluateExchangeConfig, but for the generic email policy, and the outcome is
     * reported as CONFIGURE_GENERIC_EMAIL.
     */
    @Override
    public void evaluateGenericEmailConfig() {
        this.cancelRetry("EVALUATE_GENERIC_EMAIL_CONFIG_STATUS_INTENT");
        final PolicyConfig2 currentPolicy = this.application.getFeatureFlags().getStatus();
        if (currentPolicy != null) {
            final GenericEmailConfig temp = currentPolicy.getGenericEmailPolicy();
            if (temp != null && temp.config != null) {
                // The inbound protocol is lowercased before use, so "IMAP" is passed as "imap".
                final long accountId = this.getEmailPolicy().configureGenericAccount(temp.config.username, temp.config.inboundServerAddress, temp.config.inboundProtocol.toLowerCase());
                if (accountId > 0L) {
                    this.sendResponse(temp.config.emailAddress, ConfigOperation.CommandName.CONFIGURE_GENERIC_EMAIL, true);
                    FileLogger.logInfoMessages(TAG, "Generic email : " + temp.config.emailAddress + " configured");
                } else {
                    this.sendResponse(temp.config.emailAddress, ConfigOperation.CommandName.CONFIGURE_GENERIC_EMAIL, false);
                }
            }
        }
    }

    /**
     * Installs pending identity certificates once the policy registry reports that it is
     * configured, as long as the shared manager's level passes the level-2 gate.
     */
    @Override
    public void onResultReceived(final Bundle bundle) {
        try {
            if (AppUtils.compare(this.application.getKpeManager().getCount(), 2) >= 0) {
                final PolicyRegistry policyRegistry = this.application.getFeatureFlags().getStatus();
                if (policyRegistry != null && policyRegistry.isConfigured()) {
                    this.installPendingCerts();
                }
            }
        } catch (final Exception ex) {
            FileLogger.logError(TAG, ex);
        }
    }

    @Override
    public LockscreenManager getLockscreenManager() {
        return lockscreenManager;
    }

    /**
     * Pushes the password held in the current Exchange policy to the device's Exchange account. A
     * missing policy or account is logged and returns early.
     */
    @Override
    public void changeExchangePassword() {
        try {
            final PolicyConfig2 currentPolicy = this.application.getFeatureFlags().getStatus();
            if (currentPolicy == null) {
                FileLogger.logErrorMessages(TAG, "Devices policies while changing password. should never happen");
                return;
            }
            final AccessHelper exchangePolicy = currentPolicy.getExchangePolicy();
            if (exchangePolicy == null || exchangePolicy.account == null) {
                FileLogger.logErrorMessages(TAG, "Email policy while changing password. should never happen");
                return;
            }
            final ExchangeAccountPolicy passwdPolicy = this.enterpriseDeviceManager.getExchangeAccountPolicy();
            final AccessHelper.ExchangeAccount account = exchangePolicy.account;
            // The expiry is looked up for the account identified by domain, username and server
            // address, then passed to setPassword along with the new password.
            final long passwordexpiry = ExchangeAccountUtils.getPasswordExpiry(passwdPolicy, account.domain, account.username, account.serverAddress);
            final boolean result = passwdPolicy.setPassword(account.password, passwordexpiry);
            // The accounts-changed broadcast is sent whether or not setPassword succeeded.
            passwdPolicy.sendAccountsChangedBroadcast();
            if (result) {
                FileLogger.logInfoMessages(TAG, "Changed password for exchange account with emailAddress:" + account.email);
            } else {
                FileLogger.logWarningMessages(TAG, "Error in changing password for exchange account with email address:" + account.email);
            }
        } catch (final Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error in changing password for exchange account");
        }
    }

    /**
     * The wipe is requested first with "SAFE" through the enrollment helper, and
     * preventAdminRemoval runs only after that call returns.
     */
    @Override
    public void wipeDevice() {
        this.application.getEnrollmentHelper().handleWipe("SAFE", this.application.getKpeManager());
        this.getDeviceAdminPolicy().preventAdminRemoval();
    }

    @Override
    public KnoxRestrictionController getRestrictionController() {
        return restrictionController;
    }

    /**
     * Blocks each listed package through the application's SamsungApi, behind the same level-3
     * gate that updateItems uses.
     */
    @Override
    public void clearItems(final List<String> list) {
        try {
            if (AppUtils.compare(this.getCount(), 3) >= 0) {
                final SamsungApi mdm = this.application.getKpeManager().getSamsungApi();
                if (list == null || list.size() == 0) {
                    FileLogger.logDebugMessages(TAG, "Apps to block list is empty");
                } else {
                    for (final String blockPackage : list) {
                        mdm.blockApp(blockPackage);
                    }
                }
            }
        } catch (final Exception ex) {
            // An exception abandons the remaining packages, and it is logged with its details.
            FileLogger.logErrorWithDetails(TAG, ex, "Error in blacklisting apps");
        }
    }

    @Override
    public AdminRemovalPolicy getAdminRemovalPolicy() {
        return adminRemovalPolicy;
    }

    /**
     * Sets the static apiLevel, either from KnoxSdkDetector for models it flags or from
     * EnterpriseDeviceManager.getAPILevel() for all others.
     */
    public void loadApiLevel() {

        try {
            final KnoxSdkDetector detector = new KnoxSdkDetector();
            if (detector.isSamsungModelNeedingCustomCheck()) {
                apiLevel = detector.getTargetApiLevel();
            } else {
                apiLevel = EnterpriseDeviceManager.getAPILevel();
            }
        } catch (final Throwable t) {
            FileLogger.logErrorWithDetails(TAG, t, "Error retrieving API Level ");
        }
    }

    /**
     * Builds every policy helper around one EnterpriseDeviceManager. Any exception leaves the
     * remaining fields null and is logged at info level as an unsupported SDK.
     */
    private void initPolicies() {
        // Must run before the constructors below, because several of them receive apiLevel as an
        // int. Loading it later would hand them -1.
        this.loadApiLevel();
        try {
            this.enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(this.application);
            this.settingsPolicyManager = new KnoxSettingsPolicyManager(this.enterpriseDeviceManager);
            this.apnManager = new ApnManager2(this.enterpriseDeviceManager);
            this.samsungApi = new SamsungApi(this.enterpriseDeviceManager);
            this.bluetoothPolicyHelper = new BluetoothPolicyHelper(this.enterpriseDeviceManager);
            this.browserPolicyManager = new BrowserPolicyManager(this.enterpriseDeviceManager);
            this.firewallService = new KnoxFirewallService(this.application, this.enterpriseDeviceManager, apiLevel);
            this.deviceInventory = new KnoxDeviceInventory(this.application, this.enterpriseDeviceManager);
            this.exchangeAccountConfigurator = new ExchangeAccountConfigurator(this.application, this.enterpriseDeviceManager, apiLevel);
            this.wifiPolicyEnforcer = new WifiControlApi(this.application, this.enterpriseDeviceManager, apiLevel);
            this.phonePolicy = new KnoxPhonePolicy(this.enterpriseDeviceManager);
            this.restrictionController = new KnoxRestrictionController(this.application, this.enterpriseDeviceManager, apiLevel);
            this.deviceAdminPolicy = new DeviceAdminPolicy(this.application, this.enterpriseDeviceManager, apiLevel);
            this.kioskController = new KioskController(this.enterpriseDeviceManager);
            this.lockscreenManager = new LockscreenManager(this.enterpriseDeviceManager);
            this.emailAccountPolicy = new EmailAccountPolicy(this.application, this.enterpriseDeviceManager, apiLevel);
            this.passwordPolicyManager = new PasswordPolicyManager(this.enterpriseDeviceManager);
            this.adminRemovalPolicy = new AdminRemovalPolicy(this.enterpriseDeviceManager);
            this.certificateManager = new KnoxCertificateManager(this.application, this.enterpriseDeviceManager, apiLevel);
            FileLogger.logDebugMessages(TAG, "Samsung Enterprise SDK supported");
        } catch (final Exception ex) {
            FileLogger.logInfoWithDetails(TAG, ex, "Samsung Enterprise SDK not supported");
        }

    }

    @Override
    public KnoxCertificateManager getWifiPolicy() {
        return certificateManager;
    }

    /**
     * Maps the profile to a Knox VpnAdminProfile, replaces any existing profile with the same
     * serverAddress, and reports the result as CONFIGURE_VPN.
     */
    private void configureVpn(final VpnProfile vpnProfile) {
        try {
            final VpnPolicy vpnPolicy = this.enterpriseDeviceManager.getVpnPolicy();
            // vpnTypeName returns null for unmapped types. Those profiles are logged and skipped
            // without any response being sent.
            final String type = this.vpnTypeName(vpnProfile.vpnType);
            boolean status = false;
            if (type != null) {
                final VpnAdminProfile adminProfile = new VpnAdminProfile();
                adminProfile.profileName = vpnProfile.userName;
                adminProfile.serverName = vpnProfile.profileName;
                adminProfile.vpnType = type;
                // Only the fields for the matching type are set. "L2TP" and any other unmatched
                // name keep just the common fields assigned above.
                if (type.equals("PPTP")) {
                    adminProfile.enablePPTPEncryption = vpnProfile.usePptpEncryption;
                } else if (type.equals("L2TP_IPSEC_PSK")) {
                    adminProfile.l2tpSecret = vpnProfile.l2tpSecret;
                    adminProfile.ipsecPreSharedKey = vpnProfile.sharedSecret;
                } else if (type.equals("IPSEC_XAUTH_PSK")) {
                    adminProfile.ipsecPreSharedKey = vpnProfile.sharedSecret;
                    adminProfile.ipsecIdentifier = vpnProfile.xauthGroup;
                } else if (type.equals("IPSEC_XAUTH_RSA")) {
                    adminProfile.ipsecCaCertificate = vpnProfile.certAlias;
                    adminProfile.ipsecUserCertificate = DeviceUtils2.getCertNameForTemplate(vpnProfile.serverHost);
                } else if (type.equals("IPSEC_HYBRID_RSA")) {
                    FileLogger.logInfoMessages(TAG, "checking cert info");
                    if (!TextUtils.isEmpty(vpnProfile.hybridAuthMethod) && this.getVpnConfigMap().get(vpnProfile.hybridAuthMethod) != null) {

                        final ArrayList<ActionRegistry.ActionRecord> certs = new ArrayList<>();
                        CertificateInstaller createHandler = CertificateInstaller.createHandler(DeviceInfo.getInstance());
                        createHandler.installCertificates(certs);

                    }
                    // For the hybrid type, the group name and password are stored as the profile's
                    // user name and password.
                    adminProfile.userName = vpnProfile.ipsecGroupName;
                    adminProfile.userPassword = vpnProfile.ipsecGroupPassword;
                    adminProfile.ipsecCaCertificate = vpnProfile.l2tpUser;
                }
                // The existing profile is deleted before creation so that re-sending a
                // configuration replaces it. deleteVpn also sends its own DELETE_VPN response.
                this.deleteVpn(vpnProfile.serverAddress);
                status = vpnPolicy.createProfile(adminProfile);
                if (status) {
                    // The config is pushed only when creation succeeded,
                    // VpnInstallPrompts.isCseAppInstalled() returns true, and the profile's
                    // mtdEnabled flag is set.
                    if (VpnInstallPrompts.isCseAppInstalled() && vpnProfile.mtdEnabled) {
                        ConfigPusher.getInstance().sendConfig(vpnProfile.ipsecHybridUser);
                    }
                    FileLogger.logInfoMessages(TAG, "Successfully configured vpn with configId:", vpnProfile.serverAddress);
                } else {
                    FileLogger.logWarningMessages(TAG, "Error in configuring vpn with configId:", vpnProfile.serverAddress);
                }
                // The response carries the creation status for every mapped type. An exception
                // skips it, and only the catch's log line is written.
                this.sendResponse(vpnProfile.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, status);
            } else {
                FileLogger.logInfoMessages(TAG, "Skipping vpn configuration - Not a valid vpnType:" + vpnProfile.vpnType.toString());
            }
        } catch (final Exception ex) {
            FileLogger.logErrorMessages(TAG, "Error in adding vpn with config Id:", vpnProfile.serverAddress);
        }
    }

    /**
     * Deletes the Knox VPN profile by name. A response is sent after either branch unless an
     * exception is thrown first.
     */
    private void deleteVpn(final String configName) {
        try {
            final VpnPolicy vpnPolicy = this.enterpriseDeviceManager.getVpnPolicy();
            if (configName != null) {
                vpnPolicy.deleteProfile(configName);
                FileLogger.logInfoMessages(TAG, "Successfully deleted vpn with configId:", configName);
            } else {
                FileLogger.logWarningMessages(TAG, "Skipping vpn delete - No vpn with configName:", configName);
            }
            this.sendResponse(configName, ConfigOperation.CommandName.DELETE_VPN, true);
        } catch (final Exception e) {
            FileLogger.logErrorMessages(TAG, "Error in deleting vpn with config Id:", configName);
        }
    }

    /**
     * Returns the package's display label, or null when the package lookup fails or returns no
     * info. loadLabel's CharSequence is cast to String.
     */
    private String getAppLabel(final String name) {
        try {
            final PackageManager packageManager = this.application.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(name, 8192);
            if (packageInfo == null) {
                FileLogger.logErrorMessages(TAG, "Application Name not Found. PackageName: ", name);
                return null;
            }
            return (String) packageInfo.applicationInfo.loadLabel(packageManager);
        } catch (final PackageManager.NameNotFoundException e) {
            FileLogger.logErrorMessages(TAG, "Application not found. PackageName: ", name);
            return null;
        }
    }

    /**
     * Reads the VpnProfile parcelable and configures it. A null bundle, or a value that is not a
     * VpnProfile, ends in the catch and is logged.
     */
    @Override
    public void addVpnConfig(final Bundle bundle) {
        try {
            final VpnProfile vpnProfile = (VpnProfile) bundle.getParcelable("VPN_CONFIG");
            if (vpnProfile != null) {
                this.configureVpn(vpnProfile);
            } else {
                FileLogger.logDebugMessages(SamsungDeviceManagerController.TAG, "VPN configuration to add is empty");
            }
        } catch (final Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error in adding vpn configuration");
        }
    }

    /**
     * Deletes the VPN profile named by VPN_CONFIG_ID when the id is non-empty. An empty or missing
     * id is only logged.
     */
    @Override
    public void deleteVpnConfig(final Bundle bundle) {
        try {
            final String configId = bundle.getString("VPN_CONFIG_ID");
            if (DeviceUtils2.isNotEmpty(configId)) {
                this.deleteVpn(configId);
            } else {
                FileLogger.logDebugMessages(TAG, "VPN configuration to add is empty");
            }
        } catch (final Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error in deleting vpn configuration");
        }
    }

    @Override
    public DeviceAdminPolicy getDeviceAdminPolicy() {
        return deviceAdminPolicy;
    }

    /**
     * Returns the ExchangeAccountConfigurator built in initPolicies.
     */
    @Override
    public ExchangeAccountConfigurator getBluetoothPolicy() {
        return exchangeAccountConfigurator;
    }

    /**
     * The status picks one of two ServiceResponse objects. The status, that response and the key
     * are then passed to CommandResultDispatcher.handleCommandComplete for the given command.
     */
    @Override
    public void sendResponse(final String serverAddress, final ConfigOperation.CommandName command, final boolean status) {
        boolean result = status;
        ServiceResponse response;
        if (result) {
            response = ServiceResponse.getResponseObject(0);
        } else {
            response = ServiceResponse.getResponseObject(38);
        }
        CommandResultDispatcher.handleCommandComplete(command, result, response, serverAddress);
    }

    @Override
    public KioskController getKioskController() {
        return kioskController;
    }

    /**
     * Converts the enum into the type strings that configureVpn branches on. A null return tells
     * configureVpn to skip the profile.
     */
    private String vpnTypeName(final VpnProfile.VpnType vpnType) {
        switch (vpnType) {
            case PPTP: {
                return "PPTP";
            }
            case L2TP: {
                return "L2TP";
            }
            case L2TP_IPSEC_PSK: {
                return "L2TP_IPSEC_PSK";
            }
            case IPSEC_XAUTH_PSK: {
                return "IPSEC_XAUTH_PSK";
            }
            case IPSEC_XAUTH_RSA: {
                return "IPSEC_XAUTH_RSA";
            }
            // The enum's hybrid value maps to "IPSEC_HYBRID_RSA", which is the string configureVpn
            // checks for its hybrid branch.
            case IPSEC_XAUTH_HYBRID: {
                return "IPSEC_HYBRID_RSA";
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Returns an empty map instead of null when there is no registry or action registry, so
     * configureVpn can call get on the result directly.
     */
    private Map<String, ActionRegistry.ActionRecord> getVpnConfigMap() {
        final PolicyRegistry policyRegistry = this.application.getFeatureFlags().getStatus();
        if (policyRegistry != null) {
            final ActionRegistry actionRegistry = policyRegistry.getActionRegistry();
            if (actionRegistry != null) {
                return actionRegistry.getActions();
            }
        }
        return new HashMap<>();
    }

    /**
     * Walks every pending identity certificate and installs the ones the current policies call
     * for. installIdCert still skips any that are already installed.
     */
    private void installPendingCerts() {
        final PolicyConfig2 policyConfig = this.application.getFeatureFlags().getStatus();
        final List<CertificateEntry> pendingCerts = this.application.getIdentityCertManager().getCertificateStore().getCerts();
        // Nothing happens when the certificate store is empty or there is no current policy.
        if (pendingCerts.size() > 0 && policyConfig != null) {
            final AccountPolicyHolder wifiCerts = policyConfig.getWifiConfig();
            final VpnPolicy3 vpnCerts = policyConfig.getVpnPolicy();
            final AppPolicy appCerts = policyConfig.getCertificatePolicy();
            for (final CertificateEntry wifiAuthConfig : pendingCerts) {
                final boolean appCert = appCerts != null && appCerts.containsCertificate(wifiAuthConfig.getId());
                // A cert is skipped only when no wifi, vpn or app policy refers to it
                if (wifiCerts != null && !WifiPolicyUtils.containsProfile(wifiCerts.getNetworks(), wifiAuthConfig.getId())) {
                    // When a Wi-Fi configuration exists but does not list the certificate,
                    // installation also happens if there is no VPN policy at all, or if the VPN
                    // policy or the app policy uses it.
                    if (vpnCerts == null || vpnCerts.usesCertificate(wifiAuthConfig.getId()) || appCert) {
                        this.installIdCert(wifiAuthConfig);
                    }
                } else {
                    this.installIdCert(wifiAuthConfig);
                }
            }
        }
    }

    /**
     * Installs the APK through the Knox ApplicationPolicy. If that fails, it schedules a retry
     * when allowed; otherwise it cleans up the file and reports FAILED_OEM_API.
     */
    private AppInstallRequest installPackage(final String apkPath, final String packageName, final String id, final String appName, final int tryCount, final boolean isInstallFromUI) {
        FileLogger.logDebugMessages(TAG, "Samsung install package received: ", apkPath, " ID: ", id);
        try {
            if (DeviceUtils2.isNotEmpty(apkPath)) {
                boolean result;
                result = this.enterpriseDeviceManager.getApplicationPolicy().installApplication(apkPath, false);
                if (result) {
                    this.application.getEnrollmentHelper().onInstallSuccess(appName);
                    FileLogger.logInfoMessages(TAG, "Successfully Installed the package: ", apkPath);
                    // On success the APK file is left in place, and this method does not delete
                    // it.
                    FileLogger.logInfoMessages(TAG, "Package Added Intent will take care of Removing the File");
                    return AppInstallRequest.INSTALLED;
                }
                FileLogger.logWarningMessages(TAG, "Failed to Install the package: ", apkPath);
                final boolean isRetryAvail = DeviceUtils2.isNotEmpty(packageName);
                // A retry needs a non-empty package name and a try count from 1 to 3. For example,
                // count 1 schedules attempt 2 and count 3 schedules attempt 4, while count 4 or
                // count 0 goes straight to cleanup.
                if (isRetryAvail && tryCount != 0 && tryCount <= 3) {
                    AppIdExtractor.scheduleRetry(apkPath, packageName, id, appName, false, tryCount + 1);
                    FileLogger.logInfoMessages(TAG, "Will retry the Installation of package: " + apkPath + " try Count:" + tryCount);
                    return AppInstallRequest.RETRY;
                }
                // Cleanup happens only on the non-retry path, because a scheduled retry still
                // needs the file at apkPath.
                this.removeFile(apkPath, id);
                if (isInstallFromUI) {
                    FileLogger.logInfoMessages(TAG, "Installation is from UI, showing installation failure notification : " + appName);
                    this.application.getEnrollmentHelper().showInstallFailureNotification(appName);
                }
                FileLogger.logInfoMessages(TAG, "Package installation retry attributes are not avaialable, ignoring retry operation.deleting file ");
                return AppInstallRequest.FAILED_OEM_API;
            }
            // An empty path is rejected before any Knox call and returns FAILED_OTHER, not
            // FAILED_OEM_API.
            FileLogger.logWarningMessages(TAG, "Install Package intent: URI is empty");
            return AppInstallRequest.FAILED_OTHER;
        } catch (final Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Failed to Install the package: " + apkPath);
            return AppInstallRequest.FAILED_OEM_API;
        }
    }

    /**
     * When an id is present, the file is handed to the catalog manager's onPackageChanged. Only
     * id-less installs delete the file directly here.
     */
    private void removeFile(final String apkPath, final String id) {
        if (!TextUtils.isEmpty(id)) {
            AppCatalogManager4.getInstance().onPackageChanged(apkPath, id);
        } else {
            FileLogger.logInfoMessages(TAG, "Removing file ", apkPath);
            final File appFile = new File(apkPath);
            if (appFile.exists()) {
                // The delete result is ignored, and no further cleanup happens here whether or not
                // the file was removed.
                appFile.delete();
            }
        }
    }

    /**
     * Gathers the installed packages from the catalog queue, using getRegion() as the package
     * name, and uninstalls them through the shared manager's removeItems.
     */
    private static void cleanUpAppStoreApps() {
        FileLogger.logInfoMessages(SamsungDeviceManagerController.TAG, "Clean up on Remove Control: Uninstalling AppStore apps.");
        final ControlApplication controlApplication = ControlApplication.getInstance();
        final List<AgentSettings> agentSettings = AppCatalogManager4.getInstance().getQueuedApps();
        final List<String> packageNames = new ArrayList<String>();
        for (final AgentSettings settings : agentSettings) {
            // This agent's own package is excluded here as well as in isItemAllowed, so it is
            // never passed to removeItems.
            if (!controlApplication.getPackageName().equalsIgnoreCase(settings.getRegion())) {
                if (AppUtils.isAppInstalled(settings.getRegion())) {
                    packageNames.add(settings.getRegion());
                }
            } else {
                FileLogger.logWarningMessages(SamsungDeviceManagerController.TAG, "Do not uninstall self");
            }
        }
        // removeItems is called only when at least one package qualified.
        if (packageNames.size() > 0) {
            controlApplication.getKpeManager().removeItems(packageNames);
        }
    }

    /**
     * Reports that this removal step is complete to RemoveControlManager.
     */
    private void pauseForRemoval() {
        RemoveControlManager.notifyStepCompleted(30);
    }

    /**
     * Builds a certificate bundle from the current certificate policy and passes it to
     * onDataUpdated, which applies its own level-2 gate.
     */
    private void removeInstalledCerts() {
        final PolicyConfig2 policyConfig = this.application.getFeatureFlags().getStatus();
        if (policyConfig != null && policyConfig.hasCertChanges()) {
            final Bundle b = CertRemovalHelper.buildCertBundle(policyConfig.hasCertChanges(), policyConfig.getCertificatePolicy());
            this.onDataUpdated(b);
        }
    }

    /**
     * Clears the firewall entries through KnoxFirewallService when the level passes the level-2
     * gate. Otherwise it only logs a warning.
     */
    private void removeIpTableEntry() {
        if (AppUtils.compare(this.getCount(), 2) < 0) {
            FileLogger.logWarningMessages(SamsungDeviceManagerController.TAG, "Device doesn't support to remove Ip table");
            return;
        }
        this.firewallService.removeEntries(true);
    }

    /**
     * Re-enables every app that the shared manager's AppStateManager reports as disabled. Each
     * result is logged, and a failed enable does not stop the loop.
     */
    private void unblockDisabledApps() {
        try {
            final AppStateManager stateManager = this.application.getKpeManager().getAppStateManager();
            final ArrayList<String> blacklistApps = stateManager.getDisabledApps();
            if (blacklistApps != null) {
                for (final String blacklistApp : blacklistApps) {
                    FileLogger.logDebugMessages(SamsungDeviceManagerController.TAG, "Remove MDM control triggerred, enabling all the disabled apps " + blacklistApp);
                    final boolean result = stateManager.enableApp(blacklistApp);
                    if (!result) {
                        FileLogger.logDebugMessages(SamsungDeviceManagerController.TAG, "Enable of app failed ", blacklistApp);
                    } else {
                        FileLogger.logDebugMessages(SamsungDeviceManagerController.TAG, "Enable of app succeeded ", blacklistApp);
                    }
                }
            }
        } catch (final Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error in unblocking apps");
        }
    }

    /**
     * Uninstalls one package, falling back to a data wipe when the uninstall fails, and reports
     * the outcome to the listener returned by getHttpClient().
     */
    private void uninstallPackage(final String packageName, final String id, final String appName) {
        FileLogger.logDebugMessages(TAG, "Samsung uninstall package received : ", packageName, "  name : ", appName);
        try {
            if (DeviceUtils2.isNotEmpty(packageName) && DeviceUtils2.isAppInstalled(packageName)) {
                final ApplicationPolicy appPolicy = this.enterpriseDeviceManager.getApplicationPolicy();
                appPolicy.setApplicationUninstallationEnabled(packageName);
                final boolean result = appPolicy.uninstallApplication(packageName, false);
                final ContainerCallback downloadListener = this.application.getHttpClient();
                if (result) {
                    FileLogger.logDebugMessages(TAG, "Successfully uninstalled the package: ", packageName);
                    // After a successful uninstall, the listener receives onAuthError with the
                    // label when one is known, and then onStatusChanged(id, true, null) when an id
                    // is known.
                    if (appName != null) {
                        downloadListener.onAuthError(appName);
                    }
                    if (id != null) {
                        downloadListener.onStatusChanged(id, true, null);
                    }
                } else {
                    FileLogger.logWarningMessages(TAG, "Failed to uninstall the package: ", packageName);
                    FileLogger.logDebugMessages(TAG, "Trying to clear the application data for the package ", packageName);
                    // The wipe is attempted only after a failed uninstall, and a successful wipe
                    // passes its message to the listener for the id.
                    final boolean wipeResult = appPolicy.wipeApplicationData(packageName);
                    String msg = null;
                    if (wipeResult) {
                        msg = "Successfully wiped the application data";
                        FileLogger.logDebugMessages(TAG, "Successfully wiped the application data for the package: " + packageName);
                        if (id != null) {
                            downloadListener.onStatusChanged(id, true, msg);
                        }
                    } else {
                        FileLogger.logDebugMessages(TAG, "Failed to wipe the application data for the package: ", packageName);
                    }
                    if (id != null) {
                        downloadListener.onStatusChanged(id, false, null);
                    }
                }
            } else {
                FileLogger.logWarningMessages(TAG, "unInstall Package intent: package Name is empty");
            }
        } catch (final Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Failed to unInstall the package: " + packageName);
        }
    }

    /**
     * Undoes device control in a fixed sequence: optional B2C registration, a feature-flag reset,
     * app-store uninstalls, certificate removal, firewall cleanup, app unblocking, and finally
     * permission to remove the admin.
     */
    @Override
    public void cleanUpOnRemoveControl() {
        FileLogger.logInfoMessages(TAG, "Clean up on Remove Control: Kiosk mode Disabled OnRemoveCorpControl.");
        final ControlApplication controlApplication = ControlApplication.getInstance();
        EventTracker.track("REMOVE_MDM_CONTROL");
        // Devices passing the level-20 gate are registered through registerDevice with two null
        // arguments.
        if (AppUtils.compare(this.getCount(), 20) >= 0) {
            FileLogger.logInfoMessages(TAG, "Registering device as b2c on remove mdm control");
            this.restrictionController.registerDevice(null, null);
        }
        controlApplication.getFeatureFlags().reset();
        cleanUpAppStoreApps();
        FileLogger.logInfoMessages(TAG, "Clean up on Remove Control: Removing the Installed certs.");
        this.removeInstalledCerts();
        FileLogger.logInfoMessages(TAG, "Clean up on Remove Control: Removing Ip table entry .");
        this.removeIpTableEntry();
        FileLogger.logInfoMessages(TAG, "Clean up on Remove Control: Updating the list to clean blocked apps .");
        this.unblockDisabledApps();
        FileLogger.logInfoMessages(TAG, "Clean up on Remove Control: Enabling Remove MDM admin for the Device manager .");
        // Admin removal is allowed and admin-removal defaults are restored before the
        // step-completion notice, so the admin can be removed once this method returns.
        this.deviceAdminPolicy.allowAdminRemoval();
        this.adminRemovalPolicy.restoreDefaults();
        this.pauseForRemoval();
    }


    @Override
    public KnoxFirewallService getFirewallService() {
        return firewallService;
    }

    @Override
    public PasswordPolicyManager getPasswordPolicyManager() {
        return passwordPolicyManager;
    }


    @Override
    public WifiControlApi getWifiPolicyEnforcer() {
        return wifiPolicyEnforcer;
    }


    /**
     * Returns the static apiLevel, which is -1 until loadApiLevel succeeds. The level checks
     * throughout this class go through this method.
     */
    @Override
    public int getCount() {
        return apiLevel;
    }

    @Override
    public SamsungApi getSamsungApi() {
        return this.samsungApi;
    }
}
