/*
 * An API call task whose outcome goes to a TaskCompletion. Subclasses do the remote work in
 * doExecute, and run turns each failure into an exception on the callback. A DeadObjectException
 * is reported and also rethrown, so the caller still sees the dead connection. Any other
 * RemoteException is reported through a status, and a runtime exception is passed on as it is.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

abstract class CallbackTask extends ApiCallTask {
    protected final TaskCompletion callback;

    public CallbackTask(int event, TaskCompletion callback) {
        super(event);
        this.callback = callback;
    }

    protected abstract void doExecute(ApiConnectionHandler client) throws RemoteException;

    @Override
    public final void onStatus(Status status) {
        // A status is reported by wrapping it in a StatusException, so the callback always
        // receives an exception.
        this.callback.trySetException(new StatusException(status));
    }

    @Override
    public final void onError(Exception error) {
        this.callback.trySetException(error);
    }

    @Override
    public final void run(ApiConnectionHandler client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            onStatus(RemoteCallback.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            onStatus(RemoteCallback.toStatus(e));
        } catch (RuntimeException e) {
            this.callback.trySetException(e);
        }
    }
}
