/*
 * Checks that a Bundle holds a well-formed app state: a key of at most 100 characters, a severity
 * of 1 or 2, and an optional message and data of at most 1000 characters each.
 */
package unnamed;

import android.os.Bundle;

public abstract class AppStateValidator {

    static boolean isValidAppState(Bundle bundle) {
        String key = bundle.getString("androidx.enterprise.feedback.APP_STATE_KEY");
        if (key == null || key.length() > 100) {
            return false;
        }

        // Bundle.getInt returns 0 when the entry is absent, so a missing severity fails the check
        // below.
        int severity = bundle.getInt("androidx.enterprise.feedback.APP_STATE_SEVERITY");
        if (severity != 1 && severity != 2) {
            return false;
        }

        String statusString = bundle.getString("androidx.enterprise.feedback.APP_STATE_MESSAGE");
        if (statusString != null && statusString.length() > 1000) {
            return false;
        }

        String extra = bundle.getString("androidx.enterprise.feedback.APP_STATE_DATA");
        if (extra != null && extra.length() > 1000) {
            return false;
        }

        return true;
    }
}
