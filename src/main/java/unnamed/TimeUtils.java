package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeUtils {

    /** The device clock in epoch milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Truncates to the hour in GMT first, then steps back 336 hours (14 days), so minutes, seconds
     * and millis of the result are always zero.
     */
    public static long twoWeeksBefore(long time) {
        final long truncatedTime = truncateToHour(time);
        final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(truncatedTime);
        calendar.add(Calendar.HOUR, -336);
        return calendar.getTimeInMillis();
    }

    /**
     * Same as twoWeeksBefore but steps back 24 hours. The arithmetic is in GMT, so no
     * daylight-saving shift changes the length.
     */
    public static long oneDayBefore(long time) {
        final long truncatedTime = truncateToHour(time);
        final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(truncatedTime);
        calendar.add(Calendar.HOUR, -24);
        return calendar.getTimeInMillis();
    }

    /**
     * Returns the time truncated to hour. This means that minutes, seconds and millis are set to
     * zero. The time is considered to be in GMT timezone.
     *
     * @param time the time to truncate
     * @return the truncated time
     */
    public static long truncateToHour(long time) {
        final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Returns true if the difference in their times to hour is more than two weeks.
     *
     * @param time1 the first time to compare
     * @param time2 the second time to compare
     * @return true if difference is older than two weeks, false otherwise
     */
    public static boolean isOlderThanTwoWeeks(long time1, long time2) {
        // Strictly greater, so times exactly 336 hours apart are not older. time2 must be the
        // later one, or the difference is negative and this returns false.
        return 336 < hoursBetweenTruncated(time1, time2);
    }

    /**
     * Returns true if the difference in their times to hour is more than one day.
     *
     * @param time1 the first time to compare
     * @param time2 the second time to compare
     * @return true if difference is older than one day, false otherwise
     */
    public static boolean isOlderThanOneDay(long time1, long time2) {
        // Example: 10:59 and 11:01 the next day truncate to 10:00 and 11:00, which is 25 hours
        // apart, so this returns true.
        return 24 < hoursBetweenTruncated(time1, time2);
    }

    /**
     * Returns the number of whole hours between the given times.
     *
     * @param time1 the first time
     * @param time2 the second time
     * @return the number of hours between the two times
     */
    public static int hoursBetween(long time1, long time2) {
        // Division truncates toward zero: 90 minutes gives 1 and -90 minutes gives -1. The cast to
        // int only overflows for spans beyond about 245,000 years.
        return (int) ((time2 - time1) / (1000 * 60 * 60));
    }

    /**
     * Returns the number of hours between the given times after truncating both to the hour.
     * The times are considered to be in GMT timezone.
     *
     * @param time1 the first time
     * @param time2 the second time
     * @return the number of hours between the two times
     */
    public static int hoursBetweenTruncated(long time1, long time2) {
        return hoursBetween( truncateToHour(time1), truncateToHour(time2) );
    }

    /**
     * Returns a human readable formatted representation of given time in given timezone.
     *
     * @param time the time to represent
     * @param tz the timezone to represent
     * @return a string representation
     */
    public static String formatTime(long time, TimeZone tz) {
        // A new format per call keeps this usable from several threads, as SimpleDateFormat is not
        // thread-safe. kk prints midnight as 24.
        DateFormat sdf = new SimpleDateFormat("(dd-MM-yyyy kk:mm:ss.SSS z)");
        sdf.setTimeZone(tz);
        return sdf.format( new Date(time) );
    }

    /**
     * Returns a human readable formatted representation of given time in default timezone.
     *
     * @param time the time to represent
     * @return a string representation
     */
    public static String formatInDefaultZone(long time) {
        return formatTime(time, TimeZone.getDefault());
    }

    /**
     * Returns a human readable formatted representation of given time in GMT timezone.
     *
     * @param time the time to represent
     * @return a string representation
     */
    public static String formatInGmt(long time) {
        return formatTime(time, TimeZone.getTimeZone("GMT"));
    }
}
