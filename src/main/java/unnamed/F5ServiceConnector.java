/*
 * Runs VPN commands against a remote service reached by binding, through one lazily created shared
 * instance. execute hands each command to the base handler with the tag "F5", and the base handler
 * calls process. When not connected, process creates a latch and binds, trying the newer action
 * first and then the older one. It then waits up to 35 seconds until the connection callback or a
 * double bind failure releases the latch. The command runs only if the callback produced a remote
 * configurator. A disconnect resets connected, binder, remote service and the bound flag, so the
 * next command binds again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class F5ServiceConnector extends BackgroundActionHandler implements VpnCommandExecutor {

    private final static String TAG = "t42";

    private static F5ServiceConnector instance = null;
    private CountDownLatch connectLatch;
    private IBinder binder;
    private VpnConfigurator remoteService;
    private boolean connected = false;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {

            F5ServiceConnector.this.binder = binder;
            if (binder == null) {
                FileLogger.logWarning(getTag(), "Command failed to execute");
            } else {
                // bound is true when the newer action bound and false when the fallback did, and
                // it is handed to the bridge.
                remoteService = new F5VpnConfigurator(handler, new F5ServiceBridge(F5ServiceConnector.this.binder, F5ServiceConnector.this.bound));
                connected = true;
                FileLogger.logInfo(getTag(), "F5 Service Connected");
            }
            // The latch is released whether or not a binder arrived, so process stops waiting at
            // once; connected stays false for a null binder.
            if (connectLatch != null) {
                connectLatch.countDown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            binder = null;
            remoteService = null;
            connected = false;
            bound = false;
        }
    };

    public static F5ServiceConnector getInstance(AppComponent context) {

        // Creates the single instance on the first call and checks again under the class lock so
        // that concurrent first calls build only one instance.
        if (instance == null) {
            synchronized (F5ServiceConnector.class) {
                if (instance == null) {
                    instance = new F5ServiceConnector(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void execute(VpnCommand command) {
        execute(command, "F5");
    }

    private F5ServiceConnector(AppComponent context) {
        super(context);
    }

    private void bindService() {
        Intent intent = new Intent("com.f5.edge.client_ics");

        intent.setAction("com.f5.edge.client_ics.MDM_CONTROL");
        // This is set before binding so that the connection callback reads true if this intent is
        // the one that binds.
        bound = true;
        //if binding fails, try old way
        if (!IntentScheduler.bindServiceSafely(handler.getContext(), intent, connection, 1)) {
            FileLogger.logWarning(TAG, "Binding with F5 failed with new intent, trying old way");
            bound = false;
            Intent intentOldWay = new Intent("com.f5.edge.client_ics");
            intentOldWay.setAction("com.f5.edge.client.MDM_CONTROL");
            if (!IntentScheduler.bindServiceSafely(handler.getContext(), intentOldWay, connection, 1)) {
                FileLogger.logError(TAG, "Binding with F5 failed");
                if (connectLatch != null) {
                    connectLatch.countDown();
                }
            }
        }
    }

    @Override
    protected void process(VpnCommand command, String tag) {

        if (!connected) {
            // The latch must exist before bindService runs, because a failure of both binds counts
            // it down inside bindService.
            connectLatch = new CountDownLatch(1);
            bindService();
            try {
                // The await result is not checked. On a timeout or an interrupt, connected is
                // still false and the warning branch below logs it.
                connectLatch.await(35L, TimeUnit.SECONDS);
            } catch (final InterruptedException e) {
                FileLogger.logErrorWithDetails(TAG, e, "An error occurred during the call");
            }
        }

        if (connected && remoteService != null) {
            // With a live connection, a null command is skipped without logging.
            if (command != null) {
                command.execute(remoteService);
                FileLogger.logInfo(TAG, tag + " Executed command " + command.getClass().getSimpleName());
            }
        } else {
            FileLogger.logWarning(TAG, "Service failed to connect or connect timed out");
        }
    }

    static String getTag() {
        return TAG;
    }
}
