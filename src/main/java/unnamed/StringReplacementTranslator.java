/*
 * Replaces the longest configured search string that starts at a given index and returns how many
 * input characters it consumed, or 0 when none matches.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;

@Deprecated
public class StringReplacementTranslator extends TextTranslator {
    private final int minLength;
    private final int maxLength;
    private final HashMap<String, String> replacements = new HashMap<String, String>();
    private final HashSet<Character> firstChars = new HashSet<Character>();

    /**
     * Each pair maps its first element to its second, and a repeated search string keeps the last
     * replacement; an empty search string throws at charAt(0). With no pairs, minLength stays
     * Integer.MAX_VALUE, so translate never matches.
     */
    public StringReplacementTranslator(final CharSequence[]... array) {
        super();
        int minLength = Integer.MAX_VALUE;
        int maxLength = 0;
        if (array != null) {
            for (final CharSequence[] array2 : array) {
                this.replacements.put(array2[0].toString(), array2[1].toString());
                this.firstChars.add(array2[0].charAt(0));
                final int length = array2[0].length();
                if (length < minLength) {
                    minLength = length;
                }
                if (length <= maxLength) {
                    continue;
                }
                maxLength = length;
            }
        }
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    @Override
    public int translate(final CharSequence charSequence, final int n, final Writer writer) throws IOException {
        // Checking the first character avoids building substrings at positions where no search
        // string can start.
        if (this.firstChars.contains(charSequence.charAt(n))) {
            int index = this.maxLength;
            // Caps the length at what remains; for example length 10, n 8 and maxLength 4 give 2.
            if (n + this.maxLength > charSequence.length()) {
                index = charSequence.length() - n;
            }
            // Try the longest match first
            while (index >= this.minLength) {
                final CharSequence subSequence = charSequence.subSequence(n, n + index);
                final String s = this.replacements.get(subSequence.toString());
                if (s != null) {
                    writer.write(s);
                    return index;
                }
                --index;
            }
        }
        // Nothing has been written when 0 is returned.
        return 0;
    }
}
