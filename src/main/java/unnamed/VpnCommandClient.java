/*
 * Sends VPN profile commands to a bound AIDL service in a given package and reports the results as
 * completion messages. send packs the action, extras and target package into a bundle for
 * submitCommand. sendCommand reads those keys, binds on demand, waits up to 35 seconds on
 * connectedLatch, and then lets sendToService dispatch by action. The ServiceConnection callbacks
 * arrive on the main thread and share remoteService, bound, connectedLatch and packageName with
 * the caller through the static accessors, so the latch must exist before bindService runs.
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

import com.garravel.android.aidl.ServiceResponse;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class VpnCommandClient extends BaseCommand {

    private static final String LOG_TAG = "z14";
    private Context context;
    private ServiceConnection connection;
    private String packageName;
    private RemoteVpnService remoteService;
    /**
     * sendCommand creates a fresh latch for each binding attempt; onServiceConnected releases it.
     */
    private CountDownLatch connectedLatch;
    /**
     * Set both by bindService results and by onServiceConnected; unbind acts only while it is
     * true.
     */
    private boolean bound = false;

    public VpnCommandClient(Context context) {
        this.connection = new ServiceConnection() {
            // Lives with the single connection object made in the constructor, so it counts
            // retries across all commands and is never reset.
            private int retryCount = 0;

            // Unbinds, then rebinds to the stored packageName after 5000 ms on the main looper.
            // With the check below, at most five retries are ever scheduled.
            private void scheduleRetry() {
                VpnCommandClient.this.unbind();
                this.retryCount++;
                if (this.retryCount < 6) {
                    FileLogger.logInfoMessages(VpnCommandClient.getLogTag(), "Scheduling retry in 5000", " milli seconds");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VpnCommandClient.bindToPackage(VpnCommandClient.this, VpnCommandClient.getPackageName(VpnCommandClient.this));
                        }
                    }, 5000);
                }
            }

            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                FileLogger.logDebugMessages(VpnCommandClient.getLogTag(), "The service is now connected!");
                // remoteService and bound are set before the descriptor check, so after an empty
                // descriptor they stay set until scheduleRetry calls unbind.
                VpnCommandClient.setRemoteService(VpnCommandClient.this, RemoteVpnService.Stub.asInterface(service));
                VpnCommandClient.setBound(VpnCommandClient.this, true);
                try {
                    if (service != null) {
                        // An empty descriptor does not release the latch, so the waiting
                        // sendCommand runs to its 35-second timeout unless a later rebind connects
                        // in time.
                        if (TextUtils.isEmpty(service.getInterfaceDescriptor())) {
                            FileLogger.logWarningMessages(VpnCommandClient.getLogTag(), "No interface descriptor");
                            scheduleRetry();
                            return;
                        }
                        FileLogger.logDebugMessages(VpnCommandClient.getLogTag(), "Querying the message...");
                        VpnCommandClient.getConnectedLatch(VpnCommandClient.this).countDown();
                    } else {
                        FileLogger.logWarningMessages(VpnCommandClient.getLogTag(), "Command failed to execute and shouldn't retry");
                        VpnCommandClient.getConnectedLatch(VpnCommandClient.this).countDown();
                    }
                } catch (RemoteException e) {
                    // A RemoteException from the descriptor query leaves the latch unreleased, so
                    // the caller waits out the timeout.
                    FileLogger.logErrorWithDetails(VpnCommandClient.getLogTag(), e, "Remote Exception on Service Connected");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                FileLogger.logDebugMessages(VpnCommandClient.getLogTag(), "The connection to the service got disconnected unexpectedly!");
                // Only remoteService is cleared and bound stays true; the next sendCommand sees
                // the null service and binds again.
                VpnCommandClient.setRemoteService(VpnCommandClient.this, null);
            }
        };
        this.context = context;
    }

    /**
     * These static accessors let the anonymous ServiceConnection reach the client's private state.
     */
    static CountDownLatch getConnectedLatch(VpnCommandClient client) {
        return client.connectedLatch;
    }

    static String getPackageName(VpnCommandClient client) {
        return client.packageName;
    }

    static void setBound(VpnCommandClient client, boolean bound) {
        client.bound = bound;
    }

    static void setRemoteService(VpnCommandClient client, RemoteVpnService remoteService) {
        client.remoteService = remoteService;
    }

    static void bindToPackage(VpnCommandClient client, String packageName) {
        client.bindService(packageName);
    }

    static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * sendCommand and sendToService read back the keys written here, so a change on one side must
     * be matched on the other.
     */
    private Bundle createCommandBundle(String action, Bundle extras, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("vpn_command_action_extra", action);
        bundle.putBundle("vpn_command_bundle", extras);
        bundle.putString("VPN_PACKAGE_NAME", packageName);
        return bundle;
    }

    /**
     * Binds explicitly to a fixed service class inside the given package. tries starts at -1, so
     * the loop makes at most four bind attempts (tries 0 through 3) and stops at the first
     * success. Success only means the bind was accepted; the connection callback comes later.
     */
    private void bindService(String packageName) {
        Intent intent = new Intent("com.zalrenex.maas360.android.vpncommand");
        intent.setComponent(new ComponentName(packageName, "com.zalrenex.maas360.android.maas360vpn.aidl.service.VpnRemoteServiceImpl"));
        int tries=-1;
        while (!this.bound && tries < 3){
            tries++;
            this.bound = IntentScheduler.bindServiceSafely(this.context, intent, this.connection, 1);
        }
        if (!this.bound) {
            FileLogger.logErrorMessages(LOG_TAG, "Unable to bind vpn remote service to MaaS");
        } else {
            FileLogger.logDebugMessages(LOG_TAG, "The Service will be connected soon (asynchronous call)!");
        }
    }

    /**
     * Runs under the object lock, after sendCommand has tried to connect. With no remoteService it
     * logs a timeout and returns null. The action string picks the call; a result counts as
     * success only when result_code equals "success". Actions other than the three handled leave
     * the result null.
     */
    private synchronized Map<String, String> sendToService(Bundle commandBundle) {
        Map<String, String> resultMap = null;
        if (this.remoteService != null) {
            try {
                Bundle commandExtras = commandBundle.getBundle("vpn_command_bundle");
                String command = commandBundle.getString("vpn_command_action_extra");
                VpnProfile vpnProfile = null;
                if (commandExtras != null) {
                    // The VpnProfile travels in the extras under VPN_CONFIG and may be absent.
                    vpnProfile = (VpnProfile) commandExtras.getParcelable("VPN_CONFIG");
                }
                if ("update_profile".equals(command)) {
                    FileLogger.logInfoMessages(LOG_TAG, "The Service is connected -> sending command: updateProfile");
                    String serializedProfile = null;
                    if (vpnProfile != null) {
                        // The profile is serialized to a string before it crosses the binder;
                        // without a profile the command is sent with a null data string.
                        serializedProfile = new ProfileSerializer(vpnProfile).serialize();
                    }
                    Bundle commandData = new Bundle();
                    commandData.putString("vpn_profiles_data", serializedProfile);
                    resultMap = this.remoteService.executeCommand(command, commandData);
                    if (resultMap == null || !"success".equals(resultMap.get("result_code"))) {
                        FileLogger.logInfoMessages(LOG_TAG, "Failed to update the profile in VPN app");
                        sendResponse(vpnProfile.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, false);
                    } else {
                        FileLogger.logInfoMessages(LOG_TAG, "Successfully updated the profile in VPN app");
                        sendResponse(vpnProfile.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, true);
                    }
                } else if ("remove_profile".equals(command)) {
                    FileLogger.logInfoMessages(LOG_TAG, "The Service is connected -> sending command: removeProfile");
                    // Without a profile nothing is sent and the result stays null; the profile is
                    // identified to the remote service by its userName.
                    if (vpnProfile != null) {
                        Bundle commandData = new Bundle();
                        commandData.putString("vpn_profiles_data", vpnProfile.userName);
                        resultMap = this.remoteService.executeCommand(command, commandData);
                        if (resultMap == null || !"success".equals(resultMap.get("result_code"))) {
                            FileLogger.logInfoMessages(LOG_TAG, "Failed to delete the profile in VPN app");
                            sendResponse(vpnProfile.serverAddress, ConfigOperation.CommandName.DELETE_VPN, false);
                        } else {
                            FileLogger.logInfoMessages(LOG_TAG, "Successfully deleted the profile in VPN app");
                            sendResponse(vpnProfile.serverAddress, ConfigOperation.CommandName.DELETE_VPN, true);
                        }

                    }
                } else if ("remove_all_profiles".equals(command)) {
                    FileLogger.logInfoMessages(LOG_TAG, "The Service is connected -> sending command: removeAllProfiles");
                    // This action sends no data bundle.
                    resultMap = this.remoteService.executeCommand(command, null);
                }
                if (resultMap == null || !"success".equals(resultMap.get("result_code"))) {
                    FileLogger.logInfoMessages(LOG_TAG, "Failed to delete all profiles");
                } else {
                    FileLogger.logInfoMessages(LOG_TAG, "Successfully deleted all profiles");
                }
            } catch (RemoteException e) {
                // A RemoteException is logged, and whatever result was set before it is returned.
                FileLogger.logErrorWithDetails(LOG_TAG, e, "An error occured during the call");
            }
            return resultMap;
        }
        FileLogger.logErrorMessages(LOG_TAG, "Request for service binding timed out");
        return resultMap;
    }

    /**
     * Posts ACTION_MDM_FEATURE_COMMAND_COMPLETE to the handler named by ActionMessageHandler's
     * simple class name. For CONFIGURE_VPN and DELETE_VPN, the server address is the correlation
     * id, with response code 0 and status true on success, or code 38 and false on failure. Other
     * commands carry only the Command name.
     */
    private void sendResponse(String identifier, ConfigOperation.CommandName command, boolean isSuccess) {
        Bundle config = new Bundle();
        config.putString("Command", command.toString());
        if (command == ConfigOperation.CommandName.CONFIGURE_VPN || command == ConfigOperation.CommandName.DELETE_VPN) {
            config.putString("CorrelationId", identifier);
            if (isSuccess) {
                config.putParcelable("ServiceResponse", ServiceResponse.getResponseObject(0));
                config.putBoolean("CommandStatus", true);
            } else {
                config.putParcelable("ServiceResponse", ServiceResponse.getResponseObject(38));
                config.putBoolean("CommandStatus", false);
            }
        }
        ThreadMessenger.postWithData("ACTION_MDM_FEATURE_COMMAND_COMPLETE", ActionMessageHandler.class.getSimpleName(), config);
    }

    @Override
    protected synchronized Map<String, String> sendCommand(Bundle commandBundle) {
        // packageName is kept because scheduleRetry rebinds to it later.
        this.packageName = commandBundle.getString("VPN_PACKAGE_NAME");
        // A new latch is made before bindService so that the callback counts down this attempt's
        // latch, not one left from an earlier call; bound is cleared so the bind loop runs.
        if (this.remoteService == null) {
            this.bound = false;
            this.connectedLatch = new CountDownLatch(1);
            bindService(this.packageName);
            try {
                // This waits while holding the object lock. onServiceConnected is not
                // synchronized, so it can still release the latch. A timeout is not checked here;
                // sendToService tests remoteService instead.
                this.connectedLatch.await(35, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "An error occured during the call");
            }

        }
        // Called whether the wait ended through a connection or through the timeout.
        return sendToService(commandBundle);
    }

    @Override
    protected void unbind() {
        // State is cleared only after unbindService returns; if it throws, the exception is logged
        // and bound and remoteService keep their values.
        if (this.bound) {
            try {
                this.context.unbindService(this.connection);
                this.bound = false;
                this.remoteService = null;
                FileLogger.logDebugMessages(LOG_TAG, "Un-bind to vpn remote service successful for command ");
            } catch (Exception e) {
                FileLogger.logWarningWithDetails(LOG_TAG, e, "Error in unbinding vpn service connection for command ");
            }
        }
    }

    /**
     * Wraps the three arguments with createCommandBundle and hands the bundle to submitCommand.
     */
    public void send(String commandName, Bundle data, String packageName) {
        Bundle bundle = createCommandBundle(commandName, data, packageName);
        submitCommand(bundle);
    }
}
