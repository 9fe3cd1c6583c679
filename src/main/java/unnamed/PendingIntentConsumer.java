/*
 * Forwards a service call that needs a pending intent: it casts both arguments and passes the
 * stored client, pending intent and completion to the service stub.
 */
package unnamed;

import android.app.PendingIntent;

final class PendingIntentConsumer implements PairConsumer {
    private final ApiClient2 client;
    private final PendingIntent pendingIntent;

    PendingIntentConsumer(ApiClient2 client, PendingIntent pendingIntent) {
        this.client = client;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object service, Object taskCompletion) {
        TaskCompletion completion = (TaskCompletion) taskCompletion;
        ((ServiceStub) service).invokeWithPendingIntent(client, pendingIntent, completion);
    }
}
