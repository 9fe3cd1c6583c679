package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * An API for translating text.
 * 
 */
public abstract class CharSequenceTranslator {

    /**
     * Translate a set of code points, represented by an int index into a
     * CharSequence, into another set of code points. The number of code points
     * consumed must be returned; 0 means the code point at the index is copied
     * unchanged.
     * 
     * @param input
     *            CharSequence that is being translated
     * @param index
     *            int representing the current point of translation
     * @param out
     *            Writer to translate the text to
     * @return int count of code points consumed
     */
    public abstract int translateAt(CharSequence input, int index, Writer out)
            throws IOException;

    /**
     * Helper for non-Writer usage.
     * 
     * @param input
     *            CharSequence to be translated
     * @return String output of translation
     */
    public final String translate(final CharSequence input) {
        // A null input gives a null output, not an empty string.
        if (input == null) {
            return null;
        }
        try {
            // Twice the input length is only the starting capacity. Longer output makes the writer
            // grow.
            StringWriter writer = new StringWriter(input.length() * 2);
            translate(input, writer);
            return writer.toString();
        } catch (final IOException ioe) {
            // this should never ever happen while writing to a StringWriter
            throw new RuntimeException(ioe);
        }
    }

    /**
     * Translate an input onto a Writer.
     * 
     * @param input
     *            CharSequence that is being translated
     * @param out
     *            Writer to translate the text to
     * @throws IOException
     *             if and only if the Writer produces an IOException
     */
    public final void translate(final CharSequence input, final Writer out)
            throws IOException {
        // A null Writer is rejected even when the input is null. A null input then writes nothing.
        if (out == null) {
            throw new IllegalArgumentException("The Writer must not be null");
        }
        if (input == null) {
            return;
        }

        int pos = 0;
        final int len = input.length();

        while (pos < len) {
            final int consumed = translateAt(input, pos, out);
            // With zero consumed, one whole code point is copied, so pos moves by 2 over a
            // surrogate pair and by 1 otherwise.
            if (consumed == 0) {
                final char[] c = Character.toChars(Character.codePointAt(
                        input, pos));
                out.write(c);
                pos += c.length;
                continue;
            }

            // The consumed count is in code points, not chars. Consuming 2 at "a" followed by an
            // emoji advances pos by 3.
            for (int pt = 0; pt < consumed; pt++) {
                pos += Character.charCount(Character.codePointAt(input, pos));
            }
        }
    }

}
