/*
 * Lists the account modes: sign in, the sign-out variants, user switch, and INVALID.
 */
package unnamed;

public enum AccountMode {
    INVALID,
    AUTO_SIGN_OUT,
    SIGN_OUT_VIA_UI,
    SIGN_IN,
    SWITCH_USER,
    SIGN_IN_VIA_ACTION,
    SIGN_OUT_VIA_ACTION;
}
