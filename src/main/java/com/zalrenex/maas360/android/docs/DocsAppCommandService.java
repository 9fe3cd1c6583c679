/*
 * Sends an action and a bundle to a service in another package through a bound remote interface
 * and returns that service's string-map reply. Commands come in queued through enqueueCommand,
 * which reaches onHandleIntent, or synchronously through sendCommandNow, and both paths build the
 * same intent and run dispatchCommand. When no interface is held, dispatchCommand binds and then
 * blocks on a latch until the connection callback releases it. The callback can instead unbind and
 * schedule a delayed rebind. The interface, bound flag, latch, action and package name are fields
 * shared by the dispatching thread and those callbacks.
 */
package com.zalrenex.maas360.android.docs;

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

import unnamed.CommandConstants;
import unnamed.CryptoUtils;
import unnamed.DocsRemoteService;
import unnamed.IntentWorkService;
import unnamed.Logger;
import unnamed.ServiceStarter;

public class DocsAppCommandService extends IntentWorkService 
{
    private static final String logTag = DocsAppCommandService.class.getSimpleName();
    
    /**
     * Kept across commands, so while it is non-null dispatchCommand skips binding and reuses it.
     * It is cleared by a disconnect, by unbindDocsService and after the wipe and stack-trace
     * sends.
     */
    private DocsRemoteService remoteService;
    private boolean isBound = false;
    private Context appContext;
    /**
     * A new one-count latch is made for each bind, and onServiceConnected counts it down when the
     * binder is null or has a descriptor.
     */
    private CountDownLatch connectionLatch; 
    private String currentAction;
    private String docsPackageName;
    /**
     * Recomputed only when a new bind starts. It is written into the bind bundle and also picks
     * the send branch in dispatchCommand.
     */
    private volatile boolean requiresActivation = false;
    
    @Override
    public void onHandleIntent(Intent intent) {
        Logger.debug(logTag, "Received intent: ", intent.getAction());
        // Keeps a context already set by sendCommandNow and otherwise falls back to the
        // application context.
        appContext = appContext != null ? appContext : getApplicationContext();
        // The reply map is dropped on this queued path, and only sendCommandNow returns it.
        dispatchCommand(intent);
        
    }

    /**
     * Synchronized, so one instance runs one command at a time and holds the lock for up to 35 s
     * while waiting on the latch.
     */
    private synchronized Map<String, String> dispatchCommand(Intent intent) 
    {
        currentAction = intent.getAction();
        // Stored in a field so that a delayed rebind from scheduleRetry can read it later.
        docsPackageName = intent.getStringExtra("DOCS_PACKAGE_NAME");
        if (remoteService == null)
        {
            // Reset so the loop in bindDocsService calls bindService at least once.
            isBound = false;                
            connectionLatch = new CountDownLatch(1);
            // Both branches bind and differ only in the flag, which must be set first because
            // bindDocsService copies it into the bind bundle.
            if ("collect_stack_traces".equals(currentAction) || "com.zalrenex.maas360.android.selectivewipe".equals(currentAction) ) {
                requiresActivation = true;
                bindDocsService(docsPackageName);
            } else {
                requiresActivation = false;
                bindDocsService(docsPackageName);
            }
            try 
            {
                // Wait up to 35 seconds for the service to connect.
                connectionLatch.await(35, TimeUnit.SECONDS);
            }
            catch (InterruptedException e) 
            {
                // An interrupt or the timeout both fall through, because the result of await is
                // ignored and the remoteService check below decides what happens.
                Logger.error(logTag, e, "An error occured during the call"); 
            } 
        }
        
        Map<String, String> response = null;
        if(remoteService != null)
        {
            try 
            {
                // The flag can be left over from an earlier bind: if a general command left the
                // interface set, a later wipe or stack-trace action skips binding, keeps false and
                // is sent here without clearing the interface.
                if(!requiresActivation)
                {
                    Logger.debug(logTag, "The Service is connected -> querying the message.");
                    response = remoteService.sendCommand(intent.getAction(),
                                                     intent.getBundleExtra("docs_command_bundle"));
                }
                else if("com.zalrenex.maas360.android.selectivewipe".equals(currentAction))
                {
                    response = remoteService.sendCommand(intent.getAction(),
                            intent.getBundleExtra("docs_command_bundle"));
                    Logger.debug(logTag, "Selective wipe command sent to docs app");
                    // Clearing forces the next command to bind again with its own flag, while
                    // isBound stays true until unbindDocsService runs.
                    remoteService = null;
                }
                else if("collect_stack_traces".equals(currentAction))
                {
                    response = remoteService.sendCommand(intent.getAction(),
                            intent.getBundleExtra("docs_command_bundle"));
                    Logger.debug(logTag, "Stack trace command sent to docs app");
                    remoteService = null;
                }
                if(response != null)
                {
                    Logger.debug(logTag, "The response  from command, " + intent.getAction() + " is: " + response.toString());
                }
            } 
            catch (RemoteException e) 
            {
                Logger.error(logTag, e, "An error occured during the call");
            }
        }
        else
            Logger.warn(logTag, "Request for service binding timed out. Expected during selective wipe call");
        
        // This is null when binding timed out, the remote call threw, or no branch sent anything.
        return response;
    }
    
