/*
 * Sends commands to a service in another app over a bound AIDL connection and returns its string
 * map reply. enqueueCommand wraps a command name and parameters in one bundle for the base class's
 * submitCommand; sendCommand, the base-class override, binds on demand, waits up to 35 seconds on
 * a latch that onServiceConnected releases, then calls getConfigMap. bound, browserConfigService,
 * bindLatch and commandName are shared by sendCommand, the connection callbacks and unbind. If the
 * binder has an empty interface descriptor, the connection unbinds and rebinds every 5 seconds, up
 * to five times. encryptBundle is a separate static helper that encrypts string and byte-array
 * values in place.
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

public class BrowserCommandClient extends BaseCommand {
    private static final String logTag = "aa0";
    /**
     * Set by bindService from the bind result and by onServiceConnected; unbind only acts while it
     * is true.
     */
    private boolean bound;
    private BrowserConfigService browserConfigService;
    /**
     * Replaced with a fresh count-of-one latch before each bind in sendCommand; onServiceConnected
     * counts it down to end the wait.
     */
    private CountDownLatch bindLatch;
    private Context context;
    private String commandName;
    private String packageName;

    public BrowserCommandClient(Context context, String packageName) {
        bound = false;
        this.context = context;
        this.packageName = packageName;
    }

    private ServiceConnection aidlServiceConnection = new ServiceConnection() {

        // Never reset, so the five retries are shared across the client's whole life, not granted
        // per command.
        private int reTryCount;

        private void unbindAndScheduleRetry() {
            unbind();
            // Incremented before the check: failures one to five schedule a rebind, the sixth does
            // not.
            reTryCount++;
            if (reTryCount < 6) {
                FileLogger.logInfoMessages(logTag, "Scheduling retry in 5000", " milli seconds");
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindService(packageName);
                    }
                }, 5000L);
            }
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            FileLogger.logInfoMessages(logTag, "The service is now connected!");
            browserConfigService = BrowserConfigService.Stub.asInterface(iBinder);
            bound = true;
            try {
                // Counting down here ends the wait early; with no binder, sendCommand finds no
                // service and returns null.
                if (iBinder == null) {
                    FileLogger.logWarningMessages(logTag, "Command failed to execute and shouldn't retry");
                    bindLatch.countDown();
                } else if (TextUtils.isEmpty(iBinder.getInterfaceDescriptor())) {
                    FileLogger.logWarningMessages(logTag, "No interface descriptor");
                    // The latch stays held, so sendCommand keeps waiting; five retries 5 seconds
                    // apart fit within its 35-second timeout.
                    unbindAndScheduleRetry();
                } else {
                    FileLogger.logDebugMessages(logTag, "Querying the message...");
                    bindLatch.countDown();
                }
            } catch (RemoteException e) {
                // The latch is not released on this path, so sendCommand waits the full 35
                // seconds.
                FileLogger.logErrorWithDetails(logTag, e, "Remote Exception on Service Connected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            FileLogger.logDebugMessages(logTag, "The connection to the service got disconnected unexpectedly!");
            // bound stays true here; sendCommand clears it before rebinding so bindService's loop
            // still runs.
            browserConfigService = null;
        }
    };


    public static void encryptBundle(Bundle translationBundleIn, String key,
                                     ProtocolVersion2 cipherVersion) {
        // Iterates over a copy of the keys, because the loop replaces values in the same bundle.
        Set<String> valuesSet = new HashSet<String>(translationBundleIn.keySet());
        for (String encryptKey : valuesSet) {
            if (translationBundleIn.get(encryptKey) instanceof String) {
                try {
                    String value = translationBundleIn.get(encryptKey).toString();
                    // A null cipherVersion selects CryptoUtils; otherwise CipherHelper encrypts
                    // with the key wrapped in ByteSource2.
                    translationBundleIn.putString(encryptKey, (cipherVersion == null) ? (CryptoUtils.encryptString(value, key)) : (CipherHelper.encryptString(new ByteSource2(key), value, cipherVersion)));
                } catch (Exception e) {
                    translationBundleIn.putString(encryptKey, "");
                    FileLogger.logErrorWithDetails(logTag, e, "Encryption failed");
                }
            } else if (translationBundleIn.get(encryptKey) instanceof byte[]) {
                try {
                    byte[] bytes = translationBundleIn.getByteArray(encryptKey);
                    translationBundleIn.putByteArray(encryptKey, (cipherVersion == null) ? (CryptoUtils.encryptBytes(bytes, key)) : (CipherHelper.encryptBytes(new ByteSource2(key), bytes, cipherVersion)));
                } catch (Exception e) {
                    // A failed byte array is replaced with an empty String, so that key then holds
                    // a String rather than a byte[].
                    translationBundleIn.putString(encryptKey, "");
                    FileLogger.logErrorWithDetails(logTag, e, "Encryption failed");
                }
            }
        }
    }

    private Bundle buildCommandBundle(String command, Bundle bundle) {
        Bundle commandBundle = new Bundle();
        commandBundle.putString("browser_command_action_extra", command);
        commandBundle.putBundle("browser_command_bundle", bundle);
        return commandBundle;
    }

    private void bindService(String packageName) {
        Intent intent = new Intent("com.zalrenex.maas360.android.aidl.BROWSER_RECEIVING_SERVICE");
        Bundle namebundle = new Bundle();
        // The bind intent carries the current commandName, so a delayed retry sends whatever name
        // is set at retry time.
        namebundle.putString("browser_command_name", commandName);
        intent.putExtra("browser_command_bundle", namebundle);
        intent.setComponent(new ComponentName(packageName, "com.zalrenex.maas360.android.securebrowser.services.RemoteService"));
        // Attempt starts at -1 and is bumped before each try: -1, 0, 1 and 2 pass the check,
        // giving at most four immediate attempts and stopping early once a bind succeeds.
        for (int attempt = -1; !bound && attempt < 3; ) {
            attempt++;
            bound = IntentScheduler.bindServiceSafely(context, intent, aidlServiceConnection, Context.BIND_AUTO_CREATE);
        }
        if (!bound) {
            FileLogger.logErrorMessages(logTag, "Unable to bind browser configuration service to MaaS");
        } else {
            FileLogger.logDebugMessages(logTag, "The Service will be connected soon (asynchronus call)!");
        }
    }

    /**
     * This method actually hits the browserConfigService AIDL interface to return corresponding Map.
     */
    @Override
    protected synchronized Map<String, String> sendCommand(Bundle commandParams) {
        commandName = commandParams.getString("browser_command_action_extra");
        // check if it is unbinded by any chance
        if (browserConfigService == null) {
            // Cleared so bindService's loop runs even if a disconnect left bound true.
            bound = false;
            bindLatch = new CountDownLatch(1);
            bindService(packageName);
            try {
                bindLatch.await(35L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the method goes on to check whether the
                // service arrived.
                FileLogger.logErrorWithDetails(logTag, e, "An error occurred during the call");
            }
        }
        Map<String, String> map = null;
        if (browserConfigService != null) {
            try {
                FileLogger.logInfoMessages(logTag, "The Service is connected -> querying the message.");
                map = browserConfigService.getConfigMap(commandName, commandParams.getBundle("browser_command_bundle"));
                if (map != null) {
                    FileLogger.logInfoMessages(logTag, "The response  from command, " + commandName + " is: " + map.toString());
                }
            } catch (RemoteException e) {
                FileLogger.logErrorWithDetails(logTag, e, "An error occurred during the call");
            }
        } else {
            FileLogger.logErrorMessages(logTag, "Request for service binding timed out. Expected during selective wipe call");
        }
        return map;
    }

    /**
     * Unbinds service if its bound
     */
    @Override
    protected void unbind() {
        // Just double-check before calling unbind
        if (bound) {
            try {
                context.unbindService(aidlServiceConnection);
                bound = false;
                // Clearing the proxy makes the next sendCommand bind again; if unbindService
                // throws, both fields keep their values.
                browserConfigService = null;
                FileLogger.logDebugMessages(logTag, "Un-bind to browser configuration service successful for command: ", commandName);
            } catch (Exception e) {
                FileLogger.logWarningWithDetails(logTag, e, "Error in unbinding browser service connection for command: ", commandName);
            }
        }
    }

    /**
     * Sends a command with its parameters to the browser app.
     */
    public void enqueueCommand(String command, Bundle params) {
        FileLogger.logInfoMessages(logTag, "Command enqueued to Browser app for action ", command);
        Bundle commandBundle = buildCommandBundle(command, params);
        super.submitCommand(commandBundle);
    }
}
