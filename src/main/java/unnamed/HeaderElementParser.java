package unnamed;

import java.util.ArrayList;
import java.util.List;

public class HeaderElementParser
{
    public static final HeaderElementParser DEFAULT = new HeaderElementParser();

    /**
     * The name runs up to the first '=' or ';', and a ';' or the end of the range before any '='
     * gives a null value. The value runs to the next ';', with whitespace trimmed at both ends.
     * For "a=1; b" from 0 to 6, the first call returns "a" and "1" and moves the cursor to 4, just
     * past the ';'. The second call reaches the end with no '=' and returns a null value.
     */
    private NameValueContract parseNameValuePair(final CharBuffer2 buffer,
                                             final LocationListenerInfo cursor) {

        boolean terminated = false;

        int i1 = cursor.getLowerBound();
        int i2 = cursor.getLowerBound();
        final int indexTo = cursor.getUpperBound();
        for (; i1 < indexTo; i1++) {
            final char current = buffer.charAt(i1);
            if (current == '=') {
                break;
            }
            if (current == ';') {
                terminated = true;
                break;
            }
        }

        String name;
        String value;
        if (i1 == indexTo) {
            terminated = true;
            name = buffer.substring(i2, indexTo);
        } else {
            name = buffer.substring(i2, i1);
            // Steps past the '=' or ';' so the next scan starts after it.
            i1++;
        }

        if (terminated) {
            cursor.updatePos(i1);
            return new NameValuePair(name, null);
        }

        int i3 = i1;
        for (; i3 < indexTo; i3++) {
            if (buffer.charAt(i3) == ';') {
                terminated = true;
                break;
            }
        }

        int i4 = i3;
        // Trim leading white spaces
        while ((i1 < i4) && (HeaderUtils.isWhitespace(buffer.charAt(i1)))) {
            i1++;
        }
        // Trim trailing white spaces
        while ((i4 > i1) && (HeaderUtils.isWhitespace(buffer.charAt(i4 - 1)))) {
            i4--;
        }
        value = buffer.substringTrimmed(i1, i4);

        if (terminated) {
            // Moves past the ';' so the next pair starts after it; at the end of the range no step
            // is taken.
            i3++;
        }
        cursor.updatePos(i3);
        return new NameValuePair(name, value);
    }

    public FunctionCall parseHeaderElement(final CharBuffer2 buffer,
                                                final LocationListenerInfo cursor) {

        if (buffer == null) {
            throw new IllegalArgumentException("Char array buffer may not be null");
        }
        if (cursor == null) {
            throw new IllegalArgumentException("Parser cursor may not be null");
        }

        NameValueContract nvp = parseNameValuePair(buffer, cursor);
        final List<NameValueContract> params = new ArrayList<NameValueContract>();
        // Every pair after the first becomes a parameter in order, including pairs with no '='.
        while (!cursor.atEnd()) {
            NameValueContract param = parseNameValuePair(buffer, cursor);
            params.add(param);
        }

        return new NameValueParameter(nvp.getName(), nvp.getValue(),
                params.toArray(new NameValueContract[params.size()]));
    }
}
