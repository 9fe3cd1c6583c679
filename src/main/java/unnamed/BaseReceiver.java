/*
 * Keeps a listener, an intent filter and a context for a receiver, plus an empty raw set of
 * receivers and a volatile registered flag that starts false; no method here uses them.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseReceiver {
    protected final Set receivers;
    protected final ReceiverCallback listener;
    private final IntentFilter filter;
    private final Context context;
    private volatile boolean registered;

    protected BaseReceiver(ReceiverCallback listener,
            IntentFilter intentFilter, Context context) {
        this.receivers = new HashSet();
        this.registered = false;
        this.listener = listener;
        this.filter = intentFilter;
        // The context is passed through ContextUtils.getApplicationContext before being stored.
        this.context = ContextUtils.getApplicationContext(context);
    }

}
