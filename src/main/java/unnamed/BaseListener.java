package unnamed;

import android.app.PendingIntent;

/**
 * Keeps the pending intents of scheduled retries by id, so they can be looked up and cancelled.
 */
public interface BaseListener {

    void cancelIntent(String id);

    PendingIntent getIntent(String id);

    void putIntent(String id, PendingIntent pendingIntent);
}
