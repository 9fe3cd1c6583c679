/*
 * Tracks one bound Android service for a component target. It shares a handler, a lock, a binding
 * tracker and a bind timeout through the ServiceContext2 holder, and fans the system's connect and
 * disconnect callbacks out to every registered client connection. bindService starts a bind and
 * posts a timeout message keyed by the target. onServiceConnected, onServiceDisconnected and
 * unbind each cancel that timeout and move bindingState on. The connection, disconnection and
 * unbind steps keep the binder, the component name and the state in step.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

final class BoundServiceConnection implements ServiceConnection, ServiceConnectionCallbacks {

    final ServiceContext2 serviceHolder;
    /**
     * Maps each client's ServiceConnection key to the ServiceConnection that receives callbacks;
     * adding the same key again replaces its target rather than adding a second entry.
     */
    private final Map connections;
    private final ComponentTarget componentTarget;
    /**
     * Binding state: 3 while bindService waits for a callback, 1 after onServiceConnected, and 2
     * when idle, unbound, disconnected or after a refused bind, which is also the starting value.
     */
    private int bindingState;
    private IBinder binder;
    private boolean bound;
    private ComponentName componentName;

    public BoundServiceConnection(final ServiceContext2 connectionManager,
                                  final ComponentTarget componentTarget) {
        Objects.requireNonNull(connectionManager);
        this.serviceHolder = connectionManager;
        this.componentTarget = componentTarget;
        this.connections = new HashMap();
        this.bindingState = 2;
    }

    public final void unbind(final String s) {
        final ComponentTarget componentTarget = this.componentTarget;
        final ServiceContext2 holder = this.serviceHolder;
        // Passing componentTarget as the message object cancels only this target's pending timeout
        // (what = 1), not other targets' messages on the shared handler.
        holder.getHandler().removeMessages(1, componentTarget);
        holder.getBindingTracker().unbind(holder.getContext(), this);
        this.bound = false;
        // binder and componentName are left at their last values here; only bound and the state
        // are reset.
        this.bindingState = 2;
    }

    public final void addConnection(final ServiceConnection serviceConnection, final ServiceConnection serviceConnection2, final String s) {
        this.connections.put(serviceConnection, serviceConnection2);
    }

    public final void removeConnection(final ServiceConnection serviceConnection, final String s) {
        this.connections.remove(serviceConnection);
    }

    public final boolean isBound() {
        return this.bound;
    }

    public final int getBindingState() {
        return this.bindingState;
    }

    public final boolean hasConnection(final ServiceConnection serviceConnection) {
        return this.connections.containsKey(serviceConnection);
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    final ConnectionResult bindService(final String action, final Executor executor) {
        final Intent intent;
        try {
            intent = ServiceIntentResolver.resolveIntent(this.serviceHolder.getContext(), this.componentTarget);
        } catch (ResolvableConnectionException ex) {
            return ex.connectionResult;
        }
        // State 3 marks the bind as pending; onServiceConnected later moves it to 1, and a refused
        // bind below puts it back to 2.
        this.bindingState = 3;
        // The VM policy returned here is restored in the finally block on every path, including
        // both early returns inside the try.
        final StrictMode.VmPolicy vmPolicy = StrictModeHelper2.applyVmPolicy();
        try {
            final ServiceContext2 holder = this.serviceHolder;
            final ServiceBindingTracker tracker = holder.getBindingTracker();
            final Context context = holder.getContext();
            final ComponentTarget componentTarget = this.componentTarget;
            // The assignment stores whether the tracker accepted the bind. When it did, a delayed
            // what = 1 message keyed by componentTarget is posted after getBindTimeoutMillis; the
            // connect, disconnect and unbind paths remove it.
            if (this.bound = tracker.bind(context, action, intent, this, 4225, executor)) {
                final Message obtainMessage = holder.getHandler().obtainMessage(1, componentTarget);
                holder.getHandler().sendMessageDelayed(obtainMessage, holder.getBindTimeoutMillis());
                return ConnectionResult.RESULT_SUCCESS;
            }
            // After a refused bind the state returns to 2 and an unbind is still attempted; an
            // IllegalArgumentException from that unbind is swallowed, so the caller always gets
            // the ConnectionResult with code 16.
            this.bindingState = 2;
            try {
                final ServiceContext2 holder2 = this.serviceHolder;
                holder2.getBindingTracker().unbind(holder2.getContext(), this);
            } catch (final IllegalArgumentException ex2) {
                // ignoring;
            }
            return new ConnectionResult(16);
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override
    public final void onBindingDied(final ComponentName componentName) {
        // A dead binding takes the same path as a disconnect: the timeout is cancelled, the binder
        // is cleared, every connection is notified and the state becomes 2.
        this.onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        final ServiceContext2 holder = this.serviceHolder;
        // All updates happen under the holder's lock, so code holding that lock sees the binder,
        // the name and the state change together; the timeout is removed first so it cannot fire
        // after a successful connect.
        synchronized (holder.getLock()) {
            holder.getHandler().removeMessages(1, this.componentTarget);
            this.binder = binder;
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceConnected(componentName, binder);
            }
            // The state becomes 1 only after every registered connection has been notified.
            this.bindingState = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final ServiceContext2 holder = this.serviceHolder;
        synchronized (holder.getLock()) {
            holder.getHandler().removeMessages(1, this.componentTarget);
            this.binder = null;
            // The name is still recorded while the binder is cleared, so getComponentName stays
            // non-null after a disconnect.
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceDisconnected(componentName);
            }
            this.bindingState = 2;
        }
    }
}
