/*
 * Routes CommandType events to the ActiveSyncListener that getListener returns for a ConfigItem.
 * install and remove both look up that listener, return silently when it is null, and pass the
 * event and its string parameter to dispatchEvent. remove additionally calls onBeforeDispatch
 * first. isSupported requires a listener that reports isActive(), but install and remove do not
 * check isActive themselves. The constructor also wraps the system DevicePolicyManager in a
 * DevicePolicyWrapper for subclasses to use.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Base class that forwards events to the listener obtained for a config item.
 */
public abstract class PolicyEnforcerBase implements PluginHandler {

    private static final String TAG = "h8";

    protected final AppComponent host;
    /**
     * This field is protected and non-final, so subclasses share this one wrapper created at
     * construction and can replace it.
     */
    protected DevicePolicyWrapper devicePolicyHelper;

    public PolicyEnforcerBase(AppComponent context) {
        this.host = context;
        devicePolicyHelper = new DevicePolicyWrapper(
                (DevicePolicyManager) context.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE));
    }

    /**
     * Maps each event type onto exactly one listener callback. Event types not listed here are
     * ignored. Every listener exception is caught and logged with the listener's class name, so a
     * failing enforcer never propagates to the caller of install or remove.
     */
    private void dispatchEvent(final CommandType event, final String extra,
                               final ActiveSyncListener manager) {
        try {
            switch (event) {
                case AMAPI_POLICY_CHANGED:
                    manager.onAmapiPolicyChanged();
                    break;
                case MAAS_APP_UPGRADED:
                    manager.onAppUpgraded();
                    break;
                case RESET_CORP_SETTINGS:
                    manager.onResetCorpSettings();
                    break;
                case SELECTIVE_WIPE:
                    manager.onSelectiveWipe();
                    break;
                case REVOKE_SELECTIVE_WIPE:
                    manager.onRevokeSelectiveWipe();
                    break;
                case USER_CERT_CHANGED:
                    // Events that need a parameter are dropped silently when it is null or empty.
                    // For example, USER_CERT_CHANGED with "" calls nothing on the listener.
                    if (!TextUtils.isEmpty(extra)) {
                        manager.onUserCertChanged(extra);
                    }
                    break;
                case ENFORCE_SETTINGS_FROM_UI:
                    manager.onEnforceSettings();
                    break;
                case REMOVE_CORP_CONTROL:
                    manager.onRemoveCorpControl();
                    break;
                case APP_STARTED:
                    manager.onAppStarted();
                    break;
                case PACKAGE_ADDED:
                    if (!TextUtils.isEmpty(extra)) {
                        manager.onPackageAdded(extra);
                    }
                    break;
                case PACKAGE_REMOVED:
                    if (!TextUtils.isEmpty(extra)) {
                        manager.onPackageRemoved(extra);
                    }
                    break;
                case HOURLY_JOB:
                    manager.onHourlyJob();
                    break;
                case DAILY_JOB:
                    manager.onDailyJob();
                    break;
                case REFRESH_DEVICE_DATA:
                    manager.onRefreshDeviceData();
                    break;
                case RESTRICT_SETTING:
                    if (!TextUtils.isEmpty(extra)) {
                        manager.onRestrictSetting(extra);
                    }
                    break;
                case REVOKE_RESTRICT_SETTING:
                    if (!TextUtils.isEmpty(extra)) {
                        manager.onRevokeRestrictSetting(extra);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e,
                    "Exception while handling event " + event + " on enforcer class: "
                            + manager.getClass().getSimpleName());
        }
    }

    @Override
    public boolean isSupported(ConfigItem configItem) {
        // A null listener and an inactive listener both mean the config item is unsupported.
        ActiveSyncListener listener = getListener(configItem);
        return listener != null && listener.isActive();
    }

    @Override
    public final void install(CommandType event, String param, ConfigItem configItem) {
        // Only a null listener stops dispatch here; an inactive listener still receives the event.
        ActiveSyncListener listener = getListener(configItem);
        if (listener == null) {
            return;
        }

        dispatchEvent(event, param, listener);
    }

    @Override
    public final void remove(CommandType event, String param, ConfigItem configItem) {
        ActiveSyncListener listener = getListener(configItem);
        if (listener == null) {
            return;
        }

        // Unlike install, remove notifies the listener of the event before the same dispatch runs,
        // and this call is outside dispatchEvent's exception handling.
        listener.onBeforeDispatch(event);

        dispatchEvent(event, param, listener);
    }
}
