package unnamed;

import android.os.AsyncTask;

/**
 * Deletes the assistant conversations older than a cut-off off the main thread, then lets the
 * callback load what is left.
 */
public class PurgeConversationsTask extends AsyncTask<Void, Void, Boolean> {

    public interface Callback {
        /** Called on the main thread once the old conversations are gone. */
        void onCommandSent();
    }

    private final ConversationDao conversations;
    private final Callback callback;
    private final long cutoffMillis;

    public PurgeConversationsTask(ConversationDao conversations, Callback callback, long cutoffMillis) {
        this.conversations = conversations;
        this.callback = callback;
        this.cutoffMillis = cutoffMillis;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return conversations.deleteOlderThan(cutoffMillis);
    }

    @Override
    protected void onPostExecute(Boolean deleted) {
        callback.onCommandSent();
    }
}
