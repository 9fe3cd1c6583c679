/*
 * Handler bound to the supplied looper, optionally with a callback; each constructor also records
 * the process main looper in a private field.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {
    private final Looper mainLooper;

    public MainLooperHandler(Looper looper) {
        super(looper);
        mainLooper = Looper.getMainLooper();
    }

    public MainLooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
        mainLooper = Looper.getMainLooper();
    }
}
