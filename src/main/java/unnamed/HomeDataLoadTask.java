/*
 * Loads the home screen's app lists on the AsyncTask worker thread and hands each to the listener
 * as soon as it is ready. The order is: the sorted featured list, ten by last distribution time,
 * ten by download count, then the distribution-time query again with 3 as its last argument, and
 * finally a settings callback. Every callback runs on the background thread, not the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.List;

public class HomeDataLoadTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "nr2";

    private HomeDataListener view;

    public HomeDataLoadTask(HomeDataListener view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(Void... params) {
        FileLogger.logInfoMessages(TAG, "Data being loaded for Home Activity");

        List<AppBundle> bundles = BundleRepository.getInstance().getSortedAppList();
        view.onFeaturedAppsLoaded(bundles);

        bundles = BundleRepository.getInstance()
                .queryByType(SortOrder.LAST_DISTRIBUTED_TIME, 10,
                        null);
        view.onNewUpdatedAppsLoaded(bundles);

        bundles = BundleRepository.getInstance()
                .queryByType(SortOrder.NUMBER_OF_DOWNLOADS, 10, null);
        view.onPopularAppsLoaded(bundles);

        bundles = BundleRepository.getInstance()
                .queryByType(SortOrder.LAST_DISTRIBUTED_TIME, 10,
                        3);
        view.onWorkplaceAppsLoaded(bundles);

        // Sent only after all four lists have been delivered.
        view.onSettingsChanged();
        return null;
    }
}
