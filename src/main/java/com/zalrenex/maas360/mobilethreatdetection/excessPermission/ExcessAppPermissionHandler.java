/*
 * Works out which installed apps hold permissions that an MTD policy flags (camera, microphone,
 * location, call logs, SMS, Bluetooth, device admin) and turns changes between runs into security
 * events. refreshAppPermissionMap drives the flow. It loads the last snapshot from preferences,
 * builds a fresh package-to-indicator map from the installed packages and compares the two. If
 * they differ, it persists the new map as JSON, broadcasts an update intent and diffs the maps
 * into ACTION events for new indicators and MITIGATED events for dropped ones. Those events are
 * handed to the content DAO. State is shared through the singleton's cached map and preference
 * keys for the load flag, the stored map and a reset flag that suspends computation.
 */
package com.zalrenex.maas360.mobilethreatdetection.excessPermission;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalrenex.maas360.mobilethreatdetection.policy.MTDCoaType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDIndicatorType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDSightingStatusType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppChecker;
import unnamed.AppComponent;
import unnamed.AppInfo;
import unnamed.AppPackageHelper;
import unnamed.FileLogger;
import unnamed.MtdContentDao;
import unnamed.MtdPolicyManager;
import unnamed.MtdThreatDefenceManager2;
import unnamed.PolicyComponents;
import unnamed.PreferenceStore5;
import unnamed.SecurityDbMonitor;
import unnamed.SecurityEventModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.AppComponents2;
import unnamed.NullSafeEquals;

/**
 * Process-wide singleton whose public map read and refresh methods are synchronized on the
 * instance, so a read cannot interleave with a rebuild.
 */
public class ExcessAppPermissionHandler {
    private final static String logTag = ExcessAppPermissionHandler.class.getSimpleName();
    /**
     * Created lazily by getInstance; only the call that creates it uses the constructor arguments.
     */
    private static ExcessAppPermissionHandler instance = null;
    /**
     * Guards creation of the singleton.
     */
    private static final Object lock = new Object();
    private final AppComponent services;
    private final MtdPolicyManager policyStore;
    private final PreferenceStore5 preferences;

    /**
     * Last known map of package name to flagged indicators; starts empty and is replaced by
     * getStoredAppPermissionMap and at the end of a refresh that found a change.
     */
    private HashMap<String, Set<MTDIndicatorType>> excessAppMap = new HashMap<>();

    private ExcessAppPermissionHandler(AppComponent service, MtdPolicyManager policyStore, PolicyComponents policyServiceStore) {
        this.services = service;
        this.policyStore = policyStore;
        // Preferences come from the policy service of the supplied components and hold the load
        // flag, the reset flag and the persisted map.
        this.preferences = policyServiceStore.getPolicyService();
    }

