/*
 * Watches which app is in the foreground and opens LockActivity when that app is on one of the
 * policy's block lists. refreshBlockState reads a bitmask, copies the policy's native and ooc maps
 * and the catalog's restricted and auth-required lists into fields, and starts the worker thread.
 * run then polls usage stats every two seconds and checks the newest package against those fields
 * in a fixed order. A temporary excuse list lets chosen packages through, and a scheduled
 * broadcast plus blockSettings delays blocking of the settings app. Static launchBlocked and
 * blockedReason expose the outcome of the last match to other code.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.ui.LockActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Service that runs on the device to block apps from launching.
 *
 */

public class AppBlockMonitor extends RetryScheduler3 implements Runnable, BlockStateListener {
    private static final String TAG = "tv3";

    /**
     * Set to true whenever run matches a native, ooc or restricted entry, and to false when an
     * auth prompt is shown; nothing else in this class resets it.
     */
    public static boolean launchBlocked = false;
    /**
     * Reason text of the last match: the native map value, the ooc group name, or empty for
     * restricted apps. refreshBlockState and reset clear it.
     */
    public static String blockedReason = "";

    /**
     * Loop condition for run. Once false, the worker exits after its current sleep and check, and
     * ensureThreadRunning must build a new thread.
     */
    private boolean monitoring = false;
    /**
     * Only half of the settings-block test; isSettingsBlocked also needs the sync session's
     * settings state.
     */
    private boolean blockSettings = false;
    /**
     * Package name to reason text, copied from the policy so the map only changes on the next
     * refresh. Null means no native blocking.
     */
    private ConcurrentHashMap<String, String> blockedNativeApps;
    /**
     * Package name to EntryGroup, whose name, count and entries are passed to LockActivity on a
     * match.
     */
    private ConcurrentHashMap<String, EntryGroup> blockedOocApps;
    /**
     * Catalog entries matched by getRegion against the package name. Null means not loaded, and
     * loadAuthRequiredApps only fills it when null.
     */
    private CopyOnWriteArrayList<AgentSettings> authRequiredApps;
    /**
     * Same matching as authRequiredApps. It holds entries only while the device is not compliant.
     */
    private CopyOnWriteArrayList<AgentSettings> restrictedApps;
    /**
     * Created unstarted. ensureThreadRunning starts a replacement once this one has died, since a
     * finished Thread cannot be started again.
     */
    private Thread worker = new Thread(this);
    /**
     * Packages skipped by the native and ooc checks only. It is created lazily, so null counts as
     * empty.
     */
    private CopyOnWriteArrayList<String> tempExcuseList;

    @Override
    public void excuseAppStores() {
        // Excuses these four store packages. It then schedules a broadcast, with a delay argument
        // of 60000, carrying the same semicolon-joined string under EXCUSE_APP_ID, which
        // removeExcuseFromExtras splits back into the list to remove.
        String excusedPackages = "com.android.vending;com.google.android.finsky;com.amazon.webapp;com.amazon.venezia";
        List<String> excuseList = Arrays.asList(excusedPackages.split(";"));
        addTempExcuse(excuseList);
        Map<String, String> extraMap = new HashMap<String, String>();
        extraMap.put("EXCUSE_APP_ID", excusedPackages);
        IntentScheduler.scheduleDelayedBroadcast(controlApplication, 60000,
                "ACTION_REMOVE_FROM_LOCK_SERVICE_EXCUSE_LIST", ScheduledEventReceiver.class, extraMap);
        // refresh policy
        MdmPolicyHub.getInstance().refreshPolicy();
    }

    @Override
    public void excuseSettingsApps() {
        // Same pattern as excuseAppStores, applied to the two settings packages.
        String excusedPackages = "com.android.settings;com.lge.settings.easy";
        List<String> excuseList = Arrays.asList(excusedPackages.split(";"));
        addTempExcuse(excuseList);
        Map<String, String> extraMap = new HashMap<String, String>();
        extraMap.put("EXCUSE_APP_ID", excusedPackages);
        IntentScheduler.scheduleDelayedBroadcast(controlApplication, 60000,
                "ACTION_REMOVE_FROM_LOCK_SERVICE_EXCUSE_LIST", ScheduledEventReceiver.class, extraMap);
        // refresh policy
        MdmPolicyHub.getInstance().refreshPolicy();
    }

