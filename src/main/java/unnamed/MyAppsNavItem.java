/*
 * Starts the app list screen, titled with the my-apps string, once the base class reports the
 * drawer nearly closed.
 */
package unnamed;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppListActivity;

/**
 * Drawer entry of the app catalog that opens the user's own apps.
 */
public class MyAppsNavItem extends DrawerToggleBinder {

    public MyAppsNavItem(Activity activity, DrawerLayout drawer, int toggleResourceId) {
        super(activity, drawer, toggleResourceId);
    }

    @Override
    protected void onDrawerNearlyClosed() {
        // Uses the activity field from DrawerToggleBinder and passes the title resource as
        // resolved text.
        activity.startActivity(AppListActivity.createIntentFromFields(activity,
                activity.getString(StringResourceIds.title_my_apps), 13));
    }
}
