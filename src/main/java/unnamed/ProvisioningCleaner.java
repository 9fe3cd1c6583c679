package unnamed;

import android.os.PersistableBundle;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * The hand-over from a device-admin enrollment to a work profile: the new profile takes the
 * enrollment data from the provisioning extras, and the old device-admin control is marked for
 * removal until the profile has taken over.
 */
public final class ProvisioningCleaner {
    private static final String TAG = "ProvisioningCleaner";
    private static final String KEY_CLEANUP_PENDING = "DA_TO_PO_CLEANUP_PENDING";

    private ProvisioningCleaner() {
    }

    private static SettingsStore7 getStore() {
        return ControlApplication.getInstance().getSettingsManager().getSettingsStore();
    }

    /** The device-admin control is about to be removed in favour of the work profile. */
    public static void prepareForCorpControlRemoval() {
        FileLogger.logInfoMessages(TAG, "Corporate control removal pending");
        getStore().putBoolean(KEY_CLEANUP_PENDING, true);
    }

    /** True while the old device-admin control still waits to be removed. */
    public static boolean isCleanupPending() {
        return getStore().getBoolean(KEY_CLEANUP_PENDING, false);
    }

    /** The work profile takes the enrollment data and branding from the provisioning extras. */
    public static void cleanUp(PersistableBundle adminExtras) {
        ProvisioningBundles.storeProvisioningBundle(adminExtras);
        if (adminExtras != null) {
            ProvisioningBundles.applyBrandingFromBundle(adminExtras);
        }
    }

    public static void handleAdminExtras(PersistableBundle adminExtras) {
        cleanUp(adminExtras);
    }

    /** True on a company-owned device with a work profile. */
    public static boolean isEwpEnabled() {
        return DeviceOwnerUtils.isOrgOwnedWithManagedProfile();
    }
}