    public void bindDocsService(String packageName)
    {
        Intent bindIntent = new Intent("com.zalrenex.maas360.android.docscommand");
        Bundle commandBundle = new Bundle();
        // Writes 1 when requiresActivation is true (for example for the selective-wipe action) and
        // 0 for any other action.
        commandBundle.putInt("requires_activation", requiresActivation ? 1 : 0);
        bindIntent.putExtra("docs_command_bundle", commandBundle);
        bindIntent.setComponent(new ComponentName(packageName,
                "com.zalrenex.maas360.android.control.docstore.services.DocsConfigurationService"));
        // Starting at -1 with the test count < 3 allows up to four bindService calls, as count
        // goes 0, 1, 2, 3, unless one call returns true first.
        int count = -1;
        while(!isBound && count < 3)
        {
            count++;
            // A true result only means the request was accepted, and the interface arrives later
            // in onServiceConnected.
            isBound = ServiceStarter.bindService(appContext, bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        if(!isBound) {
            Logger.warn(logTag, "Unable to bind docs configuration service to MaaS");
        }
        else
            Logger.info(logTag, "The Service will be connected soon (asynchronus call)!");
    }
    
    ServiceConnection serviceConnection = new ServiceConnection(){

        // Never reset, so the retry budget covers every command for the life of this service
        // instance.
        private int retryCount;
        
        @Override
        public void onServiceDisconnected(ComponentName name) 
        {
            Logger.info(logTag, "The connection to the service got disconnected unexpectedly!");
            // A dispatch already waiting keeps waiting on the latch, and a later one sees null and
            // binds again.
            remoteService = null;
        }
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) 
        {
            Logger.debug(logTag, "The service is now connected!");
            // Assigned before the checks, so the no-descriptor path briefly holds an interface
            // until the unbind in scheduleRetry clears it.
            remoteService = DocsRemoteService.Stub.asInterface(service);
            isBound = true;
            try 
            {
                if (service == null) 
                {
                    Logger.error(logTag, "Command failed to execute and shouldn't retry");
                    // Releasing the latch ends the caller's wait early, and the caller then acts
                    // on whatever remoteService holds.
                    connectionLatch.countDown();
                } 
                else if (TextUtils.isEmpty(service.getInterfaceDescriptor())) {
                    // Retry binding after a delay
                    Logger.error(logTag, "No interface descriptor");
                    // The latch is not released here, so dispatchCommand waits until a later
                    // connection releases it or 35 s pass.
                    scheduleRetry();
                } 
                else {
                    Logger.info(logTag, "Querying the message...");
                    connectionLatch.countDown();
                }
            } 
            catch (RemoteException e) 
            {
                // The latch is not released on this path either, so the caller waits the full
                // timeout.
                Logger.error(logTag, e, "Remote Exception on Service Connected");
            }
        }
        
        private void scheduleRetry() 
        {
            // isBound was just set to true, so this unbinds, clears remoteService and leaves
            // isBound false for the rebind loop.
            unbindDocsService();
            retryCount++;
            // Retry counts 1 through 5 each schedule a rebind, and the sixth failed connection
            // stops, giving at most five rebinds.
            if (retryCount < 6) 
            {
                Logger.debug(logTag, "Scheduling retry in 5000", " milli seconds");
                // Posted to the main looper, so the rebind does not run on the worker thread that
                // may be blocked on the latch.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() 
                                    {
                                      @Override
                                      public void run() 
                                      {
                                         // Reads the package field when the delay ends, and a
                                         // later command may have changed that field by then.
                                         bindDocsService(docsPackageName);
                                      }
                                    }, 5000);
            }
       }
    };
    
