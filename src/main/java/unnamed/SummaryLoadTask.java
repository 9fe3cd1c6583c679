package unnamed;

import android.os.AsyncTask;

/**
 * Asks the mail app for the assistant's session summary off the main thread, then hands the
 * answered task to the callback on the main thread.
 */
public class SummaryLoadTask extends AsyncTask<Void, Void, AssistantSummaryTask> {

    public interface Callback {
        void onSummaryLoaded(AssistantSummaryTask result);
    }

    private final AssistantSummaryTask summaryTask;
    private final Callback callback;

    public SummaryLoadTask(AssistantSummaryTask summaryTask, Callback callback) {
        this.summaryTask = summaryTask;
        this.callback = callback;
    }

    @Override
    protected AssistantSummaryTask doInBackground(Void... voids) {
        summaryTask.sendCommand();
        return summaryTask;
    }

    @Override
    protected void onPostExecute(AssistantSummaryTask result) {
        callback.onSummaryLoaded(result);
    }
}
