/*
 * Adapts a date printer and a date parser, both built from the same pattern, time zone and locale,
 * to the java.text.Format API. Callers get shared instances through getInstance, which asks a
 * static CachedFormatter whose createFormat hook constructs them. Formatting goes to the printer
 * and parsing to the parser.
 */
package unnamed;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FastDateFormat2 extends Format {

    private static final long serialVersionUID = 2L;
    private final FastDatePrinter printer;

    /**
     * createFormat is the factory the shared cache calls to build new instances. It uses the
     * three-argument constructor, so cached instances always have a null century start.
     */
    private static final CachedFormatter<FastDateFormat2> cache = new CachedFormatter<FastDateFormat2>() {
        @Override
        protected FastDateFormat2 createFormat(String pattern, TimeZone timeZone, Locale locale) {
            return new FastDateFormat2(pattern, timeZone, locale);
        }
    };

    protected FastDateFormat2(String pattern, TimeZone timeZone, Locale locale) {
        // Passes a null century start straight on to the parser.
        this(pattern, timeZone, locale, null);
    }

    /**
     * Always passes a null time zone to the cache, so only the pattern and the locale vary through
     * this entry point.
     */
    public static FastDateFormat2 getInstance(String pattern, Locale locale) {
        return cache.getFormat(pattern, null, locale);
    }

    public String formatMillis(long millis) {
        return printer.format(millis);
    }

    private final FastDateParser parser;

    protected FastDateFormat2(String pattern, TimeZone timeZone, Locale locale, final Date centuryStart) {
        printer = new FastDatePrinter(pattern, timeZone, locale);
        parser = new FastDateParser(pattern, timeZone, locale, centuryStart);
    }

    /**
     * Equality and hashCode look only at the printer. Two instances whose parsers differ, for
     * example by century start, still compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FastDateFormat2)) {
            return false;
        }
        final FastDateFormat2 other = (FastDateFormat2) obj;
        return printer.equals(other.printer);
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        // The FieldPosition is ignored, and the printer's whole output is appended to the caller's
        // buffer, which is then returned.
        toAppendTo.append(printer.format(obj));
        return toAppendTo;
    }

    @Override
    public int hashCode() {
        return printer.hashCode();
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        // Parsing is handed entirely to the parser, together with the caller's ParsePosition.
        return parser.r(source, pos);
    }

    @Override
    public String toString() {
        return "FastDateFormat[" + printer.getPattern() + "," + printer.getLocale() + "," + printer.getTimeZone().getID() + "]";
    }
}
