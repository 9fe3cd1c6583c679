/*
 * Null-tolerant CharSequence checks built on lengthOf, which treats null as length 0, plus a
 * locale-independent lowercase conversion.
 */
package unnamed;

import java.util.Locale;

public final class StringUtils2 {
    public static int lengthOf(CharSequence charSequence) {
        return charSequence == null ? 0 : charSequence.length();
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return lengthOf(charSequence) == 0;
    }

    /**
     * Null and empty input count as blank; otherwise every char must be whitespace, so a tab
     * followed by spaces is blank but a space followed by a letter is not.
     */
    public static boolean isBlank(CharSequence charSequence) {
        int lengthOf = lengthOf(charSequence);
        if (lengthOf == 0) {
            return true;
        }
        for (int i = 0; i < lengthOf; i++) {
            if (!Character.isWhitespace(charSequence.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAscii(CharSequence charSequence) {
        int lengthOf = lengthOf(charSequence);
        // Null and empty input count as ASCII; any char above 127, such as é (233), returns false.
        for (int i = 0; i < lengthOf; i++) {
            if (charSequence.charAt(i) > 127) {
                return false;
            }
        }
        return true;
    }

    public static String toLowerCaseRoot(String str) {
        if (str == null) {
            return null;
        }
        // Locale.ROOT avoids locale-specific mappings such as the Turkish dotless i.
        return str.toLowerCase(Locale.ROOT);
    }
}
