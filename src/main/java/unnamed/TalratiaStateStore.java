/*
 * Keeps assessment results, WiFi, license and root state, timestamps, applied policy values and
 * several string lists as separate keys in the application's settings store. Callers reach it
 * through a lazily created singleton, and every method goes straight to the store, so writes from
 * one call are seen by the next. List methods all pass through saveList, readList, appendToList
 * and removeFromList, which read, rebuild and write the whole list on each change. Malware maps
 * pass through serializeMalwareMap and deserializeMalwareMap, and each public map getter turns a
 * missing or unreadable value into an empty map.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class persists Talratia state in the application's settings store. Each accessor fetches
 * the store again, so nothing is cached here. Lists are kept as comma-separated strings and
 * malware maps as Base64 text.
 */
public class TalratiaStateStore {

	/**
	 * Guards the first creation of the singleton in getInstance.
	 */
	private static final Object lock = new Object();
	private static TalratiaStateStore instance;
	private static final String TAG = "cx6";
	/**
	 * Captured once when the singleton is built; every accessor asks it for the settings store
	 * again.
	 */
	private final ControlApplication application = ControlApplication.getInstance();

	private TalratiaStateStore() {
	}

	/**
	 * Obtains an instance.
	 */
	public static TalratiaStateStore getInstance() {
		// The unlocked check lets calls after the first skip the lock; the second check inside the
		// lock stops two threads that both saw null from building two instances.
		if (instance == null) {
			synchronized (lock) {
				// check again, making sure another thread didn't create an instance
				if (instance == null) {
					instance = new TalratiaStateStore();
				}
			}
		}

		return instance;
	}

	public void clearMalwareState() {

		// Only assessment output and bookkeeping are removed here; applied settings, the applied
		// license and root state are cleared by clearAppliedSettings, clearLicense and
		// clearRootState.
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();

		// last malware assessment state
		settingsStore.remove(Keys.MALWARE_STATUS_NEW);

		// WiFi assessment state
		settingsStore.remove(Keys.WIFI_SECURITY_LEVEL);
		settingsStore.remove(Keys.LAST_SCANNED_SSID);

		// last risk assessment time (epoch millisecs)
		settingsStore.remove(Keys.ACTUAL_RISK_ASSESSMENT_TIME);

		// whitelisted and SMS stealer malware state
		settingsStore.remove(Keys.WHITELISTED_MALWARE_STATUS);
		settingsStore.remove(Keys.SMS_STEALER_MALWARE_APP);
		settingsStore.remove(Keys.WHITELISTED_SMS_STEALER_MALWARE_APP);

		settingsStore.remove(Keys.CONFIG_STATUS_UPDATE_STATUS);
		settingsStore.remove(Keys.ALLOW_ONLY_MARKET_APP);
		settingsStore.remove(Keys.OS_VERSION_STATUS);


		// The pending action list and pending jobs are not among the keys removed here.
		settingsStore.remove(Keys.TALRATIA_PENDING_UNINSTALL);
		settingsStore.remove(Keys.IGNORED_APPS);
		settingsStore.remove(Keys.PENDING_ACTION_HISTORY);

		// timestamps of the last calculations
		settingsStore.remove(Keys.MALWARE_LAST_CALCULATED);
		settingsStore.remove(Keys.SMS_STEALER_LAST_CALCULATED);
		settingsStore.remove(Keys.INSECURE_WIFI_LAST_CALCULATED);
		settingsStore.remove(Keys.CONFIG_STATUS_LAST_CALCULATED);
		settingsStore.remove(Keys.OS_VERSION_LAST_CALCULATED);
		settingsStore.remove(Keys.ALLOW_MARKET_APP_LAST_CALCULATED);

		// clean up the known malware apps and their timestamps.
		for (String pkgName : getKnownMalwareApps()) {
			settingsStore.remove(Keys.KNOWN_APP_TO_TIMESTAMP_PREFIX + pkgName);
		}
		settingsStore.remove(Keys.KNOWN_MALWARE_APPS);
		// the device id is left in place

	}

