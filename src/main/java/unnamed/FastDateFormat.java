/*
 * Pairs a DateFormatPrinter and a DateFormatParser built from the same pattern, time zone and
 * locale, and forwards each Format call to one of them: formatting to the printer, parsing to the
 * parser. Instances come from a FormatCache, whose createFormat builds a new one when asked.
 * Equality, hashing and toString look only at the printer, so the parser's century start plays no
 * part in them.
 */
package unnamed;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FastDateFormat extends Format {
    private static final long serialVersionUID = 2L;
    private static final FormatCache<FastDateFormat> CACHE = new FormatCache<FastDateFormat>() {
        @Override
        protected FastDateFormat createFormat(String pattern, TimeZone timeZone, Locale locale) {
            return new FastDateFormat(pattern, timeZone, locale);
        }
    };
    private final DateFormatParser parser;
    private final DateFormatPrinter printer;

    public static FastDateFormat getInstance(String pattern) {
        // Passes a null time zone and locale, leaving their choice to the cache.
        return CACHE.getFormat(pattern, null, null);
    }

    public static FastDateFormat getInstance(String pattern, Locale locale) {
        return CACHE.getFormat(pattern, null, locale);
    }

    protected FastDateFormat(String pattern, TimeZone timeZone, Locale locale) {
        this(pattern, timeZone, locale, null);
    }

    /**
     * centuryStart goes only to the parser; the printer never receives it.
     */
    protected FastDateFormat(String pattern, TimeZone timeZone, Locale locale, Date centuryStart) {
        printer = new DateFormatPrinter(pattern, timeZone, locale);
        parser = new DateFormatParser(pattern, timeZone, locale, centuryStart);
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        return parser.parseObject(source, pos);
    }

    public Date parseDate(String source) throws ParseException {
        return parser.parse(source);
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        return printer.format(obj, toAppendTo, pos);
    }

    @Override
    public int hashCode() {
        return printer.hashCode();
    }

    public String formatMillis(long millis) {
        return printer.formatMillis(millis);
    }

    public String formatDate(Date date) {
        return printer.formatDate(date);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FastDateFormat)) {
            return false;
        }
        // Two formats with equal printers count as equal even when built with different century
        // starts.
        return printer.equals(((FastDateFormat) obj).printer);
    }

    @Override
    public String toString() {
        return "FastDateFormat[" + printer.getPattern() + "," + printer.getLocale() + "," + printer.getTimeZone().getID() + "]";
    }
}
