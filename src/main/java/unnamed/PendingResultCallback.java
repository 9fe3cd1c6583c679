/*
 * Binder-style callback receiving a Status and PendingIntent once an operation completes.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface PendingResultCallback extends IInterface {
    void onResult(Status status, PendingIntent pendingIntent);
}