	public ContainerItemState getMalwareSnapshot() {

		// Each getter yields an empty map, never null, when its key is missing or cannot be
		// decoded, so the snapshot always holds four maps.
		Map<String, StringPair> added = getMalwareStatusMap();
		Map<String, StringPair> updated = getWhitelistedMalware();
		Map<String, StringPair> deleted = getSmsStealerMalwareApps();
		Map<String, StringPair> unchanged = getWhitelistedSmsStealerApps();

		return new ContainerItemState(added, updated, deleted, unchanged);
	}

	public void saveMalwareSnapshot(ContainerItemState snapshot) {

		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();

		// Each map goes back under the key getMalwareSnapshot reads it from, so saving a fetched
		// snapshot round-trips it. A null or empty map is handed to setValue as null.
		settingsStore.setValue(Keys.MALWARE_STATUS_NEW, serializeMalwareMap(snapshot.getAdded()));
		settingsStore.setValue(Keys.WHITELISTED_MALWARE_STATUS, serializeMalwareMap(snapshot.getUpdated()));
		settingsStore.setValue(Keys.SMS_STEALER_MALWARE_APP, serializeMalwareMap(snapshot.getDeleted()));
		settingsStore.setValue(Keys.WHITELISTED_SMS_STEALER_MALWARE_APP, serializeMalwareMap(snapshot.getUnchanged()));

	}

	public NamePair getWifiState() {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		String wifiLevel = settingsStore.getValue(Keys.WIFI_SECURITY_LEVEL);
		String wifiSsid = settingsStore.getValue(Keys.LAST_SCANNED_SSID);
		// The level becomes the first name and the SSID the second; saveWifiState relies on that
		// same order.
		return new NamePair(wifiLevel, wifiSsid);
	}


	public void saveWifiState(NamePair wifiState)
	{
		SettingsStore7 settingsStore5 = application.getSettingsManager().getSettingsStore();
		// The second name is written as the SSID and the first as the security level, matching how
		// getWifiState builds the pair.
		settingsStore5.setValue(Keys.LAST_SCANNED_SSID, wifiState.getSecondName());
		settingsStore5.setValue(Keys.WIFI_SECURITY_LEVEL, wifiState.getFirstName());
	}

	public CountedLabel getLicenseState() {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		// Reads the root entries, which clearRootState removes together with the root timestamps.
		boolean enabled = settingsStore.getBoolean(Keys.ROOT_ENABLED, false);
		int talratiaLicense = settingsStore.getInt(Keys.ROOT_LICENSE);
		String licenseName = settingsStore.getValue(Keys.ROOT_LICENSE_ENTITLEMENT);
		return new CountedLabel(enabled, talratiaLicense, licenseName);
	}

	public void saveLicenseState(CountedLabel countedLabel) {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		settingsStore.setBoolean(Keys.ROOT_ENABLED, countedLabel.isEnabled());
		settingsStore.setInt(Keys.ROOT_LICENSE, countedLabel.getCount());
		settingsStore.setValue(Keys.ROOT_LICENSE_ENTITLEMENT, countedLabel.getLabel());
	}

	public Map<String, StringPair> getWhitelistedMalware() {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		String whitelistedMalwareStr = settingsStore.getValue(Keys.WHITELISTED_MALWARE_STATUS);
		Map<String, StringPair> map = deserializeMalwareMap(whitelistedMalwareStr);
		// An absent or undecodable value becomes an immutable empty map, while a decoded one is a
		// fresh HashMap, so callers cannot assume the result is modifiable.
		if (map == null) {
			return Collections.emptyMap();
		}
		return map;
	}

	public void saveMalwareStatusMap(Map<String, StringPair> map) {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		// Overwrites only the new-status map; the other three snapshot maps keep their stored
		// values.
		settingsStore.setValue(Keys.MALWARE_STATUS_NEW, serializeMalwareMap(map));
	}

	public String getMalwareStatus() {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		// Reads the plain status key, not the MALWARE_STATUS_NEW map used by the snapshot methods.
		return settingsStore.getValue(Keys.MALWARE_STATUS);
	}

