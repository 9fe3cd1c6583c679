/*
 * Counts current security findings from several sources and sums them: SMS threats, device state
 * and monitor, installed flagged apps, app indicators, Wi-Fi and restriction state, phishing
 * emails, quarantine and pending actions. Every call pushes that total to the security badge. When
 * asked, it also turns the per-category counts into an ordered list of status rows, starting with
 * a title row, where each row's icon and text follow its count. refresh() runs the same counting
 * path only for the badge update, and getInstance() creates one shared instance lazily.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityStatusManager {

	private static SecurityStatusManager instance = null;

	/**
	 * The outer null check skips the lock once the instance exists; the inner check stops a second
	 * thread that passed the outer check from creating another instance.
	 */
	public static SecurityStatusManager getInstance() {
		if (instance == null) {
			synchronized (SecurityStatusManager.class) {
				if (instance == null) {
					instance = new SecurityStatusManager();
				}
			}
		}
		return instance;
	}

	/**
	 * True when MTD is enabled, or when threat defence is on and at least one of the device or app
	 * threat checks is also on.
	 */
	public static boolean isProtectionEnabled() {
		final ControlApplication app = ControlApplication.getInstance();
		StatusFlags statusFlags = app.getSettings().getStatusFlags();
		return MtdFacade.isMtdEnabled()
				|| (statusFlags.isThreatDefenseEnabled()
						&& (statusFlags.isDeviceThreatCheckEnabled() || statusFlags.isAppThreatCheckEnabled()));
	}

	/**
	 * Rows are built only when createCheckupItem is false. When it is true, the counts are still
	 * computed and the badge updated, but an empty list is returned.
	 */
	public List<SecurityStatusItem> buildCheckupItems(final Context context, boolean createCheckupItem) {
		List<SecurityStatusItem> items = new ArrayList<SecurityStatusItem>();
		
		ControlApplication app = ControlApplication.getInstance();
		AccountConfig ic = app.getSettings();
		SettingsStore7 settingsStore = app.getSettingsManager().getSettingsStore();
		AccountConfig.PolicySettings talratiaPolicy = ic.getPolicySettings();
		StatusFlags statusFlags = ic.getStatusFlags();
		
		boolean threatChecked = MtdFacade.isThreatDetected();
		// The scanner is created only when a threat is detected; otherwise the SMS count stays 0.
		int threatCount = threatChecked
						? createScanner().getThreats().size() : 0;

		int numberOfPhishing = MtdFacade.isProtectionEnabled() ? MtdFacade.getPhishingEmails().size()
				: 0;

		// The device count ranges from 0 to 2: one for a compromised stored device state, and one
		// for a device-monitor threat when that check is enabled.
		int deviceJbrCount = 0;
		if (settingsStore.getValue(SettingsStore7.DEVICE_STATE_KEY).equals(
				PersonaPolicy2.COMPROMISED_STATE)) {
			deviceJbrCount++;
		}
		if (statusFlags.isDeviceThreatCheckEnabled() && ThreatRegistry.getDeviceMonitor().hasThreat()) {
			deviceJbrCount++;
		}

		// Application
		int appCount = 0;
		if (statusFlags.isAppThreatCheckEnabled()) {
			Map<String, StringPair> appJbrApps = ThreatRegistry.getAppMonitor().getThreatApps();
			Map<String, StringPair> detectedApps = new HashMap<String, StringPair>();
			// Only flagged apps that are still installed count, because getApplicationInfo throws
			// NameNotFoundException for a missing package. With three flagged packages and one of
			// them uninstalled, appCount is 2; a null map leaves it at 0.
			if (appJbrApps != null) {
				for (Map.Entry<String, StringPair> entries : appJbrApps.entrySet()) {
					try {
						if (context.getPackageManager().getApplicationInfo(entries.getKey(),
								PackageManager.GET_META_DATA) != null) {
							detectedApps.put(entries.getKey(), entries.getValue());
						}
					}catch(PackageManager.NameNotFoundException e) {
						//ignore... app not installed
					}
				}
				appCount = detectedApps.size();
			}
		}
		// Any number of app indicators adds exactly one to appCount.
		if (statusFlags.isAppIndicatorCheckEnabled()
				&& MtdFacade.getIndicators().size() > 0) {
			appCount++;
		}

		// Wi-Fi
		int wifiCount = 0;
		NamePair currentAP = ThreatRegistry.getCurrentAccessPoint();
		String wifiName = DeviceUtils2.getWifiSsid();

		// Starts as a mismatch, so an empty SSID never counts; only an SSID equal to the access
		// point's second name clears it.
		boolean ssidMismtach = true;
		if (!TextUtils.isEmpty(wifiName)) {
			if (wifiName.equals(currentAP.getSecondName())) {
				ssidMismtach = false;
			} else {
				ssidMismtach = true;
			}
		}
		
		boolean wifiJbrApplicable = !"NONE_TALRATIA_POLICY"
				.equals(talratiaPolicy.getTalratiaPolicy());
		// The access point counts only under a Talratia policy other than "NONE_TALRATIA_POLICY",
		// when its first entry is the default and its second name equals the current SSID.
		if (wifiJbrApplicable && currentAP.isDefaultFirst()
				&& !ssidMismtach) {
			wifiCount++;
		}
		// Adds 2 when both permission and mode are disabled and 1 otherwise, whatever
		// wifiJbrApplicable is. So wifiCount ranges from 0 to 3 and can be nonzero while the Wi-Fi
		// row below is left out.
		boolean restricted = PersonaComplianceChecker.isTalratiaRestricting(app);
		if(restricted) {
			AvailabilityChecker.Availability availability = AvailabilityChecker.checkAvailability(app);
			if(availability == AvailabilityChecker.Availability.PERMISSION_AND_MODE_DISABLED ) {
				wifiCount += 2;
			} else {
				wifiCount++;
			}
		}

		boolean quarantined = QuarantineManager.getInstance().isDeviceQuarantined();
		MtdStateStore stateStore = new MtdStateStore();
		boolean hasPendingActions = stateStore.hasPendingActions();
		int pendingActionsCount = 0;


		// Quarantine and pending actions each add just one, however many actions are pending. For
		// example, 2 SMS threats, 1 device, 0 app, 1 Wi-Fi and 3 phishing findings, plus
		// quarantine and pending actions, give 2 + 1 + 0 + 1 + 3 + 1 + 1 = 9.
		int totalThreatsFound = 0;

		if(threatChecked) {
			totalThreatsFound += threatCount;
		}
		totalThreatsFound += deviceJbrCount;
		totalThreatsFound += appCount;
		totalThreatsFound += wifiCount;
		totalThreatsFound += numberOfPhishing;
		if(quarantined) {
			totalThreatsFound++;
		}
		if(hasPendingActions) {
			totalThreatsFound++;
			pendingActionsCount = stateStore.getPendingCount();
		}

		// The badge is updated on every call, whatever createCheckupItem is.
		ContainerManager.updateSecurityBadge(totalThreatsFound);
		
		if (!createCheckupItem) {
			// A running scan with no findings shows yellow with empty text. Otherwise any findings
			// show red with the plural count, even while a scan runs, and none show green with the
			// no-threats text.
			int statusIcon = DrawableResourceIds.ic_shield_green;
			String text = null;
			if (MtdFacade.isScanRunning()
					&& totalThreatsFound == 0) {
				text = "";
				statusIcon = DrawableResourceIds.ic_shield_yellow;
			} else {
				if (totalThreatsFound > 0) {
					text = context.getResources().getQuantityString(
							PluralResourceIds.threats_found,
							totalThreatsFound,
							totalThreatsFound);
				} else {
					text = context
							.getString(StringResourceIds2.no_threats_found);
				}

				if (totalThreatsFound > 0) {
					statusIcon = DrawableResourceIds.ic_shield_red;
				}
			}

			SecurityStatusTitleModel checkup = new SecurityStatusTitleModel(
					statusIcon,
					context.getString(StringResourceIds2.mtd_settings_checkup_title),
					text, quarantined);

			items.add(checkup);

			// This row shows the store's pending count, not the single unit that pending actions
			// added to the total.
			if (hasPendingActions) {
				String quarStr = context
						.getString(StringResourceIds2.mtd_protection_section_header);
				addThreatItem(items, context, quarStr, pendingActionsCount,
						false /* do not show, if there are no threats */,
						ComplianceSettingsFragment.class);
			}

			// add SMS protection sub menu 
			if(MtdFacade.isThreatDetected()) {
				// The last argument is true when SMS permissions are missing, so a zero count then
				// shows an enable prompt instead of a plain green row.
				String smsStr = context
						.getString(StringResourceIds2.mtd_sms_protection_section_header);
				addSmsProtectionItem(items, context, smsStr,
						threatCount, !SmsPermissions.hasSmsPermissions());
			}

			// add device threats:
			String deviceJbrStr = context
					.getString(StringResourceIds2.mtd_device_security_section_header);
			// With the flag false and a zero count, this still adds a green row with no text and
			// no handler.
			addThreatItem(items, context, deviceJbrStr, deviceJbrCount,
					false /* do not show, if there are no threats */,
					DeviceIndicatorDetailsFragment.class);

			// add app related threats:
			String appJbrStr = context
					.getString(StringResourceIds2.mtd_app_security_section_header);
			if(statusFlags.isAppThreatCheckEnabled()
					|| statusFlags.isAppIndicatorCheckEnabled()) {
				addThreatItem(items, context, appJbrStr, appCount,
						false /* do not show, if there are no threats */,
						MtdAppIndicatorProvider.class);
			}
	
			// add wifi:
			String wifiJbrStr = context
					.getString(StringResourceIds2.mtd_wifi_security_section_header);
			
			// The Wi-Fi row only appears under a Talratia policy, matching how wifiCount is gated.
			if (wifiJbrApplicable) {
				addThreatItem(items, context, wifiJbrStr, wifiCount,
						false /* do not show, if there are no threats */,
						TalratiaPolicyIndicatorDetailsFragment.class);
			}

			// Phishing needs the malicious-emails plural instead of threats_found, so it calls
			// addCountItem directly.
			if(MtdFacade.isProtectionEnabled()) {
				addCountItem(items, context, context.getString(StringResourceIds2.mtd_email_security_section_header), 
						numberOfPhishing, false, PhishingEmailSection.class, PluralResourceIds.mtd_malicious_emails_found);
			}

			String groupName = stateStore.getActivationCode();
			//only add the settings item if an activation code is set
			if(!TextUtils.isEmpty(groupName)) {
				addSettingsRedirectItem(items, context, context.getString(StringResourceIds2.mtd_protection_section_button_text));
			}
		}

		return items;
	}

	/**
	 * Passing true only recounts and updates the badge; the empty list that comes back is
	 * discarded.
	 */
	public void refresh() {
		buildCheckupItems(ControlApplication.getInstance(), true);
	}

	private SmsThreatRepository createScanner() {
		ControlApplication app = ControlApplication.getInstance();
		return new SmsThreatRepository(app, MtdContentDao.getInstance(app));
	}

	private void addThreatItem(List<SecurityStatusItem> items, Context context,
			String categoryName, int itemCount,
			boolean indicatorDetailsShownWithNoThreats,
			Class<? extends SecurityStatusFragment> handlerClass) {
		addCountItem(items, context, categoryName, itemCount, indicatorDetailsShownWithNoThreats, handlerClass, PluralResourceIds.threats_found);
	}

	/**
	 * A positive count gives a red row with the plural text from resId and keeps handlerClass. Any
	 * other count clears handlerClass so the row opens nothing. It then shows yellow with the
	 * disabled text when indicatorDetailsShownWithNoThreats is set, or green with null text
	 * otherwise.
	 */
	private void addCountItem(List<SecurityStatusItem> items, Context context,
			String categoryName, int itemCount,
			boolean indicatorDetailsShownWithNoThreats,
			Class<? extends SecurityStatusFragment> handlerClass, int resId) {
		final String errorMsg;
		int imageId = DrawableResourceIds.ic_settings_green;

		if (itemCount > 0) {
			errorMsg = context.getResources().getQuantityString(resId,
					itemCount, itemCount);
			imageId = DrawableResourceIds.ic_settings_red;
		} else {
			errorMsg = indicatorDetailsShownWithNoThreats ? context
					.getString(StringResourceIds2.mtd_disabled) : null;
			imageId = indicatorDetailsShownWithNoThreats ? DrawableResourceIds.ic_settings_yellow
					: imageId;
			handlerClass = null;
		}
		items.add(new DrawerItem(categoryName, errorMsg, imageId,
				handlerClass));
	}

	/**
	 * There are three outcomes. Threats give a red row that opens SmsThreatDetailsSection. No
	 * threats with the flag set give a yellow row whose click shows EnableSmsDialogFragment.
	 * Otherwise the row is green with no text and no listener.
	 */
	private void addSmsProtectionItem(List<SecurityStatusItem> items, final Context context,
			String categoryName, int itemCount,
			boolean indicatorDetailsShownWithNoThreats) {
		final String errorMsg;
		int imageId = DrawableResourceIds.ic_settings_green;

		if (itemCount > 0) {
			errorMsg = context.getResources().getQuantityString(
					PluralResourceIds.mtd_sms_protection_title,
					itemCount, itemCount);
			imageId = DrawableResourceIds.ic_settings_red;
			Class<SmsThreatDetailsSection> handlerClass = SmsThreatDetailsSection.class;
			items.add(new DrawerItem(categoryName, errorMsg, imageId,
					handlerClass));
		} else if (indicatorDetailsShownWithNoThreats) {
			errorMsg = context.getString(StringResourceIds2.mtd_enable_sms_dialog_title);
			imageId = DrawableResourceIds.ic_settings_yellow;

			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// context must be an AppCompatActivity, or this cast throws ClassCastException on
					// click.
					androidx.fragment.app.FragmentTransaction fragmentTransaction = ((AppCompatActivity) context)
							.getSupportFragmentManager().beginTransaction();
					EnableSmsDialogFragment dialog = new EnableSmsDialogFragment();
					dialog.show(fragmentTransaction, "SMSProtectionDialog");
				}
			};

			items.add(new DrawerItem(categoryName, errorMsg, imageId, listener));
		} else {
			errorMsg = null;
			imageId = DrawableResourceIds.ic_settings_green;
			items.add(new DrawerItem(categoryName, errorMsg, imageId, (View.OnClickListener) null));
		}
	}

	/**
	 * The row is added only when the manager reports a redirect as available. The intent is
	 * fetched at click time, so a null intent makes the click do nothing, and context must be an
	 * AppCompatActivity.
	 */
	private void addSettingsRedirectItem(List<SecurityStatusItem> items, final Context context,
			String categoryName) {
		final MtdThreatDefenceManager2 mgr = new MtdThreatDefenceManager2(
				AppComponent.get());
		if (mgr.isRedirectAvailable()) {

			final View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent settingsIntent = mgr.getSettingsIntent();
					if (settingsIntent != null) {
						((AppCompatActivity)context).startActivity(settingsIntent);
					}
				}
			};

			ActionItem2 item = new ActionItem2(categoryName, DrawableResourceIds.ic_mtd_settings_icon, DrawableResourceIds.ic_mtd_settings_redirect, listener);
			items.add(item);
		}
	}
}
