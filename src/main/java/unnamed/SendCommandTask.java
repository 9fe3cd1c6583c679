package unnamed;

import android.os.AsyncTask;

/**
 * Posts the user's text to the assistant service off the main thread. On the main thread the
 * callback then hears that the command went out and gets the service's answer, or hears that
 * the service could not be reached.
 */
public class SendCommandTask extends AsyncTask<Void, Void, String> {

    public interface Callback {
        void onCommandSent();

        void onServerUnreachable();

        void onCommandResponse(String result);
    }

    private final AssistantMessagePoster poster;
    private final Callback callback;
    private final String text;
    private final long conversationId;
    private final String deviceId;
    private final String userName;

    public SendCommandTask(AssistantMessagePoster poster, Callback callback, String text,
                           long conversationId, String deviceId, String userName) {
        this.poster = poster;
        this.callback = callback;
        this.text = text;
        this.conversationId = conversationId;
        this.deviceId = deviceId;
        this.userName = userName;
    }

    /**
     * Null when the network is down or the call failed; "" when the service answered with no
     * body.
     */
    @Override
    protected String doInBackground(Void... voids) {
        if (!ControlUtils.isContextReady()) {
            return null;
        }
        return poster.postMessage(text, conversationId, userName, deviceId);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            callback.onServerUnreachable();
            return;
        }
        callback.onCommandSent();
        if (!result.isEmpty()) {
            callback.onCommandResponse(result);
        }
    }
}
