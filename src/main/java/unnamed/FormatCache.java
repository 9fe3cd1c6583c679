/*
 * Keeps one shared Format per combination of pattern, time zone and locale, and builds it through
 * the subclass's createFormat only when no entry exists yet. getFormat replaces a null time zone
 * or locale with the default, so a null argument and the explicit default share one entry.
 * Concurrent callers may each build a format, but putIfAbsent keeps the first stored one and every
 * caller returns that instance.
 */
package unnamed;

import java.text.Format;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * FormatCache caches Format instances based on pattern, time zone and locale.
 */
abstract class FormatCache<F extends Format> {

    private static final ConcurrentMap<CacheKey, String> namesByKey = new ConcurrentHashMap<CacheKey, String>(7);

    private final ConcurrentMap<CacheKey, F> formatCache = new ConcurrentHashMap<CacheKey, F>(7);

    public F getFormat(String pattern, TimeZone timeZone, Locale locale) {
        if (pattern == null) {
            throw new NullPointerException("pattern must not be null");
        }
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // Keys compare by content in argument order, so equal pattern, zone and locale values find
        // the same entry.
        CacheKey key = new CacheKey(pattern, timeZone, locale);
        Format format = formatCache.get(key);
        if (format == null) {
            format = createFormat(pattern, timeZone, locale);
            // If another thread stored a format for this key first, that instance wins and the one
            // just built is dropped.
            Format previousValue = formatCache.putIfAbsent(key, (F) format);
            if (previousValue != null) {
                format = previousValue;
            }
        }
        return (F) format;
    }

    protected abstract F createFormat(String pattern, TimeZone timeZone, Locale locale);

    /**
     * <p>Inner class to act as a key for the cache.</p>
     */
    private static class CacheKey {

        private final Object[] keyValues;

        private int hashValue;

        public CacheKey(Object... args) {
            keyValues = args;
        }

        @Override
        public boolean equals(Object o) {
            return Arrays.equals(keyValues, ((CacheKey) o).keyValues);
        }

        @Override
        public int hashCode() {
            // The hash is computed once and then reused, skipping nulls; for example, element
            // hashes 1, 2, 3 give ((0*7+1)*7+2)*7+3 = 66.
            if (hashValue == 0) {
                int result = 0;
                for (Object e : keyValues) {
                    if (e != null) {
                        result = result * 7 + e.hashCode();
                    }
                }
                hashValue = result;
            }
            return hashValue;
        }

    }
}
