/*
 * Static helpers for app screens: branded titles read from a cached container setting with
 * string-resource fallbacks, a connectivity check that can show a toast, date, number and count
 * formatting, screen-size tests, and star-rating rendering. Star ratings are built as HTML whose
 * img sources are drawable resource ids. toSpannedHtml then converts that HTML to Spanned text,
 * loading each drawable and sizing it to the TextView's text size. Most helpers reach resources
 * through a passed Context or the app component's shared Context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.util.Linkify;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;

public class ViewFormatUtils {

   private static final String TAG = "m07";

   /**
    * Each star tag carries a drawable resource id as its src; toSpannedHtml parses it back with
    * Integer.parseInt.
    */
   private static final String FULL_STAR_HTML = String.format("<img src=\"%s\"/>", DrawableIds.full_star);

   private static final String HALF_STAR_HTML = String.format("<img src=\"%s\"/>", DrawableIds.half_star);

   private static final String EMPTY_STAR_HTML = String.format("<img src=\"%s\"/>", DrawableIds.empty_star);

   @SuppressWarnings(value = { "deprecation" })
   private static Spanned toSpannedHtml(final TextView view, final Resources resources, StringBuilder sb) {
      // The ImageGetter runs once per img tag; a non-numeric src or missing resource is logged and
      // yields a null drawable.
      return Html.fromHtml(sb.toString(), new Html.ImageGetter() {
         @Override
         public Drawable getDrawable(String source) {
            Drawable d = null;
            try {
               float textSize = view.getTextSize();
               d = resources.getDrawable(Integer.parseInt(source));
               if (d != null) {
                  // Square bounds at the text size truncated to whole pixels, e.g. a 42.7px font
                  // gives a 42x42 star.
                  int drawableHeight = (int) textSize;
                  d.setBounds(0, 0, drawableHeight, drawableHeight);
               }
            } catch (Exception e) {
               FileLogger.logErrorWithDetails(TAG, e, "Image not found. Check the ID. ", source);
            }
            return d;
         }
      }, null);
   }

   public static String getAutoUpdateSummary() {
      Context context = AppComponent.getInstance().getContext();
      String privateAndroidApps = ContainerInfo.getCachedString("privateAndroidApps");
      // With a cached branded name the branded summary format is used with that name inserted;
      // otherwise the plain summary string.
      if (privateAndroidApps == null) {
         return context.getString(StringResourceIds9.auto_update_on_wifi_summary);
      }
      return context.getString(StringResourceIds9.auto_update_on_wifi_summary_branded, privateAndroidApps);
   }

   public static String getPrivateAppsTitle() {
      String brandedPrivateApps = ContainerInfo.getCachedString("privateAndroidApps");
      if (brandedPrivateApps == null) {
         brandedPrivateApps = ViewFormatUtils.getStringRes(StringResourceIds9.title_private);
      }
      return brandedPrivateApps;
   }

   public static String getCatalogTitle(Context context) {
      String catalogTitle = ContainerInfo.getCachedString("brandedAndroidAppShortcutName");
      if (catalogTitle == null) {
         return context.getResources().getString(StringResourceIds9.container_title_application_catalog);
      }
      return catalogTitle;
   }

   public static boolean checkConnection(boolean showMessage) {
      if (!ControlUtils.isContextReady()) {
         if (showMessage) {
            // The toast is posted to the main looper so this can run on any thread; the false
            // return does not wait for it.
            Handler h = new Handler(Looper.getMainLooper());
            h.post(new Runnable() {
               @Override
               public void run() {
                  Context context = AppComponent.getInstance().getContext();
                  Toast.makeText(context, context.getResources().getString(StringResourceIds9.connection_not_available), Toast.LENGTH_SHORT)
                     .show();
               }
            });
         }
         return false;
      } else {
         return true;
      }
   }

   public static String concatWithSeparator(String prefix, String value) {
      // A null or empty value returns the prefix alone, without the colon separator.
      if (TextUtils.isEmpty(value)) {
         return prefix;
      }
      return prefix.concat(": ").concat(value);
   }

   public static String formatDateTimeString(Context context, long dateTime) {
      try {
         int formatFlag;
         // Date with year and abbreviated month, no time; formatting errors are logged and give an
         // empty string.
         formatFlag = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH;
         return DateUtils.formatDateTime(context, dateTime, formatFlag);
      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "Error parsing Time to a necessary Format");
      }
      return "";
   }

   public static float dpToPx(Context context, int i) {
      float density = context.getResources().getDisplayMetrics().density;
      // Pixel value is dp times display density, e.g. 16 dp at density 2.0 gives 32.0.
      return i * density;
   }

   public static String roundedCountLabel(long count) {
      // Counts below 10, negatives included, are shown as <10 instead of a number.
      if(count < 10) {
         return "<10";
      } else {
         // Rounds to the nearest ten with 5 rounding up: 47 becomes 50, 44 becomes 40, 45 becomes
         // 50.
         long roundedCount = 10 - count%10;
         long finalCount = (count%10 >= 5)?(count+roundedCount):(count - count%10);
         return formatNumber(finalCount);
      }
   }

   public static String formatNumber(long number) {
      // Uses the default locale, so grouping separators vary, e.g. 1230 may print as 1,230.
      return NumberFormat.getNumberInstance().format(number);
   }

   public static Spanned formatRating(Context context, TextView textView, float rating) {
      return buildRatingHtml(context, textView, rating, null);
   }

   public static Spanned formatRatingWithCount(Context context, TextView textView, float rating, long ratingCount) {
      return buildRatingHtml(context, textView, rating, ratingCount);
   }

   public static String formatOneDecimal(float number) {
      // Default-locale formatting, so 4.0f may print as 4.0 or 4,0 depending on the decimal
      // separator.
      return String.format("%.1f", number);
   }

   static String getTag() {
      return TAG;
   }

   public static String getStringRes(int id) {
      return AppComponent.getInstance().getContext().getString(id);
   }

   public static String prefixedString(int prefix, String suffix) {
      String prefixString = getStringRes(prefix);
      String suffixString = suffix;
      if (TextUtils.isEmpty(prefixString)) {
         return suffixString;
      }
      return prefixString.concat(": ").concat(suffixString);
   }

   private static Spanned buildRatingHtml(Context context, final TextView view, float rating, Long ratingCount) {
      // Ratings outside 0 to 5 are logged and render as empty text rather than failing.
      if (rating < 0 || rating > 5) {
         FileLogger.logError(TAG, new RatingOutOfRangeException(rating));
         return Html.fromHtml("");
      }

      final Resources resources = context.getResources();

      // Always five images: e.g. 3.7 gives three full, one half (fraction 0.7 is at least 0.5) and
      // one empty; 3.4 gives three full and two empty.
      int starsToRender = (int) rating;
      boolean halfStarToRender = (rating % 1) >= 0.5;
      StringBuilder sb = new StringBuilder();

      for (int i = 0; i < 5; i++) {
         if (i < starsToRender) {
            sb.append(FULL_STAR_HTML);
         } else if (halfStarToRender == true) {
            sb.append(HALF_STAR_HTML);
            halfStarToRender = false;
         } else {
            sb.append(EMPTY_STAR_HTML);
         }
      }

      // Only the count variant appends the formatted total in parentheses after the stars.
      if (ratingCount != null) {
         sb.append(" (").append(ViewFormatUtils.formatNumber(ratingCount)).append(")");
      }
      return toSpannedHtml(view, resources, sb);
   }

   public static boolean isLargeScreen(Context context) {
      // Matches the size class 3 exactly, whereas isTabletSized also accepts every larger class.
      return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 3;
   }

   public static boolean isTabletSized(Context context) {
      int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
      return screenSize >= 3;
   }

   public static boolean isPortrait(Context context) {
      return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
   }

   public static void enableLinks(TextView view) {
      // Links are detected for web addresses and email addresses in text set after this call.
      view.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
      view.setLinksClickable(true);
   }

   public static Spanned renderRepeatedStars(Context context, final TextView view, int numberOfStars) {
      final Resources resources = context.getResources();
      StringBuilder sb = new StringBuilder();
      int i = 0;
      // The do-while appends before testing, so a numberOfStars of zero or below still yields one
      // star.
      do {
         sb = sb.append(FULL_STAR_HTML);
         ++i;
      } while (i < numberOfStars);

      return toSpannedHtml(view, resources, sb);
   }
}
