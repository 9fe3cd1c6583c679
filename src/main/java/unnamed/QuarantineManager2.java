/*
 * Fetches device restrictions from a web service and turns them into the app's quarantine state.
 * checkRestrictions can first cancel a pending retry, then calls fetchRestrictions. That method
 * reads the billing id and CSN from the settings store, sends an authorized request and, on
 * success, hands the response to applyQuarantineState. applyQuarantineState extracts restriction
 * names and compares them with what QuarantineManager already holds. Only on a change does it
 * enter or clear quarantine, show or cancel the notification and broadcast a UI refresh. Failed
 * responses schedule a retry through one shared RetryPolicy that carries the marker to the retried
 * call.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.resources.v10.device.restriction.DeviceRestrictionResource;
import com.zalrenex.maas360.android.webservices.resources.v10.device.restriction.RestrictionData;
import com.zalrenex.maas360.android.webservices.resources.v10.device.restriction.Restrictions;
import com.zalrenex.maas360.android.webservices.resources.v10.device.restriction.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class QuarantineManager2 {
	private final String logTag = QuarantineManager2.class.getSimpleName();
	/**
	 * Guards creation of the single instance in getInstance.
	 */
	private static final Object lock = new Object();
	private static QuarantineManager2 instance=null;
	private final ControlApplication application;
	private final int retryInterval = 60;
	private final int maxRetries = 5;
	private final String retryAttemptKey = "DEVICE_RESTRICTION_RETRY_ATTEMPT";
	/**
	 * Built once in the constructor and reused by every scheduleRetry and by the cancel in
	 * checkRestrictions, so all of them act on the same tag, attempt key and limits (5 attempts,
	 * interval 60).
	 */
	private final RetryPolicy retryPolicy;
	
	private QuarantineManager2(ControlApplication application) {
		retryPolicy = new RetryPolicy.RetryPolicyBuilder().setTag("DEVICE_RESTRICTION_WEBSERVICE_RETRY").setReceiver(ScheduledEventReceiver.class).setMaxRetries(maxRetries).setAttemptKey(retryAttemptKey).setInterval(retryInterval).setRetryOnFailure(true).build();
		this.application=application;		
	}
	
	/**
	 * Creates the instance on the first call only; later calls return it and ignore their
	 * argument. The second null check inside the lock stops two threads that both saw null from
	 * each creating one.
	 */
	public static QuarantineManager2 getInstance(ControlApplication application) {
		if(instance==null){
			synchronized (lock) {
				if(instance==null)
					instance=new QuarantineManager2(application);
			}
		}
		return instance;
	}

	/**
	 * Utility function to schedule a retry to fetch the device restrictions
	 */
	private void scheduleRetry(String marker) {
		// The marker is written into the shared policy's params, so each retry scheduled later
		// overwrites the marker of the one before.
		retryPolicy.getParams().put("restriction.marker", marker);
		// The callback only logs; running out of attempts or a failed retry leaves the quarantine
		// state unchanged.
		new RetryScheduler2(retryPolicy, application, new RetryCallback() {
			@Override
			public void onMaxRetriesReached() {
				FileLogger.logErrorMessages(logTag, "Exceeded retries");
			}

			@Override
			public void onRetryFailed() {
				FileLogger.logErrorMessages(logTag, "Failed to retry");
			}
		}).retry();
	}
	
	/**
	 * This method applies the restrictions received from the webservice and triggers a security
	 * status refresh if the quarantine status has changed.
	 */
	private void fetchRestrictions(String restrictionMarker) {
		try {
			FileLogger.logInfoMessages(logTag, "Calling Device restriction API");
			SettingsStore settingsStore = application.getSettingsManager().getSettingsStore();
			String billingIdStr = settingsStore.getValue("BILLING_ID");
			String csn = settingsStore.getValue("CSN");
			// Without a billing id no request is built and no retry is scheduled; the method just
			// returns. Only the billing id is checked; the CSN is sent as read.
			if (TextUtils.isEmpty(billingIdStr)) {
				FileLogger.logInfoMessages(logTag, "Billing id is null. Not making device restriction call");
				return;
			}
			//Construct request
			DeviceRestrictionResource request = new DeviceRestrictionResource();
			request.setDeviceCsn(csn);
			request.setBillingId(billingIdStr);
			
			//Send the request
			WebServiceFactory factory = application.getLocalization();
			WebservicesResourceManager<DeviceRestrictionResource> manager = new WebservicesResourceManager<DeviceRestrictionResource>(); 
			DeviceRestrictionResource authorizedRequest = (DeviceRestrictionResource) manager.applyAuthConfig(request);
			// The object returned by applyAuthConfig, not the original request, is what gets sent.
			DeviceRestrictionResource response = factory.getService().send(authorizedRequest);
			
			//Check the response
			if (response != null && response.isRequestSuccessful()) {	
				// Removing the attempt key on success clears the retry count kept under the same
				// key the policy was built with.
				settingsStore.remove(retryAttemptKey);		
				applyQuarantineState(response);
				// Updating the restriction marker after applying quarantine state
				if (restrictionMarker != null) {
					settingsStore.putValue("restriction.marker", restrictionMarker);
					FileLogger.logInfoMessages(logTag, "Device Restriction marker to ", restrictionMarker);
				}
			} else {
				//Due to some error in response, re-schedule retry
				FileLogger.logErrorMessages(logTag, "Device Restriction API was unsuccessful. Retrying...");
				if(response != null){		
					FileLogger.logErrorMessages(logTag, "Device Restriction API: HttpStatus:"+response.getHttpStatusCode());
					FileLogger.logErrorMessages(logTag, "Device Restriction API: ErrorCode:"+response.getErrorCode());
					FileLogger.logErrorMessages(logTag, "Device Restriction API: Error Description:", response.getErrorDescription());
				}
				// A null response and an unsuccessful one both end here and schedule a retry with
				// the same marker.
				scheduleRetry(restrictionMarker);
			}
		} catch(Exception e) {
			// Exceptions from any step, including the send, are only logged; this path schedules
			// no retry.
			FileLogger.logErrorWithDetails(logTag, e, "Failed to call Device restriction API");
		}
	}

	/**
	 * Utility to extract the restriction list from the response object for user and device
	 */
	private List<Restrictions> extractRestrictions(DeviceRestrictionResource response) {
		// Returns the restrictions of the "QuarantineUser" setting when present and non-null,
		// otherwise those of "QuarantineDevice", otherwise an empty list. If a name appears twice,
		// the later item wins. Example: settings [QuarantineDevice with [X], QuarantineUser with
		// [Y]] give [Y].
		if (response.getData() != null) {
			List<SettingsItem> settingsItems = response.getData().getSettings();
			if (settingsItems != null && (settingsItems.size() > 0)) {
				List<Restrictions> restrictionListUser = null;
				List<Restrictions> restrictionListDevice = null;

				for (SettingsItem settingsItem : settingsItems) {
					if (settingsItem.getName().equals("QuarantineDevice")) {
						restrictionListDevice = settingsItem.getRestrictions();
					} else if (settingsItem.getName().equals("QuarantineUser")) {
						restrictionListUser = settingsItem.getRestrictions();
					}
				}
				if (restrictionListUser != null) {
					return restrictionListUser;
				} else if (restrictionListDevice != null) {
					return restrictionListDevice;
				}
			}
		} 
		return new ArrayList<Restrictions>();
	}
	
	/**
	 * Method responsible for applying the quarantine state received from the response object
	 */
	private void applyQuarantineState(DeviceRestrictionResource response) {
		// The previous list is read before the new one is built so the two can be compared below.
		List<String> oldResponse = QuarantineManager.getInstance().getQuarantineRestrictions();
		List<Restrictions> restrictionList = extractRestrictions(response);
		List<String> serverRestrictions = new ArrayList<String>();
		for (Restrictions restriction : restrictionList) {
			// A RESTRICT_ACCESS entry contributes the value of its first data pair, and only when
			// that pair's key is also RESTRICT_ACCESS; every other restriction contributes its
			// name.
			if (restriction.getRestrictionName().equals("RESTRICT_ACCESS")) {
				List<RestrictionData> restrictionData = restriction.getData();
				if (restrictionData != null && restrictionData.size() > 0) {
					if (restrictionData.get(0).getKey().equals("RESTRICT_ACCESS")) {
						serverRestrictions.add(restrictionData.get(0).getValue());
					}
				}
			} else {
				serverRestrictions.add(restriction.getRestrictionName());
			}
		}
		// List equality is order-sensitive: old [A, B] against new [B, A] counts as a change and
		// enters quarantine again. Equal lists skip the notification and the broadcast.
		if (!oldResponse.equals(serverRestrictions)) {
			// Any non-empty list means quarantine; an empty list, including one from a response
			// with no matching settings, clears it.
			if (serverRestrictions.size() > 0) {
				FileLogger.logWarningMessages(logTag, "Device is under Quarantine");
				QuarantineManager.getInstance().enterQuarantine(serverRestrictions);
				showQuarantineNotification();
			} else {
				FileLogger.logWarningMessages(logTag, "Device is removed from Quarantine");
				QuarantineManager.getInstance().clearQuarantine();
				clearQuarantineNotification();
			}
			// Sent for both entering and leaving quarantine, after QuarantineManager has been
			// updated, so receivers read the new state.
			refreshSecurityStatus();
		} else {
			FileLogger.logInfoMessages(logTag, "No Change in quarantine status");
			// The lists are equal here, so this count is also the number just received.
			FileLogger.logInfoMessages(logTag, "Number of restrictions applied: " + oldResponse.size());
		}
	}

	/**
	 * This method refreshes the security status page using broadcast intent
	 */
	private void refreshSecurityStatus() {
		FileLogger.logInfoMessages(logTag, "Refreshing the security status UI since Quarantine status changed");
		Intent intent = new Intent("QUARANTINE_STATUS_UPDATED_INTENT");
		// Sent through LocalBroadcastManager, so only receivers registered in this process get it.
		LocalBroadcastManager.getInstance(application.getApplicationContext()).sendBroadcast(intent);
	}

	/**
	 * This method gives an android notification about the user being under quarantine
	 */
	private void showQuarantineNotification() {
		FileLogger.logInfoMessages(logTag, "Generating a new quarantine notification");

		// Intent to be created for opening delegator activity
		Bundle bundle = new Bundle();
		bundle.putString("container_key", "container_security");

		Intent intent = new Intent(application, DelegatorActivity.class);
		intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
		// Carried as EXTRA_FRAGMENT_BUNDLE to DelegatorActivity, which the notification opens when
		// tapped.
		intent.putExtra("EXTRA_FRAGMENT_BUNDLE", bundle);
		// NEW_TASK is needed because the activity is launched from outside any activity;
		// CLEAR_TASK then empties that task first.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Request code 57 matches the notification id; FLAG_UPDATE_CURRENT makes an existing
		// matching pending intent take these extras.
		final PendingIntent pi = PendingIntentHelper.getActivity(application, 57, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		String contentText = application.getString(StringResourceIds2.mtd_settings_quarantine_notification);
		String contentTitle = application.getString(StringResourceIds2.mtd_settings_quarantine_header);

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager) application.getSystemService(ns);

		//Setting the icon for notification bar
		int icon = DrawableResourceIds.maas_notify;

		//Setting the larger icon for pull down bar
		Bitmap largeIcon = ControlUtils.loadBrandedIcon(application, icon, "brandedAndroidAppIcon");

		// Build builder for generating notification
		NotificationCompat.Builder builder = new NotificationCompat.Builder(application,"M360INFO");
		builder.setContentTitle(contentTitle);
		builder.setContentText(contentText);
		builder.setSmallIcon(icon);
		builder.setLargeIcon(largeIcon);
		builder.setContentIntent(pi);
		builder.setAutoCancel(true);
		NotificationCompat.BigTextStyle bigNotiStyle = new NotificationCompat.BigTextStyle().bigText(contentText);
		builder.setStyle(bigNotiStyle);
		builder.setPriority(NotificationCompat.PRIORITY_HIGH);

		//Creating notification from builder
		Notification notification = new NotificationCompat.BigTextStyle(builder).build();
		if (notification != null) {
			// Assigning replaces every flag the builder set, leaving FLAG_AUTO_CANCEL as the only
			// one.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			// Type "RESTRICTION_EVENT" and id 57 must match clearQuarantineNotification, which
			// cancels by the same pair.
			NotificationHelper.notifyType(notificationManager,"RESTRICTION_EVENT",57, notification);
		}
	}

	/**
	 * This method clears the quarantine notification if the quarantine is removed
	 */
	public void clearQuarantineNotification() {
		FileLogger.logInfoMessages(logTag, "Clearing quarantine notification if showing");
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager) application.getSystemService(ns);
		NotificationHelper.cancelType(notificationManager, "RESTRICTION_EVENT",57);
	}

	/**
	 * Method to begin device restriction check
	 * @param deviceConfigId marker stored once the restrictions have been applied
	 * @param forceRetry cancels any pending scheduled retry before fetching
	 */
	public void checkRestrictions(String deviceConfigId, boolean forceRetry) {
		if (forceRetry) {
			// A scheduler built from the same policy is used only to cancel, so it needs no
			// callback.
			RetryScheduler2 scheduler = new RetryScheduler2(retryPolicy, application, null);
			scheduler.cancel();
		}
		// The fetch, including the web service call, runs on the calling thread.
		fetchRestrictions(deviceConfigId);
	}
}