    /**
     * Later calls return the existing instance and ignore their arguments, even if they differ
     * from the first call's.
     */
    public static ExcessAppPermissionHandler getInstance(AppComponent service, MtdPolicyManager mtdPolicyStore, PolicyComponents policyServiceStore) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ExcessAppPermissionHandler(service, mtdPolicyStore, policyServiceStore);
                }
            }
        }

        return instance;
    }

    /**
     * Adds APP_PERMISSION_DEVICE_ADMIN for each installed, non-exempt package that owns an active
     * device admin component, merging into any set the permission scan already created. For
     * example, a package mapped to {CAMERA} becomes {CAMERA, DEVICE_ADMIN}, and an unmapped admin
     * package gets a new one-element set.
     */
    private void addDeviceAdminApps(MTDPolicy policy, HashMap<String, Set<MTDIndicatorType>> excesssAppPermissionsMap) {
        AppChecker appChecker = services.getAppChecker();
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) services.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);

        List<ComponentName> activeAdmins = devicePolicyManager.getActiveAdmins();
        // DevicePolicyManager.getActiveAdmins returns null rather than an empty list when no admin
        // is active.
        if (activeAdmins != null) {
            for (ComponentName admin : activeAdmins) {
                String packageName = admin.getPackageName();
                if (appChecker.isInstalled(packageName)) {
                    try {
                        PackageInfo packageInfo = appChecker.getPackageInfo(packageName);
                        MTDIndicatorType indicatorType = MTDIndicatorType.APP_PERMISSION_DEVICE_ADMIN;
                        if (isAppSubjectToCheck(policy, packageInfo, indicatorType)) {
                            Set<MTDIndicatorType> indicatorSet = new HashSet<>();
                            // Reusing the existing set keeps indicators found by the permission
                            // scan instead of overwriting them.
                            if (excesssAppPermissionsMap.containsKey(packageName)) {
                                indicatorSet = excesssAppPermissionsMap.get(packageName);
                            }

                            if (indicatorSet != null) {
                                indicatorSet.add(indicatorType);
                                excesssAppPermissionsMap.put(packageName, indicatorSet);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // A package removed between isInstalled and getPackageInfo is logged and
                        // skipped; the other admins are still processed.
                        FileLogger.logError(logTag, e);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when no exemption applies to this package for this indicator. The
     * exemptions are: this app or one of its related suite packages, the policy's custom list for
     * the indicator, system apps when the policy exempts them, app catalog apps when the policy
     * exempts those, and the MTD app. The lists are per indicator, so a package can be exempt for
     * camera yet checked for SMS.
     */
    private boolean isAppSubjectToCheck(MTDPolicy policy, PackageInfo packageInfo, MTDIndicatorType indicatorType) {
        List<String> exemptedApps = new ArrayList<>();
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        String packageName = packageInfo.packageName;

        // A null list means no custom exemptions and is treated as empty.
        String[] exemptedAppsArray = policy.getExemptedApps(indicatorType);
        MtdThreatDefenceManager2 mtdManager = new MtdThreatDefenceManager2(services);
        if (exemptedAppsArray != null) {
            exemptedApps = Arrays.asList(exemptedAppsArray);
        }

        //Exempt suite apps
        boolean isSuiteApp = !packageName.equals(services.getContext().getPackageName())
                && !AppPackageHelper.getRelatedPackages(services.getContext().getPackageName()).contains(packageName)
                ? false
                : true;

        //Exempt according to custom provided list
        boolean isExemptedApp = exemptedApps.contains(packageName);

        //Exempt according to system-app category
        boolean isSystemApp = false;
        if (policy.isExemptSystemApps(indicatorType)) {
            // Both flags count, so a preinstalled system app that received an update is still
            // treated as a system app.
            isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                    || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }

        //Exempt according to app-catalog
        boolean isAppCatalogApp = false;
        if (policy.isExemptAppCatalogApps(indicatorType)) {
            // Catalog membership is looked up on every call and only when the policy exempts
            // catalog apps for this indicator.
            isAppCatalogApp = services.getAppCatalog().getPackageNames().contains(packageName);
        }

        //Exempt MTD app
        boolean isMtdApp = TextUtils.equals(packageName, mtdManager.getMtdPackageName());

        // Any single exemption is enough to skip the package.
        return !isSuiteApp && !isExemptedApp && !isSystemApp && !isAppCatalogApp && !isMtdApp;
    }

    /**
     * Adds indicatorType at most once when any of the listed permissions is granted. Exemption is
     * checked first, so exempt packages never reach the permission queries. For example, with the
     * three location permissions, an app holding only coarse location still gets
     * APP_PERMISSION_LOCATION, and the break skips the remaining checks.
     */
    private void addIfPermissionGranted(MTDPolicy policy, PackageInfo packageInfo, String[] checkedPermissions, MTDIndicatorType indicatorType, Set<MTDIndicatorType> indicatorSet) {
        if (isAppSubjectToCheck(policy, packageInfo, indicatorType)){
            String packageName = packageInfo.packageName;
            for (String checkedPermission : checkedPermissions) {
                // The check asks the package manager about the runtime grant state of the
                // permission for the given package.
                if (services.getContext().getPackageManager().checkPermission(checkedPermission, packageName) == PackageManager.PERMISSION_GRANTED) {
                    indicatorSet.add(indicatorType);
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh snapshot. It returns an empty map when the policy is null or permission
     * checking is disabled. If an exception occurs, it returns the entries added before it. Only
     * packages with at least one finding get an entry.
     */
    private HashMap<String, Set<MTDIndicatorType>> buildAppPermissionMap(MTDPolicy policy) {
        HashMap<String, Set<MTDIndicatorType>> excesssAppPermissionsMap = new HashMap<>();
        if (policy != null) {
            if (isPermissionCheckEnabled()) {
                AppChecker appChecker = services.getAppChecker();
                List<PackageInfo> installedApps = appChecker.getInstalledPackageInfos();
                // Enabled types other than the six permission-based ones and device admin are
                // ignored in the scan below.
                List<MTDIndicatorType> indicatorTypeList = policy.getEnabledAppPermissionTypes();

                try {
                    for (PackageInfo packageInfo : installedApps) {
                        Set<MTDIndicatorType> indicatorSet = new HashSet<>();
                        for (MTDIndicatorType indicatorType : indicatorTypeList) {
                            if (indicatorType.equals(MTDIndicatorType.APP_PERMISSION_CAMERA)) {
                                addIfPermissionGranted(policy, packageInfo, new String[]{Manifest.permission.CAMERA}, indicatorType, indicatorSet);
                            } else if (indicatorType.equals(MTDIndicatorType.APP_PERMISSION_MICROPHONE)) {
                                addIfPermissionGranted(policy, packageInfo, new String[]{Manifest.permission.RECORD_AUDIO}, indicatorType, indicatorSet);
                            } else if (indicatorType.equals(MTDIndicatorType.APP_PERMISSION_LOCATION)) {
                                addIfPermissionGranted(policy, packageInfo, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, indicatorType, indicatorSet);
                            } else if (indicatorType.equals(MTDIndicatorType.APP_PERMISSION_CALL_LOGS)) {
                                addIfPermissionGranted(policy, packageInfo, new String[]{Manifest.permission.READ_CALL_LOG}, indicatorType, indicatorSet);
                            } else if (indicatorType.equals(MTDIndicatorType.APP_PERMISSION_SMS)) {
                                addIfPermissionGranted(policy, packageInfo, new String[]{Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS}, indicatorType, indicatorSet);
                            } else if (indicatorType.equals(MTDIndicatorType.APP_PERMISSION_BLUETOOTH)) {
                                addIfPermissionGranted(policy, packageInfo, new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE}, indicatorType, indicatorSet);
                            }
                        }
                        // Packages with no findings are left out, so the map's keys are exactly
                        // the flagged packages, which the equality check in
                        // refreshAppPermissionMap depends on.
                        if (indicatorSet.size() > 0) {
                            FileLogger.logDebugMessages(logTag, "MTD: Update app permission map for: " + packageInfo.packageName);
                            excesssAppPermissionsMap.put(packageInfo.packageName, indicatorSet);
                        }
                    }

                    // Device admin runs after the scan so it can merge into the sets created
                    // there.
                    if (indicatorTypeList.contains(MTDIndicatorType.APP_PERMISSION_DEVICE_ADMIN)) {
                        addDeviceAdminApps(policy, excesssAppPermissionsMap);
                    }
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(logTag, e, "MTD: Exception in updating app permission map");
                }
            }
        }
        return excesssAppPermissionsMap;
    }

    /**
     * Reloads the snapshot from preferences only while the load flag is 1, with 1 also as the
     * default when the flag is unset. It then clears the flag so later calls use the cached field.
     * The returned HashMap copy is shallow: its keys are separate, but its value sets are the
     * cached ones.
     */
    public synchronized HashMap<String, Set<MTDIndicatorType>> getStoredAppPermissionMap() {
        if (preferences.getInt("SHOULD_LOAD_EXCESS_APP_MAP_FROM_DB", 1) == 1) {
            this.excessAppMap = new HashMap<>();
            // Reads the JSON written by refreshAppPermissionMap; a missing key leaves the map
            // empty.
            String appPermissionMapJson = AppComponents2.getInstance().getPolicyService().getString("APP_PERMISSION_MAP", null);
            if (appPermissionMapJson != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<HashMap<String, Set<MTDIndicatorType>>>() {
                }.getType();
                this.excessAppMap = gson.fromJson(appPermissionMapJson, type);
            }
            // Cleared even when nothing was stored, so an empty result is not re-read on each
            // call.
            preferences.putInt("SHOULD_LOAD_EXCESS_APP_MAP_FROM_DB", 0);
        }

        return new HashMap<String, Set<MTDIndicatorType>>(excessAppMap);
    }

    /**
     * Passes each event to the content DAO's resolveUri, one by one in list order.
     */
    void pushSecurityEvents(List<SecurityEventModel> eventModels) {
        SecurityDbMonitor monitor = MtdContentDao.getInstance(services.getContext());
        for (SecurityEventModel securityEventModel : eventModels) {
            monitor.resolveUri(securityEventModel);
        }
    }

    /**
     * Returns false while a reset-API call is scheduled (flag 1) or when there is no policy;
     * otherwise returns true if any of the seven app-permission indicator types is enabled.
     */
    public boolean isPermissionCheckEnabled() {
        if (preferences.getInt("SHOULD_CALL_SECURITY_EVENT_RESET_API", 0) == 1){
            FileLogger.logInfoMessages(logTag, "MTD: Not calculating app permission map. Reset API is scheduled");
            return false;
        }

        MTDPolicy policy = policyStore.getPolicy();

        if (policy != null) {
            return policy.isEnabled(MTDIndicatorType.APP_PERMISSION_DEVICE_ADMIN)
                    || policy.isEnabled(MTDIndicatorType.APP_PERMISSION_SMS)
                    || policy.isEnabled(MTDIndicatorType.APP_PERMISSION_CALL_LOGS)
                    || policy.isEnabled(MTDIndicatorType.APP_PERMISSION_CAMERA)
                    || policy.isEnabled(MTDIndicatorType.APP_PERMISSION_MICROPHONE)
                    || policy.isEnabled(MTDIndicatorType.APP_PERMISSION_LOCATION)
                    || policy.isEnabled(MTDIndicatorType.APP_PERMISSION_BLUETOOTH)
                    ;
        }
        return false;
    }

    /**
     * The stored snapshot is loaded first so there is a previous state to compare against. The new
     * map is persisted and broadcast before emitDeltaEvents runs, because that method removes keys
     * and indicators from the map it is given.
     */
    public synchronized void refreshAppPermissionMap() {
        excessAppMap = getStoredAppPermissionMap();
        MTDPolicy policy = policyStore.getPolicy();
        HashMap<String, Set<MTDIndicatorType>> excesssAppPermissionNewMap = buildAppPermissionMap(policy);

        // Equal snapshots mean there is nothing to persist, broadcast or report, so the method
        // returns early.
        if (NullSafeEquals.equalsNullSafe(excessAppMap, excesssAppPermissionNewMap)) {
            FileLogger.logInfoMessages(logTag, "No change in Excess App Permissions snapshot. Not calculating delta");
            return;
        }

        //persist the map to Preferences
        preferences.putString("APP_PERMISSION_MAP", new Gson().toJson(excesssAppPermissionNewMap));
        Intent intent = new Intent("MTD_APP_PERMISSION_UPDATED_INTENT");
        LocalBroadcastManager.getInstance(services.getContext()).sendBroadcast(intent);

        FileLogger.logDebugMessages(logTag, "MTD: Calculating delta on app permissions");
        emitDeltaEvents(policy, excessAppMap, excesssAppPermissionNewMap);
        excessAppMap = excesssAppPermissionNewMap;
    }

    /**
     * Emits nothing when the policy, policy version or policy id is missing. There are three
     * cases. An empty old map reports every new entry as ACTION, and an empty new map reports
     * every old entry as MITIGATED. Otherwise the maps are compared per package. Example: old
     * {a:{CAMERA,SMS}, b:{LOCATION}} against new {a:{CAMERA,MICROPHONE}, c:{SMS}} gives ACTION
     * MICROPHONE and MITIGATED SMS for a, MITIGATED LOCATION for b, and ACTION SMS for c.
     */
    private void emitDeltaEvents(MTDPolicy policy, HashMap<String, Set<MTDIndicatorType>> oldHashMap, HashMap<String, Set<MTDIndicatorType>> newHashMap) {
        try {
            List<SecurityEventModel> eventModelList = new ArrayList<>();

            if (policy == null || policyStore.getPolicyVersion() == null || policyStore.getPolicyId() == null) {
                return;
            } else {
                MTDSightingStatusType actionStatusType = MTDSightingStatusType.ACTION;
                MTDSightingStatusType mitigatedStatusType = MTDSightingStatusType.MITIGATED;
                if (oldHashMap.isEmpty()) {
                    createEventsForMap(policy, eventModelList, newHashMap, actionStatusType);
                } else if (newHashMap.isEmpty()) {
                    createEventsForMap(policy, eventModelList, oldHashMap, mitigatedStatusType);
                } else {
                    for (Map.Entry<String, Set<MTDIndicatorType>> oldEntrySet : oldHashMap.entrySet()) {
                        String oldKey = oldEntrySet.getKey();
                        Set<MTDIndicatorType> oldIndicatorSet = oldEntrySet.getValue();
                        // Same package with a different indicator set: split the change into added
                        // and dropped indicators.
                        if (newHashMap.containsKey(oldKey) && !NullSafeEquals.equalsNullSafe(oldIndicatorSet, newHashMap.get(oldKey))) {
                            Set<MTDIndicatorType> mitigatedIndicatorSet = new HashSet<>();
                            Set<MTDIndicatorType> actionIndicatorSet = newHashMap.get(oldKey);
                            if (actionIndicatorSet == null) {
                                newHashMap.remove(oldKey);
                                continue;
                            }

                            // Every old type is removed from the action set, leaving only types
                            // that are new in this run; types missing from the new set are
                            // collected as mitigated.
                            for (MTDIndicatorType oldType : oldIndicatorSet) {
                                if (actionIndicatorSet.contains(oldType)) {
                                    //old and new are the same --> no change.
                                    actionIndicatorSet.remove(oldType);
                                } else {
                                    mitigatedIndicatorSet.add(oldType);
                                    actionIndicatorSet.remove(oldType);
                                }
                            }

                            //Create security event for new indicators
                            if (actionIndicatorSet.size() > 0) {
                                createSecurityEvents(policy, eventModelList, oldKey, actionIndicatorSet, actionStatusType);
                            }

                            //Create security event for deleted indicators
                            if (mitigatedIndicatorSet.size() > 0) {
                                createSecurityEvents(policy, eventModelList, oldKey, mitigatedIndicatorSet, mitigatedStatusType);
                            }
                            // Removing handled packages leaves only newly flagged ones in
                            // newHashMap for the final pass.
                            newHashMap.remove(oldKey);
                        } else if (newHashMap.containsKey(oldKey) && NullSafeEquals.equalsNullSafe(oldIndicatorSet, newHashMap.get(oldKey))) {
                            //Map contains same key and equals set --> no change in app's (policy, indicator-set, packageName)
                            newHashMap.remove(oldKey);
                        } else {
                            // Package is no longer flagged at all, so every old indicator is
                            // reported as mitigated.
                            createSecurityEvents(policy, eventModelList, oldKey, oldIndicatorSet, mitigatedStatusType);
                        }
                    }

                    //Create security events for newly flagged apps
                    if (newHashMap.size() > 0) {
                        // Whatever remains was not in the old map, so each indicator is a new
                        // sighting.
                        createEventsForMap(policy, eventModelList, newHashMap, actionStatusType);
                    }
                }

                if (eventModelList.size() > 0) {
                    // Events are pushed only after the whole diff succeeds; an exception earlier
                    // means none of the batch is pushed.
                    pushSecurityEvents(eventModelList);
                }
            }
        } catch (Exception e) {
            // Catches NameNotFoundException for a package that disappeared before its ACTION event
            // was built, and NumberFormatException from a non-numeric policy id or version.
            FileLogger.logErrorWithDetails(logTag, e, "MTD: Exception in storing app permission to SE db");
        }
    }

    /**
     * Reports every indicator of every entry with the same status; exceptions from
     * createSecurityEvents propagate to the caller.
     */
    void createEventsForMap(MTDPolicy policy, List<SecurityEventModel> eventModelList, HashMap<String, Set<MTDIndicatorType>> indicatorMap, MTDSightingStatusType statusType) throws PackageManager.NameNotFoundException {
        for (Map.Entry<String, Set<MTDIndicatorType>> entrySet : indicatorMap.entrySet()) {
            String key = entrySet.getKey();
            Set<MTDIndicatorType> indicatorSet = entrySet.getValue();

            createSecurityEvents(policy, eventModelList, key, indicatorSet, statusType);
        }
    }

    /**
     * Builds one event per indicator for package key. The policy id and version are parsed as
     * integers, with -1 meaning absent, and no events are built unless both are present.
     */
    private void createSecurityEvents(MTDPolicy policy, List<SecurityEventModel> eventModelList, String key, Set<MTDIndicatorType> indicatorSet, MTDSightingStatusType statusType) throws PackageManager.NameNotFoundException {
        int policyId = -1, policyVersion = -1;

        if (policyStore.getPolicyVersion() != null) {
            policyVersion = Integer.parseInt(policyStore.getPolicyVersion());
        }
        if (policyStore.getPolicyId() != null) {
            policyId = Integer.parseInt(policyStore.getPolicyId());
        }

        if (policyId != -1 && policyVersion != -1) {
            MtdContentDao contentDao = MtdContentDao.getInstance(services.getContext());
            String sessionId = services.getSessionManager().getSessionId();
            AppInfo appDetails = null;

            // ACTION reads the live label and version from the package manager because the app is
            // installed; MITIGATED reads details stored by the DAO because the app may already be
            // gone.
            if (statusType == MTDSightingStatusType.ACTION) {
                PackageManager packageManager = services.getContext().getPackageManager();
                PackageInfo thisPkgInfo = services.getAppChecker().getPackageInfo(key);
                appDetails = new AppInfo(key,
                        (String) packageManager.getApplicationLabel(thisPkgInfo.applicationInfo),
                        thisPkgInfo.versionName);
            } else if (statusType == MTDSightingStatusType.MITIGATED) {
                String appDetailsJson = contentDao.getAppDetailsJson(key);
                Gson gson = new Gson();
                appDetails = gson.fromJson(appDetailsJson, AppInfo.class);
            }

            // Fallback for missing stored details, carrying only the package name as app id.
            if (appDetails == null){
                appDetails = new AppInfo();
                appDetails.setAppId(key);
            }

            for (MTDIndicatorType indicatorType : indicatorSet) {
                long eventTimestamp = System.currentTimeMillis();
                // The suffix is nanoTime modulo 10,000,000, at most seven digits; for example,
                // 123456789012 gives 6789012.
                String eventId = sessionId + "-" + System.nanoTime() % 10000000L;
                String indicatorLabel = "", coaLabel = "";
                // ACTION uses the policy's configured labels; MITIGATED uses generic enum labels
                // with the NOTIFY_USER course of action.
                if (statusType == MTDSightingStatusType.ACTION){
                    indicatorLabel = policy.getIndicatorLabel(indicatorType);
                    coaLabel = policy.getNotifyCoaLabel(indicatorType);
                }else{
                    indicatorLabel = MTDPolicy.getLabelForEnum(indicatorType);
                    coaLabel = MTDPolicy.getLabelForEnum(MTDCoaType.NOTIFY_USER);
                }

                FileLogger.logInfoMessages(logTag,
                        "MTD - Creating " + policy.getSightingStatus(statusType)  + " security event for package "  + key +
                        " for indicator label - "  + indicatorLabel);

                // Each event records the course of action with its sighting status at the event
                // time and attaches the app details as JSON.
                SecurityEventModel appPermissionSecurityEvent =
                        new SecurityEventModel(eventId, eventTimestamp, policyId, policyVersion, indicatorLabel)
                                .addCoaParamWithStatus(eventTimestamp, coaLabel, policy.getSightingStatus(statusType))
                                .addKeyValueParam("appDetailsJson", new Gson().toJson(appDetails));

                eventModelList.add(appPermissionSecurityEvent);
            }
        }
    }
}
