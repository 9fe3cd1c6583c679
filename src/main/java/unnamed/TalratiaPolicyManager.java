/*
 * Drives a security SDK (talratiaSdk) according to entitlement flags and keeps its results in the
 * cache. Most entry points first call ensureInitialized. That call shuts everything down when both
 * the managed and enabled entitlements are off. Otherwise it initializes the SDK on first use, or
 * again when the stored license no longer matches the entitlements. The malware, insecure Wi-Fi
 * and first (root) checks query the SDK and compare the answer with the snapshot in the cache.
 * They save and notify only on a change, and they record the entitlement values in force, so that
 * onPolicyUpdated and onEntitlementChanged can later detect differences. Job-backed checks call
 * rescheduleIfPending in their finally blocks, so the job is rescheduled even after an early
 * return or an exception.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talratia.tas.TAS_OBJECT;
import com.talratia.taz.service.TasIntentReceiver;
import com.talratia.taz.service.TasService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TalratiaPolicyManager implements PolicyListener {

    /**
     * Persistent store for snapshots, stored entitlement values, timestamps, license and device
     * id. The change-detection comparisons in this class read from it.
     */
    private final TalratiaStateStore cache;
    private final TalratiaManager talratiaSdk;
    private final ReportListener notifier;
    /**
     * Source of the current entitlement and policy values. isManaged gates the malware and Wi-Fi
     * checks, isEnabled gates the first check, and isLocked gates the Wi-Fi check.
     */
    private final SyncSettings entitlements;
    private final AppChecker packageInfoProvider;
    private final TalratiaJobScheduler checkScheduler;
    private final Application application;

    private static final String TAG = "bx6";
    /**
     * Built from character codes and used as the first name of the Wi-Fi NamePair for an insecure
     * verdict. Because of this marker, a change of verdict for the same SSID still makes the new
     * pair differ from the stored one.
     */
    public static final String INSECURE_SSID_MARKER = CharCodeDecoder.decode(new Integer[]{78, 111, 116, 32, 83, 101, 99, 117, 114, 101});
    /**
     * Counterpart marker used for secure or whitelisted SSIDs in the same NamePair slot.
     */
    public static final String SAFE_SSID_MARKER = CharCodeDecoder.decode(new Integer[]{83, 101, 99, 117, 114, 101});

    /**
     * This is static, so it is shared by every instance in the process. Only initTalratia sets it
     * and only disableTalratia clears it.
     */
    private static boolean talratiaInitialized = false;

    public TalratiaPolicyManager(Application application, TalratiaStateStore cache, TalratiaManager talratiaSdk, ReportListener notifier, SyncSettings entitlements, AppChecker packageInfoProvider, TalratiaJobScheduler checkScheduler) {
        this.application = application;
        this.cache = cache;
        this.talratiaSdk = talratiaSdk;
        this.notifier = notifier;
        this.entitlements = entitlements;
        this.packageInfoProvider = packageInfoProvider;
        this.checkScheduler = checkScheduler;
    }

    /**
     * Deletes every key listed by notifier.getLabels() from the given map in place. A null label
     * list leaves the map untouched.
     */
    private void removeExcludedPackages(Map<String, StringPair> detected) {
        List<String> removedItems = notifier.getLabels();
        if (removedItems != null) {
            for (String removed: removedItems) {
                detected.remove(removed);
            }
        }
    }

    /**
     * Splits installedMalware in place and returns the allowed part. Each known package name from
     * the entitlements, plus each notifier label, is moved out of installedMalware. If system apps
     * are allowed, system packages are moved out as well. Labels are then dropped from the
     * returned map. Example: installed {a,b,c}, known [a], labels [c] → returned {a}, and
     * installedMalware is left with {b}. Here c is removed from both maps.
     */
    private Map<String, StringPair> filterMalwareList(Map<String, StringPair> installedMalware) {
        List<String> knownPackages = entitlements.getPackageNames();
        boolean allowSystem = entitlements.isRegistered();
        Map<String, StringPair> allowed = new HashMap();
        // A null entitlement list becomes empty so that the addAll and the loop below still work.
        if (knownPackages == null) knownPackages = new ArrayList<String>();

        List<String> deleted = notifier.getLabels();
        if (deleted != null && deleted.size() > 0)
            knownPackages.addAll(deleted);

        for (String knownPackageItem : knownPackages) {
            if (installedMalware.containsKey(knownPackageItem)) {
                allowed.put(knownPackageItem, installedMalware.get(knownPackageItem));
            }
            // Removing the key whether or not it is present leaves the caller's map holding only
            // packages that match no known name.
            installedMalware.remove(knownPackageItem);
        }
        // This runs after the name-based split, so only packages not already allowed by name are
        // tested for system flags.
        if (allowSystem) {
            moveSystemApps(installedMalware, allowed);
        }
        removeExcludedPackages(allowed);
        return allowed;
    }

    /**
     * Does not compute the Wi-Fi verdict itself. It only schedules an INSECURE_WIFI job when the
     * current SSID differs from the SSID stored as the second name of the cached Wi-Fi state. It
     * requires an initialized SDK, the managed entitlement and the locked flag.
     */
    private void checkInsecureWifiPolicy() {
        if(!ensureInitialized()){
            return;
        } else if(!entitlements.isManaged()){
            FileLogger.logDebugMessages(TAG, "TRS: Talratia Malware Entitlement is off. Ignoring policy change");
            return;
        } else if(!entitlements.isLocked()){
            FileLogger.logInfoMessages(TAG, "TRS: Insecure Wifi is turned off. Ignoring policy change");
            return;
        }
        String currentSsid = DeviceUtils2.getWifiSsid();
        // An empty SSID is taken to mean the device is not on Wi-Fi, so nothing is scheduled.
        if(TextUtils.isEmpty(currentSsid)){
            FileLogger.logInfoMessages(TAG, "TRS: Not connected to Wifi.");
            return;
        }
        NamePair oldWifiState = cache.getWifiState();
        String oldSsid = oldWifiState.getSecondName();
        if(!currentSsid.equals(oldSsid)) {
            checkScheduler.scheduleJobs(TalratiaJobScheduler.TalratiaJobType.INSECURE_WIFI);
        } else {
            FileLogger.logInfoMessages(TAG, "TRS: Same SSID Present in DB");
        }
    }

    /**
     * Any state other than explicitly enabled, including the default state, is treated as
     * disabled. Example: when the service is in its default state, enable=false computes target ==
     * current, so nothing is written. enable=true writes the enabled state.
     */
    private void setComponentsEnabled(boolean enable) {
        PackageManager packageManager = application.getPackageManager();
        int currentState = packageManager.getComponentEnabledSetting(new ComponentName(application, TasService.class));
        if(currentState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED){
            currentState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        }
        int targetState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        if(enable){
            targetState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        }
        FileLogger.logInfoMessages(TAG, "TRS: setTalratiaComponentsEnabled enable=" + enable + " currentState=" + currentState + " targetState=" + targetState);
        // Only the service's state is read, but the service and the intent receiver are switched
        // together. The receiver therefore follows whatever the service state implies.
        if(targetState != currentState) {
            // DONT_KILL_APP keeps the running process alive while the component state changes.
            packageManager.setComponentEnabledSetting(new ComponentName(application, TasService.class), targetState, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName(application, TasIntentReceiver.class), targetState, PackageManager.DONT_KILL_APP);
        }
    }
    /**
     * First prunes the cached known-malware list by the timestamp. Then each cached package that
     * is still installed but missing from the SDK result is added to malwareAppsFromSdk, using its
     * application label, or the package name when there is no label. Any exception is logged and
     * swallowed, so the map may be only partly extended.
     */
    private void addKnownMalwareApps(Map<String, StringPair> malwareAppsFromSdk, long timestamp)
    {
        //Add known malware apps
        try {
            cache.pruneKnownMalware(timestamp);
            List<String> knownMalwareApps = cache.getKnownMalwareApps();
            Map<String, PackageInfo> packages = packageInfoProvider.getInstalledPackages();
            for (String malwareApp : knownMalwareApps) {
                // Packages that are no longer installed are skipped, so uninstalled apps never
                // come back into the result.
                if (packages.containsKey(malwareApp)) {
                    if (!malwareAppsFromSdk.containsKey(malwareApp)) {
                        FileLogger.logWarningMessages(TAG, "TRS: Known Malware app not detected by Talratia " + malwareApp);
                        PackageManager pm = application.getPackageManager();
                        PackageInfo pInfo = packages.get(malwareApp);
                        if (pInfo != null) {
                            CharSequence appName = pm.getApplicationLabel(pInfo.applicationInfo);
                            if (appName == null) {
                                appName = malwareApp;
                            }
                            // The entry comes from the SDK builder, so it has the same shape as
                            // the entries the SDK itself reported.
                            malwareAppsFromSdk.put(malwareApp, talratiaSdk.buildMalwareEntry(appName.toString(), malwareApp));
                        }
                    }
                }
            }
        } catch (Exception ex){
            FileLogger.logError(TAG, ex);
        }
    }

    /**
     * Moves packages flagged FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP from installedMalwares into
     * whiteListed. A package whose info cannot be found stays in installedMalwares.
     */
    private void moveSystemApps(Map<String, StringPair> installedMalwares, Map<String, StringPair> whiteListed) {
        Iterator<Map.Entry<String, StringPair>> iterator = installedMalwares.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, StringPair> item = iterator.next();
            String pkgID = item.getKey();
            try {
                PackageInfo pkgInfo = packageInfoProvider.getPackageInfo(pkgID);
                if(pkgInfo != null && pkgInfo.applicationInfo != null
                        && ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)!=0
                           || (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)!=0
                           )){
                    FileLogger.logInfoMessages(TAG, "TRS: removing System App id : ", pkgID, " from malware list");
                    whiteListed.put(item.getKey(), item.getValue());
                    // Removing through the iterator is what allows deletion during the entrySet
                    // walk without a ConcurrentModificationException.
                    iterator.remove();
                }
            } catch (PackageManager.NameNotFoundException e) {
                FileLogger.logDebugMessages(TAG, "Unable to process package info for : ", pkgID);
            }
        }
    }

    /**
     * The SDK is finalized only when it was initialized. The flag is cleared even if
     * finalizeTalratia fails, so the next ensureInitialized starts a fresh initialization.
     * Clearing the license, cancelling all jobs and disabling the components happen on every call.
     */
    private void disableTalratia() {
        if (talratiaInitialized) {
            FileLogger.logInfoMessages(TAG, "TRS: Disabling talratia");
            int result = talratiaSdk.finalizeTalratia();
            if (result == 0) {
                FileLogger.logInfoMessages(TAG, "TRS: Disabling talratia succeeded");
            } else {
                FileLogger.logErrorMessages(TAG, "TRS: Failed to disable talratia with error: " + talratiaSdk.describeResultCode(result));
            }
            talratiaInitialized = false;
        }
        cache.clearLicense();
        checkScheduler.cancelAllJobs();
        setComponentsEnabled(false);
    }

    /**
     * The license type comes from the current entitlements and the region from the cached root id.
     * A non-zero result other than -9 leaves the flag unset and the license unsaved, so the next
     * ensureInitialized tries again.
     */
    private boolean initTalratia(){
        FileLogger.logInfoMessages(TAG, "TRS: initializing Talratia");
        String maasRootId = cache.getMaasRootId();
        // The components are enabled before the SDK call. They stay enabled if initLicense fails,
        // until disableTalratia runs.
        setComponentsEnabled(true);
        int region = mapRegion(maasRootId);
        int license = getLicenseType();
        int result = talratiaSdk.initLicense(application, license, region);
        // Result code -9 is accepted as a successful initialization as well
        if ((result != 0) &&
                (result != -9)) {
            FileLogger.logErrorMessages(TAG, "TRS: initializing Talratia failed with error: " + talratiaSdk.describeResultCode(result));
            return false;
        } else {
            FileLogger.logInfoMessages(TAG, "TRS: initializing Talratia succeeded");
            String developerID = cache.getDeviceId();
            // The SDK device key is fetched and stored only when no id is cached, so the stored id
            // stays the same across reinitializations.
            if (TextUtils.isEmpty(developerID)) {
                developerID = talratiaSdk.getDeviceKey();
                cache.setDeviceId(developerID);
            }
            FileLogger.logDebugMessages(TAG, "TRS: Talratia Device Id: ", developerID);
            FileLogger.logInfoMessages(TAG, "TRS: Talratia is initialized with " + (license == 1 ? "Premium license." : "Basic license."));
            // The saved license is what needsReinitialize later compares against getLicenseType.
            cache.setLicense(license);
            talratiaInitialized = true;
            return true;
        }
    }

    /**
     * Returns false and disables everything when both the managed and enabled entitlements are
     * off. If the SDK is not yet initialized, it returns the result of initTalratia. It also
     * reinitializes when the license has drifted. Example: the SDK is initialized with license 2,
     * then isManaged turns true → needsReinitialize is true → initTalratia runs with license 1.
     */
    private boolean ensureInitialized()
    {
        if(!entitlements.isManaged() && !entitlements.isEnabled()) {
            FileLogger.logInfoMessages(TAG, "TRS: All entitlements for talratia are disabled.");
            disableTalratia();
            return false;
        }
        if(!talratiaInitialized){
            FileLogger.logInfoMessages(TAG, "TRS: Talratia is not initialized.");
            return initTalratia();
        }
        if(needsReinitialize()){
            return initTalratia();
        }
        // This log line reads the cached license, not the entitlements. The two match here because
        // needsReinitialize has just returned false.
        String licenseType = (cache.getLicense() == 1) ? "Premium license." : "Basic license.";
        FileLogger.logInfoMessages(TAG, "TRS: Talratia is already initialized with " + licenseType);
        return true;
    }

    /**
     * Returns true only when the availability is none of the three disabled values. Each failing
     * case logs its own reason.
     */
    private boolean isLocationPermissionGranted() {
        AvailabilityChecker.Availability availability = AvailabilityChecker.checkAvailability(application.getApplicationContext());
        if (availability == AvailabilityChecker.Availability.PERMISSION_AND_MODE_DISABLED
                || availability == AvailabilityChecker.Availability.PERMISSION_DISABLED) {
            FileLogger.logWarningMessages(TAG, "TRS: calculate insecureWifi failed due to location permission not granted");
        } else if (availability == AvailabilityChecker.Availability.MODE_DISABLED) {
            FileLogger.logWarningMessages(TAG, "TRS: calculate insecureWifi failed due to device location settings turned off");
        } else {
            FileLogger.logInfoMessages(TAG, "TRS: Location permission granted. Device settings turned on");
            return true;
        }
        return false;
    }

    private boolean isWhitelistedSsid(String ssid)
    {
        // A null host list means no SSID counts as whitelisted.
        List<String> whiteListed = entitlements.getHosts();
        return  whiteListed != null && whiteListed.contains(ssid);
    }

    /**
     * Gets a risk-assessment object and runs four SDK queries in order: SMS stealers, config
     * update status, source info and OS version. Any null or empty answer returns null, and
     * evaluateMalwareAll then stops without saving. The object is released in finally on every
     * path after it was obtained. If an exception occurs after the triple is created, the partly
     * filled triple is returned instead of null.
     */
    private StringTriple runAdditionalChecks(ContainerItemState result)
    {
        TAS_OBJECT objRA = talratiaSdk.getRiskAssessmentObject();
        if(objRA == null){
            return null;
        }
        StringTriple triple = null;
        try {
            triple = new StringTriple();
            SdkResult smsStealerResult = talratiaSdk.getNonFinancialMalwareStatus(objRA);
            if(smsStealerResult == null) return null;
            // Status 1 adds SMS stealer entries to the state, status 0 clears its deleted set, and
            // -1 aborts. Any other status continues without changing the state.
            if (smsStealerResult.getStatus() == 1) {
                addSmsStealers(smsStealerResult.getData(), result);
            }  else if (smsStealerResult.getStatus() == 0) {
                result.clearDeleted();
            } else if(smsStealerResult.getStatus() == -1){
                return null;
            }
            // Each calculated time is stored only after its query has passed its check, so a
            // stored time implies a usable result.
            cache.setSmsStealerCalculatedTime(smsStealerResult.getTimestamp());
            SdkResult configStatusResult = talratiaSdk.getConfigUpdateStatus(objRA);
            String configStatus = configStatusResult.getData();
            if(TextUtils.isEmpty(configStatus)){
                return null;
            }
            // The triple's slots are: first = config status, second = market-app source info,
            // third = OS version status.
            triple.setFirst(configStatus);
            cache.setConfigStatusCalculatedTime(configStatusResult.getTimestamp());
            SdkResult marketAppResult = talratiaSdk.getSourceInfo(objRA);
            String allowMarketApp = marketAppResult.getData();
            if(TextUtils.isEmpty(allowMarketApp)) {
                return null;
            }
            triple.setSecond(allowMarketApp);
            cache.setAllowMarketAppCalculatedTime(marketAppResult.getTimestamp());
            SdkResult osVersionResult = talratiaSdk.getOsVersionStatus(objRA);
            String osVersion = osVersionResult.getData();
            if(TextUtils.isEmpty(osVersion)) {
                return null;
            }
            cache.setOsVersionCalculatedTime(osVersionResult.getTimestamp());
            triple.setThird(osVersion);
            return triple;
        }  catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally{
            talratiaSdk.releaseRiskAssessment(objRA);
        }
        return triple;
    }

    @Override
    public void onWifiPolicyChanged() {
        // Like onWifiRecheck, this only may schedule a job, based on whether the SSID changed.
        checkInsecureWifiPolicy();
    }

    @Override
    public void onSessionResume() {
        // Schedules the jobs instead of running the checks inline. The malware and Wi-Fi jobs go
        // with the managed entitlement, and the root-status job with the enabled entitlement.
        if(ensureInitialized()){
            if(entitlements.isManaged()){
                checkScheduler.scheduleJobs(TalratiaJobScheduler.TalratiaJobType.MALWARE_ALL,
                        TalratiaJobScheduler.TalratiaJobType.INSECURE_WIFI);
            }
            if(entitlements.isEnabled()){
                checkScheduler.scheduleJobs(TalratiaJobScheduler.TalratiaJobType.ROOT_STATUS);
            }
        }
    }

    @Override
    public void checkInsecureWifi() {
        try {
            if(!ensureInitialized() || !entitlements.isManaged() || !entitlements.isLocked()) {
                return;
            }
            if(!isLocationPermissionGranted()) return;

            // The old state is read before the SDK query so the comparison below uses what was
            // stored previously.
            NamePair oldInsecureWifiState = cache.getWifiState();
            SdkResult wifiInfo = talratiaSdk.getWifiSecurityLevel();
            if(wifiInfo == null || TextUtils.isEmpty(wifiInfo.getData())){
                FileLogger.logErrorMessages(TAG, "TRS: calculate insecureWifi failed");
                return;
            }
            FileLogger.logInfoMessages(TAG, "TRS: Insecure Wifi LastCalculatedTime ", TimeFormatUtils.formatTimestamp(wifiInfo.getTimestamp()));
            NamePair currentInsecureWifiState = null;
            if(wifiInfo.getStatus() == 1) {
                String ssid = wifiInfo.getData();
                // if wifi is in the whitelisted ssid count it as secure i.e. safe.
                if(!isWhitelistedSsid(ssid)) {
                    FileLogger.logInfoMessages(TAG, "TRS: Insecure wifi detected ssid: ", ssid);
                    currentInsecureWifiState = new NamePair(INSECURE_SSID_MARKER, ssid);
                } else {
                    FileLogger.logInfoMessages(TAG, "TRS: Whitelisted wifi detected ssid: ", ssid);
                    currentInsecureWifiState = new NamePair(SAFE_SSID_MARKER, ssid);
                }
            } else if(wifiInfo.getStatus() == 0) {
                String ssid = wifiInfo.getData();
                FileLogger.logInfoMessages(TAG, "TRS: Secure wifi detected ssid:", ssid);
                currentInsecureWifiState = new NamePair(SAFE_SSID_MARKER, ssid);
            } else if(wifiInfo.getStatus() == 2) {
                FileLogger.logWarningMessages(TAG, "TRS: Unknown result for wifi info: ");
            } else {
                FileLogger.logErrorMessages(TAG, "TRS: calculate insecureWifi failed");
            }
            cache.setInsecureWifiCalculatedTime(wifiInfo.getTimestamp());

            // With no verdict, the stored policy values below are left as they were, so
            // onPolicyUpdated keeps comparing against the last successful run.
            if(currentInsecureWifiState == null){
                return;
            }

            if (!currentInsecureWifiState.equals(oldInsecureWifiState)) {
                FileLogger.logInfoMessages(TAG, "TRS: Wifi Security Model has changed");
                cache.saveWifiState(currentInsecureWifiState);
                notifier.notifyWifiStateChanged(currentInsecureWifiState);
            }
            // These stored values are what onPolicyUpdated and onEntitlementChanged compare
            // against later.
            cache.setMalwareEnabled(entitlements.isManaged());
            cache.setWhitelistedSsids(entitlements.getHosts());
            cache.setInsecureWifiAction(entitlements.getToken());
            cache.setRiskAssessmentTime(System.currentTimeMillis());
        } catch(Exception ex) {
            FileLogger.logError(TAG, ex);
        } finally {
            checkScheduler.rescheduleIfPending(TalratiaJobScheduler.TalratiaJobType.INSECURE_WIFI);
        }
    }

    @Override
    public void onAgentUpgraded() {
        FileLogger.logInfoMessages(TAG, "Agent upgraded to 9.10 or above. Activating dual license for customer");
        // Runs the checks inline rather than scheduling them.
        performFullCheck();
    }

    @Override
    public void performFullCheck() {
        // Each check called here repeats ensureInitialized. Those repeat calls only log unless the
        // entitlements change in between.
        if(ensureInitialized()){
            if(entitlements.isManaged()){
                evaluateMalwareAll();
                checkInsecureWifi();
            }
            if(entitlements.isEnabled()){
                performFirstCheck();
            }
        }
    }

    @Override
    public void onEntitlementChanged() {
        // The result is ignored. The call is made so that turning both entitlements off disables
        // the SDK before the transitions below are handled.
        ensureInitialized();
        // The flag is set only by performFirstCheck after a complete result. It is cleared only in
        // the branch below, so it tracks the last recorded on/off state.
        boolean prevRootCheckEnabled = cache.isFirstCheckEnabled();
        if (prevRootCheckEnabled && !entitlements.isEnabled()) {
            FileLogger.logInfoMessages(TAG, "TRS: First check got turned off");
            cache.clearRootState();
            cache.clearFirstCheckEnabled();
            notifier.start();
            checkScheduler.cancelJobs(TalratiaJobScheduler.TalratiaJobType.ROOT_STATUS);
        } else if (!prevRootCheckEnabled && entitlements.isEnabled()) {
            FileLogger.logInfoMessages(TAG, "TRS: First check got turned on");
            checkScheduler.scheduleJobs(TalratiaJobScheduler.TalratiaJobType.ROOT_STATUS);
        }

        // Set by checkInsecureWifi and evaluateMalwareAll, so a turn-on is only seen if one of
        // them has not yet recorded it.
        boolean prevMalwareEnabled = cache.isMalwareEnabled();
        if(prevMalwareEnabled && !entitlements.isManaged()) {
            FileLogger.logInfoMessages(TAG, "TRS: Malware entitlement got turned off");
            cache.clearMalwareState();
            cache.clearAppliedSettings();
            notifier.reset();
            checkScheduler.cancelJobs(TalratiaJobScheduler.TalratiaJobType.MALWARE_ALL,
                    TalratiaJobScheduler.TalratiaJobType.INSECURE_WIFI);

        } else if(!prevMalwareEnabled && entitlements.isManaged()) {
            FileLogger.logInfoMessages(TAG, "TRS: Malware entitlement got turned on");
            checkScheduler.scheduleJobs(TalratiaJobScheduler.TalratiaJobType.MALWARE_ALL, TalratiaJobScheduler.TalratiaJobType.INSECURE_WIFI);
        }
    }

    @Override
    public void evaluateMalwareFast() {
        try {
            FileLogger.logInfoMessages(TAG, "TRS: Evaluating Malware Fast");
            if(!ensureInitialized() || !entitlements.isManaged()) {
                return;
            }
            cache.setRiskAssessmentTime(System.currentTimeMillis());
        } catch (Exception ex) {
            FileLogger.logError(TAG, ex);
        } finally {
            checkScheduler.rescheduleIfPending(TalratiaJobScheduler.TalratiaJobType.MALWARE_FAST);
        }
    }

    @Override
    public void performFirstCheck() {
        try {
            FileLogger.logInfoMessages(TAG, "TRS: Perform first check");
            if(!ensureInitialized() || !entitlements.isEnabled()){
                return;
            }
            CountedLabel oldState = cache.getLicenseState();

            SdkResult rootDetectStatus = talratiaSdk.getFirstCheck();

            Boolean newRootDetectStatus = null;
            if(rootDetectStatus.getStatus() == 1){
                newRootDetectStatus = Boolean.valueOf(true);
            }else if(rootDetectStatus.getStatus() == 0){
                newRootDetectStatus = Boolean.valueOf(false);
            }
            cache.setRootDetectionCalculatedTime(rootDetectStatus.getTimestamp());

            Integer newRootHiderResult = null;
            String newRootHiderItems = null;
            SdkResult rootHiderStatus = talratiaSdk.getFirstAuxCheck();
            if(rootHiderStatus != null) {
                if (rootHiderStatus.getStatus() == -1) {
                    FileLogger.logErrorMessages(TAG, "TRS: Talratia first auxiliary check failed: ");
                } else if (rootHiderStatus.getStatus() == 0) {
                    FileLogger.logInfoMessages(TAG, "TRS: Talratia first auxiliary check result: no");
                    newRootHiderResult = Integer.valueOf(0);
                    newRootHiderItems = "";
                } else {
                    FileLogger.logInfoMessages(TAG, "TRS: Updating Talratia first auxiliary data");
                    newRootHiderItems = rootHiderStatus.getData();
                    // Example: status 1 with data "x;y" stores result 1 and items "x;y". If
                    // getData returns null, the items stay null and nothing is saved.
                    newRootHiderResult = Integer.valueOf(rootHiderStatus.getStatus());
                }
                cache.setRootHiderCalculatedTime(rootHiderStatus.getTimestamp());
            }

            // Only update the stored state when both checks produced a result
            if ((newRootDetectStatus != null) && (newRootHiderResult != null) && (newRootHiderItems != null)) {
                CountedLabel newState = new CountedLabel(newRootDetectStatus, newRootHiderResult,
                        newRootHiderItems);
                if (!newState.equals(oldState)) {
                    FileLogger.logInfoMessages(TAG, "First check model has changed");
                    cache.saveLicenseState(newState);
                    notifier.stop();
                }
                // Recorded only after a complete result, so onEntitlementChanged sees a turn-off
                // only once a first check has actually succeeded.
                cache.setFirstCheckEnabled(entitlements.isEnabled());
                cache.setRiskAssessmentTime(System.currentTimeMillis());
            }
        } catch(Exception ex) {
            FileLogger.logError(TAG, ex);
        } finally{
            checkScheduler.rescheduleIfPending(TalratiaJobScheduler.TalratiaJobType.ROOT_STATUS);
        }
    }

    @Override
    public void onPolicyUpdated() {
        if(!ensureInitialized()){
            return;
        } else if(!entitlements.isManaged()){
            FileLogger.logInfoMessages(TAG, "TRS: Talratia Malware Entitlement is off. Ignoring policy change");
            return;
        }
        List<String> prevWhitelistedMalwareApps = cache.getWhitelistedMalwareApps();
        boolean prevSystemAllowed = cache.isSystemAllowed();
        String prevMalwareAction = cache.getMalwareAction();

        List<String> currentAllowedMalwareApps = entitlements.getPackageNames();
        boolean currentSystemAllowed = entitlements.isRegistered();
        String currentMalwareAction = entitlements.getServerUrl();
        if((!prevWhitelistedMalwareApps.equals(currentAllowedMalwareApps))
                || (prevSystemAllowed != currentSystemAllowed)
                || !TextUtils.equals(prevMalwareAction, currentMalwareAction)
        ){
            FileLogger.logInfoMessages(TAG, "TRS: Change in malware related policy");
            checkScheduler.scheduleJobs(TalratiaJobScheduler.TalratiaJobType.MALWARE_ALL);
        } else {
            FileLogger.logInfoMessages(TAG, "TRS: No change in malware related policy");
        }

        // The Wi-Fi comparison runs independently of the malware result above, so both jobs may be
        // scheduled by one call.
        List<String> prevWhitelistedSsids = cache.getWhitelistedSsids();
        String prevInsecureWifiAction = cache.getInsecureWifiAction();

        List<String> currentWhiteListedSsids = entitlements.getHosts();
        String currentInsecureWifiAction = entitlements.getToken();
        if ((!prevWhitelistedSsids.equals(currentWhiteListedSsids))
                || !TextUtils.equals(prevInsecureWifiAction, currentInsecureWifiAction)
        ){
            FileLogger.logInfoMessages(TAG, "TRS: Change in Wifi whitelisted SSID");
            checkScheduler.scheduleJobs(TalratiaJobScheduler.TalratiaJobType.INSECURE_WIFI);
        } else {
            FileLogger.logInfoMessages(TAG, "TRS: No change in wifi related policy");
        }

    }

    @Override
    public void onDisable() {
        // Disables unconditionally, without looking at the entitlements.
        disableTalratia();
    }

    @Override
    public void onMalwarePolicyChanged() {
        if(!ensureInitialized()){
            return;
        } else if(!entitlements.isManaged()){
            FileLogger.logDebugMessages(TAG, "TRS: Talratia Malware Entitlement is off. Ignoring policy change");
            return;
        }
        evaluateMalwareAll();
        checkScheduler.scheduleJobs(TalratiaJobScheduler.TalratiaJobType.MALWARE_ALL);
    }

    @Override
    public void onRootCheckDue() {
        // performFirstCheck repeats the same guard, so this check only avoids the debug log.
        if(!ensureInitialized() || !entitlements.isEnabled()) {
            return;
        }
        FileLogger.logDebugMessages(TAG, "Checking the root detection status every 24 hours");
        performFirstCheck();
    }

    @Override
    public void onWifiRecheck() {
        checkInsecureWifiPolicy();
    }

    @Override
    public void evaluateMalwareAll() {
        try {
            FileLogger.logInfoMessages(TAG, "TRS: Evaluating Malware All");
            if (!ensureInitialized() || !entitlements.isManaged())
            {
                return;
            }
            ContainerItemState oldMalwareState = cache.getMalwareSnapshot();
            StringTriple oldConfigStatus = cache.getConfigStatus();
            MapWithTimestamp malwareApps = talratiaSdk.getMalwareDetails();
            if (malwareApps == null) {
                FileLogger.logErrorMessages(TAG, "TRS: Error while computing malware details");
                return;
            }
            Map<String, StringPair> result = malwareApps.getEntries();
            long timestamp = System.currentTimeMillis();
            // The keys are recorded before addKnownMalwareApps extends the map, and the same
            // timestamp is used for the pruning inside it.
            cache.recordKnownMalwareAll(result.keySet(), timestamp);
            addKnownMalwareApps(result, timestamp);
            // filterMalwareList removes the allowed packages from result in place, so setAdded
            // below receives only the packages still flagged.
            Map<String, StringPair> targetMalwareList = filterMalwareList(result);
            ContainerItemState newMalwareState = new ContainerItemState();
            newMalwareState.setAdded(result);
            newMalwareState.setUpdated(targetMalwareList);
            // This also mutates newMalwareState with SMS-stealer entries, which must happen before
            // the equality check.
            StringTriple newConfigStatus = runAdditionalChecks(newMalwareState);
            // An early return here skips recording the entitlement values, but the finally block
            // still reschedules MALWARE_ALL.
            if (newConfigStatus == null) {
                FileLogger.logErrorMessages(TAG, "TRS: Additional Checks failed");
                return;
            } else if (!newMalwareState.equals(oldMalwareState) || !newConfigStatus.equals(oldConfigStatus)) {
                FileLogger.logInfoMessages(TAG, "TRS: Malware list updated, needs policy re-evaluation");
                cache.saveMalwareSnapshot(newMalwareState);
                cache.filterPendingByMalware(newMalwareState);
                cache.saveConfigStatus(newConfigStatus);
                notifier.notifyMalwareStateChanged(newMalwareState);
            }
            cache.setSystemAllowed(entitlements.isRegistered());
            cache.setWhitelistedMalwareApps(entitlements.getPackageNames());
            cache.setMalwareEnabled(entitlements.isManaged());
            cache.setMalwareAction(entitlements.getServerUrl());
            cache.setMalwareCalculatedTime(malwareApps.getTimestamp());
            cache.setRiskAssessmentTime(System.currentTimeMillis());
        } catch (Exception ex) {
            FileLogger.logError(TAG, ex);
        } finally {
            checkScheduler.rescheduleIfPending(TalratiaJobScheduler.TalratiaJobType.MALWARE_ALL);
        }
    }

    /**
     * Splits the list on ';', skips empty parts and packages already in the added set, and keeps
     * only installed ones, each labelled with the SMS-stealer type string. filterMalwareList then
     * moves the allowed ones out. Example: "p;;q;r" with p already added, q installed and
     * whitelisted, and r not installed → deleted {} and unchanged {q}. An exception before the
     * setters leaves result untouched.
     */
    public void addSmsStealers(String rawSmsStealerList, ContainerItemState result) {
        Map<String, StringPair> smsStealerToAdd = new HashMap<>();
        Map<String, StringPair> added = result.getAdded();
        try {
            String[] smsStealers = rawSmsStealerList.split(";");
            for (String smsStealer : smsStealers) {
                if(!TextUtils.isEmpty(smsStealer)) {
                    String appName = application.getString(StringResourceIds2.malware_type_sms_stealer);
                    StringPair smsStealerDataPair = new StringPair(appName, "");
                    if(!added.containsKey(smsStealer)) {
                        // only installed packages are reported
                        if(packageInfoProvider.isInstalled(smsStealer)){
                            smsStealerToAdd.put(smsStealer, smsStealerDataPair);
                        }
                    }
                }
            }
            Map<String, StringPair> unchanged = filterMalwareList(smsStealerToAdd);
            // The map passed to setDeleted has already lost the allowed entries to
            // filterMalwareList.
            result.setDeleted(smsStealerToAdd);
            result.setUnchanged(unchanged);
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while reading sms stealer data");
        }
    }
    /**
     * Returns 1 (logged as Premium) when managed and 2 (Basic) otherwise. needsReinitialize
     * compares against these same two values.
     */
    int getLicenseType() {
        int license = 2;
        if(entitlements.isManaged()){
            license = 1;
        }
        return license;
    }

    /**
     * "01"/"03" map to 1, "02"/"06" to 2, and "04" to 3. Any other id falls back to 1, and so does
     * null, because equals is called on the literal.
     */
    int mapRegion(String maasRootID) {
        int region = 1;
        if ("01".equals(maasRootID) || "03".equals(maasRootID)) {
            region = 1;
        }
        else if ("02".equals(maasRootID) || "06".equals(maasRootID)) {
            region = 2;
        }
        else if ("04".equals(maasRootID)) {
            region = 3;
        }
        FileLogger.logDebugMessages(TAG, "TalratiaInit. MaaSRootID: " + maasRootID + " Region: " + region);
        return region;
    }

    /**
     * Returns true when the cached license differs from what getLicenseType would return now.
     * Example: cached 2 while managed → true, so ensureInitialized reinitializes with license 1.
     */
    boolean needsReinitialize() {
        int prevLicense = cache.getLicense();
        if (entitlements.isManaged() && prevLicense != 1) {
            FileLogger.logInfoMessages(TAG, "TRS: Malware Detection turned on need to re-initialize");
            return true;
        } else if (!entitlements.isManaged() && prevLicense != 2) {
            FileLogger.logInfoMessages(TAG, "TRS: Malware Detection turned off need to re-initialize");
            return true;
        }
        return false;
    }
}
