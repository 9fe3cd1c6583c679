package unnamed;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;

/**
 * Parses HTML formatted text into a {@link Spanned} using the given flags.
 */
@SuppressLint("InlinedApi")
public final class HtmlCompat {

  /**
   * Calls Html.fromHtml(String, int), which exists from API level 24. InlinedApi lint is
   * suppressed for this class.
   */
  public static Spanned fromHtml(String source, int flags) {
    return Api24Impl.fromHtml(source, flags);
  }

  static class Api24Impl {
    static Spanned fromHtml(String source, int flags) {
      return Html.fromHtml(source, flags);
    }
  }
}
