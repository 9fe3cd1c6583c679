package unnamed;

import android.content.Intent;

/**
 * A geofence transition delivered to the agent as an intent, and whether the location service put
 * an error code in it instead of a transition.
 */
public class ResultListener4 {

    private static final String EXTRA_ERROR_CODE = "gms_error_code";

    private final int errorCode;

    private ResultListener4(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Reads the event from the intent's extras; null for a null intent.
     */
    public static ResultListener4 fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        return new ResultListener4(intent.getIntExtra(EXTRA_ERROR_CODE, -1));
    }

    /**
     * True when the location service reported an error instead of a transition.
     */
    public boolean isHandled() {
        return errorCode != -1;
    }
}
