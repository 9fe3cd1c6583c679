// Stand-in for Samsung's extended clipboard service (android.sec.clipboard.ClipboardExManager), a
// device service that no registry serves. It holds the current clip for the process.
package android.sec.clipboard;

import android.content.Context;
import android.os.Handler;
import android.sec.clipboard.data.ClipboardData;

/** The extended clipboard: the clip last set is the clip read. */
public class ClipboardExManager {
    private static ClipboardData current;

    private final Context context;
    private final Handler handler;

    public ClipboardExManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public ClipboardData getData(int format) {
        return getData(context, format);
    }

    public ClipboardData getData(Context context, int format) {
        synchronized (ClipboardExManager.class) {
            return current;
        }
    }

    public boolean setData(Context context, ClipboardData data) {
        synchronized (ClipboardExManager.class) {
            current = data;
        }
        return true;
    }
}
