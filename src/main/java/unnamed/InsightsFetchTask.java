/*
 * Loads the stored assistant insights on a background thread and turns each one into an
 * ActionButtonsMessage. The finished list is then handed to the listener on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.assistantsdk.models.client.Insights;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored insights off the main thread and hands them, as list items, to the listener
 * on the main thread. An insight that cannot be read is skipped.
 */
public class InsightsFetchTask extends AsyncTask<Void, Void, List<ResultItem>> {

    private static final String TAG = InsightsFetchTask.class.getSimpleName();

    public interface Listener {
        void onInsightsLoaded(List<ResultItem> list);
    }

    private final Listener listener;

    public InsightsFetchTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected List<ResultItem> doInBackground(Void... voids) {
        List<ResultItem> items = new ArrayList<>();
        // A null store result gives an empty list rather than a null one.
        List<Insight> stored = ControlApplication.getInstance().getVaultHelper().getInsightsStore().getItems();
        if (stored == null) {
            return items;
        }
        for (Insight insight : stored) {
            try {
                // A decode error for one insight is caught below, so the remaining insights still
                // load.
                Insights content = Insights.readFromByteArray(insight.getResponseData());
                // The read flag is passed inverted, so an unread insight gives true in that
                // position.
                items.add(new ActionButtonsMessage(content.getTitle(), content.getButtons(),
                        insight.getTimestamp(), insight.getInsightType(), insight.getResponseData(),
                        insight.getAssistantVersion(), true, !insight.isRead(), content.getMessage()));
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Unable to read insight ", insight.getUniqueKey());
            }
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<ResultItem> items) {
        // Runs on the main thread, always with a list that is possibly empty; the listener must be
        // non-null.
        listener.onInsightsLoaded(items);
    }
}
