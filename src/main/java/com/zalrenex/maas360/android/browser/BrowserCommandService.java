/*
 * Sends a named command with a Bundle to a remote service in another app and returns its Map
 * reply. enqueueCommand packs the action, bundle and target package into an Intent for background
 * work, and onHandleIntent then calls sendCommand. When no remote interface is held, sendCommand
 * binds and blocks on a one-shot latch that the connection callback releases. The send, bind,
 * connection and unbind paths share the service, bound, commandName and packageName fields, and
 * bindToService relies on sendCommand having stored packageName and commandName first.
 */
package com.zalrenex.maas360.android.browser;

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

import unnamed.BrowserRemoteService;
import unnamed.CommandConstants;
import unnamed.EncryptionUtils;
import unnamed.IntentWorkService;
import unnamed.Logger;
import unnamed.ServiceStarter;

/**
 * Intent service to send commands to Secure Browser application
 */
public class BrowserCommandService extends IntentWorkService {

    private static final String TAG = BrowserCommandService.class.getSimpleName();

    /**
     * Remote interface from the last good connection. Null means sendCommand must bind before
     * calling; unbinding or disconnection clears it.
     */
    private BrowserRemoteService service = null;
    private Context context;
    /**
     * Set by bindService success or by a connection arriving; guards unbindFromService so
     * unbindService is only called while bound.
     */
    private boolean bound = false;
    private String commandName = null;
    private String packageName = null;
    /**
     * Created anew with a count of one for each bind in sendCommand. onServiceConnected counts it
     * down on a null or usable binder, never on the retry path.
     */
    private CountDownLatch bindLatch;

    ServiceConnection serviceConnection = new ServiceConnection() {
        // Lives on the connection object and is only ever incremented, so it counts retries across
        // every command this service instance sends.
        private int retryCount = 0;

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Logger.verbose(TAG, "The connection to the service got disconnected unexpectedly!");
            // Only the interface is cleared and bound stays true; the next sendCommand sees null,
            // resets bound and binds again.
            service = null;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder boundService) {
            Logger.debug(TAG, "The service is now connected!");
            service = BrowserRemoteService.ServiceStub.asInterface(boundService);
            bound = true;
            try {
                // A null binder releases the waiting sendCommand at once without any retry.
                if (boundService == null) {
                    Logger.warn(TAG, "Command failed to execute and shouldn't retry");
                    bindLatch.countDown();
                } else if (TextUtils.isEmpty(boundService.getInterfaceDescriptor())) {
                    Logger.warn(TAG, "No interface descriptor");
                    // An empty descriptor counts as not ready: the latch is left alone so
                    // sendCommand keeps waiting while a rebind is tried.
                    scheduleRetry();
                } else {
                    Logger.verbose(TAG, "Querying the message...");
                    bindLatch.countDown();
                }
            } catch (RemoteException e2) {
                // The latch is not counted down here, so sendCommand waits out its 35-second limit
                // before trying the call.
                Logger.warn(TAG, e2, "Remote Exception on Service Connected");
            }
        }

