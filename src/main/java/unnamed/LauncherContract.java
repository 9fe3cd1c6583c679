package unnamed;

import android.net.Uri;

/**
 * The Class LauncherContract.
 */
public interface LauncherContract {

    /**
     * The Interface LauncherUi.
     */
    public interface LauncherUi {

        /** The content uri. */
        public Uri contentUri = Uri.parse("content://com.zalrenex.maas360.container/launcherui");

    }

    /**
     * The container rows (email, PIM, calendar and the others), kept in the launcherui table.
     */
    public interface Containers {

        /** The content uri. */
        public Uri contentUri = Uri.parse("content://com.zalrenex.maas360.container/containers");

    }

    /**
     * The Interface NotificationContract.
     */
    public interface NotificationContract {

        /** The content uri. */
        public Uri contentUri = Uri.parse("content://com.zalrenex.maas360.container.notifications/notifications");

    }

    /** The columns. */
    public String[] columns = new String[] { "_id", "_key", "_type", "_name", "_dynamicIcon", "_badgeText",
            "_isEnabled", "_isRemoved", "_isConfigured", "_addedToHome", "_isDefForLaunch", "_displayOrder" };
}
