package unnamed;

/** Contains helper methods for escaping text data. */
final class TextEscaper {

    private interface ByteAccessor {

        int size();

        byte byteAt(int index);
    }

    /**
     * The text is converted to UTF-8 first, so each non-ASCII character becomes several octal
     * escapes: "é" gives \303\251.
     */
    static String escapeUtf8(String value) {
        return escapeByteString(ByteSource.copyFromUtf8(value));
    }

    static String escapeByteString(final ByteSource value) {
        return escapeBytes(new ByteAccessor() {
            @Override
            public int size() {
                return value.size();
            }

            @Override
            public byte byteAt(int i) {
                return value.byteAt(i);
            }
        });
    }

    static String escapeByteArray(final byte[] value) {
        return escapeBytes(new ByteAccessor() {
            @Override
            public int size() {
                return value.length;
            }

            @Override
            public byte byteAt(int i) {
                return value[i];
            }
        });
    }

    /**
     * Escapes bytes in the format used for C string literals. All bytes that are not printable
     * 7-bit ASCII characters are escaped, as well as backslash, single-quote, and double-quote
     * characters. Characters for which no short-hand escape sequence is defined will be escaped
     * using 3-digit octal sequences.
     */
    static String escapeBytes(ByteAccessor bytes) {
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte c = bytes.byteAt(i);
            switch (c) {
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0b: // vertical tab
                    builder.append("\\v");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\007':
                    builder.append("\\a");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                default:
                    // Printable ASCII from 0x20 to 0x7e is kept as is. Control bytes, 0x7f, and
                    // every byte with the high bit set are written in octal.
                    if (c >= 0x20 && c <= 0x7e) {
                        builder.append((char) c);
                    } else {
                        builder.append('\\');
                        // The byte is sign-extended to int, but the masks keep only its own 8
                        // bits. For example, 0xC3 gives 3, 0, 3, so the output is \303.
                        builder.append((char) ('0' + ((c >>> 6) & 0x3)));
                        builder.append((char) ('0' + ((c >>> 3) & 0x7)));
                        builder.append((char) ('0' + (c & 0x7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Escapes backslashes and double quotes in a string.
     */
    static String escapeText(String input) {
        // Backslashes are escaped first so the ones added before quotes are not doubled. a"b
        // becomes a\"b, and a\b becomes a\\b.
        return input.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
