package unnamed;

import java.util.Locale;

/**
 * Utility functions for formatting time.
 */
public class TimeFormatUtils {

    /**
     * Locale.US keeps the pattern's output the same whatever the device locale.
     */
    private static final FastDateFormat DATE_FORMAT = FastDateFormat.getInstance("MM-dd-yyyy HH:mm:ss.SSS", Locale.US);

    /**
     * Formats a timestamp in millis (epoch format).
     *
     * @param timeMillis the timestamp in millis
     * @return the formatted time, or "-1" if the timestamp is not positive
     */
    public static String formatTimestamp(long timeMillis) {
        // Zero and negative timestamps both give "-1".
        String formattedTime = "-1";
        if (timeMillis > 0) {
            formattedTime = DATE_FORMAT.format(timeMillis);
        }
        return formattedTime;
    }

    /**
     * Format duration string.
     *
     * @param millis the millis
     * @return the string
     */
    public static String formatDuration(long millis) {
        long hours = 0;
        long minutes = 0;
        long secs = 0;
        long milis;

        // Example: 3723456 gives 456 ms, 3723 s, 62 min and 1 h; after the modulo steps the result
        // is "1h 2min 3s 456ms ".
        milis = millis % 1000;
        secs = millis / 1000;
        minutes = secs / 60;
        hours = minutes / 60;

        secs = secs % 60;
        minutes = minutes % 60;

        StringBuilder dateStr = new StringBuilder();

        // Zero parts are left out and each part ends with a space; 0 or a negative value gives "".
        if (hours > 0) {
            dateStr.append(hours);
            dateStr.append("h ");
        }

        if (minutes > 0) {
            dateStr.append(minutes);
            dateStr.append("min ");
        }

        if (secs > 0) {
            dateStr.append(secs);
            dateStr.append("s ");
        }

        if (milis > 0) {
            dateStr.append(milis);
            dateStr.append("ms ");
        }
        return dateStr.toString();
    }
}
