package unnamed;

import android.os.AsyncTask;

/**
 * Move logic to background thread and return result on UI thread
 *
 */
public class BackgroundResultTask extends AsyncTask<Void, Void, AssistantActionTask> {
    private final AssistantActionTask result;
    private final ResultListener listener;

    public BackgroundResultTask(final AssistantActionTask action, final ResultListener callback) {
        this.result = action;
        this.listener = callback;
    }

    @Override
    protected AssistantActionTask doInBackground(Void... voids) {
        result.perform();
        return result;
    }

    @Override
    protected void onPostExecute(AssistantActionTask actionTask) {
        listener.onResult(actionTask);
    }

    /**
     * Called on UI thread when background work is finished
     */
    public interface ResultListener {
        void onResult(AssistantActionTask result);
    }
}
