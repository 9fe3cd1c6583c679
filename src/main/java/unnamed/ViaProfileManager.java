/*
 * Queues VPN configure, delete and certificate provisioning operations and sends them one at a
 * time to an external profiler service over a Messenger. enqueue binds the service when needed and
 * adds supported commands. processNext runs the head of the queue only while the service is bound
 * and nothing is in flight. Each message carries replyMessenger, whose main-looper handler turns
 * the reply code into a completion broadcast, clears currentOperation and starts the next
 * operation. An unrecognised reply code empties the whole queue and reports failure.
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
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ViaProfileManager {

	/**
	 * Lazily created singleton; see getInstance.
	 */
	private static ViaProfileManager instance;
	private final String logTag = ViaProfileManager.class.getSimpleName();
	private Messenger serviceMessenger, replyMessenger = null;
	private ConcurrentLinkedQueue<ConfigOperation> operationQueue = new ConcurrentLinkedQueue<ConfigOperation>();
	/**
	 * The in-flight operation; while it is non-null, processNext sends nothing, and the reply
	 * handler reads its payload for the correlation id.
	 */
	ConfigOperation currentOperation;
	private ServiceConnection serviceConnection = new ViaServiceConnection();
	/**
	 * Set and cleared by the connection callbacks; enqueue reads it to decide whether to bind.
	 */
	private boolean serviceBound = false;
	private ControlApplication controlApplication;

	private ViaProfileManager() {
		super();
		controlApplication = ControlApplication.getInstance();
		// Replies are handled on the main thread through this messenger, which every outgoing
		// message names as replyTo.
		replyMessenger = new Messenger(new ViaReplyHandler(Looper.getMainLooper()));

	}

	// To catch the message from ViaProfilerService
	private class ViaReplyHandler extends Handler {
		public ViaReplyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String viaMsg = bundle.getString("viamsg");
			int replyType = msg.what;
			// The profile's serverAddress serves as the correlation id in the completion
			// broadcast.
			VpnProfile vpnProfile = (VpnProfile) ((Bundle) currentOperation.payload)
					.getParcelable("VPN_CONFIG");
			FileLogger.logInfoMessages(logTag, "Msg from ViaProfilerService, " + viaMsg
					+ " Msg Type status code " + replyType);
			switch (replyType) {
			// Reply 1 completes as configure, 2 and -201 as delete (which also notifies a
			// handler), and 3 as certificate provisioning; all of these report success.
			case 1:
				completeCommand(vpnProfile.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, replyType, true);
				break;
			case 2:
			case -201:
				completeCommand(vpnProfile.serverAddress, ConfigOperation.CommandName.DELETE_VPN, replyType, true);
				DeviceUtils2.notifyHandlerIfPresent();
				break;
			case 3:
				completeCommand(vpnProfile.serverAddress, ConfigOperation.CommandName.ARUBA_CERT_PROVISION, replyType, true);
				break;
			default:
				FileLogger.logErrorMessages(logTag,
						"Clearing the opQueue; error from ViaProfilerService, "
								+ viaMsg + "Msg Type status code " + msg.what);
				// The queue is emptied before reporting, so pending operations are dropped without
				// their own completion; the failure is reported as CONFIGURE_VPN with the reply
				// code as status, whatever command was in flight.
				operationQueue.clear();
				completeCommand(vpnProfile.serverAddress, ConfigOperation.CommandName.CONFIGURE_VPN, replyType, false);
			}
			// Clearing first lets processNext start the next queued operation, if any.
			currentOperation = null;
			processNext();
		}
	}

	/**
	 * Broadcast the native VPN configuration result to ActionMessageHandler.
	 */
	private void completeCommand(String profileId,
								 ConfigOperation.CommandName commandName, Integer status, boolean successStatus) {
		// The broadcast carries Command, CorrelationId, a ServiceResponse built from 0 on success
		// or from the status code, and CommandStatus; it is posted as
		// ACTION_MDM_FEATURE_COMMAND_COMPLETE to ActionMessageHandler.
		Bundle data = new Bundle();
		data.putString("Command", commandName.toString());
		data.putString("CorrelationId", profileId);
		if (successStatus)
			data.putParcelable("ServiceResponse",
					ServiceResponse.getResponseObject(0));
		else
			data.putParcelable("ServiceResponse",
					ServiceResponse.getResponseObject(status.intValue()));
		data.putBoolean("CommandStatus", successStatus);
		ThreadMessenger.postWithData("ACTION_MDM_FEATURE_COMMAND_COMPLETE",
				ActionMessageHandler.class.getSimpleName(), data);
	}

	/**
	 * Returns true if the operation was added to the queue.
	 */
	public boolean enqueue(ConfigOperation op) {
		boolean success = false;
		try {
			// Binding completes asynchronously; the operation is queued now and runs from
			// onServiceConnected once the service is bound.
			if (!serviceBound) {
				bindViaService();
			}
			switch (op.command) {
				case CONFIGURE_VPN:
					operationQueue.add(op);
					success = true;
					break;
				case DELETE_VPN:
					operationQueue.add(op);
					success = true;
					break;
				case ARUBA_CERT_PROVISION:
					operationQueue.add(op);
					success = true;
					break;
				// Unsupported commands are not queued and return false, yet processNext below
				// still runs.
				default:
					success = false;

			}
			// If already bound and idle, this sends the new operation at once.
			processNext();
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(logTag, e,
					"Error in executing operation:" + op.command);
		}
		return success;
	}

	private class ViaServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName className, IBinder binder) {
			// The messenger is stored before the bound flag is set, so processNext can send
			// through it.
			serviceMessenger = new Messenger(binder);
			serviceBound = true;
			// Starts the operations queued while binding was pending.
			processNext();
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			// currentOperation is left set here, so an in-flight operation stays current until a
			// reply arrives.
			serviceMessenger = null;
			serviceBound = false;
		}
	}

	private void bindViaService() {
		Intent intent = new Intent();
		// Explicit component in the external VIA app; a bind failure is only logged, and enqueue
		// still queues the operation.
		intent.setClassName("com.aruba.via",
				"com.aruba.via.ViaProfilerService");
		try {
			IntentScheduler.bindServiceSafely(controlApplication, intent,
					serviceConnection, Context.BIND_AUTO_CREATE);
			FileLogger.logInfoMessages(logTag, "Binding via profile service");
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(logTag, e,
					"Error in binding with ViaProfilerService:com.aruba.via.ViaProfilerService");
		}
	}

	/**
	 * Synchronized so that callers on other threads and the main-thread callbacks cannot both take
	 * an operation while currentOperation is null.
	 */
	public synchronized void processNext() {
		if (serviceBound && currentOperation == null) {
			ConfigOperation op = operationQueue.poll();
			if (op != null) {
				FileLogger.logInfoMessages(logTag, "Removed op from queue " + op.command);
				currentOperation = op;

				synchronized (op) {
					{
						FileLogger.logInfoMessages(logTag, "Executing " + op.command);
						switch (op.command) {
                            case CONFIGURE_VPN:
                                configureVpn((Bundle) op.payload);
                                break;
                            case DELETE_VPN:
                                deleteVpn((Bundle) op.payload);
                                break;
                            case ARUBA_CERT_PROVISION:
                                provisionCerts((Bundle) op.payload);
                                break;
                            default:
                                // An unrecognised command clears currentOperation but does not
                                // poll again; the next item waits for another processNext call.
                                currentOperation = null;

                        }
					}
				}
			}
		}
	}

	private void configureVpn(final Bundle P) {
		FileLogger.logInfoMessages(logTag, "About to Configure Aruba VIA VPN");
		VpnProfile vpn = (VpnProfile) P
				.getParcelable("VPN_CONFIG");
		Bundle configBundle = new Bundle();
		
		// Service keys are filled from VpnProfile fields: server from profileName, auth profile
		// from arubaRole, user from f5Partition and password from customField.
		configBundle.putString("viaknownidentifier", "zalrenex-mdm");
		configBundle.putString("viaserver", vpn.profileName);
		configBundle.putString("viaauthprofile", vpn.arubaRole);
		configBundle.putString("viauser", vpn.f5Partition);
		configBundle.putString("viapass", vpn.customField);

		// The what value 0 requests configuration; deleteVpn sends 1 and provisionCerts sends 2.
		Message msg = Message.obtain(null,
				0, 0, 0);
		msg.setData(configBundle);
		msg.replyTo = replyMessenger;

		try {
			serviceMessenger.send(msg);
		} catch (RemoteException e) {
			// A failed send is only logged, and currentOperation stays set.
			FileLogger.logErrorWithDetails(logTag, e,
					"Error in deleting vpn with profileId:"
							+ vpn.serverAddress);
		}

	}

	private void deleteVpn(final Bundle P) {
		FileLogger.logInfoMessages(logTag, "About to delete Aruba VIA VPN");
		VpnProfile vpn = (VpnProfile) P
				.getParcelable("VPN_CONFIG");
		Message msg = Message.obtain(null,
				1, 0, 0);
		Bundle deleteConfigBundle = new Bundle();
		deleteConfigBundle.putString("viaknownidentifier", "zalrenex-mdm");
		// Delete sends only the identifier; the profile is read just for the log message.
		msg.setData(deleteConfigBundle);
		msg.replyTo = replyMessenger;

		try {
			serviceMessenger.send(msg);
		} catch (RemoteException e) {
			FileLogger.logErrorWithDetails(logTag, e,
					"Error in deleting vpn with profileId:"
							+ vpn.serverAddress);
		}
	}

	private void provisionCerts(final Bundle P) {
		FileLogger.logInfoMessages(logTag, "About to Provision certs to configured Aruba VIA VPN");

		VpnProfile vpn = (VpnProfile) P
				.getParcelable("VPN_CONFIG");

		Bundle configBundle = new Bundle();
		configBundle.putString("viaknownidentifier", "zalrenex-mdm");
		// The certificate bytes come from Base64-decoding dnsSuffix, the password from realmName
		// and the alias from backupServer.
		configBundle.putByteArray("viacertfile", Base64Codec.decode(vpn.dnsSuffix));
		configBundle.putString("viacertpass", vpn.realmName);
		configBundle.putString("viacertalias", vpn.backupServer);


		Message msg = Message.obtain(null,
				2, 0, 0);
		msg.setData(configBundle);
		msg.replyTo = replyMessenger;

		try {
			serviceMessenger.send(msg);
		} catch (RemoteException e) {
			FileLogger.logErrorWithDetails(logTag, e,
					"Error in provisioning cert with profileId:"
							+ vpn.serverAddress);
		}

	}

	public static ViaProfileManager getInstance() {
		if (instance == null) {
			synchronized (ViaProfileManager.class) {
				// The inner check stops two threads that both passed the outer check from each
				// creating an instance.
				if (instance == null)
					instance = new ViaProfileManager();
			}
		}
		return instance;
	}

}
