/*
 * Dispatches connection-state and callback messages for a RemoteServiceClient on the given looper.
 * A message is handled only when its arg1 matches the client's current disconnect count. Otherwise
 * it is dropped, and if it carries a PendingCallback, that callback is unregistered. Failure codes
 * build a ConnectionResult from arg2 and notify both the connection listener and the client. A
 * suspension notifies the suspend listener and the client. Callback messages run their callback
 * only while the client is in a state that accepts them.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import android.app.PendingIntent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Objects;

final class ClientMessageHandler extends BaseLooperHandler {
    final RemoteServiceClient client;

    public ClientMessageHandler(RemoteServiceClient client, Looper looper) {
        super(looper);
        Objects.requireNonNull(client);
        this.client = client;
    }

    /**
     * Unregisters the PendingCallback held in obj, if there is one, so a dropped message does not
     * leave its callback registered.
     */
    private static final void releaseMessageObject(Message message) {
        PendingCallback callback = (PendingCallback) message.obj;
        if (callback != null) {
            callback.unregister();
        }
    }

    /**
     * Codes 1, 2 and 7 are the ones whose obj is a PendingCallback, which handleMessage either
     * delivers or unregisters.
     */
    private static final boolean isServiceMessage(Message message) {
        int i = message.what;
        return i == 2 || i == 1 || i == 7;
    }

    @Override
    public final void handleMessage(Message message) {
        // A mismatched arg1 means the message belongs to a different disconnect count. Only codes
        // 1, 2 and 7 have a callback to release; all other codes are discarded as they are.
        if (client.disconnectCount.get() != message.arg1) {
            if (isServiceMessage(message)) {
                releaseMessageObject(message);
                return;
            }
            return;
        }
        int i = message.what;
        // Codes 1, 7 and 5, and code 4 when fallback is disabled, are handled only while the
        // client is connecting. In any other state they are dropped after obj is released.
        if ((i == 1 || i == 7 || ((i == 4 && !client.isFallbackEnabled()) || message.what == 5)) && !client.isConnecting()) {
            releaseMessageObject(message);
            return;
        }
        int code = message.what;
        switch (code) {
            case 4:
                // arg2 holds the error code. When a retry is allowed and has not yet happened, the
                // client moves to state 3 instead of reporting the failure.
                client.setLastConnectionResult(new ConnectionResult(message.arg2));
                if (client.isRetryAllowed() && !client.hasRetried()) {
                    client.setState(3, null);
                    return;
                }
                // Uses the stored result, or ConnectionResult(8) when none is stored. Code 5 below
                // builds its result the same way.
                ConnectionResult connectionResult = client.getLastConnectionResult() != null
                        ? client.getLastConnectionResult()
                        : new ConnectionResult(8);
                client.connectionListener.onConnectionResult(connectionResult);
                client.onConnectionFailed(connectionResult);
                return;
            case 3:
                Object obj = message.obj;
                // obj is used as the resolution PendingIntent only when it has that type. Anything
                // else gives a result without one.
                PendingIntent pendingIntent = obj instanceof PendingIntent ? (PendingIntent) obj : null;
                ConnectionResult connectionResult2 = new ConnectionResult(message.arg2, pendingIntent);
                client.connectionListener.onConnectionResult(connectionResult2);
                client.onConnectionFailed(connectionResult2);
                return;
            case 6:
                // The client is put in state 5 while both suspension callbacks run with the cause
                // from arg2. replaceState is then asked to move it from 5 to 1.
                client.setState(5, null);
                if (client.getSuspendListener() != null) {
                    client.getSuspendListener().onSuspended(message.arg2);
                }
                client.onConnectionSuspended(message.arg2);
                client.replaceState(5, 1, null);
                return;
            case 5:
                ConnectionResult connectionResult3 = client.getLastConnectionResult() != null
                        ? client.getLastConnectionResult()
                        : new ConnectionResult(8);
                client.connectionListener.onConnectionResult(connectionResult3);
                client.onConnectionFailed(connectionResult3);
                return;
            default:
                // Code 2 is delivered only while the client is connected; otherwise its callback
                // is unregistered.
                if (i == 2 && !client.isConnected()) {
                    releaseMessageObject(message);
                    return;
                }
                // The remaining codes 1, 2 and 7 deliver their callback. Any other code is logged
                // through Log.wtf with a stack trace.
                if (isServiceMessage(message)) {
                    ((PendingCallback) message.obj).deliverCallback();
                } else {
                    int i2 = message.what;
                    Log.wtf("GmsClient", "Don't know how to handle message: " + i2, new Exception());
                }
        }
    }
}
