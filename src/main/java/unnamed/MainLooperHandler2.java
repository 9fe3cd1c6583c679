package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the given looper; also keeps a reference to the main looper.
 */
public class MainLooperHandler2 extends Handler {

    /**
     * Always the main looper, whatever looper the constructors pass to Handler.
     */
    private final Looper mainLooper = Looper.getMainLooper();

    public MainLooperHandler2(Looper mainLooper) {
        super(mainLooper);
    }

    public MainLooperHandler2(Looper mainLooper, Callback callback) {
        super(mainLooper, callback);
    }

}