    @Override
    public void addTempExcuse(final List<String> apps) {
        // Lazy creation keeps null meaning no excuses until the first add.
        if (tempExcuseList == null) {
            tempExcuseList = new CopyOnWriteArrayList<String>();
        }
        for (String app : apps) {
            // The contains check keeps one copy per package, even when an excuse method runs twice
            // before its removal broadcast.
            if (!tempExcuseList.contains(app)) {
                FileLogger.logDebugMessages(TAG, "Adding ", app, " to the temp Excuse list.");
                tempExcuseList.add(app);
            }
        }
    }

    @Override
    public void removeTempExcuses(final String[] apps) {
        for (String app : apps) {
            // Empty entries, such as those from two adjacent semicolons, are skipped. A null list
            // makes the call a no-op.
            if (DeviceUtils2.isNotEmpty(app)) {
                FileLogger.logDebugMessages(TAG, "Removing ", app, " from the temp Excuse list.");
                if (tempExcuseList != null) {
                    tempExcuseList.remove(app);
                }
            }
        }
    }

    @Override
    public List<String> getTempExcuseList() {
        // Returns the live list, or null before any excuse has been added.
        return tempExcuseList;
    }

    @Override
    public void removeExcuseFromExtras(Bundle extras) {
        // Expects the semicolon-joined value the excuse methods put in the broadcast extras; the
        // settings excuse, for example, splits into its two package names.
        String apps = extras.getString("EXCUSE_APP_ID");
        if (DeviceUtils2.isNotEmpty(apps)) {
            String[] appList = apps.split(";");
            removeTempExcuses(appList);
        } else {
            FileLogger.logDebugMessages(TAG, "Can not remove anything from execuse list as app ID is empty.");
        }
    }

    @Override
    public void refreshBlockState(int appStatus) {
        // Each bit of appStatus controls one list: 1 native, 8 ooc, 2 restricted and 4 auth
        // required, and a clear bit empties that list. For example, 5 loads the native and auth
        // lists and clears ooc and restricted. Any set bit that yields data sets monitoring and
        // starts the worker, but a clear bit never stops it.
        PolicyRegistry currentPolicy = MdmPolicyHub.getInstance().getCurrentPolicy();
        AppPolicyManager appPolicy = (currentPolicy != null) ? currentPolicy.getAppPolicyManager() : null;
        // Cleared before reloading so a stale reason does not outlive its list.
        blockedReason = "";
        // Check the status of the native apps and
        // restrict the same based on the mask set
        if ((appStatus & 1) == 1) {
            if (appPolicy != null) {
                // A null policy leaves the existing native map untouched rather than clearing it.
                blockedNativeApps = new ConcurrentHashMap<String, String>(appPolicy.getNativeBlockedApps());
                monitoring = true;
                ensureThreadRunning();

                // A Native Settings value means the settings app is listed. The timer decides when
                // isSettingsBlocked turns true.
                if (blockedNativeApps.containsValue("Native Settings")) {
                    FileLogger.logInfoMessages(TAG, "Settings to be blocked : Starting timer");
                    startSettingsBlockTimer();
                }
            }
        } else {
            clearNativeApps();
        }
        // Check the status of the ooc apps and
        // restrict the same based on the mask set
        if ((appStatus & 8) == 8) {
            if (appPolicy != null) {
                blockedOocApps = new ConcurrentHashMap<String, EntryGroup>(appPolicy.getStoredBlockedApps());
                monitoring = true;
                ensureThreadRunning();
            }
        } else {
            clearOocApps();
        }
        // Check the status of the dropped apps
        // request to restrict the same based on the
        // mask set
        if ((appStatus & 2) == 2) {
            // Restricted apps load only while the device is not compliant, so monitoring starts
            // only if that list is non-empty.
            if (loadRestrictedApps()) {
                monitoring = true;
                ensureThreadRunning();
            }
        } else {
            clearRestrictedApps();
        }

        // Check the status of the dropped apps
        // request to auth required based on the mask set
        if ((appStatus & 4) == 4) {
            // Clear the previous apps so that they are loaded again
            clearAuthRequiredApps();
            // The clear above forces a fresh catalog query, since loadAuthRequiredApps skips
            // loading when the list already exists.
            if (loadAuthRequiredApps()) {
                monitoring = true;
                ensureThreadRunning();
            }
        } else {
            clearAuthRequiredApps();
        }
    }

