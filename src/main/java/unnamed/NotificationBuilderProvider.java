package unnamed;

import android.app.Notification;

/**
 * Interface Class to provide instance of Notification Builder
 *
 */
public interface NotificationBuilderProvider {
    /**
     * Implementations return a builder for callers to configure and build.
     */
    Notification.Builder createBuilder();
}
