package com.zalrenex.maas360.android.control.daToPOMigration;

import android.os.Build;

import unnamed.DeviceOwnerUtils;

/**
 * Checks that a device admin enrolled device can take a "Move to Android Enterprise" action:
 * Android 8.0 or later, not yet managed by a device or profile owner, migration not refused
 * before, and a work profile may be provisioned.
 */
public final class MigrationPrerequisites {

    private MigrationPrerequisites() {
    }

    /** The reason the action can't be taken, or "" when the device state is valid. */
    public static String getValidationError() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return "Move to Android Enterprise needs Android 8.0 or later";
        }
        if (DeviceOwnerUtils.isManagedDevice()) {
            return "Device is already managed by Android Enterprise";
        }
        if (!DaToPoMigrationManager.getInstance().isMigrationSupported()) {
            return "Move to Android Enterprise is not supported on this device";
        }
        if (!DeviceOwnerUtils.isManagedProfileProvisioningAllowed()) {
            return "Work profile provisioning is not allowed on this device";
        }
        return "";
    }
}
