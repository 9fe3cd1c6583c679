package unnamed;

/**
 * What made the compliance service evaluate the device again. Events travel between threads as
 * their ordinal, so the order of the constants stays fixed.
 */
public enum ComplianceEvent {
    APP_START,
    USER_PRESENT,
    POLICY_CHANGED,
    RULES_CHANGED,
    FEATURE_FLAGS_CHANGED,
    POLICY_REEVALUATION,
    GRACE_PERIOD_EXPIRED,
    ENFORCE_POLICY_COMPLETE_FROM_UI,
    SHOW_POLICY_ENFORCEMENT_UI,
    RE_ENFORCE_WIPED_SETTINGS_ON_REVOKE_WIPE,
    MIGRATION
}
