/*
 * Defines three enrollment kinds, each holding a string equal to its constant name. A map built
 * once at class load turns that string back into a constant, and toString returns the same string.
 */
package unnamed;

import java.util.HashMap;

public enum AmapiEnrollmentType {
    AMAPI_NATIVE_PROFILE("AMAPI_NATIVE_PROFILE"),
    AMAPI_NATIVE_DEVICE("AMAPI_NATIVE_DEVICE"),
    AMAPI_ENHANCED_PO("AMAPI_ENHANCED_PO");

    private final String value;

    AmapiEnrollmentType(String s) {
        this.value = s;
    }

    private static final HashMap<String, AmapiEnrollmentType> VALUE_MAP = new HashMap<>();

    static {
        for (AmapiEnrollmentType amapiEnrollmentType : AmapiEnrollmentType.values()) {
            VALUE_MAP.put(amapiEnrollmentType.value, amapiEnrollmentType);
        }
    }

    /**
     * Returns null for null or any string that is not one of the three values.
     */
    public static AmapiEnrollmentType fromValue(String name) {
        return VALUE_MAP.get(name);
    }

    @Override
    public String toString() {
        return value;
    }
}
