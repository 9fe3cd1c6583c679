/*
 * Implements ConfigStore by forwarding token, session and remote-control calls to the
 * RemoteSessionManager singleton and lazily creating one shared PolicyEnforcer2. Version and
 * attribute answers come from device checks, and the other methods return fixed null or false or
 * only log.
 */
package unnamed;

import com.zalrenex.maas360.android.control.lib.email.droid.EmailVpnHandler;
import java.util.Map;

public class ConfigStoreImpl implements ConfigStore {
    private static final String TAG = "xy0";
    private static final Object LOCK = new Object();
    protected volatile FirewallController policy;

    @Override
    public void refresh() {
        FileLogger.logErrorMessages(TAG, "Device disablement is supported only on Samsung SAFE devices");
    }

    @Override
    public AttestationCallback getProfile() {
        return null;
    }

    @Override
    public String getToken() {
        return RemoteSessionManager.getInstance().getAppLogFilePath();
    }

    @Override
    public boolean isValidSession(Map<String, String> map) {
        return RemoteSessionManager.getInstance().startRemoteView(map);
    }

    @Override
    public String getServerUrl() {
        return null;
    }

    @Override
    public FirewallController getSettings() {
        // The fast path reads the volatile field without locking. The null re-check under LOCK
        // keeps racing threads from each creating their own PolicyEnforcer2, and volatile
        // publishes the built object to other threads.
        if (policy != null) return policy;
        synchronized (LOCK) {
            if (policy == null) policy = new PolicyEnforcer2();
            return policy;
        }
    }

    @Override
    public OemConfigHandler getCertificateStore() {
        return null;
    }

    @Override
    public boolean isEnabledFor(Map<String, String> map) {
        // Both device checks must pass; otherwise false is returned and RemoteSessionManager is
        // never reached.
        if (!ControlUtils.hasManagedDeviceType() || !MdmDetector.isSamsungDevice()) {
            FileLogger.logErrorMessages(TAG, "Remote control is only supported on Samsung SAFE devices");
            return false;
        }

        return RemoteSessionManager.getInstance().startRemoteControl(map, AppEnvironment.getContext());
    }

    @Override
    public OemPolicyBase getPolicyStore() {
        return null;
    }

    @Override
    public String resolveValue(String attribute) {
        // Device-owner status is tested first, so only the device-owner set is consulted when it
        // holds; an attribute outside the consulted set, or neither owner mode, yields "".
        if (DeviceOwnerUtils.isDeviceOwner()) {
            if (PolicyConstants.DEVICE_OWNER_DM_ATTRIBUTES.contains(attribute)) return "WORK_DM";
        } else if (DeviceOwnerUtils.isProfileOwner()) {
            if (PolicyConstants.PROFILE_OWNER_DM_ATTRIBUTES.contains(attribute)) return "WORK_DM";
        } else FileLogger.logDebugMessages(TAG, "MaaS360 will be used as DM");

        return "";
    }

    @Override
    public int getVersion() {
        // Kiosk support with the managed device type gives 7, kiosk support alone gives 4,
        // otherwise 3.
        if (KioskUtils.isKioskSupported()) {
            if (ControlUtils.hasManagedDeviceType()) return 7;
            return 4;
        } else return 3;
    }

    @Override
    public boolean hasKey(String str) {
        return false;
    }

    @Override
    public BaseServiceHandler getDeviceInfo() {
        // Builds a new EmailVpnHandler on each call when the MdmDetector check holds, and returns
        // null otherwise.
        if (MdmDetector.isKyocera()) return new EmailVpnHandler();
        return null;
    }

    @Override
    public boolean isManaged() {
        return false;
    }

    @Override
    public boolean isCompliant() {
        return false;
    }
}
