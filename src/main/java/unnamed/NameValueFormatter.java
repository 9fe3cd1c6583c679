package unnamed;

/**
 * Formats name=value pairs, quoting a value when asked or when it contains a separator, and
 * escaping quote and backslash characters.
 */
public class NameValueFormatter
{
    /**
     * Shared instance; the class has no fields, so it carries no state between calls.
     */
    public static final NameValueFormatter DEFAULT = new NameValueFormatter();

    /**
     * Formats the value.
     * The formatted value will be appended to the given buffer.
     *
     @param buffer the buffer to append to.
     @param value the value to format.
     @param quoting if {@code true} quotes will be forced to surround the
                    value, if {@code false} quotes will only be used when needed.
     */
    protected void formatValue(CharBuffer2 buffer, String value, boolean quoting)
    {

        // If unknown whether or not the value needs surrounding quotes, check value
        // for all the special characters that would require quotes.
        if (!quoting)
        {
            // Stops at the first separator found; once quoting is true it stays true.
            for (int i = 0, len = value.length(); i < len && !quoting; i++)
                quoting = isSeparator(value.charAt(i));
        }

        if (quoting)
            buffer.append('"');

        for (int i = 0; i < value.length(); i++)
        {
            char ch = value.charAt(i);
            // Escaping applies whether or not the value is quoted, so a"b becomes "a\"b" (the
            // quote is also a separator).
            if (isUnsafeChar(ch))
                buffer.append('\\');

            buffer.append(ch);
        }

        if (quoting)
            buffer.append('"');

    }


    protected int estimateLength(final NameValuePair2 nvp)
    {
        if (nvp == null)
            return 0;

        int len = nvp.getName().length();
        String value = nvp.getValue();

        // The 3 covers '=' plus two quotes; escapes can push the real length past this, e.g. name
        // "a", value "x" estimates 5.
        return value != null
                ? len + 3 + value.length()
                : len;
    }

    /**
     * Formats a name-value pair.
     * The formatted pair will be appended to the given buffer.
     *
     @param buffer the buffer to append to.
     @param nvp the name-value pair to format.
     @param quoting if {@code true} quotes will be forced to surround
                value, if {@code false} quotes will only be used when needed.
     */
    public CharBuffer2 formatNameValuePair(CharBuffer2 buffer,
                                                  final NameValuePair2 nvp, boolean quoting)
    {
        if (nvp == null)
            throw new IllegalArgumentException("NameValuePair must not be null.");

        int len = estimateLength(nvp);
        // A null buffer is replaced by a new one sized to the estimate, which is then returned.
        if (buffer == null)
            buffer = new CharBuffer2(len);
        else
            buffer.ensureCapacity(len);

        buffer.append(nvp.getName());

        final String value = nvp.getValue();

        // A null value writes the name alone, with no '='.
        if (value != null)
        {
            buffer.append('=');
            formatValue(buffer, value, quoting);
        }

        return buffer;
    }

    protected boolean isSeparator(char ch)
    {
        return " ;,:@()<>\\\"/[]?={}\t".indexOf(ch) >= 0;
    }

    protected boolean isUnsafeChar(char ch)
    {
        return "\"\\".indexOf(ch) >= 0;
    }

}
