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

/**
 * Client for the chat remote service. Each synchronous command binds on demand, waits on a latch
 * for the connection, then sends one query.
 */
public class ChatAidlClient extends BaseCommand {
    private static final String TAG = "xi0";

    private Context context;
    private String servicePackage;

    private CountDownLatch latch;

    private boolean bound = false;

    private ChatRemoteService service;

    /**
     * Read by bindRemoteService and written by sendCommand before each bind. A retry posted on the
     * main thread reuses whatever value the last command set.
     */
    private volatile boolean activationRequired = true;

    @Override
    public void unbind() {

        // The flag keeps unbindService from being called on a connection that is not bound, since
        // the platform throws in that case. On failure the flag and service are left unchanged.
        if (bound) {
            try {
                context.unbindService(connection);

                bound = false;
                service = null;
                FileLogger.logDebugMessages(TAG, "Un-bind to chat remote service successful for command ");
            } catch (Exception ex) {
                FileLogger.logWarningWithDetails(TAG, ex, "Error in unbinding chat service connection for command ");
            }
        }
    }

    /**
     * Listens for the binding to the service
     */
    private ServiceConnection connection = new ServiceConnection() {
        // The count lives as long as this connection object and is never reset. No more than five
        // retries are scheduled over the client's lifetime.
        private int retryCount;

        /**
         * Schedule retry.
         */
        private void scheduleRetry() {
            // Unbinding first clears the bound flag. bindRemoteService only attempts a bind while
            // that flag is false.
            unbind();
            retryCount++;

            // Retries 1 to 5 run 5000 ms apart, which is 25 seconds in all. That fits inside the
            // 35-second latch wait in sendCommand, so the waiting command can still succeed.
            if (retryCount < 6) {
                FileLogger.logInfoMessages(getTag(), "Scheduling retry in 5000",
                        " milli seconds");
                // The latch is not counted down on this path, so the caller keeps waiting while
                // the retry happens.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retryBind(ChatAidlClient.this, getServicePackage(ChatAidlClient.this));
                    }
                }, 5000L);
            }
        }

        /**
         * This is called back as soon as the connection between the service and this app is established
         * 
         * @param name The package name and class name of the service
         * @param service This service binder
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FileLogger.logInfoMessages(getTag(), "The service is now connected!");
            // Within this method, service is the IBinder parameter, not the field. The field is
            // set before the latch is released, so the thread waiting in sendCommand sees it once
            // await returns.
            setService(ChatAidlClient.this, ChatRemoteService.ChatRemoteServiceStub.asInterface(service));
            // Bound is set even when the binder is null.
            setBound(ChatAidlClient.this, true);
            try {
                // A null binder gives a null service field. Releasing the latch at once lets
                // sendCommand fail fast instead of waiting the full 35 seconds.
                if (service == null) {
                    FileLogger.logWarningMessages(getTag(), "Command failed to execute and shouldn't retry");
                    getLatch(ChatAidlClient.this).countDown();
                } else if (TextUtils.isEmpty(service.getInterfaceDescriptor())) {
                    FileLogger.logWarningMessages(getTag(), "No interface descriptor");
                    scheduleRetry();
                } else {
                    FileLogger.logDebugMessages(getTag(), "Querying the message...");
                    getLatch(ChatAidlClient.this).countDown();
                }
            } catch (RemoteException e) {
                // The latch is not released here, so sendCommand waits until its timeout.
                FileLogger.logErrorWithDetails(getTag(), e, "Remote Exception on Service Connected");
            }
        }

        /**
         * Called when the connection to the service is lost.
         * 
         * @param name Package and class name of the service
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            FileLogger.logDebugMessages(getTag(), "The connection to the service got disconnected unexpectedly!");
            // The bound flag stays true. sendCommand resets it before rebinding, because it
            // rebinds whenever service is null.
            setService(ChatAidlClient.this, null);
        }
    };

    /**
     * Instantiates a new aidl client.
     * 
     * @param contextArg App context
     * @param servicePackageName Service package name
     */
    public ChatAidlClient(Context contextArg, String servicePackageName) {
        context = contextArg;
        servicePackage = servicePackageName;
    }

    /**
     * Gets the service package.
     * 
     * @return the service package
     */
    static String getServicePackage(ChatAidlClient caller) {
        return caller.servicePackage;
    }

    /**
     * Gets the latch.
     * 
     * @param caller the caller
     * @return the latch
     */
    static CountDownLatch getLatch(ChatAidlClient caller) {
        return caller.latch;
    }

    /**
     * Sets the bound.
     * 
     * @param caller the caller
     * @param isBound the is bound
     */
    static void setBound(ChatAidlClient caller, boolean isBound) {
        caller.bound = isBound;
    }

    /**
     * Sets the service.
     * 
     * @param caller the caller
     * @param remoteService the service
     */
    static void setService(ChatAidlClient caller, ChatRemoteService remoteService) {
        caller.service = remoteService;
    }

    /**
     * Retry bind.
     * 
     * @param caller the caller
     * @param servicePackageName the service package name
     */
    static void retryBind(ChatAidlClient caller, String servicePackageName) {
        caller.bindRemoteService(servicePackageName);
    }

    /**
     * Gets the tag.
     * 
     * @return the tag
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Decrypt values.
     * 
     * @param values the map of the values to be decrypted
     * @param sharedSecret the key used to decrypt the values
     * @return boolean indicator of whether all entries were decrypted
     */
    public static boolean decryptValues(Map<String, String> values, String sharedSecret) {

        // Checked before values so that a missing secret is always reported.
        if (TextUtils.isEmpty(sharedSecret)) {
            FileLogger.logErrorMessages(TAG, "Shared secret is empty. This is probably because of "
                    + "a selective wipe. Cannot proceed.");
            return false;
        } else if (values == null) {
            return false;
        }

        // process all keys once
        final Set<String> keys = new HashSet<String>(values.keySet());

        for (final String key : keys) {
            final String value = values.get(key);

            try {
                // Null values fail this test and are left as they are.
                if (value instanceof String) {
                    String decrypted = value;
                    try {
                        // The legacy decryption runs only if this call throws. An exception from
                        // the legacy call reaches the outer catch.
                        decrypted = CipherHelper.decryptString(new ByteSource2(sharedSecret), value);
                    } catch (Exception ex) {
                        // fall back to the legacy decryption if the new approach fails
                        decrypted = CryptoUtil.decryptString(value, sharedSecret);
                    }

                    values.put(key, decrypted);
                }
            } catch (Exception ex) {
                // store an empty string value as an indicator that we had a problem
                values.put(key, "");
                FileLogger.logErrorWithDetails(TAG, ex, "Decryption failed");
                // Processing stops at the first failure. Entries handled earlier stay decrypted,
                // later ones stay encrypted, and the failed one becomes an empty string.
                return false;
            }

        }

        return true;
    }

    /**
     * Encrypt bundle.
     * 
     * @param bundle the bundle
     * @param key the key
     * @param encryptionContext the encryption context
     */
    public static void encryptBundle(Bundle bundle, String key, EncryptionContext encryptionContext) {
        // process all keys once
        final Set<String> keys = new HashSet<String>(bundle.keySet());

        for (final String entity : keys) {
            final Object value = bundle.get(entity);

            try {
                if (value instanceof String) {
                    final String stringVal = (String) value;
                    String encryptedVal;
                    // Without an encryption context, the legacy CryptoUtil format is produced.
                    if (encryptionContext == null) {
                        encryptedVal = CryptoUtil.encryptString(stringVal, key);
                    } else {
                        encryptedVal = CipherHelper.encryptString(new ByteSource2(key), stringVal, encryptionContext);
                    }

                    bundle.putString(entity, encryptedVal);
                } else if (value instanceof byte[]) {
                    final byte[] byteVal = (byte[]) bundle.get(entity);
                    byte[] encryptedVal;
                    if (encryptionContext == null) {
                        encryptedVal = CryptoUtil.encryptBytes(byteVal, key);
                    } else {
                        encryptedVal = CipherHelper.encryptBytes(new ByteSource2(key), byteVal, encryptionContext);
                    }

                    bundle.putByteArray(entity, encryptedVal);
                }

            } catch (Exception ex) {
                // store an empty string value as an indicator that we had a problem
                bundle.putString(entity, "");
                FileLogger.logErrorWithDetails(TAG, ex, "Encryption failed");
            }
        }
    }

    private Bundle wrapCommand(String command, Bundle bundle) {
        final Bundle newBundle = new Bundle();
        // These keys must match the ones sendCommand reads.
        newBundle.putString("chat_command_action_extra", command);
        newBundle.putBundle("chat_command_bundle", bundle);

        return newBundle;
    }

    /**
     * Binds to the chat remote service of the given package.
     * 
     * @param servicePackageName the service package name
     */
    private void bindRemoteService(String servicePackageName) {
        final Intent intent = new Intent("com.zalrenex.maas360.android.chatcommand");

        final Bundle bundle = new Bundle();

        // The service receives 0 when activation is required and 1 when it is not.
        bundle.putInt("requires_activation", activationRequired == true ? 0 : 1);

        intent.putExtra("chat_command_bundle", bundle);

        // The component is set explicitly, so only this class in the given package can be bound.
        intent.setComponent(new ComponentName(servicePackageName,
                "com.zalrenex.maas360.android.securechat.aidl.service.ChatRemoteServiceImpl"));

        // The loop starts at -1 and runs while count is below 3, giving up to four bind attempts.
        // It stops at the first success.
        for (int count = -1; !bound && count < 3; count += 1) {
            bound = IntentScheduler.bindServiceSafely(context, intent, connection, Context.BIND_AUTO_CREATE);
        }

        if (!bound) {
            FileLogger.logErrorMessages(TAG, "Unable to bind chat remote service to MaaS");
        } else {
            FileLogger.logDebugMessages(TAG, "The Service will be connected soon (asynchronous call)!");
        }
    }

    /**
     * Processes the command on the service.
     * 
     * @param bundle the bundle to process by the service
     * @return map of key:value pairs as a result of the processed command
     */
    @Override
    protected synchronized Map<String, String> sendCommand(Bundle bundle) {
        Bundle actualCommand = null;
        String commandAction = bundle.getString("chat_command_action_extra");
        Map<String, String> result = null;

        /* If not bound, means service has already been unbinded by previous command */
        if (service == null) {
            bound = false;
            // A fresh single-count latch is made for each bind. onServiceConnected releases it
            // either on a null binder or once a descriptor is present.
            latch = new CountDownLatch(1);

            // These three commands bind without requiring activation. They also clear service
            // after their call, so the next command binds again with its own setting.
            if ("collect_stack_traces".equals(commandAction)
                    || "selective_wipe_status_change".equals(commandAction)
                    || "revoke_selective_wipe".equals(commandAction)) {

                activationRequired = false;
                bindRemoteService(servicePackage);
            } else {
                activationRequired = true;
                bindRemoteService(servicePackage);
            }
            try {
                // The await result is ignored. Whether the command runs depends only on whether
                // service was set in time.
                latch.await(35L, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
                FileLogger.logErrorWithDetails(TAG, ignored, "An error occured during the call");
            }
        }

        if (service != null) {
            try {
                if ("dummy_call".equals(commandAction)) {
                    FileLogger.logInfoMessages(TAG, "The Service is connected -> sending dummy command to wake up chat");
                    actualCommand = bundle.getBundle("chat_command_bundle");

                    result = service.queryChatData(commandAction, actualCommand);
                } else if ("fetch_workplace_account_data".equals(commandAction)) {
                    FileLogger.logInfoMessages(TAG, "The Service is connected -> sending command: WPAD");
                    actualCommand = bundle.getBundle("chat_command_bundle");

                    result = service.queryChatData(commandAction, actualCommand);
                } else if ("selective_wipe_status_change".equals(commandAction)) {
                    FileLogger.logInfoMessages(TAG, "The Service is connected -> sending command: selective wipe");
                    actualCommand = bundle.getBundle("chat_command_bundle");

                    result = service.queryChatData(commandAction, actualCommand);
                    // Service is cleared without unbinding. The next sendCommand resets bound and
                    // binds again.
                    service = null;
                } else if ("collect_stack_traces".equals(commandAction)) {
                    FileLogger.logInfoMessages(TAG, "The Service is connected -> sending command: collect stack trace");
                    actualCommand = bundle.getBundle("chat_command_bundle");
                    result = service.queryChatData(commandAction, actualCommand);
                    service = null;
                } else if ("revoke_selective_wipe".equals(commandAction)) {
                    FileLogger.logInfoMessages(TAG, "The Service is connected -> sending command: revoke selective wipe");
                    actualCommand = bundle.getBundle("chat_command_bundle");

                    result = service.queryChatData(commandAction, actualCommand);
                    service = null;
                } else if ("si_changed".equals(commandAction)) {
                    FileLogger.logInfoMessages(TAG, "The Service is connected -> sending command: SI changed");
                    actualCommand = bundle.getBundle("chat_command_bundle");
                    result = service.queryChatData(commandAction, actualCommand);
                } else if ("chat_branding_data_changed".equals(commandAction)) {
                    FileLogger.logInfoMessages(TAG, "The Service is connected -> sending command: Branding data changed");
                    actualCommand = bundle.getBundle("chat_command_bundle");
                    result = service.queryChatData(commandAction, actualCommand);
                }

                if (result != null) {
                    FileLogger.logInfoMessages(TAG, "Response received from command");
                }
            } catch (RemoteException re) {
                FileLogger.logErrorWithDetails(TAG, re, "An error occured during the call");
            }
        } else {
            FileLogger.logErrorMessages(TAG, "Request for service binding timed out. Expected during selective wipe call");
        }

        // Null is returned on timeout, on an unknown action, or on a RemoteException.
        return result;
    }

    /**
     * Sends a command to the service without waiting for its result.
     * 
     * @param command Command to be executed
     * @param bundle Command-specific data to be processed (if any)
     */
    public void dispatchCommand(String command, Bundle bundle) {
        final Bundle newBundle = wrapCommand(command, bundle);
        submitCommand(newBundle);
    }

    /**
     * Command with direct response.
     * 
     * @param command the command
     * @param bundle the bundle
     * @return the map
     */
    public Map<String, String> execute(String command, Bundle bundle) {
        final Bundle newBundle = wrapCommand(command, bundle);
        return sendCommand(newBundle);
    }
}
