/*
 * Thin wrapper around the system NotificationManager, created anew on each call to from, that
 * reports whether the app's notifications are enabled.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class NotificationUtil {
  private final Context context;
  private final NotificationManager notificationManager;
  private static final Object sStaticLock = new Object();
  private static Set<String> sPendingTags = new HashSet<>();
  private static final Object sSecondLock = new Object();

  private NotificationUtil(Context context) {
    this.context = context;
    // "notification" is the Context.NOTIFICATION_SERVICE name, which is why the cast to
    // NotificationManager holds.
    this.notificationManager = (NotificationManager)this.context.getSystemService("notification");
  }

  public static NotificationUtil from(Context context) {
    return new NotificationUtil(context);
  }

  public boolean areNotificationsEnabled() {
    return ApiHelper.isEnabled(this.notificationManager);
  }

  /**
   * Routes the call through a helper; NotificationManager.areNotificationsEnabled is available
   * from API level 24.
   */
  static class ApiHelper {
    static boolean isEnabled(NotificationManager manager) {
      return manager.areNotificationsEnabled();
    }
  }
}
