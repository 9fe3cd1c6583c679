package unnamed;

/**
 * A policy enforcer's callbacks for the agent events that PolicyEnforcerBase dispatches to it.
 * The string arguments are never null or empty.
 */
public interface ActiveSyncListener {

    /**
     * True when the enforcer applies to the current policy.
     */
    boolean isActive();

    /**
     * Called before an event that removes what the enforcer applied.
     */
    void onBeforeDispatch(CommandType event);

    void onAmapiPolicyChanged();

    void onAppUpgraded();

    void onResetCorpSettings();

    void onSelectiveWipe();

    void onRevokeSelectiveWipe();

    void onUserCertChanged(String certificateAlias);

    void onEnforceSettings();

    void onRemoveCorpControl();

    void onAppStarted();

    void onPackageAdded(String packageName);

    void onPackageRemoved(String packageName);

    void onHourlyJob();

    void onDailyJob();

    void onRefreshDeviceData();

    void onRestrictSetting(String setting);

    void onRevokeRestrictSetting(String setting);
}
