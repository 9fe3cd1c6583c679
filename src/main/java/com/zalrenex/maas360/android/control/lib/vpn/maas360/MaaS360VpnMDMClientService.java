/*
 * Turns queued VPN profile commands into calls on a remote VPN interface and reports update and
 * delete outcomes as command-complete work. enqueueCommand builds an Intent with the action, a
 * bundle holding a VpnConfig and the target package, and passes it to WorkEnqueuer. sendCommand,
 * overriding the base class, reads the config and sends a serialized profile, a profile id or
 * nothing, depending on the action. No binding happens here: sendCommand only acts when the
 * inherited vpnService field is non-null.
 */
package com.zalrenex.maas360.android.control.lib.vpn.maas360;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.garravel.android.aidl.ServiceResponse;

import java.util.Map;

import unnamed.Logger;
import unnamed.MdmCommandResultHandler;
import unnamed.MdmCommands;
import unnamed.SklWorkScheduler;
import unnamed.VpnClientService;
import unnamed.VpnConfig;
import unnamed.VpnProfileSerializer;
import unnamed.WorkEnqueuer;

/**
 * Intent service to send commands to the VPN app
 */
public class MaaS360VpnMDMClientService extends VpnClientService {

    private static final String TAG = MaaS360VpnMDMClientService.class.getSimpleName();
    
    @Override
    public synchronized Map<String, String> sendCommand(Intent intent) {
        Map<String, String> response = null;
        if (vpnService != null) {
            try {
                Bundle bundle = intent.getBundleExtra("vpn_command_bundle");
                commandName = intent.getAction();
                VpnConfig config = null;
                // Without a bundle config stays null, and update_profile then sends a null profile
                // string.
                if (bundle != null) {
                    config = (VpnConfig) bundle
                            .getParcelable("VPN_CONFIG");
                }
                if ("update_profile".equals(commandName)) {
                    Logger.debug(TAG, new String[] { "The Service is connected -> sending command: updateProfile" });
                    String profileStr = null;
                    if (config != null) {
                        // The whole VpnConfig is serialized to one string and sent under
                        // vpn_profiles_data.
                        profileStr = new VpnProfileSerializer(config).serialize();
                    }
                    Bundle b = new Bundle();
                    b.putString("vpn_profiles_data", profileStr);
                    response = vpnService.executeCommand(intent.getAction(), b);
                    // Success needs a non-null reply whose result_code is exactly success;
                    // anything else, a null reply included, is reported as failure with the
                    // config's correlation id.
                    if (response != null
                            && "success".equals(response.get("result_code"))) {
                        Logger.debug(TAG,
                                new String[] { "Successfully updated the profile in VPN app" });
                        broadcastResult(config.correlationId, MdmCommands.CommandType.CONFIGURE_VPN, true);
                    } else {
                        Logger.debug(TAG, new String[] { "Failed to update the profile in VPN app" });
                        broadcastResult(config.correlationId, MdmCommands.CommandType.CONFIGURE_VPN, false);
                    }
                } else if ("remove_profile".equals(commandName)) {
                    Logger.debug(TAG, new String[] { "The Service is connected -> sending command: removeProfile" });
                    // With no config nothing is sent, response stays null and no result is
                    // broadcast.
                    if (config != null) {
                        Bundle b = new Bundle();
                        // Only the profile id is sent, under the same key update_profile uses for
                        // the whole profile.
                        b.putString("vpn_profiles_data", config.profileId);
                        response = vpnService.executeCommand(intent.getAction(), b);
                        if (response != null
                                && "success".equals(response.get("result_code"))) {
                            Logger.debug(TAG, new String[] { "Successfully deleted the profile in VPN app" });
                            broadcastResult(config.correlationId, MdmCommands.CommandType.DELETE_VPN, true);
                        } else {
                            Logger.debug(TAG, new String[] { "Failed to delete the profile in VPN app" });
                            broadcastResult(config.correlationId, MdmCommands.CommandType.DELETE_VPN, false);
                        }
                    }
                } else if ("remove_all_profiles".equals(commandName)) {
                    Logger.debug(TAG, new String[] { "The Service is connected -> sending command: removeAllProfiles" });
                    // This command takes no parameters, so a null bundle is passed.
                    response = vpnService.executeCommand(intent.getAction(), null);
                }
                // Runs after every branch, so an update, a single delete or an unknown action also
                // reaches this log with its own response.
                if (response != null && "success".equals(response.get("result_code"))) {
                    Logger.debug(TAG, new String[] { "Successfully deleted all profiles" });
                } else {
                    Logger.debug(TAG, new String[] { "Failed to delete all profiles" });
                }
           
            } catch (RemoteException e) {
                Logger.warn(TAG, e, "An error occured during the call");
            }
        } else {
            // A null interface ends the command with a null result and no retry.
            Logger.info(TAG, "Request for service binding timed out");
        }
        return response;
    }

    /**
     * Enqueue command to be handled by IntentService.
     */
    public static void enqueueCommand(Context context, String action,
            Bundle bundleToSend, String vpnPkgName) {
        Intent intent = createIntent(context, action, bundleToSend, vpnPkgName);
        // Hands the Intent to WorkEnqueuer for this class; sendCommand later reads the same action
        // and vpn_command_bundle extra.
        WorkEnqueuer.enqueue(MaaS360VpnMDMClientService.class, intent);
    }

    /**
     * Create the {@link Intent} to use for enqueueing the work.
     */
    public static Intent createIntent(Context context, String action,
            Bundle bundle, String vpnPkgName) {
        Intent intent = new Intent(context, MaaS360VpnMDMClientService.class);
        intent.setAction(action);
        intent.putExtra("vpn_command_bundle", bundle);
        intent.putExtra("VPN_PACKAGE_NAME", vpnPkgName);
        return intent;
    }
    
    /**
     * Will broadcast a message with the result for given MDM command
     * 
     * @param commandType
     *            - Type of the command that completed.
     * @param success
     *            - success or failure
     */
    public void broadcastResult(String correlationId, MdmCommands.CommandType commandType, boolean success) {
        // Command is always set; correlation id, status and ServiceResponse are added only for
        // CONFIGURE_VPN and DELETE_VPN, the two types sendCommand passes. Success maps to response
        // object 0 and failure to 38.
        Bundle bundle = new Bundle();
        bundle.putString("Command", commandType.toString());
        if (commandType == MdmCommands.CommandType.CONFIGURE_VPN || commandType == MdmCommands.CommandType.DELETE_VPN) {
            bundle.putString("CorrelationId", correlationId);
            if (success) {
                bundle.putParcelable("ServiceResponse",
                        ServiceResponse.getResponseObject(0));
                bundle.putBoolean("CommandStatus", true);
            } else {
                bundle.putParcelable("ServiceResponse",
                        ServiceResponse.getResponseObject(38));
                bundle.putBoolean("CommandStatus", false);
            }
        }

        // The result goes out as scheduled work for MdmCommandResultHandler carrying this bundle.
        SklWorkScheduler.schedule(
                "ACTION_MDM_FEATURE_COMMAND_COMPLETE",
                MdmCommandResultHandler.class.getSimpleName(), bundle);
    }
}