    @Override
    public void refreshBlockStateQuietly(int appStatus) {
        // Makes the same list updates as refreshBlockState without touching monitoring, the worker
        // thread or blockedReason. Lists change under a running monitor, but a stopped one stays
        // stopped.
        PolicyRegistry currentPolicy = MdmPolicyHub.getInstance().getCurrentPolicy();
        AppPolicyManager appPolicy = (currentPolicy != null) ? currentPolicy.getAppPolicyManager() : null;

        // Check the status of the native apps and
        // to restrict the same based on the mask set
        if ((appStatus & 1) == 1) {
            if (appPolicy != null) {
                blockedNativeApps = new ConcurrentHashMap<String, String>(appPolicy.getNativeBlockedApps());

                if (blockedNativeApps.containsValue("Native Settings")) {
                    FileLogger.logInfoMessages(TAG, "Settings to be blocked : Starting timer");
                    startSettingsBlockTimer();
                }
            }
        } else {
            clearNativeApps();
        }
        // Check the status of the ooc apps and
        // restrict the same based on the mask set
        if ((appStatus & 8) == 8) {
            if (appPolicy != null) {
                blockedOocApps = new ConcurrentHashMap<String, EntryGroup>(appPolicy.getStoredBlockedApps());
            }
        } else {
            clearOocApps();
        }
        // Check the status of the dropped apps
        // request to restrict the same based on the
        // mask set
        if ((appStatus & 2) == 2) {
            // The return value is ignored because nothing is started here.
            loadRestrictedApps();
        } else {
            clearRestrictedApps();
        }

        // Check the status of the dropped apps
        // request to auth required based on the mask set
        if ((appStatus & 4) == 4) {
            // Clear the previous apps so that they are loaded again
            clearAuthRequiredApps();
            loadAuthRequiredApps();
        } else {
            clearAuthRequiredApps();
        }
    }

    @Override
    public void setSettingsBlocked(boolean settingsBlock) {
        // Any pending settings-block broadcast is cancelled for both true and false, so a direct
        // call overrides the timer.
        blockSettings = settingsBlock;
        cancelPendingIntent("ACTION_LOCK_SERVICE_BLOCK_SETTINGS");
    }

