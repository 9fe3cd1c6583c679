/*
 * Thin wrappers that forward each check to Guava's Preconditions. Failures throw Guava's
 * exceptions: NullPointerException, IllegalArgumentException, IllegalStateException or
 * IndexOutOfBoundsException.
 */
package unnamed;

import com.google.common.base.Preconditions;

/**
 * Argument and state checks, done by Guava's Preconditions.
 */
public final class ArgChecks {

    private ArgChecks() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /**
     * The template's %s placeholders are filled from args in order, and any extra args are
     * appended in brackets.
     */
    public static void checkArgument(boolean expression, String messageTemplate, Object... args) {
        Preconditions.checkArgument(expression, messageTemplate, args);
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static void checkState(boolean expression, String messageTemplate, Object... args) {
        Preconditions.checkState(expression, messageTemplate, args);
    }

    /**
     * Returns index when 0 <= index < size; for example, 2 passes with size 3, but 3 throws.
     */
    public static int checkElementIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    /**
     * Passes when 0 <= start <= end <= size; start equal to end is an empty range and is allowed.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }
}
