package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The packages the OEM helper is told to allow, kept in the settings store so they survive a
 * restart and can be enabled again when the agent is removed.
 */
public final class DeviceTypeChecker {

    private static final String KEY_ALLOWED_PACKAGES = "MulOeM.AllowedPackages";

    private DeviceTypeChecker() {
    }

    /** The stored packages; empty when none were stored. */
    public static Set<String> getPackages() {
        String encoded = ControlApplication.getInstance().getSettingsManager().getSettingsStore()
                .getValue(KEY_ALLOWED_PACKAGES);
        Set<String> packages = Base64CollectionCodec.decodeSet(encoded);
        return packages != null ? packages : new HashSet<String>();
    }

    public static void setPackages(Set<String> packages) {
        ControlApplication.getInstance().getSettingsManager().getSettingsStore()
                .setValue(KEY_ALLOWED_PACKAGES, Base64CollectionCodec.encodeSet(packages));
    }

    /** Packages the helper enables again during clean-up: the ones it was told to allow. */
    public static Set<String> getAppsToEnable() {
        return getPackages();
    }
}
