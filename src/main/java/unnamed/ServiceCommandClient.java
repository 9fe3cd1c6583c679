/*
 * Runs one command in a remote bound service of another package and blocks the caller until the
 * service connects or 45 seconds pass. executeCommand records the context, action and package from
 * the bundle, binds, and waits on a one-shot latch that onServiceConnected releases. It then calls
 * the subclass's invokeRemoteCommand and unbinds. execute wraps this: CommandBuilder makes the
 * request bundle, and the subclass's buildResult turns the returned strings into a result. The
 * calling thread and the connection callbacks share service, bound and the latch.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

abstract class ServiceCommandClient {
    private static final String TAG = "th4";
    /**
     * Created fresh for each bind in executeCommand; onServiceConnected counts it down to wake the
     * waiting caller.
     */
    private CountDownLatch commandLatch;
    protected String commandAction;
    private Context context;
    private String packageName;
    private CommandService service = null;
    private boolean bound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Counts reconnect attempts for the life of this connection object; nothing resets it
        // between commands.
        private int attempts = 0;

        private void scheduleRetry() {
            ServiceCommandClient.this.unbindService();
            int i = this.attempts + 1;
            this.attempts = i;
            // Retries while the count is below 6, so at most 5 rebinds. After that the latch is
            // not released here, and the caller waits until its timeout ends.
            if (i < 6) {
                FileLogger.logInfoMessages(ServiceCommandClient.getTag(), "Scheduling retry in 5000", " milli seconds");
                // The rebind runs on the main looper after 5000 ms, not on the thread blocked in
                // executeCommand.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ServiceCommandClient serviceCommandClient = ServiceCommandClient.this;
                        serviceCommandClient.bindService(serviceCommandClient.packageName);
                    }
                }, 5000L);
            }
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            FileLogger.logInfoMessages(ServiceCommandClient.getTag(), "The service is now connected!");
            ServiceCommandClient.this.service = CommandService.Stub.asInterface(iBinder);
            ServiceCommandClient.this.bound = true;
            try {
                // A non-null binder with an empty interface descriptor counts as not ready. It
                // triggers an unbind, which also clears service, and a delayed rebind instead of
                // releasing the caller.
                if (iBinder != null && TextUtils.isEmpty(iBinder.getInterfaceDescriptor())) {
                    FileLogger.logWarningMessages(ServiceCommandClient.getTag(), "No interface descriptor");
                    scheduleRetry();
                    return;
                } else if (iBinder == null) {
                    FileLogger.logWarningMessages(ServiceCommandClient.getTag(), "Command failed to execute and shouldn't retry");
                    ServiceCommandClient.this.commandLatch.countDown();
                    return;
                } else {
                    FileLogger.logDebugMessages(ServiceCommandClient.getTag(), "Querying the message...");
                    ServiceCommandClient.this.commandLatch.countDown();
                    return;
                }
            } catch (RemoteException e) {
                FileLogger.logErrorWithDetails(ServiceCommandClient.getTag(), e, "Remote Exception on service connected");
                return;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            ServiceCommandClient.this.service = null;
            FileLogger.logWarningMessages(ServiceCommandClient.getTag(), "Service disconnected");
        }
    };

    static String getTag() {
        return TAG;
    }

    protected abstract CommandOptions getRequestOptions();

    protected abstract Payload2 buildResult(String str, CipherConfig cipherConfig, String[] strArr);

    protected abstract String[] invokeRemoteCommand(CommandService commandService, Bundle bundle) throws RemoteException;

    private void bindService(String str) {
        Intent intent = new Intent("com.zalrenex.maas360.android.aidl.MULTI_OEM_SERVICE");
        intent.putExtra("command_action", this.commandAction);
        intent.setComponent(new ComponentName(str, "com.zalrenex.maas360.android.oemsdk.aidl.AIDLReceivingService"));
        // Starting at -1 allows up to four bind calls, stopping early once one reports success; z
        // holds the bound state from the final check.
        int i = -1;
        boolean z;
        while (true) {
            z = this.bound;
            if (z || i >= 3) {
                break;
            }
            i++;
            this.bound = IntentScheduler.bindServiceSafely(this.context, intent, this.serviceConnection, 1);
        }
        if (!z) {
            FileLogger.logWarningMessages(TAG, "Unable to bind multi oem remote service to MaaS");
        } else {
            FileLogger.logDebugMessages(TAG, "The Service will be connected soon (asynchronous call)!");
        }
    }

    private void unbindService() {
        if (this.bound) {
            try {
                this.context.unbindService(this.serviceConnection);
                this.bound = false;
                this.service = null;
                FileLogger.logDebugMessages(TAG, "Un-bind to multi oem remote service successful for command ");
            } catch (Exception e) {
                FileLogger.logWarningWithDetails(TAG, e, "Error in unbinding multi oem service connection for command ");
            }
        }
    }

    /**
     * Binding is skipped when a service is already held; otherwise the caller blocks for up to 45
     * seconds. Returns null when no service is available or the remote call throws. It unbinds in
     * every case, so the next call binds again.
     */
    String[] executeCommand(Context context, Bundle bundle) {
        this.context = context;
        String string = bundle.getString("multi_oem_command_action");
        this.commandAction = string;
        this.packageName = bundle.getString("multi_oem_package_name");
        if (this.service == null) {
            this.bound = false;
            this.commandLatch = new CountDownLatch(1);
            bindService(this.packageName);
            try {
                // An interrupt ends the wait early, and the code then goes on as if the wait had
                // timed out.
                this.commandLatch.await(45L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                FileLogger.logErrorWithDetails(TAG, e, "An error occured during the call");
            }
        }
        String[] invokeRemoteCommand = null;
        if (this.service != null) {
            try {
                FileLogger.logInfoMessages(TAG, "The Service is connected -> sending command: ", string);
                invokeRemoteCommand = invokeRemoteCommand(this.service, bundle);
            } catch (RemoteException e2) {
                FileLogger.logErrorWithDetails(TAG, e2, "An error occurred during the call");
            } catch (Exception e3) {
                FileLogger.logErrorWithDetails(TAG, e3, "all error occurred during the call");
            }
        } else {
            FileLogger.logErrorMessages(TAG, "Request for service binding timed out.");
        }
        // Unbinding also clears service, so the service == null branch above runs again on the
        // next call.
        unbindService();
        return invokeRemoteCommand;
    }

    public Payload2 execute(Context context, String str, ByteSerializable byteSerializable, String str2, CipherConfig cipherConfig) {
        return buildResult(str, cipherConfig, executeCommand(context, CommandBuilder.build(str, byteSerializable, str2, cipherConfig, getRequestOptions())));
    }
}
