package unnamed;

/**
 * Management mode of an enrollment.
 */

public enum ManagementMode {
    /**
     * Each enrollment is managed in exactly one of these five modes.
     */
    DEVICE_ADMIN,
    SPS,
    DEVICE_OWNER,
    PROFILE_OWNER,
    AMAPI
}