	public Map<String, StringPair> getWhitelistedSmsStealerApps() {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		String smsStealerMalwareAppStr = settingsStore.getValue(Keys.WHITELISTED_SMS_STEALER_MALWARE_APP);
		Map<String, StringPair> map = deserializeMalwareMap(smsStealerMalwareAppStr);
		// Same empty-map rule as getWhitelistedMalware.
		if (map == null) {
			return Collections.emptyMap();
		}
		return map;
	}

	public Map<String, StringPair> getSmsStealerMalwareApps() {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		String smsStealerMalwareAppStr = settingsStore.getValue(Keys.SMS_STEALER_MALWARE_APP);
		Map<String, StringPair> map = deserializeMalwareMap(smsStealerMalwareAppStr);
		if (map == null) {
			return Collections.emptyMap();
		}
		return map;
	}

	/**
	 * Keeps only the pending uninstalls and ignored apps that are still present in the given malware state.
	 */
	public void filterPendingByMalware(ContainerItemState malwareContainer) {

		// Both lists are read before either is rewritten, and surviving entries keep their stored
		// order. Example: pending [a, b, c] with malware keys {b, c, x} is saved as [b, c]; if
		// nothing survives, saveList removes the key entirely.
		List<String> oldPending = getPendingUninstall();
		List<String> oldIgnored = getIgnoredApps();

		Set<String> malwares = malwareContainer.getAddedAndDeleted().keySet();

		List<String> newPending = new ArrayList<String>();
		for (String pending : oldPending) {
			if (malwares.contains(pending)) {
				newPending.add(pending);
			}
		}
		saveList(Keys.TALRATIA_PENDING_UNINSTALL, newPending);

		List<String> newIgnored = new ArrayList<String>();
		for (String ignored : oldIgnored) {
			if (malwares.contains(ignored)) {
				newIgnored.add(ignored);
			}
		}
		saveList(Keys.IGNORED_APPS, newIgnored);

	}

	/**
	 * Methods for clearing stored settings
	 */

	public void clearLicense() {
		// Only the applied license key; root license entries are cleared by clearRootState.
		application.getSettingsManager().getSettingsStore().remove(Keys.LICENSE_ENABLED);
	}

	public void clearFirstCheckEnabled() {
		application.getSettingsManager().getSettingsStore().remove(Keys.FIRSTCHECK_ENABLED);
	}

	public void clearRootState() {
		SettingsStore7 set = application.getSettingsManager().getSettingsStore();

		// need to clear the root settings also
		set.remove(Keys.ROOT_ENABLED);
		set.remove(Keys.ROOT_LICENSE);
		set.remove(Keys.ROOT_LICENSE_ENTITLEMENT);

		// clear the timestamps
		set.remove(Keys.ROOT_DETECTION_LAST_CALCULATED);
		set.remove(Keys.ROOT_HIDER_LAST_CALCULATED);
	}

	public void clearAppliedSettings() {

		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		// LICENSE_ENABLED is not removed here; clearLicense does that separately.
		settingsStore.remove(Keys.MALWARE_ENABLED);
		settingsStore.remove(Keys.FIRSTCHECK_ENABLED);
		settingsStore.remove(Keys.SYSTEM_ALLOWED);
		settingsStore.remove(Keys.WHITELISTED_MALWARE_APPS);
		settingsStore.remove(Keys.WHITELISTED_SSID);
		settingsStore.remove(Keys.INSECURE_WIFI_ACTION);
		settingsStore.remove(Keys.MALWARE_ACTION);
	}

	/**
	 * Accessor methods, both setters and getters
	 */

	public void setAllowMarketAppCalculatedTime(long calculatedTime)
	{
		// Zero or negative times are ignored and the stored value stays, so a caller without a
		// real time cannot reset the timestamp.
		if (calculatedTime > 0) {
			final SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
			settingsStore.setLong(Keys.ALLOW_MARKET_APP_LAST_CALCULATED, calculatedTime);
		}
	}

	public void setOsVersionCalculatedTime(long calculatedTime) {
		// Same positive-only rule as the other calculated-time setters.
		if (calculatedTime > 0) {
			final SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
			settingsStore.setLong(Keys.OS_VERSION_LAST_CALCULATED, calculatedTime);
		}
	}

	public void setConfigStatusCalculatedTime(long calculatedTime) {
		if (calculatedTime > 0) {
			final SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
			settingsStore.setLong(Keys.CONFIG_STATUS_LAST_CALCULATED, calculatedTime);
		}
	}

