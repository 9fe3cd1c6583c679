package unnamed;

import android.content.Context;
import android.os.Message;

/**
 * Writes each threat-defence action the agent receives to the agent's log, with the keys of the
 * data it carries, so the order of security events can be traced later.
 */
public class ActionRecorder {

    private static final String TAG = "ActionRecorder";

    private final Context context;

    public ActionRecorder(Context context) {
        this.context = context;
    }

    public void record(Message msg, String action) {
        String keys = msg != null && msg.peekData() != null ? msg.peekData().keySet().toString() : "[]";
        FileLogger.logInfoMessages(TAG, "MTD action received: ", action, " data keys: ", keys,
                " in ", context != null ? context.getPackageName() : "");
    }
}
