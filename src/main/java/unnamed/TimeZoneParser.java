/*
 * Turns GMT-offset text into a TimeZone, returning a shared UTC instance for "Z", "UTC" or any
 * zero offset, and null when the text does not match.
 */
package unnamed;

import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a string into a time zone.
 * The string is in {@code [GMT][+|-][HH][[:]MM]} format, or {@code Z} or {@code UTC}.
 */
public class TimeZoneParser
{
    /**
     * Every part is optional and the GMT prefix is case-insensitive; for "+5:30" the sign is "+",
     * group 2 is "5" and group 4 is "30".
     */
    private static final Pattern ZONE_PATTERN = Pattern.compile(
            "^(?:(?i)GMT)?([+-])?(\\d\\d?)?(:?(\\d\\d?))?$");

    private static final TimeZone UTC_ZONE = new OffsetTimeZone(false, 0, 0);

    public static TimeZone parse(String zoneString)
    {

        // Only these exact upper-case spellings are matched here.
        if ("Z".equals(zoneString) || "UTC".equals(zoneString))
            return UTC_ZONE;

        Matcher m = ZONE_PATTERN.matcher(zoneString);
        if (!m.matches())
            return null;

        String hourString = m.group(2);
        String minString = m.group(4);

        int hours = parseNumber(hourString);
        int min = parseNumber(minString);

        // Zero hours and minutes give the shared UTC zone whatever the sign, so "-00:00" returns
        // UTC_ZONE.
        if (hours == 0 && min == 0)
            return UTC_ZONE;
        else
            return new OffsetTimeZone(isNegativeSign(m.group(1)), hours, min);

    }

    private static int parseNumber(String number)
    {
        return number != null ? Integer.parseInt(number) : 0;
    }

    private static boolean isNegativeSign(String sign)
    {
        // A missing sign counts as positive.
        return sign != null && sign.charAt(0) == '-';
    }
}
