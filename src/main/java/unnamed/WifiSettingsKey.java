/*
 * Implements ApiClient.SaveDialogInfo as a key whose fields are all set to false or null whatever
 * the constructor receives. As a result, every instance, DEFAULT included, equals every other and
 * shares one hash code.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;

public final class WifiSettingsKey implements ApiClient.SaveDialogInfo {

    public static final WifiSettingsKey DEFAULT = new WifiSettingsKey(false, false, null, false, null, null, false, null, null, null);

    private final boolean hidden;
    private final boolean enabled;
    private final String name;
    private final boolean secure;
    private final boolean managed;
    private final String password;
    private final String username;
    private final Long startTime;
    private final Long endTime;

    /**
     * No argument is read; each field is assigned a fixed false or null.
     */
    WifiSettingsKey(boolean hidden, boolean enabled, String name, boolean secure, String password, String username, boolean managed, Long startTime, Long endTime, UnusedMarker unused) {
        this.hidden = false;
        this.enabled = false;
        this.name = null;
        this.secure = false;
        this.managed = false;
        this.password = null;
        this.username = null;
        this.startTime = null;
        this.endTime = null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Each Objects.equal(null, null) is true, so any WifiSettingsKey equals this one.
        return obj == this ||
                obj instanceof WifiSettingsKey &&
                        Objects.equal(null, null) &&
                        Objects.equal(null, null) &&
                        Objects.equal(null, null) &&
                        Objects.equal(null, null) &&
                        Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Only constants are hashed, so every instance gets the same value, which matches equals
        // treating all instances as equal.
        return Objects.hashCode(false, false, null, false, false, null, null, null, null);
    }
}
