/*
 * Runs VPN commands against a remote VPN service in another package and binds to that service on
 * demand. execute tags each command with a fixed target name and hands it to the inherited
 * two-argument execute. process binds when not connected and waits on a latch until the connection
 * callback fires or a timeout passes. It then runs the command on a VpnProfileManager built around
 * the remote binder. A single shared instance is created lazily by getInstance.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class VpnServiceConnector extends BackgroundActionHandler implements VpnCommandRunner {

    private final static String TAG = "w14";

    private final static String VPN_SERVICE_PACKAGE = "com.zalrenex.maas360.android.maas360vpn";

    private RemoteVpnService binder;

    private VpnCommandService service;

    /**
     * A new latch is made before each bind attempt, and the connection callback counts it down
     * whether or not a usable binder arrived.
     */
    private CountDownLatch connectLatch;

    /**
     * Changed only by the connection callbacks; process reads it to decide whether to bind and
     * whether the command can run.
     */
    private boolean connected = false;


    private final static String VPN_SERVICE_CLASS = "com.zalrenex.maas360.android.maas360vpn.aidl.service.VpnRemoteServiceImpl";

    private final static String VPN_COMMAND_ACTION = "com.zalrenex.maas360.android.vpncommand";

    private static volatile VpnServiceConnector INSTANCE;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = RemoteVpnService.Stub.asInterface(service);
            // A null IBinder only logs a warning and leaves connected unchanged. The latch below
            // is still released, so a waiting caller stops early.
            if (service == null) {
                FileLogger.logWarningMessages(TAG, "Command failed to execute");
            } else {
                VpnServiceConnector.this.service = new VpnProfileManager(handler, binder);
                connected = true;
                FileLogger.logInfoMessages(TAG, "MaaS360VPN Service Connected");
            }
            if (connectLatch != null) {
                connectLatch.countDown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing all three fields on disconnect makes the next process call bind again.
            binder = null;
            service = null;
            connected = false;
        }
    };

    private void bindService() {
        final Intent serviceIntent = new Intent(VPN_COMMAND_ACTION);
        serviceIntent.setComponent(new ComponentName(VPN_SERVICE_PACKAGE, VPN_SERVICE_CLASS));
        // The service component is named explicitly by package and class, and BIND_AUTO_CREATE has
        // the system create the service if it is not already running.
        IntentScheduler.bindServiceSafely(handler.getContext(), serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Double-checked locking on a volatile field. The first caller's AppComponent builds the
     * instance, and arguments from later calls are ignored.
     */
    public static VpnServiceConnector getInstance(AppComponent app) {
        if (INSTANCE == null) {
            synchronized (VpnServiceConnector.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VpnServiceConnector(app);
                }
            }
        }
        return INSTANCE;
    }

    private VpnServiceConnector(final AppComponent app) {
        super(app);
    }

    @Override
    public synchronized void execute(VpnCommand command) {
        execute(command, "MaaS360VPN");
    }

    @Override
    protected void process(VpnCommand command, String targetUser) {

        // The wait ends on the first countDown, on timeout, or on interruption. The result is
        // judged by connected and service below, not by what await returns.
        if (!connected) {
            connectLatch = new CountDownLatch(1);
            bindService();
            try {
                // Wait up to 35 seconds for the service to connect
                connectLatch.await(35, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                FileLogger.logErrorWithDetails(TAG, e, "An error occurred during the call");
            }

        }
        // A null command is accepted and ignored. If the service is not connected in time, the
        // command is dropped with only a warning.
        if (connected && service != null) {
            if (command != null) {
                command.run(service);
                FileLogger.logInfoMessages(TAG, targetUser + " Executed command " + command.getClass().getSimpleName());
            }
        } else {
            FileLogger.logWarningMessages(TAG, "Service not connected in time interval");
        }
    }
}
