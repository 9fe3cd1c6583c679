package unnamed;

/**
 * Policy keys shared by the device security policies.
 */
public final class Constants {

    /**
     * Whether a rooted (jailbroken) device is restricted; the device-wide form of the work
     * profile's "workRestrictJailbrokenDevice".
     */
    public static final String POL_DEFAULT_DISABLED_PROPERTY = "restrictJailbrokenDevice";

    private Constants() {
    }
}
