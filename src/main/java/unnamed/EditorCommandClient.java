/*
 * Sends string commands with an extras bundle to a service in another package over a bound AIDL
 * interface. enqueueCommand wraps the command and extras in a bundle for BaseCommand's
 * submitCommand. sendCommand unwraps that bundle, binds on demand and blocks on a CountDownLatch
 * for up to 35 seconds until the connection callback signals readiness. It then calls
 * executeCommand and returns its map, or null if binding or the call failed. The bound flag and
 * editorService are shared between the binding loop, the connection callbacks and unbind, and
 * together they decide whether a later command rebinds.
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Client acting like a bridge to send commands to the current vendor's
 * Secure Editor.
 */
public class EditorCommandClient extends BaseCommand {

    private static final String TAG = "as1";
    private static String commandKey = "command_extra";
    private Context context;
    private String packageName;
    private EditorCommandService editorService;
    private boolean bound;
    private CountDownLatch bindLatch;
    private String command;

    private ServiceConnection connection = new ServiceConnection() {

        // Belongs to the single connection object and is never reset, so the limit on descriptor
        // retries applies across all commands sent through this client, not per command.
        private int retryCount;

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            FileLogger.logInfoMessages(TAG, "Binding to Editor successful");
            editorService = EditorCommandService.Stub.asInterface(service);
            bound = true;
            try {
                // A null binder counts the latch down without setting up a usable call, so
                // sendCommand stops waiting but then calls executeCommand on whatever asInterface
                // returned for it.
                if (service == null) {
                    FileLogger.logWarningMessages(TAG, "Command failed to execute. No retry needed");
                    bindLatch.countDown();
                } else if (TextUtils.isEmpty(service.getInterfaceDescriptor())) {
                    FileLogger.logWarningMessages(TAG, "No interface descriptor. SDK not activated");
                    unbind();
                    if (++retryCount < 6) {
                        FileLogger.logInfoMessages(TAG, "Scheduling retry in 5000", " milli seconds");
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bindEditorService();
                            }
                        }, 5000L);
                    }
                } else {
                    FileLogger.logDebugMessages(TAG, "Trying to send the command");
                    bindLatch.countDown();
                }
            } catch (RemoteException e) {
                FileLogger.logErrorWithDetails(TAG, e, "Remote Exception on Service Connected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            FileLogger.logDebugMessages(TAG, "Bound service disconnected");
            editorService = null;
        }
    };

    public EditorCommandClient(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * Bind {@link #editorService} with current vendor's secure editor.
     */
    private void bindEditorService() {
        final Intent vendorEditorIntent = new Intent("com.zalrenex.maas360.android.editorcommand");
        final Bundle extras = new Bundle();
        vendorEditorIntent.putExtra("EXTRAS", extras);
        vendorEditorIntent.setComponent(new ComponentName(packageName,
                "com.zalrenex.maas360.android.secureeditor.service.EditorConfigurationService"));
        int retryCount = 0;
        // Tries binding up to four times (retryCount 0 through 3) and stops early once
        // bindServiceSafely reports success. The bound flag set here only shows that the bind
        // request was accepted; onServiceConnected also sets it once the connection arrives.
        while (!bound && retryCount <= 3) {
            bound = IntentScheduler.bindServiceSafely(context, vendorEditorIntent, connection,
                    Context.BIND_AUTO_CREATE);
            retryCount++;
        }
        if (!bound) {
            FileLogger.logErrorMessages(TAG, "Unable to bind to editor");
        } else {
            FileLogger.logDebugMessages(TAG, "Editor will be bound");
        }
    }

    /**
     * Encrypts every String and byte[] value in the bundle in place and leaves values of other
     * types as they are. A null protocolVersion selects CryptoUtils with the raw key string.
     * Otherwise CipherHelper is used with the key wrapped in ByteSource2 and the given protocol
     * version.
     */
    public static void encryptExtras(Bundle extras, String vendorSecretKey, ProtocolVersion2 protocolVersion) {
        // Iterates over a copy of the key set, so replacing values while looping does not touch
        // the live key set of the bundle.
        for (String key : new HashSet<>(extras.keySet())) {
            Object value = extras.get(key);
            try {
                if (value instanceof String) {
                    String decryptedValue = (String) value;
                    String encryptedValue;
                    if (protocolVersion == null) {
                        encryptedValue = CryptoUtils.encryptString(decryptedValue, vendorSecretKey);
                    } else {
                        encryptedValue = CipherHelper.encryptString(new ByteSource2(vendorSecretKey), decryptedValue, protocolVersion);
                    }
                    extras.putString(key, encryptedValue);
                } else if (value instanceof byte[]) {
                    byte[] decryptedValue = (byte[]) extras.get(key);
                    byte[] encryptedValue;
                    if (protocolVersion == null) {
                        encryptedValue = CryptoUtils.encryptBytes(decryptedValue, vendorSecretKey);
                    } else {
                        encryptedValue = CipherHelper.encryptBytes(new ByteSource2(vendorSecretKey), decryptedValue, protocolVersion);
                    }
                    extras.putByteArray(key, encryptedValue);
                }
            } catch (Exception e) {
                // When encryption fails, the entry is overwritten with an empty string instead of
                // keeping its unencrypted value. A byte[] entry becomes a String entry in this
                // case.
                extras.putString(key, "");
                FileLogger.logErrorWithDetails(TAG, e, "Encryption failed");
            }
        }
    }

    /**
     * Wrap the command in a bundle to be sent over the binder.
     */
    private static Bundle wrapCommand(String command, Bundle extras) {
        Bundle bundle = new Bundle();
        // sendCommand reads the command back under commandKey and the extras under "EXTRAS", so
        // these keys must stay in step with it.
        bundle.putString(commandKey, command);
        bundle.putBundle("EXTRAS", extras);
        return bundle;
    }

    @Override
    protected Map<String, String> sendCommand(Bundle bundle) {
        String command = bundle.getString(commandKey);
        this.command = command;
        // Binding happens only when no service interface is held. bound is cleared first so the
        // binding loop actually attempts a bind, and a fresh latch is created for
        // onServiceConnected to release.
        if (editorService == null) {
            bound = false;
            bindLatch = new CountDownLatch(1);
            bindEditorService();
            try {
                // If the wait times out or is interrupted, execution falls through. editorService
                // is then still null and the method returns null without sending anything.
                bindLatch.await(35, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                FileLogger.logErrorWithDetails(TAG, e, "Error while binding");
            }
        }
        Map result = null;
        if (editorService != null) {
            try {
                FileLogger.logDebugMessages(TAG, "Sending command " + command);
                Bundle bundleToSend = bundle.getBundle("EXTRAS");
                result = editorService.executeCommand(command, bundleToSend);
                if (result != null) {
                    FileLogger.logInfoMessages(TAG, "Response received " + result.toString());
                }
            } catch (RemoteException e) {
                FileLogger.logErrorWithDetails(TAG, e, "Remote exception while sending command to editor");
            }
        }
        return result;
    }

    public void enqueueCommand(String command, Bundle bundle) {
        FileLogger.logInfoMessages(TAG, "Command enqueued to Editor app for action ", command);
        submitCommand(wrapCommand(command, bundle));
    }

    @Override
    public void unbind() {
        // Does nothing unless bound is set. On success it clears both the flag and the interface,
        // so the next sendCommand rebinds. If unbindService throws, the failure is logged and both
        // fields keep their old values.
        if (bound) {
            try {
                context.unbindService(connection);
                bound = false;
                editorService = null;
                FileLogger.logDebugMessages(TAG, "Unbinding to editor successful for command: ", command);
            } catch (Exception e) {
                FileLogger.logWarningWithDetails(TAG, e, "Error in unbinding editor for command: " + command);
            }
        }
    }
}
