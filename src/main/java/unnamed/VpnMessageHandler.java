/*
 * Handler for thread messages about VPN configuration, given the SECURE_DB_READY agent state by
 * its constructor. onMessageReceived dispatches on the action string to the matching vendor
 * handler or to VpnConfigurationService2, passing the message bundle along. broadcastVpnType posts
 * the client-available message that the last case consumes.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class VpnMessageHandler extends StateCheckedHandler {
	private static final String tag = "qi1";

	VpnMessageHandler(String processName) {
		super(processName, AgentState.SECURE_DB_READY);
	}

	@Override
	protected void onMessageReceived(Message msg, String action) {
		FileLogger.logInfoMessages(tag, "Received msg ", action);
		ControlApplication controlApp = ControlApplication.getInstance();
		switch (action) {
			case "ACTION_ARUBA_CONFIGURE_DA_FROM_UI":
				ArubaVpnHandler vpnHandler = (ArubaVpnHandler) controlApp.getAccountManager().getArubaVpnHandler();
				vpnHandler.configureArubaProfiles(msg.getData());
				break;
			case "ACTION_PULSE_CONFIGURE_DA_FROM_UI":
				// Built fresh for each message, unlike the other vendor handlers, which come from
				// the account manager.
				PulseSecureHandler pulseHandler = new PulseSecureHandler();
				pulseHandler.configureAll(msg.getData());
				break;
			case "ACTION_F5_CONFIGURE_DA_FROM_UI":
				F5VpnHandler f5VpnHolder = (F5VpnHandler) controlApp.getAccountManager().getF5VpnHandler();
				f5VpnHolder.configureAllProfiles(msg.getData());
				break;
			case "ACTION_DA_ENFORCE_VPN_SETTINGS_FROM_UI":
				VpnConfigurationService2.getInstance().onOpen();
				break;
			case "ACTION_DA_VPN_CLIENT_AVAILABLE":
				// The vendor arrives as the enum ordinal written by broadcastVpnType and is turned
				// back by index, so sender and receiver rely on the same enum order; a missing
				// extra falls back to index 0.
				VpnProfile.VpnVendor vpnType = VpnProfile.VpnVendor.values()[msg.getData().getInt("VPN_TYPE_EXTRA", 0)];
				FileLogger.logInfoMessages(tag, "VPN client available for type " + vpnType);
				VpnConfigurationService2.getInstance().onItemAdded(vpnType);
				break;
			default:
				// Unknown actions are only logged.
				FileLogger.logErrorMessages(tag, "Unknown msg ", action);
		}

	}

	public static void broadcastVpnType(VpnProfile.VpnVendor vpnType) {
		Bundle data = new Bundle();
		data.putInt("VPN_TYPE_EXTRA", vpnType.ordinal());
		// Addressed to this handler by its simple class name.
		ThreadMessenger.postWithData("ACTION_DA_VPN_CLIENT_AVAILABLE", VpnMessageHandler.class.getSimpleName(), data);
	}
}
