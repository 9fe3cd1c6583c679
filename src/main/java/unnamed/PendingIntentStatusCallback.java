/*
 * Binder interface whose one callback delivers a Google Play services Status together with a
 * PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface PendingIntentStatusCallback extends IInterface {
    void onStatusPendingIntent(Status status, PendingIntent pendingIntent);
}
