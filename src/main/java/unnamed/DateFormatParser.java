package unnamed;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses dates with one pattern, time zone and locale. A null time zone or locale means the
 * default one; a non-null centuryStart sets where two-digit years begin. Each call parses with its
 * own SimpleDateFormat, so one parser may be shared between threads.
 */
public class DateFormatParser {

    private final String pattern;

    private final TimeZone timeZone;

    private final Locale locale;

    private final Date centuryStart;

    public DateFormatParser(String pattern, TimeZone timeZone, Locale locale, Date centuryStart) {
        this.pattern = pattern;
        this.timeZone = timeZone != null ? timeZone : TimeZone.getDefault();
        this.locale = locale != null ? locale : Locale.getDefault();
        this.centuryStart = centuryStart;
    }

    private SimpleDateFormat newFormat() {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(timeZone);
        format.setLenient(false);
        if (centuryStart != null) {
            format.set2DigitYearStart(centuryStart);
        }
        return format;
    }

    /**
     * Parses from pos; on failure returns null and sets pos's error index.
     */
    public Object parseObject(String source, ParsePosition pos) {
        return newFormat().parse(source, pos);
    }

    public Date parse(String source) throws ParseException {
        ParsePosition pos = new ParsePosition(0);
        Date date = newFormat().parse(source, pos);
        if (date == null) {
            throw new ParseException("Unparseable date: \"" + source + "\"", pos.getErrorIndex());
        }
        return date;
    }
}
