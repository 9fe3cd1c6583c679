/*
 * Tests whether a code point lies in 55296 to 57343 (0xD800 to 0xDFFF), the UTF-16 surrogate
 * range.
 */
package unnamed;

import java.io.Writer;

@Deprecated
public class SurrogateTranslator extends CharTranslator {
    @Override
    public boolean isSurrogate(int codePoint, Writer writer) {
        return codePoint >= 55296 && codePoint <= 57343;
    }
}
