/*
 * Queues VPN configuration and deletion commands and runs them one at a time against a bound VPN
 * service. enqueueOperation adds a command, starts the binding on a background Looper thread if no
 * service is held, and calls processNextOperation. processNextOperation runs a command only while
 * the service is connected and nothing else is running. Each handler calls finishOperation in its
 * finally block, which clears currentOperation and starts the next command; a NoAction progress
 * callback also drains the queue. Results go out through sendCommandResult, keyed by the profile's
 * serverAddress.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.cisco.anyconnect.vpn.android.service.ConnectProgressState;
import com.cisco.anyconnect.vpn.android.service.IInfoListener;
import com.cisco.anyconnect.vpn.android.service.IVpnConnectionList;
import com.cisco.anyconnect.vpn.android.service.IVpnService;
import com.cisco.anyconnect.vpn.android.service.ManagedCertificate;
import com.cisco.anyconnect.vpn.android.service.NoticeInfo;
import com.cisco.anyconnect.vpn.android.service.ServiceConnectionCB;
import com.cisco.anyconnect.vpn.android.service.ServiceConnectionManager;
import com.cisco.anyconnect.vpn.android.service.StateInfo;
import com.cisco.anyconnect.vpn.android.service.VpnCertificate;
import com.cisco.anyconnect.vpn.android.service.VpnConnection;
import com.cisco.anyconnect.vpn.android.service.VpnConnectionValidationError;
import com.cisco.anyconnect.vpn.android.service.VpnServiceResult;
import com.cisco.anyconnect.vpn.jni.ManagedCertInfo;
import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VpnConfigurator {
	private final String logTag = VpnConfigurator.class.getSimpleName();
	private final String autoMode="Automatic";
	private final String manualMode="Manual";
	private final String disabledMode="Disabled";
	/**
	 * Concurrent because commands are added from callers' threads and polled from binder callbacks
	 * and from the handlers' finally blocks.
	 */
	private ConcurrentLinkedQueue<SecureEmailCommand> operationQueue = new ConcurrentLinkedQueue<SecureEmailCommand>();
	private static VpnConfigurator instance;
	/**
	 * Set by OnServiceConnected and cleared by OnServiceDisconnected; while null no command starts
	 * and the next enqueue binds again.
	 */
	private IVpnService vpnService;
	private ServiceConnectionManager connectionManager;
	/**
	 * Registered when the service connects and unregistered when it is about to disconnect.
	 */
	private IInfoListener infoListener = new IInfoListener.Stub() {
		@Override
		public void StateCB(StateInfo arg0) throws RemoteException {
			FileLogger.logInfoMessages(logTag, "StateCB entry: "+arg0.getState().name()+" String: "+ arg0.getString());
		}

		@Override
		public void NoticeCB(NoticeInfo noticeInfo) throws RemoteException {
			if (MessageType.MsgType_Error == noticeInfo.getMessageType())
				FileLogger.logErrorMessages(logTag, "Error: " + noticeInfo.getNotice());
			else
				FileLogger.logDebugMessages(logTag, "Info: "+noticeInfo.getNotice());
		}

		@Override
		public void ConnectInProgressCB(ConnectProgressState arg0) throws RemoteException {
			FileLogger.logInfoMessages(logTag, "ProgressCB entry: "+arg0.toString());
			switch (arg0) {
			// NoAction is taken as the service being idle. It is what starts a command queued
			// while the service was still connecting, since OnServiceConnected does not poll the
			// queue.
			case NoAction:
				//execute next operation if prev operation is completed
				if(operationQueue.peek()!=null)
					processNextOperation();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Non-null while a command runs; processNextOperation starts nothing else until
	 * finishOperation clears it.
	 */
	SecureEmailCommand currentOperation;
	private ControlApplication application = ControlApplication.getInstance();

	private VpnConfigurator() {
	}

	public static VpnConfigurator getInstance() {
		if (instance == null) {
			instance = new VpnConfigurator();
		}
		return instance;
	}
	
	/**
	 * Add command to operation queue
	 * @param op : SecureEmailCommand to be executed
	 * @return true if operation is queued successfully
	 */
	public boolean enqueueOperation(SecureEmailCommand op){
		// Returns true once the command is in the queue, even if connecting or running it then
		// throws.
		boolean status=false;
		try{
			FileLogger.logInfoMessages(logTag, "Added op to queue "+op.command);
			operationQueue.add(op);
			status=true;
			//connect to vpn service if not connected
			connectToService();

			//runs the next operation right away if the service is already connected
			processNextOperation();

		}catch(Exception e){
			FileLogger.logErrorWithDetails(logTag, e, "Error in executing operation:"+op.command);
		}
		return status;
	}
	/**
	 * Bind to VPN service to register for callbacks
	 * */
	private void connectToService(){
		// Only vpnService is checked, so each call made before the connection callback arrives
		// starts another thread and another ServiceConnectionManager.
		if(vpnService==null){
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Looper.prepare must come before Looper.loop, which then keeps this thread
					// alive processing messages after Activate returns.
					Looper.prepare();
					FileLogger.logInfoMessages(logTag, "Connecting to CiscoAC Service");
					connectionManager = new ServiceConnectionManager(new ConnectionCallback(application));
					connectionManager.Activate();
					Looper.loop();
				}
			}).start();
		}
	}

	/**
	 * Executes the next queued operation if the service is connected and no operation is running.
	 * For executing multiple queued operations sequentially, perform next operation on getting callback.
	 */
	public synchronized void processNextOperation(){
		// Both checks and the poll happen under the method's lock, so two callers cannot start two
		// commands at once.
		if(vpnService!=null && currentOperation==null){
			SecureEmailCommand current=operationQueue.poll();
			if (current != null) {
				FileLogger.logInfoMessages(logTag, "Removed op from queue "+current.command);
				currentOperation=current;				
				synchronized (current) {
					FileLogger.logInfoMessages(logTag, "Executing "+current.command);				
					switch (current.command) {
					case CONFIGURE_VPN:
						// The payload is cast to Bundle; both handlers read the profile under
						// "VPN_CONFIG".
						configureVpnFromBundle((Bundle)current.payload);
						break;
					case DELETE_VPN:
						deleteVpnFromBundle((Bundle)current.payload);		
						break;
					default:
						// An unknown command is dropped and the slot cleared, but the next queued
						// command waits for another trigger.
						currentOperation=null;
						break;
					}
				}
			}
		}
	}

	private void finishOperation(){
		// Clearing before calling processNextOperation is what lets the next command start; the
		// reverse order would find the slot still taken.
		currentOperation=null;
		processNextOperation();
	}
	/**
	 * Configure Vpn
	 * */
	private void configureVpnFromBundle(Bundle configBundle) {
		VpnProfile config = (VpnProfile) configBundle.getParcelable("VPN_CONFIG");
		configureVpn(config);
	}

	/**
	 * Main method to configure Vpn
	 * */
	private void configureVpn(VpnProfile config) {
		Context ctx = ControlApplication.getInstance();
		try {
			IVpnConnectionList vpnConnList = vpnService.GetConnectionList();
			VpnConnection connection = new VpnConnection();
			// The connection's name and profile name come from userName, its host from
			// profileName, and its cert auth mode from ciscoGroup.
			connection.SetName(config.userName);
			connection.SetProfileName(config.userName);
			connection.SetHost(config.profileName);
			connection.SetCertAuthMode(parseCertAuthMode(config.ciscoGroup));

			// Adding the certificate if applicable
			if (DeviceUtils2.isNotEmpty(config.serverHost) && DeviceUtils2.isNotEmpty(config.dnsSuffix)) {
				// Import the certificate into the VPN service store
				VpnServiceResult res = vpnService.ImportPKCS12WithPassword(Base64Codec.decode(config.dnsSuffix), config.realmName);

				if (res == VpnServiceResult.SUCCESS) {					
					FileLogger.logInfoMessages(logTag, "Import is Successful: "+res.toString());
					// For importing the blob into cisco profile with certificate auth mode
					VpnCertificate vpnCert = loadCertificate(config);
					// loadCertificate returns null when no stored certificate matches; the call on
					// null here throws into the catch below, which posts a failure result.
					connection.SetManualCertAuthMode(vpnCert.getCommonName(), vpnCert.GetHash());
				} else {
					// A failed import does not stop the save; the connection is saved with only
					// the mode from parseCertAuthMode.
					FileLogger.logInfoMessages(logTag, "Import cert failed with error : "+res.toString());
				}
			}

			// Save returns a bitmask of validation errors; the None bitmask means the connection
			// was stored.
			int retVal = vpnConnList.Save(connection);
			FileLogger.logInfoMessages(logTag, "Configure Vpn for "+config.userName+" returned: "+retVal);
			if (retVal == VpnConnectionValidationError.None.GetBitmask()) {
				sendCommandResult(config.serverAddress,ConfigOperation.CommandName.CONFIGURE_VPN, true);
				DeviceUtils2.showShortToast(String.format(ctx.getString(StringResourceIds2.cisco_config_success), config.userName));
				return;
			}else if((retVal & VpnConnectionValidationError.DuplicateName.GetBitmask()) != 0){
				FileLogger.logInfoMessages(logTag, "Vpn config for "+config.userName+" already exists. Trying to delete and create again.");
				//delete the existing vpn config and its cert, then import the cert and save again
				deleteVpn(config);
				// deleteVpn also removed the certificate, so it is imported again before saving.
				if (DeviceUtils2.isNotEmpty(config.serverHost) && DeviceUtils2.isNotEmpty(config.dnsSuffix)) {
					// Import the certificate into the VPN service store
					VpnServiceResult res = vpnService.ImportPKCS12WithPassword(Base64Codec.decode(config.dnsSuffix), config.realmName);
					if (res == VpnServiceResult.SUCCESS) {					
						FileLogger.logInfoMessages(logTag, "Import is Successful: "+res.toString());
						// For importing the blob into cisco profile with certificate auth mode
						VpnCertificate vpnCert = loadCertificate(config);
						connection.SetManualCertAuthMode(vpnCert.getCommonName(), vpnCert.GetHash());
					} else {
						FileLogger.logInfoMessages(logTag, "Import cert failed with error : "+res.toString());
					}
				}
				// Only success is reported from this second save.
				if(vpnConnList.Save(connection) == VpnConnectionValidationError.None.GetBitmask()){
					sendCommandResult(config.serverAddress,ConfigOperation.CommandName.CONFIGURE_VPN, true);
					FileLogger.logInfoMessages(logTag, "Configure Vpn for "+config.userName+" succeeded after deleting");
					DeviceUtils2.showShortToast(String.format(ctx.getString(StringResourceIds2.cisco_config_success), config.userName));
				}
			}
			// This tests retVal from the first save, so a result carrying both DuplicateName and
			// InvalidCertificate also gets this extra save after the delete path.
			if ((retVal & VpnConnectionValidationError.InvalidCertificate.GetBitmask()) != 0) {
				// retry the save once on a certificate error
				FileLogger.logInfoMessages(logTag, "Vpn config for "+config.userName+" failed with cert error,trying again.");
				retVal=vpnConnList.Save(connection);
				if(retVal==VpnConnectionValidationError.None.GetBitmask()){
					sendCommandResult(config.serverAddress,ConfigOperation.CommandName.CONFIGURE_VPN, true);
					DeviceUtils2.showShortToast(String.format(ctx.getString(StringResourceIds2.cisco_config_success), config.userName));
				}
			}
		} catch (Exception e) {
			// Any exception, including one from a null certificate, posts a failure result and
			// shows a failure toast.
			sendCommandResult(config.serverAddress,ConfigOperation.CommandName.CONFIGURE_VPN, false);
			FileLogger.logErrorWithDetails(logTag, e, "Error in configuring vpn:"+config.userName);
			DeviceUtils2.showShortToast(String.format(ctx.getString(StringResourceIds2.cisco_config_failed), config.userName));
		}finally{
			// Runs on every path, so the queue moves on after success, failure or exception.
			finishOperation();
		}
	}

	private VpnCertificate loadCertificate(VpnProfile config) {
		VpnCertificate vpnCert = null;
		try{
			// The service's certificates are matched against the PKCS#12 certificate by comparing
			// encoded bytes; if several match, the last one wins.
			List<ManagedCertificate> manCertList = vpnService.EnumerateCertificates(0);
			Certificate cert = CertificateUtils.loadCertificateFromPkcs12(new ByteArrayInputStream(Base64Codec.decode(config.dnsSuffix)), config.realmName);
			ManagedCertInfo certBlob = null;
			for (ManagedCertificate managedCertificate : manCertList) {
				if (managedCertificate.GetX509() != null && cert != null 
						&& Base64Codec.bytesEqual(managedCertificate.GetX509().getEncoded(), cert.getEncoded())) {
					certBlob = managedCertificate;
				}
			}
			// With no match certBlob is null, this throws, and the catch leaves null as the return
			// value.
			vpnCert = new VpnCertificate(certBlob.derBlob);
			FileLogger.logInfoMessages(logTag, "VPN cert has been set in the format required by Cisco VPN");
		}catch(Exception e){
			FileLogger.logErrorWithDetails(logTag, e, "Error in setting cert in VPN profile with profileId:"+config.serverAddress);
		}
		return vpnCert; 
	}

	/**
	 * To delete the vpn connection and the certificate corresponding to the profile
	 * */
	private void deleteVpn(VpnProfile config) {
		boolean status=false;
		try{
			IVpnConnectionList vpnConnList = vpnService.GetConnectionList();
			// The connection is looked up by serverAddress, the same value used as the correlation
			// id in results.
			VpnConnection conn = vpnConnList.GetConnection(config.serverAddress);
			if(conn!=null){
				// status reflects only the connection delete; the certificate outcome is logged
				// but not reported.
				status = vpnConnList.Delete(conn);
				FileLogger.logInfoMessages(logTag, "Delete Vpn for ",config.serverAddress," returned: "+status);
			} else {
				FileLogger.logInfoMessages(logTag, "Vpn connection - ", config.serverAddress,  " not found to delete");
			}			

			//delete the cert from service store
			if (DeviceUtils2.isNotEmpty(config.serverHost) && DeviceUtils2.isNotEmpty(config.dnsSuffix)) {
				List<ManagedCertificate> manCertList = vpnService.EnumerateCertificates(0);
				Certificate cert = CertificateUtils.loadCertificateFromPkcs12(new ByteArrayInputStream(Base64Codec.decode(config.dnsSuffix)), config.realmName);
				for (ManagedCertificate managedCertificate : manCertList) {
					if(cert!=null && managedCertificate.GetX509()!=null 
							&& Base64Codec.bytesEqual(cert.getEncoded(), managedCertificate.GetX509().getEncoded())){
						List<String> certId = new ArrayList<String>();
						certId.add(managedCertificate.id);
						// Only the first matching certificate is tried, and the loop stops whether
						// or not its delete succeeds.
						if (vpnService.DeleteCertificates(0,certId)) {
							FileLogger.logDebugMessages(logTag, "Successfully removed the cert : "+managedCertificate.getSubjectShortName());
							break;
						} else {
							FileLogger.logDebugMessages(logTag, "Failed to removed the cert : "+managedCertificate.getSubjectShortName());
							break;
						}
					}else{
						FileLogger.logDebugMessages(logTag, "CertShortName : "+managedCertificate.getSubjectShortName());
					}
				}
			}
			// Broadcasting the same
			sendCommandResult(config.serverAddress,ConfigOperation.CommandName.DELETE_VPN, status);
		}catch(Exception e){
			FileLogger.logErrorWithDetails(logTag, e, "Error in deleting vpn with profileId:"+config.serverAddress);
		}finally{
			finishOperation();
		}
	}

	private void deleteVpnFromBundle(Bundle payloadBundle) {
		deleteVpn((VpnProfile) payloadBundle.getParcelable("VPN_CONFIG"));

	}

	/**
	 *
	 * This method parses the cert auth mode from config
	 */
	private CertAuthMode parseCertAuthMode(String vpnCertAuth){

		// Empty input and unrecognized text both give Automatic; matching ignores case, so
		// "MANUAL" gives Manual and "Sometimes" gives Automatic.
		CertAuthMode mode = CertAuthMode.Automatic;
		if(DeviceUtils2.isNotEmpty(vpnCertAuth)){
			if (vpnCertAuth.equalsIgnoreCase(autoMode))
				mode = CertAuthMode.Automatic;
			else if (vpnCertAuth.equalsIgnoreCase(manualMode))
				mode = CertAuthMode.Manual;
			else if (vpnCertAuth.equalsIgnoreCase(disabledMode))
				mode = CertAuthMode.Disabled;
		}

		return mode;
	}

	/**
	 * Callbacks for the Cisco AnyConnect service connection.
	 **/
	private class ConnectionCallback extends ServiceConnectionCB {

		public ConnectionCallback(Context context) {
			super(context);
		}

		@Override
		public void OnServiceConnected(IVpnService service) {
			FileLogger.logInfoMessages(logTag, "CiscoAnyConnect service connection state: connected");
			// The queue is not drained here; queued commands start on the next enqueueOperation or
			// NoAction callback.
			vpnService = service;
			try {
				if (!vpnService.RegisterInfoListener(infoListener)) {
					FileLogger.logErrorMessages(logTag, "RegisterInfoListener failed");
				}
			} catch (RemoteException e) {
				FileLogger.logErrorWithDetails(logTag, e, "RegisterInfoListener failed");
			}		
		}

		@Override
		public void OnServiceDisconnected() {
			super.OnServiceDisconnected();
			FileLogger.logInfoMessages(logTag, "CiscoAnyConnect service connection state: disconnected");
			// Clearing vpnService stops new commands from starting and makes the next
			// enqueueOperation bind again.
			vpnService = null;
			connectionManager.Deactivate();
		}

		@Override
		public void OnServiceWillDisconnect(IVpnService service, boolean restarting, String reason) {
			super.OnServiceWillDisconnect(service, restarting, reason);
			try {
				// Unregisters the same listener object that OnServiceConnected registered.
				if (!service.UnregisterInfoListener(infoListener)) {
					FileLogger.logErrorMessages(logTag, "UnregisterInfoListener failed");
				}
			} catch (RemoteException e) {
				FileLogger.logErrorWithDetails(logTag, e, "RegisterInfoListener failed");
			}
			FileLogger.logWarningMessages(logTag, "CiscoAnyConnect service connection state: disconnecting");
		}
	}
	/**
	 * Posts the result of a command together with its correlation id
	 **/
	private void sendCommandResult(String correlationId,ConfigOperation.CommandName commandName, boolean commandSuccessful) {
		Bundle resultBundle = new Bundle();
		resultBundle.putString("Command", commandName.toString());
		resultBundle.putString("CorrelationId", correlationId);
		resultBundle.putBoolean("CommandStatus",commandSuccessful);
		ServiceResponse mResponse;
		if (commandSuccessful) {
			mResponse = ServiceResponse.getResponseObject(0);
		} else
			mResponse = ServiceResponse.getResponseObject(38);
		resultBundle.putParcelable("ServiceResponse", mResponse);
		// Posted under ACTION_MDM_FEATURE_COMMAND_COMPLETE, addressed by AssignPolicyReceiver's
		// simple name; the ServiceResponse code differs between success and failure.
		ThreadMessenger.postWithData("ACTION_MDM_FEATURE_COMMAND_COMPLETE", AssignPolicyReceiver.class.getSimpleName(), resultBundle);
	}
}
