package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The temporary kiosk allowances in force, such as TEMP_ALLOW_SETTINGS_APP, by name, each with its
 * value (for example a package list). Shared by the kiosk policies that relax their blocks while
 * one is present.
 */
public final class TemporarySettings {

    public static final Map<String, String> activeSettings = new ConcurrentHashMap<>();

    private TemporarySettings() {
    }
}
