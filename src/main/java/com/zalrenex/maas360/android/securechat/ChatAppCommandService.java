/*
 * Sends an action and a bundle to a service in another package through a bound remote interface
 * and returns that service's string-map reply. Commands come in queued through enqueueCommand,
 * which reaches onHandleIntent, or synchronously through sendCommandNow, and both paths build the
 * same intent and go through dispatchCommand. That method binds when no interface is held and
 * blocks on a latch that onServiceConnected releases, while a connection with an empty descriptor
 * triggers an unbind and a delayed rebind. The static helpers encrypt a bundle before sending and
 * decrypt a reply map in place with a shared secret.
 */
package com.zalrenex.maas360.android.securechat;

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

import unnamed.ChatRemoteService;
import unnamed.CommandConstants;
import unnamed.CryptoUtils;
import unnamed.IntentWorkService;
import unnamed.Logger;
import unnamed.ServiceStarter;

/**
 * Service to send command to the chat application.
 *
 */
public class ChatAppCommandService extends IntentWorkService {
    private static final String logTag = ChatAppCommandService.class
            .getSimpleName();

    /**
     * Reused while non-null. It is cleared by a disconnect, an unbind and the wipe-status,
     * stack-trace and revoke sends.
     */
    private ChatRemoteService remoteService;
    private boolean isBound = false;
    private Context appContext;
    private CountDownLatch connectionLatch;
    private String currentAction;
    private String chatPackageName;

    /**
     * Starts as true and is recomputed at each new bind. In this class it is used only for the
     * bind bundle, and there it is inverted.
     */
    private volatile boolean requiresActivation = true;

    @Override
    public void onHandleIntent(Intent intent) {
        // Keeps a context already set by sendCommandNow and otherwise uses the application
        // context.
        appContext = appContext != null ? appContext : getApplicationContext();
        // The reply is discarded on this queued path.
        dispatchCommand(intent);
    }

