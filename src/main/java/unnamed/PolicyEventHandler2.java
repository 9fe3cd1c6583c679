/*
 * Reacts to policy, certificate, ownership, compliance and package events for the device agent,
 * implementing BaseAppsView, so many interface method names map to unrelated work (showError, for
 * example, re-evaluates compliance). Push payloads enter through onRestoreState, package
 * broadcasts through handleIntent, and policy arrivals through applyNewPolicy and navigateBack.
 * These fan out to notification builders, settings-store writes and web-service calls.
 * Asynchronous requests post a prepared resource, subscribe an anonymous listener under the
 * returned ticket, and on failure schedule a retry through the inherited scheduleRetry helpers
 * with a counter key in the settings store. Shared state is the settings store, the
 * agentUpgradeNotified flag tying upgrade notices to package receivers, and the main-thread
 * handler used for deferred tasks.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.app.NotificationCompat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;
import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.ui.GenericEmailConfigureEmailCredsActivity;
import com.zalrenex.maas360.android.control.ui.InstallAppActivity;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360SelectiveWipeStatus;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.device.CustomAttributesCollection;
import com.zalrenex.maas360.android.webservices.resources.v10.device.Device;
import com.zalrenex.maas360.android.webservices.resources.v10.device.DeviceIdentityAttributesResource;
import com.zalrenex.maas360.android.webservices.resources.v10.device.actions.ApproveDeviceMessagingSystemAction;
import com.zalrenex.maas360.android.webservices.resources.v10.device.actions.MailServerActionForDevice;
import com.zalrenex.maas360.android.webservices.resources.v10.device.actions.RegenerateCertificate;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.PersonaPolicyDetails;
import com.zalrenex.maas360.android.webservices.resources.v10.user.GetUserDetails;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles messages which are related to policy events like new
 * policy, NoPolicyFound, SelectiveWipe
 */
@SuppressLint("InlinedApi")
public class PolicyEventHandler2 extends RetryScheduler3 implements BaseAppsView {

	private static final String logTag = "tf";
	/**
	 * Set once the upgrade notification is shown and the package receivers are registered, so
	 * later upgrade checks do not register them again; handleIntent reruns the upgrade check while
	 * it is set, and resetActionState clears it after unregistering the receivers.
	 */
	private boolean agentUpgradeNotified = false;
	/**
	 * Handler on the application's main looper; showRetry and hideLoading post download tasks
	 * through it, and the monitor built in the constructor receives the same handler.
	 */
	private final Handler mainHandler;
	/**
	 * Monitor started by showNoNetwork, refreshed by applyNewPolicy, disabled by hideSpinner and
	 * stopped by resetActionFramework.
	 */
	private final PolicyEventMonitor actionScheduler;
	private long lastUpdateTime = -1111111111L;
	private PersonaPolicyProcessor personaPolicyProcessor;
	/**
	 * Compared case-insensitively with the stored ENABLE_BULK_ENROL_SHARED_DEV value, so "YES" or
	 * "Yes" also enable the shared-device transitions in fetchCoreAttributes.
	 */
	String yesValue = "yes";

    public PolicyEventHandler2() {
		// The handler is created before the monitor because the monitor is constructed with it.
		this.mainHandler = new Handler(controlApplication.getMainLooper());
		personaPolicyProcessor = new PersonaPolicyProcessor();
		actionScheduler = new PolicyEventMonitor(mainHandler);

	}

	/**
	 * Forwards a certificate request id from a push message: every non-empty id is announced to
	 * the secondary-id listeners, and only when template ids were stored for it is the
	 * certificate-received action fired at once. An empty or null id is logged as an error and
	 * nothing is posted.
	 */
	private void handleCertId(String certId) {
		FileLogger.logInfoMessages(logTag, "PushNotification : Type CERT message received ");
		if(!TextUtils.isEmpty(certId)){
			FileLogger.logInfoMessages(logTag, "PushNotification : Cert Request Id received: ", certId);
			Bundle data = new Bundle();
			data.putString("CERT_REQUEST_ID", certId);
			// Posted before the template lookup, so the secondary-id listeners hear about the id
			// even when no templates are stored for it.
			ThreadMessenger.postWithData("SECONDARY_CERT_ID_RECEIVED_ACTION_INTENT", CertActionReceiver.class.getSimpleName(), data);
			String templateIdsTmp = controlApplication.getSettingsManager().getCertTemplateStore().getTemplateIds(certId);
			FileLogger.logDebugMessages(logTag, "PushNotification : stored templateIds in Db: ", templateIdsTmp);
			if(!TextUtils.isEmpty(templateIdsTmp)){
				// The action name is derived from the template ids, so each template set has its
				// own action; any pending intent already scheduled under that name is cancelled
				// and the same action is posted immediately with the id and templates, so the
				// fetch does not also run later from the schedule.
				cancelPendingIntent(CertsServiceImpl.getCertReceivedAction(templateIdsTmp));
				FileLogger.logInfoMessages(logTag, "PushNotification : Set to make get cert cert web service request.");
				Bundle extras = new Bundle();
				extras.putString("CERT_ID", certId);
				extras.putString("TEMPLATE_IDS", templateIdsTmp);
				ThreadMessenger.postWithData(CertsServiceImpl.getCertReceivedAction(templateIdsTmp), CertActionReceiver.class.getSimpleName(), extras);
			} else {
				FileLogger.logDebugMessages(logTag, "PushNotification : No templateIds stored in Db");
			}
		} else {
			FileLogger.logErrorMessages(logTag, "PushNotification : Error in CertId data received");
		}
	}

	/**
	 * @param certJSON
	 * @throws JSONException
	 */
	private void handleCertJson(JSONObject certJSON) throws JSONException {
		// getString throws JSONException when any of the three keys is missing, which
		// onRestoreState catches in order to retry with the nested form.
		String type = certJSON.getString("type");
		String cert_id = certJSON.getString("id");
		String message= certJSON.getString("message");
		FileLogger.logInfoMessages(logTag, "PushNotification : Type: ",type," CertId: ",cert_id, " message: ", message);
		FileLogger.logInfoMessages(logTag, "PushNotification : type check");
		// Only type CERT is acted on; any other type is logged and ignored even when the id is
		// valid.
		if ("CERT".equals(type)) {
			handleCertId(cert_id);
		}
		else
			FileLogger.logInfoMessages(logTag, "PushNotification : type does not match CERT");
	}

    private void syncSecureSettings() {
        // Reapplies branding from the current branding policy's config and version; navigateBack
        // calls this after each persona policy apply.
        BrandableLoader.applyBranding(controlApplication.getSettings().getBrandingPolicy().getBrandingConfig(),
                controlApplication.getSettings().getBrandingPolicy().getBrandingVersion());
    }

	/**
	 * Backs up the current username and domain for shared-device use.
	 */
	private void backupShareDeviceUser() {
		// Copies Username to shareDevice.username and Domain to UserDomain; restoreShareDeviceUser
		// copies them back, so the two work as a pair around shared-device mode, and a second
		// backup overwrites the first.
		SettingsStore7 store = ControlApplication.getInstance().getSettingsManager()
				.getStore();
		store.setValue("shareDevice.username",
				store.getValue("Username"));
		store.setValue("UserDomain",
				store.getValue("Domain"));
	}

	/**
	 * Restores the username and domain saved by backupShareDeviceUser.
	 */
	private void restoreShareDeviceUser() {
		SettingsStore7 store = ControlApplication.getInstance().getSettingsManager()
				.getStore();
		// Called from fetchCoreAttributes when the device leaves Corporate Shared mode with a user
		// still assigned, undoing backupShareDeviceUser.
		store.setValue("Username",
				store.getValue("shareDevice.username"));
		store.setValue("Domain",
				store.getValue("UserDomain"));

	}

	/**
	 * Registers for app states
	 */
	private void registerAppStatusListener() {
		StatusFlags flags = ControlApplication.getInstance().getSettings().getStatusFlags();
		// Called from navigateBack only when app-state tracking is enabled; the decider is built
		// around the current status flags object and registered for the tracked event set.
		AcceptancePolicy decider = new AcceptancePolicy(flags);
		ControlApplication.getInstance().getAppStateMonitor().register(AppStateEvents.getTrackedEvents(), decider);
	}

	private void storeCustomAttributes(DeviceIdentityAttributesResource resource) {
		try {
			CustomAttributesCollection customAttributes = resource.getCustomAttributes();
			// Saves only when both the collection and its inner list are present; any exception is
			// logged here, so the identity-attribute callback in onPause still completes.
			if (customAttributes != null && customAttributes.getCustomAttribute() != null) {
				controlApplication.getSettingsManager().getCustomAttributeStore()
						.saveCustomAttributes(customAttributes.getCustomAttribute());
			} else {
				FileLogger.logInfoMessages(logTag, "No device attributes received from portal");
			}
		} catch (Exception ex) {
			FileLogger.logErrorWithDetails(logTag, ex, "Error while processing custom attributes");
		}
	}

	/**
	 * If app insatall/uninstall intent received performs check if traveler app installed 
	 * then triggers control message to read device id from traveler app
	 * @param intent
	 */
	private void handleTravelerPackage(Intent intent, String packageName) {
		// Only additions trigger the device-id request; a removal of the same package passes
		// through without effect. The package comparison ignores case, and both the system
		// PACKAGE_ADDED action and the custom PACKAGE_ADDED action count. A null or empty name, as
		// getPackageNameFromIntent returns for missing data, does nothing.
		if (!TextUtils.isEmpty(packageName)) {
			if ("com.lotus.sync.traveler".equalsIgnoreCase(packageName)) {
				String action = intent.getAction();
				if (Intent.ACTION_PACKAGE_ADDED.equals(action)
						|| "com.zalrenex.maas360.PACKAGE_ADDED".equals(action)) {
					FileLogger.logInfoMessages(logTag, "traveler package found, sending intent to get device id");
					ThreadMessenger.post("GET_ID_FROM_TRAVELER_APP",
							ControlMessageHandler2.class.getSimpleName());
				}
			}
		}
	}

	/**
	 * Method to register package install/remove receiver
	 */
	private void registerPackageReceivers() {
		// Registers both the system and the custom add/remove actions with ActionMessageHandler2;
		// unregisterPackageReceivers removes exactly these four, so an action added here must be
		// added there too.
		BaseActionReceiver.registerReceiver(Intent.ACTION_PACKAGE_ADDED, ActionMessageHandler2.class);
		BaseActionReceiver.registerReceiver(Intent.ACTION_PACKAGE_REMOVED, ActionMessageHandler2.class);
		BaseActionReceiver.registerReceiver("com.zalrenex.maas360.PACKAGE_ADDED",
				ActionMessageHandler2.class);
		BaseActionReceiver.registerReceiver("com.zalrenex.maas360.PACKAGE_REMOVED",
				ActionMessageHandler2.class);
	}

	/**
	 * Schedules a retry of the regenerate certificate web service call.
	 */
	private void scheduleRegenerateCertRetry() {
		// Re-fires REGENERATE_CERTIFICATE_WEBSERVICE_ACTION through ScheduledEventReceiver with no
		// extras, counting attempts under regenerateCertificate.retryAttempt, the same key
		// showWarnings resets to 0 on success.
		scheduleRetryWithExtras(
				300,
				3,
				"REGENERATE_CERTIFICATE_WEBSERVICE_ACTION", 
				"regenerateCertificate.retryAttempt", 
				ScheduledEventReceiver.class, null);
	}