	public void setInsecureWifiCalculatedTime(long calculatedTime) {
		if (calculatedTime > 0) {
			final SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
			settingsStore.setLong(Keys.INSECURE_WIFI_LAST_CALCULATED, calculatedTime);
		}
	}

	public void setMalwareCalculatedTime(long calculatedTime) {
		if (calculatedTime > 0) {
			final SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
			settingsStore.setLong(Keys.MALWARE_LAST_CALCULATED, calculatedTime);
		}
	}

	public void setSmsStealerCalculatedTime(long calculatedTime) {
		if (calculatedTime > 0) {
			final SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
			settingsStore.setLong(Keys.SMS_STEALER_LAST_CALCULATED, calculatedTime);
		}
	}

	public void setRootDetectionCalculatedTime(long calculatedTime) {
		// The two root timestamps follow the same positive-only rule and are removed by
		// clearRootState, not clearMalwareState.
		if (calculatedTime > 0) {
			application.getSettingsManager().getSettingsStore().setLong(Keys.ROOT_DETECTION_LAST_CALCULATED, calculatedTime);
		}
	}

	public void setRootHiderCalculatedTime(long calculatedTime) {
		if (calculatedTime > 0) {
			application.getSettingsManager().getSettingsStore().setLong(Keys.ROOT_HIDER_LAST_CALCULATED, calculatedTime);
		}
	}


	public void setDeviceId(String deviceId) {
		// No clear method in this class removes this key.
		application.getSettingsManager().getSettingsStore().setValue(Keys.DEVICE_ID, deviceId);
	}

	public String getDeviceId() {
		return application.getSettingsManager().getSettingsStore().getValue(Keys.DEVICE_ID);
	}

	public String getRootId() {
		return application.getSettingsManager().getSettingsStore().getValue(Keys.ROOT_ID);
	}

	public void setRiskAssessmentTime(long riskAssessmentTime) {
		// Unlike the calculated-time setters, any value, zero or negative included, is stored, and
		// the change is logged first.
		FileLogger.logInfoMessages(TAG, "TRS: Update Talratia Assessment time " + riskAssessmentTime);
		application.getSettingsManager().getSettingsStore().setLong(Keys.ACTUAL_RISK_ASSESSMENT_TIME, riskAssessmentTime);
	}

	public long getLastRiskAssessmentTime() {
		return application.getSettingsManager().getSettingsStore().getLong(Keys.ACTUAL_RISK_ASSESSMENT_TIME);
	}

	public void saveConfigStatus(StringTriple stringTriple) {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		// First, second and third go to update status, market-only and OS version; getConfigStatus
		// builds its triple in the same order, and clearMalwareState removes all three keys.
		settingsStore.setValue(Keys.CONFIG_STATUS_UPDATE_STATUS, stringTriple.getFirst());
		settingsStore.setValue(Keys.ALLOW_ONLY_MARKET_APP, stringTriple.getSecond());
		settingsStore.setValue(Keys.OS_VERSION_STATUS, stringTriple.getThird());
	}

	public StringTriple getConfigStatus() {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		String configStatusUpdateStatus = settingsStore.getValue(Keys.CONFIG_STATUS_UPDATE_STATUS);
		String allowOnlyMarketApp = settingsStore.getValue(Keys.ALLOW_ONLY_MARKET_APP);
		String osVersionUpdateStatus = settingsStore.getValue(Keys.OS_VERSION_STATUS);
		return new StringTriple(configStatusUpdateStatus, allowOnlyMarketApp, osVersionUpdateStatus);
	}

	public List<String> getKnownMalwareApps() {
		// Each entry has a companion timestamp key made from KNOWN_APP_TO_TIMESTAMP_PREFIX and the
		// entry.
		return readList(Keys.KNOWN_MALWARE_APPS);
	}

