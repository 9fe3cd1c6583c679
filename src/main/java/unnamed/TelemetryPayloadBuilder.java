/*
 * Turns per-day hourly series from battery, network, usage and crash collectors into one JSON
 * telemetry document, or null when no day has any data. buildPayload writes the header fields,
 * then buildDays walks day indices up to the longest source, and each day gathers device metrics
 * and per-package app metrics through buildDayEntry, buildAppEntry and the add metric helpers.
 * Series holding only -1 values are dropped, and a day, app or metric list left empty is omitted
 * rather than written empty. App metadata is read from PackageManager once per package and kept in
 * appInfoCache for the builder's lifetime.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CrashStatsCollector.CrashStatsSnapshot;
import unnamed.NetworkStatsCollector.NetworkStatsSnapshot;
import unnamed.UsageStatsCollector.UsageStatsSnapshot;

public class TelemetryPayloadBuilder {
    private static final String TAG = "gk1";
    private final String billingId;
    private final String serialNumber;
    private final String deviceName;
    private final String agentVersion;
    private final PackageManager packageManager;
    /**
     * Packages reported with appType MANAGED: this app, its related packages and any extra ones
     * passed in; fixed after construction.
     */
    private final Set<String> managedPackages;
    /**
     * Keyed by package name and never cleared, so metadata is read once per builder, lookup
     * failures included.
     */
    private final Map<String, JSONObject> appInfoCache;

    public TelemetryPayloadBuilder(Context context, String deviceName, String agentVersion, String billingId, String serialNumber, Set<String> additionalManagedPackages) {
        this.packageManager = context.getPackageManager();
        this.deviceName = deviceName;
        this.agentVersion = agentVersion;
        this.billingId = billingId;
        this.serialNumber = serialNumber;
        this.appInfoCache = new HashMap<>();
        this.managedPackages = new HashSet<>();

        managedPackages.add(context.getPackageName());

        Set<String> relatedPackages = AppPackageHelper.getRelatedPackages(context.getPackageName());
        managedPackages.addAll(relatedPackages);

        if (additionalManagedPackages != null) {
            managedPackages.addAll(additionalManagedPackages);
        }

    }

    /**
     * Returns null instead of a document when every day is empty, so callers must handle null.
     * JSON errors are logged and rethrown unchanged.
     */
    public String buildPayload(long startTimeMs, long endTimeMs, int[][] batteryData, Map<String, NetworkStatsSnapshot> networkStats, Map<String, UsageStatsSnapshot> usageStats, Map<String, CrashStatsSnapshot> crashStats) throws JSONException {
        FileLogger.logDebugMessages(TAG, "Building telemetry payload for time range: " + startTimeMs + " to " + endTimeMs);

        try {
            JSONObject payload = new JSONObject();
            payload.put("schemaVersion", "1.0");
            payload.put("billingID", billingId);
            payload.put("deviceMetadata", buildDeviceMetadata());
            payload.put("collectionWindow", buildCollectionWindow(startTimeMs, endTimeMs));

            JSONArray telemetryData = buildDays(startTimeMs, batteryData, networkStats, usageStats, crashStats);

            if (telemetryData.length() == 0) {
                FileLogger.logWarningMessages(TAG, "Skipping payload creation: No telemetry data available.");
                return null;
            }

            payload.put("telemetryData", telemetryData);

            String payloadString = payload.toString();
            // length() counts UTF-16 chars, so the logged byte size matches the encoded size only
            // for ASCII payloads.
            FileLogger.logDebugMessages(TAG, "Payload built successfully. Size: " + payloadString.length() + " bytes, Days: " + telemetryData.length());

            return payloadString;

        } catch (JSONException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to build telemetry payload");
            throw e;
        }
    }

    public JSONObject buildDeviceMetadata() throws JSONException {
        JSONObject metadata = new JSONObject();
        metadata.put("csn", serialNumber);
        metadata.put("deviceName", deviceName);
        metadata.put("osVersion", "Android " + Build.VERSION.RELEASE);
        metadata.put("agentVersion", agentVersion);

        // getRawOffset excludes daylight saving, and the value is written as a string rather than
        // a number.
        metadata.put("timeZoneOffsetMillis", String.valueOf(TimeZone.getDefault().getRawOffset()));

        return metadata;
    }

    public JSONObject buildCollectionWindow(long startTimeMs, long endTimeMs) throws JSONException {
        JSONObject window = new JSONObject();
        window.put("startEpoch", startTimeMs);
        window.put("endEpoch", endTimeMs);
        return window;
    }

    /**
     * The day count is the longest series among all sources, e.g. 3 battery days and 7 network
     * days give 7. Days with no data are skipped, so array positions can differ from day indices;
     * each entry's dayEpoch identifies its day.
     */
    private JSONArray buildDays(long baseTimeUtcMs, int[][] batteryData, Map<String, NetworkStatsSnapshot> networkStats, Map<String, UsageStatsSnapshot> usageStats, Map<String, CrashStatsSnapshot> crashStats) throws JSONException {
        int maxDays = batteryData.length;

        for (NetworkStatsSnapshot stats : networkStats.values()) {
            maxDays = Math.max(maxDays, stats.getDayCount());
        }

        for (UsageStatsSnapshot stats : usageStats.values()) {
            maxDays = Math.max(maxDays, stats.getDays());
        }

        // Crash series count toward the day range only on Android R and later, matching the check
        // in buildAppEntry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            for (CrashStatsSnapshot stats : crashStats.values()) {
                maxDays = Math.max(maxDays, stats.getDays());
            }
        }

        FileLogger.logDebugMessages(TAG, "Building telemetry data for " + maxDays + " days (battery: " + batteryData.length + ", network: " + networkStats.size() + " apps, usage: " + usageStats.size() + " apps, crash: " + crashStats.size() + " apps)");

        JSONArray days = new JSONArray();
        for (int day = 0; day < maxDays; day++) {
            JSONObject dayData = buildDayEntry(baseTimeUtcMs, day, batteryData, networkStats, usageStats, crashStats);

            if (dayData != null) {
                days.put(dayData);
            }
        }

        return days;
    }

    /**
     * Returns null when neither device nor app metrics exist for this day, which buildDays uses to
     * leave the day out.
     */
    private JSONObject buildDayEntry(long baseTimeUtcMs, int dayIndex, int[][] batteryData, Map<String, NetworkStatsSnapshot> networkStats, Map<String, UsageStatsSnapshot> usageStats, Map<String, CrashStatsSnapshot> crashStats) throws JSONException {
        JSONArray deviceMetrics = buildDeviceMetrics(dayIndex, batteryData);

        JSONArray appMetrics = buildAppMetrics(dayIndex, networkStats, usageStats, crashStats);

        if (deviceMetrics == null && appMetrics == null) {
            return null;
        }

        JSONObject dayEntry = new JSONObject();
        // Days step in fixed 24-hour blocks from the base day start: dayIndex 2 adds 172,800,000
        // ms. The long cast keeps the product from overflowing int.
        long dayEpoch = DateUtils2.startOfDay(baseTimeUtcMs) + ((long) dayIndex * 86400000L);
        dayEntry.put("dayEpoch", dayEpoch);

        if (deviceMetrics != null) {
            dayEntry.put("deviceMetrics", deviceMetrics);
        }

        if (appMetrics != null) {
            dayEntry.put("appMetrics", appMetrics);
        }

        return dayEntry;
    }

    /**
     * Battery data is indexed by day; a missing row or one holding only -1 values yields null, not
     * an empty array.
     */
    JSONArray buildDeviceMetrics(int dayIndex, int[][] batteryData) throws JSONException {
        JSONArray metrics = new JSONArray();

        if (dayIndex < batteryData.length) {
            int[] batteryLevels = batteryData[dayIndex];

            if (!allUnset(batteryLevels)) {
                addIntMetric(
                        metrics,
                        MetricType.BATTERY_LEVEL,
                        MetricUnit.PERCENTAGE,
                        batteryLevels
                );
            }
        }

        return metrics.length() == 0 ? null : metrics;
    }

    private JSONArray buildAppMetrics(int dayIndex, Map<String, NetworkStatsSnapshot> networkStats, Map<String, UsageStatsSnapshot> usageStats, Map<String, CrashStatsSnapshot> crashStats) throws JSONException {
        JSONArray appMetrics = new JSONArray();

        // Merges the three per-package maps so an app found in any source gets one entry holding
        // whichever snapshots exist.
        Map<String, AppSnapshot> allApps = new HashMap<>();

        for (Map.Entry<String, NetworkStatsSnapshot> entry : networkStats.entrySet()) {
            allApps.computeIfAbsent(entry.getKey(), AppSnapshot::new).networkStats = entry.getValue();
        }

        for (Map.Entry<String, UsageStatsSnapshot> entry : usageStats.entrySet()) {
            allApps.computeIfAbsent(entry.getKey(), AppSnapshot::new).usageStats = entry.getValue();
        }

        for (Map.Entry<String, CrashStatsSnapshot> entry : crashStats.entrySet()) {
            allApps.computeIfAbsent(entry.getKey(), AppSnapshot::new).crashStats = entry.getValue();
        }

        List<String> sortedPackages = new ArrayList<>(allApps.keySet());
        // Sorting package names gives the same app order in every payload regardless of HashMap
        // iteration order.
        Collections.sort(sortedPackages);

        for (String packageName : sortedPackages) {
            AppSnapshot app = allApps.get(packageName);
            if (app == null)
                continue;

            JSONObject appEntry = buildAppEntry(dayIndex, app);

            if (appEntry != null) {
                appMetrics.put(appEntry);
            }
        }

        return appMetrics.length() == 0 ? null : appMetrics;
    }

    /**
     * Each source adds metrics only when its own series covers dayIndex, so a short series drops
     * out on later days while others still report. The per-day arrays are read at dayIndex after
     * checking only the snapshot's day count.
     */
    private JSONObject buildAppEntry(int dayIndex, AppSnapshot app) throws JSONException {
        JSONArray metrics = new JSONArray();

        if (app.networkStats != null && dayIndex < app.networkStats.getDayCount()) {
            NetworkStatsSnapshot stats = app.networkStats;

            // Primary byte counters are reported as Wi-Fi traffic and secondary counters as mobile
            // traffic.
            addLongMetric(
                    metrics,
                    MetricType.WIFI_DATA_DOWNLOADED,
                    MetricUnit.BYTES,
                    stats.getPrimaryRxBytes()[dayIndex]
            );

            addLongMetric(
                    metrics,
                    MetricType.WIFI_DATA_UPLOADED,
                    MetricUnit.BYTES,
                    stats.getPrimaryTxBytes()[dayIndex]
            );

            addLongMetric(
                    metrics,
                    MetricType.MOBILE_DATA_DOWNLOADED,
                    MetricUnit.BYTES,
                    stats.getSecondaryRxBytes()[dayIndex]
            );

            addLongMetric(
                    metrics,
                    MetricType.MOBILE_DATA_UPLOADED,
                    MetricUnit.BYTES,
                    stats.getSecondaryTxBytes()[dayIndex]
            );
        }

        if (app.usageStats != null && dayIndex < app.usageStats.getDays()) {
            UsageStatsSnapshot stats = app.usageStats;

            addLongMetric(
                    metrics,
                    MetricType.SESSION_DURATION,
                    MetricUnit.MILLISECONDS,
                    stats.getDurations()[dayIndex]
            );

            addIntMetricUnlessUnset(
                    metrics,
                    MetricType.SESSION_COUNT,
                    MetricUnit.COUNT,
                    stats.getEventCounts()[dayIndex]
            );
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && app.crashStats != null && dayIndex < app.crashStats.getDays()) {
            CrashStatsSnapshot stats = app.crashStats;

            addIntMetricUnlessUnset(
                    metrics,
                    MetricType.CRASH_COUNT,
                    MetricUnit.COUNT,
                    stats.getHistogram()[dayIndex]
            );
        }

        // An app whose series are all -1 for this day is left out of appMetrics entirely.
        if (metrics.length() == 0) {
            return null;
        }

        JSONObject appEntry = new JSONObject();
        appEntry.put("appID", app.packageName);
        // The metadata object comes from the cache, so the same JSONObject instance can appear
        // under several days.
        appEntry.put("appMetadata", getAppInfo(app.packageName));
        appEntry.put("metrics", metrics);

        return appEntry;
    }

    /**
     * Skips series holding only -1 values; an empty array also counts as unset and is skipped.
     */
    private void addLongMetric(JSONArray metrics, MetricType type, MetricUnit unit, long[] hourlyValues) throws JSONException {
        if (allUnset2(hourlyValues)) {
            return;
        }

        JSONObject metric = buildMetric(type, unit);

        JSONArray values = new JSONArray();
        for (long value : hourlyValues) {
            values.put(value);
        }
        metric.put("values", values);

        metrics.put(metric);

        FileLogger.logVerbose(TAG, "Added metric: " + type + " with " + hourlyValues.length + " hourly values");
    }

    /**
     * Writes the series without checking for -1, so callers must filter first, as
     * buildDeviceMetrics and addIntMetricUnlessUnset do.
     */
    private void addIntMetric(JSONArray metrics, MetricType type, MetricUnit unit, int[] hourlyValues) throws JSONException {
        JSONObject metric = buildMetric(type, unit);

        JSONArray values = new JSONArray();
        for (int value : hourlyValues) {
            values.put(value);
        }
        metric.put("values", values);

        metrics.put(metric);
    }

    private void addIntMetricUnlessUnset(JSONArray metrics, MetricType type, MetricUnit unit, int[] hourlyValues) throws JSONException {
        if (allUnset(hourlyValues)) {
            return;
        }

        addIntMetric(metrics, type, unit, hourlyValues);
    }

    /**
     * Every metric is labelled as an hourly time series; enum names become the JSON strings, so
     * renaming a constant changes the payload.
     */
    public JSONObject buildMetric(MetricType type, MetricUnit unit) throws JSONException {
        JSONObject metric = new JSONObject();
        metric.put("metricType", type.name());
        metric.put("dataType", DataType.TIME_SERIES.name());
        metric.put("granularity", Granularity.HOURLY.name());
        metric.put("unit", unit.name());
        return metric;
    }

    /**
     * Any package not found is still cached, with its name as appName and the UNKNOWN enum name as
     * both version and type.
     */
    public JSONObject getAppInfo(String packageName) throws JSONException {
        JSONObject cachedInfo = appInfoCache.get(packageName);
        if (cachedInfo != null) {
            return cachedInfo;
        }

        JSONObject appInfo = new JSONObject();
        appInfo.put("packageName", packageName);

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

            ApplicationInfo appInfoSystem = packageInfo.applicationInfo;

            // Falls back to the package name as label when the package has no ApplicationInfo.
            String appName = appInfoSystem != null ? packageManager.getApplicationLabel(appInfoSystem).toString() : packageName;
            String version = packageInfo.versionName != null ? packageInfo.versionName : "unknown";
            AppType appType = getAppType(packageName, appInfoSystem);

            appInfo.put("appName", appName);
            appInfo.put("appVersion", version);
            appInfo.put("appType", appType.name());

        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.logErrorMessages(TAG, "Package not found: " + packageName + ", using defaults");

            appInfo.put("appName", packageName);
            appInfo.put("appVersion", AppType.UNKNOWN.name());
            appInfo.put("appType", AppType.UNKNOWN.name());
        }

        appInfoCache.put(packageName, appInfo);
        return appInfo;
    }

    public AppType getAppType(String packageName, ApplicationInfo appInfo) {
        // Membership in managedPackages wins over the system flags, so a managed system app
        // reports MANAGED.
        if (managedPackages.contains(packageName)) {
            return AppType.MANAGED;
        }

        // Updated system apps count as SYSTEM as well as those on the system image.
        if (appInfo != null && ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)) {
            return AppType.SYSTEM;
        }

        return AppType.USER;
    }

    // -1 marks an hour without a value
    public boolean allUnset(int[] values) {
        for (int value : values) {
            if (value != -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same check as allUnset for long series, used by addLongMetric.
     */
    public boolean allUnset2(long[] values) {
        for (long value : values) {
            if (value != -1L) {
                return false;
            }
        }
        return true;
    }

    public enum MetricType {
        BATTERY_LEVEL,
        WIFI_DATA_DOWNLOADED,
        WIFI_DATA_UPLOADED,
        MOBILE_DATA_DOWNLOADED,
        MOBILE_DATA_UPLOADED,
        SESSION_DURATION,
        SESSION_COUNT,
        CRASH_COUNT
    }

    public enum MetricUnit {
        PERCENTAGE,
        BYTES,
        MILLISECONDS,
        COUNT,
    }

    public enum AppType {
        MANAGED,
        SYSTEM,
        USER,
        UNKNOWN,
    }

    enum Granularity {
        HOURLY,
    }

    enum DataType {
        TIME_SERIES,
    }

    /**
     * Collects whichever network, usage and crash snapshots exist for one package; any of the
     * three may be null.
     */
    static class AppSnapshot {
        final String packageName;
        NetworkStatsSnapshot networkStats;
        UsageStatsSnapshot usageStats;
        CrashStatsSnapshot crashStats;

        AppSnapshot(String packageName) {
            this.packageName = packageName;
        }
    }
}
