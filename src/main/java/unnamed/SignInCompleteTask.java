/*
 * Runs the steps that follow a completed sign-in web service call on a shared device. execute
 * shows a signing-in message, clears pending-user markers, reloads branding, broadcasts a user
 * state change inside the app, refreshes policies, feature flags and system info, then either
 * posts a selective-wipe revoke or syncs the app catalog before updating shared-device state and
 * processing pending certificates. getNextState then picks the next state code from device owner
 * status and AE account support.
 */
package unnamed;

import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

public class SignInCompleteTask extends BaseTask4 {

	private static final String TAG = "jd6";
	
	public SignInCompleteTask(ControlApplication application, SharedDeviceFlow data) {
		super(application, data);
	}

	@Override
	public ExecutorResultCode execute() {
		FileLogger.logInfoMessages(TAG, "Sign in WS complete");
		getFlow().sendUiResult(ActivityIntent.forMessage(getApplication(), getApplication().getString(StringResourceIds2.signing_in)));
		SettingsStore7 preferenceManager = getApplication().getSettingsManager().getSettingsStore();

        // Both keys are cleared so the pending first-user and attribute markers do not survive
        // into the signed-in session.
        preferenceManager.remove("enrollment.bulk.pendingFirstSharedUser");
		preferenceManager.remove("attribute.marker");

		BrandableLoader.load(getApplication());
		// setPackage limits the broadcast to this app's own package.
		getApplication().sendBroadcast(new Intent("com.zalrenex.maas360.SHARED_USER_STATE_CHANGE")
		.setPackage(getApplication().getPackageName()));

		KioskUtils.update();
		final UscServerClient uscServerClient = PolicyManager.getInstance();
		uscServerClient.refresh();
		getApplication().getFeatureFlags().onSignIn();

		ThreadMessenger.post("ACTION_UPN_WEBSERVICE", ActionMessageHandler.class.getSimpleName());
		getApplication().getSystemInfo().refresh();
		// The two branches are exclusive: with a selective wipe reason a revoke is posted and the
		// catalog sync is skipped; without one the catalog syncs instead.
		if (getApplication().hasSelectiveWipeReason()) {
			ThreadMessenger.post("REVOKE_SELECTIVE_WIPE_ON_SIGNIN", ActionMessageHandler2.class.getSimpleName());
			FileLogger.logInfoMessages(TAG, "Revoke Selective Wipe triggered on Sign In");
		}
		else {
			FileLogger.logInfoMessages(TAG, "Do not revoke selective wipe on Sign In complete");
			AppCatalogManager3.getInstance().sync();
		}
		SharedDeviceUtils.onSignIn();
		SharedDeviceUtils.refreshState();
		CertEnqueueManager.processPending();
		IntentScheduler.broadcastToSelf(getApplication(), EventFactory.create(Event.SHARED_DEVICE_LOGIN_STATUS_CHANGE));
		return ExecutorResultCode.SUCCESS;
	}
	
	@Override
	public int getNextState() {
		final IPreferenceStore preferenceStore = getApplication().getSettingsManager().getPreferenceStore();
		if(DeviceOwnerUtils.isDeviceOwner() && !DeviceUtils2.hasAeAccounts(preferenceStore)){
			FileLogger.logInfoMessages(TAG, "Adding AE accounts");
			if (DeviceUtils2.isAeAccountSupported()) {
				// Shorter delay while account provisioning is still pending
				if(!getApplication().getLoginManager().isProvisioned()) {
					return 120;
				}
				else {
					return 370;
				}
			}
			else {
				return 440;
			}
		}
		else {
			return 370;
		}
	}
}
