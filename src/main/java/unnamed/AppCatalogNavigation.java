/*
 * Binds a drawer toggle whose onDrawerNearlyClosed hook opens the home app catalog activity. All
 * drawer wiring is left to the superclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrenex.maas360.android.appcatalog.ui.activities.HomeAppCatalogActivity;

public class AppCatalogNavigation extends DrawerToggleBinder {

    public AppCatalogNavigation(Activity activity, DrawerLayout drawer,
            int topicToggle) {
        super(activity, drawer, topicToggle);
    }

    @Override
    protected void onDrawerNearlyClosed() {
        // A new intent is built on each call, so every time the hook fires another catalog
        // activity start is requested.
        Intent intent = new Intent(activity, HomeAppCatalogActivity.class);
        activity.startActivity(intent);
    }

}
