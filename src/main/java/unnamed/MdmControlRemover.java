/*
 * Removes device-management control in one pass. It stops downloads, notifications and open
 * screens, then tells in-app modules and companion apps that control is gone. Next it sends one
 * selective-wipe status to five suite apps, clears caches, policies and VPN profiles, and
 * unenrolls the device admin. Most steps share one try, so an exception ends that sequence early
 * and is only logged. Job cancellation, the removal broadcast and shutdown come after the catch
 * and run either way. The migration flag feeds policy enforcement, and isDAtoPOmigration replaces
 * policy actions with a selective wipe and skips clearing the unenrolled state.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360SelectiveWipeStatus;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MdmControlRemover {

	private static final String logTag = "so5";

	/**
	 * Cancels every notification through the system NotificationManager service.
	 */
	private static void cancelNotifications(final ControlApplication appContext) {

		FileLogger.logInfoMessages(logTag,
				"Cancelling Notifications");

		NotificationHelper.cancelAll((NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * This method removes MDM control. The device admin setting is removed as
	 * well.
	 */
	public static void removeControl(boolean migration,
			boolean isDAtoPOmigration) {

		// Fetched before the try so the steps after the catch can still use it.
		final ControlApplication appContext = ControlApplication.getInstance();
		// Every step up to the catch shares this try. If wipeSecureEmail throws, for example, no
		// selective-wipe commands are sent and no unenrollment happens.
		try {
			// Pause all the downloads.
			appContext.pauseDownloads();

			cancelNotifications(appContext);

			closeActivities(appContext);

			// Kill the buzz sound
			BuzzPlayer.getInstance().stopBuzz();

			ContainerManager.removeAllShortcuts();
			
			ContainerManager.clearBrandableCache();
			
			com.zalrenex.maas360.android.control.msal.MsalConditionalAccess.clearDataIfConfigured2();
			
			// Inform Location module about de-register..
			FileLogger.logInfoMessages(logTag,
					"Informing Location Module on Remove MDM Control");
			LocationTasks.flushLocations();

			// Inform MTD module about de-register..
			FileLogger
					.logInfoMessages(logTag, "Informing MTD Module on Remove MDM Control");
			MtdFacade.resetState();
			
			// Inform Talratia about de-register..
			FileLogger
			.logInfoMessages(logTag, "Informing Talratia on Remove MDM Control");
			TalratiaActionDispatcher.onCorporateControlRemoval();

			// Inform the remote control app.
			informRemoteControlApp(appContext);

			// Runs before the wipe commands below; a throw here skips all of them.
			wipeSecureEmail(appContext);
			// With isDAtoPOmigration true this does nothing.
			clearUnenrolledState(isDAtoPOmigration, appContext);
			FileLogger.logInfoMessages(logTag,
					"Sending a selective wipe command to docs");

			// One status object is built here and serialized with writeToString for each
			// recipient. Docs, editor, chat, browser and viewer each receive it under
			// "selective_wipe_status_byte_array", each with its own command name.
			MaaS360SelectiveWipeStatus selectiveWipeStatus = new MaaS360SelectiveWipeStatus(
					true, SelectiveWipeHelper.isDataWipeRequired(),
					SelectiveWipeReasons.DEACTIVATED_MAAS);
			// Each recipient gets its own Bundle rather than one shared instance.
			final Bundle bundle = new Bundle();
			bundle.putByteArray("selective_wipe_status_byte_array",
					selectiveWipeStatus.writeToString());
			SuiteAppMessenger.sendDocsCommand(
					"com.zalrenex.maas360.android.selectivewipe", bundle);

			FileLogger
					.logInfoMessages(logTag,
							"Informing about selective wipe command to editor");
			final Bundle editorBundle = new Bundle();
			editorBundle.putByteArray("selective_wipe_status_byte_array",
					selectiveWipeStatus.writeToString());
			SuiteAppMessenger.sendEditorCommand(
					"selective_wipe", editorBundle);

			FileLogger.logInfoMessages(logTag,
					"Sending a selective wipe command to chat");
			final Bundle chatBundle = new Bundle();
			chatBundle.putByteArray("selective_wipe_status_byte_array",
					selectiveWipeStatus.writeToString());
			SuiteAppMessenger.sendChatCommand(
					"selective_wipe_status_change",
					chatBundle);

			FileLogger.logInfoMessages(logTag,
					"Sending a selective wipe command to browser");
			final Bundle brwsrBundle = new Bundle();
			brwsrBundle.putByteArray("selective_wipe_status_byte_array",
					selectiveWipeStatus.writeToString());
			SuiteAppMessenger.sendBrowserCommand(
					"selective_wipe", brwsrBundle);

			FileLogger.logInfoMessages(logTag,
					"Sending a selective wipe command to viewer");
			final Bundle viewerBundle = new Bundle();
			viewerBundle.putByteArray("selective_wipe_status_byte_array",
					selectiveWipeStatus.writeToString());
			SuiteAppMessenger.sendViewerCommand(
					"selective_wipe", viewerBundle);

			// The gateway hears about the removal only when the license service reports it is
			// enabled.
			if (isWipeEnabled(appContext)) {
				TcpGateway.getInstance().removeCorpControl(selectiveWipeStatus);
			}
			// clean up of the old selective wipe files.
			SelectiveWipeHelper.wipeLegacyDocsData();
			SelectiveWipeHelper.wipeLegacyPimData();
			BrandableLoader.refresh();
			
			deleteImageCache(appContext);

			// Dismiss any pending auth prompt.
			ContainerAuthManager.dismissAuthPrompt();
			//removing dynamic shortcuts
			DynamicShortcutManager.getInstance().removeDynamicShortcuts();
			ValueSetRegistry.getInstance().clear();
			LocationTimePolicy.getInstance().clear();
			// Only when a profile of the product's own VPN type exists, it sends
			// "remove_all_profiles" with no payload to the VPN app.
			if(VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.MAAS360_VPN)) {
				FileLogger.logInfoMessages(logTag, "Remove MaaS360 VPN profiles");
				new VpnCommandClient(appContext).send("remove_all_profiles", null, "com.zalrenex.maas360.android.maas360vpn");
			}
			// Runs after the app-side cleanup above and before unenrollment.
			enforceDevicePolicies(migration, isDAtoPOmigration, appContext);
			
			// Unenrolls only if enrollment had started.
			if (appContext.getDeviceAdmin().isEnrollmentStarted()) {
				appContext.getDeviceAdmin().unenroll();
			}

			// Clear the notification state..
			appContext.getNotificationHelper().refreshBlockState(0);

			FileLogger
					.logInfoMessages(logTag,
							"Remove MDM Control : updating app list for lock service as apps are being removed");
			// The MDM-only controls are removed only in MDM mode.
			if (ControlUtils.isMdmMode()) {
				MdmPolicyHub.getInstance().removeMdmControls();
			}
			AppComponent.getComponent().getCleanup().run();
			// Marks the admin as being removed only when all four conditions hold: the pref
			// ENFORCEWIPE_ON_DEREGISTRATION is not 1, MDM mode is on, the device is not locked and
			// the device admin is active. A pref value of 1 alone skips the mark.
			if (appContext.getSettingsManager().getPrefs()
					.getInt("ENFORCEWIPE_ON_DEREGISTRATION") != 1
					&& ControlUtils.isMdmMode()
					&& !ControlUtils.isDeviceLocked()
					&& DeviceUtils2.isDeviceAdminActive()) {
				DeviceAdminPrefs.markAdminBeingRemoved();
			}
		} catch (Exception e) {
			// The error is logged twice and not rethrown, so the caller cannot tell that removal
			// stopped partway.
			FileLogger.logError(logTag, e);
			final String message = "Error in removing control";
			FileLogger.logXWithThrowable(logTag, message, e);
		}

		// Cancel all the scheduled jobs.
		new JobSchedulerHelper().cancelAllJobs();

		// Notify sdk based apps about the remove MDM control action
		FileLogger
				.logInfoMessages(logTag,
						"Remove MDM Control : Sending broadcast to sdk based app about remove MDM control action.");
		// Placed after the catch, so apps built on the SDK are told even when the cleanup above
		// failed.
		IntentScheduler.broadcastToSelf(appContext,
				EventFactory.create(Event.REMOVE_MDM_CONTROL));

		FileLogger.logInfoMessages(logTag, "End: Removing Corp Control");
		// Pending broadcasts are flushed first, and shutdown is the last step.
		BroadcastSender.getInstance().flush();
		ControlShutdown.getInstance().shutdown();
	}

	private static void deleteImageCache(
			ControlApplication appContext) {
		FileLogger.logInfoMessages(logTag,
				"Deleting cached image Database.");
		// The only action is pausing image requests through ImageLoader.
		ImageLoader.pauseImageRequests(appContext);
	}

	private static void closeActivities(ControlApplication appContext) {
		// Close all the activities / screens.
		FileLogger.logInfoMessages(logTag,
				"Closing all open activities as remove Corp Control is called.");

		// LocalBroadcastManager delivers only inside this app's process. The shutdown intent goes
		// out before the remove-corp-control intent.
		LocalBroadcastManager
				.getInstance(appContext)
				.sendBroadcast(
						new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));

		LocalBroadcastManager.getInstance(appContext).sendBroadcast(
				new Intent("com.zalrenex.maas360.MAAS360_REMOVE_CORP_CONTROL"));
	}

	private static void enforceDevicePolicies(boolean enforceDisable,
			boolean isDAtoPOmigration, ControlApplication appContext) {

		// During DA-to-PO migration it runs a selective wipe with reason MDM_OOC and takes none of
		// the policy actions below.
		if (isDAtoPOmigration) {
			FileLogger.logInfoMessages(logTag,
					"In DA to PO migration block while remove control");
			SelectiveWipeHandler selectiveWipeHandler = SelectiveWipeHandler
					.getInstance(appContext);
			selectiveWipeHandler.executeSelectiveWipe(false, true,
					SelectiveWipeReasons.MDM_OOC);

		} else if (!ControlUtils.isMdmOrMamMode()) {
			// Reached only outside both MDM and MAM mode; in those modes with no migration, this
			// method does nothing.
			FileLogger.logInfoMessages(logTag,
					"In Normal remove control block");
			PolicyRegistry policyStore = appContext.getFeatureFlags()
					.getPolicyRegistry();

			String tag = logTag;
			// A null registry only logs; a null ComplianceSettings below skips everything without
			// a log.
			if (null != policyStore) {
				FileLogger.logInfoMessages(tag,
						"Remove MDM Control : Device Policies are not empty.");
				ComplianceSettings complianceSettings = policyStore.getComplianceSettings();
				if (null != complianceSettings) {
					List<ComplianceSettings.RemediationAction> appAuthActions = complianceSettings
							.getActions();
					// A null or empty action list logs and runs nothing.
					if (null != appAuthActions && appAuthActions.size() > 0) {
						Map<ComplianceSettings.RemediationAction, Object> deviceAuthActionsMap = null;
						// The map is built only when LOCK_DEVICE is requested, carrying the
						// compliance message with null or empty turned into "". Otherwise
						// runOocActions receives a null map.
						if (appAuthActions.contains(ComplianceSettings.RemediationAction.LOCK_DEVICE)) {
							String message = complianceSettings.getMessage();

							if (DeviceUtils2.isNullOrEmpty(message)) {
								message = "";
							}

							deviceAuthActionsMap = new HashMap<ComplianceSettings.RemediationAction, Object>();
							deviceAuthActionsMap.put(ComplianceSettings.RemediationAction.LOCK_DEVICE, message);
						}

						FileLogger
								.logXEntry(tag,
										"Enforcing device disable action on the device.");
						// enforceDisable is the migration argument of removeControl.
						appContext.getTaskRunner().runOocActions(appAuthActions,
								deviceAuthActionsMap, enforceDisable);
					} else {
						FileLogger.logInfoMessages(tag,
								"No device admin ooc actions specified");
					}
				}
			} else {
				FileLogger.logInfoMessages(tag,
						"Remove MDM Control : Device Policies are empty.");
			}
		}

	}

	private static void clearUnenrolledState(boolean isDAtoPOmigration,
			ControlApplication controlApplication) {
		// Only outside DA-to-PO migration is "UNENROLLED" sent through the provider and the stored
		// public key removed.
		if (!isDAtoPOmigration) {
			ClientSettingsHelper.sendViaProvider(controlApplication,
					"UNENROLLED");
			controlApplication.getSettingsManager().getPrefs()
					.remove("boxForEMM.configuredPublicKey");
		}

	}

	private static void informRemoteControlApp(
			ControlApplication appContext) {
		FileLogger
				.logInfoMessages(logTag,
						"Informing remote control app on remove MDM Control");

		// The explicit component sends this broadcast to one named receiver in the remote-control
		// app.
		Intent intent = new Intent();
		intent.setAction("com.zalrenex.maas360.android.remoteControl.MDMremoved");
		intent.setComponent(new ComponentName(
				"com.zalrenex.maas360.android.remoteControl",
				"com.zalrenex.remotecontrol.receivers.StartRCIntentReceiver"));
		appContext.sendBroadcast(intent);
	}

	private static void wipeSecureEmail(ControlApplication appContext) {
		DeviceSettings.WipeConfig component = AppComponent.getComponent()
				.getDeviceComponent().getWipeConfig();
		// Wipe modes 1 and 3 delete secure email now or later; every other mode forces a
		// secure-email wipe instead.
		if (component.getWipeMode() == 1
				|| component.getWipeMode() == 3) {
			FileLogger.logInfoMessages(logTag,
					"Deleting Secure Email.");
			// A DLP status entry with the account id and code 4 is stored before any deletion
			// starts.
			appContext.getSettingsManager().getDlpStore()
					.add(new DlpPolicyStatus(
							"Enterprise DLP policy", component
									.getAccountId(),
							4));
		
			SecureEmailConfigHandler secureEmailConfigHandler = appContext.getAccountManager().getSecureEmailHandler();
			// With a handler present, the deletion runs at once. Without one, a
			// DELETE_SECURE_EMAIL command with an email-id bundle is scheduled instead.
			if(secureEmailConfigHandler != null) {
				FileLogger.logInfoMessages(logTag,
				"Deleting Secure Email now.");
				secureEmailConfigHandler.onSecureEmailEnabled(true);
			}
			else {
				FileLogger.logInfoMessages(logTag,
				"Deleting Secure Email retry setting it for a minute.");
				//Add the wipe into pending work and let the retry execute it
				Bundle bundle = SecureEmailBundles.buildEmailIdBundle();
				SecureEmailBundles.scheduleCommand(Commands.CommandName.DELETE_SECURE_EMAIL.toString(),
						bundle, true);
			}
		}  else {
			FileLogger.logInfoMessages(logTag,
			"regular pim wipe missed, forcing pim wipe");
			SecureEmailBundles.forceSecureEmailWipe();
		}
	}
	
	/**
	 * Gates the gateway call in removeControl.
	 */
	private static boolean isWipeEnabled(ControlApplication appContext) {
		return appContext.getLicenseService().isEnabled();
	}
}
