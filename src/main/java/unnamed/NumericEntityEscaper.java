package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Helper that entity-escapes characters in a given range using their decimal numeric
 * escape code, i.e. {@code &#nnn;}.
 *
 */
@Deprecated
public class NumericEntityEscaper extends CharEscaper {

    private final int below;
    private final int above;
    /**
     * Only the between() factory exists, so this is always true. When false, only code points
     * inside the range would be escaped.
     */
    private final boolean between;


    private NumericEntityEscaper(int below, int above, boolean between) {
        this.below = below;
        this.above = above;
        this.between = between;
    }

    /**
     * Construct a new escaper to escape characters in the specified range.
     *
     * @param below inclusive, the lower bound of characters to escape
     * @param above inclusive, the higher bound of characters to escape
     */
    public static NumericEntityEscaper between(int below, int above) {
        return new NumericEntityEscaper(below, above, true);
    }

    @Override
    public boolean writeEntity(int codePoint, Writer writer) throws IOException {
        // With between true, code points outside [below, above] are left alone. For between(127,
        // 255), 'A' (65) is skipped and 233 becomes "&#233;".
        boolean skip =
                between ? ((codePoint < below) || (codePoint > above))
                        : ((codePoint >= below) && (codePoint <= above));
        if (skip) {
            // Returning false leaves the character for the caller to write unescaped.
            return false;
        }

        writer.write("&#");
        writer.write(Integer.toString(codePoint, 10));
        writer.write(';');

        return true;
    }
}
