package unnamed;

/**
 * The kind of shared-device flow that runs, kept with the flow's state so a restart can continue
 * it. INVALID means that no flow runs.
 */
public enum SessionTransition {
    INVALID,
    SIGN_IN,
    SIGN_IN_VIA_ACTION,
    SIGN_OUT_VIA_UI,
    SIGN_OUT_VIA_ACTION,
    AUTO_SIGN_OUT,
    SWITCH_USER
}
