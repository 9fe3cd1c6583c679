/*
 * Runs VPN configuration commands one at a time against an external Pulse Secure profile service
 * reached through a bound AIDL interface. enqueue binds if needed, adds the operation to a
 * concurrent queue and calls processQueue. processQueue starts an operation only while the service
 * is bound and no operation is current, and routes it by command to configure, delete or
 * certificate provisioning. Each handler ends in finishOperation from a finally block, which
 * clears the current operation and pulls the next one. onServiceConnected also drains the queue,
 * so operations added before binding completes wait until then.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.pulsesecure.pulsesecure.vpnprofile.IVpnProfile;

public class PulseSecureVpnManager {

    public static final String TAG = "ld5";
    /**
     * Created lazily by getInstance on first use.
     */
    private static PulseSecureVpnManager instance;
    private ControlApplication controlApplication;
    /**
     * Pending operations; a concurrent queue so enqueue can add while processQueue polls.
     */
    private ConcurrentLinkedQueue<ConfigOperation> operationQueue = new ConcurrentLinkedQueue<>();

    private IVpnProfile vpnProfile;
    /**
     * Set only by the connection callbacks; processQueue does nothing while this is false.
     */
    private boolean bound = false;

    /**
     * Non-null while an operation runs; this is what keeps execution to one operation at a time.
     */
    private ConfigOperation currentOperation;

    private PulseSecureVpnManager(){ controlApplication = ControlApplication.getInstance(); }

    public static PulseSecureVpnManager getInstance(){
        if(instance == null)
            instance = new PulseSecureVpnManager();

        return instance;
    }



    /**
     * Returns true once the operation is queued. If bindService or logging throws first, it
     * returns false. If processQueue throws after the add, it still returns true, because added is
     * already set.
     */
    public boolean enqueue(ConfigOperation operation){
        boolean added = false;
        try{
            if(!bound){
                bindService();
            }

            FileLogger.logInfoMessages(TAG, "Added op to queue " + operation.command);
            operationQueue.add(operation);
            added = true;

            // Runs the operation now only if already bound; otherwise it waits in the queue for
            // onServiceConnected.
            processQueue();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in executing operation:" + operation.command);
            return added;
        }

        return true;
    }

    private void bindService(){

        FileLogger.logDebugMessages(TAG,"bind With Service initiated");

        Intent intent = new Intent("net.pulsesecure.pulsesecure");
        intent.setAction("net.pulsesecure.pulsesecure.vpnprofile.IVpnProfile");
        // BIND_AUTO_CREATE asks Android to start the service if it is not running.
        IntentScheduler.bindServiceSafely(controlApplication, intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing bound stops new operations from starting; the next enqueue call binds
            // again.
            vpnProfile = null;
            bound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FileLogger.logDebugMessages(TAG, "onServiceConnected called from Edge Service");
            vpnProfile = IVpnProfile.Stub.asInterface(service);
            bound = true;
            // Starts any operations that were queued while the service was unbound.
            processQueue();
        }
    };

    /**
     * Synchronized so two callers cannot both see no current operation and start two at once.
     * Handlers call finishOperation on the same thread, so the next operation starts re-entrantly
     * inside this call; Java monitors are reentrant, so this does not block. After an unknown
     * command the rest of the queue waits for the next call.
     */
    public synchronized void processQueue(){
        if(bound && currentOperation == null) {
            ConfigOperation op = operationQueue.poll();
            if (op != null) {
                FileLogger.logInfoMessages(TAG, "Removed op from queue " + op.command);
                currentOperation = op;
                synchronized (op) {
                    FileLogger.logInfoMessages(TAG, "Executing " + op.command);
                    switch (op.command) {
                        // op.payload must be a Bundle holding a VpnProfile under "VPN_CONFIG".
                        case DELETE_VPN:
                            deleteVpnFromBundle((Bundle) op.payload);
                            break;
                        case CONFIGURE_VPN:
                            configureVpnFromBundle((Bundle) op.payload);
                            break;
                        case PULSE_SECURE_CERT_PROVISION:
                            provisionCertificateFromBundle((Bundle) op.payload);
                            break;
                        default:
                            currentOperation = null;
                            break;
                    }
                }
            }
        }
    }

    private void configureVpnFromBundle(Bundle bundle){
        VpnProfile config = (VpnProfile) bundle.getParcelable("VPN_CONFIG");
        configureVpn(config);
    }

    private void deleteVpnFromBundle(Bundle bundle){
        VpnProfile config = (VpnProfile) bundle.getParcelable("VPN_CONFIG");
        deleteVpn(config);
    }

    private void provisionCertificateFromBundle(Bundle bundle){
        FileLogger.logInfoMessages(TAG, "About to Provision certs to configured Pulse Secure Edge");
        VpnProfile config = (VpnProfile) bundle.getParcelable("VPN_CONFIG");
        provisionCertificate(config);
    }

    /**
     * Serializes the profile to JSON and asks the service to create the connection. A failure
     * fetches the service's error string for the user name, and both outcomes report a result and
     * show a toast. Any exception is reported as a CONFIGURE_VPN failure.
     */
    private void configureVpn(VpnProfile config){
        Context context = ControlApplication.getInstance();
        try {
            String json = new VpnConfigJsonBuilder(config).toJson();

            int response;
            if(vpnProfile != null){
                response = vpnProfile.createConnection(json);
                FileLogger.logDebugMessages(TAG, "Response for createConnection: " + response);
                if (response == 0) { // CREATE CONNECTION SUCCESS
                    FileLogger.logInfoMessages(TAG, "Successfully configured Pulse Secure Vpn profile for ", config.userName);
                    sendResult(config.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, true);
                    DeviceUtils2.showShortToast(String.format(context.getString(StringResourceIds2.pulse_secure_config_success), config.userName));
                } else {
                    String errorString = vpnProfile.getErrorString(config.userName);
                    String message = controlApplication.getString(StringResourceIds2.pulse_secure_config_failure, config.userName, errorString);
                    FileLogger.logWarningMessages(TAG, "Failed configuring Pulse Secure Vpn profile for " + config.userName + " : " + errorString);
                    sendResult(config.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, false);
                    DeviceUtils2.showShortToast(message);
                }
            } else {
                // The service handle was lost, so this only rebinds. No result is sent, and the
                // finally block still finishes the operation, so it is not retried.
                bindService();
            }

        } catch (Exception e){
            FileLogger.logWarningWithDetails(TAG, e, "Exception while trying to configure Pulse Secure Vpn for " + config.userName);
            sendResult(config.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, false);
            DeviceUtils2.showShortToast(String.format(context.getString(StringResourceIds2.pulse_secure_config_failure), config.userName, e));
        } finally {
            finishOperation();
        }
    }

    /**
     * Deleting is idempotent: a user name missing from the service's connection list counts as
     * success. Otherwise the live connection is stopped before the profile is removed. If the
     * service returns no list, or the handle is null, only a warning or nothing happens and no
     * result is sent.
     */
    private void deleteVpn(VpnProfile config){
        try {
            if(vpnProfile != null) {
                List<String> creds = vpnProfile.getAllConnections();

                if(creds != null){
                    if(!creds.contains(config.userName)){
                        FileLogger.logDebugMessages(TAG, config.userName, " already removed from pulse secure, so not attempting to delete");
                        sendResult(config.serverAddress, ConfigOperation.CommandName.DELETE_VPN, true);
                        finishOperation();
                    } else {
                        // A failure to stop the connection is only logged, and removal is still
                        // attempted.
                        disconnectVpn(config.userName);
                        int response = vpnProfile.removeConnection(config.userName);
                        if (response == 0) {
                            FileLogger.logInfoMessages(TAG, "Successfully deleted Pulse Secure Vpn profile for ", config.userName);
                            sendResult(config.serverAddress, ConfigOperation.CommandName.DELETE_VPN, true);
                        } else {
                            String errorString = vpnProfile.getErrorString(config.userName);
                            FileLogger.logWarningMessages(TAG, "Failed deleting Pulse Secure Vpn profile for " + config.userName + " : " + errorString);
                            sendResult(config.serverAddress, ConfigOperation.CommandName.DELETE_VPN, false);
                        }
                    }
                }
                else {
                    FileLogger.logWarningMessages(TAG, "List Configurations failed");
                }
            }
        } catch (Exception e){
            FileLogger.logWarningWithDetails(TAG, e, "Exception while trying to delete Pulse Secure Vpn config");
            sendResult(config.serverAddress, ConfigOperation.CommandName.DELETE_VPN, false);
        } finally {
            finishOperation();
        }
    }

    private void disconnectVpn(String username){

        try{
            vpnProfile.stopConnection(username);
        } catch (RemoteException re){
            FileLogger.logErrorWithDetails(TAG, re, "Exception in disconnectVPNConnection");
        }
    }

    /**
     * Acts only on managed devices; otherwise it just finishes. It looks up the certificate by
     * server host, installs it as PKCS12 from Base64 data if not yet installed, stores the alias
     * in the profile and queues a CONFIGURE_VPN follow-up. Failures are reported under
     * CONFIGURE_VPN, not under the provisioning command.
     */
    private void provisionCertificate(VpnProfile config){
        try {
            if (MdmDetector.isManaged()) {
                KnoxPolicyActions kpe = controlApplication.getKpeManager();
                CertificateEntry certEntry = controlApplication.getVaultHelper().getCertificateStore().findCertificate(config.serverHost);
                String alias = certEntry.getAlias();
                boolean result = kpe.getCertificateChecker().isInstalled(certEntry);

                if (!result) {
                    result = kpe.getCertificateInstaller().install("PKCS12", Base64Codec2.decode(certEntry.getCertificateData().getBytes()), alias, certEntry.getPassword());
                    FileLogger.logInfoMessages(TAG, "Cert : " + alias + " installation status : " + result);
                }

                if(result) {
                    config.extraField = alias;
                    ConfigOperation configureVpnOp = new ConfigOperation();
                    configureVpnOp.command = ConfigOperation.CommandName.CONFIGURE_VPN;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("VPN_CONFIG", config);
                    configureVpnOp.data = bundle;
                    // This operation is still current here, so the follow-up only queues; it
                    // starts when the finally block calls finishOperation.
                    enqueue(configureVpnOp);
                } else {
                    FileLogger.logWarningMessages(TAG, "Failed provisioning Pulse Secure Vpn Cert for " + config.domainName);
                    sendResult(config.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, false);
                }
            }
        } catch (Exception e){
            FileLogger.logWarningWithDetails(TAG, e, "Exception while trying to provision cert for Pulse Secure Vpn");
            sendResult(config.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, false);
        } finally {
            finishOperation();
        }
    }

    /**
     * The server address serves as the correlation id. Success and failure carry different
     * ServiceResponse codes plus a boolean status, posted to ActionMessageHandler as a
     * command-complete action.
     */
    private void sendResult(String correlationId, ConfigOperation.CommandName action, boolean result){
        Bundle bundle = new Bundle();
        bundle.putString("Command", action.toString());
        bundle.putString("CorrelationId", correlationId);

        if (result) {
            FileLogger.logInfoMessages(TAG,"Success for action : " + action, "for correlation id " +correlationId);
            bundle.putParcelable("ServiceResponse", ServiceResponse.getResponseObject(0));
            bundle.putBoolean("CommandStatus", true);
        } else {
            FileLogger.logInfoMessages(TAG,"failure for action : " + action, "for correlation id " +correlationId);
            bundle.putParcelable("ServiceResponse", ServiceResponse.getResponseObject(38));
            bundle.putBoolean("CommandStatus", false);
        }

        ThreadMessenger.postWithData("ACTION_MDM_FEATURE_COMMAND_COMPLETE", ActionMessageHandler.class.getSimpleName(), bundle);
    }

    /**
     * The current operation must be cleared before processQueue is called, or processQueue sees it
     * as still running and starts nothing.
     */
    private void finishOperation(){
        currentOperation = null;
        processQueue();
    }

}
