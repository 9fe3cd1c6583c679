/*
 * Sends one secure email command to the PIM package's email configuration service over a bound IPC
 * connection, and blocks the caller until a result arrives or two minutes pass. sendAndWait
 * creates a one-count latch, then binds at once if a shared key exists, or first makes a wake-up
 * bind that rebinds five seconds later. runCommand passes an encrypted copy of the command bundle
 * and commandCallback to the service. The callback, or retryCommand once attempts run out, posts a
 * completion intent through ThreadMessenger and releases the latch.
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
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
* Util class to invoke secure email command
*/
public class SecureEmailCommand {
    
    private static final String TAG = "w62";
    /**
     * Command name sent to the service; it is also put into every completion intent and into log
     * lines.
     */
    private String command;
    private Bundle commandBundle;
    /**
     * Replaced by bindToService on each bind; unbindService releases whichever connection is
     * current.
     */
    private EmailConfigurationConnection connection = null;
    /**
     * Counts calls to retryCommand; the first five schedule a rebind, and the sixth reports
     * failure.
     */
    private int retryCount=0;
    private boolean reconfigureAfterDelete;
    private boolean blockDevice;
    // ServiceConnection that closes the email configuration service connection right after the fake bind
    final ServiceConnection serviceConnection = new ServiceConnection() {
        // Unbind service on connection, service is started
        // Required only for fake bind on a ping API
        @Override
        public void onServiceConnected(android.content.ComponentName name, IBinder service) {
            // The wake-up bind only needs the service to start, so the binding is released at
            // once. The delayed runnable then reads emailId itself, because the no-shared-key path
            // in sendAndWait skips that step.
            try {
                ControlApplication.getInstance().unbindService(this);
                FileLogger.logDebugMessages(TAG, "Un-bind to email configuration service successful for ping connection");
            }
            catch (Exception e) {
                FileLogger.logWarningWithDetails(TAG, e, "Un-bind to email configuration service failed for ping connection");
            }

            // Without waiting for the service to do the config, just wait for 5 seconds and retry bind
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    emailId = commandBundle.getString("emailId");
                    bindToService();
                }
            }, 5 * 1000);
        }

        // Not implemented
        @Override
        public void onServiceDisconnected(android.content.ComponentName name) {
        }
    };

    /**
     * Created fresh with a count of one in sendAndWait. It is released either by the service
     * callback or by the final failure in retryCommand.
     */
    private CountDownLatch completionLatch = null;
    /**
     * Correlation id used when the result carries none, and in the failure intent from
     * retryCommand.
     */
    private String emailId;
    
    /**
     * Handed to the service in runCommand; its onConfigurationResult is the success path that ends
     * the wait in sendAndWait.
     */
    private EmailConfigurationCallback commandCallback = new EmailConfigurationCallback.EmailConfigurationCallbackStub() {
        private boolean isRetryableError(Bundle resultBundle) {
            int errorCode = resultBundle.getInt("error_code",
                    0);
            boolean shouldRetry = resultBundle.getBoolean("should_retry", false);
            // A result counts as retryable only when both conditions hold: error code 14 together
            // with should_retry true. Code 14 without the flag is reported as a plain failure.
            return errorCode == 14 && shouldRetry;
        }
        
        @Override
        public void onConfigurationResult(final String commandName, Bundle result) {
            FileLogger.logInfoMessages(TAG, "Received callback for command:", commandName);
            FileLogger.logDebugMessages(TAG, "result bundle before decryption:"+BundleCrypto.bundleToLogString(result));
            // All later reads of result come after this call; only the earlier log line shows the
            // bundle as received.
            BundleCrypto.decryptBundle(result);
            FileLogger.logDebugMessages(TAG, "result bundle after decryption:"+BundleCrypto.bundleToLogString(result));
            // Release the service binding used for this command
            unbindService(commandName);
            String correlationId = result.getString("emailId");
            FileLogger.logInfoMessages(TAG, "Received configuration callback with email id:", correlationId);
            
            if (TextUtils.isEmpty(correlationId)) {
                FileLogger.logInfoMessages(TAG,
                        "Falling back to cached email address, possibly encryption/decryption failed: "
                                + emailId);
                // Keeps the completion intent tied to the command's email address when the
                // returned id is missing or empty.
                correlationId = emailId;
            }
            
            Context context = ControlApplication.getInstance();
            // A missing result_code defaults to -1, so only an explicit 0 counts as success.
            boolean commandStatus = result.getInt("result_code", -1) == 0;
            String protocolVersion = result.getString("protocol_version", "");
            String serverName = result.getString("server_name", "");

            if (!commandStatus) {
                FileLogger.logWarningMessages(TAG, "Command ", commandName, " failed.");
            }
            
            // For a delete command with blockDevice set, the only action is this log line.
            if (DeviceUtils2.isNotEmpty(commandName)
                    && commandName.equals(ConfigOperation.CommandName.DELETE_SECURE_EMAIL
                            .toString()) && blockDevice) {
                FileLogger
                        .logInfoMessages(TAG,
                                "Received call to block device from messaging server. Ignoring");
            }
            
            // The reconfigure branch does not check commandStatus, so the activity starts even
            // after a failed delete. The auto-approve branch runs only for a successful configure
            // command whose policy says YES.
            if (DeviceUtils2.isNotEmpty(commandName)
                    && commandName.equals(ConfigOperation.CommandName.DELETE_SECURE_EMAIL
                            .toString()) && reconfigureAfterDelete) {
                FileLogger
                        .logInfoMessages(TAG,
                                "Reconfiguring secure email after delete");
                Intent pimIntent = SecureEmailHelper.createIntent(context);
                // The context is the application instance, not an Activity, and Android requires
                // the new-task flag to start an activity from such a context.
                pimIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(pimIntent);
            } else if (commandStatus 
                    && !TextUtils.isEmpty(commandName)
                    && ConfigOperation.CommandName.CONFIGURE_SECURE_EMAIL.toString().equals(commandName)
                    && AppComponent.getInstance().getConfigComponent().getPolicySettings().getConfigureAutoApprove() == AccountConfig.Tristate.YES) {
                // Request the secure email auto approval
                ThreadMessenger.post("SEND_SECURE_EMAIL_AUTO_APPROVE_INTENT",
                        ActionMessageHandler2.class.getSimpleName());
            }
            
            FileLogger.logInfoMessages(TAG, "sending command complete intent");
            // Send an intent
            Intent intent = new Intent("SECURE_EMAIL_COMMAND_COMPLETE_INTENT");
            intent.putExtra("Command", commandName);
            intent.putExtra("CorrelationId", correlationId);
            intent.putExtra("ProtocolVersion", protocolVersion);
            intent.putExtra("serverName", serverName);
            intent.putExtra("CommandStatus", commandStatus);
            intent.putExtra("CommandErrorCode", result.getInt("error_code", 0));
            intent.putExtra("CommandErrorMessage", result.getString("error_message"));
            intent.putExtra("CommandErrorException", result.getSerializable("error_exception"));

            if (isRetryableError(result)) {
                Bundle bundleExtra = new Bundle();
                bundleExtra.putString("server",
                        result.getString("server"));
                bundleExtra.putString("password",
                        result.getString("password"));
                bundleExtra.putBoolean("should_retry",
                        result.getBoolean("should_retry"));
                // Only retryable results get this extra, which carries the server, password and
                // retry flag back for a later attempt.
                intent.putExtra("CommandDataExtra", bundleExtra);
            }

            Bundle bundleExtra = new Bundle();
            bundleExtra.putParcelable("EXTRA_ENCLOSING_INTENT", intent);
            ThreadMessenger.postWithData("SECURE_EMAIL_COMMAND_COMPLETE_INTENT",
                    ActionMessageHandler2.class.getSimpleName(), bundleExtra);
            
            // Signal the calling thread, that this command's callback was received
            completionLatch.countDown();
        }
    };

    /**
     * Constructor
     * 
     * @param commandName
     * @param commandBundle
     */
    public SecureEmailCommand(String commandName, Bundle commandBundle, boolean reconfigureAfterDelete, boolean blockDevice) {
        // retryCount starts at zero, so each new instance gets the full set of retries.
        command = commandName;
        this.commandBundle = commandBundle;
        this.reconfigureAfterDelete = reconfigureAfterDelete;
        this.blockDevice = blockDevice;
    }
    
    /**
     * Binds to the email configuration service of the PIM package for the current command
     */
    private void bindToService() {
        // Passing this lets the connection reach runCommand and retryCommand for this command.
        connection = new EmailConfigurationConnection(this);
        Context context = ControlApplication.getInstance();
        Intent intent = new Intent();
        String pimPackageName = AppPackageHelper.getPimPackage(context.getPackageName());

        final ComponentName cn = new ComponentName(pimPackageName,
                "com.zalrenex.maas360.email.service.EmailConfigurationService");
        intent.setComponent(cn);

        // On a failed bind nothing else is scheduled, so sendAndWait keeps waiting until its
        // two-minute timeout.
        if (IntentScheduler.bindServiceSafely(context, intent, connection, Context.BIND_AUTO_CREATE)) {
            FileLogger.logDebugMessages(TAG, "Bind to email configuration service successful for command:- ", command);
        } else {
            FileLogger.logErrorMessages(TAG, "Unable to bind to service");
        }
    }
    
    /**
     * Retries binding for the command after a failure and reports the failure once attempts are exhausted
     * Will not retry on wiped devices
     */
    public void retryCommand() {
        // The old binding is dropped before any rebind, so at most one connection is held at a
        // time.
        unbindService(command);
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(TAG, "Selective wipe is already enforced, skipping retry");
        }
        // Worked count: the first call raises retryCount to 1 (less than 6) and rebinds in 10 s.
        // The sixth call raises it to 6 and reports failure, so there are five rebinds at most. A
        // selective wipe reason skips straight to failure.
        if (++retryCount<6 && !ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(TAG, "Scheduling retry in 10000 milli seconds, attempt number:"+retryCount);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    bindToService();
                }
            }, 10 * 1000);
        } else {
            FileLogger.logErrorMessages(TAG, "Exhausted all attempts or device in wiped status:"+retryCount+" will inform failure");
            FileLogger.logInfoMessages(TAG, "Email id upon failure of attempts:", emailId);
            // Send intent for command processing complete with error code
            Intent intent = new Intent("SECURE_EMAIL_COMMAND_COMPLETE_INTENT");
            intent.putExtra("Command", command);
            intent.putExtra("CorrelationId", emailId);
            intent.putExtra("CommandStatus", false);
            intent.putExtra("CommandErrorCode", 100);
            Bundle bundleExtra = new Bundle();
            bundleExtra.putParcelable("EXTRA_ENCLOSING_INTENT", intent); 
            ThreadMessenger.postWithData("SECURE_EMAIL_COMMAND_COMPLETE_INTENT",
                    ActionMessageHandler2.class.getSimpleName(), bundleExtra);
            
            // Signal the calling thread, that this command's callback was received
            completionLatch.countDown();
        }
    }
    
    /**
     * Runs the command with an encrypted copy of the command bundle on the connected email service
     * 
     * @param service
     *            reference to the Email service
     */
    public void runCommand(IBinder service) {
        // Locking on the binder object serializes commands that share the same service binder.
        synchronized (service) {
            try {
                EmailConfigurationService2 configurationService = EmailConfigurationService2.Stub.asInterface(service);
                // The copy, not commandBundle itself, is passed to encryptBundle, so the original
                // stays readable for emailId and later retries.
                Bundle bundle = new Bundle(commandBundle);
                BundleCrypto.encryptBundle(bundle);
                FileLogger.logDebugMessages(TAG, "Command bundle after encryption is:" + BundleCrypto.bundleToLogString(bundle));
                configurationService.applyConfiguration(command, commandCallback, bundle);
            } catch (Exception e) {
                FileLogger.logErrorMessages(TAG, "Error in running command:", command);
            }
        }
    }
    
    /**
     * Blocks the calling thread. It must not run on the main thread, because the delayed bind and
     * retry runnables are posted to the main looper and would stall until the timeout.
     */
    public void sendAndWait() {
        FileLogger.logInfoMessages(TAG, "Sending command:", command);
        FileLogger.logDebugMessages(TAG, "Command bundle is:", BundleCrypto.bundleToLogString(commandBundle));
        // Call the service using IPC to "apply the command"
        ControlApplication appController = ControlApplication.getInstance();
        String pimPackage = AppPackageHelper.getPimPackage(ControlApplication.getInstance().getPackageName());
        // An empty key means no shared secret with the PIM package yet, which sends control to the
        // wake-up bind path.
        String sharedSecret = appController.getSettingsManager().getSharedSecretStore().getSharedKey(pimPackage);
        // The latch must exist before any bind, because the callback or a retry failure may count
        // it down before the await below.
        completionLatch = new CountDownLatch(1);
        if (!TextUtils.isEmpty(sharedSecret)) {
            emailId = commandBundle.getString("emailId");
            bindToService();
        } else {
            // Shared secret is currently not established, create a fake bind so that PIM wakes up and gets
            // shared secret; the connection then retries the real bind after a delay
            FileLogger
                    .logWarningMessages(
                            TAG,
                            "Shared secret is not established, do fake bind so that pim wakes up and then schedule delayed call for configuraiton");
            Intent intent = new Intent();
            String pimPackageName = AppPackageHelper.getPimPackage(ControlApplication.getInstance()
                    .getPackageName());
            final ComponentName cn = new ComponentName(pimPackageName,
                    "com.zalrenex.maas360.email.service.EmailConfigurationService");
            intent.setComponent(cn);
            // The wake-up bind uses serviceConnection, whose onServiceConnected unbinds and
            // schedules the real bind.
            if (ControlApplication.getInstance().bindService(intent, serviceConnection,
                    513)) {
                FileLogger.logDebugMessages(TAG, "Fake Bind to email configuration service successful");
            } else {
                FileLogger.logErrorMessages(TAG, "Fake Bind to email configuration service failed");
            }
        }
        long startTime = SystemClock.elapsedRealtime();
        FileLogger.logInfoMessages(TAG, "Waiting for email command to be finished");
        try {
            // Returns once the latch is released or two minutes have passed. A timeout is not
            // reported, and an interruption is handled the same way after logging.
            completionLatch.await(2, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            // ignore this interruption
            FileLogger.logInfoMessages(TAG, "Wait interrupted");
        }
        FileLogger.logInfoMessages(TAG,
                "Finished waiting for email command to be executed, took:"
                        + (SystemClock.elapsedRealtime() - startTime) / 1000.0f + "seconds");
    }
    
    public void unbindService(String cmd) {
        try {
            // Android throws IllegalArgumentException for a connection that is not bound, such as
            // one that was already unbound by the callback. Such an exception is caught and
            // logged.
            ControlApplication.getInstance().unbindService(connection);
            FileLogger
            .logDebugMessages(TAG, "Un-bind to email configuration service successful for command: ",
                    cmd);
        } catch (Exception e) {
            FileLogger
            .logWarningWithDetails(TAG, e, "Error in unbinding email service connection for command: "+cmd);
        }
    }
}// End SecureEmailCommand
