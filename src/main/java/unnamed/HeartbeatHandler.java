/*
 * Processes the server's heartbeat response. handleHeartbeatResponse either flattens the response
 * parameters and app file entries and passes them to processHeartbeatSuccess, or sends an error
 * code to handleErrorResponse. On success, parseMarkers compares each received marker with the
 * value saved in the shared settings store and records what changed in a MarkerUpdates object;
 * processMarkers turns those flags into posted messages, broadcasts and web service fetches, and
 * then the manifest entries go to the ManifestProcessor. Other methods pick the heartbeat interval
 * and decide whether to send a heartbeat while roaming, using heartbeat times kept in the same
 * store.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.resources.v20.hearbeat.ARFile;
import com.zalrenex.maas360.android.webservices.resources.v20.hearbeat.HBParam;
import com.zalrenex.maas360.android.webservices.resources.v20.hearbeat.Heartbeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HeartbeatHandler {
    /**
     * Log tag shared by every message from this class.
     */
    private static final String TAG;

    static {
        TAG = "pq2";
    }

    /**
     * Acts on the flags that parseMarkers set, so it must receive that method's result. Most
     * marker values are handed to the handlers that fetch the data rather than saved here;
     * docs.marker is the only marker this method writes to the store. The day-of-month value for
     * brandable elements is also written here.
     */
    private void processMarkers(HeartbeatHandler.MarkerUpdates markerUpdates) {
        Logger2.logInfo(HeartbeatHandler.TAG, "Parse all markers");
        final ControlApplication instance = ControlApplication.getInstance();
        final SettingsStore7 store = instance.getSettingsManager().getStore();
        if (markerUpdates.policyChanged) {
            Logger2.logInfo(HeartbeatHandler.TAG, "Scheduling a Persona Policy update as last fetch time changed.");
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("policy.marker", markerUpdates.policyMarker);
            ThreadMessenger.postWithParams("ACTION_PERSONA_DOWNLOAD_AFTER_ACTIVATION", ActionMessageHandler.class.getSimpleName(), hashMap);
        }
        // Apps, gateway, custom attribute, ownership and conditional access updates are skipped
        // while the application reports a selective wipe reason. Policy, docs, offline geo, MTD
        // and restriction updates are not gated this way.
        if (markerUpdates.appsChanged && !this.hasSelectiveWipe()) {
            Logger2.logInfo(HeartbeatHandler.TAG, "Scheduling an App update as last fetch time changed.");
            final Bundle bundle = new Bundle();
            bundle.putString("apps.marker", markerUpdates.appsMarker);
            ThreadMessenger.postWithData("GET_APPS_BY_WEBSERVICE_ACTION", AppCatalogMessageHandler2.class.getSimpleName(), bundle);
        }
        if (markerUpdates.megGatewayChanged && !this.hasSelectiveWipe()) {
            GatewayConnector.getInstance().setGatewayMarker(markerUpdates.megGatewayMarker, new Intent());
        }
        // The docs marker is not compared with the stored value. Any non-empty value received is
        // forwarded and saved on every heartbeat.
        if (!TextUtils.isEmpty(markerUpdates.docsMarker)) {
            final Bundle bundle2 = new Bundle();
            bundle2.putString("docs.marker", markerUpdates.docsMarker);
            SuiteAppMessenger.sendDocsCommand("heart_beat", bundle2);
            store.putString("docs.marker", markerUpdates.docsMarker);
        }
        if (markerUpdates.offlineGeoChanged) {
            Logger2.logInfo(HeartbeatHandler.TAG, "schedule web service call for offline geolocation as marker has changed");
            LocationTasks.applyConfig(markerUpdates.offlineGeoMarker);
        }
        if (markerUpdates.mtdPolicyChanged) {
            Logger2.logInfo(HeartbeatHandler.TAG, "schedule web service call for MTD policy as marker has changed");
            MtdFacade.reportThreat(markerUpdates.mtdPolicyMarker);
        }
        // Example: a last MDM heartbeat 2 hours ago gives elapsed 7200000, which is below
        // 86400000, so the step runs only when actionPending is set. A negative stored time, or a
        // negative elapsed value after the clock moves back, leaves syncDue true.
        final long lastMdmHeartbeatTime = store.getLong("LAST_MDM_HEART_BEAT_TIME");
        final long elapsed = System.currentTimeMillis() - lastMdmHeartbeatTime;
        // An action sync is due unless the last MDM heartbeat was within the past day
        boolean syncDue = true;
        if (lastMdmHeartbeatTime >= 0L) {
            if (elapsed >= 0L && elapsed < 86400000L) {
                syncDue = false;
            }
            else {
                syncDue = true;
            }
        }
        if (markerUpdates.actionPending || syncDue) {
            Logger2.logInfo(HeartbeatHandler.TAG, "Scheduling an action sync. ActionPending " + markerUpdates.actionPending);
            ActionUtils.logDebug("SYNC_AND_EXECUTE_ACTIONS");
        }
        if (markerUpdates.groupsChanged) {
            Logger2.logDebug(HeartbeatHandler.TAG, "Scheduling a heartbeat since there is change in groups information");
            // A change to either group list schedules a forced heartbeat broadcast to
            // ScheduledEventReceiver 120000 ms, two minutes, later with an empty extras map.
            IntentScheduler.scheduleDelayedBroadcast(instance, 120000L, "FORCE_HEARTBEAT_INTENT", ScheduledEventReceiver.class, new HashMap<String, String>());
        }
        // forceSync is set only when Groups changes, not UserGroups, so only that case runs the
        // task runner's pending work.
        if (markerUpdates.forceSync) {
            instance.getTaskRunner().runPending();
        }
        if (markerUpdates.attributesChanged && !this.hasSelectiveWipe()) {
            Logger2.logInfo(HeartbeatHandler.TAG, "Scheduling user custom attribute fetch as marker changed.");
            final HashMap<String, String> hashMap2 = new HashMap<String, String>();
            hashMap2.put("attribute.marker", markerUpdates.attributeMarker);
            ThreadMessenger.postWithParams("FETCH_USER_CUSTOM_ATTRIBUTES", CertActionReceiver.class.getSimpleName(), hashMap2);
        }
        if (markerUpdates.ownershipChanged && !this.hasSelectiveWipe()) {
            Logger2.logInfo(HeartbeatHandler.TAG, "check if ownership changed as user custom attribute marker is changed");
            final Bundle bundle3 = new Bundle();
            bundle3.putString("ownership.marker", markerUpdates.ownershipMarker);
            ThreadMessenger.postWithData("GET_CORE_ATTRIBUTES_INTENT", CoreAttributesMessageHandler.class.getSimpleName(), bundle3);
        }
        if (markerUpdates.conditionalAccessChanged && !this.hasSelectiveWipe()) {
            Logger2.logInfo(HeartbeatHandler.TAG, "conditional access marker value changed");
            final Bundle bundle4 = new Bundle();
            bundle4.putString("cloud.conditional.access", markerUpdates.conditionalAccessMarker);
            ThreadMessenger.sendAndStart("TRIGGER_GET_WS", new TransientMessageHandler("MSALGETHT"), bundle4);
        }
        if (markerUpdates.restrictionChanged) {
            Logger2.logInfo(HeartbeatHandler.TAG, "Device Restriction marker changed");
            final HashMap<String, String> hashMap3 = new HashMap<String, String>();
            hashMap3.put("restriction.marker", markerUpdates.restrictionMarker);
            ThreadMessenger.postWithParams("DEVICE_RESTRICTION_WEBSERVICE_ACTION", ControlMessageHandler3.class.getSimpleName(), hashMap3);
        }
        // Calendar field 5 is DAY_OF_MONTH. Example: stored 14 and today 15 triggers the fetch and
        // stores 15, so a later heartbeat on the same day finds 15 and skips the fetch.
        final int value = Calendar.getInstance().get(5);
        if (store.getInt("brandable.webservice.updateTime") != value) {
            Logger2.logInfo(HeartbeatHandler.TAG, "Fetching Brandable Elements.");
            ThreadMessenger.post("GET_BRANDABLE_ELEMENTS_BY_WEBSERVICE_INTENT", ControlMessageHandler2.class.getSimpleName());
            store.putInt("brandable.webservice.updateTime", value);
        }
    }

    /**
     * Converts each ARFile into an AppEntry2. The compress flag becomes true only for the exact
     * string "Y". A null list gives an empty list. If an exception occurs partway through, it is
     * logged and the entries converted before it are still returned.
     */
    private List<AppEntry2> convertArFiles(final List<ARFile> arFiles) {
        final List<AppEntry2> entries = new ArrayList<>();
        try {
            if (arFiles != null) {
                final Iterator<ARFile> iterator = arFiles.iterator();
                while (iterator.hasNext()) {
                    final ARFile arFile = iterator.next();
                    entries.add(new AppEntry2(arFile.getName(), arFile.getType(), arFile.getCrc(), arFile.getEncCrc(), arFile.getKey(), "Y".equals(arFile.getCompress()), arFile.getUrl(), arFile.getGroupId(), arFile.getType()));
                }
            }
        }
        catch (Exception ex) {
            Logger2.logError(HeartbeatHandler.TAG, ex);
        }
        return entries;
    }

    /**
     * Returns the compliance settings' min version value when it is positive and 0 otherwise,
     * including when no settings exist. selectFrequency treats 0 as no policy interval.
     */
    private long getPolicyHeartbeatInterval() {
        long minVersion = 0L;
        final ComplianceSettings settings = ComplianceProvider.getSettings();
        if (settings != null) {
            final long minVersion2 = settings.getMinVersion();
            if (minVersion2 > 0L) {
                minVersion = minVersion2;
            }
        }
        return minVersion;
    }

    /**
     * Converts the persona heartbeat setting from seconds to milliseconds, so 600 gives 600000. A
     * disabled persona or a value of -1 returns 0, which selectFrequency treats as unset.
     */
    private long getPersonaHeartbeatFrequency(final ControlApplication controlApplication) {
        long frequency = 0L;
        if (controlApplication.getSettings().getPersona().isEnabled()) {
            final int frequencySeconds = controlApplication.getSettings().getHeartbeatSettings().getFrequencySeconds();
            if (-1 != frequencySeconds) {
                frequency = 1000 * frequencySeconds;
            }
        }
        return frequency;
    }

    /**
     * Flattens the parameter list into a map. Entries with an empty name are dropped, a later
     * duplicate name replaces the earlier value, and null values are kept. The caller must ensure
     * getParams and its list are non-null, which handleHeartbeatResponse checks.
     */
    private Map<String, String> extractParams(final Heartbeat heartbeat) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        final List<HBParam> paramList = heartbeat.getParams().getParamList();
        Logger2.logInfo(HeartbeatHandler.TAG, "Size of Param List " + paramList.size());
        for (final HBParam hbParam : paramList) {
            final String name = hbParam.getName();
            final String value = hbParam.getValue();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            hashMap.put(name, value);
        }
        return hashMap;
    }

    /**
     * Counts as disabled only when the C2DMEnabled value is exactly "false". A missing, empty or
     * other value counts as enabled.
     */
    private boolean isFcmDisabled(final SettingsStore7 settingsStore7) {
        final String value = settingsStore7.getValue("C2DMEnabled");
        if (DeviceUtils2.isNotEmpty(value) && value.equals("false")) {
            Logger2.logInfo(HeartbeatHandler.TAG, "FCM disabled by backend setting");
            return true;
        }
        return false;
    }

    private boolean hasSelectiveWipe() {
        return ControlApplication.getInstance().hasSelectiveWipeReason();
    }

    /**
     * Hands the manifest entries and the stored ActionTimestamp to the processor. Exceptions are
     * logged and swallowed so that processHeartbeatSuccess still completes.
     */
    private void processActions(final ManifestProcessor manifestProcessor, final List<AppEntry2> list) {
        Logger2.logInfo(HeartbeatHandler.TAG, "Manifest: Processing Action requests");
        try {
            manifestProcessor.onNewManifestAvailable(list, ControlApplication.getInstance().getSettingsManager().getStore().getValue("ActionTimestamp"));
        }
        catch (Exception ex) {
            Logger2.logError(HeartbeatHandler.TAG, ex);
        }
    }

    /**
     * Collects the inputs, including ConnectivityManager's background data setting, and lets
     * selectFrequency choose the interval in milliseconds.
     */
    public long getHeartbeatFrequency() {
        final ControlApplication instance = ControlApplication.getInstance();
        final SettingsStore7 store = instance.getSettingsManager().getStore();
        final boolean backgroundDataSetting = ((ConnectivityManager)instance.getSystemService("connectivity")).getBackgroundDataSetting();
        final boolean fcmDisabled = this.isFcmDisabled(store);
        final long policyInterval = this.getPolicyHeartbeatInterval();
        return this.selectFrequency(this.getPersonaHeartbeatFrequency(instance), policyInterval, fcmDisabled, backgroundDataSetting);
    }

    /**
     * Picks the first positive value in priority order: persona, then MDM policy, then a default.
     * The default is 900000 ms, 15 minutes, when FCM is disabled or background data is off, and
     * 14400000 ms, 4 hours, otherwise. Example: persona 0 and policy 3600000 returns 3600000
     * whatever the flags are. All inputs are parameters, so the choice can be exercised without
     * the application singleton.
     */
    long selectFrequency(final long personaFrequency, final long policyFrequency, final boolean fcmDisabled, final boolean backgroundDataEnabled) {
        long frequency;
        if (personaFrequency > 0L) {
            Logger2.logInfo(HeartbeatHandler.TAG, "HB frequency in Persona: " + TimeFormatUtils.formatDuration(personaFrequency));
            frequency = personaFrequency;
        }
        else if (policyFrequency > 0L) {
            Logger2.logInfo(HeartbeatHandler.TAG, "HB frequency in MDM policy: " + TimeFormatUtils.formatDuration(policyFrequency));
            frequency = policyFrequency;
        }
        else if (fcmDisabled || !backgroundDataEnabled) {
            frequency = 900000L;
            Logger2.logInfo(HeartbeatHandler.TAG, "Using Default HB frequency: " + TimeFormatUtils.formatDuration(frequency));
        }
        else {
            frequency = 14400000L;
            Logger2.logInfo(HeartbeatHandler.TAG, "Using Default HB frequency: " + TimeFormatUtils.formatDuration(frequency));
        }
        return frequency;
    }

    /**
     * Interval in milliseconds used by shouldSendHeartbeatWhileRoaming: 1800000, 30 minutes, when
     * FCM is disabled or background data is off, and 43200000, 12 hours, otherwise.
     */
    public long getRoamingFrequency() {
        final ControlApplication instance = ControlApplication.getInstance();
        final SettingsStore7 store = instance.getSettingsManager().getStore();
        final boolean backgroundDataSetting = ((ConnectivityManager)instance.getSystemService("connectivity")).getBackgroundDataSetting();
        long frequency;
        if (this.isFcmDisabled(store) || !backgroundDataSetting) {
            frequency = 1800000L;
        }
        else {
            frequency = 43200000L;
        }
        Logger2.logInfo(HeartbeatHandler.TAG, "Frequency for roaming: ", TimeFormatUtils.formatDuration(frequency));
        return frequency;
    }

    /**
     * Compares two comma-separated group lists after removing spaces, ignoring order. Both lists
     * null or empty gives false. Example: "a, b" and "b,a" both sort to [a, b], so the result is
     * false. "a" and "a,b" differ in length, so the result is true. An empty list against "a"
     * compares [""] with [a] and gives true. Any exception counts as a change.
     */
    boolean groupsChanged(final String existing, final String received) {
        try {
            if (!DeviceUtils2.isNullOrEmpty(existing) || !DeviceUtils2.isNullOrEmpty(received)) {
                String existingGroups;
                if (DeviceUtils2.isNullOrEmpty(existing)) {
                    existingGroups = "";
                }
                else {
                    existingGroups = existing;
                }
                String receivedGroups;
                if (DeviceUtils2.isNullOrEmpty(received)) {
                    receivedGroups = "";
                }
                else {
                    receivedGroups = received;
                }
                final String[] existingList = existingGroups.replaceAll(" ", "").split(",");
                final String[] receivedList = receivedGroups.replaceAll(" ", "").split(",");
                if (existingList.length != receivedList.length) {
                    return true;
                }
                Arrays.sort(existingList);
                Arrays.sort(receivedList);
                for (int i = 0; i < receivedList.length; ++i) {
                    if (!receivedList[i].trim().equals(existingList[i].trim())) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        catch (Exception ex) {
            Logger2.logError(HeartbeatHandler.TAG, ex, "Error in comparing groups info");
            return true;
        }
    }

    /**
     * Treats null and empty as the same. When both sides are null or empty, the result is true, so
     * a missing marker still counts as changed. Otherwise it is plain string inequality: stored
     * "100" and received "100" give false, while stored null and received "100" give true. An
     * exception also gives true.
     */
    public boolean markerChanged(final String existing, final String received) {
        try {
            if (DeviceUtils2.isNullOrEmpty(existing) && DeviceUtils2.isNullOrEmpty(received)) {
                return true;
            }
            String existingMarker;
            if (DeviceUtils2.isNullOrEmpty(existing)) {
                existingMarker = "";
            }
            else {
                existingMarker = existing;
            }
            String receivedMarker;
            if (DeviceUtils2.isNullOrEmpty(received)) {
                receivedMarker = "";
            }
            else {
                receivedMarker = received;
            }
            return !existingMarker.equals(receivedMarker);
        }
        catch (Exception ex) {
            Logger2.logError(HeartbeatHandler.TAG, ex, "Error in comparing update time");
            return true;
        }
    }

    /**
     * Compares each received key with its stored counterpart and sets the matching flags and
     * values. It does not save new values for the recognised marker keys; only Groups, UserGroups
     * and unrecognised keys with non-empty values are collected and written to the store with one
     * putAll at the end. Map iteration order does not affect the result.
     */
    public HeartbeatHandler.MarkerUpdates parseMarkers(final Map<String, String> map) {
        final SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getStore();
        final HeartbeatHandler.MarkerUpdates markerUpdates = new HeartbeatHandler.MarkerUpdates();
        final Map<Object, Object> hashMap = new HashMap<Object, Object>();
        for (final String key : map.keySet()) {
            final String newMarkerValue = map.get(key);
            // The status flags are fetched again for every key. Only the offline geo, MTD,
            // conditional access and attribute cases read them.
            final StatusFlags statusFlags = AppComponent.getInstance().getProfile().getStatusFlags();
            switch (key) {
                default: {
                    if (!DeviceUtils2.isNullOrEmpty(newMarkerValue)) {
                        hashMap.put(key, newMarkerValue);
                        continue;
                    }
                    continue;
                }
                case "ActionPending": {
                    // Boolean.parseBoolean accepts "true" in any letter case; every other value
                    // leaves actionPending false.
                    if (!DeviceUtils2.isNullOrEmpty(newMarkerValue) && Boolean.parseBoolean(newMarkerValue)) {
                        markerUpdates.actionPending = true;
                        Logger2.logInfo(HeartbeatHandler.TAG, "Actions are pending");
                        continue;
                    }
                    continue;
                }
                case "policy.marker": {
                    final String storedValue = store.getValue("policy.marker");
                    if (this.markerChanged(storedValue, newMarkerValue)) {
                        Logger2.logInfo(HeartbeatHandler.TAG, "Old Persona TimeStamp : ", storedValue);
                        Logger2.logInfo(HeartbeatHandler.TAG, "New Persona TimeStamp : ", newMarkerValue);
                        markerUpdates.policyChanged = true;
                        markerUpdates.policyMarker = newMarkerValue;
                        continue;
                    }
                    Logger2.logInfo(HeartbeatHandler.TAG, "Same policy marker, skip policy update. ", newMarkerValue);
                    continue;
                }
                case "apps.marker": {
                    final String storedValue = store.getValue("apps.marker");
                    Logger2.logInfo(HeartbeatHandler.TAG, "APPS_LAST_UPDATE_TIME : " + storedValue);
                    if (this.markerChanged(storedValue, newMarkerValue)) {
                        markerUpdates.appsChanged = true;
                        markerUpdates.appsMarker = newMarkerValue;
                        continue;
                    }
                    Logger2.logInfo(HeartbeatHandler.TAG, "Processing same app data,hence skipping webservice call");
                    continue;
                }
                case "meg.gateway.detail.marker": {
                    final String storedValue = store.getValue("meg.gateway.detail.marker");
                    Logger2.logInfo(HeartbeatHandler.TAG, "MEG_GATEWAY_CHANGED_UPDATE_TIME : " + storedValue);
                    if (this.markerChanged(storedValue, newMarkerValue)) {
                        markerUpdates.megGatewayChanged = true;
                        markerUpdates.megGatewayMarker = newMarkerValue;
                        continue;
                    }
                    Logger2.logInfo(HeartbeatHandler.TAG, "Same meg gateway marker, skip update.");
                    continue;
                }
                case "Groups": {
                    final String storedValue = store.getValue("Groups");
                    if (this.groupsChanged(storedValue, newMarkerValue)) {
                        markerUpdates.forceSync = true;
                        markerUpdates.groupsChanged = true;
                        Logger2.logInfo(HeartbeatHandler.TAG, "Groups changed from " + storedValue + " to " + newMarkerValue);
                    }
                    // The raw Groups value is stored even when it is unchanged or null, so the
                    // next heartbeat compares against it.
                    hashMap.put(key, newMarkerValue);
                    continue;
                }
                case "UserGroups": {
                    final String storedValue = store.getValue("UserGroups");
                    if (this.groupsChanged(storedValue, newMarkerValue)) {
                        markerUpdates.groupsChanged = true;
                        Logger2.logInfo(HeartbeatHandler.TAG, "User Groups changed from " + storedValue + " to " + newMarkerValue);
                    }
                    hashMap.put(key, newMarkerValue);
                    continue;
                }
                case "docs.marker": {
                    // The value is copied without comparison; processMarkers acts on it whenever
                    // it is non-empty.
                    markerUpdates.docsMarker = newMarkerValue;
                    continue;
                }
                case "offline_geo_policy.marker": {
                    if (statusFlags.isOfflineGeoEnabled()) {
                        final String storedValue = store.getValue("offline_geo_policy.marker");
                        if (this.markerChanged(storedValue, newMarkerValue)) {
                            Logger2.logInfo(HeartbeatHandler.TAG, "Offline GeoFence Marker.  New: " + newMarkerValue, " Existing: " + storedValue);
                            markerUpdates.offlineGeoChanged = true;
                            markerUpdates.offlineGeoMarker = newMarkerValue;
                            continue;
                        }
                        Logger2.logInfo(HeartbeatHandler.TAG, "Offline Geo marker same, skip update. Value ", newMarkerValue);
                        continue;
                    }
                    Logger2.logInfo(HeartbeatHandler.TAG, "Offline GeoFence CP Off");
                    continue;
                }
                case "mtdpolicy.marker": {
                    if (statusFlags.isMtdEnabled()) {
                        // The MTD marker is compared with MtdFacade's scan time rather than with a
                        // value from the settings store.
                        if (this.markerChanged(MtdFacade.getScanTime(), newMarkerValue)) {
                            Logger2.logInfo(HeartbeatHandler.TAG, "MTD policy marker received, old=" + MtdFacade.getScanTime() + " new=" + newMarkerValue);
                            markerUpdates.mtdPolicyChanged = true;
                            markerUpdates.mtdPolicyMarker = newMarkerValue;
                            continue;
                        }
                        continue;
                    }
                    Logger2.logInfo(HeartbeatHandler.TAG, "MTD Off");
                    continue;
                }
                case "cloud.conditional.access": {
                    if (statusFlags.isConditionalAccessEnabled()) {
                        final String storedValue = store.getValue("cloud.conditional.access");
                        if (this.markerChanged(storedValue, newMarkerValue)) {
                            Logger2.logInfo(HeartbeatHandler.TAG, "CA: ConditionalAccessMarker  New: " + newMarkerValue, " Existing: " + storedValue);
                            markerUpdates.conditionalAccessChanged = true;
                            markerUpdates.conditionalAccessMarker = newMarkerValue;
                            continue;
                        }
                        Logger2.logInfo(HeartbeatHandler.TAG, "CA: Same ConditionalAccessMarker");
                        continue;
                    }
                    Logger2.logInfo(HeartbeatHandler.TAG, "CA: CONDITIONAL_ACCESS is not configured");
                    continue;
                }
                case "attribute.marker": {
                    final String storedValue = store.getValue("attribute.marker");
                    // One received value drives two checks. The custom attribute check runs only
                    // when user attributes are enabled and compares with the stored
                    // attribute.marker. The ownership check below compares the same value with the
                    // stored ownership.marker, whatever the flags are.
                    if (statusFlags.isUserAttributesEnabled() && this.markerChanged(storedValue, newMarkerValue)) {
                        markerUpdates.attributesChanged = true;
                        markerUpdates.attributeMarker = newMarkerValue;
                    }
                    else {
                        Logger2.logInfo(HeartbeatHandler.TAG, "User custom attribute marker value did not change, skip update");
                    }
                    if (this.markerChanged(store.getValue("ownership.marker"), newMarkerValue)) {
                        markerUpdates.ownershipChanged = true;
                        markerUpdates.ownershipMarker = newMarkerValue;
                        continue;
                    }
                    Logger2.logInfo(HeartbeatHandler.TAG, "Device ownership marker has not changed");
                    continue;
                }
                case "restriction.marker": {
                    final String storedValue = store.getValue("restriction.marker");
                    if (this.markerChanged(storedValue, newMarkerValue)) {
                        Logger2.logInfo(HeartbeatHandler.TAG, "Device Restriction Marker. New: " + newMarkerValue, " Existing: " + storedValue);
                        markerUpdates.restrictionChanged = true;
                        markerUpdates.restrictionMarker = newMarkerValue;
                        continue;
                    }
                    Logger2.logInfo(HeartbeatHandler.TAG, "Device Restriction marker has not changed.");
                    continue;
                }
            }
        }
        store.putAll(hashMap);
        return markerUpdates;
    }

    /**
     * Acts only on error code 666 when the storage helper's isHidden returns false: it sends a
     * local shutdown broadcast and wipes through HiddenDeviceCleaner. Other codes are only logged.
     */
    public void handleErrorResponse(final int errorCode, final String errorString) {
        Logger2.logInfo(HeartbeatHandler.TAG, "Error making heartbeat request, error = " + errorCode + " " + errorString);
        final ControlApplication instance = ControlApplication.getInstance();
        if (errorCode == 666 && !instance.getStorageHelper().isHidden()) {
            LocalBroadcastManager.getInstance(instance).sendBroadcast(new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
            Logger2.logWarning(HeartbeatHandler.TAG, "Device is Hidden. Is MDMCustomer:" + ControlUtils.isMdmMode());
            HiddenDeviceCleaner.forApp(instance).wipe();
        }
    }

    /**
     * The success path needs non-null params, a non-null param list and no error code. On the
     * error path, Integer.parseInt throws on a non-numeric code; the exception is caught and
     * logged, and resetHeartbeatState is then skipped.
     */
    public void handleHeartbeatResponse(final Heartbeat heartbeat, final ManifestProcessor manifestProcessor) {
        try {
            if (heartbeat.getParams() != null && heartbeat.getParams().getParamList() != null && heartbeat.getErrorCodeValue() == null) {
                final Map<String, String> params = this.extractParams(heartbeat);
                final List<AppEntry2> arFiles = this.convertArFiles(heartbeat.getArfile());
                // The heartbeat is cached before any marker or manifest processing begins.
                HeartbeatCache.store(heartbeat);
                this.processHeartbeatSuccess(params, arFiles, manifestProcessor);
            }
            else if (heartbeat.getErrorCodeValue() != null) {
                this.handleErrorResponse(Integer.parseInt(heartbeat.getErrorCodeValue().getValue()), heartbeat.getErrorString().getValue());
            }
            // This runs after the success path, the error path, and a response that matches
            // neither. It does not run when an exception escapes either path.
            ControlApplication.getInstance().getStorageHelper().resetHeartbeatState();
        }
        catch (Exception ex) {
            Logger2.logError(HeartbeatHandler.TAG, ex);
        }
    }

    /**
     * Order matters: the PII setup when ActionTimestamp is empty, then LAST_HEART_BEAT_TIME, which
     * shouldSendHeartbeatWhileRoaming reads, then parseMarkers feeding processMarkers, and finally
     * the manifest actions.
     */
    public void processHeartbeatSuccess(final Map<String, String> map, final List<AppEntry2> list, final ManifestProcessor manifestProcessor) {
        final SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getStore();
        if (DeviceUtils2.isNullOrEmpty(store.getValue("ActionTimestamp"))) {
            store.putInt("CheckPIIConfiguration", 1);
            // The current time in milliseconds is stored as a double.
            final double piiTimer = System.currentTimeMillis();
            Logger2.logInfo(HeartbeatHandler.TAG, "PII timer set: " + piiTimer);
            store.putDouble("PIITimer", piiTimer);
            PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.INITIAL_PII_AVAILABLE);
        }
        store.putLong("LAST_HEART_BEAT_TIME", System.currentTimeMillis());
        Logger2.logInfo(HeartbeatHandler.TAG, "Heartbeat success response received");
        this.processMarkers(this.parseMarkers(map));
        this.processActions(manifestProcessor, list);
        Logger2.logInfo(HeartbeatHandler.TAG, "Manifest: Heartbeat complete signalled");
    }

    /**
     * When the roaming setting is on, the normal schedule applies and this returns true. Otherwise
     * it sends only once the roaming interval has passed since LAST_HEART_BEAT_TIME. Example: 20
     * minutes elapsed against 43200000 ms gives false. A last time of 0 or less, or a negative
     * elapsed value, also gives true.
     */
    public boolean shouldSendHeartbeatWhileRoaming() {
        final ControlApplication instance = ControlApplication.getInstance();
        final SettingsStore7 store = instance.getSettingsManager().getStore();
        boolean shouldSend;
        if (instance.getSettings().getHeartbeatSettings().isRoaming()) {
            shouldSend = true;
            Logger2.logInfo(HeartbeatHandler.TAG, "HB: Using normal frequency while roaming");
        }
        else {
            final long lastHeartbeatTime = store.getLong("LAST_HEART_BEAT_TIME");
            final long roamingFrequency = this.getRoamingFrequency();
            final long elapsed = System.currentTimeMillis() - lastHeartbeatTime;
            Logger2.logInfo(HeartbeatHandler.TAG, "Last HB: " + lastHeartbeatTime + " Roaming Frequency: " + TimeFormatUtils.formatDuration(roamingFrequency) + " Diff " + TimeFormatUtils.formatDuration(elapsed));
            if (elapsed > roamingFrequency) {
                shouldSend = true;
            }
            else if (elapsed >= 0L && lastHeartbeatTime > 0L) {
                shouldSend = false;
            }
            else {
                shouldSend = true;
            }
        }
        Logger2.logInfo(HeartbeatHandler.TAG, "Should do heartbeat in roaming " + shouldSend);
        return shouldSend;
    }

    /**
     * Result of one parseMarkers call. Each changed flag pairs with the marker value that
     * processMarkers passes on, and docsMarker and actionPending have no partner. It is an inner
     * class, so it is created through a HeartbeatHandler instance.
     */
    public class MarkerUpdates
    {
        public boolean actionPending;
        public boolean appsChanged;
        public String appsMarker;
        public boolean attributesChanged;
        public String attributeMarker;
        public boolean conditionalAccessChanged;
        public String conditionalAccessMarker;
        public String docsMarker;
        public boolean forceSync;
        public boolean groupsChanged;
        public boolean megGatewayChanged;
        public String megGatewayMarker;
        public boolean mtdPolicyChanged;
        public String mtdPolicyMarker;
        public boolean offlineGeoChanged;
        public String offlineGeoMarker;
        public boolean ownershipChanged;
        public String ownershipMarker;
        public boolean policyChanged;
        public String policyMarker;
        public boolean restrictionChanged;
        public String restrictionMarker;

        {
            this.actionPending = false;
            this.groupsChanged = false;
            this.policyChanged = false;
            this.appsChanged = false;
            this.forceSync = false;
            this.megGatewayChanged = false;
            this.attributesChanged = false;
            this.ownershipChanged = false;
            this.offlineGeoChanged = false;
            this.mtdPolicyChanged = false;
            this.conditionalAccessChanged = false;
            this.restrictionChanged = false;
            this.policyMarker = null;
            this.appsMarker = null;
            this.docsMarker = null;
            this.megGatewayMarker = null;
            this.attributeMarker = null;
            this.ownershipMarker = null;
            this.offlineGeoMarker = null;
            this.mtdPolicyMarker = null;
            this.conditionalAccessMarker = null;
            this.restrictionMarker = null;
        }
    }
}
