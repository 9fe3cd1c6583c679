package unnamed;

import android.os.AsyncTask;

import java.util.List;

public class HomeDataLoadTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "nr2";

    private HomeView view;

    public HomeDataLoadTask(HomeView view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(Void... params) {
        FileLogger.logInfoMessages(TAG, "Data being loaded for Home Activity");

        List<AppBundle> bundles = BundleRepository.getInstance().getSortedAppList();
        view.showAllBundles(bundles);

        bundles = BundleRepository.getInstance()
                .queryByType(SortOrder.LAST_DISTRIBUTED_TIME, 10,
                        null);
        view.showRecentBundles(bundles);

        bundles = BundleRepository.getInstance()
                .queryByType(SortOrder.NUMBER_OF_DOWNLOADS, 10, null);
        view.showPopularBundles(bundles);

        bundles = BundleRepository.getInstance()
                .queryByType(SortOrder.LAST_DISTRIBUTED_TIME, 10,
                        3);
        view.showLatestBundles(bundles);

        view.onDataLoaded();
        return null;
    }
}
