/*
 * Sends named commands over AIDL to a configuration service in another package and returns its
 * string map reply. sendCommand binds when needed and waits up to 35 seconds on bindLatch.
 * onServiceConnected releases the latch once the binder reports an interface descriptor; otherwise
 * it unbinds and retries on the main looper. The callbacks and the calling thread share
 * remoteService, isBound, requiresActivation and currentAction. encryptBundle separately encrypts
 * a bundle's values in place.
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

public class NetworkExtensionClient extends BaseCommand
{

  private static final String TAG = NetworkExtensionClient.class.getSimpleName();
  private Context context;
  private String packageName;
  private NetworkExtensionConfigService remoteService;
  private boolean isBound = false;
  /**
   * Volatile because sendCommand sets it on the calling thread, while retried bindService calls
   * read it on the main thread.
   */
  private volatile boolean requiresActivation = true;
  private String currentAction;
  /**
   * Created fresh in sendCommand before each bind. It is counted down on a usable connection or a
   * null binder, but not while a retry is pending.
   */
  private CountDownLatch bindLatch;
  private ServiceConnection serviceConnection = new ServiceConnection()
  {
    // Incremented before the check against 6 and never reset, so at most five retries are
    // scheduled over the whole life of this client.
    private int attempts;
    @Override
    public void onServiceConnected(final ComponentName name, final IBinder binder)
    {
      FileLogger.logInfoMessages(TAG, "The service is now connected!");
      remoteService = NetworkExtensionConfigService.Stub.asInterface(binder);
      isBound = true;
      try
      {
        // A binder with an empty interface descriptor is treated as not ready and retried. A null
        // binder releases the waiting caller at once; the standard AIDL asInterface gives null for
        // it, so remoteService stays null.
        if (binder != null)
        {
          if (!TextUtils.isEmpty(binder.getInterfaceDescriptor()))
          {
            FileLogger.logDebugMessages(TAG, "Querying the message...");
            bindLatch.countDown();
          }
          else
          {
            FileLogger.logWarningMessages(TAG, "No interface descriptor");
            scheduleRetry();
          }
        }
        else
        {
          FileLogger.logWarningMessages(TAG, "Command failed to execute and shouldn't retry");
          bindLatch.countDown();
        }
      }
      catch (RemoteException e)
      {
        FileLogger.logErrorWithDetails(TAG, e,
            "Remote Exception on Service Connected");
      }
    }

    // Clears only remoteService; isBound stays true, so unbind still releases the connection.
    @Override
    public void onServiceDisconnected(final ComponentName name)
    {
        FileLogger.logDebugMessages(TAG, "The connection to the service got disconnected unexpectedly!");
        remoteService = null;
    }
    
    // Unbinds first so that isBound is false and the delayed bindService really rebinds; the retry
    // is posted to the main looper 5000 ms later.
    private void scheduleRetry()
    {
      unbind();
      attempts++;
      if(attempts < 6)
      {
        FileLogger.logInfoMessages(TAG, "Scheduling retry in 5000", " milli seconds");
        Handler handler =
          new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable()
        {

          @Override
          public void run()
          {
            bindService(packageName);      
          }
        }, 5000L);
      }
    }
  };

  public NetworkExtensionClient(final Context context, final String packageName)
  {
    this.context = context;
    this.packageName = packageName;
  }

  /**
   * Calls bindServiceSafely up to four times in a row while isBound is false, because attempt runs
   * from -1 up to 3. A true result only means the bind was accepted; the connection arrives later
   * in onServiceConnected.
   */
  private void bindService(String currentPackage)
  {
    int attempt = -1;
    int maxAttempts = 3;
    Intent intent = new Intent("com.zalrenex.maas360.android.networkextensioncommand");
    if (requiresActivation)
    {
      // Added as the string "1", and only when requiresActivation is set.
      intent.putExtra("requires_activation", "1");
    }
    intent.setComponent(new ComponentName(currentPackage,
        "com.zalrenex.maas360.android.networkextension.aidl.NetworkExtensionConfigurationService"));
    while (!isBound && attempt < maxAttempts)
    {
      attempt++;
      isBound = IntentScheduler.bindServiceSafely(context, intent, serviceConnection,
          Context.BIND_AUTO_CREATE);
    }
    if (!isBound)
    {
      FileLogger.logErrorMessages(TAG,
          "Unable to bind network extension configuration service to MaaS");
    }
    else
    {
      FileLogger.logDebugMessages(TAG, "The Service will be connected soon (asynchronous call)!");
    }
  }

  /**
   * Replaces each String and byte[] value with its encrypted form under the same key, using
   * CryptoUtils when no protocol version is given and CipherHelper with that version otherwise.
   * Other value types are left untouched. The keys are copied first because the bundle changes
   * during the loop. A value that fails to encrypt becomes an empty String, even if it was a byte
   * array.
   */
  public static void encryptBundle(final Bundle bundle, final String secretKey,
      ProtocolVersion2 r3XProtocolVersion) {
    final Set<String> existingKeys = new HashSet<String>(bundle.keySet());
    for (String key : existingKeys)
    {
      Object value = bundle.get(key);
      try {
        if (value instanceof String) {
          String stringValue = (String) value;
          bundle.putString(
              key,
              r3XProtocolVersion == null ? CryptoUtils.encryptString(stringValue,
                  secretKey)
                  : CipherHelper.encryptString(new ByteSource2(secretKey),
                      stringValue, r3XProtocolVersion));
        }
        else if (value instanceof byte[]) {
          byte[] bytes = (byte[]) bundle.get(key);
          bundle.putByteArray(
              key,
              r3XProtocolVersion == null ? CryptoUtils.encryptBytes(bytes,
                  secretKey)
                  : CipherHelper.encryptBytes(new ByteSource2(secretKey),
                      bytes, r3XProtocolVersion));
        }
      }
      catch (Exception e) {
        bundle.putString(key, "");
        FileLogger.logErrorWithDetails(TAG, e, "Encryption failed");
      }
    }
  }
  
  private Bundle buildCommandBundle(String currentAction, Bundle commandBundle)
  {
    final Bundle bundle = new Bundle();
    bundle.putString("action", currentAction);
    bundle.putBundle("command_bundle", commandBundle);
    return bundle;
  }
  
  /**
   * Synchronized so only one command binds and waits at a time. A timeout or interrupt while
   * waiting falls through to the null check, so the method returns null rather than throwing. The
   * log traces and selective wipe actions bind without the activation extra.
   */
  @Override
  protected synchronized Map<String, String> sendCommand(Bundle bundle)
  {
    Map<String, String> map = null;
    currentAction = bundle.getString("action");
    if (remoteService == null)
    {
      bindLatch = new CountDownLatch(1);
      
      // Log traces and selective wipe bind without requiring activation
      if("log_running_traces".equals(currentAction) 
          || "revoke_selective_wipe".equals(currentAction))
      {
        requiresActivation = false;
      }
      else
      {
        requiresActivation = true;        
      }
      bindService(packageName);
      try
      {
        bindLatch.await(35, TimeUnit.SECONDS);
      }
      catch (InterruptedException e)
      {
        FileLogger.logErrorWithDetails(TAG, e,
            "An error occurred during the call");
      }
    }
    
    if (remoteService != null)
    {
      try
      {
        String commandName = currentAction;
        FileLogger.logDebugMessages(TAG, "Sending command " + commandName);
        // Only the inner command bundle is sent, not the wrapper. The service stays bound after
        // the call, so later commands reuse it until unbind.
        map = remoteService.fetchConfiguration(commandName, bundle.getBundle("command_bundle"));
       if(map != null)
       {
         FileLogger.logInfoMessages(TAG, "The response from command: " + commandName + " is: " + map.toString());
       }
      }
      catch (RemoteException e)
      {
        FileLogger.logErrorWithDetails(TAG, e,
            "An error occurred during the call");
      }
    }
    else
    {
      FileLogger.logErrorMessages(TAG, "Request for service binding timed out. Expected during selective wipe call");
    }
    return map;
  }
  
  @Override
  protected void unbind()
  {
    // Does nothing when not bound. If unbinding throws, isBound and remoteService keep their old
    // values.
    if (isBound)
    {
      try
      {
        context.unbindService(serviceConnection);
        isBound = false;
        remoteService = null;
        FileLogger.logDebugMessages(TAG, "Un-bind to network extension configuration service successful for command: ", this.currentAction);
      }
      catch (Exception e)
      {
        FileLogger.logWarningWithDetails(TAG, e, "Error in unbinding network extension service connection for command: "+ this.currentAction);
      }
    }

  }

  /**
   * Wraps the command and its bundle under the "action" and "command_bundle" keys that sendCommand
   * reads back.
   */
  public Map<String, String> executeCommand(String command, Bundle commandBundle) {
    FileLogger.logInfoMessages(TAG, "Command sent to Network Extension app for action ", command);
    return sendCommand(buildCommandBundle(command, commandBundle));
  }

}
