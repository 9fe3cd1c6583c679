/*
 * Answers ConfigStore queries by picking handlers and flags from the device's management state.
 * That state is MDM mode, whether the device is a Samsung device, the count from the application's
 * KPE manager, and device or profile ownership. Most getters build a new handler per call and
 * return null when a gate fails, so callers must null-check. getSettings keeps one lazily created
 * FirewallController, and isCompliant computes Knox support once. Several methods just forward to
 * the RemoteSessionManager and IsvAttestationManager singletons.
 */
package unnamed;

import android.os.Environment;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.samsung.android.knox.container.KnoxContainerManager;

import java.io.File;
import java.util.Map;

public class EnterpriseFeatureProvider implements ConfigStore {
    private static final String TAG = "wy0";
    /**
     * The lock is static, so every provider instance takes the same monitor for its lazy creation,
     * even though the instance field itself belongs to each object.
     */
    private static final Object LOCK = new Object();
    private final ControlApplication application;
    /**
     * Marked volatile so that a thread reading a non-null value outside the lock in getSettings
     * also sees the fully constructed object.
     */
    protected volatile FirewallController instance;
    /**
     * Memo for checkKnoxSupport, filled on the first isCompliant call; both flags stay false until
     * then.
     */
    private boolean knoxChecked = false;
    private boolean knoxSupported = false;

    public EnterpriseFeatureProvider(ControlApplication application) {
        this.application = application;
    }

    /**
     * Returns true only if every gate passes, in this order: MDM mode, a Samsung device, a count
     * not below 11, and a getContainers call that completes. Catching Throwable means linkage
     * errors from that call also give false.
     */
    private boolean checkKnoxSupport() {
        if (!ControlUtils.isMdmMode()) {
            return false;
        } else if (!MdmDetector.isSamsungDevice()) {
            return false;
        } else if (DeviceUtils2.compareInts(ControlApplication.getInstance().getKpeManager().getCount(), 11) < 0) {
            return false;
        } else {
            try {
                KnoxContainerManager.getContainers();
                return true;
            } catch (Throwable ignored) {
                FileLogger.logWarningMessages(TAG, "Knox is not supported");
                return false;
            }
        }
    }

