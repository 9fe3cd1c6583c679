package unnamed;

/**
 * Runs the given task's work in the background and hands the task to the callback when done.
 */
public class CompletionTask extends BaseAsyncTask<Void, Void, AssistantSummaryTask> {
    private final AssistantSummaryTask work;
    private final Callback callback;

    public CompletionTask(AssistantSummaryTask work, Callback callback) {
        this.work = work;
        this.callback = callback;
    }

    @Override
    protected AssistantSummaryTask doInBackground(Void... objects) {
        // The same object is returned, so the callback receives the task whose work has finished.
        this.work.run();
        return this.work;
    }

    @Override
    protected void onPostExecute(AssistantSummaryTask task) {
        super.onPostExecute(task);
        // The callback runs only after the superclass post-execute step.
        this.callback.onComplete(task);
    }

    public interface Callback {
        void onComplete(AssistantSummaryTask work);
    }
}
