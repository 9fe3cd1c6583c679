/*
 * Combines several translators, asking each in turn at the same position with the same writer. It
 * returns the first nonzero result, so constructor order sets priority, or 0 when every translator
 * returns 0.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

@Deprecated
public class CompositeTranslator extends TextTranslator {
    private final TextTranslator[] translators;

    public CompositeTranslator(TextTranslator... textTranslatorArr) {
        translators = ArrayUtils3.clone(textTranslatorArr);
    }

    @Override
    public int translate(CharSequence charSequence, int integer, Writer writer) throws IOException {
        for(TextTranslator translator : translators) {
            int i2 = translator.translate(charSequence, integer, writer);
            if (i2 != 0) {
                return i2;
            }
        }
        return 0;
    }
}
