/*
 * Runs an AssistantCommandTask's execute on an AsyncTask background thread, then hands the same
 * task object to the callback in onPostExecute, which AsyncTask runs on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

public class LoadTask extends AsyncTask<Void, Void, AssistantCommandTask> {
    private final AssistantCommandTask job;
    private final Callback2 callback;

    public LoadTask(AssistantCommandTask job, Callback2 callback) {
        this.job = job;
        this.callback = callback;
    }

    protected AssistantCommandTask doInBackground(Void... aVoid) {
        job.execute();
        return job;
    }

    protected void onPostExecute(AssistantCommandTask call) {
        callback.onResult(call);
    }

    public interface Callback2 {
        void onResult(AssistantCommandTask call);
    }
}
