/*
 * Builds character sets and the encoders made from them, plus a helper that creates URI syntax
 * exceptions.
 */
package unnamed;

import java.net.URISyntaxException;
import java.util.BitSet;

final class UriCharSets {
    private static final BitSet PATH_CHARS;
    private static final BitSet USERINFO_CHARS;
    private static final BitSet RESERVED_CHARS;
    static final Encoding.Encoder RESERVED_ENCODER;
    static final Encoding.Encoder PATH_ENCODER;
    static final Encoding.Encoder BRACKET_ENCODER;
    static final Encoding.Encoder USERINFO_ENCODER;

    static {
        // PATH_CHARS and USERINFO_CHARS each copy the three codes of RESERVED_CHARS and add one of
        // their own; every set is complete before any encoder is built from it.
        PATH_CHARS = new BitSet(256);
        USERINFO_CHARS = new BitSet(256);
        RESERVED_CHARS = new BitSet(256);
        RESERVED_CHARS.set(47);
        RESERVED_CHARS.set(35);
        RESERVED_CHARS.set(63);
        PATH_CHARS.or(RESERVED_CHARS);
        PATH_CHARS.set(64);
        USERINFO_CHARS.or(RESERVED_CHARS);
        USERINFO_CHARS.set(58);
        RESERVED_ENCODER = Encoding.createEncoder(RESERVED_CHARS);
        PATH_ENCODER = Encoding.createEncoder(PATH_CHARS);
        // This encoder targets a single character rather than a set.
        BRACKET_ENCODER = Encoding.createCharEncoder(']');
        USERINFO_ENCODER = Encoding.createEncoder(USERINFO_CHARS);
    }

    /**
     * The exception's input is only the slice between the position's begin and end indexes, and
     * its error index is position.getIndex().
     */
    static URISyntaxException newUriSyntaxException(CharSequence charSequence, Encoding.Position position, String str) {
        return new URISyntaxException(charSequence.subSequence(position.getBeginIndex(), position.getEndIndex()).toString(), str, position.getIndex());
    }
}
