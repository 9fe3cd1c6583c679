/*
 * Serializes VPN configuration work against an external VPN client reached through a bound Android
 * service. Callers hand ConfigOperation objects to enqueue, which binds the service if needed and
 * queues them. processQueue starts an operation only while connected and idle, and dispatches it
 * to certificate provisioning, profile configuration or profile deletion. Each handler builds an
 * MdmCommand, sends its XML through serviceProxy and treats a parsed response named "Successful"
 * as success. It then reports the outcome through sendCommandResult and clears the current
 * operation, which starts the next one. Provisioning a certificate queues a follow-up configure
 * operation that carries the resulting certificate id.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.ConfigOperation.CommandName;
import unnamed.MdmCommand.CommandType;
import unnamed.VpnProfile.AuthMethod;
import unnamed.VpnProfile.ClientType;

/**
 * Used as a process-wide singleton through getInstance, since the constructor is private.
 */
public class F5VpnManager {

    /**
     * Created lazily on the first getInstance call.
     */
    private static F5VpnManager instance;
    //    ConfigOperation objects in this queue will be processed one by one.
    private ConcurrentLinkedQueue<ConfigOperation> operationQueue;
    /**
     * Non-null while an operation is executing; processQueue polls the queue only when this is
     * null, and clearCurrentOperation resets it, so operations start one after another.
     */
    private ConfigOperation currentOperation;

    /**
     * Created in onServiceConnected and set to null on disconnect; each command method checks it
     * before sending anything.
     */
    private F5ServiceBridge serviceProxy;
    /**
     * serviceConnected gates processQueue and tells enqueue whether to bind; bindingActive records
     * whether the current bind used the newer action, and is handed to the bridge when the
     * connection arrives.
     */
    private boolean serviceConnected = false, bindingActive;

    public static final String TAG = "q42";
    private ControlApplication controlApp;

    /**
     * The application instance kept here is the context that bindService binds with.
     */
    private F5VpnManager() {
        this.operationQueue = new ConcurrentLinkedQueue<ConfigOperation>();
        this.controlApp = ControlApplication.getInstance();
    }

    /**
     * Links the bind lifecycle to the queue: a connection creates the proxy and drains operations
     * queued while waiting, and a disconnect drops the proxy so the next enqueue binds again.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder inputBinder) {
            FileLogger.logDebugMessages(TAG, "onServiceConnected called from Edge Service");
            // bindingActive is read at callback time, after bindService has set it to match the
            // action whose bind succeeded.
            serviceProxy = new F5ServiceBridge(inputBinder, bindingActive);
            serviceConnected = true;
            // Operations enqueued before the connection existed were held back because
            // processQueue requires serviceConnected; this call starts them.
            processQueue();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            serviceProxy = null;
            serviceConnected = false;
            bindingActive = false;
        }
    };

    /**
     * Tries the newer control action first and falls back to the older one only when the first
     * bind call reports failure; bindingActive is true for the first attempt and false for the
     * fallback, and stays false if both fail.
     */
    private void bindService() {
        FileLogger.logDebugMessages(TAG, "bind With Service initiated");
        Intent newIntent = new Intent("com.f5.edge.client_ics");
        newIntent.setAction("com.f5.edge.client_ics.MDM_CONTROL");
        bindingActive = true;
        if (!IntentScheduler.bindServiceSafely(controlApp, newIntent,
                serviceConnection, Context.BIND_AUTO_CREATE)) {

            FileLogger.logWarningMessages(TAG, "Binding with F5 failed with new intent, trying old way");
            newIntent = new Intent("com.f5.edge.client_ics");
            newIntent.setAction("com.f5.edge.client.MDM_CONTROL");
            bindingActive = false;
            if (!IntentScheduler.bindServiceSafely(controlApp, newIntent,
                    serviceConnection, Context.BIND_AUTO_CREATE)) {
                FileLogger.logErrorMessages(TAG, "Binding with F5 failed");
            }
        }
    }

