package unnamed;

import android.content.Context;

/**
 * Work handed to {@link BroadcastSender} that runs later, with the application context.
 */
public abstract class ContextCallback {
    public abstract void onContext(Context context);
}
