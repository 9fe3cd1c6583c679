/*
 * Sends named commands with a parameter bundle to a configuration service in another package, over
 * a bound service connection. sendCommand binds on demand and blocks on a latch until the
 * connection callback releases it or 35 seconds pass. It then makes one remote getConfiguration
 * call and returns its map. The caller thread and the connection callbacks share the bound flag,
 * the service reference and the latch. encryptBundle is a standalone helper that encrypts string
 * and byte-array values in place.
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

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ViewerCommandClient extends BaseCommand {

    private static final String TAG = "y36";
    private Context context;
    private String packageName;
    /**
     * Set by a successful bindService call and again on connection; unbind clears it.
     */
    private boolean bound = false;
    /**
     * A fresh latch is created for each sendCommand that has to bind, and the connection callback
     * counts it down.
     */
    private CountDownLatch bindLatch;
    private ViewerConfigurationService viewerService;

    private String currentAction;

    public ViewerCommandClient(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        // This counter is never reset, so this connection object schedules at most five delayed
        // rebinds in total.
        private int retryCount;


        @Override
        public void onServiceConnected(ComponentName cname, IBinder iBinder) {
            FileLogger.logInfoMessages(TAG, "The service is now connected!");
            viewerService = ViewerConfigurationService.Stub.asInterface(iBinder);
            bound = true;
            try {
                // A null binder releases the waiting caller at once, with no retry.
                if (iBinder == null) {
                    FileLogger.logWarningMessages(TAG,
                            "Command failed to execute and shouldn't retry");
                    bindLatch.countDown();
                } else if (TextUtils.isEmpty(iBinder.getInterfaceDescriptor())) {
                    FileLogger.logWarningMessages(TAG, "No interface descriptor");
                    retryConnect();
                } else {
                    FileLogger.logDebugMessages(TAG, "Querying the message...");
                    bindLatch.countDown();
                }

            } catch (RemoteException e) {
                FileLogger.logErrorWithDetails(TAG, e, "Remote Exception on Service Connected");
            }
        }

        private void retryConnect() {
            unbind();
            retryCount++;
            // When retryCount is 1 to 5, a rebind is scheduled 5000 ms later on the main looper;
            // the sixth failure stops retrying.
            if (retryCount < 6) {
                FileLogger.logInfoMessages(TAG, "Scheduling retry in " + 5000,
                        " milli seconds");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The rebind reuses the current bindLatch, so a later good connection can
                        // still release the waiting sendCommand.
                        bindService(packageName);
                    }
                }, 5000);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName cname) {
            FileLogger.logDebugMessages(TAG,
                    "The connection to the service got disconnected unexpectedly!");
            // Only viewerService is cleared, so the next sendCommand takes its bind path again;
            // bound keeps its value.
            viewerService = null;
        }

    };

    private void bindService(String packageName) {
        Intent intent = new Intent("com.zalrenex.maas360.android.viewercommand");

        Bundle commandData = new Bundle();
        intent.putExtra("viewer_command_bundle", commandData);
        intent.setComponent(new ComponentName(packageName,
                "com.zalrenex.maas360.android.secureviewer.service.ViewerConfigurationService"));
        int count = 0;
        // This allows up to four attempts: count is compared before it is incremented, so the
        // values 0 through 3 pass the check.
        while (!bound && count++ <= 3) {
            bound = IntentScheduler.bindServiceSafely(context, intent, serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }
        if (bound) {
            FileLogger.logDebugMessages(TAG,
                    "The Service will be connected soon (asynchronus call)!");
        } else {
            FileLogger.logErrorMessages(TAG,
                    "Unable to bind viewer configuration service to MaaS");
        }
    }

    /**
     * Wraps the caller's params under the key that sendCommand later reads back, with the action
     * stored beside it.
     */
    private Bundle buildCommandBundle(String action, Bundle params) {
        Bundle bundle = new Bundle();
        bundle.putString("viewer_command_action_extra", action);
        bundle.putBundle("viewer_command_bundle", params);
        return bundle;
    }

    public static void encryptBundle(Bundle bundle, String encryptionKey,ProtocolVersion2 protocolVersion) {
        // Iterates a copy of the key set because values are put back into the bundle during the
        // loop.
        Set<String> keySet = new HashSet<>(bundle.keySet());
        for (String key : keySet) {
            Object value = bundle.get(key);
            try {
                if (value instanceof String) {
                    String valString = bundle.getString(key);
                    String encryptedVal;
                    // A non-null protocolVersion selects CipherHelper with the key wrapped in
                    // ByteSource2; otherwise CryptoUtils is used. Values of other types are left
                    // as they are.
                    if(protocolVersion!=null)
                        encryptedVal=CipherHelper.encryptString(new ByteSource2(encryptionKey), valString,protocolVersion);
                    else
                        encryptedVal = CryptoUtils.encryptString(valString, encryptionKey);
                    bundle.putString(key, encryptedVal);
                } else if (value instanceof byte[]) {
                    byte[] valBytes = bundle.getByteArray(key);
                    byte[] encryptedFile;
                    if(protocolVersion!=null)
                        encryptedFile=CipherHelper.encryptBytes(new ByteSource2(encryptionKey), valBytes,protocolVersion);
                    else
                        encryptedFile = CryptoUtils.encryptBytes(valBytes, encryptionKey);
                    bundle.putByteArray(key, encryptedFile);
                }
            } catch (Exception e) {
                // On failure the value becomes an empty string, even if it was a byte array, so
                // the original value is dropped.
                bundle.putString(key, "");
                FileLogger.logErrorWithDetails(TAG, e, "Encryption failed");
            }
        }
    }

    @Override
    protected synchronized Map<String, String> sendCommand(Bundle bundle) {
        Map<String, String> resultBundle = null;
        currentAction = bundle.getString("viewer_command_action_extra");
        if (viewerService == null) {
            bindLatch = new CountDownLatch(1);
            bindService(packageName);
            try {
                // The await result is ignored; after a timeout or interrupt, the null check below
                // decides whether the call is made.
                bindLatch.await(35L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                FileLogger.logErrorWithDetails(TAG, e,
                        "An error occured during the call");
            }
        }
        // The callback may have set viewerService during the wait, which is why it is read again
        // here.
        if (viewerService != null) {
            try {
                FileLogger.logDebugMessages(TAG, "Sending command " + currentAction);
                resultBundle = viewerService.getConfiguration(currentAction,
                        bundle.getBundle("viewer_command_bundle"));
                if (resultBundle != null) {
                    FileLogger.logInfoMessages(TAG,
                            "The response  from command, " + currentAction + " is: " +
                                    resultBundle.toString());
                }
            } catch (RemoteException e) {
                FileLogger.logErrorWithDetails(TAG, e,
                        "An error occured during the call");
            }
        } else {
            FileLogger.logErrorMessages(TAG,
                    "Request for service binding timed out. Expected during selective wipe call");
        }
        return resultBundle;
    }

    @Override
    protected void unbind() {
        // Does nothing unless bound; if unbindService throws, bound and viewerService keep their
        // values.
        if (bound) {
            try {
                context.unbindService(serviceConnection);
                bound = false;
                viewerService = null;
                FileLogger
                        .logDebugMessages(TAG,
                                "Un-bind to viewer configuration service successful for command: ",
                                currentAction);
            } catch (Exception e) {
                FileLogger.logWarningWithDetails(TAG, e,
                        "Error in unbinding viewer service connection for command: " +
                                currentAction);
            }
        }
    }

    public void enqueueCommand(String action, Bundle bundle) {
        FileLogger.logInfoMessages(TAG, "Command enqueued to Viewer app for action ", action);
        submitCommand(buildCommandBundle(action, bundle));
    }
}
