package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>
 * Translates a value to a unicode escape sequence of the form \\uXXXX (two
 * escaping backslashes would appear in this javadoc, so it is not written
 * here) based on whether or not they fall into a range of characterset.
 * </p>
 *
 */
@Deprecated
public class RangeUnicodeEscaper extends CodePointTranslator {


    /** When set, code points inside the range are escaped; otherwise those outside it. */
    private final boolean          inverted;

    /** The lowest character of the range. */
    private final int lowerBound;


    /** The highest character of the range. */
    private final int upperBound;

    /** Escape for code points above 0xFFFF; not supported by this class. */
    protected String escapeSupplementary(final int cp) {
        // Always throws. A subclass must override this before code points above 0xFFFF that need
        // escaping reach translate.
        throw new NullPointerException();
    }
    /**
     * Both bounds are inclusive and not checked. If lowerBound exceeds upperBound, no code point
     * counts as in range.
     */
    protected RangeUnicodeEscaper(final int lowerBound, final int upperBound,
                            final boolean inverted) {
        super();


        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.inverted = inverted;
    }
    /**
     * <p>
     * If <code>inverted</code> is set and the CodePoint falls in the range, or
     * <code>inverted</code> is not set and it falls outside the range, the value
     * is written as a unicode escape sequence of the form \\uXXXX to the
     * <code>Writer</code> and <code>true</code> is returned. Code points above
     * 0xFFFF are written using {@link #escapeSupplementary(int)}.
     * </p>
     * <p>
     * Otherwise, the value is not escaped and <code>false</code> is returned.
     * </p>
     *
     * @param cp
     *            the character (Unicode code point) to translate
     * @param out
     *            the <code>Writer</code> to write the escaped value to
     * @return boolean true if the CodePoint was written with the escape
     *         sequence
     * @throws IOException
     *             if and only if the destination {@link java.io.Writer} throws
     *             an {@link IOException}
     */
    @Override
    public boolean translate(final int cp, final Writer out) throws IOException {
        // Escapes when the code point is in range with inverted set, or out of range with it
        // unset. Example: range 0x20 to 0x7E, not inverted, cp 0xE9 is escaped.
        boolean between = cp >= lowerBound && cp <= upperBound;
        if (between == inverted) {
            if (cp > 0xffff) {
                out.write(escapeSupplementary(cp));
            } else {
                out.write("\\u");
                // Writes four nibbles from high to low, zero padded, so 0xE9 becomes the digits of
                // 0x00E9. The branch above limits cp to at most 0xFFFF.
                out.write(HEX_DIGITS[(cp >> 12) & 15]);
                out.write(HEX_DIGITS[(cp >> 8) & 15]);
                out.write(HEX_DIGITS[(cp >> 4) & 15]);
                out.write(HEX_DIGITS[(cp) & 15]);
            }
            return true;
        }
        return false;
    }


}
