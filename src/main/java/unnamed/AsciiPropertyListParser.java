package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an ASCII (OpenStep) property list: dictionaries "{ key = value; }", arrays "( a, b )",
 * quoted or bare strings, hex data "&lt;0fbd&gt;", and the GNUstep forms "&lt;*I12&gt;",
 * "&lt;*R1.5&gt;", "&lt;*BY&gt;" and "&lt;*D2011-11-28 09:21:30 +0000&gt;". Comments are skipped.
 */
public final class AsciiPropertyListParser {

    private final String text;
    private int index;

    private AsciiPropertyListParser(String text) {
        this.text = text;
    }

    /** The root value of the property list read from the stream. */
    public static BaseTextValue g(InputStream in) throws IOException, ParseException {
        String content = new String(PropertyListParser.e(in), StandardCharsets.UTF_8);
        if (content.startsWith("\uFEFF")) {
            content = content.substring(1);
        }
        AsciiPropertyListParser parser = new AsciiPropertyListParser(content);
        parser.skipWhitespace();
        BaseTextValue value = parser.parseValue();
        parser.skipWhitespace();
        if (parser.index < content.length()) {
            throw parser.error("Unexpected text after the root value");
        }
        return value;
    }

    private BaseTextValue parseValue() throws ParseException {
        if (index >= text.length()) {
            throw error("Unexpected end of property list");
        }
        char c = text.charAt(index);
        switch (c) {
            case '{':
                return parseDictionary();
            case '(':
                return parseArray();
            case '<':
                return parseAngle();
            case '"':
            case '\'':
                return new DecodedText(parseQuoted(c));
            default:
                return new DecodedText(parseBare());
        }
    }

    private JsonObject parseDictionary() throws ParseException {
        index++;
        JsonObject dictionary = new JsonObject();
        skipWhitespace();
        while (peek() != '}') {
            String key = parseKey();
            skipWhitespace();
            expect('=');
            skipWhitespace();
            dictionary.put(key, parseValue());
            skipWhitespace();
            expect(';');
            skipWhitespace();
        }
        index++;
        return dictionary;
    }

    private ValueArray parseArray() throws ParseException {
        index++;
        List<BaseTextValue> values = new ArrayList<>();
        skipWhitespace();
        while (peek() != ')') {
            values.add(parseValue());
            skipWhitespace();
            if (peek() == ',') {
                index++;
                skipWhitespace();
            } else if (peek() != ')') {
                throw error("Expected ',' or ')' in array");
            }
        }
        index++;
        return new ValueArray(values.toArray(new BaseTextValue[0]));
    }

    private BaseTextValue parseAngle() throws ParseException {
        int end = text.indexOf('>', index);
        if (end < 0) {
            throw error("Unterminated '<'");
        }
        String body = text.substring(index + 1, end).trim();
        index = end + 1;
        if (body.startsWith("*")) {
            String value = body.substring(2).trim();
            switch (body.length() > 1 ? body.charAt(1) : ' ') {
                case 'I':
                    return new BooleanPolicyValue(Long.parseLong(value));
                case 'R':
                    return new BooleanPolicyValue(Double.parseDouble(value));
                case 'B':
                    return new BooleanPolicyValue("Y".equals(value));
                case 'D':
                    return new GeneralizedTime(value);
                default:
                    throw error("Unknown '<*' value " + body);
            }
        }
        String hex = body.replaceAll("\\s", "");
        if (hex.length() % 2 != 0) {
            throw error("Odd number of hex digits in data");
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new KeyedBytes(null, data);
    }

    private String parseKey() throws ParseException {
        char c = peek();
        return c == '"' || c == '\'' ? parseQuoted(c) : parseBare();
    }

    private String parseQuoted(char quote) throws ParseException {
        StringBuilder out = new StringBuilder();
        index++;
        while (index < text.length()) {
            char c = text.charAt(index++);
            if (c == quote) {
                return out.toString();
            }
            if (c != '\\') {
                out.append(c);
                continue;
            }
            if (index >= text.length()) {
                break;
            }
            char escaped = text.charAt(index++);
            switch (escaped) {
                case 'n':
                    out.append('\n');
                    break;
                case 't':
                    out.append('\t');
                    break;
                case 'r':
                    out.append('\r');
                    break;
                case 'b':
                    out.append('\b');
                    break;
                case 'f':
                    out.append('\f');
                    break;
                case 'a':
                    out.append('\u0007');
                    break;
                case 'v':
                    out.append('\u000B');
                    break;
                case 'U':
                case 'u':
                    out.append((char) Integer.parseInt(text.substring(index, index + 4), 16));
                    index += 4;
                    break;
                default:
                    if (escaped >= '0' && escaped <= '7') {
                        // Up to three octal digits.
                        int start = index - 1;
                        int end = start;
                        while (end < text.length() && end < start + 3 && text.charAt(end) >= '0' && text.charAt(end) <= '7') {
                            end++;
                        }
                        out.append((char) Integer.parseInt(text.substring(start, end), 8));
                        index = end;
                    } else {
                        out.append(escaped);
                    }
            }
        }
        throw error("Unterminated string");
    }

    private String parseBare() throws ParseException {
        int start = index;
        while (index < text.length()) {
            char c = text.charAt(index);
            if (Character.isLetterOrDigit(c) || "_$+/:.-".indexOf(c) >= 0) {
                index++;
            } else {
                break;
            }
        }
        if (start == index) {
            throw error("Unexpected character '" + peek() + "'");
        }
        return text.substring(start, index);
    }

    private void skipWhitespace() {
        while (index < text.length()) {
            char c = text.charAt(index);
            if (Character.isWhitespace(c)) {
                index++;
            } else if (text.startsWith("//", index)) {
                int end = text.indexOf('\n', index);
                index = end < 0 ? text.length() : end + 1;
            } else if (text.startsWith("/*", index)) {
                int end = text.indexOf("*/", index + 2);
                index = end < 0 ? text.length() : end + 2;
            } else {
                return;
            }
        }
    }

    private char peek() throws ParseException {
        if (index >= text.length()) {
            throw error("Unexpected end of property list");
        }
        return text.charAt(index);
    }

    private void expect(char c) throws ParseException {
        if (peek() != c) {
            throw error("Expected '" + c + "'");
        }
        index++;
    }

    private ParseException error(String message) {
        return new ParseException(message + " at " + index, index);
    }
}
