/*
 * Base for plugins that map device-management event types onto SyncEventListener callbacks. Both
 * entry points get the listener from getListener using the two policy registries and do nothing
 * when it returns null. addHandler only dispatches, while removeHandler first reports the event
 * through onResult and then dispatches the same way.
 */
package unnamed;

import android.text.TextUtils;

public abstract class PolicyEventHandler implements Plugin {

    /**
     * Available to subclasses, for example when getListener chooses a listener.
     */
    protected final DeviceInfo settings;

    public PolicyEventHandler(DeviceInfo settings) {
        this.settings = settings;
    }

    /**
     * Checks types in order and calls one callback per event. For example, PACKAGE_ADDED with arg
     * "x" calls onLabel("x"), and any type not listed falls to onStateChanged.
     */
    private void dispatchPolicyEvent(MdmEventType policyEventType, String arg, SyncEventListener manager) {
        if (MdmEventType.MDM_POLICY_CHANGED == policyEventType) {
            manager.onPause();
        } else if (MdmEventType.MAAS_APP_UPGRADED == policyEventType) {
            manager.onRetry();
        } else if (MdmEventType.RESET_CORP_SETTINGS == policyEventType) {
            manager.onComplete();
        } else if (MdmEventType.SELECTIVE_WIPE == policyEventType) {
            manager.onStart();
        } else if (MdmEventType.REVOKE_SELECTIVE_WIPE == policyEventType) {
            manager.onStop();
        } else if (MdmEventType.USER_CERT_CHANGED == policyEventType) {
            // A null or empty arg drops USER_CERT_CHANGED without calling any callback; the other
            // arg-taking callbacks receive arg even when it is null.
            if (!TextUtils.isEmpty(arg)) {
                manager.onNotify(arg);
            }
        } else if (MdmEventType.ENFORCE_SETTINGS_FROM_UI == policyEventType) {
            manager.onDismiss();
        } else if (MdmEventType.REMOVE_MDM_CONTROL == policyEventType) {
            manager.onCancel();
        } else if (MdmEventType.ACTION_RESTRICT_SETTING == policyEventType) {
            manager.onTitle(arg);
        } else if (MdmEventType.ACTION_REVOKE_RESTRICT_SETTING == policyEventType) {
            manager.onSummary(arg);
        } else if (MdmEventType.PACKAGE_ADDED == policyEventType) {
            manager.onLabel(arg);
        } else if (MdmEventType.PACKAGE_REMOVED == policyEventType) {
            manager.onDetail(arg);
        } else if (MdmEventType.REFRESH_DATA == policyEventType) {
            manager.onReset();
        } else {//If no specific attention needed then just notify the event.
            manager.onStateChanged(policyEventType);
        }
    }

    @Override
    public void addHandler(MdmEventType policyEventType, String flag, PolicyRegistry hmPolicy, PolicyRegistry hmPolicyDiff) {
        final SyncEventListener manager = getListener(hmPolicy, hmPolicyDiff);
        if (manager == null) {
            return;
        }
        dispatchPolicyEvent(policyEventType, flag, manager);
    }

    /**
     * Notifies the listener of the event before routing it.
     */
    @Override
    public void removeHandler(MdmEventType policyEventType, String flag, PolicyRegistry hmPolicy, PolicyRegistry hmPolicyDiff) {
        final SyncEventListener manager = getListener(hmPolicy, hmPolicyDiff);
        if (manager == null) {
            return;
        }

        // Runs before dispatch, so the listener sees onResult ahead of the event-specific
        // callback.
        manager.onResult(policyEventType);

        dispatchPolicyEvent(policyEventType, flag, manager);
    }
}
