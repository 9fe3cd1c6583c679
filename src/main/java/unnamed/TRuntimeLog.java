/*
 * Wraps android.util.Log, prefixing every tag with "TRuntime." and checking isLoggable before
 * formatting, so String.format runs only when the level is enabled. On releases before API 26 the
 * prefixed tag is cut to 23 characters.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

/** Logging helper for TRuntime */
public final class TRuntimeLog {
  private static final String LOG_PREFIX = "TRuntime.";

  private static String limitTagLength(String prefix, String tag) {
    String combined = prefix + tag;
    // The 9-character prefix leaves 14 characters for the tag, so "ConnectionManagerX" becomes
    // "TRuntime.ConnectionMana".
    return (combined.length() > 23) ? combined.substring(0, 23) : combined;
  }

  /**
   * Passes arg as the single format argument; debugFormatted takes any number.
   */
  public static void debug(String tag, String format, Object arg) {
    String logTag = tagWithPrefix(tag);
    if (Log.isLoggable(logTag, Log.DEBUG)) Log.d(logTag, String.format(format, arg));
  }

  public static void debugFormatted(String tag, String format, Object... args) {
    String logTag = tagWithPrefix(tag);
    if (Log.isLoggable(logTag, Log.DEBUG)) Log.d(logTag, String.format(format, args));
  }

  public static void error(String tag, String msg, Throwable t) {
    String logTag = tagWithPrefix(tag);
    // Unlike the other methods the message is logged as given, with the throwable's stack trace.
    if (Log.isLoggable(logTag, Log.ERROR)) Log.e(logTag, msg, t);
  }

  /**
   * Log.isLoggable throws IllegalArgumentException for tags longer than 23 characters on those
   * older releases, so the tag is cut before any level check.
   */
  private static String tagWithPrefix(String tag) {
    if (Build.VERSION.SDK_INT < 26) {
      // Below API 26 the prefixed tag is cut to 23 characters.
      return limitTagLength(LOG_PREFIX, tag);
    }
    return LOG_PREFIX + tag;
  }

  public static void info(String tag, String format, Object arg) {
    String logTag = tagWithPrefix(tag);
    if (Log.isLoggable(logTag, Log.INFO)) Log.i(logTag, String.format(format, arg));
  }

  public static void warn(String tag, String format, Object arg) {
    String logTag = tagWithPrefix(tag);
    if (Log.isLoggable(logTag, Log.WARN)) Log.w(logTag, String.format(format, arg));
  }
}
