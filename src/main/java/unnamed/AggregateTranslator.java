/*
 * Chains several translators and, at each input position, lets the first one that consumes
 * characters handle it, so earlier translators take priority over later ones.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public class AggregateTranslator extends CharSequenceTranslator
{
    private final CharSequenceTranslator[] translators;
    
    public AggregateTranslator(final CharSequenceTranslator... translators) {
        this.translators = ArrayUtils2.cloneArray(translators);
    }
    
    @Override
    public int translateAt(final CharSequence input, final int index, final Writer out) throws IOException {
        final CharSequenceTranslator[] translators = this.translators;
        for (int length = translators.length, i = 0; i < length; ++i) {
            final CharSequenceTranslator translator = translators[i];
            final int consumed = translator.translateAt(input, index, out);
            // A nonzero count means this translator wrote output and consumed that many
            // characters, so later translators are skipped for this index.
            if (consumed != 0) {
                return consumed;
            }
        }
        // Zero tells the caller that no translator matched at this index.
        return 0;
    }
}
