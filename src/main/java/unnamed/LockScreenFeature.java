/*
 * Lock-screen plugin that declares interest in six MDM event types but reports itself as never
 * enabled. createView and createModel build lock-screen objects only when LockScreenManager2 says
 * the device described by the stored DeviceInfo supports the lock screen. Otherwise both return
 * null, and callers must handle a null view or model.
 */
package unnamed;

import android.content.Context;

/**
 * This plugin will perform work related to lock screen.
 */
public class LockScreenFeature extends PolicyEventHandler implements Plugin {
    /**
     * The same DeviceInfo goes to the superclass and is kept here for the support checks.
     */
    private final DeviceInfo policyManager;
    private final LockScreenManager2 policyChecker = new LockScreenManager2();

    public LockScreenFeature(DeviceInfo policyManager) {
        super(policyManager);
        this.policyManager = policyManager;
    }

    @Override
    public boolean isEnabled(MdmEventType event) {
        // Returns false for every event, including the ones isSupported accepts.
        return false;
    }

    @Override
    public boolean isSupported(MdmEventType event) {
        // Only these six event types are handled; any other event, or null, gives false.
        return MdmEventType.RESET_CORP_SETTINGS == event
                || MdmEventType.ENFORCE_SETTINGS_FROM_UI == event
                || MdmEventType.MDM_POLICY_CHANGED == event
                || MdmEventType.MAAS_APP_UPGRADED == event
                || MdmEventType.REMOVE_MDM_CONTROL == event
                || MdmEventType.APP_STARTED == event;
    }

    @Override
    public ConfigurationProvider createView(Context context, PolicyRegistry policyRegistry) {
        LockscreenBase lockscreenPolicy = policyRegistry.getLockscreenHandler();
        // A missing lockscreen handler ends the view build before device support is checked.
        if (null == lockscreenPolicy) {
            return null;
        }
        if (!policyChecker.isSupported(policyManager)) {
            // lock screen is not supported, so there is nothing to provide
            return null;
        }
        LockScreenConfigurator configurator = new LockScreenConfigurator();
        return new LockScreenStatusProvider(
            context,
            lockscreenPolicy,
            LockScreenManager.getInstance(),
            configurator
        );
    }

    @Override
    public SyncEventListener createModel(PolicyRegistry policyRegistry, PolicyRegistry policyRegistry2) {
        // Unlike createView, a null policyRegistry still yields a task, built with a null
        // lockscreen handler.
        if (policyChecker.isSupported(policyManager)) {
            LockscreenBase lockscreenHandler =
                null != policyRegistry ? policyRegistry.getLockscreenHandler() : null;
            LockScreenConfigurator configurator = new LockScreenConfigurator();
            return new LockScreenTaskImpl(lockscreenHandler, settings, configurator);
        }
        return null;
    }

    @Override
    public String getName() {
        // Fixed display name for this plugin.
        return "Lock Screen";
    }
}
