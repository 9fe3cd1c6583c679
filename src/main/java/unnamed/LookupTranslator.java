package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

/**
 * Translates a value using a lookup table.
 *
 */
public class LookupTranslator extends CharSequenceTranslator {

    private final HashMap<String, CharSequence> lookupMap;

    /**
     * b and c are the shortest and longest key lengths. With no entries b stays Integer.MAX_VALUE
     * and c stays 0, so nothing matches.
     */
    private final int b;
    private final int c;

    /**
     * Define the lookup table to be used in translation
     *
     * The key to the lookup table is converted to a java.lang.String.
     *
     * @param lookupMap Map to be used in the lookup
     */
    public LookupTranslator(final CharSequence[]... lookupMap) {
        this.lookupMap = new HashMap<String, CharSequence>();
        int _shortest = Integer.MAX_VALUE;
        int _longest = 0;
        if (lookupMap != null) {
            for (final CharSequence[] seq : lookupMap) {
                // A repeated key keeps the last value, but its length still counts toward b and c.
                this.lookupMap.put(seq[0].toString(), seq[1]);
                final int sz = seq[0].length();
                if (sz < _shortest) {
                    _shortest = sz;
                }
                if (sz > _longest) {
                    _longest = sz;
                }
            }
        }
        b = _shortest;
        c = _longest;
    }

    @Override
    public int a(final CharSequence input, final int index, final Writer out) throws IOException {
        // check if translation exists for the input at position index
        int max = c;
        // Caps the match length at the input that remains; with c=4, length 10 and index 8, the
        // cap is 2.
        if (index + c > input.length()) {
            max = input.length() - index;
        }
        // implement greedy algorithm by trying maximum match first
        for (int i = max; i >= b; i--) {
            final CharSequence subSeq = input.subSequence(index, index + i);
            final CharSequence result = lookupMap.get(subSeq.toString());

            if (result != null) {
                out.write(result.toString());
                return i;
            }
        }
        // 0 reports that no key matches at index.
        return 0;
    }

}
