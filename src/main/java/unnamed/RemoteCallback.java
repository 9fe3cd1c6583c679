/*
 * Base for a queued call to a remote service: the call carries a fixed status code and is run
 * against an ApiConnectionHandler, and subclasses handle completion, a status result or an error.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class RemoteCallback {

    public final int statusCode;

    public RemoteCallback(int statusCode) {
        this.statusCode = statusCode;
    }

    public abstract void run(ApiConnectionHandler clientHandler) throws DeadObjectException;

    public abstract void onComplete(ResultTracker result, boolean serviceHandlesCrossProcessCallback);

    public abstract void onStatus(Status status);

    public abstract void onError(Exception e);

    /** Wraps a remote exception into a status with code 19. */
    static Status toStatus(RemoteException e) {
        String name = e.getClass().getSimpleName();
        // For example, an exception without a message gives "DeadObjectException: null".
        return new Status(19, name + ": " + e.getLocalizedMessage());
    }
}
