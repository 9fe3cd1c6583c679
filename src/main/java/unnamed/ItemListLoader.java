/*
 * Supplies AppInstallTask with the items of the bundle section stored under key in the
 * BundleRepository singleton, or null when no section exists, and reports status 5 with null as
 * first argument once installation finishes.
 */
package unnamed;

import java.util.List;

public class ItemListLoader extends AppInstallTask {
    private String key;

    public ItemListLoader(String key) {
        this.key = key;
    }

    @Override // unnamed.AppInstallTask
    protected List<AppBundle> getPendingApps() {
        AppListSection bundleDetails = BundleRepository.getInstance().getBundleDetails(this.key);
        if (bundleDetails != null) {
            return bundleDetails.getItems();
        }
        return null;
    }

    @Override // unnamed.AppInstallTask
    protected void onInstallFinished() {
        AppStatusNotifier.getInstance().notifyStatus(null, 5);
    }
}
