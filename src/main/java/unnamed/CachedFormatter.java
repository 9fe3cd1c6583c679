/*
 * Caches one Format instance for each combination of pattern, time zone and locale, and builds
 * missing instances through the subclass's createFormat. getFormat resolves the zone and locale
 * before it builds the key, so requests that resolve to the same zone and locale share one cached
 * instance. Each formatter object has its own cache, which is safe to use from several threads.
 */
package unnamed;

import java.text.Format;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

abstract class CachedFormatter<F extends Format> {
  /**
   * Compares keys element by element with Arrays.deepEquals, and computes the hash once when the
   * key is built, so map lookups do not rehash the values.
   */
  private static final class CacheKey {
    private final int hash;
    private final Object[] values;

    CacheKey(Object... values) {
      this.values = values;
      this.hash = Objects.hash(values);
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) return true;
      if (obj == null) return false;
      if (getClass() != obj.getClass()) {
        return false;
      }
      CacheKey that = (CacheKey) obj;
      return Arrays.deepEquals(this.values, that.values);
    }

    @Override
    public int hashCode() {
      return this.hash;
    }
  }

  private static final ConcurrentMap<CacheKey, String> ZONE_LOCALE_NAMES =
      new ConcurrentHashMap<>(7);

  private final ConcurrentMap<CacheKey, F> formatCache = new ConcurrentHashMap<>(7);

  public F getFormat(String pattern, TimeZone timeZone, Locale locale) {
    Objects.requireNonNull(pattern, "pattern");
    TimeZone tz = TimeZoneResolver.resolve(timeZone);
    Locale loc = LocaleResolver.resolve(locale);
    // The key uses the resolved zone and locale, not the arguments, so a null argument and its
    // resolved default map to the same entry.
    CacheKey key = new CacheKey(pattern, tz, loc);
    // ConcurrentHashMap.computeIfAbsent runs createFormat at most once per key, even when several
    // threads ask for the same new key at once.
    return this.formatCache.computeIfAbsent(
        key, (k) -> createFormat(pattern, tz, loc));
  }

  protected abstract F createFormat(String pattern, TimeZone timeZone, Locale locale);
}
