/*
 * Sends VPN commands to a remote service through an Android Messenger and turns the service's
 * replies into state changes. visitItem, configureVpn and deleteVpn each do the same steps: build
 * a Bundle, set replyTo to replyMessenger, record the profile in the handler, then send. Replies
 * arrive at ViaMessageHandler on the main looper, which acts on msg.what. Only one pending profile
 * is held at a time, so every reply is applied to whichever profile was sent most recently.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class ArubaViaVpnHandler extends BaseSessionVisitor {

	private final Messenger remoteMessenger;
	private final ViaMessageHandler handler;
	private final Messenger replyMessenger;

	private final String tag = ArubaViaVpnHandler.class.getSimpleName();

	public ArubaViaVpnHandler(AppComponent provider, Messenger messenger) {
		super(provider);
		remoteMessenger = messenger;
		// Binding the handler to the main looper means replies are handled on the main thread,
		// whatever thread sent the request.
		handler = new ViaMessageHandler(Looper.getMainLooper());
		// The remote side answers through this Messenger, which wraps the handler above.
		replyMessenger = new Messenger(handler);
	}

	private class ViaMessageHandler extends Handler {
		/**
		 * Set before every send and read by every reply; a second send before the first reply
		 * overwrites it.
		 */
		ConnectionProfile pendingProfile = null;

		ViaMessageHandler(Looper looper) {
			super(looper);
		}

		void setPendingProfile(ConnectionProfile profile) {
			pendingProfile = profile;
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle bundle = msg.getData();
				String msgStr = bundle.getString("viamsg");
				FileLogger.logInfoMessages(tag, "Msg from ViaProfilerService, " + msgStr + " Msg Type status code " + msg.what);
				// A value of 1 marks the profile configured and reports success, 2 or -201 marks
				// it completed, 3 resubmits it, and any other value clears its queued operations.
				if (msg.what == 1) {
					String friendlyName = String.format(provider.getContext().getString(AppStringIds.vpnconfig_aruba_config_success), pendingProfile.name);
					VpnStateManager.getInstance(provider).markConfigured(pendingProfile);
					FileLogger.logDebugMessages(tag, "Aruba Via configure successful");
					getConfig().showMessage(friendlyName);
					getConfig().onSuccess();
				} else if (msg.what == 2 || msg.what == -201) {
					VpnStateManager.getInstance(provider).markCompleted(pendingProfile);
				} else if (msg.what == 3) {
					enqueueFromHandler(ArubaViaVpnHandler.this, pendingProfile);
				} else {
					FileLogger.logErrorMessages(tag, "Clearing the opQueue; error from ViaProfilerService, " + msgStr + "Msg Type status code " + msg.what);
					VpnStateManager.getInstance(provider).clearOperations(pendingProfile);
				}
			} catch (Exception e) {
				VpnStateManager.getInstance(provider).clearOperations(pendingProfile);
				FileLogger.logError(tag, e);
			}
			// Sits after the try/catch, so it runs after every reply, whether handling succeeded
			// or failed.
			getConfig().onComplete();
		}
	}

	private static void enqueueFromHandler(ArubaViaVpnHandler arubaViaVpnHandler, ConnectionProfile pendingProfile) {
		// Resubmits the profile by wrapping it in a new SourceAcceptor.
		arubaViaVpnHandler.enqueueOperation(pendingProfile);
	}

	private void enqueueOperation(ConnectionProfile profile) {
		ArubaProfilerClient.getInstance(provider).submit(new SourceAcceptor(profile));
	}

	@Override
	public void visitItem(ConnectionProfile profile) {
		FileLogger.logInfoMessages(tag, "About to Provision certs to configured Aruba VIA VPN");
		Bundle bundle = new Bundle();
		bundle.putString("viaknownidentifier", "zalrenex-mdm");
		// The stored certificate is Base64 text; it is decoded to raw bytes before it goes into
		// the bundle.
		bundle.putByteArray("viacertfile", Base64Codec.decode(profile.certData));
		bundle.putString("viacertpass", profile.certPassword);
		bundle.putString("viacertalias", profile.certAlias);
		// Message type 2: provision certificate
		Message message = Message.obtain(null, 2, 0, 0);
		message.setData(bundle);
		message.replyTo = replyMessenger;
		// The profile is recorded before sending so that a fast reply cannot arrive before the
		// handler knows which profile it belongs to.
		handler.setPendingProfile(profile);
		try {
			remoteMessenger.send(message);
		} catch (RemoteException e) {
			FileLogger.logErrorWithDetails(tag, e, "Error in provisioning cert with profileId:" + profile.profileId);
		}
	}

	@Override
	public void configureVpn(ConnectionProfile profile) {
		FileLogger.logInfoMessages(tag, "About to Configure Aruba VIA VPN");
		Bundle bundle = new Bundle();
		bundle.putString("viaknownidentifier", "zalrenex-mdm");
		bundle.putString("viaserver", profile.server);
		bundle.putString("viaauthprofile", profile.authProfile);
		bundle.putString("viauser", profile.userName);
		bundle.putString("viapass", profile.password);

		// Message type 0: add VPN
		Message message = Message.obtain(null, 0, 0, 0);
		message.setData(bundle);
		message.replyTo = replyMessenger;
		handler.setPendingProfile(profile);
		try {
			remoteMessenger.send(message);
		} catch (RemoteException e) {
			FileLogger.logErrorWithDetails(tag, e, "Error in adding vpn with profileId:" + profile.profileId);
		}
	}

	@Override
	public void deleteVpn(ConnectionProfile profile) {
		FileLogger.logInfoMessages(tag, "About to delete Aruba VIA VPN");
		// Message type 1: delete VPN
		Message message = Message.obtain(null, 1, 0, 0);
		// Deleting sends only the identifier, with no profile fields.
		Bundle bundle = new Bundle();
		bundle.putString("viaknownidentifier", "zalrenex-mdm");
		message.setData(bundle);
		message.replyTo = replyMessenger;
		handler.setPendingProfile(profile);
		try {
			remoteMessenger.send(message);
		} catch (RemoteException e) {
			FileLogger.logErrorWithDetails(tag, e, "Error in deleting vpn with profileId:" + profile.profileId);
		}
	}
}
