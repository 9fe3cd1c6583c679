/*
 * Loads all conversations through the DAO and turns them into result items on AsyncTask's
 * background thread. It then hands the list to the callback on the main thread in onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.List;

public class FetchItemsTask extends AsyncTask<Void, Void, List<ResultItem>> {

    public interface Callback2 {
        void onResult(List<ResultItem> itemList);
    }

    private final ConversationDao session;
    private final SearchResultBuilder fetcher;
    private final Callback2 callback;

    public FetchItemsTask(ConversationDao session,
                          SearchResultBuilder fetcher,
                          Callback2 callback) {
        this.session = session;
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    protected List<ResultItem> doInBackground(Void... v) {
        // Runs off the main thread, and the whole list is built here before the callback sees any
        // of it.
        return fetcher.buildItemList(session.getAllConversations());
    }

    @Override
    protected void onPostExecute(List<ResultItem> itemList) {
        super.onPostExecute(itemList);
        callback.onResult(itemList);
    }
}
