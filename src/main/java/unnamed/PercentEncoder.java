/*
 * Percent-encodes and decodes text for URIs. Text is turned into bytes with the given charset, or
 * UTF-8 when it is null. A byte whose value is in an allowed BitSet is copied as a character, and
 * any other byte becomes "%" plus two uppercase hex digits. Decoding reverses this and copies
 * malformed escapes literally. The static block fills the character sets and builds uriEncoder
 * (unreserved) and uriPathEncoder (pathSafe); the public static methods pass unreserved directly.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;

public class PercentEncoder {

    static final BitSet genDelims = new BitSet(256);
    static final BitSet subDelims = new BitSet(256);
    static final BitSet unreserved = new BitSet(256);
    /**
     * Union of subDelims and unreserved; the static block does not merge genDelims into it.
     */
    static final BitSet reserved = new BitSet(256);
    /**
     * Letters, digits and the punctuation listed below. '/' is absent, so it gets escaped.
     */
    static final BitSet pathSafe;
    public static final PercentEncoder uriEncoder;
    public static final PercentEncoder uriPathEncoder;
    private final BitSet allowed;


    static {
        genDelims.set(':');
        genDelims.set('/');
        genDelims.set('?');
        genDelims.set('#');
        genDelims.set('[');
        genDelims.set(']');
        genDelims.set('@');

        subDelims.set('!');
        subDelims.set('$');
        subDelims.set('&');
        subDelims.set('\'');
        subDelims.set('(');
        subDelims.set(')');
        subDelims.set('*');
        subDelims.set('+');
        subDelims.set(',');
        subDelims.set(';');
        subDelims.set('=');
        int b;
        for (b = 'a'; b <= 'z'; b++) {
            unreserved.set(b);
        }
        for (b = 'A'; b <= 'Z'; b++) {
            unreserved.set(b);
        }
        for (b = '0'; b <= '9'; b++) {
            unreserved.set(b);
        }
        unreserved.set('-');
        unreserved.set('.');
        unreserved.set('_');
        unreserved.set('~');

        reserved.or(subDelims);
        reserved.or(unreserved);

        pathSafe = new BitSet(256);
        for (b = 'a'; b <= 'z'; b++) {
            pathSafe.set(b);
        }
        for (b = 'A'; b <= 'Z'; b++) {
            pathSafe.set(b);
        }
        for (b = '0'; b <= '9'; b++) {
            pathSafe.set(b);
        }

        pathSafe.set('!');
        pathSafe.set('#');
        pathSafe.set('$');
        pathSafe.set('&');
        pathSafe.set('+');
        pathSafe.set('-');
        pathSafe.set('.');
        pathSafe.set('^');
        pathSafe.set('_');
        pathSafe.set('`');
        pathSafe.set('|');
        pathSafe.set('~');

        uriEncoder = new PercentEncoder(unreserved);
        uriPathEncoder = new PercentEncoder(pathSafe);
    }
    private PercentEncoder(BitSet allowed) {
        this.allowed = allowed;
    }

    public static String decode2(CharSequence text, Charset charset) {
        return decodeInternal(text, charset, false);
    }

    /**
     * The byte buffer is sized to the character count. Each input character adds at most one byte,
     * and a malformed escape adds three bytes for three characters. Example: "%2Fa" gives bytes
     * 0x2F and 'a', which decode to "/a". The flag b maps '+' to a space; decode2 passes false, so
     * '+' stays.
     */
    static String decodeInternal(CharSequence content, Charset charset, boolean b) {
        if (content == null)
            return null;

        ByteBuffer byteBuffer = ByteBuffer.allocate(content.length());
        CharBuffer charBuffer = CharBuffer.wrap(content);
        while (charBuffer.hasRemaining()) {
            char c = charBuffer.get();
            // Needs two more characters. A trailing "%4" has only one, so '%' and '4' are each
            // copied as single bytes.
            if (c == '%' && charBuffer.remaining() >= 2) {
                char nextChar = charBuffer.get();
                char nextnextChar = charBuffer.get();
                int digit1 = Character.digit(nextChar, 16);
                int digit2 = Character.digit(nextnextChar, 16);
                if (digit1 != -1 && digit2 != -1) {
                    // Example: "%2F" gives digits 2 and 15, and (2 << 4) + 15 = 47, the byte for
                    // '/'.
                    byteBuffer.put((byte) ((digit1 << 4) + digit2));
                } else {
                    // Non-hex escapes such as "%zz" are kept as their three original characters,
                    // not rejected.
                    byteBuffer.put((byte) '%');
                    byteBuffer.put((byte) nextChar);
                    byteBuffer.put((byte) nextnextChar);
                }
            } else if (b && c == '+') {
                byteBuffer.put((byte) ' ');
            } else {
                byteBuffer.put((byte) c);
            }
        }
        ((Buffer) byteBuffer).flip();
        return (charset != null ? charset : StandardCharsets.UTF_8).decode(byteBuffer).toString();
    }

    public static String encode2(CharSequence text, Charset charset) {
        if (text == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        encodeTo(stringBuilder, text, charset, unreserved, false);
        return stringBuilder.toString();
    }

    public static void encodeTo(StringBuilder stringBuilder, CharSequence content, Charset charset) {
        encodeTo(stringBuilder, content, charset, unreserved, false);
    }

    static void encodeTo(StringBuilder stringBuilder, CharSequence content, Charset charset, BitSet bitSet, boolean b) {
        if (content == null) return;

        CharBuffer charBuffer = CharBuffer.wrap(content);
        ByteBuffer byteBuffer = (charset != null ? charset : StandardCharsets.UTF_8).encode(charBuffer);
        while (byteBuffer.hasRemaining()) {
            byte byteValue = byteBuffer.get();
            // Masking with 0xFF turns a negative byte into 128 to 255, so it indexes the BitSet
            // correctly. For example, UTF-8 'é' is 0xC3 0xA9, which becomes "%C3%A9".
            int intValue = (int) byteValue & 0xFF;
            // The allowed set is checked before the space rule, so a set that contains ' ' keeps
            // it literal even when b is true.
            if (bitSet.get(intValue)) {
                stringBuilder.append((char) intValue);
            } else if (b && intValue == ' ') {
                stringBuilder.append("+");
            } else {
                stringBuilder.append("%");
                char c3 = Character.toUpperCase(Character.forDigit((intValue >> 4) & 0x0F, 16));
                // byteValue & 0x0F gives the same low nibble as intValue, because sign extension
                // only changes the high bits.
                char c4 = Character.toUpperCase(Character.forDigit(byteValue & 0x0F, 16));
                stringBuilder.append(c3);
                stringBuilder.append(c4);
            }
        }
    }

    static void encodeTo(StringBuilder stringBuilder, CharSequence content, Charset charset, boolean b) {
        encodeTo(stringBuilder, content, charset, unreserved, b);
    }
}