    /**
     * Below a count of 2 this only logs. Otherwise it asks the device controller to disable(0).
     * Exceptions are logged and swallowed, so the caller gets no sign of failure.
     */
    public void refresh() {
        try {
            StateProvider kpeManager = this.application.getKpeManager();
            if (DeviceUtils2.compareInts(kpeManager.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 2.0 to handleDeviceDisable");
                return;
            }

            kpeManager.getDeviceController().disable(0);
        } catch (Exception e) {
            FileLogger.logWarning(TAG, e);
        }

    }

    public AttestationCallback getProfile() {
        return IsvAttestationManager.getInstance();
    }

    public String getToken() {
        return RemoteSessionManager.getInstance().getAppLogFilePath();
    }

    public boolean isValidSession(Map<String, String> values) {
        return RemoteSessionManager.getInstance().startRemoteView(values);
    }

    /**
     * Returns null when the SDK version is below 2 or this app is the device owner. Unlike the
     * other gates, this one reads getSdkVersion rather than getCount.
     */
    public String getServerUrl() {
        KnoxPolicyActions kpeManager = ControlApplication.getInstance().getKpeManager();
        String serverUrl;
        if (DeviceUtils2.compareInts(kpeManager.getSdkVersion(), 2) >= 0 && !DeviceOwnerUtils.isDeviceOwner()) {
            serverUrl = kpeManager.getPolicies().getServerUrl();
        } else {
            serverUrl = null;
        }

        return serverUrl;
    }

    public FirewallController getSettings() {
        Object lock;
        // Uses double-checked creation. The unlocked read skips the lock once the field is set,
        // and the recheck inside the lock stops two threads that both saw null from creating two
        // objects.
        if (this.instance == null) {
            lock = LOCK;
            synchronized (lock) {
                boolean missing = this.instance == null;
                if (missing) {
                    if (MdmDetector.isSamsungDevice()) {
                        this.instance = new PolicyEvaluator();
                    } else {
                        this.instance = new PolicyEnforcer2();
                    }
                }
            }
        }

        return this.instance;
    }

    public OemConfigHandler getCertificateStore() {
        OemConfigHandler handler;
        // Returns null unless an installed email app is found and not blocked, the device is a
        // Samsung device with a count of at least 3, and the app is not the device owner. Only the
        // non-Samsung or low-count case is logged.
        String emailApp = DeviceUtils2.findInstalledEmailApp();
        if (DeviceUtils2.isNotEmpty(emailApp) && !AppCompliancePolicy.isAppBlocked(emailApp)) {
            StateProvider kpeManager = ControlApplication.getInstance().getKpeManager();
            if (MdmDetector.isSamsungDevice() && DeviceUtils2.compareInts(kpeManager.getCount(), 3) >= 0) {
                if (DeviceOwnerUtils.isDeviceOwner()) {
                    handler = null;
                } else {
                    handler = new SamsungEmailPolicy();
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Unsupported email client");
                handler = null;
            }
        } else {
            handler = null;
        }

        return handler;
    }

    public boolean isEnabledFor(Map<String, String> values) {
        return RemoteSessionManager.getInstance().isEnabledFor(values, PolicyDefaults.getDefaults());
    }

    public OemPolicyBase getPolicyStore() {
        OemPolicyBase policyStore;
        if (DeviceUtils2.compareInts(ControlApplication.getInstance().getKpeManager().getCount(), 2) >= 0 && !DeviceOwnerUtils.isDeviceOwner()) {
            policyStore = new SamsungGenericEmailPolicy();
        } else {
            policyStore = null;
        }

        return policyStore;
    }

    /**
     * Checks run in priority order: device owner, then profile owner, then the Samsung list. So on
     * a device-owner device, a package absent from WORK_DM_APPS yields "" even if it is in
     * ALLOWED_COMMANDS.
     */
    public String resolveValue(String packageName) {
        String value;
        if (DeviceOwnerUtils.isDeviceOwner()) {
            if (DmAppLists.WORK_DM_APPS.contains(packageName)) {
                value = "WORK_DM";
            } else {
                value = "";
            }
        } else if (DeviceOwnerUtils.isProfileOwner()) {
            if (DmAppLists.PROFILE_DM_APPS.contains(packageName)) {
                value = "WORK_DM";
            } else {
                value = "";
            }
        } else if (MdmDetector.isSamsungDevice() && KnoxPolicyActions.ALLOWED_COMMANDS.contains(packageName)) {
            FileLogger.logDebugMessages(TAG, "Samsung is Configured for DM");
            value = "SAFE";
        } else {
            FileLogger.logDebugMessages(TAG, "MaaS360 will be used as DM");
            value = "";
        }

        return value;
    }

    /**
     * Kiosk support takes precedence over the count. Kiosk support gives 2 whatever the count, a
     * count of 5 or more gives 1, and anything lower gives 3.
     */
    public int getVersion() {
        byte version;
        if (KioskUtils.isKioskSupported()) {
            version = 2;
        } else if (DeviceUtils2.compareInts(this.application.getKpeManager().getCount(), 5) >= 0) {
            version = 1;
        } else {
            version = 3;
        }

        return version;
    }

    public boolean hasKey(String key) {
        StateProvider kpeManager = ControlApplication.getInstance().getKpeManager();
        boolean found;
        // The file is read only when isInRange(5, count, 19) holds; otherwise false is returned
        // without touching the file reader.
        if (!DeviceUtils2.isInRange(5, kpeManager.getCount(), 19)) {
            FileLogger.logInfoMessages(TAG, "Read file not supported");
            found = false;
        } else {
            File dataDirectory = Environment.getDataDirectory();
            new File(dataDirectory, "//data//system//enterprise.db");
            found = kpeManager.getFileReader().readFile("//data//system//enterprise.db", key);
        }

        return found;
    }

    public BaseServiceHandler getDeviceInfo() {
        BaseServiceHandler handler;
        if (DeviceUtils2.compareInts(ControlApplication.getInstance().getKpeManager().getCount(), 2) >= 0 && !DeviceOwnerUtils.isDeviceOwner()) {
            handler = new VpnConfigHandler();
        } else {
            handler = null;
        }

        return handler;
    }

    public boolean isManaged() {
        StateProvider kpeManager = ControlApplication.getInstance().getKpeManager();
        boolean managed;
        if (MdmDetector.isSamsungDevice() && DeviceUtils2.compareInts(kpeManager.getCount(), 5) >= 0) {
            managed = true;
        } else {
            managed = false;
        }

        return managed;
    }

    public boolean isCompliant() {
        // The result is fixed after the first call, so later changes to MDM mode or to the count
        // are not seen.
        if (!this.knoxChecked) {
            this.knoxSupported = this.checkKnoxSupport();
            this.knoxChecked = true;
        }

        return this.knoxSupported;
    }
}
