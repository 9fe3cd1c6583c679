/*
 * Process-wide InsightsContract built from a fixed set of feature objects handed to
 * BaseFeatureRegistry. getInstance() creates the single instance lazily under instanceLock. The
 * constructor wires the copy-paste restriction checker into CustomClipboardManager before it
 * initializes the feature manager. The settings and store getters return field objects created
 * together with the instance.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.copyblocker.CustomClipboardManager;

public class ControlAppSingleton extends BaseFeatureRegistry implements InsightsContract {

    private static ControlAppSingleton instance = null;
    private static final Object instanceLock = new Object();

    private TimebombManager2 policyStore = new TimebombManager2();
    private IdleTimeoutScheduler portalSettings = new IdleTimeoutScheduler();
    private DeviceStatusProvider listener;

    public ControlAppSingleton() {
        super(
                new ServiceEntitlementCustomerProperties(), new TalratiaPolicyProvider(), new RestrictedWebBase(),
                new PasscodePolicyScreen(), new FeatureGateScreen(), new SettingsFeature(),
                new LicenseRestrictions(), new SecureEmailPolicy(), new PolicyCheckHandler(),
                new GatedListProvider(), new ConfigMapFeature(), new GuardedInfo(), new KnoxGatedDeviceInfo(),
                new PolicyGuardedSettings(), new ConfigFeature(), new GuardedFlags(),
                new ProfileBase(), new FeatureGatedBase()
        );
        // This runs after super() has received the features, so the checker it hands over comes
        // from the fully built registry.
        CustomClipboardManager.setCopyPasteRestrictChecker(getCopyPasteRestrictChecker());
        getFeatureManager().initialize();
    }

    /**
     * Creation is guarded by instanceLock, so concurrent first calls build only one instance.
     */
    public static InsightsContract getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new ControlAppSingleton();
            }
        }
        return instance;
    }

    @Override
    public InsightsContract copy() {
        // copy() returns the settings object held by ControlApplication rather than a new copy of
        // this instance.
        return ControlApplication.getInstance().getSettings();
    }

    @Override
    public PasscodeUnlockHandler getSettings() {
        return policyStore;
    }

    @Override
    public IdleTimeoutScheduler getStore() {
        return portalSettings;
    }

    @Override
    public void setListener(final DeviceStatusProvider listener) {
        this.listener = listener;
    }

    @Override
    public void shutdown() {
        // ComponentRegistry.reset() runs under the same lock that guards instance creation.
        synchronized (instanceLock) {
            ComponentRegistry.reset();
        }
    }
}
