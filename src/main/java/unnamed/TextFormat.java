/*
 * Escapes a byte sequence into printable ASCII text. Named escapes are used for common control
 * characters, backslash and both quote marks, and three-digit octal escapes for every other byte
 * outside 32–126. escapeByteString and escapeText adapt a ByteSource or a String into the private
 * ByteSequence view that escapeBytes walks.
 */
package unnamed;

final class TextFormat {

    /**
     * Wraps the ByteSource in an anonymous ByteSequence that forwards byteAt and size, without
     * copying the bytes.
     */
    static String escapeByteString(final ByteSource codedInput) {
        return escapeBytes(new ByteSequence() {
            @Override
            public byte byteAt(final int index) {
                return codedInput.byteAt(index);
            }
            
            @Override
            public int size() {
                return codedInput.size();
            }
        });
    }
    
    /**
     * The builder is sized to the input length as a starting capacity. Escapes make the output
     * longer than that.
     */
    static String escapeBytes(final ByteSequence byteSequence) {
        final StringBuilder sb = new StringBuilder(byteSequence.size());
        for (int i = 0; i < byteSequence.size(); ++i) {
            final byte value = byteSequence.byteAt(i);
            switch (value) {
                default: {
                    // Non-printable bytes are written as three-digit octal escapes
                    if (value < 32 || value > 126) {
                        sb.append('\\');
                        // Bytes are signed, so every value from 128 to 255 arrives as a negative
                        // number and fails the 32 check. Example: byte 0xC8 is -56, and its low
                        // eight bits 11001000 give digits 3, 1 and 0, producing \310. Byte 1
                        // produces \001.
                        sb.append((char)(48 + (value >>> 6 & 0x3)));
                        sb.append((char)(48 + (value >>> 3 & 0x7)));
                        sb.append((char)(48 + (value & 0x7)));
                        break;
                    }
                    sb.append((char)value);
                    break;
                }
                case 7: {
                    sb.append("\\a");
                    break;
                }
                case 8: {
                    sb.append("\\b");
                    break;
                }
                case 12: {
                    sb.append("\\f");
                    break;
                }
                case 10: {
                    sb.append("\\n");
                    break;
                }
                case 13: {
                    sb.append("\\r");
                    break;
                }
                case 9: {
                    sb.append("\\t");
                    break;
                }
                case 11: {
                    sb.append("\\v");
                    break;
                }
                case 92: {
                    sb.append("\\\\");
                    break;
                }
                case 39: {
                    sb.append("\\'");
                    break;
                }
                case 34: {
                    sb.append("\\\"");
                    break;
                }
            }
        }
        return sb.toString();
    }
    
    /**
     * Escapes a String using whatever byte form ByteSource.fromString produces for it.
     */
    static String escapeText(final String text) {
        return escapeByteString(ByteSource.fromString(text));
    }
    
    private interface ByteSequence
    {
        byte byteAt(int index);
        
        int size();
    }
}
