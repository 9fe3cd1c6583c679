/*
 * Handler callback that acts on delayed messages about ServiceContext2's connection map, keyed by
 * the ComponentTarget in message.obj. Code 0 unbinds and drops a connection that is still unused;
 * code 1 treats a connection still in state 3 as a timed-out callback and reports it as
 * disconnected. Both hold the map's lock while reading and changing it, and any other code returns
 * false.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Objects;

final class ServiceConnectionHandler implements Handler.Callback {

    final ServiceContext2 serviceContext;

    /**
     * The byte array is ignored; only a non-null serviceContext is required.
     */
    ServiceConnectionHandler(ServiceContext2 serviceContext, byte[] unused) {
        Objects.requireNonNull(serviceContext);
        this.serviceContext = serviceContext;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                ServiceContext2 supervisor = this.serviceContext;
                synchronized (supervisor.getConnections()) {
                    ComponentTarget componentTarget = (ComponentTarget) message.obj;
                    BoundServiceConnection boundServiceConnection = (BoundServiceConnection) supervisor.getConnections().get(componentTarget);
                    // The unused check is made when the message is handled, since the connection's
                    // state when the message was queued may no longer hold; a connection in use is
                    // left in the map.
                    if (boundServiceConnection != null && boundServiceConnection.isUnused()) {
                        if (boundServiceConnection.isBound()) {
                            boundServiceConnection.unbind("GmsClientSupervisor");
                        }
                        // Removal happens only for an unused connection, whether or not an unbind
                        // was needed.
                        supervisor.getConnections().remove(componentTarget);
                    }
                }
                return true;
            }
            case 1: {
                ServiceContext2 supervisor = this.serviceContext;
                synchronized (supervisor.getConnections()) {
                    ComponentTarget componentTarget = (ComponentTarget) message.obj;
                    BoundServiceConnection boundServiceConnection = (BoundServiceConnection) supervisor.getConnections().get(componentTarget);
                    if (boundServiceConnection != null && boundServiceConnection.getState() == 3) {
                        String componentString = String.valueOf(componentTarget);
                        // 47 is the length of the fixed message prefix, so the builder's capacity
                        // fits the whole message.
                        StringBuilder stringBuilder = new StringBuilder(componentString.length() + 47);
                        stringBuilder.append("Timeout waiting for ServiceConnection callback ");
                        stringBuilder.append(componentString);
                        Log.e("GmsClientSupervisor", stringBuilder.toString(), new Exception());
                        // The name falls back from the connection's component, to the target's, to
                        // the package name paired with the class name "unknown".
                        ComponentName componentName = boundServiceConnection.getComponentName();
                        if (componentName == null) {
                            componentName = componentTarget.getComponentName();
                        }
                        if (componentName == null) {
                            String packageName = componentTarget.getPackageName();
                            Preconditions4.checkNotNull(packageName);
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        // The connection is notified as if the service had disconnected, using the
                        // name chosen above.
                        boundServiceConnection.onServiceDisconnected(componentName);
                    }
                }
                return true;
            }
            default:
                // Unhandled codes return false so the Handler can process them itself.
                return false;
        }
    }
}
