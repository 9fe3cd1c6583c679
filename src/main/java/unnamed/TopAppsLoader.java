/*
 * When installs finish, it asks TopBundles for the top apps with null and 13. Pending apps come
 * from a name-ascending type query with 0 and 8.
 */
package unnamed;

import java.util.List;

/**
 * Loads the top apps.
 */
public class TopAppsLoader extends AppInstallTask {

    @Override
    protected void onInstallFinished() {
        TopBundles.getInstance().getTopApps(null, 13);
    }

    @Override
    List<AppBundle> getPendingApps() {
        return BundleRepository.getInstance().queryByType(
                SortOrder.NAME_ASC, 0, 8);
    }
}
