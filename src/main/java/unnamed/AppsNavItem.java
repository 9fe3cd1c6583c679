package unnamed;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppTabsActivity;

/**
 * Drawer entry of the app catalog that opens the tabbed app lists, on the all-apps tab.
 */
public class AppsNavItem extends DrawerToggleBinder {

    public AppsNavItem(Activity activity, DrawerLayout drawer, int toggleResourceId) {
        super(activity, drawer, toggleResourceId);
    }

    @Override
    protected void onDrawerNearlyClosed() {
        activity.startActivity(AppTabsActivity.createTabsIntentFromFields(activity,
                activity.getString(StringResourceIds.title_apps), 0));
    }
}
