/*
 * Request outcome whose text form equals its constant name. fromValue maps that text back through
 * a lookup filled once when the enum is loaded.
 */
package unnamed;

import java.util.HashMap;

public enum RequestStatus {
    NOT_REQUESTED("NOT_REQUESTED"),
    SUCCESSFUL("SUCCESSFUL"),
    FAILED("FAILED");

    private static final HashMap<String, RequestStatus> LOOKUP = new HashMap<>();
    private final String value;

    RequestStatus(final String value) {
        this.value = value;
    }

    public static RequestStatus fromValue(final String value) {
        // Returns null for any text that matches no constant, including a name in a different
        // letter case.
        return LOOKUP.get(value);
    }

    static {
        for (RequestStatus requestStatus : values()) {
            LOOKUP.put(requestStatus.value, requestStatus);
        }
    }

    @Override
    public String toString() {
        return this.value;
    }
}
