/*
 * Holds an intent, the activity to start it from and a request code, and on launch starts that
 * intent for a result, doing nothing when the intent is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

final class ActivityStartTask extends Task {

    final Intent intent;
    final Activity activity;
    final int requestCode;

    ActivityStartTask(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void launch() {
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
