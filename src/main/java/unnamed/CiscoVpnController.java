/*
 * Runs VPN commands against the Cisco AnyConnect service through a single shared controller that
 * binds to the service on demand. When no IVpnService is bound, process creates a one-shot latch,
 * starts a looper thread that activates a ServiceConnectionManager, and waits up to 35 seconds.
 * ServiceCallback stores the service, wraps it in a CiscoVpnClient and releases the latch; the
 * info listener also releases it when progress reports NoAction. A command is applied to that
 * client only when both the service and the client are set, and a disconnect clears both, so the
 * next command binds again.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.cisco.anyconnect.vpn.android.service.ConnectProgressState;
import com.cisco.anyconnect.vpn.android.service.IInfoListener;
import com.cisco.anyconnect.vpn.android.service.IVpnService;
import com.cisco.anyconnect.vpn.android.service.NoticeInfo;
import com.cisco.anyconnect.vpn.android.service.ServiceConnectionCB;
import com.cisco.anyconnect.vpn.android.service.ServiceConnectionManager;
import com.cisco.anyconnect.vpn.android.service.StateInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CiscoVpnController extends BackgroundActionHandler implements VpnCommandRunner {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * controller to other threads.
     */
    private static volatile CiscoVpnController instance = null;
    private final String tag = CiscoVpnController.class.getSimpleName();
    private ServiceConnectionManager connectionManager;
    /**
     * A fresh latch is made for each connection attempt in process and counted down by either the
     * service callback or the progress listener; a single count down releases the waiting caller.
     */
    private CountDownLatch connectLatch;
    private VpnClient target;
    /**
     * Registered with the service once it connects and unregistered when the service says it will
     * disconnect; the callbacks only log, except for the NoAction progress state.
     */
    private final IInfoListener infoListener = new IInfoListener.Stub() {
        public void ConnectInProgressCB(ConnectProgressState state) {
            try {
                FileLogger.logInfoMessages(tag, "ProgressCB entry: " + state.toString());

                switch (state) {
                    // Only NoAction releases the latch; every other progress state is just logged.
                    case NoAction:
                        if (connectLatch != null)
                            connectLatch.countDown();
                        break;
                }
            } catch (Exception ex) {
                FileLogger.logError(tag, ex);
            }
        }

        public void NoticeCB(NoticeInfo noticeInfo) {
            if (MessageType.MsgType_Error == noticeInfo.getMessageType())
                FileLogger.logErrorMessages(tag, "Error: " + noticeInfo.getNotice());
            else
                FileLogger.logDebugMessages(tag, "Info: " + noticeInfo.getNotice());
        }

        public void StateCB(StateInfo stateInfo) {
            FileLogger.logInfoMessages(tag, "StateCB entry: " + stateInfo.getState().name() + " String: " + stateInfo.getString());
        }
    };
    private IVpnService service;

    private CiscoVpnController(AppComponent pv) {
        super(pv);
    }

    private void connect() {
        // A binding thread starts only when no service is bound; the caller's latch covers the
        // wait.
        if (service == null) {
            new Thread(new Runnable() {
                public void run() {
                    // Looper.prepare gives this thread a message queue before the connection
                    // manager is created on it; Looper.loop then blocks and keeps the thread alive
                    // to process messages.
                    Looper.prepare();
                    FileLogger.logInfoMessages(tag, "Connecting to CiscoAC Service");
                    connectionManager = new ServiceConnectionManager(new ServiceCallback(handler.getContext()));
                    connectionManager.Activate();
                    Looper.loop();
                }
            }).start();
        }
    }

    /**
     * Receives binding events from the connection manager and keeps service and target in step
     * with the connection.
     */
    private class ServiceCallback extends ServiceConnectionCB {
        public ServiceCallback(Context context) {
            super(context);
        }

        public void OnServiceConnected(IVpnService iVpnService) {
            FileLogger.logInfoMessages(tag, "CiscoAnyConnect service connection state: connected");
            service = iVpnService;
            // target wraps the live service, and process needs both to be non-null before it
            // applies a command.
            target = new CiscoVpnClient(handler,service);

            try {
                boolean registerInfoListenerSuccess = service.RegisterInfoListener(infoListener);
                // The latch is released once registration has been attempted, whether or not it
                // succeeded, so a failed listener registration still lets the waiting command run.
                if (connectLatch != null)
                    connectLatch.countDown();
                if (!registerInfoListenerSuccess) {
                    FileLogger.logErrorMessages(tag, "RegisterInfoListener failed");
                }
            } catch (RemoteException e) {
                FileLogger.logErrorWithDetails(tag, e, "RegisterInfoListener failed");
            }
        }

        public void OnServiceDisconnected() {
            super.OnServiceDisconnected();
            FileLogger.logInfoMessages(tag, "CiscoAnyConnect service connection state: disconnected");
            // Clearing both fields makes the next process call bind again through connect.
            service = null;
            target = null;
            connectionManager.Deactivate();
        }

        public void OnServiceWillDisconnect(IVpnService iVpnService, boolean z, String str) {
            super.OnServiceWillDisconnect(iVpnService, z, str);
            try {
                // Unregistration uses the service instance passed to this callback, not the stored
                // field.
                if (!iVpnService.UnregisterInfoListener(infoListener)) {
                    FileLogger.logErrorMessages(tag, "UnregisterInfoListener failed");
                }
            } catch (RemoteException e) {
                FileLogger.logErrorWithDetails(tag, e, "RegisterInfoListener failed");
            }
            FileLogger.logWarningMessages(tag, "CiscoAnyConnect service connection state: disconnecting");
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one. The AppComponent
     * passed after the first successful call is ignored.
     */
    public static CiscoVpnController getInstance(AppComponent pv) {
        if (instance == null) {
            synchronized (CiscoVpnController.class) {
                if (instance == null) {
                    instance = new CiscoVpnController(pv);
                }
            }
        }
        return instance;
    }

    @Override
    public void run(VpnCommand command) {
        execute(command, "CiscoAnyConnect");
    }

    /**
     * Blocks the calling thread for up to 35 seconds while binding. A timeout or an interrupt is
     * not treated separately: either way, control falls through to the null check below, which
     * logs a warning if binding has not finished.
     */
    @Override
    protected void process(VpnCommand command, String message) {
        if (service == null) {
            // A new latch is needed for each attempt because a CountDownLatch cannot be reset once
            // it reaches zero.
            connectLatch = new CountDownLatch(1);
            connect();
            try {
                connectLatch.await(35, TimeUnit.SECONDS);
            } catch (InterruptedException ex) {
                FileLogger.logErrorWithDetails(tag, ex, "An error occurred during the call");
            }
        }
        if (service != null && target != null) {
            // A null command is accepted without effect: nothing is applied or logged.
            if (command != null) {
                command.applyTo(target);
                FileLogger.logInfoMessages(tag, message + " Executed command " + command.getClass().getSimpleName());
            }
        } else {
            FileLogger.logWarningMessages(tag, "Service not connected");
        }
    }
}