	private void recordKnownMalware(String packageName, long now) {
		// appendToList ignores a name already listed, but the timestamp below is still rewritten,
		// so recording the same app again restarts its window in pruneKnownMalware.
		appendToList(Keys.KNOWN_MALWARE_APPS, packageName);
		SettingsStore7 set = application.getSettingsManager().getSettingsStore();
		// so we can prune these out later
		String timestampKey = Keys.KNOWN_APP_TO_TIMESTAMP_PREFIX + packageName;
		set.setLong(timestampKey, now);
	}

	public void recordKnownMalwareAll(Set<String> knownMalware, long now) {
		// Every package gets the same now value, and each one rereads and rewrites the whole
		// stored list.
		for (String pkgName : knownMalware) {
			recordKnownMalware(pkgName, now);
		}
	}

	public void pruneKnownMalware(long now) {
		SettingsStore7 set = application.getSettingsManager().getSettingsStore();
		// give each app five days
		long cutoff = 1000l * 60 * 60 * 24 * 5;
		// Iterates over a list read once from storage, so removeFromList rewriting the stored list
		// inside the loop does not disturb the iteration.
		for (String pkgName : getKnownMalwareApps()) {
			String timestampKey = Keys.KNOWN_APP_TO_TIMESTAMP_PREFIX + pkgName;

			long time = set.getLong(timestampKey);
			// Expires entries older than the cutoff and entries whose timestamp is later than now.
			// Example: with now = 1,000,000,000, a time of 567,999,999 gives 432,000,001 and is
			// pruned, 568,000,000 gives exactly the cutoff and is kept, and 1,000,000,001 gives -1
			// and is pruned.
			if ((now - time > cutoff) || (now - time < 0)) {
				FileLogger.logInfoMessages(TAG, "TRS: Deleting known malware app " + pkgName);
				// the app expired
				set.remove(timestampKey);
				// remove it from the known malware list
				removeFromList(Keys.KNOWN_MALWARE_APPS, pkgName);
			}
		}
	}

	/* Pending Action and History information */
	public void addPendingAction(String malwarePackage) {
		// Adding a package already listed leaves the list as it was.
		appendToList(Keys.TALRATIA_PENDING_ACTION_LIST, malwarePackage);
	}

	public void removePendingAction(String malwarePackage) {
		// Removes every occurrence, and removes the key itself once the list is empty.
		removeFromList(Keys.TALRATIA_PENDING_ACTION_LIST, malwarePackage);
	}

	public List<String> getPendingActionList() {
		return readList(Keys.TALRATIA_PENDING_ACTION_LIST);
	}

	public void addPendingHistoryEvent(String event) {
		appendToList(Keys.PENDING_ACTION_HISTORY, event);
	}

	public void removePendingHistoryEvent(String event) {
		removeFromList(Keys.PENDING_ACTION_HISTORY, event);
	}

	public List<String> getPendingActionHistory() {
		return readList(Keys.PENDING_ACTION_HISTORY);
	}

	/* Pending jobs */
	public void addPendingJob(String pendingJob) {
		appendToList(Keys.TALRATIA_PENDING_JOBS,
				pendingJob);
	}

	public void removePendingJob(String pendingApp) {
		removeFromList(Keys.TALRATIA_PENDING_JOBS,
				pendingApp);
	}

	public List<String> getPendingJobs() {
		return readList(Keys.TALRATIA_PENDING_JOBS);
	}

	/* Malware uninstall requests */
	public void addPendingUninstall(String pendingApp) {
		// Entries added here are later dropped by filterPendingByMalware once the package is
		// absent from the malware state, and clearMalwareState removes the whole list.
		appendToList(Keys.TALRATIA_PENDING_UNINSTALL,
				pendingApp);
	}

	public void removePendingUninstall(String pendingApp) {
		removeFromList(Keys.TALRATIA_PENDING_UNINSTALL,
				pendingApp);
	}

	public List<String> getPendingUninstall() {
		return readList(Keys.TALRATIA_PENDING_UNINSTALL);
	}

	/* Malware applications that have been explicitly ignored */
	public void addIgnoredApp(String pendingApp) {
		// Pruned by filterPendingByMalware in the same way as pending uninstalls.
		appendToList(Keys.IGNORED_APPS,
				pendingApp);
	}

	public void removeIgnoredApp(String pendingApp) {
		removeFromList(Keys.IGNORED_APPS,
				pendingApp);
	}

