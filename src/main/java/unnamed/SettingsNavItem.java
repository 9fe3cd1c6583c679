/*
 * Hands the activity, drawer and toggle resource to DrawerToggleBinder and, when its nearly-closed
 * hook runs, starts AppCatalogSettingsActivity from that activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppCatalogSettingsActivity;

/**
 * Drawer entry of the app catalog that opens the catalog's settings.
 */
public class SettingsNavItem extends DrawerToggleBinder {

    public SettingsNavItem(Activity activity, DrawerLayout drawer, int toggleResourceId) {
        super(activity, drawer, toggleResourceId);
    }

    /**
     * Has no guard, so each call of this hook starts another settings activity.
     */
    @Override
    protected void onDrawerNearlyClosed() {
        activity.startActivity(new Intent(activity, AppCatalogSettingsActivity.class));
    }
}
