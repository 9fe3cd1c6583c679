/*
 * Lists the command kinds. StateSnapshot stores a constant by its ordinal, so reordering or
 * inserting constants changes what earlier encoded snapshots decode to.
 */
package unnamed;

public enum CommandType {
    AMAPI_POLICY_CHANGED,
    RESET_CORP_SETTINGS,
    SELECTIVE_WIPE,
    REVOKE_SELECTIVE_WIPE,
    USER_CERT_CHANGED,
    ENFORCE_SETTINGS_FROM_UI,
    REMOVE_CORP_CONTROL,
    APP_STARTED,
    MAAS_APP_UPGRADED,
    PACKAGE_ADDED,
    PACKAGE_REMOVED,
    HOURLY_JOB,
    DAILY_JOB,
    REFRESH_DEVICE_DATA,
    RESTRICT_SETTING,
    REVOKE_RESTRICT_SETTING;
}