	public List<String> getIgnoredApps() {
		return readList(Keys.IGNORED_APPS);
	}

	/**
	 * Applied Talratia settings.
	 */
	public void setMalwareEnabled(boolean enable) {
		application.getSettingsManager().getSettingsStore().setBoolean(Keys.MALWARE_ENABLED, enable);
	}

	public boolean isMalwareEnabled() {
		// Defaults to false when never set, as do isFirstCheckEnabled and isSystemAllowed.
		return application.getSettingsManager().getSettingsStore().getBoolean(Keys.MALWARE_ENABLED, false);
	}

	public void setFirstCheckEnabled(boolean enable) {
		application.getSettingsManager().getSettingsStore().setBoolean(Keys.FIRSTCHECK_ENABLED, enable);
	}

	public boolean isFirstCheckEnabled() {
		return application.getSettingsManager().getSettingsStore().getBoolean(Keys.FIRSTCHECK_ENABLED, false);
	}

	public void setSystemAllowed(boolean allow) {
		application.getSettingsManager().getSettingsStore().setBoolean(Keys.SYSTEM_ALLOWED, allow);
	}

	public boolean isSystemAllowed() {
		return application.getSettingsManager().getSettingsStore().getBoolean(Keys.SYSTEM_ALLOWED, false);
	}

	public void setWhitelistedMalwareApps(List<String> whiteListedApps) {
		// A null or empty list removes the key, and reading it back then gives an empty list.
		saveList(Keys.WHITELISTED_MALWARE_APPS, whiteListedApps);
	}

	public List<String> getWhitelistedMalwareApps() {
		return readList(Keys.WHITELISTED_MALWARE_APPS);
	}

	public void setWhitelistedSsids(List<String> whiteListedSsids) {
		saveList(Keys.WHITELISTED_SSID, whiteListedSsids);
	}

	public List<String> getWhitelistedSsids() {
		return readList(Keys.WHITELISTED_SSID);
	}

	public void setInsecureWifiAction(String action) {
		application.getSettingsManager().getSettingsStore().setValue(Keys.INSECURE_WIFI_ACTION, action);
	}

	public String getInsecureWifiAction() {
		// Passes null as the default, so an unset action comes back as null.
		return application.getSettingsManager().getSettingsStore().getValue(Keys.INSECURE_WIFI_ACTION, null);
	}

	public void setMalwareAction(String action) {
		application.getSettingsManager().getSettingsStore().setValue(Keys.MALWARE_ACTION, action);
	}

	public String getMalwareAction() {
		return application.getSettingsManager().getSettingsStore().getValue(Keys.MALWARE_ACTION, null);
	}

	public void setLicense(int license) {
		application.getSettingsManager().getSettingsStore().setInt(Keys.LICENSE_ENABLED, license);
	}

	public int getLicense() {
		return application.getSettingsManager().getSettingsStore().getInt(Keys.LICENSE_ENABLED);
	}

	/* Helpers that store a list as a comma-separated string under a key */
	private void saveList(String key, List<String> list) {
		// Null and empty lists both end as an absent key, which readList turns back into an empty
		// list, so the two cases cannot be told apart later.
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		if (list == null || list.size() <= 0) {
			settingsStore.remove(key);
		} else {
			settingsStore.setValue(key, StringUtils.joinIterableWithSeparator(list, ","));
		}
	}

	private List<String> readList(String key) {
		// Always returns a new modifiable list, empty when the stored value is missing or empty.
		// String.split drops trailing empty strings, so a stored a,b, reads back as [a, b], while
		// a,,b keeps an empty middle entry.
		List<String> list = new ArrayList<String>();
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		String saved = settingsStore.getValue(key);
		if (!TextUtils.isEmpty(saved)) {
			String[] listing = saved.split(",");
			list.addAll(Arrays.asList(listing));
		}
		return list;
	}

	private void removeFromList(String key, String value) {
		// Keeps every item not equal to value, so all copies are removed; if nothing is left the
		// key is removed instead of storing an empty string.
		List<String> list = new ArrayList<String>();
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		List<String> original = readList(key);
		for (String item : original) {
			if (item != null && !item.equals(value)) {
				list.add(item);
			}
		}
		if (list.size() > 0) {
			settingsStore.setValue(key, StringUtils.joinIterableWithSeparator(list, ","));
		} else {
			settingsStore.remove(key);
		}

	}

