/*
 * Holds process-wide static settings that start as empty strings and FALSE, and exposes read-only
 * getters for the label, the token and the enabled flag.
 */
package unnamed;

import javax.annotation.Nonnull;

public class AppConfig2 {
    @Nonnull
    private static String label = "";
    @Nonnull
    private static Boolean enabledFlag;
    private static String token;
    private static String secondaryToken;
    private static String tertiaryToken = "";

    static {
        Boolean bool = Boolean.FALSE;
        enabledFlag = bool;
        token = "";
        secondaryToken = "";
    }

    public static String getLabel() {
        return label;
    }

    public static String getToken() {
        return token;
    }

    public static Boolean getEnabledFlag() {
        return enabledFlag;
    }
}
