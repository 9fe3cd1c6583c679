/*
 * Converts a backslash-octal escape at index i into the single character it encodes. It returns
 * how many input characters were consumed, or 0 when there is no escape at i. A third digit is
 * read only when the first is 0 to 3, keeping the value within 0 to 255. Example: \101 writes 65
 * and returns 4, while \477 reads only 47, writes 39 and returns 3.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

@Deprecated
public class OctalEscapeTranslator extends TextTranslator {
    /**
     * Accepts only 0 to 3, the digits allowed to lead a three-digit escape.
     */
    private boolean isOctalDigit(char ch) {
        return ch >= '0' && ch <= '3';
    }

    @Override
    public int translate(CharSequence charSequence, int i, Writer writer)
            throws IOException {
        int remaining = charSequence.length() - i - 1;
        StringBuilder builder = new StringBuilder();
        if (charSequence.charAt(i) == '\\' && remaining > 0 && CharClassifier
                .isOctalDigit(charSequence.charAt(i + 1))) {
            int i2 = i + 1;
            int i3 = i + 2;
            int i4 = i + 3;
            builder.append(charSequence.charAt(i2));
            if (remaining > 1 && CharClassifier.isOctalDigit(charSequence.charAt(i3))) {
                builder.append(charSequence.charAt(i3));
                if (remaining > 2 && isOctalDigit(charSequence.charAt(i2)) && CharClassifier
                        .isOctalDigit(charSequence.charAt(i4))) {
                    builder.append(charSequence.charAt(i4));
                }
            }
            writer.write(Integer.parseInt(builder.toString(), 8));
            return builder.length() + 1;
        }
        return 0;
    }
}