	private void appendToList(String listKey, String listItem) {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		// An item containing a comma is joined in verbatim but reads back as separate entries, so
		// list items must not contain commas.
		List<String> list = readList(listKey);
		// see if it's there yet
		boolean alreadyHave = false;
		// Linear scan for an exact, case-sensitive match.
		if (list.size() > 0) {
			for (String known : list) {
				if (known != null && known.equals(listItem)) {
					alreadyHave = true;
					break;
				}
			}
		}
		if (!alreadyHave) {
			// append to list and save
			list.add(listItem);
			settingsStore.setValue(listKey, StringUtils.joinIterableWithSeparator(list, ","));
		} else {
			// save the list unchanged
			settingsStore.setValue(listKey, StringUtils.joinIterableWithSeparator(list, ","));
		}

	}

	private Map<String, StringPair> getMalwareStatusMap() {
		SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
		// Backs the added map of getMalwareSnapshot.
		String malwareNewStr = settingsStore.getValue(Keys.MALWARE_STATUS_NEW);
		Map<String, StringPair> map = deserializeMalwareMap(malwareNewStr);
		if (map == null) {
			return Collections.emptyMap();
		}
		return map;
	}


	/**
	 * Conversion of a malware map to and from a Base64 string for storage
	 */
	private Map<String, StringPair> deserializeMalwareMap(String saved) {
		// Returns null both for an absent value and for any decoding failure, which the public
		// getters turn into an empty map; a failure part way through discards the entries already
		// read.
		if (TextUtils.isEmpty(saved)) {
			return null;
		}
		try {
			// The layout read here must mirror serializeMalwareMap: an int count, then for each
			// entry a String key followed by the String form of its StringPair.
			byte[] rawByteArr = Base64.decode(saved, Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(rawByteArr);
			ObjectInputStream ois = new ObjectInputStream(bais);

			Map<String, StringPair> map = new HashMap<String, StringPair>();
			// The count written first bounds the loop; a count larger than the entries present
			// ends in an exception and therefore a null result.
			int size = ois.readInt();

			for (int i = 0; i < size; i++) {
				StringPair entry = new StringPair();
				String key = (String) ois.readObject();
				// Each value arrives as its own Base64 string and is rebuilt by
				// StringPair.parseBase64, the counterpart of toBase64 on the writing side.
				entry.parseBase64((String) ois.readObject());
				map.put(key, entry);

			}
			return map;
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception deserializing map from string");
		}
		return null;
	}

	private String serializeMalwareMap(Map<String, StringPair> map) {
		// A null or empty map yields null rather than an encoded zero count.
		if (map == null || map.isEmpty()) {
			return null;
		}
		try {
			String encodedString = null;

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);

			int size = map.size();
			// Written first so the reader knows how many key and value pairs follow.
			oos.writeInt(size);

			Set<Map.Entry<String, StringPair>> entrySet = map.entrySet();
			Iterator<Map.Entry<String, StringPair>> iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, StringPair> entry = iterator.next();

				oos.writeObject(entry.getKey());
				StringPair malwareEntry = entry.getValue();
				oos.writeObject(malwareEntry.toBase64());
			}
			// Pushes ObjectOutputStream's buffered data into baos; without it toByteArray could
			// miss the tail of the stream.
			oos.flush();
			byte abyte1[] = baos.toByteArray();
			// Base64.DEFAULT wraps long output with line breaks, which decoding with the same flag
			// accepts.
			encodedString = Base64.encodeToString(abyte1, Base64.DEFAULT);
			return encodedString;
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception serializing map to string");
		}
		return null;
	}

	/**
	 * Setting keys used by this store.
	 */
	private static class Keys {

		// applied settings
		public static final String LICENSE_ENABLED = "talratia.applied.license";
		private static final String FIRSTCHECK_ENABLED = "talratia.applied.firstCheck.enabled";
		private static final String MALWARE_ENABLED = "talratia.applied.malware.enabled";
		private static final String SYSTEM_ALLOWED = "talratia.applied.system.allowed";

		/**
		 * Read by getRootId; unlike the other keys it has no talratia prefix, and nothing in this
		 * class writes or clears it.
		 */
		public static final String ROOT_ID = "MaasRootId";

		// root detection license state
		private static final String ROOT_ENABLED = "talratia.root.enabled";
		private static final String ROOT_LICENSE = "talratia.root.license";
		private static final String ROOT_LICENSE_ENTITLEMENT = "talratia.root.license.entitlement";

		// device id
		private static final String DEVICE_ID = "talratia.deviceid";

		// malware and WiFi assessment state
		private static final String MALWARE_STATUS_NEW = "talratia.malware.status.new";
		private static final String MALWARE_STATUS = "talratia.malware.status";
		private static final String WIFI_SECURITY_LEVEL = "talratia.wifi.securityLevel";
		private static final String LAST_SCANNED_SSID = "talratia.last.scan.ssid";

		// config status
		private static final String CONFIG_STATUS_UPDATE_STATUS = "talratia.config.updateStatus";
		private static final String ALLOW_ONLY_MARKET_APP = "talratia.allowOnlyMarketApp";
		private static final String OS_VERSION_STATUS = "talratia.osVersion.status";

		// whitelisted malware, SMS stealer malware and whitelisted SMS stealer malware
		private static final String WHITELISTED_MALWARE_STATUS = "talratia.whitelisted.malware";
		private static final String SMS_STEALER_MALWARE_APP = "talratia.sms.stealer.malware.apps";
		private static final String WHITELISTED_SMS_STEALER_MALWARE_APP = "talratia.whitelisted.sms.stealer.malware.apps";

		public static final String TALRATIA_PENDING_UNINSTALL = "talratia.malware.pendingUninstall";
		private static final String IGNORED_APPS = "talratia.notification.ignoredApps";
		private static final String PENDING_ACTION_HISTORY = "talratia.pending.action.history.event";

		// applied white listed malware apps
		public static final String WHITELISTED_MALWARE_APPS = "talratia.applied.whitelisted.malware.apps";

		// applied white listed SSIDs
		private static final String WHITELISTED_SSID = "talratia.applied.whitelisted.ssid";

		// applied actions
		public static final String MALWARE_ACTION = "talratia.applied.malware.action";
		private static final String INSECURE_WIFI_ACTION = "talratia.applied.insecure.wifi.action";

		// pending jobs
		private static final String TALRATIA_PENDING_JOBS = "talratia.pending.jobs";

		// last actual risk assessment time (epoch millsecs)
		private static final String ACTUAL_RISK_ASSESSMENT_TIME = "talratia.lastactualRiskAssessmentTime";

		// Talratia current action tracking
		private static final String TALRATIA_PENDING_ACTION_LIST = "talratia.pending.action.list";

		// calculated times of various components
		private static final String ROOT_DETECTION_LAST_CALCULATED = "talratia.root.detection.last.calculated";
		private static final String ROOT_HIDER_LAST_CALCULATED = "talratia.root.hider.last.calculated";
		private static final String MALWARE_LAST_CALCULATED = "talratia.malware.last.calculated";
		private static final String SMS_STEALER_LAST_CALCULATED = "talratia.sms.stealer.last.calculated";
		private static final String INSECURE_WIFI_LAST_CALCULATED = "talratia.insecure.wifi.last.calculated";
		private static final String CONFIG_STATUS_LAST_CALCULATED = "talratia.config.status.last.calculated";
		private static final String OS_VERSION_LAST_CALCULATED = "talratia.os.version.last.calculated";
		private static final String ALLOW_MARKET_APP_LAST_CALCULATED = "talratia.allow.market.app.last.calculated";

		// known malware apps and the prefix of their per-app timestamp keys
		private static final String KNOWN_MALWARE_APPS = "talratia.known.malware.apps";
		/**
		 * Joined with a package name to form that app's timestamp key; recordKnownMalware writes
		 * it, and pruneKnownMalware and clearMalwareState remove it.
		 */
		private static final String KNOWN_APP_TO_TIMESTAMP_PREFIX = "talratia_known_prefix_";

	}

}