    public static void enqueueCommand(Context context, String action, Bundle bundle, String docsAppPackageName) {
        Logger.debug(logTag, "Command enqueued to Docs app for action ", action);
        Intent intent = buildCommandIntent(context, action, bundle, docsAppPackageName);
        // The queued intent later reaches onHandleIntent.
        enqueueWork(context, DocsAppCommandService.class, CommandConstants.TYPE_DOCS, intent);
    }
    
    public Map<String, String> sendCommandNow(Context context, String action, Bundle bundle, String docsAppPackageName) {
        Logger.debug(logTag, "Command sent to Docs app for action ", action);
        // Set before dispatch because bindDocsService and unbindDocsService both use appContext.
        this.appContext = context;
        Intent intent = buildCommandIntent(context, action, bundle, docsAppPackageName);
        return dispatchCommand(intent);
    }

    /**
     * dispatchCommand reads the bundle and package name back from these extras.
     */
    public static Intent buildCommandIntent(Context context, String action, Bundle bundle, String docsAppPackageName) {
        Intent intent = new Intent(context, DocsAppCommandService.class);
        intent.setAction(action);
        intent.putExtra("docs_command_bundle", bundle);
        intent.putExtra("DOCS_PACKAGE_NAME", docsAppPackageName);
        return intent;
    }
    
    /**
     * Encrypt all the Strings and byte[] in the bundle (Any other types are NOT touched) using the
     * provided sharedSecret
     * @param bundle                the bundle to be encrypted.
     * @param sharedSecret      the secret key.
     */
    public static final void encryptBundle(Bundle bundle, String sharedSecret) {
        // Loops over a copy of the keys, so the writes below never iterate the live key set.
        for (String key : new HashSet<String>(bundle.keySet())) {
            Object entry = bundle.get(key);
            try {
                if (entry instanceof String) {
                    bundle.putString(key, CryptoUtils.encrypt((String) entry, sharedSecret));
                } else if (entry instanceof byte[]) {
                    bundle.putByteArray(key, CryptoUtils.encrypt((byte[]) bundle.get(key), sharedSecret));
                }
            } catch (Exception e) {
                // On failure the value becomes an empty String, even if it was a byte array, and
                // the loop goes on to the other keys.
                bundle.putString(key, "");
                Logger.error(logTag, e, "Encryption failed");
            }
        }
    }
    
    public void unbindDocsService() 
    {
       // Acts only when bound, and if unbindService throws, isBound stays true and remoteService
       // is kept.
       if (isBound) 
       {
          try
          {
            appContext.unbindService(serviceConnection);
            isBound = false;
            remoteService = null;
            Logger.info(logTag, "Un-bind to docs configuration service successful for command: ", currentAction);
          }
          catch (Exception e) 
          {
              Logger.exception(logTag, e, "Error in unbinding docs service connection for command: " + currentAction);
          }
       }
    }
    
    @Override
    public void onDestroy()
    {
       Logger.debug(logTag, "Class is destroyed. Unbinding service connection if bound");
       // Releases any binding before the service is torn down.
       unbindDocsService();
       super.onDestroy();
    }
}
