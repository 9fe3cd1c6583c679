/*
 * Wraps a Calendar and a Locale to produce arrays of month display names in long or short
 * standalone form, indexed by month value. Instances come from the static factories or the package
 * constructor, which rejects null arguments. DEFAULT uses the JVM default locale read when the
 * class initializes.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;

public class CalendarDisplayNames {
    private final Calendar calendar;
    private final Locale locale;
    public static final CalendarDisplayNames DEFAULT = createDefault();

    public CalendarDisplayNames(Calendar calendar) {
        this(calendar, Locale.getDefault());
    }

    public static CalendarDisplayNames createDefault() {
        return new CalendarDisplayNames(Calendar.getInstance());
    }

    static CalendarDisplayNames createForLocale(Locale locale) {
        return new CalendarDisplayNames(Calendar.getInstance(locale), locale);
    }

    /**
     * Field 2 is Calendar.MONTH. Each name from the map is stored at its month value, so the array
     * is ordered by month rather than by map iteration order. Returns null when the calendar has
     * no names for that style and locale.
     */
    String[] getMonthNames(int style) {
        Map<String, Integer> displayNames = this.calendar.getDisplayNames(2, style, this.locale);
        if (displayNames == null) {
            return null;
        }
        final String[] names = new String[displayNames.size()];
        displayNames.forEach(new BiConsumer() {
            @Override
            public final void accept(Object name, Object index) {
                names[((Integer) index).intValue()] = (String) name;
            }
        });
        return names;
    }

    String[] getLongMonthNames() {
        // 32770 is Calendar.LONG_STANDALONE.
        return getMonthNames(32770);
    }

    String[] getShortMonthNames() {
        // 32769 is Calendar.SHORT_STANDALONE.
        return getMonthNames(32769);
    }

    CalendarDisplayNames(Calendar calendar, Locale locale) {
        Objects.requireNonNull(calendar, "calendar");
        this.calendar = calendar;
        Objects.requireNonNull(locale, "locale");
        this.locale = locale;
    }
}