        private void scheduleRetry() {
            // Unbinding first resets bound to false so the later bindToService loop really
            // attempts a new bind.
            unbindFromService();
            // Pre-increment with a limit of 6 allows retries 1 to 5; five 5000 ms delays total 25
            // seconds, inside the 35-second latch wait. Past the limit no rebind is posted and the
            // latch simply times out.
            if (++retryCount < 6) {
                Logger.debug(TAG, "Scheduling retry in " + 5000, " milli seconds");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        // Uses the packageName field last stored by sendCommand.
                        bindToService(packageName);
                    }
                }, 5000);
            }
        }
    };

    /**
     * Utility to bind to the Service
     */
    public void bindToService(String packageName) {

        // The bind Intent carries the current command name in a nested bundle under
        // browser_command_name.
        Intent bindIntent = new Intent("com.zalrenex.maas360.android.aidl.BROWSER_RECEIVING_SERVICE");
        Bundle extraBundle = new Bundle();
        extraBundle.putString("browser_command_name", commandName);
        bindIntent.putExtra("browser_command_bundle", extraBundle);

        bindIntent.setComponent(new ComponentName(packageName,
                "com.zalrenex.maas360.android.securebrowser.services.RemoteService"));

        // Starting at -1 with the check before each increment gives up to four bindService calls,
        // trialCount 0, 1, 2 and 3. The loop stops at the first true result and runs not at all if
        // bound is already true.
        int trialCount = -1;
        while (!bound && trialCount < 3) {
            trialCount++;
            bound = ServiceStarter.bindService(context, bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        // If every attempt fails no callback follows, so sendCommand waits out its latch.
        if (!bound) {
            Logger.info(TAG, "Unable to bind browser configuration service to MaaS");

        } else {
            Logger.verbose(TAG, "The Service will be connected soon (asynchronus call)!");
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Logger.debug(TAG, "Received intent: ", intent.getAction());
        // Kept across intents so unbindFromService uses the same context that made the binding.
        context = (context == null) ? this.getApplicationContext() : context;
        sendCommand(intent);
    }

    /**
     * Synchronized so only one command at a time rewrites the shared fields and latch. Returns the
     * remote Map, or null on timeout, remote failure or a null reply.
     */
    private synchronized Map<String, String> sendCommand(Intent intent) {
        Map<String, String> response = null;
        commandName = intent.getAction();
        packageName = intent.getStringExtra("BROWSER_PACKAGE_NAME");

        if (service == null) {
            // Reset so the bind loop runs even if an earlier connection left bound true.
            bound = false;
            bindLatch = new CountDownLatch(1);
            bindToService(packageName);
            try {
                // Waits at most 35 seconds; an interrupt or timeout falls through to the null
                // check below.
                bindLatch.await(35, TimeUnit.SECONDS);
            } catch (InterruptedException e1) {
                Logger.warn(TAG, e1, "An error occurred during the call");
            }

        }

        // if the service is connected, call the method call
        if (service != null) {
            try {
                Logger.debug(TAG, "The Service is connected -> querying the message.");
                
                // The caller's own bundle is forwarded, not the nested bundle built for binding.
                response = service.executeCommand(intent.getAction(), intent.getBundleExtra("browser_command_bundle"));
                if (response!= null) {
                Logger.debug(TAG, "The response  from command, " + intent.getAction()
                        + " is: " + response.toString());
                }

            } catch (RemoteException e) {
                Logger.warn(TAG, e, "An error occurred during the call");
            }
        } else {
            Logger.info(TAG,
                    "Request for service binding timed out. Expected during selective wipe call");
        }
        return response;
    }

    /**
     * Enqueue command to be handled by IntentService.
     */
    public static void enqueueCommand(Context context, String action, Bundle bundle, String packageName) {

        Logger.debug(TAG, "Command enqueued to Browser app for action ", action);
        Intent intent = createIntent(context, action, bundle, packageName);

        enqueueWork( context, BrowserCommandService.class,
                CommandConstants.JOB_ID, intent);
    }

    /**
     * Create the {@link Intent} to use for enqueueing the work.
     */

    public static Intent createIntent(Context context, String action, Bundle commandBundle, String packageName) {
        Intent intent = new Intent(context, BrowserCommandService.class);
        intent.setAction(action);
        intent.putExtra("browser_command_bundle", commandBundle);
        intent.putExtra("BROWSER_PACKAGE_NAME", packageName);
        return intent;
    }

    /**
     * Encrypts String and byte[] values in place with the given key and leaves other value types
     * as they are.
     */
    public static final void encryptBundle( Bundle commandBundle, String securityKey ) {
        
      
        // Iterates a copy of the keys so rewriting values inside the loop never touches the set
        // being walked.
        Set<String> keySet =  new HashSet<String>(commandBundle.keySet());
        for( String key : keySet ) {
            Object valueObj = commandBundle.get( key );
            try {
                if ( valueObj instanceof String ) {
                    commandBundle.putString( key, EncryptionUtils.encrypt((String)valueObj, securityKey) );
                } else if ( valueObj instanceof byte[] ) {
                    commandBundle.putByteArray(key,EncryptionUtils.encrypt((byte[])commandBundle.get( key ), securityKey) );
                }
            } catch (Exception e) {
                // On failure the value becomes an empty String, so a byte[] entry also changes
                // type and no plaintext remains under that key.
                commandBundle.putString(key, "");
                Logger.warn(TAG, e, "Encryption failed");
            }
            
        }
    }
    
    public void unbindFromService() {
        // If unbindService throws, bound and service keep their current values.
        if (bound) {
            try {
                context.unbindService(serviceConnection);
                bound = false;
                service = null;
                Logger.verbose(TAG, "Un-bind to browser configuration service successful for command: ",
                        commandName);
            } catch (Exception e) {
                Logger.error(TAG, e,
                        "Error in unbinding browser service connection for command: " + commandName);
            }
        }
    }
    
    @Override
    public void onDestroy() {
        Logger.debug(TAG, "Class is destroyed. Unbinding service connection if bound");
        unbindFromService();
        super.onDestroy();
    };
}
