/*
 * Wraps a Date that can be built from a binary plist real value, from text, or from an existing
 * Date. Text is parsed with a shared ISO pattern first and a fallback pattern second, both set to
 * GMT. Equality, hashing and text output follow the wrapped Date.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GeneralizedTime extends BaseTextValue {
    /**
     * SimpleDateFormat is not thread-safe, which is why parseTime is synchronized on the class
     * when it uses these shared instances.
     */
    private static final SimpleDateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final SimpleDateFormat FALLBACK_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
    private Date time;

    static {
        ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
        FALLBACK_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public GeneralizedTime(byte[] bytes, int offset, int length) {
        // Seconds since 2001-01-01 00:00:00 GMT, shifted to the Unix epoch
        long millis = (long)(BinaryPropertyListParser.parseDouble(bytes, offset, length) * 1000.0D) + 978307200000L;
        this.time = new Date(millis);
    }

    private static synchronized Date parseTime(String text) throws ParseException {
        try {
            return ISO_FORMAT.parse(text);
        } catch (ParseException e) {
            // The fallback expects a numeric zone such as "+0000". If it also fails, its
            // ParseException reaches the caller.
            return FALLBACK_FORMAT.parse(text);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Requires exactly the same class, so an instance never equals an instance of a subclass.
        return other.getClass().equals(this.getClass()) && this.time.equals(((GeneralizedTime) other).getTime());
    }

    @Override
    public int hashCode() {
        return this.time.hashCode();
    }

    @Override
    public String toString() {
        return this.time.toString();
    }

    @Override
    public GeneralizedTime clone() {
        // Cloning the Date keeps the copy from sharing the mutable Date with this object.
        return new GeneralizedTime((Date)this.getTime().clone());
    }

    public Date getTime() {
        return this.time;
    }

    public GeneralizedTime(String timeString) throws ParseException {
        this.time = parseTime(timeString);
    }

    public GeneralizedTime(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("Date cannot be null");
        }
        this.time = date;
    }
}
