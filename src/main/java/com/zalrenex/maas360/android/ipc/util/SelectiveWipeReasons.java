package com.zalrenex.maas360.android.ipc.util;

/**
 * Why a selective wipe was applied. The constant's name is what is stored in the
 * SELECTIVE_WIPE_REASON preference and read back with valueOf.
 */
public enum SelectiveWipeReasons {
    ADMIN_ACTION,
    DEACTIVATED_MAAS,
    MDM_OOC,
    MDM_OOC_ROOTED,
    PERSONA_OOC,
    SHARED_DEVICE_SIGNED_OUT,
    TIMEBOMB,
    WRONG_PIN
}
