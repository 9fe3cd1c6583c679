/*
 * Pushes VPN profile changes to a RemoteVpnService as named commands carrying a Bundle, and treats
 * a result_code of success as the only success signal. It records the outcome through
 * VpnStateManager before refreshing the inherited config. Updates mark a profile configured or
 * failed and notify a state change. Removals mark profiles removed and refresh the config whatever
 * the service answered.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public class VpnProfileManager extends BaseSessionVisitor {
	private static final String LOG_TAG = VpnProfileManager.class.getSimpleName();
	private final RemoteVpnService service;

	public VpnProfileManager(AppComponent app, RemoteVpnService service) {
		super(app);
		this.service = service;
	}

	@Override
	public void updateProfile(ConnectionProfile profile) {
		if (profile != null) {
			// The payload is the title of a SourcedItem built from the inherited provider and the
			// profile.
			final String profileData = new SourcedItem(provider, profile).getTitle();
			Map<String, String> result;
			final Bundle bundle = new Bundle();
			bundle.putString("vpn_profiles_data", profileData);
			try {
				result = service.executeCommand("update_profile", bundle);
			}
			catch (RemoteException e) {
				handleConfigResult(profile, false);
				FileLogger.logErrorWithDetails(LOG_TAG, e, "An error occurred during the call");
				// With result null, the check below counts the call as failed.
				result = null;
			}
			// A missing map, a missing result_code or any value other than success all count as
			// failure.
			if (result != null && "success".equals(result.get("result_code"))) {
				handleConfigResult(profile, true);
			}
			else {
				handleConfigResult(profile, false);
			}
		}
	}

	@Override
	public void removeProfile(ConnectionProfile profile) {
		try {
			FileLogger.logInfoMessages(LOG_TAG, "The Service is connected -> sending command: removeProfile");
			if (profile != null) {
				final Map<String, String> result;
				final Bundle bundle = new Bundle();
				bundle.putString("vpn_profiles_data", profile.data);
				result = service.executeCommand("remove_profile", bundle);
				if (result != null && "success".equals(result.get("result_code"))) {
					FileLogger.logInfoMessages(LOG_TAG, "Successfully deleted the profile in VPN app");
				}
				else {
					FileLogger.logInfoMessages(LOG_TAG, "Failed to delete the profile in VPN app");
				}
				// Runs on success and on failure alike; only a RemoteException skips the local
				// removal.
				finishRemoval(profile);
			}
		}
		catch (RemoteException e) {
			FileLogger.logErrorWithDetails(LOG_TAG, e, "An error occurred during the call");
		}
	}

	/**
	 * Marks the profile removed and refreshes the config without notifying a state change, unlike
	 * handleConfigResult.
	 */
	private void finishRemoval(ConnectionProfile profile) {
		VpnStateManager.of(provider).markRemoved(profile);
		getConfig().refresh();
	}

	private void handleConfigResult(ConnectionProfile profile, boolean success) {
		if (!success) {
			FileLogger.logErrorMessages(LOG_TAG, "Error while configuring vpn ", profile.name);
			VpnStateManager.of(provider).markFailed(profile);
		}
		else {
			FileLogger.logInfoMessages(LOG_TAG, "MaaS360 VPN config complete " + profile.name);
			VpnStateManager.of(provider).markConfigured(profile);
		}
		getConfig().refresh();
		getConfig().notifyStateChanged();
	}

	@Override
	public void visitList(List<ConnectionProfile> profiles) {
		try {
			FileLogger.logInfoMessages(LOG_TAG, "The Service is connected -> sending command: removeAllProfiles");
			final Map<String, String> result;
			final Bundle bundle = new Bundle();
			// One command clears every profile on the service; the bundle is sent empty.
			result = service.executeCommand("remove_all_profiles", bundle);
			// Each listed profile is marked removed whatever the service answered, but none is if
			// the call throws.
			if (result != null && "success".equals(result.get("result_code"))) {
				FileLogger.logInfoMessages(LOG_TAG, "Successfully deleted all profiles in VPN app");
				for (ConnectionProfile profile : profiles) {
					finishRemoval(profile);
				}
			}
			else {
				FileLogger.logInfoMessages(LOG_TAG, "Failed to delete all profiles in VPN app");
				for (ConnectionProfile profile : profiles) {
					finishRemoval(profile);
				}
			}
		}
		catch (RemoteException e) {
			FileLogger.logErrorWithDetails(LOG_TAG, e, "An error occurred during the call");
		}
	}
}
