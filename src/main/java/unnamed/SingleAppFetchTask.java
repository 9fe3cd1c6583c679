/*
 * Loads one app's review source from BundleRepository on a background thread, then passes it to
 * the listener in onPostExecute, which AsyncTask runs on the main thread. The result field carries
 * the value between the two steps.
 */
package unnamed;

import android.os.AsyncTask;

public class SingleAppFetchTask extends AsyncTask<Void, Void, Void> {
    private String appid;
    private ReviewSource result;
    private AppDataListener listener;

    public SingleAppFetchTask(String appId, AppDataListener listener) {
        this.appid = appId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        this.result = BundleRepository.getInstance().loadTextData(this.appid);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        this.listener.onAppDataLoaded(this.result);
    }
}
