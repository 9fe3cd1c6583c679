package unnamed;

/**
 * Text helpers for joining: any value as text, with null as the empty string.
 */
public final class Strings {

    private Strings() {
    }

    /** The value's text, or "" for null. */
    public static String asString(Object value) {
        return value == null ? "" : value.toString();
    }
}
