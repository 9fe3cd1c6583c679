/*
 * Delete option with a single constant. containsReadOnlyOverride returns true only for an array of
 * nonzero length that holds this constant, compared by identity.
 */
package unnamed;

import java.util.stream.Stream;

public enum ReadOnlyOverride implements DeleteOption {
    OVERRIDE_READ_ONLY;

    public static boolean containsReadOnlyOverride(DeleteOption[] deleteOptionArr) {
        return ByteArrayPool.getLength(deleteOptionArr) != 0 && Stream.of(deleteOptionArr).anyMatch(deleteOption -> OVERRIDE_READ_ONLY == deleteOption);
    }
}
