/*
 * Creates an Android NotificationChannel from an id, display name and importance level.
 */
package unnamed;

import android.app.NotificationChannel;

public final class NotificationChannels
{
    public static NotificationChannel createNotificationChannel (String id, CharSequence name, int importance)
    {
        return new NotificationChannel (id, name, importance);
    }
}
