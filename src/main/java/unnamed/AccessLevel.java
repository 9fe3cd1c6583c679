/*
 * Declares four access levels, PUBLIC through PRIVATE, plus a Kotlin entries list built from
 * values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessLevel {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE;

    private static final EnumEntries<AccessLevel> entries = EnumEntriesKt.enumEntries(values());
}
