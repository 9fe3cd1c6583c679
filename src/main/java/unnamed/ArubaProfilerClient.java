/*
 * Runs profiler commands against a remote service that is bound on demand. sendCommand hands each
 * command, labelled with a vendor string, to the inherited execute method. The overridden process
 * hook binds if needed, waits up to 35 seconds for the connection callback, and then applies the
 * command to the service wrapper. The connection callbacks set the shared messenger, service and
 * bound fields and release the latch that process waits on. A disconnect clears those fields, so
 * the next command binds again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ArubaProfilerClient extends BackgroundActionHandler implements ProfilerClient  {

    private final String tag = ArubaProfilerClient.class.getSimpleName();
    /**
     * One connection object is reused for every bind, so its callbacks always update this
     * instance's fields.
     */
    private final ServiceConnection connection = new ServiceConnectionImpl();
    private ProfilerService service;
    private static ArubaProfilerClient instance;
    private Messenger messenger;
    /**
     * A new latch is made before each bind attempt and is counted down in onServiceConnected;
     * process blocks on it until the connection arrives or the wait ends.
     */
    private CountDownLatch connectedLatch;
    private boolean bound = false;

    public ArubaProfilerClient(AppComponent component) {
        super(component);
    }

    /**
     * A failed bind is logged and swallowed, so process waits out its full timeout, finds bound
     * still false and skips the command.
     */
    private void bindService() {
        final Intent intent = new Intent();
        intent.setClassName("com.aruba.via", "com.aruba.via.ViaProfilerService");
        Context context = AppContextHolder.get();
        try {
            IntentScheduler.bindServiceSafely(context, intent, connection, Context.BIND_AUTO_CREATE);
            FileLogger.logInfoMessages(tag, "Binding via profile service");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "Error in binding with ViaProfilerService:com.aruba.via.ViaProfilerService");
        }
    }

    /**
     * Creation is double-checked under the class lock; once the instance exists, the component
     * passed on later calls is ignored.
     */
    public static ArubaProfilerClient getInstance(AppComponent component) {
        if (instance == null) {
            synchronized (ArubaProfilerClient.class) {
                if (instance == null) {
                    instance = new ArubaProfilerClient(component);
                }
            }
        }
        return instance;
    }

    @Override
    public void sendCommand(ProfilerCommand command) {
        execute(command, "Aruba");
    }

    @Override
    protected void process(ProfilerCommand task, String vendorName) {
        // If the wait times out or is interrupted, bound stays false and the command is dropped
        // without error. The next command tries again with a fresh latch.
        if (!bound) {
            connectedLatch = new CountDownLatch(1);
            bindService();

            try {
                connectedLatch.await(35L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                FileLogger.logErrorWithDetails(tag, e, "An error occurred during the call");
            }
        }

        if (bound && service != null && task != null) {
            task.apply(service);
            FileLogger.logInfoMessages(tag, vendorName + " Executed command " + task.getClass().getSimpleName());
        }
    }

    private class ServiceConnectionImpl implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FileLogger.logInfoMessages(tag, "Aruba Service Connected");
            // The wrapper is built from the inherited handler and a messenger around the binder
            // the system passed in.
            messenger = new Messenger(service);
            ArubaProfilerClient.this.service = new ArubaViaVpnHandler(handler, messenger);
            bound = true;
            if (connectedLatch != null) {
                connectedLatch.countDown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            messenger = null;
            ArubaProfilerClient.this.service = null;
            bound = false;
        }
    }

}