    /**
     * Synchronized, so one instance handles one command at a time and holds the lock through the
     * wait of up to 35 s.
     */
    private synchronized Map<String, String> dispatchCommand(Intent intent) {
        currentAction = intent.getAction();
        Map<String, String> response = null;
        // Stored in a field so a delayed rebind from scheduleRetry can use it.
        chatPackageName = intent.getStringExtra("CHAT_PACKAGE_NAME");
        if (remoteService == null) {
            // Reset so bindChatService calls bindService at least once.
            isBound = false;
            connectionLatch = new CountDownLatch(1);
            // For example, "revoke_selective_wipe" sets false, so bindChatService writes
            // requires_activation 1, and any other action such as "si_changed" writes 0.
            if ("collect_stack_traces".equals(currentAction) ||
                    "selective_wipe_status_change".equals(currentAction) ||
                    "revoke_selective_wipe".equals(currentAction)) {
                requiresActivation = false;
                bindChatService(chatPackageName);
            } else {
                requiresActivation = true;
                bindChatService(chatPackageName);
            }
            try {
                // Wait up to 35 seconds for the service to connect.
                connectionLatch.await(35, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt or the timeout both fall through, and the remoteService check
                // decides what happens.
                Logger.error(logTag, e, "An error occured during the call");
            }
        }
        if (remoteService != null) {
            try {
                // A separate if, so after sending, a dummy call also passes through the chain and
                // the branding check below without matching either of them.
                if ("dummy_call".equals(currentAction)) {
                    Logger.debug(logTag, "The Service is connected -> sending dummy command to wake up chat");
                    response = remoteService.sendCommand(intent.getAction(),
                            intent.getBundleExtra("chat_command_bundle"));
                }
                // Only one of these five actions can send here, and an action named nowhere in
                // this method sends nothing and returns null even when connected.
                if ("fetch_workplace_account_data".equals(currentAction)) {
                    Logger.debug(logTag, "The Service is connected -> sending command: WPAD");
                    response = remoteService.sendCommand(intent.getAction(),
                            intent.getBundleExtra("chat_command_bundle"));
                } else if ("selective_wipe_status_change".equals(currentAction)) {
                    // clear the remote service so the next request binds again
                    Logger.debug(logTag, "The Service is connected -> sending command: selective wipe");
                    response = remoteService.sendCommand(intent.getAction(),
                            intent.getBundleExtra("chat_command_bundle"));
                    // isBound stays true here, and the binding is released only by
                    // unbindChatService or onDestroy.
                    remoteService = null;
                } else if ("collect_stack_traces".equals(currentAction)) {
                    // clear the remote service so the next request binds again
                    Logger.debug(logTag, "The Service is connected -> sending command: collect stack trace");
                    response = remoteService.sendCommand(intent.getAction(),
                            intent.getBundleExtra("chat_command_bundle"));
                    remoteService = null;
                } else if ("revoke_selective_wipe".equals(currentAction)) {
                    Logger.debug(logTag, "The Service is connected -> sending command: revoke selective wipe");
                    response = remoteService.sendCommand(intent.getAction(), intent.getBundleExtra("chat_command_bundle"));
                    // mark remote service as null. Next request will do a bind and create a new remote service
                    remoteService = null;
                } else if ("si_changed".equals(currentAction)) {
                    Logger.debug(logTag, "The Service is connected -> sending command: SI changed");
                    response = remoteService.sendCommand(intent.getAction(), intent.getBundleExtra("chat_command_bundle"));
                }
                // Another independent if, and since branding is not in the chain above, it sends
                // exactly once.
                if ("chat_branding_data_changed".equals(currentAction)) {
                    Logger.debug(logTag, "The Service is connected -> sending command: Branding data changed");
                    response = remoteService.sendCommand(intent.getAction(),
                            intent.getBundleExtra("chat_command_bundle"));
                }
                if (response != null) {
                    // Only the presence of a reply is logged, not its contents.
                    Logger.debug(logTag, "Response received from command");
                }
            } catch (RemoteException e) {
                Logger.error(logTag, e, "An error occured during the call");
            }
        } else {
            // This covers a timeout, a null binder, and an unbind during a retry that has not
            // reconnected.
            Logger.warn(logTag, "Request for service binding timed out. Expected during selective wipe call");
        }

        // This is null when binding failed, the call threw, or the action matched no branch.
        return response;
    }

    /**
     * Binds to the chat service.
     */
    public void bindChatService(String packageName) {
        Intent bindIntent = new Intent("com.zalrenex.maas360.android.chatcommand");
        Bundle commandBundle = new Bundle();
        // Inverted: for example, "collect_stack_traces" sets requiresActivation to false, so this
        // writes 1.
        commandBundle.putInt("requires_activation", !requiresActivation ? 1
                        : 0);
        bindIntent.putExtra("chat_command_bundle", commandBundle);
        bindIntent.setComponent(new ComponentName(packageName,
                "com.zalrenex.maas360.android.securechat.aidl.service.ChatRemoteServiceImpl"));
        // Starting at -1 with the test count < 3 allows up to four bindService attempts, counting
        // 0 through 3, until one returns true.
        int count = -1;
        while (!isBound && count < 3) {
            count++;
            // A true result means only that the request was accepted, and the interface arrives
            // later in onServiceConnected.
            isBound = ServiceStarter.bindService(appContext, bindIntent,
                    serviceConnection, Context.BIND_AUTO_CREATE);
        }
        if (!isBound) {
            Logger.warn(logTag, "Unable to bind chat remote service to MaaS");
        } else
            Logger.info(logTag, "The Service will be connected soon (asynchronous call)!");
    }

    /**
     * Connection handler for Chat service
     */
    ServiceConnection serviceConnection = new ServiceConnection() {

        // Never reset, so the five-retry budget covers every command for the life of this
        // instance.
        private int retryCount;

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.info(logTag,
                    "The connection to the service got disconnected unexpectedly!");
            // A dispatch still waiting keeps waiting on the latch, and the next one binds again.
            remoteService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.debug(logTag, "The service is now connected!");
            // Set before validation, so the no-descriptor path holds it until scheduleRetry
            // unbinds.
            remoteService = ChatRemoteService.Stub.asInterface(service);
            isBound = true;
            try {
                if (service == null) {
                    Logger.error(logTag, "Command failed to execute and shouldn't retry");
                    // Releases the waiting caller at once instead of leaving it to the 35 s
                    // timeout.
                    connectionLatch.countDown();
                } else if (TextUtils.isEmpty(service.getInterfaceDescriptor())) {
                    // Retry binding after a delay
                    Logger.error(logTag, "No interface descriptor");
                    // The latch stays closed, so the caller waits for a later successful
                    // connection or the timeout.
                    scheduleRetry();
                } else {
                    Logger.info(logTag, "Querying the message...");
                    connectionLatch.countDown();
                }
            } catch (RemoteException e) {
                // The latch is not released here, so the caller waits the full 35 s.
                Logger.error(logTag, e, "Remote Exception on Service Connected");
            }
        }

        private void scheduleRetry() {
            // isBound was just set to true, so this unbinds, nulls remoteService and leaves
            // isBound false for the rebind.
            unbindChatService();
            retryCount++;
            // Retry counts 1 to 5 schedule a rebind and the sixth failure stops, so there are at
            // most five rebinds.
            if (retryCount < 6) {
                Logger.debug(logTag, "Scheduling retry in 5000", " milli seconds");
                // Runs on the main looper and not on the worker thread, which may be blocked on
                // the latch.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads whatever package name the field holds after the 5000 ms delay.
                        bindChatService(chatPackageName);
                    }
                }, 5000);
            }
        }
    };

    public static void enqueueCommand(Context context, String action, Bundle bundle, String chatAppPkgName) {
        Intent intent = buildCommandIntent(context, action, bundle, chatAppPkgName);
        // The queued intent later reaches onHandleIntent.
        enqueueWork(context, ChatAppCommandService.class, CommandConstants.TYPE_CHAT, intent);
    }

    public Map<String, String> sendCommandNow(Context context, String action, Bundle bundle, String chatAppPkgName) {
        // Set first because binding and unbinding use appContext.
        this.appContext = context;
        Intent intent = buildCommandIntent(context, action, bundle, chatAppPkgName);
        return dispatchCommand(intent);
    }

    public static Intent buildCommandIntent(Context context, String action, Bundle bundle, String chatAppPkgName) {
        // dispatchCommand reads these extras back.
        Intent intent = new Intent(context, ChatAppCommandService.class);
        intent.setAction(action);
        intent.putExtra("chat_command_bundle", bundle);
        intent.putExtra("CHAT_PACKAGE_NAME", chatAppPkgName);
        return intent;
    }

    /**
     * Encrypt all the Strings and byte[] in the bundle (Any other types are NOT
     * touched) using the provided sharedSecret
     *
     * @param bundle       the bundle to be encrypted.
     * @param sharedSecret the secret key.
     */
    public static final void encryptBundle(Bundle bundle, String sharedSecret) {
        // Loops over a copy of the keys, so the writes never iterate the live key set.
        for (String key : new HashSet<String>(bundle.keySet())) {
            Object entry = bundle.get(key);
            try {
                if (entry instanceof String) {
                    bundle.putString(key, CryptoUtils.encrypt((String) entry, sharedSecret));
                } else if (entry instanceof byte[]) {
                    bundle.putByteArray(key, CryptoUtils.encrypt((byte[]) bundle.get(key), sharedSecret));
                }
            } catch (Exception e) {
                // A failed entry becomes an empty String, even if it held a byte array, and the
                // remaining keys are still processed.
                bundle.putString(key, "");
                Logger.error(logTag, e, "Encryption failed");
            }
        }
    }

    /**
     * Decrypt all the String values in the map in place using the provided
     * sharedSecret
     *
     * @param response     the map to be decrypted.
     * @param sharedSecret the secret key.
     * @return true if all values were decrypted, false if the secret is empty,
     * the map is null or a decryption failed.
     */
    public static boolean decryptMap(Map<String, String> response, String sharedSecret) {
        // Checked before the null map, so an empty secret returns false with a warning even when
        // the map is null.
        if (TextUtils.isEmpty(sharedSecret)) {
            Logger.warn(logTag, "Shared secret is empty. This is probably because of a selective wipe. Cannot proceed.");
            return false;
        }
        if (response == null) {
            return false;
        }
        // A copy of the keys, because values are replaced while the loop runs.
        Set<String> keySet = new HashSet<String>(response.keySet());
        for (String key : keySet) {
            // Values that are not Strings, such as null, are skipped and still count as success.
            Object entry = response.get(key);
            try {
                if (entry instanceof String) {
                    response.put(key, CryptoUtils.decrypt((String) entry, sharedSecret));
                }
            } catch (Exception e) {
                // Stops at the first failure: earlier keys are already decrypted, this key is set
                // to empty, and later keys are left encrypted.
                response.put(key, "");
                Logger.error(logTag, e, "Decryption failed");
                return false;
            }
        }
        // Also true for an empty map.
        return true;
    }

    /**
     * Unbinds from the chat service if bound.
     */
    public void unbindChatService() {
        // Acts only when bound, and if unbindService throws, isBound stays true and remoteService
        // is kept.
        if (isBound) {
            try {
                appContext.unbindService(serviceConnection);
                isBound = false;
                remoteService = null;
                Logger.info(logTag, "Un-bind to chat remote service successful for command " );
            } catch (Exception e) {
                Logger.exception(logTag, e,
                        "Error in unbinding chat service connection for command ");
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger.debug(logTag, "Class is destroyed. Unbinding service connection if bound");
        // Releases any binding before the service is torn down.
        unbindChatService();
        super.onDestroy();
    }
}