    /**
     * Removes the client certificate tied to a profile only when no other policy profile shares
     * it. It lists the client's configurations and keeps the value of each item whose key names a
     * profile in the current or staged VPN policy. The value whose key equals the profile's
     * userName becomes certId. Each failure path only logs and returns, so the caller's deletion
     * continues either way.
     */
    private void deleteCertForVpn(final VpnProfile vpnProfile) {
        try {
            MdmCommand command = new MdmCommand();
            command.type = CommandType.listConfigurations;

            String commandString = command.toXml();
            PolicyConfig2 devicePolicy = ControlApplication.getInstance().getFeatureFlags().getStatus();
            // Any missing level of the policy means the set of profiles cannot be known, so no
            // certificate is touched.
            if (devicePolicy == null) {
                FileLogger.logInfoMessages(TAG, "Attempted to delete cert but device policies are null, so returning");
                return;
            }

            VpnPolicy3 vpnPolicy = devicePolicy.getVpnPolicy();
            if (vpnPolicy == null) {
                FileLogger.logInfoMessages(TAG, "Attempted to delete cert profiles but vpn policy is null, so returning");
                return;
            }

            Map<String, VpnProfile> profiles = vpnPolicy.profiles;
            if (profiles == null) {
                FileLogger.logInfoMessages(TAG, "Attempted to delete cert profiles but vpn profiles are null, so returning");
                return;
            }
            // These profile map keys are compared against the keys of the listed configurations
            // below.
            Set<String> vpnConfigNamesForDeletion = profiles.keySet();

            // Stays null when there is no staged policy, in which case only the current profiles
            // are counted.
            Set<String> vpnConfigNamesForStaging = null;
            PolicyConfig2 stagedDevicePolicy = controlApp.getFeatureFlags().getStatus();
            if (stagedDevicePolicy != null) {
                VpnPolicy3 stagedvpnPolicy = stagedDevicePolicy.getVpnPolicy();
                if (stagedvpnPolicy != null) {
                    Map<String, VpnProfile> stagedvpnProfiles = stagedvpnPolicy.profiles;
                    vpnConfigNamesForStaging = stagedvpnProfiles.keySet();
                }
            }
            String certId = null;
            if (serviceProxy != null) {
                String commandResultString = serviceProxy.executeCommand(commandString);
                ConfigBundle bundle = command.parseResponse(commandResultString);

                List<String> certIds = new ArrayList<String>();

                if ("Successful".equals(bundle.name)) {
                    FileLogger.logInfoMessages(TAG, "List configurations successful");
                    // Worked example: collected ids [A, A, B] mean a profile holding A sees
                    // frequency 2 and keeps its certificate, while one holding B sees 1 and
                    // deletes it; an empty or null certId never deletes.
                    for (ConfigBundle.Item item : bundle.items) {
                        // Each matching item adds its certificate id, so a shared id appears once
                        // for every profile using it.
                        if (vpnConfigNamesForDeletion.contains(item.key) ||
                                (vpnConfigNamesForStaging != null && vpnConfigNamesForStaging.contains(item.key))) {

                            certIds.add(item.value);
                            if (vpnProfile.userName.equals(item.key)) {
                                certId = item.value;
                            }
                        }
                    }
                    // Only remove the cert when no other profile still uses it
                    if (Collections.frequency(certIds, certId) <= 1 && !TextUtils.isEmpty(certId)) {
                        FileLogger.logInfoMessages(TAG, "Deleting cert", vpnProfile.domainName);
                        removeCertificate(certId);
                    }
                } else {
                    FileLogger.logWarningMessages(TAG, "Failed getting F5 Vpn Configurations", bundle.type);
                }
            }

        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception while trying to check and delete cert for F5 Vpn");
        }
    }