	/**
	 * Builds an ongoing, non-auto-cancel notification that opens the store listing for this
	 * package, so it stays until cancelNotification is called with the same id. notificationId
	 * also serves as the PendingIntent request code. An empty custom message falls back to the
	 * default resource text formatted with the app name.
	 */
	private void showUpgradeNotification(int notificationId, String customMessage) {
		Resources resources = controlApplication.getResources();
		String appName = ControlUtils.getAppName();
		String message;
		if (DeviceUtils2.isEmpty(customMessage)) {
			message = String.format(resources.getString(StringResourceIds2.def_agent_upgrade_message), appName);
		} else {
			message = customMessage;
		}
		String title = String.format(resources.getString(StringResourceIds2.agent_upgrade_notif_title), appName);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://details?id=" + ControlApplication.getInstance().getPackageName()));
		PendingIntent contIntent = PendingIntentHelper.getActivity(controlApplication, notificationId, i,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// Falls back to the bundled notification icon when no branded upgrade icon is cached.
		Bitmap brandedIcon = ContainerInfo.getCachedBitmap("brandedAndroidUpgradeIcon");
		if (brandedIcon == null)
			brandedIcon = BitmapFactory.decodeResource(controlApplication.getResources(),
					DrawableResourceIds.maas_notify);
		Notification n = new NotificationCompat.Builder(controlApplication, "M360IMP")
				.setLargeIcon(brandedIcon)
				.setSmallIcon(DrawableResourceIds.maas_notify_small)
				.setTicker(appName).setWhen(System.currentTimeMillis())
				.setPriority(Notification.PRIORITY_HIGH)
				.setAutoCancel(false).setOngoing(true).setContentIntent(contIntent).setContentTitle(title).setContentText(message).build();

		NotificationManager notificationManager = (NotificationManager) controlApplication
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling under the same MDM type and id before notifying clears the earlier copy
		// before the new one is posted.
		NotificationHelper.cancelType(notificationManager, "MDM", notificationId);
		NotificationHelper.notifyType(notificationManager, "MDM", notificationId, n);
	}

	/**
	 * Method to unregister the package install/remove receiver
	 */
	private void unregisterPackageReceivers() {
		BaseActionReceiver.unregisterReceiver(Intent.ACTION_PACKAGE_ADDED, ActionMessageHandler2.class);
		BaseActionReceiver.unregisterReceiver(Intent.ACTION_PACKAGE_REMOVED, ActionMessageHandler2.class);
		BaseActionReceiver.unregisterReceiver("com.zalrenex.maas360.PACKAGE_ADDED",
				ActionMessageHandler2.class);
		BaseActionReceiver.unregisterReceiver("com.zalrenex.maas360.PACKAGE_REMOVED",
				ActionMessageHandler2.class);
	}

	/**
	 * This method resets all the action related to any policy and unregisters
	 * any receivers which needs to be unregistered
	 */
	private void resetActionState() {
		// Stops running actions first, then drops the package receivers and the inherited
		// scheduled work; clearing agentUpgradeNotified last lets the next upgrade notification
		// register the receivers again.
		cancelRunningActions();
		unregisterPackageReceivers();
		cancelAll();
		agentUpgradeNotified = false;
	}

	private void cancelNotification(int notificationId) {
		NotificationManager nm = (NotificationManager) controlApplication
				.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationHelper.cancelType(nm, "MDM", notificationId);
	}

	/**
	 * Broadcast an intent from the action trigger to indicate current action
	 * should be stopped.
	 */
	private void cancelRunningActions() {
		FileLogger.logWarningMessages(logTag, "Cancelling running actions");
		// The explicit class name sends the CANCEL_ONGOING_EXECUTION action straight to the action
		// trigger receiver rather than to any matching receiver.
		Intent cancelIntent = new Intent("com.zalrenex.maas360.android.action.CANCEL_ONGOING_EXECUTION");
		cancelIntent.setClassName(controlApplication, "com.zalrenex.maas360.android.control.actions.ActionTriggerReceiver");
		IntentScheduler.broadcastToSelf(controlApplication, cancelIntent);
	}

	/**
	 * Check if a wipe operation failed, and re-invoke it.
	 */
	private void wipeDeviceIfPending(SettingsStore7 store) {
		// The wipe runs when the stored state equals DEVICE_WIPE_STATE_PENDING, and also, whatever
		// the stored state, whenever DirectBootManager reports a wipe in progress, because the ||
		// applies after the whole && chain.
		String device_wipe_state = store
				.getValue("DEVICE_WIPE_STATE");
		if ((null != device_wipe_state)
				&& (!device_wipe_state.equals(""))
				&& device_wipe_state
						.equals("DEVICE_WIPE_STATE_PENDING") || DirectBootManager.isWipeInProgress()) {
			WipeAction wipe = new WipeAction(controlApplication, null);
			wipe.executeWipe();
		}
	}

	/**
	 * Any exception from the locker is logged and swallowed, so showAppsList goes on to its next
	 * remediation action; numberToCall can be empty or null depending on the remediation
	 * parameters.
	 */
	private void lockDevice(String numberToCall) {
		try {
			new DeviceLocker(controlApplication).lock(numberToCall);
		} catch (Exception e) {
			FileLogger.logError(logTag, e);
		}
	}

	private void buzzPhoneIfActive() {
		// Only a stored value of exactly 1 starts the buzz; updateTimer calls this at startup so a
		// buzz that was active is started again.
		if (1 == controlApplication.getSettingsManager().getStore()
				.getInt("BUZZ_PHONE_ACTIVE")) {
			BuzzPlayer.getInstance().startBuzz();
		}
	}

	/**
	 * Reads this package's version code through the broadcast manager; a lookup failure returns 0,
	 * so showAgentUpgradeNotification then treats any advertised code above 0 as newer.
	 */
	private int getAppVersionCode() {
		try {
			return controlApplication.getBroadcastManager()
					.getPackageInfo(ControlApplication.getInstance().getPackageName()).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			FileLogger.logError(logTag, e);
			return 0;
		}
	}

	/**
	 * Package broadcasts carry a URI such as package:com.example.app, whose scheme-specific part
	 * is com.example.app. A null intent or missing data yields null, which handleTravelerPackage
	 * treats as no match.
	 */
	private String getPackageNameFromIntent(Intent intent) {
		String packageName = null;
		if (intent != null) {
			Uri data = intent.getData();
			if (data != null) {
				packageName = data.getSchemeSpecificPart();
			}
			FileLogger.logInfoMessages(logTag, "Package installed/removed : ", packageName);
		}else{
			FileLogger.logInfoMessages(logTag, "Package installed/removed intent data is null");
		}
		return packageName;
	}

	/**
	 * @param extras
	 */
	private void logRulesStatusChange(Bundle extras) {
		// Only logs the new rule bit and asks CertActionReceiver for out-of-compliance rule
		// information; the bit itself is not stored here.
		FileLogger.logInfoMessages(logTag, "Rule status of the device has changed new bit: "
				+ extras.getString("rules"));
		ThreadMessenger.post("GET_RULES_OOC_INFORMATION",
				CertActionReceiver.class.getSimpleName());
	}


    @Override
	public void showEmptyState() {
		// While a configuration download is running and not yet ready, only a wait toast is shown
		// and nothing is launched.
		if (PolicyChangeTracker.isDownloadInProgress() && !PolicyChangeTracker.isConfigurationReady()) {
			
			Toast.makeText(controlApplication, controlApplication.getString(StringResourceIds2.please_wait_download_configuration), Toast.LENGTH_LONG).show();
			return;
		}

		// Without the app checked by isPimInstalled, the install screen opens with app identifier
		// 4; otherwise that app is launched. NEW_TASK is needed because both starts come from the
		// application context, not from an activity.
		if (!AppInstallChecker.isPimInstalled(controlApplication, controlApplication.getPackageName())) {
			FileLogger.logInfoMessages(logTag,"MaaS360 PIM app Not installed. Prompting the User. ");
			Intent installActivity = new Intent(controlApplication,InstallAppActivity.class);
			installActivity.putExtra("INSTALL_ACTIVITY_APP_IDENTIFIER", 4);
			installActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			controlApplication.startActivity(installActivity);
		} else {
			Intent i = PimIntentFactory.createIntent(controlApplication);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			controlApplication.startActivity(i);
		}
	
	}

    @Override
    public boolean isSessionActive() {
		// Returns true only when compliance is NON_COMPLIANT and the remediation list includes
		// CLEAR_SETTINGS; missing settings or a missing list give false.
		if(AppComponent.getInstance().getComplianceManager().getState() ==  ComplianceState.NON_COMPLIANT){

			final ComplianceSettings complianceSettings = ComplianceProvider.getSettings();
			if(complianceSettings != null){
				final List<ComplianceSettings.RemediationAction> remediationActionsList = complianceSettings.getRemediationActions();
				if(remediationActionsList != null && remediationActionsList.contains(ComplianceSettings.RemediationAction.CLEAR_SETTINGS)){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void showError() {
		FileLogger.logInfoMessages(logTag, "Re evaluating policy");
		// Raises POLICY_REEVALUATION on the compliance manager; handleIntent, showMessage and
		// updateTimer call this to re-evaluate after package or policy changes.
		AppComponent.getInstance().getComplianceManager().onEvent(ComplianceEvent.POLICY_REEVALUATION, null);
	}

	@Override
	public void dismissDialog() {
		// Only for a profile owner: lifts the restriction unless the device is not compliant and
		// compliance settings still hold pending actions. For example, NON_COMPLIANT with no
		// pending actions lifts it, while NON_COMPLIANT with pending actions returns early and
		// leaves it in place.
		if (DeviceOwnerUtils.isProfileOwner()) {
			boolean isCompliant = AppComponent.getInstance().getComplianceManager().getState() == ComplianceState.COMPLIANT;
			if (!isCompliant) {
				ComplianceSettings complianceSettings = ComplianceProvider.getSettings();
				if (complianceSettings != null && complianceSettings.hasPendingActions()) {
					return;
				}
			}
			ControlApplication.getInstance().getRestrictionManager()
					.setRestricted(false);
		}
	}

	@Override
	public PolicyChangeTracker.Result applyPersonaPolicy(PersonaPolicyDetails policy) {
		FileLogger.logPolicy("Persisting Persona policy XML: " + policy.getData());
		// Logs the raw policy data, then hands persisting to the processor created in the
		// constructor and returns its result unchanged.
		PolicyChangeTracker.Result result = this.personaPolicyProcessor.process(policy);
		return result;
	}

	@Override
	public void refreshList() {
		// Posts the gateway auth-cert install notification under id 44 only when the policy names
		// an auth cert template and no selective-wipe reason is set; if either check fails, the
		// method only logs.
		String gatewayCert = controlApplication.getSettings().getGatewayPolicy()
				.getAuthCertTemplateId();
		if (TextUtils.isEmpty(gatewayCert)) {
			FileLogger.logWarningMessages(logTag, "No gateway auth cert in policy. " +
					"Not showing notifications for auth cert");
		} else {
			if(controlApplication.hasSelectiveWipeReason()){
				FileLogger.logWarningMessages(logTag, "Agent selective wiped. "
	    				+ "Not showing notifications for gateway cert");
			} else{
				FileLogger.logInfoMessages(logTag, "Showing notification for gateway cert");
				NotificationManager notificationManager = (NotificationManager) controlApplication
						.getSystemService(Context.NOTIFICATION_SERVICE);
				NotificationHelper.cancelType(notificationManager, "MDM", 44);
				String notifTitle = controlApplication
						.getString(StringResourceIds2.gateway_auth_cert_notification_title);
				String notifDesc = controlApplication
						.getString(StringResourceIds2.gateway_auth_cert_notification_text);
		
				Intent resultIntent = ControlUtils.createCertInstallIntent();
		
				// Request code 0 and the intent from createCertInstallIntent are also used in
				// closeScreen, so both notifications can resolve to the same PendingIntent, which
				// FLAG_UPDATE_CURRENT refreshes.
				PendingIntent resultPendingIntent = PendingIntentHelper.getActivity(
						controlApplication, 0, resultIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		
				Bitmap brandedIcon = ControlUtils.loadBrandedIcon(
						controlApplication, DrawableResourceIds.maas_notify, "brandedAndroidAppIcon");
		
				Notification n = new NotificationCompat.Builder(controlApplication, "M360INFO")
						.setContentTitle(notifTitle).setTicker(notifTitle)
						.setContentText(notifDesc)
						.setPriority(Notification.PRIORITY_HIGH)
						.setContentIntent(resultPendingIntent)
						.setSmallIcon(DrawableResourceIds.maas_notify_small)
						.setLargeIcon(brandedIcon).build();
		
				// Assigning rather than OR-ing leaves auto-cancel as the only flag, so the
				// notification is removed when tapped; sound is added to the existing defaults.
				n.flags = Notification.FLAG_AUTO_CANCEL;
				n.defaults |= Notification.DEFAULT_SOUND;

				NotificationHelper.notifyType(notificationManager, "MDM", 44, n);
			}
		}
	}

	/**
	 * Applies the policy items shared by both policy paths: navigateBack passes true and
	 * applyNewPolicy passes false, and only true cancels notification 33 first. Persona compliance
	 * run-time state is cleared before the common policy is applied, and the tracker is told
	 * afterwards.
	 */
	@Override
	public void setLocked(boolean newPolicy) {
		FileLogger.logInfoMessages(logTag, "Applying common policy items");
		AccountConfig accConfig = controlApplication.getSettings();
		
		PersonaComplianceChecker.clearRunTime();

		if (newPolicy) {
			cancelNotification(33);
		}

		SecureEmailPolicyApplier.getInstance().applyCommonPolicy(
				newPolicy);

		PolicyChangeTracker.onCommonPolicyApplied();

		// The container pin is cleared only when the policy disables it and a container is
		// registered.
		if (accConfig.getContainerPolicy().isContainerPinDisabled() && ContainerAuthManager.isContainerRegistered()) {
			FileLogger.logInfoMessages(logTag, "admin disabled users to set container pin, so clearing container pi");
			ContainerAuthManager.clearContainerPin();
		}
	}

	/**
	 * Extends the inherited cancel: for ENFORCE_OOC_TIMEOUT_INTENT it also drops the saved
	 * remaining timeout and hands an intent with that action to the exact-alarm manager before the
	 * base cancel; every other action, including null, goes straight to the base.
	 */
	@Override
	public void cancelPendingIntent(String action) {
		FileLogger.logInfoMessages(logTag, "Cancelling pending intent ", action);
		if (action != null && action.equals("ENFORCE_OOC_TIMEOUT_INTENT")) {
			controlApplication.getSettingsManager().getStore()
					.remove("OOCComplianceRemainingTimeout");
			Intent intent = new Intent(controlApplication, ScheduledEventReceiver.class);
			intent.setAction(action);
			ExactAlarmManager.getInstance().handleAlarmIntent(intent, action);
		}
		super.cancelPendingIntent(action);
	}

	/**
	 * Only for a profile owner: stores the policy wipe type under EWP_POLICY_WIPE_TYPE and passes
	 * it to DirectBootManager, with missing settings or a null type written as an empty string.
	 * applyNewPolicy calls this after its try block, so it runs even when applying failed.
	 */
	protected void updateWipeType() {
		if (DeviceOwnerUtils.isProfileOwner()) {
			ComplianceSettings complianceSettings = ComplianceProvider.getSettings();
			String policyWipeType = complianceSettings != null ? complianceSettings.getWipeType() : "";
			if (policyWipeType == null) {
				policyWipeType = "";
			}
			controlApplication.getSettingsManager().getStore()
					.setValue("EWP_POLICY_WIPE_TYPE", policyWipeType);
			DirectBootManager.setPolicyWipeType(policyWipeType);
		}
	}
	
	@Override
	public void hideSpinner() {
		// Unlike resetActionFramework, this only resets action state and disables the monitor,
		// touching no feature, account or notification state.
		resetActionState();
		actionScheduler.disableMonitoring();

	}

	@Override
	public void showMessage() {
        try {
            // When the app policy manager reports refreshed policies, compliance is re-evaluated
            // through showError; the lock service is started whether or not a refresh happened,
            // and any exception is only logged.
            PolicyRegistry util = controlApplication.getFeatureFlags().getActivePolicy();
            if (util != null) {
                AppPolicyManager policyManager = util.getAppPolicyManager();
                if (policyManager != null && policyManager.refreshPolicies()) {
                    FileLogger.logInfoMessages(logTag, "Reevaluating policies as new apps are available");
                    showError();
                }
            }
			FileLogger.logInfoMessages(logTag, "about to start lock service");
            controlApplication.getFeatureFlags().startLockService();
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }
	}

	@Override
	public void showRetry() {
		// A null signing-cert list means there is nothing to download; otherwise the download task
		// is created and run inside a runnable posted to the main thread.
		if (controlApplication.getSettings().getWorkplacePolicy().getAppSigningCerts() == null) {
			FileLogger.logInfoMessages(logTag, "No certs configured in policy.");
			return;
		}
		FileLogger.logInfoMessages(logTag, "Posting WorkplaceAppSigningCertDownloadTask task");
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				new WorkplaceAppSigningCertDownloadTask().execute();
			}
		});

	}

	@Override
	public void openNextScreen() {
		// Restarts the secure email helper only when secure email is enabled and a helper exists.
		AccountStatusManager accountStatusManager = AppComponent.getInstance().getAccountStatusManager();
		if (accountStatusManager.getSecureEmailStatus().isEnabled()) {
			SecureEmailHelper emailHelper = ControlApplication.getInstance()
					.getAccountManager().getSecureEmailHelper();
			if (null != emailHelper) {
				emailHelper.restart();
			}
		}
	}

	@Override
	public void showNoNetwork() {
		// Starts the monitor that hideSpinner disables, applyNewPolicy refreshes and
		// resetActionFramework stops.
		actionScheduler.startMonitoring();
	}

	/**
	 * Sends the PII_CHANGED event with the current PII restrictions.
	 */
	@Override
	public void finishActivity() {
		// The MDM-mode checks below only add log lines; the PII_CHANGED event is sent with both
		// restriction flags in every case.
		PiiPolicy piiPolicy = controlApplication.getFeatureFlags().getPiiPolicy();
		boolean isNetworkPIIRestricted = piiPolicy.isNetworkRestricted();
		boolean isAppsPIIRestricted = piiPolicy.isAppCollectionRestricted();
		boolean isMdmPolicyApplied = ControlUtils.isMdmMode();
		
		if (isAppsPIIRestricted && isMdmPolicyApplied) {
			FileLogger.logWarningMessages(logTag, "PII enabled: groups changed, collecting Software Installed data");
		}

		if (isNetworkPIIRestricted && isMdmPolicyApplied) {
			FileLogger.logWarningMessages(logTag, "PII enabled: groups changed, collecting network info data");
		}

		Bundle extras = new Bundle();
		extras.putBoolean("ControlAgentPayloadUtils.PII_APP_COLLECTION_RESTRICTED", isAppsPIIRestricted);
		extras.putBoolean("ControlAgentPayloadUtils.PII_NETWORK_RESTRICTED", isNetworkPIIRestricted);

		PayloadUtils.sendEventWithExtras(PayloadUtils.PayloadEvent.PII_CHANGED, extras);
	}

	/**
	 * Handles a package install/remove intent.
	 */
	@Override
	public void handleIntent(Intent intent) {
		// Every package add or remove re-evaluates compliance; if an upgrade notification was
		// shown, the upgrade check runs again, so once the newer version is installed its code is
		// no longer lower and notification 5 is cancelled.
		String pkgname = getPackageNameFromIntent(intent);
		showError();

		if (agentUpgradeNotified) {
			showAgentUpgradeNotification();
		}

		handleTravelerPackage(intent, pkgname);
	}

	/**
	 * Applies the given compliance remediation actions.
	 */
	@Override
	public synchronized void showAppsList(List<ComplianceSettings.RemediationAction> remediationActionsList, final Map<ComplianceSettings.RemediationAction, Object> remediationParams, final boolean isOnHold) {
		// Synchronized so two remediation batches do not interleave. While on hold only
		// CLEAR_SETTINGS still runs, with its notification suppressed; wipe, lock and mail-block
		// actions are skipped. A null list does nothing, and an exception ends the loop, so later
		// actions in the list are not applied.
		if (remediationActionsList != null) {
			try {
				for (ComplianceSettings.RemediationAction action : remediationActionsList) {
					FileLogger.logInfoMessages(logTag, "Applying enforcement action:" + action);
					if (action == ComplianceSettings.RemediationAction.CLEAR_SETTINGS) {
                        SelectiveWipeHandler selectiveWipe = SelectiveWipeHandler.getInstance(controlApplication);
						boolean notify = !isOnHold;
						selectiveWipe.executeSelectiveWipe(notify, true, SelectiveWipeReasons.MDM_OOC);
					} else if (action == ComplianceSettings.RemediationAction.WIPE_DEVICE && !isOnHold) {
						// The flag is written before the deregistration request is posted, so it
						// is already present when ControlMessageHandler2 handles that request.
						controlApplication.getSettingsManager().getStore()
						.setValue("ENFORCEWIPE_ON_DEREGISTRATION", "1");
						ThreadMessenger.post(
								"DE_REGISTRATION_ON_WIPE_INTENT", 
								ControlMessageHandler2.class.getSimpleName());
					} else if (action == ComplianceSettings.RemediationAction.LOCK_DEVICE && !isOnHold) {
						// The lock number is the value mapped to LOCK_DEVICE, cast to String; with
						// no map it stays empty, and with a map lacking that entry it becomes
						// null.
						String number = "";
                        if(remediationParams !=null) {
                            number = (String) remediationParams.get(action);
                        }
						lockDevice(number);
					} else if (action == ComplianceSettings.RemediationAction.BLOCK_DEVICE_MAILS && !isOnHold) {
						// Clearing the counter that showToast uses for backoff restarts it at
						// zero, so a failed request after this waits 2^0 * 60 = 60 before its
						// first retry.
						controlApplication.getSettingsManager().getStore()
								.remove("enqueueMailServerAction.retryAttempt");
						ThreadMessenger.post(
								"BLOCK_DEVICE_MAILS", 
								ActionMessageHandler2.class.getSimpleName());
					}
				}
			} catch (Exception e) {
				FileLogger.logError(logTag, e);
			}
		}
	}

	/**
	 * Process new extra data handles cert
	 */

	@Override
	public void onRestoreState(Bundle extras) {
		// A rules extra takes precedence: it is handled and the method returns even when a CERT
		// payload is also present.
		String pushNotificationType = extras
				.getString("PUSH_NOTIFICATION_TYPE");
		String jsonString = extras.getString("CERT");
		FileLogger.logDebugMessages(logTag,"PushNotification : ",pushNotificationType," : ",extras.toString());
		/* Check rule information extra */
		if (extras
				.getString("rules") != null) {
			FileLogger.logInfoMessages(logTag, "PushNotification : type rules");
			logRulesStatusChange(extras);
			return;
		}

		// The CERT string is first read as a flat object with type, id and message; if any key is
		// missing, it is parsed again and the object under a CERT key is used, as in
		// {"CERT":{"type":"CERT","id":"7","message":"m"}}. If both reads fail, the error and the
		// raw string are logged.
		if (jsonString != null) {
			FileLogger.logInfoMessages(logTag, "PushNotification : type CERT");
			try {
				JSONObject certJSON = new JSONObject(jsonString);
				handleCertJson(certJSON);
			} catch (JSONException ex) {
				FileLogger.logWarningMessages(logTag, "Exception in parsing Json string. Trying other way for nested json");
				try {
					JSONObject certJSON = new JSONObject(jsonString);
					JSONObject nestedJson = (JSONObject) certJSON.get("CERT");
					handleCertJson(nestedJson);
				}
				catch (JSONException ex1) {
					FileLogger.logErrorWithDetails(logTag , ex1 , "PushNotification : Exception in parsing JSON in certs.");
					FileLogger.logErrorMessages(logTag , "PushNotification : JsonString ", extras.getString("CERT"));
				}
			}			
		}
	}

	@Override
	public void hideKeyboard() {
		// Handles shutdown: marks the app catalog session for reset, which updateTimer also does
		// at startup, then tells the compliance manager the device is shutting down.
		FileLogger.logInfoMessages(logTag, "REBOOT :Device Shutting down");
		
		// reset the app catalog session
		controlApplication.getSettingsManager().getStore()
				.setValue("AppCatalogSessionStatus", "SESSION_RESET");
		AppComponent.getInstance().getComplianceManager().onDeviceShutdown();
	}

	protected boolean hasPendingPolicy() {
		// True whenever the MDM hub holds a current policy; updateTimer then reloads accounts and
		// re-evaluates compliance.
		return (MdmPolicyHub.getInstance().getCurrentPolicy() != null);
	}

	/**
	 * Refreshes the UI for the key given in the extras.
	 */
	@Override
	public void onSaveState(Bundle extras) {
		// Reads the same two extra keys that setStatus packs; a missing key gives null and a
		// missing force flag gives false, while null extras do nothing.
		if (extras != null) {
				String refreshUIKey = extras.getString("REFRESH_UI_KEY_EXTRA");
				boolean forceRefresh = extras.getBoolean("REFRESH_UI_FORCE_EXTRA", false);
				controlApplication.getScreenManager().refresh(refreshUIKey, forceRefresh);
		}
	}

	/**
	 * Requests regeneration of the given certificates.
	 */
	@Override
	public void showWarnings(List<String> ids) {
        // Sends an asynchronous regenerate request for the given ids with the stored billing id
        // and CSN; the callback resets the retry counter to 0 on success and schedules a retry on
        // failure or when no result resource was stored.
        WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
		RegenerateCertificate certificate = new RegenerateCertificate(ids);
		SettingsStore7 store = controlApplication
				.getSettingsManager().getStore();
		String billingId = store.getValue("BILLING_ID");
		String csn = store.getValue("CSN");
		certificate.setBillingId(billingId);
		certificate.setDeviceId(csn);
		WebservicesResourceManager manager = new WebservicesResourceManager();
		RegenerateCertificate certificateObj = 
				(RegenerateCertificate) manager.prepare(certificate);
		FileLogger.logInfoMessages(logTag, "Calling regenerateCertificate "
				+ "web services");
		Ticket ticket = webServiceFactory
				.getAsyncClient().post(certificateObj);
		final Object subscriber = new Object() {
			@SubscribeForTicketEvents
			public void subscribeForTicketEvent(final Ticket ticketId, final OperationStatus status) {
				// The ticket identity check ignores events for other requests, and any status
				// other than FINISHED is ignored too.
				if (ticket == ticketId && status == OperationStatus.FINISHED) {
					RegenerateCertificate ae = (RegenerateCertificate) webServiceFactory
							.getResultStore().getResult(ticketId).getResource();
					if (ae != null) {

						if (ae.isRequestSuccessful()) {
							FileLogger.logInfoMessages(logTag, "Send regenerateCertificate "
									+ "web services succeeded");
							store.setInt(
									"regenerateCertificate.retryAttempt",0);
						} else {
							FileLogger.logErrorMessages(logTag, "Send regenerateCertificate "
									+ "web services failed");
							FileLogger.logErrorMessages(logTag, "HttpStatus:" + ae.getHttpStatusCode());
							FileLogger.logErrorMessages(logTag, "ErrorCode:" + ae.getErrorCode());
							FileLogger.logErrorMessages(logTag, "Error Description:" + ae.getErrorDescription());
							scheduleRegenerateCertRetry();
						}
					} else {
						scheduleRegenerateCertRetry();
						FileLogger.logErrorMessages(logTag, "Send regenerateCertificate: "
								+ "No result for ticket in "
								+ "TicketResultDatastore");
					}
				}
			}
		};
		webServiceFactory.getEventBus()
				.subscribe(ticket, subscriber);
	}

	/**
	 * this method shows the secure email auth type changed notification
	 */
	@Override
	public void clearList() {
		// Replaces notification 16 with a max-priority notice whose tap and Apply button both open
		// the email container screen.
		cancelNotification(16);
		
		NotificationManager nm = (NotificationManager) controlApplication
				.getSystemService(Context.NOTIFICATION_SERVICE);
		
        Bundle extras = new Bundle();
        extras.putString("container_key" ,"container_email");
        
		Intent i = new Intent(controlApplication, DelegatorActivity.class);
		i.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
        i.putExtra("EXTRA_FRAGMENT_BUNDLE", extras);
		// NEW_TASK with CLEAR_TASK starts the delegator in a cleared task, which a start from the
		// application context needs.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// PendingIntent matching ignores extras, and showTitle sends the same action to the same
		// activity, so request code 16, not 8, keeps this notice's container_key from being
		// overwritten by FLAG_UPDATE_CURRENT.
		PendingIntent resultPendingIntent = PendingIntentHelper.getActivity(controlApplication,
				16, i,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(controlApplication, "M360IMP");
		Resources res = controlApplication.getResources();
		Bitmap bm = ((BitmapDrawable) res.getDrawable(DrawableResourceIds.notification_big_corporate_settings))
				.getBitmap();

		builder.setContentTitle(
				controlApplication.getResources().getString(
						StringResourceIds2.secure_email_authType_changed))
				.setContentIntent(resultPendingIntent)
				.setSmallIcon(DrawableResourceIds.notification_small_corporate_settings).setLargeIcon(bm)
				.setTicker(controlApplication.getResources().getString(
						StringResourceIds2.secure_email_authType_changed))
				.setPriority(Notification.PRIORITY_MAX)
				.addAction(DrawableResourceIds.apply,
						controlApplication.getString(StringResourceIds2.apply),
						resultPendingIntent);

		String s = controlApplication.getResources().getString(
				StringResourceIds2.new_secure_email_auth_type);
		
		NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);
		style.bigText(s);
		Notification notification = style.build();
		// As in the other notices, the assignment leaves auto-cancel as the only flag and adds
		// sound to the defaults.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;

		NotificationHelper.notifyType(nm, "MDM",
				16,
				notification);
		
	}

	/**
	 * this method resets the selected corporate settings
	 */
	@Override
	public void onCreateContent(Bundle extras) {
        // Maps each selected setting name to an action: some reset at once, others add integer
        // codes to two lists that are sent in one batch after the loop. Null extras do nothing.
        if (null != extras) {
            ArrayList<String> selectedDeviceSettings = extras
                    .getStringArrayList("SELECTED_DEVICE_SETTINGS");
            ArrayList<Integer> workSettingsList = new ArrayList<>();
            ArrayList<Integer> refreshAppList = new ArrayList<>();
            FileLogger
                    .logInfoMessages(logTag, "Performing reset corp settings for - " + selectedDeviceSettings);

            // Ownership decides which APN and lockscreen names match: on Android Enterprise only
            // the Android Work names map, otherwise only the plain names; for example "APN Policy"
            // adds 2 only when the device is not Android Enterprise.
            boolean isSupportedOwnership = DeviceOwnerUtils.isAndroidEnterprise();

            // Example: ["Wifi Profile Policy", "Wallpapers"] yields workSettingsList [1, 3] and
            // one onResetCorporateSettings call; names that match no branch are ignored.
            for (String setting : selectedDeviceSettings) {
                if (setting.equals("Wifi Profile Policy")) {
                    workSettingsList.add(1);
                } else if ((!isSupportedOwnership && "APN Policy".equals(setting))
                        || (isSupportedOwnership && "Android Work APN Policy".equals(setting))) {
                    workSettingsList.add(2);
                } else if (setting.equals("Wallpapers") ||
                        "workConfigureWallpaper".equals(setting)) {
                    workSettingsList
                            .add(3);
                } else if ("workConfigureCACertificates".equals(setting)) {
                    workSettingsList.add(8);
                } else if ("AEVpnPolicySetting_aeConfigureVpn".equals(setting)) {
                    workSettingsList.add(9);
                } else if (setting.equals("Bookmark Settings")) {
                    // Bookmark Settings
                    controlApplication.getFeatureFlags().resetBookmarks(true);
                } else if (setting.equals("Exchange Active Sync")) {
                    controlApplication.getFeatureFlags().resetExchangeSettings();
                } else if (setting.equals("Generic Email Policy")) {
                    // Generic email is reconfigured through setVisible(true), which may open the
                    // credentials screen.
                    setVisible(true);
                } else if (setting.equals("VPN Profiles")) {
                    controlApplication.getFeatureFlags().resetFeature(4);
                } else if (setting.equals("Enterprise DLP policy")) {
                    controlApplication.getFeatureFlags().resetDlpPolicy(true);
                } else if (setting.equals("Certificates Payload")) {
                    CertRemovalHelper.applyCurrentPolicy();
                } else if ("Work Identity Certificate Policy".equals(setting)) {
                    controlApplication.getEnrollmentHelper()
                            .removeIdentityCertificates();
                } else if ("workConfigureActiveSyncAccount".equals(setting)) {
                    workSettingsList.add(6);
                } else if ((!isSupportedOwnership && setting.equals("Lockscreen Policy"))
                        || (isSupportedOwnership && "Android Work Lockscreen Policy".equals(setting))) {
                    workSettingsList.add(5);
                } else if ("maas360securechat".equals(setting)) {
                    FileLogger.logInfoMessages(logTag, "Corporate settings reset, sending selective wipe command to chat");
                    Bundle arguments = new Bundle();
                    arguments.putByteArray("selective_wipe_status_byte_array",
                            new MaaS360SelectiveWipeStatus(true, false, SelectiveWipeReasons.ADMIN_ACTION).writeToString());
                    SuiteAppMessenger.sendChatCommand("selective_wipe_status_change", arguments);
                } else if (ControlUtils.isDeviceLocked() && "configureCACertificates".equals(setting)) {
                    refreshAppList.add(1);
                } else if (ControlUtils.isDeviceLocked() && "configureIdentityCertificates".equals(setting)) {
                    refreshAppList.add(2);
                } else if (ControlUtils.isDeviceLocked() && "configureVpn".equals(setting)) {
                    refreshAppList.add(3);
                } else if (ControlUtils.isDeviceLocked() && "configureActiveSync".equals(setting)) {
                    refreshAppList.add(4);
                } else if (ControlUtils.isDeviceLocked() && "configureWallpaper".equals(setting)) {
                    refreshAppList.add(8);
                }

            }
            // Each batch call is skipped when its list is empty, while the model registry is
            // refreshed in every case.
            if (!workSettingsList.isEmpty()) {
                MdmPolicyHub.getInstance().onResetCorporateSettings(workSettingsList);
            }
            if (!refreshAppList.isEmpty()) {
                AppComponent.getInstance().getAppRefreshManager().refreshApps(refreshAppList);
            }
            ModelRegistry carrier = ModelRegistry.getInstance();
            carrier.refresh();
        }
	}

	/**
	 * Requests initialization of the action service.
	 */
	@Override
	public void initializeActionService() {
		ThreadMessenger.post("INITIALIZE_ACTION_SERVICE", ActionMessageHandler2.class.getSimpleName());

	}

	/**
	 * Resets the action framework.
	 */
	@Override
	public void resetActionFramework() {
		// Full reset: resets action state, stops the monitor, resets features and account status,
		// clears the log archive and notifications 1, 8 and 5, resets app state, then sends the
		// appReset local broadcast. An exception stops the remaining steps and is only logged as a
		// warning, so the broadcast may not be sent.
		try {
			FileLogger.logWarningMessages(logTag, "Executing action framework service reset");

			this.resetActionState();
			actionScheduler.stopMonitoring();
			controlApplication.getFeatureFlags().reset();
			AppComponent.getInstance().getAccountStatusManager().initialize();
			LogArchive.getInstance().clear();
			this.clearStaleNotifications();
			this.cancelNotification(5);
			AppUtils.resetAppState(controlApplication);

			Intent resetIntent = new Intent("com.zalrenex.maas360.android.appReset");
			LocalBroadcastManager.getInstance(controlApplication).sendBroadcast(resetIntent);
		} catch (Exception e) {
			FileLogger.logWarning(logTag, e);
		}
	}

	@Override
	public void fetchCoreAttributes(Bundle extras) {
		// Requests core device attributes asynchronously, skipped when no billing id is stored
		// because enrollment was removed. The callback applies the test-device flag, normalizes
		// and stores the ownership, and when it changed, switches shared-device mode, schedules a
		// persona policy download and optionally asks for a data refresh.
		SettingsStore7 store = controlApplication.getSettingsManager().getStore();
		String billingId = store.getValue("BILLING_ID");
		if (TextUtils.isEmpty(billingId)) {
			FileLogger.logInfoMessages(logTag, "Enrollment removed hence skipping core attributes");
			return;
		}
		String csn = store.getValue("CSN");
        WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
		Device device = new Device();
		device.setBillingId(billingId);
		device.setDeviceId(csn);
		WebservicesResourceManager manager = new WebservicesResourceManager();
		Device deviceObj = (Device) manager.prepare(device);
		Ticket ticket = webServiceFactory.getAsyncClient().get(deviceObj);
		final Object subscriber = new Object() {

			@SubscribeForTicketEvents
			public void subscribeForTicketEvent(final Ticket ticketId,
					final OperationStatus status) {
				// Handles FINISHED events delivered through the ticket subscription: a missing
				// result only logs, while an unsuccessful or missing resource schedules a retry
				// counted under CORE_ATTRIB_RETRIES.
				if (status == OperationStatus.FINISHED) {
					ResourceResult result = webServiceFactory
							.getResultStore().getResult(ticketId);
					if (result != null) {
						Device deviceRes = (Device) result.getResource();
						if (deviceRes != null && deviceRes.isRequestSuccessful()) {
							final boolean isTestDevice = deviceRes.isTestDevice();
							PolicyChangeHandler.getInstance().onTestDeviceChanged(isTestDevice);

							try {
								// Normalizes the portal value. Exact matches are compared
								// lower-cased and trimmed, but the contains test is not trimmed.
								// Order matters: Corporate Third Party and Corporate Shared are
								// tested before the contains test, so " corporate shared " becomes
								// Corporate Shared while "Corporate Owned Device" becomes
								// Corporate Owned. An empty value gives Unknown, and an
								// unrecognized value such as "Personal" gives an empty string.
								String currentOwnership = "Employee Owned";
								String deviceOwnership = deviceRes.getOwnership();
								FileLogger.logInfoMessages(logTag, "Device ownership is " + deviceOwnership);
								if (DeviceUtils2.isNotEmpty(deviceOwnership)) {
									if (deviceOwnership.toLowerCase().trim()
											.equals("Corporate Third Party".toLowerCase())) {
										currentOwnership = "Corporate Third Party";
									} else if (deviceOwnership.toLowerCase().trim()
											.equals("Corporate Shared".toLowerCase())) {
										currentOwnership = "Corporate Shared";
									} else if (deviceOwnership.toLowerCase()
											.contains("Corporate".toLowerCase())) {
										currentOwnership = "Corporate Owned";
									} else if (deviceOwnership.toLowerCase().trim()
											.equals("Employee Owned".toLowerCase())) {
										currentOwnership = "Employee Owned";
									} else if (deviceOwnership.toLowerCase().trim()
											.equals("Not Defined".toLowerCase())) {
										currentOwnership = "Unknown";
									} else {
										currentOwnership = "";
									}
								} else {
									currentOwnership = "Unknown";
								}

								// Whether the shared device lacks a user is checked before the new
								// ownership is written, and only when the old value was Corporate
								// Shared.
								String oldOwnership = store.getValue("Ownership");
								boolean unassignedSharedDevice = false;
								if (oldOwnership.equalsIgnoreCase("Corporate Shared")) {
									unassignedSharedDevice = ControlUtils.isSharedDeviceUnassigned();
								}
								store.setValue("Ownership", currentOwnership);
								store.setLong("ws.core.lastRequestTime", System.currentTimeMillis());

								FileLogger.logInfoMessages(logTag, " current ownership is ", currentOwnership, " old ownership is ", oldOwnership);

								// The comparison ignores case, so a change of case alone does not
								// count; the change is logged as an error entry whose exception
								// carries both values.
								if (!currentOwnership.equalsIgnoreCase(oldOwnership)) {
									Exception exception = new Exception("Device ownership changed from " + oldOwnership + " to " + currentOwnership);
									FileLogger.logXError(logTag, exception);

									String isBulkEnrollmentEnabled = store.getValue("ENABLE_BULK_ENROL_SHARED_DEV");
									// Entering Corporate Shared with bulk shared enrollment
									// enabled and shared-account support: the current user is
									// backed up before the device is marked shared, so
									// restoreShareDeviceUser can bring it back later.
									if (currentOwnership.equalsIgnoreCase("Corporate Shared")
											&& yesValue.equalsIgnoreCase(isBulkEnrollmentEnabled)) {
										if (GSuiteAccountHandler.getInstance().isGsuiteSupported()) {
											FileLogger.logInfoMessages(logTag, "Ownership changed to Corporate shared, enabling as shared device");
											backupShareDeviceUser();
											store.setBoolean("isSharedDevice", true);
                                            SharedDeviceController.getInstance().clearPendingData();
                                            KioskUtils.notifyKioskStateUpdate();
										}
									}
									// Leaving Corporate Shared with bulk shared enrollment
									// enabled: with no user assigned, control is removed and the
									// method returns, skipping the policy download and the marker
									// update below; otherwise the backed-up user is restored, the
									// shared flag removed and credentials cleared.
									if (oldOwnership.equalsIgnoreCase("Corporate Shared")
											&& yesValue.equalsIgnoreCase(isBulkEnrollmentEnabled)) {
										if (unassignedSharedDevice) {
											FileLogger.logInfoMessages(logTag, "Ownership changed from Corporate shared to ",
												currentOwnership, " without user context so removing MDM control");
											RemoveControlManager.removeControl(false);
											return;
										} else {
											FileLogger.logInfoMessages(logTag, "Ownership changed to ", currentOwnership,
												" so disabling sign-in/sign-out");
											restoreShareDeviceUser();
											store.remove("isSharedDevice");
											// Force logout and clear credentials
											CredentialStore.getInstance().clearCredentials();

											KioskUtils.notifyKioskStateUpdate();
										}
									}

									// Schedule a persona policy download.
									String policyMarker = store.getValue(
											"policy.marker");
									FileLogger.logInfoMessages(logTag, "Scheduling a Persona Policy update due to ownership change");
									// The download action carries the current policy.marker as its
									// only parameter.
									Map<String, String> actionParams = Collections.singletonMap(
											"policy.marker",
											policyMarker);
									ThreadMessenger.postWithParams("ACTION_PERSONA_DOWNLOAD_AFTER_ACTIVATION", 
											ActionMessageHandler.class.getSimpleName(),
											actionParams);

									// RefreshDataGetCoreAttributes defaults to false and the force
									// flag to true, so a refresh is sent only when requested and
									// is forced unless the extras say otherwise.
									boolean refreshData = extras.getBoolean("RefreshDataGetCoreAttributes", false);
									boolean forceRefresh = extras.getBoolean("com.zalrenex.maas360.control.refreshData.forceRefresh", true);
									if (refreshData) {
										FileLogger.logInfoMessages(logTag, "Sending Refresh Data Intent");
										Intent refreshDataIntent = new Intent("com.zalrenex.maas360.REFRESH_DATA_INTENT");
										refreshDataIntent.putExtra("com.zalrenex.maas360.control.refreshData.forceRefresh", forceRefresh);
										IntentScheduler.broadcastToSelf(controlApplication, refreshDataIntent);
									} else {
										FileLogger.logInfoMessages(logTag, "Avoiding Refresh Data Intent");
									}
								}
								// Stored after every successful response, whether or not ownership
								// changed, but only when the marker is non-empty.
								String ownershipMarker = extras.getString("ownership.marker");
								if (ownershipMarker != null && !ownershipMarker.isEmpty()) {
									store.setValue("ownership.marker",
											ownershipMarker);
								}
							} catch (Exception e) {
									FileLogger.logErrorWithDetails(logTag, e,
											"Setting device ownership value");
							}
						} else {
							FileLogger
									.logErrorMessages(
											logTag,
											"Request for core device attributes did not succeed");
							if(deviceRes != null) {
								FileLogger.logErrorMessages(logTag, "HttpStatus:" + deviceRes.getHttpStatusCode());
								FileLogger.logErrorMessages(logTag, "ErrorCode:" + deviceRes.getErrorCode());
								FileLogger.logErrorMessages(logTag, "Error Description:", deviceRes.getErrorDescription());
							}
							// Retries GET_CORE_ATTRIBUTES_INTENT through ScheduledEventReceiver,
							// counting attempts under CORE_ATTRIB_RETRIES.
							scheduleRetry(2,
									1,
									"GET_CORE_ATTRIBUTES_INTENT", 
									"CORE_ATTRIB_RETRIES", 
									ScheduledEventReceiver.class);
						}
					} else {
						FileLogger
								.logErrorMessages(logTag,
										"No result for ticket in TicketResultDatastore");
					}
				}
			}

		};
		webServiceFactory.getEventBus()
				.subscribe(ticket, subscriber);
	}

	@Override
	public void showLoader() {
		// Cancels an active S/MIME certificate download only when cert download is enabled; the
		// downloader's saved state is loaded first so isDownloadActive reflects it.
		AccountStatusManager accountStatusManager = AppComponent.getInstance().getAccountStatusManager();
		if (accountStatusManager.getSmimeSettings().isCertDownloadEnabled()) {
			PersonaCdnDownloader downloader = new SmimeCertificateDownloader();
			downloader.loadState();
			if (downloader.isDownloadActive()) {
				SmimeCertificateDownloader.cancelActiveDownload();
			}
		}
	}
	
	/**
	 * Make a WS call to get the Device Identity Attributes
	 */
	@Override
	public void onPause() {
		FileLogger.logInfoMessages(logTag, "Webservice call to get the Device Identity attributes");
		// Fetches device identity attributes asynchronously through the client from
		// getLocalization, and skips the request when no billing id is stored.
		final SettingsStore7 store = controlApplication.getSettingsManager().getStore();
		String billingId = store.getValue("BILLING_ID");
		if (TextUtils.isEmpty(billingId)) {
			FileLogger.logInfoMessages(logTag, "Enrollment removed hence skipping core attributes");
			return;
		}
		String csn = store.getValue("CSN");
		DeviceIdentityAttributesResource resource = new DeviceIdentityAttributesResource();
		resource.setBillingId(billingId);
		resource.setCsn(csn);
		WebservicesResourceManager manager = new WebservicesResourceManager();
		DeviceIdentityAttributesResource resourceObj = (DeviceIdentityAttributesResource) manager
				.prepare(resource);
		Ticket ticket = controlApplication.getLocalization()
				.getAsyncClient().get(resourceObj);
		final Object subscriber = new Object() {

			@SubscribeForTicketEvents
			public void subscribeForTicketEvent(final Ticket ticketId,
					final OperationStatus status) {
				if (status == OperationStatus.FINISHED) {
					ResourceResult result = controlApplication
							.getLocalization().getResultStore()
							.getResult(ticketId);
					if (result != null) {
						DeviceIdentityAttributesResource res = (DeviceIdentityAttributesResource) result
								.getResource();
						if (res != null) {
							if (res.isRequestSuccessful()) {
								Map<String, String> response = res
										.getKeyValuePairs();
								String json = store
										.getValue("DEVICE_IDENTITY_ATTRIBUTES");
								String response1 = new Gson()
										.toJson(response);
								// The response map is serialized with Gson and compared as a
								// string, so the stored copy is rewritten only when it is empty or
								// different; custom attributes are then stored after every
								// successful response.
								if (TextUtils.isEmpty(json) || !json.equals(response1)) {
									store.setValue(
											"DEVICE_IDENTITY_ATTRIBUTES", response1);
								}
								storeCustomAttributes(res);
							}

						}
					} else {
						FileLogger
								.logErrorMessages(logTag,
										"Error in Device Identity Attribute WS");
					}
				}
			}
		};
		controlApplication.getLocalization().getEventBus().subscribe(
				ticket, subscriber);
	}

	@Override
	public void setStatus(String extraKey, boolean forceRefresh) {
		// Packs the key and force flag under the extra names onSaveState reads, then posts them as
		// REFRESH_UI_THREAD to ActionMessageHandler2.
		FileLogger.logDebugMessages(logTag, "Refresh UI Intent with title:", extraKey, " forceRefresh:" + forceRefresh);
		Bundle extras = new Bundle();
		extras.putBoolean("REFRESH_UI_FORCE_EXTRA",
				forceRefresh);
		extras.putString("REFRESH_UI_KEY_EXTRA",
				extraKey);
		ThreadMessenger.postWithData("REFRESH_UI_THREAD", ActionMessageHandler2.class.getSimpleName(), extras);
	}

	@Override
	public void showSuccess() {
		// Mostly logs, with one exception: in MDM mode, when the device policy is present but the
		// persona policy is neither present nor exempt, a bulk enrollment or an enrollment already
		// started has its enrollment.mode removed.
		if (ControlUtils.isMdmMode()) {
			boolean bulkEnrolled = ControlUtils.isPolicyAvailable(false);
			if (bulkEnrolled) {
				FileLogger.logInfoMessages(logTag,"MDM Policy available");
				boolean personaEnrolled = ControlUtils.isPolicyAvailable(true);
				if (personaEnrolled || ControlUtils.isPersonaPolicyNotRequired()) {
					FileLogger.logInfoMessages(logTag, "Inform Policy Applied for non-shared device");
				} else {
					FileLogger.logInfoMessages(logTag, "Persona policy is still pending");
					if (ControlUtils.isBulkEnrollment() || controlApplication.getDeviceAdmin().isEnrollmentStarted() ) {
						controlApplication.getSettingsManager().getStore().remove("enrollment.mode");
						FileLogger.logInfoMessages(logTag, "Policy applied message sent for bulk enrollment");
					} else {
						FileLogger.logInfoMessages(logTag, "Wait for notification about persona policy");
					}
				}
			}
		} else {
			if (ControlUtils.isPolicyAvailable(true)) {
				FileLogger.logInfoMessages(logTag, "Persona policy available for non-mdm user");
			}
		}
	}

	/**
	 * Applies a newly received persona policy.
	 */
	@Override
	public void navigateBack() {
		// Applies a newly arrived persona policy. APPLY_PERSONA_POLICY_ACTIVE is set first and
		// removed only at the end, so if the process stops partway the flag survives and
		// updateTimer posts CHECK_PERSONA_COMPLIANCE_AND_APPLY_NEW_POLICY at the next start.
		SettingsStore7 store = controlApplication.getSettingsManager().getStore();
		store.setBoolean("APPLY_PERSONA_POLICY_ACTIVE", true);
		Intent policyIntent = new Intent("com.zalrenex.maas360.control.NEW_POLICY_AVAILABLE");
		policyIntent.setPackage(controlApplication.getPackageName());
		// The policy broadcast goes both to in-process local receivers and, with the package set,
		// to this app's own receivers.
		LocalBroadcastManager.getInstance(controlApplication).sendBroadcast(policyIntent);
		IntentScheduler.broadcastToSelf(controlApplication.getApplicationContext(), policyIntent);
		AccountConfig accConfig = controlApplication.getSettings();
		if (accConfig.getStatusFlags().isAppStateTrackingEnabled()) {
			registerAppStatusListener();
		}
		sendPolicyChanged();
		if (ControlUtils.isWorkplaceSuiteEnabled()) {
			WorkplaceSuitePolicyHandler.applyPolicy();
		}
		controlApplication.getSystemInfo().refresh();
		WorkplaceAppSettings.apply(accConfig.getWorkplaceAppPolicy().getAppSettings());
		FileLogger.logInfoMessages(logTag, "Applying persona policy: " + accConfig.getPolicyVersion() + " for "
				+ accConfig.getPolicyTarget() + " with name " + accConfig.getPolicyName());
		// Auto-approve is requested only until it succeeds once: disableButtons writes
		// preapproval.timestamp on success, which stops later policy applies from posting the
		// request again.
		if (accConfig.getStatusFlags().isSecureEmailAutoApproveEnabled()
				&& accConfig.getSecureMailPolicy().getAutoApproveMode() == AccountConfig.Choice.YES
				&& !store.contains("preapproval.timestamp")) {
			ThreadMessenger.post("SEND_SECURE_EMAIL_AUTO_APPROVE_INTENT", ActionMessageHandler2.class.getSimpleName());
		}
		setLocked(true);
		TalratiaActionDispatcher.onPolicyChange();
		// The app config download is only scheduled here and starts 30 seconds later on the main
		// looper, after the rest of this method has run.
		hideLoading();
		showRetry();
		showLoader();
		PersonaCertHandler.refresh();
		syncSecureSettings();
		String configuredPublicKey = controlApplication.getSettingsManager().getStore()
				.getValue("boxForEMM.configuredPublicKey");
		// A stored configured key that no longer matches the current settings key is reported as
		// UNENROLLED and then removed, so the report is sent once per mismatch.
		if (!TextUtils.isEmpty(configuredPublicKey) && !configuredPublicKey
				.equals(AppComponent.getInstance().getAccountStatusManager().getBoxSettings().getPublicKey())) {
			BoxIntegration.sendStatus(controlApplication, "UNENROLLED");
			controlApplication.getSettingsManager().getStore().remove("boxForEMM.configuredPublicKey");
		}
		// With logon hours enabled in mode 0, the hours are fetched through isPolicyValid, which
		// waits for its response, only when none are stored; a disabled policy or any other mode
		// removes the stored hours.
		if (accConfig.getLogonHoursPolicy().isEnabled() && accConfig.getLogonHoursPolicy().getMode() == 0) {
			if (TextUtils.isEmpty(store.getValue("logonHours"))) {
				isPolicyValid();
			}
		} else {
			store.remove("logonHours");
		}
		PersonaAppsManager.getInstance().refresh();
		ModelRegistry.reset();
		FileLogger.logDebugMessages(logTag, "Trying to wake up editor/viewer after new persona policy applied");
		SuiteAppMessenger.sendEditorCommand("wake_up", new Bundle());
		SuiteAppMessenger.sendViewerCommand("wake_up", new Bundle());
		store.remove("APPLY_PERSONA_POLICY_ACTIVE");
	}

	@Override
	public void closeScreen() {
		// Works like refreshList but for gateway or client certs under id 34: shown when either
		// cert id is present and no selective-wipe reason is set.
		String gatewayCert = controlApplication.getSettings().getGatewayPolicy()
				.getGatewayCertId();
		String clientCert = controlApplication.getSettings().getGatewayPolicy()
				.getClientCertId();
		if (TextUtils.isEmpty(gatewayCert) && TextUtils.isEmpty(clientCert)) {
			FileLogger.logWarningMessages(logTag, "No gateway or client ID cert in policy. " +
					"Not showing notifications for gateway or client cert");
		} else {
			if(controlApplication.hasSelectiveWipeReason()){
				FileLogger.logWarningMessages(logTag, "Agent selective wiped. "
	    				+ "Not showing notifications for gateway cert");
			} else{
				FileLogger.logInfoMessages(logTag, "Showing notification for gateway cert");
				NotificationManager notificationManager = (NotificationManager) controlApplication
						.getSystemService(Context.NOTIFICATION_SERVICE);
				NotificationHelper.cancelType(notificationManager, "MDM", 34);
				String notifTitle = controlApplication
						.getString(StringResourceIds2.gateway_cert_notification_title);
				String notifDesc = controlApplication
						.getString(StringResourceIds2.gateway_cert_notification_text);
		
				Intent resultIntent = ControlUtils.createCertInstallIntent();
		
				PendingIntent resultPendingIntent = PendingIntentHelper.getActivity(
						controlApplication, 0, resultIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		
				Bitmap brandedIcon = ControlUtils.loadBrandedIcon(
						controlApplication, DrawableResourceIds.maas_notify, "brandedAndroidAppIcon");
		
				Notification n = new NotificationCompat.Builder(controlApplication, "M360INFO")
						.setContentTitle(notifTitle).setTicker(notifTitle)
						.setContentText(notifDesc)
						.setPriority(Notification.PRIORITY_HIGH)
						.setContentIntent(resultPendingIntent)
						.setSmallIcon(DrawableResourceIds.maas_notify_small)
						.setLargeIcon(brandedIcon).build();
		
				n.flags = Notification.FLAG_AUTO_CANCEL;
				n.defaults |= Notification.DEFAULT_SOUND;

				NotificationHelper.notifyType(notificationManager, "MDM", 34, n);
			}
		}
	}

	@Override
	public void disableButtons() {
        // Sends the auto-approve request on the synchronous client and reads the response
        // directly. The messaging-system device id is the CSN with the prefix mdmxx, so CSN 123
        // gives mdmxx123.
        WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
		ApproveDeviceMessagingSystemAction action = new ApproveDeviceMessagingSystemAction();
		SettingsStore7 store = controlApplication
				.getSettingsManager().getStore();
        String billingId = store.getValue("BILLING_ID");
		action.setBillingId(billingId);
		String csn = store.getValue("CSN");
		action.setDeviceId(csn);
		String activeSyncId = "mdmxx" + csn;
		action.setActivesyncDeviceID(activeSyncId);
		WebservicesResourceManager manager = new WebservicesResourceManager();
		ApproveDeviceMessagingSystemAction actionObj = (ApproveDeviceMessagingSystemAction) manager
				.prepare(action);
		FileLogger.logInfoMessages(logTag, "Send auto approve webservices");
		ApproveDeviceMessagingSystemAction ae = (ApproveDeviceMessagingSystemAction) webServiceFactory
				.getSyncClient()
				.execute(actionObj);
		if (ae != null) {
			if (ae.isRequestSuccessful()) {
				FileLogger.logDebugMessages(logTag,"Send auto approve messaging system "
						+ "webservices succeeded");
				// Success clears the retry counter and records preapproval.timestamp, which stops
				// navigateBack from requesting approval again; a failed response retries
				// SEND_SECURE_EMAIL_AUTO_APPROVE_INTENT, and a null response only logs.
				store.remove("autoapprove.retryAttempt");
				store.setValue("preapproval.timestamp",
						Long.toString(System.currentTimeMillis()));
			} else {
				FileLogger.logErrorMessages(logTag,"Send auto approve messaging system "
						+ "webservices failed");
				FileLogger.logErrorMessages(logTag, "HttpStatus:" + ae.getHttpStatusCode());
				FileLogger.logErrorMessages(logTag, "ErrorCode:" + ae.getErrorCode());
				FileLogger.logErrorMessages(logTag, "Error Description:" + ae.getErrorDescription());
				scheduleRetry(5,
						1,
						"SEND_SECURE_EMAIL_AUTO_APPROVE_INTENT",
						"autoapprove.retryAttempt",
						ScheduledEventReceiver.class);
			}
		} else {
			FileLogger.logErrorMessages(logTag,"Send Auto Approve Messaging System: No result for ticket in TicketResultDatastore");
		}

	}

	@Override
	public void setEnabled(boolean requestCoreAttributes) {
		// Rebuilds the PII policy: only the first PIIActionRequest action is read, and config
		// params are loaded only when its PIIEnabled value is yes in any case; otherwise
		// PiiPolicy.load receives null. The core-attributes request is then posted only when the
		// new policy enables that collection and the caller asked for it.
		CertificateRepository certProvider = controlApplication.getSettingsManager()
				.getActionRepository();
		List<AppStoreAction> piiActions =  certProvider.getActions("PIIActionRequest");
		List<String> piiParams=null;

		if(piiActions!=null && piiActions.size() > 0){
			AppStoreAction piiAction = piiActions.get(0);
			Map<String, String> piiProps = piiAction.parameters;

			if(piiProps != null && !piiProps.isEmpty()){
				FileLogger.logInfoMessages(logTag, "PII Configuration is found in the Manifest,Checking for PII enablement.");
				String piiEnabled = piiAction.parameters.get("PIIEnabled");
				if(DeviceUtils2.isNotEmpty(piiEnabled) && piiEnabled.toLowerCase().equals("yes")){
					FileLogger.logInfoMessages(logTag, "PII is Enabled,getting Configuration from manifest.");
					piiParams = certProvider.getConfigParams("PII_CONFIG_PARAM");
				}
			}
		}
		FileLogger.logInfoMessages(logTag, "Loading PII with new xml");
		controlApplication.getFeatureFlags().setPiiPolicy(PiiPolicy.load(piiParams));
		FileLogger.logInfoMessages(logTag, "Checking if Core Attributes Web Service Intent is available.");
		if (controlApplication.getFeatureFlags().getPiiPolicy().isCoreAttributesCollectionEnabled() && requestCoreAttributes) {
			ThreadMessenger.post("GET_CORE_ATTRIBUTES_INTENT", ActionMessageHandler2.class.getSimpleName());
		}
	}

	@Override
	public void setVisible(boolean showHideEmailButton) {
		// SUCCESS configures generic email directly. A required credential prompt or FAILURE opens
		// the credentials screen, asking the user when the policy mode is PROMPT_USER and reusing
		// enrollment credentials otherwise. Any other result also configures directly.
		GenericEmailConfig genPolicy = controlApplication.getFeatureFlags().getActivePolicy().getGenericEmailConfig();
		AccessHelper.Result result = controlApplication.getFeatureFlags().getGenericEmailAccessResult();
		if (result == AccessHelper.Result.SUCCESS) {
			controlApplication.getFeatureFlags().configureGenericEmail(showHideEmailButton);
		} else if (PolicyChangeTracker.isCredentialPromptRequired() || result == AccessHelper.Result.FAILURE) {
			GenericEmailConfig.CredentialMode credMode = genPolicy.config.credentialMode;
			Intent emailIntent = new Intent(controlApplication, GenericEmailConfigureEmailCredsActivity.class);
			emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (credMode == GenericEmailConfig.CredentialMode.PROMPT_USER) {
				emailIntent.putExtra("CREDS_TO_USE", 
						"PROMPT_USER_FOR_EMAIL_CRED");
			} else {
				emailIntent.putExtra("CREDS_TO_USE",
						"USE_DEVICE_ENROLLMENT_CRED");
			}
			controlApplication.startActivity(emailIntent);
		} else {
			controlApplication.getFeatureFlags().configureGenericEmail(showHideEmailButton);
		}
	}

	@Override
	public void applyDlpPolicy() {
		// Does nothing when there is no active policy or it has no DLP section.
		PolicyConfig2 policy = controlApplication.getFeatureFlags().getActivePolicy();
		if (policy != null) {
			DlpPolicy dlpPolicy = policy.getDlpPolicy();
			if (dlpPolicy != null) {
				dlpPolicy.apply();
			}
		}
	}

	/**
	 * Applies the changes between the new and the old policy.
	 * 
	 * @param newPolicy
	 * @param oldPolicy
	 */
	protected void applyPolicyChanges(PolicyConfig2 newPolicy, PolicyConfig2 oldPolicy) {
		// Exchange account data is saved only when the access check succeeds and the new policy
		// carries it; the dispatches that follow run in every case, with CertRemovalHelper given
		// both policies to compare.
		if (controlApplication.getFeatureFlags().checkExchangeAccess(true) == AccessHelper.Result.SUCCESS) {
			SecureDataStore secureStore = controlApplication.getAccountManager()
					.getSecureDataStore();

			if(newPolicy.getExchangePolicy() !=null && newPolicy.getExchangePolicy().accountData !=null) {
				secureStore.saveExchangeData(newPolicy.getExchangePolicy().accountData);
			}
		}

		TalratiaActionDispatcher.onPolicyChange();

		CertRemovalHelper.onPolicyChanged(newPolicy, oldPolicy);

		ClipboardSsoHelper.registerClipListener();
		MdmPolicyHub.getInstance().applyNewMdmPolicy();
		AttestationMessageHandler.sendPolicyChanged();
		CertEnqueueManager.onPolicyUpdated();
	}

	/**
	 * Clear out stuff that is not needed anymore and lying in the notification bar.
	 */
	protected void clearStaleNotifications() {
		// Cancels ids 1 and 8; id 8 is the new corporate settings notice posted by showTitle.
		this.cancelNotification(1);
		// Clear the existing "New corporate settings" notification
		this.cancelNotification(8);
	}
	
	/**
	 * Compares the first AgentUpgradeRequest action's AgentVersionCode with the installed code. If
	 * it is newer and the store is reachable, ongoing notification 5 is shown and, the first time,
	 * package receivers are registered so handleIntent can recheck after an install. If it is
	 * newer but the store is blocked, or not newer, 5 is cancelled. A missing code counts as 0; a
	 * non-numeric code throws NumberFormatException out of this method.
	 */
	public void showAgentUpgradeNotification() {
		if (!controlApplication.getLocationService().isAgentUpgradeDisabled()) {
			CertificateRepository certProvider = controlApplication.getSettingsManager().getActionRepository();
			List<AppStoreAction> agentUpgradeActions = certProvider.getActions(
					"AgentUpgradeRequest");
			if (agentUpgradeActions != null && agentUpgradeActions.size() > 0) {
				AppStoreAction agentUpgradeAction = agentUpgradeActions.get(0);
				Map<String, String> upgradeProps = agentUpgradeAction.parameters;
				if (upgradeProps != null && !upgradeProps.isEmpty()) {
					String newVersionName = upgradeProps.get("NewAgentVersion");
					String newVersionCode = upgradeProps.get("AgentVersionCode");
					String upgradeMessage = upgradeProps.get("AgentUpgradeMessage");
					
					int version = 0;
					if (DeviceUtils2.isNotEmpty(newVersionCode)) {
						version = Integer.parseInt(newVersionCode);
					}
					
					boolean marketBlocked = DeviceUtils2.isPlayStoreBlocked();
					// Example: an advertised code of 120 against an installed 118 shows the
					// notice, while 120 against 120 cancels it.
					if (version > getAppVersionCode()) {
						if (marketBlocked) {
							FileLogger.logInfoMessages(logTag, 
									"Agent upgrade available but not showing notification since market is blocked");
							cancelNotification(5);
						} else {
							FileLogger.logDebugMessages(logTag, "Notifying user of agent upgrade " + newVersionName + " " + upgradeMessage);
							showUpgradeNotification(5, upgradeMessage);
							if (!agentUpgradeNotified) {
								registerPackageReceivers();
								agentUpgradeNotified = true;
							}
						}
					} else {
						FileLogger.logInfoMessages(logTag, "Received upgrade notification but we are already upto date ignoring notification");
						cancelNotification(5);
					}
				}
			}
		}
	}

	@Override
	public void showTitle() {

		StatusFlags statusFlags = controlApplication.getSettings().getStatusFlags();
		// Skipped when corporate settings notices are disabled or the registry returns no items
		// from getItems(false); otherwise notification 8 is cancelled and posted again.
		if (statusFlags.isCorpSettingsNotificationDisabled()) {
			FileLogger.logInfoMessages(logTag, "New Corp Settings won't be shown");
			return;
		}
		
		ModelRegistry registry = ModelRegistry.getInstance();
		List<LaunchRequest> items = registry.getItems(false);
		if (items == null || items.isEmpty()) {
			return;
		}
		this.cancelNotification(8);

		NotificationManager nm = (NotificationManager) controlApplication
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Bundle extras = new Bundle();
		extras.putString("container_key" ,"container_corporate_settings");
		Intent i = new Intent(controlApplication, DelegatorActivity.class);
		i.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
		i.putExtra("EXTRA_FRAGMENT_BUNDLE", extras);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Request code 8 differs from clearList's 16; because PendingIntent matching ignores
		// extras, the distinct codes keep each notice's container_key.
		PendingIntent resultPendingIntent = PendingIntentHelper.getActivity(controlApplication,
				8, i,
				PendingIntent.FLAG_UPDATE_CURRENT);

		String notifText = buildCorpSettingsText(statusFlags);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(controlApplication, "M360INFO");
		Resources res = controlApplication.getResources();
		Bitmap bm = ((BitmapDrawable) res
				.getDrawable(DrawableResourceIds.notification_big_corporate_settings)).getBitmap();

		builder.setContentTitle(
				this.controlApplication.getString(StringResourceIds2.new_corporate_settings))
				.setContentIntent(resultPendingIntent)
				.setSmallIcon(DrawableResourceIds.notification_small_corporate_settings).setLargeIcon(bm)
				.setTicker(this.controlApplication.getString(StringResourceIds2.new_corporate_settings))
				.setPriority(Notification.PRIORITY_MAX)
				.addAction(DrawableResourceIds.apply,
						this.controlApplication.getString(StringResourceIds2.apply),
						resultPendingIntent);

		NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);
		style.bigText(notifText);
		Notification notification = style.build();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;

		NotificationHelper.notifyType(nm, "MDM",
				8, notification);
	}

	/**
	 * Starts the app config download after a delay.
	 */
	@Override
	public void hideLoading() {
		// Handler delays are in milliseconds, so the download starts 30 seconds later on the main
		// looper; each call schedules its own download.
		mainHandler.postDelayed(
			new Runnable() {
				@Override
				public void run() {
					new AppConfigDownloadTask().execute();
				}
			} , 
			30000L);
	}
	
	@Override
	public void updateTimer() {
		// Startup order: receivers registered and inherited work cancelled, session reset, any
		// pending full wipe, tracker init, upgrade check, then recovery of a pending policy, a
		// pending selective wipe, an interrupted persona apply and an active buzz. An exception
		// stops the later steps and is only logged.
		try {
			FileLogger.logDebugMessages(logTag, "Initializing Action intent handler");
			this.registerPackageReceivers();
			this.cancelAll();

			SettingsStore7 store = controlApplication.getSettingsManager().getStore();
			store.setValue("AppCatalogSessionStatus", "SESSION_RESET");

			this.wipeDeviceIfPending(store);

			PolicyChangeTracker.initialize();
			this.showAgentUpgradeNotification();			
			if (this.hasPendingPolicy()) {
				controlApplication.getAccountManager().reloadAccounts();
				showError();
			}

			// The flag is removed before the wipe runs, so it is not seen again at the next start
			// even if the wipe does not finish.
			if (store.getBoolean("selectiveWipPending", false)) {
				// device has not been wiped, do it now
				store.remove("selectiveWipPending");
				SelectiveWipeHandler selectiveWipe = SelectiveWipeHandler.getInstance(controlApplication);
				selectiveWipe.executeSelectiveWipe(true, true, null);
			}
			
			if (store.getBoolean("APPLY_PERSONA_POLICY_ACTIVE", false)) {
				ThreadMessenger.post("CHECK_PERSONA_COMPLIANCE_AND_APPLY_NEW_POLICY", 
						ControlMessageHandler2.class.getSimpleName());
			}

			this.buzzPhoneIfActive();

		} catch (Exception e) {
			FileLogger.logError(logTag, e);
		}
	}

	@Override
	public void applyNewPolicy() {
		// Reads the applied policy before refreshing system info and the active one after, so
		// applyPolicyChanges can compare them. With no active policy nothing else is applied, and
		// in MDM mode that is logged as a warning.
		try {
			FileLogger.logInfoMessages(logTag, "Applying New Policies");
			PolicyApplier.prepare();

			Intent policyIntent = new Intent("com.zalrenex.maas360.control.NEW_POLICY_AVAILABLE");
			policyIntent.setPackage(controlApplication.getPackageName());
			LocalBroadcastManager.getInstance(controlApplication).sendBroadcast(policyIntent);

			IntentScheduler.broadcastToSelf(controlApplication.getApplicationContext(), policyIntent);

			Analytics.logEvent("POLICY_CHANGE");
			PolicyConfig2 oldPolicy = controlApplication.getFeatureFlags().getAppliedPolicy();
			this.actionScheduler.refreshMonitoring();
			this.cancelPendingIntent("SHOW_POLICY_ENFORCEMENT_UI_INTENT");
			this.clearStaleNotifications();
			controlApplication.getSystemInfo().refresh();
			PolicyConfig2 newPolicy = controlApplication.getFeatureFlags().getActivePolicy();
			if (newPolicy != null) {
				if (MultiOemController.getInstance().isEnabledWithHelper()) {
					MultiOemController.getInstance().instructHelper("new_policy", null);
				}

				applyPolicyChanges(newPolicy, oldPolicy);
				this.showAgentUpgradeNotification();
				// False here skips the cancel of notification 33 that navigateBack's call
				// performs.
				this.setLocked(false);

				SettingsStore7 store = controlApplication.getSettingsManager().getStore();
				store.remove("need_usage_permission");
				store.remove("usage_stats_permission_status");

				FileLogger.logInfoMessages(logTag, "Collect OOC Params after applying common policy item");
				this.sendPolicyChanged();
				LockTaskManager2.stopLockTask();
			} else if (ControlUtils.isMdmMode()) {
				FileLogger.logWarningMessages(logTag, "Device policy not found for MDM customer");
			}
		} catch (Exception e) {
			FileLogger.logError(logTag, e);
		}

		updateWipeType();
	}

	@Override
	public void setSettings() {
		showAgentUpgradeNotification();
		setEnabled(true);
		SettingsStore7 store = controlApplication.getSettingsManager().getStore();
		// INITIAL_PII_AVAILABLE is sent once: the CheckPIIConfiguration key is written before
		// sending, so later calls skip it, while the upgrade check and PII reload run on every
		// call.
		if (!store.contains("CheckPIIConfiguration")) {
			store.setInt("CheckPIIConfiguration",1);

			PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.INITIAL_PII_AVAILABLE);

		}
		
	}
	
	protected void sendPolicyChanged() {
		// Called by navigateBack and applyNewPolicy after their policy items are applied, so
		// compliance sees the new policy.
		AppComponent.getInstance().getComplianceManager().onEvent(ComplianceEvent.POLICY_CHANGED, null);
	}
	
	@Override
	public boolean isPolicyValid() {
		// Fetches the user's logon hours with the synchronous client and stores them under
		// logonHours, returning true; a response without a user stores an empty string. A null or
		// failed response logs and returns false, leaving the stored value as it was.
		FileLogger.logInfoMessages(logTag, "Webservice call to get User logon hour details");
        WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();

        PreferenceStore pref = AppComponent.getInstance().getPreferenceStore();
		String userName = pref.getUserName();
		String domainName = pref.getDomainName();
		String billingId = pref.getBillingId();
		String serverUrl = pref.getServerUrl();
		GetUserDetails getUserDetails = new GetUserDetails(userName, domainName, serverUrl);
		getUserDetails.setBillingId(billingId);
		getUserDetails = (GetUserDetails) AppComponent.getInstance().getWebServiceFactory()
				.getResourcePreparer().prepare(getUserDetails);
		GetUserDetails userDetailsResponse = webServiceFactory.getSyncClient().getUserDetails(getUserDetails);
		if (userDetailsResponse != null) {
			if (userDetailsResponse.isRequestSuccessful()) {
				String logonHours = "";
				if (userDetailsResponse.getUser() != null) {
					logonHours = userDetailsResponse.getUser().getLogonHours();
				}
				FileLogger.logInfoMessages(logTag,"Logon hours is ", logonHours);

                SettingsStore7 store = controlApplication.getSettingsManager().getStore();
				store.setValue("logonHours", logonHours);
				return true;
			}
		}

		FileLogger.logErrorMessages(logTag, "Get User log on hours Webservice did not succeed");
		if(userDetailsResponse != null) {
			FileLogger.logErrorMessages(logTag, "HttpStatus:" + userDetailsResponse.getHttpStatusCode());
			FileLogger.logErrorMessages(logTag, "ErrorCode:" + userDetailsResponse.getErrorCode());
			FileLogger.logErrorMessages(logTag, "Error Description:", userDetailsResponse.getErrorDescription());
		}
		return false;
	}

	/**
	 * Builds the notification text for a new device setting notification from the current policy,
	 * if possible.
	 *
	 * @param statusFlags The status flags for this device
	 * @return The notification text
	 */
	protected String buildCorpSettingsText(StatusFlags statusFlags) {
        PolicyRegistry policies = controlApplication.getFeatureFlags().getActivePolicy();
        // Uses the formatted policy name only when the status flags allow it and a policy is
        // active; otherwise returns the generic text.
        if (statusFlags.isPolicyNameInNotification()
                && policies != null) {
            String policyName = PolicyNameFormatter
                    .format(policies.getName());
            Object[] notifTextArgs = {policyName};
            return controlApplication
                    .getString(
                            StringResourceIds2.corporate_settings_text_with_policy_name,
                            notifTextArgs);
        } else {
            return controlApplication
                    .getString(StringResourceIds2.new_corporate_settings_text);
        }
    }

	@Override
	public void showToast(String action) {
		// Asks the server to block or approve mail for this device on all mail servers. The
		// callback acts on BLOCK_DEVICE_MAILS and APPROVE_DEVICE_MAILS, and the same action string
		// is reused as the action of any scheduled retry.
		FileLogger.logInfoMessages(logTag, "Enqueue block/approve device on all mail server: ", action);
        WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();

        MailServerActionForDevice actionOnAllMailServers =
				new MailServerActionForDevice(action);
		final SettingsStore7 store = controlApplication
				.getSettingsManager().getStore();
        String billingId = store.getValue("BILLING_ID");
		actionOnAllMailServers.setBillingId(billingId);
		String csn = store.getValue("CSN");
		actionOnAllMailServers.setDeviceId(csn);
		WebservicesResourceManager manager = new WebservicesResourceManager();
		actionOnAllMailServers = (MailServerActionForDevice) manager.prepare(
				actionOnAllMailServers);
		Ticket ticket = webServiceFactory
				.getAsyncClient().post(actionOnAllMailServers);
		final Object subscriber = new Object() {

			@SubscribeForTicketEvents
			public void subscribeForTicketEvent(final Ticket ticketId,
					final OperationStatus status) {
				// The ticket identity check ignores events for other requests and any status other
				// than FINISHED.
				if (ticket == ticketId && status == OperationStatus.FINISHED) {
					MailServerActionForDevice serverAction = (MailServerActionForDevice) webServiceFactory
							.getResultStore().getResult(ticketId).getResource();
					boolean isFailure = false;
					boolean retry = true;
					if (serverAction != null) {
						if (serverAction.isRequestSuccessful()) {
							FileLogger.logInfoMessages(logTag, "Enqueue mail server action completed");
							// Status 0 sets or clears MAIL_SERVER_BLOCKED; any other status is
							// only logged, yet the request still counts as processed and is not
							// retried.
							if ("0".equals(serverAction.getActionStatus())) {
								// success
								if ("BLOCK_DEVICE_MAILS"
										.equals(action)) {
									store.setBoolean(
											"MAIL_SERVER_BLOCKED", true);
								} else if ("APPROVE_DEVICE_MAILS"
										.equals(action)) {
									store.remove("MAIL_SERVER_BLOCKED");
								}
							} else {
								FileLogger.logWarningMessages(logTag, "Enqueue mail server action failed for: ", action);	
							}
							// success processed
							retry = false;
							store.remove("enqueueMailServerAction.retryAttempt");
							store.remove("pendingEnqueueMailServerAction.actionName");
						} else {
							FileLogger.logErrorMessages(logTag, "Action Response:", serverAction.getActionStatus());
							FileLogger.logErrorMessages(logTag, "Enqueue mail server action ", action, " failed");
							FileLogger.logErrorMessages(logTag, "HttpStatus:" + serverAction.getHttpStatusCode());
							FileLogger.logErrorMessages(logTag, "ErrorCode:" + serverAction.getErrorCode());
							FileLogger.logErrorMessages(logTag, "Error Description:", serverAction.getErrorDescription());
							// no retry when the server does not know the action
							if (HttpStatus.NOT_FOUND.getCode() == serverAction.getHttpStatusCode()) {
								retry = false;
								isFailure = true;
							}
						}
					} else {
						FileLogger.logErrorMessages(logTag, "Enqueue mail server action: "
								+ "No result for ticket in TicketResultDatastore");
						isFailure = true;
						retry = false;
					}
					// pendingEnqueueMailServerAction.actionName keeps the failed action for a
					// later attempt; a successful response removes it together with the retry
					// counter.
					if (isFailure) {
						// keep the action pending
						store.setValue("pendingEnqueueMailServerAction.actionName", action);
					}
					if (retry) {
						int retryAttempt = store.getInt("enqueueMailServerAction.retryAttempt");
						// Exponential backoff: the delay is 2^attempt * 60, so stored attempts 0,
						// 1, 2 and 3 give 60, 120, 240 and 480, passed to scheduleRetry with the
						// same counter key.
						int delay = (int) Math.pow(2.0, retryAttempt);
						delay = delay * 60;

						scheduleRetry(delay,
								1, 
								action,
								"enqueueMailServerAction.retryAttempt",
								ScheduledEventReceiver.class);
					}
				}
			}
		};
		webServiceFactory.getEventBus()
				.subscribe(ticket, subscriber);
	}
}
