/*
 * Three policy kinds whose labels equal their constant names. A static label-to-constant table is
 * filled once when the enum initializes. fromLabel looks a string up in that table and returns
 * null for an unknown or null label. toString returns the label, so the two methods round-trip.
 */
package unnamed;

import java.util.HashMap;

public enum PolicyType2 {
    ID_CERT_POLICY("ID_CERT_POLICY"),
    VPN_POLICY("VPN_POLICY"),
    ACTIVE_SYNC_POLICY("ACTIVE_SYNC_POLICY");

    private static final HashMap<String, PolicyType2> BY_NAME = new HashMap<>();
    private final String label;

    static {
        for(PolicyType2 e: values()) {
            BY_NAME.put(e.label, e);
        }
    }

    PolicyType2(String type) {
        this.label = type;
    }

    public static PolicyType2 fromLabel(String param) {
        return BY_NAME.get(param);
    }

    @Override
    public String toString() {
        return this.label;
    }
}
