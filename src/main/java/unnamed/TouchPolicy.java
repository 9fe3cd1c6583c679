/*
 * Touch policies with fixed integer codes from 0 to 3, which can be looked up from a code.
 */
package unnamed;

public enum TouchPolicy {
    DEFAULT(0),
    NEVER(1),
    ALWAYS(2),
    CACHED(3);

    public final int value;

    TouchPolicy(int value) {
        this.value = value;
    }

    /**
     * Searches the constants in order. An unknown code throws IllegalArgumentException rather than
     * returning null.
     */
    public static TouchPolicy fromValue(final int value) {
        for (TouchPolicy policy : TouchPolicy.values()) {
            if (policy.value == value) return policy;
        }
        throw new IllegalArgumentException("Not a valid TouchPolicy :" + value);
    }
}