    /**
     * Sends an addConfiguration command built from the profile and reports the result against the
     * profile's serverAddress. A non-empty certId argument wins over the profile's extraField, and
     * either one is sent only when serverHost is set. The finally block clears the current
     * operation on every path, including exceptions and an unsupported client, so the queue
     * advances.
     */
    private void configureVpn(VpnProfile vpnProfile, String certId) {
        Context context = ControlApplication.getInstance();
        try {
            if (F5EdgeSupport.isSupported()) {
                MdmCommand command = new MdmCommand();
                // The profile's userName is the configuration name that deleteVpn and
                // deleteCertForVpn later match, and profileName is sent as the server.
                command.addArgument("name", vpnProfile.userName);
                command.addArgument("server", vpnProfile.profileName);
                // Only ClientType.NATIVE maps to "native"; every other client type is sent as
                // "weblogon".
                command.addArgument("logonMode", (vpnProfile.clientType.equals(ClientType.NATIVE) ? "native" : "weblogon"));

                // Credentials are added only for PASSWORD or BOTH auth, and each one is skipped on
                // its own when empty, so a command may carry a username without a password.
                if (vpnProfile.authMethod.equals(AuthMethod.PASSWORD) ||
                        vpnProfile.authMethod.equals(AuthMethod.BOTH)) {

                    String username = vpnProfile.f5Partition;
                    String password = vpnProfile.customField;
                    if (!TextUtils.isEmpty(username)) {
                        command.addArgument("username", username);
                    } else {
                        FileLogger.logInfoMessages(TAG, "value for user name is not available.");
                    }
                    if (!TextUtils.isEmpty(password)) {
                        command.addArgument("password", password);
                    } else {
                        FileLogger.logInfoMessages(TAG, "value for password is not available.");
                    }

                }
                // A certId from the payload, set by provisionCert when the certificate was already
                // cached, is preferred; otherwise extraField, set by provisionCert after a fresh
                // upload, is used.
                if (!TextUtils.isEmpty(vpnProfile.serverHost)) {
                    if (TextUtils.isEmpty(certId)) {
                        certId = vpnProfile.extraField;
                        if (!TextUtils.isEmpty(certId)) {
                            FileLogger.logInfoMessages(TAG, "Cert id for vpn is ", certId);
                            command.addArgument("ClientCertID", certId);
                        } else {
                            FileLogger.logInfoMessages(TAG, "Generated cert id is empty.");
                        }

                    } else {
                        FileLogger.logInfoMessages(TAG, "Cert id for vpn is ", certId);
                        command.addArgument("ClientCertID", certId);
                    }
                }

                // String.valueOf turns the boolean into "true" or "false".
                command.addArgument("freezeUpdates", String.valueOf(vpnProfile.useDefaultRoute));
                // allowedApps takes precedence: disallowedApps is sent only when mtdHost is empty,
                // so the two are never sent together.
                if (!TextUtils.isEmpty(vpnProfile.mtdHost)) {
                    command.addArgument("allowedApps", vpnProfile.mtdHost);
                } else if (!TextUtils.isEmpty(vpnProfile.mtdPort)) {
                    command.addArgument("disallowedApps", vpnProfile.mtdPort);
                }

                try {
                    // Device identifiers are added only when the installed client's version code
                    // is at least 3000; a missing package is caught here, so the configuration is
                    // still sent without them.
                    if (ControlApplication.getInstance().getPackageManager().getPackageInfo("com.f5.edge.client_ics", 0).versionCode >= 3000) {
                        FileLogger.logInfoMessages(TAG, "Adding additional fields");
                        SettingsStore7 store = controlApp.getSettingsManager().getSettingsStore();
                        command.addArgument("MdmAssignedId", store.getValue("CSN"));
                        command.addArgument("MdmInstanceId", store.getValue("BILLING_ID"));
                        command.addArgument("MdmDeviceUniqueId",
                                android.provider.Settings.Secure.getString(ControlApplication.getInstance().getContentResolver(),
                                        android.provider.Settings.Secure.ANDROID_ID));
                        command.addArgument("MdmDeviceWifiMacAddress", new CryptoProvider(ControlApplication.getInstance()).getWifiMacAddress());
                        command.addArgument("MdmDeviceSerialNumber", android.os.Build.SERIAL);
                    } else {
                        FileLogger.logInfoMessages(TAG, "Not Adding additional fields since verison is lower than 3000");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    FileLogger.logErrorWithDetails(TAG, e, "F5 package not found");
                }

                // The type is set after all arguments and before toXml, which serializes the whole
                // command.
                command.type = CommandType.addConfiguration;
                String commandString = command.toXml();

                if (serviceProxy != null) {
                    String commandResultString = serviceProxy.executeCommand(commandString);
                    ConfigBundle bundle = command.parseResponse(commandResultString);
                    if ("Successful".equals(bundle.name)) {
                        FileLogger.logInfoMessages(TAG, "Successfully configured F5 Vpn profile for ", vpnProfile.userName);
                        sendCommandResult(vpnProfile.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, true);
                        DeviceUtils2.showShortToast(String.format(context.getString(R.string.f5_config_success), vpnProfile.userName));
                    } else {
                        FileLogger.logWarningMessages(TAG, "Failed configuring F5 Vpn profile for " + vpnProfile.userName
                                + " : " + bundle.type);
                        sendCommandResult(vpnProfile.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, false);
                        DeviceUtils2.showShortToast(String.format(context.getString(R.string.f5_config_failed), vpnProfile.userName));
                    }
                } else {
                    // With no proxy yet, a bind is started instead; the finally block still clears
                    // this operation.
                    bindService();
                }
            } else {
                // When the support check fails, the command is reported as failed without
                // contacting the service.
                sendCommandResult(vpnProfile.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, false);
                DeviceUtils2.showShortToast(context.getString(R.string.f5_unsupported_version));
            }
        } catch (Exception e) {
            // Any exception is reported as a failure with the same toast as a rejected response.
            FileLogger.logWarningWithDetails(TAG, e, "Exception while trying to configure F5 Vpn for " + vpnProfile.userName);
            sendCommandResult(vpnProfile.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, false);
            DeviceUtils2.showShortToast(String.format(context.getString(R.string.f5_config_failed),
                    vpnProfile.userName));
        } finally {
            clearCurrentOperation();
        }
    }

    /**
     * Unpacks the payload built by provisionCert: the profile under "VPN_CONFIG" and an optional
     * "ClientCertID", which is absent after a fresh upload and then arrives as null.
     */
    private void configureVpnFromBundle(Bundle b) {
        VpnProfile vpnProfile = b.getParcelable("VPN_CONFIG");
        String certId = b.getString("ClientCertID");
        configureVpn(vpnProfile, certId);
    }

    /**
     * Failures are only logged, and deleteCertForVpn, its caller, does not learn the outcome.
     */
    private void removeCertificate(String certId) {
        try {
            MdmCommand command = new MdmCommand();
            command.type = CommandType.removeCertificate;
            command.addArgument("id", certId);

            String commandString = command.toXml();
            if (serviceProxy != null) {
                String commandResultString = serviceProxy.executeCommand(commandString);
                ConfigBundle bundle = command.parseResponse(commandResultString);
                if ("Successful".equals(bundle.name)) {
                    FileLogger.logInfoMessages(TAG, "Successfully deleted F5 Vpn Cert for ");
                } else {
                    FileLogger.logWarningMessages(TAG, "Failed deleting F5 Vpn Certs", bundle.type);
                }
            }
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception while trying to delete F5 Vpn Cert");
        }
    }

    /**
     * Removes a profile's configuration from the client. If the listed names were obtained and
     * lack the profile's userName, deletion is reported successful without sending anything. A
     * null list, meaning it could not be fetched, still leads to a removal attempt. Otherwise it
     * stops any active connection and, when serverHost is set, deletes the certificate if no other
     * profile shares it. It then sends removeConfiguration.
     */
    private void deleteVpn(final VpnProfile vpnProfile) {
        List<String> configurationNames = getConfigurationNames();
        if (configurationNames != null && !configurationNames.contains(vpnProfile.userName)) {
            FileLogger.logDebugMessages(TAG, vpnProfile.userName, " already removed from F5, so not attempting to delete");
            sendCommandResult(vpnProfile.serverAddress, ConfigOperation.CommandName.DELETE_VPN, true);
            // The early return skips the try, so its finally does not run, and the operation must
            // be cleared here to keep the queue moving.
            clearCurrentOperation();
            return;
        }

        try {
            // stopVpn only logs its own failures, so a failed stop does not prevent the removal.
            stopVpn();
            MdmCommand command = new MdmCommand();
            command.type = CommandType.removeConfiguration;
            command.addArgument("name", vpnProfile.userName);

            String commandString = command.toXml();

            if (serviceProxy != null) {
                if (!TextUtils.isEmpty(vpnProfile.serverHost)) {
                    FileLogger.logDebugMessages(TAG, "Checking if Cert id: ", vpnProfile.serverHost, " is to be deleted");
                    // Must run before removeConfiguration, because the certificate id is found
                    // through this profile's entry in the configuration list.
                    deleteCertForVpn(vpnProfile);
                }
                String commandResultString = serviceProxy.executeCommand(commandString);
                ConfigBundle bundle = command.parseResponse(commandResultString);
                if ("Successful".equals(bundle.name)) {
                    FileLogger.logInfoMessages(TAG, "Successfully deleted F5 Vpn profile for ", vpnProfile.userName);
                    sendCommandResult(vpnProfile.serverAddress, ConfigOperation.CommandName.DELETE_VPN, true);
                } else {
                    FileLogger.logWarningMessages(TAG, "Failed deleting F5 Vpn profile for " +
                            vpnProfile.userName + " : " + bundle.type);
                    sendCommandResult(vpnProfile.serverAddress, ConfigOperation.CommandName.DELETE_VPN, false);
                }
            }
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception while trying to delete F5 Vpn config");
            sendCommandResult(vpnProfile.serverAddress, ConfigOperation.CommandName.DELETE_VPN, false);
        } finally {
            clearCurrentOperation();
        }

    }

    /**
     * This payload carries only the profile under "VPN_CONFIG".
     */
    private void deleteVpnFromBundle(Bundle b) {
        VpnProfile vpnProfile = b.getParcelable("VPN_CONFIG");
        deleteVpn(vpnProfile);
    }

    /**
     * Sends stopVPN ahead of a configuration removal; success and failure are only logged.
     */
    private void stopVpn() {
        try {
            MdmCommand command = new MdmCommand();
            command.type = CommandType.stopVPN;

            String commandString = command.toXml();
            if (serviceProxy != null) {
                String commandResultString = serviceProxy.executeCommand(commandString);
                ConfigBundle bundle = command.parseResponse(commandResultString);
                if ("Successful".equals(bundle.name)) {
                    FileLogger.logInfoMessages(TAG, "Succesfully Stopped active F5 VPN connection.");
                } else {
                    FileLogger.logWarningMessages(TAG, "Failed stopping active F5 VPN connection."
                            + bundle.type);
                }
            }
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception while trying to stop F5 Vpn connection");
        }
    }

    /**
     * Returns the keys of all listed configurations. It returns an empty list when the response
     * succeeded with no items, and null when there is no proxy, the response was not successful or
     * an exception occurred; deleteVpn relies on this difference between empty and null.
     */
    private List<String> getConfigurationNames() {
        List<String> certIds = null;
        try {
            MdmCommand command = new MdmCommand();
            command.type = CommandType.listConfigurations;

            String commandString = command.toXml();

            if (serviceProxy != null) {
                String commandResultString = serviceProxy.executeCommand(commandString);
                ConfigBundle bundle = command.parseResponse(commandResultString);
                if ("Successful".equals(bundle.name)) {
                    FileLogger.logInfoMessages(TAG, "List configurations successful");
                    certIds = new ArrayList<String>();
                    if (bundle.items != null) {
                        for (ConfigBundle.Item item : bundle.items) {
                            certIds.add(item.key);
                        }
                    } else {
                        FileLogger.logInfoMessages(TAG, "F5 Vpn configuration list is empty");
                    }
                } else {
                    FileLogger.logWarningMessages(TAG, "Failed getting F5 Vpn Configurations: ", bundle.type);
                }
            }
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception while trying to get configuratons for F5 Vpn");
        }
        return certIds;
    }

    /**
     * Lazily creates the single instance on the first call and returns that same object
     * afterwards.
     */
    public static F5VpnManager getInstance() {
        if (F5VpnManager.instance == null) {
            F5VpnManager.instance = new F5VpnManager();
        }
        return F5VpnManager.instance;
    }

    /**
     * Returns the attributes map of a successful listCertificates response, or null on no proxy,
     * failure or exception; provisionCert checks its keys to avoid uploading a certificate twice.
     */
    private Map<String, String> getCertificates() {
        Map<String, String> certs = null;
        try {
            MdmCommand command = new MdmCommand();
            command.type = CommandType.listCertificates;

            String commandString = command.toXml();
            if (serviceProxy != null) {
                String commandResultString = serviceProxy.executeCommand(commandString);
                ConfigBundle bundle = command.parseResponse(commandResultString);
                if ("Successful".equals(bundle.name)) {
                    FileLogger.logInfoMessages(TAG, "List certificates successful");
                    certs = bundle.attributes;
                } else {
                    FileLogger.logWarningMessages(TAG, "Failed getting F5 Vpn Cert", bundle.type);
                }
            }
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception while trying to get certs for F5 Vpn");
        }
        return certs;
    }

    /**
     * Resetting currentOperation before calling processQueue lets the next queued operation start.
     * Handlers call this from inside processQueue, so the next operation runs in a nested call on
     * the same thread, which the reentrant synchronized lock allows.
     */
    private void clearCurrentOperation() {
        currentOperation = null;
        processQueue();
    }

    /**
     * Uploads the profile's client certificate, or reuses one the client already lists, and then
     * queues a configure operation for the same profile. A listed key equal to domainName or
     * serverHost means no upload, and the cached id under domainName is passed along as
     * ClientCertID. Otherwise addCertificate is sent and the returned value is stored in
     * extraField, which configureVpn uses when no ClientCertID is given.
     */
    private void provisionCert(final VpnProfile vpnProfile) {
        Map<String, String> cachedCerts = getCertificates();
        if (cachedCerts != null) {
            Set<String> cachedKeys = cachedCerts.keySet();
            if (cachedKeys.contains(vpnProfile.domainName) ||
                    cachedKeys.contains(vpnProfile.serverHost)) {
                FileLogger.logDebugMessages(TAG, "Cert" + vpnProfile.domainName
                        + " already configured for F5, so not configuring again");
                // If only serverHost matched, this lookup by domainName may yield no id, and
                // configureVpn then falls back to extraField.
                String certId = cachedCerts.get(vpnProfile.domainName);
                ConfigOperation configOperation = new ConfigOperation();
                configOperation.command = CommandName.CONFIGURE_VPN;
                Bundle bundle = new Bundle();
                bundle.putParcelable("VPN_CONFIG", vpnProfile);
                bundle.putString("ClientCertID", certId);
                configOperation.payload = bundle;
                // enqueue cannot start the new operation yet because this one is still current;
                // clearCurrentOperation below starts it.
                enqueue(configOperation);
                // The return skips the try below, so its finally would not clear the operation.
                clearCurrentOperation();
                return;
            }
        }
        try {

            MdmCommand command = new MdmCommand();
            // domainName names the certificate, dnsSuffix is sent as the keystore and realmName as
            // its password.
            command.addArgument("name", vpnProfile.domainName);
            command.addArgument("keystore", vpnProfile.dnsSuffix);
            command.addArgument("password", vpnProfile.realmName);
            command.type = CommandType.addCertificate;

            String commandString = command.toXml();

            if (serviceProxy != null) {
                String commandResultString = serviceProxy.executeCommand(commandString);
                ConfigBundle bundle = command.parseResponse(commandResultString);
                if ("Successful".equals(bundle.name)) {
                    FileLogger.logInfoMessages(TAG, "Successfully provisioned F5 Vpn Cert for ", vpnProfile.domainName);
                    // The id returned by the client is kept on the profile itself, so the queued
                    // configure operation, whose payload has no ClientCertID, can read it.
                    vpnProfile.extraField = bundle.value;
                    ConfigOperation configOperation = new ConfigOperation();
                    configOperation.command = CommandName.CONFIGURE_VPN;
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("VPN_CONFIG", vpnProfile);
                    configOperation.payload = bundle1;
                    enqueue(configOperation);
                } else {
                    FileLogger.logWarningMessages(TAG, "Failed provisioning F5 Vpn Cert for " + vpnProfile.domainName
                            + " : " + bundle.type);
                    // A rejected upload queues no configure operation, so the CONFIGURE_VPN
                    // failure is reported here.
                    sendCommandResult(vpnProfile.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, false);
                }
            }
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception while trying to provision cert for F5 Vpn");
            sendCommandResult(vpnProfile.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, false);
        } finally {
            clearCurrentOperation();
        }
    }

    private void provisionCertFromBundle(Bundle b) {
        FileLogger.logInfoMessages(TAG, "About to Provision certs to configured F5 Edge");
        VpnProfile vpnProfile = b.getParcelable("VPN_CONFIG");
        provisionCert(vpnProfile);
    }

    /**
     * Reports the outcome of a command for the given correlation id.
     */
    private void sendCommandResult(String correlationId, CommandName command, boolean status) {
        // Callers pass the profile's serverAddress as the correlation id, so the receiver can
        // match the result to its request.
        Bundle resultBundle = new Bundle();
        resultBundle.putString("Command", command.toString());
        resultBundle.putString("CorrelationId", correlationId);

        if (status) {
            FileLogger.logInfoMessages(TAG, "Success for action : " + command,
                    "for correlation id " + correlationId);
            // Success and failure differ in CommandStatus and in the ServiceResponse object, built
            // from code 0 or 38 respectively.
            resultBundle.putParcelable("ServiceResponse", ServiceResponse.getResponseObject(0));
            resultBundle.putBoolean("CommandStatus", true);
        } else {
            FileLogger.logInfoMessages(TAG, "failure for action : " + command,
                    "for correlation id " + correlationId);
            resultBundle.putParcelable("ServiceResponse",
                    ServiceResponse.getResponseObject(38));
            resultBundle.putBoolean("CommandStatus", false);
        }

        // The result is posted for the ACTION_MDM_FEATURE_COMMAND_COMPLETE action to the handler
        // registered under ActionMessageHandler's simple class name.
        ThreadMessenger.postWithData("ACTION_MDM_FEATURE_COMMAND_COMPLETE",
                ActionMessageHandler.class.getSimpleName(), resultBundle);
    }

    /**
     * Starts a bind when disconnected, queues the operation and tries to run it at once. It runs
     * immediately only if connected and idle; otherwise it waits for onServiceConnected or for the
     * current operation to finish. Returns true once the operation is in the queue, even if
     * running it throws, and false only when an exception occurs before it is added.
     */
    public boolean enqueue(ConfigOperation configOperation) {
        boolean added = false;
        try {
            if (!serviceConnected) {
                bindService();
            }
            FileLogger.logInfoMessages(TAG, "Added op to queue " + configOperation.command);
            operationQueue.add(configOperation);
            added = true;
            processQueue();
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in executing operation:" + configOperation.command);
            return added;
        }
    }

    /**
     * The conditions are evaluated in order, so the queue is polled only when connected and idle;
     * while disconnected or busy, items stay queued. Each handler clears currentOperation itself
     * when it is done.
     */
    public synchronized void processQueue() {
        if (serviceConnected && currentOperation == null &&
                (currentOperation = operationQueue.poll()) != null) {
            FileLogger.logInfoMessages(TAG, "Removed op from queue "
                    + currentOperation.command);
            synchronized (currentOperation) {
                FileLogger.logInfoMessages(TAG, "Executing " + currentOperation.command);
                switch (currentOperation.command) {
                    case CONFIGURE_VPN:
                        // The payload is cast to Bundle, and each handler reads the profile from
                        // it under "VPN_CONFIG".
                        configureVpnFromBundle((Bundle) currentOperation.payload);
                        break;
                    case DELETE_VPN:
                        deleteVpnFromBundle((Bundle) currentOperation.payload);
                        break;
                    case F5_CERT_PROVISION:
                        provisionCertFromBundle((Bundle) currentOperation.payload);
                        break;
                    default:
                        // An unrecognised command is dropped by clearing it, and no result is
                        // reported for it.
                        currentOperation = null;
                        break;
                }
            }
        }
    }
}
