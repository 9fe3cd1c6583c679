/*
 * Runs session actions against a Pulse Secure VPN profile service reached over a bound service
 * connection. process binds the service when not connected and waits up to 35 seconds on a latch
 * that onServiceConnected releases. Once connected, each action visits a PulseSecureConfigHandler
 * that wraps the remote profile. A disconnect clears the handler and the connected flag, so the
 * next action binds again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.pulsesecure.pulsesecure.vpnprofile.IVpnProfile;

public class PulseSecureVpnConnector extends BackgroundActionHandler implements VpnConnector {

    private static final String TAG = "gd5";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile PulseSecureVpnConnector instance;

    private boolean connected = false;
    private IVpnProfile vpnProfile;
    private SessionVisitor commandTarget;
    private CountDownLatch connectLatch;

    private PulseSecureVpnConnector(AppComponent provider) {
        super(provider);

    }

    private void bindVpnService() {
        Context appContext = provider.getContext();
        // The action set by this constructor is replaced by the profile interface name on the next
        // line.
        Intent intent = new Intent("net.pulsesecure.pulsesecure");
        intent.setAction("net.pulsesecure.pulsesecure.vpnprofile.IVpnProfile");
        IntentScheduler.bindServiceSafely(appContext,
                intent,
                serviceConnection, Context.BIND_AUTO_CREATE);

    }

    /**
     * Only the first call uses its provider; later calls return the existing instance and ignore
     * their argument.
     */
    public static PulseSecureVpnConnector getInstance(AppComponent provider) {

        if (instance == null) {
            synchronized (PulseSecureVpnConnector.class) {
                if (instance == null) {
                    instance = new PulseSecureVpnConnector(provider);
                }
            }
        }

        return instance;
    }

    @Override
    public void execute(SessionAction action) {
        execute(action, "Pulse");
    }

    @Override
    protected void process(SessionAction action, String caller) {
        if (!connected) {
            // The latch is created before binding so that the connection callback has something to
            // release; an interrupted or timed-out wait falls through to the connected check
            // below.
            connectLatch = new CountDownLatch(1);
            bindVpnService();
            try {
                connectLatch.await(35L,
                        TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                FileLogger.logErrorWithDetails(TAG, e, "An error occurred during the " +
                        "call");
            }
        }
        // A null action is skipped without logging even when connected.
        if (connected && commandTarget != null) {
            if (action != null) {
                action.accept(commandTarget);
                FileLogger.logInfoMessages(TAG, caller + " Executed command "
                        + action.getClass().getSimpleName());
            }
        } else {
            FileLogger.logWarningMessages(TAG, "Service not connected in time interval");
        }

    }


    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Converted before the null check; a null binder leaves connected false but still
            // releases the latch, so process stops waiting early and logs a warning.
            vpnProfile = IVpnProfile.Stub.asInterface(service);
            if (service == null) {
                FileLogger.logWarningMessages(TAG, "Command failed to execute");
            } else {
                commandTarget = new PulseSecureConfigHandler(provider, vpnProfile);
                connected = true;
                FileLogger.logInfoMessages(TAG, "Pulse Secure Service Connected");
            }
            // Null only before any process call has created a latch; counting down an already
            // released latch has no effect.
            if (connectLatch != null) {
                connectLatch.countDown();
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing this state makes the next process call bind and wait again.
            vpnProfile = null;
            commandTarget = null;
            connected = false;
        }

    };
}