    @Override
    public void notifyLockActivity() {
        BaseHandler activityHandler = getControlApplication().getUiHandler();
        // Only the handler of LockActivity's ActivityStartHandler class gets message 1; any other
        // current UI handler gets nothing.
        if (activityHandler != null && activityHandler.getName().equals(LockActivity.ActivityStartHandler.class.getName())) {
            activityHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void reset() {
        // Stops the run loop after its current iteration. The block lists and the static
        // launchBlocked are left as they are.
        monitoring = false;
        blockedReason = "";
        setSettingsBlocked(false);
    }

    protected void ensureThreadRunning() {
        if (!worker.isAlive()) {
            FileLogger.logDebugMessages(TAG, "Thread has stopped so starting it again");
            worker = new Thread(this);
            worker.start();
        }
    }

    /**
     * Loads the apps that require authentication. If they have already been loaded then the data is not updated.
     */
    private boolean loadAuthRequiredApps() {
        if (authRequiredApps == null) {
            // Queries the catalog by this app's own package name.
            authRequiredApps = new CopyOnWriteArrayList<AgentSettings>(AppCatalogManager4.getInstance().getAppsByPackage(
                    controlApplication.getPackageName()));
        }
        // True only if at least one entry loaded; an empty list counts as nothing to monitor.
        return (authRequiredApps != null && authRequiredApps.size() > 0);
    }

    /**
     * Loads the restricted apps while the device is not compliant. If they have already been loaded then the data is
     * not updated.
     */
    private boolean loadRestrictedApps() {
        if (DeviceUtils2.isNotCompliant()) {
            if (restrictedApps == null) {
                // Loaded once per non-compliant period. The list is kept until compliance returns
                // or the restricted bit is cleared.
                restrictedApps = new CopyOnWriteArrayList<AgentSettings>(AppCatalogManager4.getInstance().getAppsForUpdate());
            }
        } else {
            //Clearing previous restricted list once compliance changes
            clearRestrictedApps();
        }
        return (restrictedApps != null && restrictedApps.size() > 0);
    }

    private boolean isAuthenticationRecent() {
        String authenticationTimeString = "";
        long timeDifference = 0;
        SettingsStore7 ss = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        // Get the time of the last authentication
        authenticationTimeString = ss.getValue("AppCatalogAuthenticationTime");
        FileLogger.logDebugMessages(TAG, "SESSION : last authenticated", authenticationTimeString);
        // The stored value is taken as milliseconds, and the difference is taken in whole seconds.
        // For example, stored 1,000,000 with now 2,700,000 gives 1700 s, within 1800, so it is
        // recent. Missing, empty, zero, negative or unparsable values all count as not recent.
        if (authenticationTimeString != null && !authenticationTimeString.equals("")) {
            long authenticationTime;
            try {
                authenticationTime = Long.parseLong(authenticationTimeString.trim());
                if (authenticationTime > 0) {
                    timeDifference = (System.currentTimeMillis() - authenticationTime) / 1000;
                    if (timeDifference <= 1800) { // Half hour
                        return true;
                    }
                }
            } catch (Exception er) {
            }
        }
        return false;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void run() {
        // pkgName keeps its value across iterations, so without usage access the previous package
        // is checked again.
        String pkgName = "";
        // Package handled in the last completed check
        String oldPkgName = pkgName;
        while (monitoring) {
            try {

                // Sleeping first means the first check runs two seconds after the thread starts.
                Thread.sleep(2000);

                int appOpMode = UsageAccessChecker.getUsageStatsOpMode(controlApplication);
                SettingsStore7 ss = controlApplication.getSettingsManager().getSettingsStore();
                // Caches the usage-stats op mode and flushes the task runner whenever it changes.
                if (ss.getInt("usage_stats_permission_status") != appOpMode) {
                    controlApplication.getTaskRunner().flush();
                    ss.setInt("usage_stats_permission_status", appOpMode);
                }
                if (UsageAccessChecker.hasUsageAccess(controlApplication)) {
                    UsageStatsManager usm = (UsageStatsManager) ControlApplication.getInstance().getSystemService("usagestats");
                    long time = System.currentTimeMillis();
                    List<UsageStats> appList = null;
                    try {
                        // Get previous 10 seconds data
                        long minutePrior = time - 10 * 1000;
                        appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, minutePrior, time);
                    } catch (Exception ex) {
                    }

                    if (appList != null) {
                        // Keyed by last-used time so lastKey gives the most recently used package.
                        // Two entries with the same time keep only the later one in list order.
                        TreeMap<Long, UsageStats> sortedMap = new TreeMap<Long, UsageStats>();

                        for (UsageStats item : appList) {
                            sortedMap.put(item.getLastTimeUsed(), item);
                        }
                        if (!sortedMap.isEmpty()) {
                            pkgName = sortedMap.get(sortedMap.lastKey()).getPackageName();
                        }
                    }
                    if (pkgName != null) {
                        pkgName = filterCurrentApp(pkgName, oldPkgName);
                    } else {
                        FileLogger.logWarningMessages(TAG, "userstats is null, waiting 500ms");
                    }
                }
                if (DeviceUtils2.isNotEmpty(pkgName)) {
                    // First check for native apps
                    boolean lockBlocked = false;
                    // Checks run in order: native, ooc, restricted, auth. lockBlocked skips the
                    // ooc and restricted checks after an earlier match.
                    if ((blockedNativeApps != null) && blockedNativeApps.containsKey(pkgName.trim())
                            && (tempExcuseList == null || !tempExcuseList.contains(pkgName.trim()))) {
                        blockedReason = blockedNativeApps.get(pkgName.trim());
                        FileLogger.logDebugMessages(TAG, "User trying to launch blocked native app");
                        launchBlocked = true;
                        lockBlocked = true;

                        // Settings are only blocked once the settings block is active
                        if ((blockedReason.equalsIgnoreCase("Native Settings")) && !isSettingsBlocked()) {
                            // launchBlocked is still set for a pending settings block, though no
                            // lock screen opens.
                            FileLogger.logInfoMessages(TAG, "Settings to be blocked : Waiting for timeout");
                        } else {
                            // Start the activity to block the native Apps
                            Intent i = new Intent(controlApplication.getApplicationContext(), LockActivity.class);
                            // NEW_TASK is required because the activity is started from the
                            // application context rather than an activity.
                            i.putExtra("TYPE", 4);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            controlApplication.startActivity(i);
                        }
                    }

                    // Now check for outside catalog apps
                    if (lockBlocked == false && (blockedOocApps != null) && blockedOocApps.containsKey(pkgName.trim())
                            && (tempExcuseList == null || !tempExcuseList.contains(pkgName.trim()))) {
                        EntryGroup egroup = blockedOocApps.get(pkgName.trim());
                        blockedReason = egroup.getName();
                        // The group's count and entries go to LockActivity as POLICY_TYPE and
                        // POLICY_DETAILS.
                        int sizeOfList = egroup.getCount();
                        ArrayList<String> appList = (ArrayList<String>) egroup.getEntries();
                        FileLogger.logDebugMessages(TAG, "User trying to launch blocked ooc app");
                        launchBlocked = true;
                        lockBlocked = true;

                        // Settings are only blocked once the settings block is active
                        if (blockedReason.equalsIgnoreCase("Native Settings") && !isSettingsBlocked()) {
                            FileLogger.logInfoMessages(TAG, "Settings to be blocked : Waiting for timeout");
                        } else {
                            // Start the activity to block the ooc Apps
                            Intent i = new Intent(controlApplication.getApplicationContext(), LockActivity.class);
                            i.putExtra("TYPE", 7);
                            i.putExtra("POLICY_TYPE", sizeOfList);
                            i.putExtra("POLICY_DETAILS", appList);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            controlApplication.startActivity(i);
                        }
                    }

                    // Now check for dropped apps
                    boolean found = false;
                    // Restricted apps match when getRegion equals the package, ignoring case. The
                    // first match opens the lock screen, sets found and ends the search.
                    if (lockBlocked == false && restrictedApps != null && !restrictedApps.isEmpty()) {
                        Intent dropped;
                        AgentSettings agentSettings;
                        Iterator<AgentSettings> itr = restrictedApps.iterator();
                        while (itr.hasNext()) {
                            agentSettings = itr.next();
                            if (agentSettings.getRegion().equalsIgnoreCase(pkgName.trim())) {
                                FileLogger.logInfoMessages(TAG, agentSettings.getUserName(), " app being launched. Needs to be blocked.");

                                if (!found) {
                                    dropped = new Intent(controlApplication.getApplicationContext(), LockActivity.class);
                                    dropped.putExtra("TYPE", 5);
                                    launchBlocked = true;
                                    // Restricted blocks carry no reason text.
                                    blockedReason = "";

                                    dropped.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    controlApplication.startActivity(dropped);
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }

                    // Now check for apps that require authentication, unless a dropped app was blocked
                    if ((authRequiredApps != null) && !authRequiredApps.isEmpty() && !found) {
                        // Runs whenever no restricted match occurred, including after a native or
                        // ooc match.
                        for (AgentSettings agentSettings : authRequiredApps) {
                            if (agentSettings.getRegion().equalsIgnoreCase(pkgName.trim())) {
                                FileLogger.logInfoMessages(TAG, agentSettings.getUserName(),
                                        " app being launched. Requires authentication.");
                                // Opens the auth screen only when the last catalog sign-in is not
                                // recent. A match ends the search either way.
                                if (!isAuthenticationRecent()) {
                                    Intent needAuth = new Intent(controlApplication.getApplicationContext(), LockActivity.class);
                                    launchBlocked = false;
                                    needAuth.putExtra("TYPE", 6);
                                    needAuth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    controlApplication.startActivity(needAuth);
                                }
                                break;
                            }
                        }
                    }
                    // Recorded only after a non-empty check, so filterCurrentApp compares against
                    // the last package actually examined.
                    oldPkgName = pkgName;
                }
            } catch (Exception e) {
                // An exception ends only this iteration; the loop continues while monitoring is
                // true.
                FileLogger.logErrorWithDetails(TAG, e, "Exception in run: ");
            }
        }
    }

    /**
     * Returns empty when the same package is seen again and is not native-blocked, so an app
     * staying in front is not rechecked every two seconds. Native-blocked apps are rechecked each
     * time. When blockedNativeApps is null, nothing is filtered.
     */
    private String filterCurrentApp(String pkgName, String oldPkgName) {
        if (pkgName != null) {
            if (pkgName.equals(oldPkgName) && (blockedNativeApps != null) && !blockedNativeApps.containsKey(pkgName.trim())) {
                pkgName = "";
            }
        }

        return pkgName;
    }

    /**
     * Clearing and nulling together lets the load methods reload on the next refresh.
     */
    private void clearAuthRequiredApps() {
        if (authRequiredApps != null) {
            authRequiredApps.clear();
            authRequiredApps = null;
        }
    }

    private void clearRestrictedApps() {
        if (restrictedApps != null) {
            restrictedApps.clear();
            restrictedApps = null;
        }
    }

    private void clearNativeApps() {
        if (blockedNativeApps != null) {
            blockedNativeApps.clear();
            blockedNativeApps = null;
        }
    }

    private void clearOocApps() {
        if (blockedOocApps != null) {
            blockedOocApps.clear();
            blockedOocApps = null;
        }
    }

    /**
     * True only when blockSettings is set and the sync session's settings state is COMPLIANT or
     * NON_COMPLIANT; any other state reports false.
     */
    public boolean isSettingsBlocked() {
        SyncSession ss = AppComponent.getInstance().getSyncSession();

        boolean blocked = (ss.getSettings() == ComplianceState.COMPLIANT && blockSettings);
        return blocked || (ss.getSettings() == ComplianceState.NON_COMPLIANT && blockSettings);
    }

    /**
     * Returns early when a block broadcast is pending and settings are already blocked. Otherwise,
     * a positive last sync time schedules ACTION_LOCK_SERVICE_BLOCK_SETTINGS, passing that time as
     * the delay argument. Zero or negative blocks settings at once.
     */
    private void startSettingsBlockTimer() {
        if ((getPendingIntent("ACTION_LOCK_SERVICE_BLOCK_SETTINGS") != null) && isSettingsBlocked()) {
            return;
        }

        long time = AppComponent.getInstance().getSyncSession().getLastSyncTime();

        FileLogger.logInfoMessages(TAG, "Time Before settings Block : " + time);

        if (time > 0) {
            if (isSettingsBlocked()) {
                // Also cancels the pending broadcast before a new one replaces it.
                setSettingsBlocked(false);
            }

            Map<String, String> scheduledEventsExtra = new HashMap<String, String>();
            replacePendingIntent("ACTION_LOCK_SERVICE_BLOCK_SETTINGS", IntentScheduler.scheduleDelayedBroadcast(controlApplication,
                    time, "ACTION_LOCK_SERVICE_BLOCK_SETTINGS", ScheduledEventReceiver.class, scheduledEventsExtra));
        } else {
            setSettingsBlocked(true);
        }
    }

    @Override
    public boolean isRunning() {
        // Reports the worker thread, so it turns false once run exits after monitoring is cleared.
        return worker.isAlive();
    }
}
