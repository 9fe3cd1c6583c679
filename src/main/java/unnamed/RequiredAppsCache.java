package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The required apps last made uninstall-blocked, kept in the preferences so that the next policy
 * can unblock the ones it no longer requires.
 */
public final class RequiredAppsCache {

    private static final String KEY = "CACHED_REQUIRED_APPS";

    private RequiredAppsCache() {
    }

    private static SettingsStore7 store() {
        return ControlApplication.getInstance().getSettingsManager().getPreferences();
    }

    /** The cached package names; empty, never null, when none are cached. */
    public static List<String> getApps() {
        String value = store().getValue(KEY);
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    /** Replaces the cache; a null or empty list clears it. */
    public static void setApps(List<String> apps) {
        if (apps == null || apps.isEmpty()) {
            store().remove(KEY);
        } else {
            store().putString(KEY, TextUtils.join(",", apps));
        }
    }
}
