/*
 * Static helpers that activities call from their lifecycle callbacks to apply screen protections,
 * manage local broadcast receivers, and decide when to announce that the app came to the
 * foreground or to start authentication. onActivityCreate and onActivityDestroy pair the launch
 * and shutdown registrations, while onActivityResume and onActivityStop pair the auto-lock
 * registration, all on the application context's LocalBroadcastManager. The currentActivity field
 * is the only state kept here: it is set on resume, cleared on destroy and read by
 * promptAuthIfNeeded. Menu filtering and the policy marker check read configuration and the
 * persistent store through AppComponent.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityHelper {
    /**
     * Last activity passed to onActivityResume; null before any resume and after
     * onActivityDestroy. promptAuthIfNeeded reads it to test multi-window mode.
     */
    private static Activity currentActivity;
    private static final String TAG = "ao0";

    /**
     * Called only from onActivityResume, once the task layout shows that the app has just come to
     * the front.
     */
    private static void sendAppForegroundIntent(Activity activity) {
        Intent mainLauncherIntent = new Intent("com.zalrenex.maas360.APP_BROUGHT_TO_FOREGROUND");
        IntentScheduler.broadcastToSelf(activity, mainLauncherIntent);
    }

    /**
     * Reads a public RunningTaskInfo field by name through reflection and casts it to whatever
     * type the caller assigns it to. Any failure, such as an unknown field name, is logged and
     * yields null, so callers must handle null. A primitive int field comes back boxed, which is
     * why onActivityResume reads numActivities into an Integer.
     */
    public static <T> T getTaskInfoField(ActivityManager.RunningTaskInfo task, String fieldName) {
        T o = null;
        try {
            Field f = ActivityManager.RunningTaskInfo.class.getField(fieldName);
            if (f != null) {
                o = (T) f.get(task);
            }
            return o;
        }
        catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return o;
    }

    public static void removeRestrictedMenuItems(Menu menu) {
        BaseConfig conf = AppComponent.getInstance().getConfigProvider().getConfig();
        // Runs only when copy and paste is restricted. Titles are trimmed and upper-cased before
        // being compared with the upper-cased share and web search strings, so a title of " Share
        // " matches a share string of "Share".
        if (conf.isDataProtectionRestrictCopyPaste()) {
            List<String> menuCaptions = new ArrayList<String>();
            String share = AppComponent.getInstance().getContext().getString(StringResources.share).toUpperCase();
            String search = AppComponent.getInstance().getContext().getString(StringResources.web_search).toUpperCase();
            menuCaptions.add(share);
            menuCaptions.add(search);
            // Matches are collected first and removed afterwards, because removing inside the
            // index loop would shift later items down and skip the item after each removal.
            ArrayList<MenuItem> itemsToRemove = new ArrayList<MenuItem>();
            int i = 0;
            while (i < menu.size()) {
                MenuItem item = menu.getItem(i);
                String menuItemTitle = item.getTitle().toString().trim();
                menuItemTitle = menuItemTitle.toUpperCase();
                if (menuCaptions.contains(menuItemTitle)) {
                    itemsToRemove.add(item);
                }
                ++i;
            }
            Iterator<MenuItem> iterator = itemsToRemove.iterator();
            while (iterator.hasNext()) {
                int itemId = iterator.next().getItemId();
                menu.removeItem(itemId);
            }
        }
    }

    public static void onActivityCreate(Activity activity, BroadcastReceiver receiver, boolean ignoreAutoLock) {
        // Reset on every create; promptAuthIfNeeded starts authentication without a session check
        // only while this flag is true.
        ContainerAuthManager.authActivityShown = false;
        ControlUtils.applySecureFlag(activity, ignoreAutoLock);
        // The autofill framework exists only from API level 26, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 26) {
            ControlUtils.disableAutofill(activity);
        }
        if (activity.getApplication() instanceof ApplicationCallbacks) {
            ((ApplicationCallbacks)activity.getApplication()).onUiReady();
        }
        // The same receiver is registered for both the launch and the shutdown action;
        // onActivityDestroy unregisters it.
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(receiver, new IntentFilter("com.zalrenex.maas360.MAAS360_LAUNCH_INTENT"));
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(receiver, new IntentFilter("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
        // Records this package as used now, in milliseconds since the epoch.
        AppComponent.getInstance().getUsageTracker().setLastUsedTime(activity.getPackageName(), System.currentTimeMillis());
    }

    public static void onActivityDestroy(Activity activity, BroadcastReceiver receiver) {
        currentActivity = null;
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(receiver);
    }

    public static void onActivityStop(Activity activity, BroadcastReceiver receiver) {
        // LocalBroadcastManager removes every filter held by the receiver, not only the auto-lock
        // one, so a receiver that was also passed to onActivityCreate loses its launch and
        // shutdown filters here as well.
        unregisterReceiver(activity, receiver);
    }

    public static void onActivityResume(Activity activity, BroadcastReceiver receiver) {
        // Registered on each resume and removed in onActivityStop, so a resume after a stop
        // registers it again.
        registerAutoLockReceiver(activity, receiver);
        currentActivity = activity;
        // The foreground check is skipped entirely in MDM mode.
        if (!ControlUtils.isMdmMode()) {
            // "activity" is the value of Context.ACTIVITY_SERVICE. A null list is logged and ends
            // the method, after the receiver and currentActivity have already been set.
            List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager)activity.getSystemService("activity")).getRunningTasks(10);
            if (tasks == null) {
                FileLogger.logWarningMessages(TAG, "onResume() getRunningTasks was null");
                return;
            }
            // Only the topmost task is examined.
            Iterator<ActivityManager.RunningTaskInfo> iterator = tasks.iterator();
            if (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo task = iterator.next();
                Integer numActivities = ActivityHelper.getTaskInfoField(task, "numActivities");
                // A failed reflective read counts as zero activities, which matches none of the
                // counts tested below.
                if (numActivities == null) {
                    numActivities = 0;
                }
                // Class.toString() gives "class " followed by the full name, so for a class a.b.C
                // the split yields "a.b.C" at index 1.
                String className = activity.getClass().toString().split(" ")[1];
                ComponentName baseActivity = ActivityHelper.getTaskInfoField(task, "baseActivity");
                // For the launcher activity itself, the broadcast is sent when the task was
                // started from the splash activity, or when the launcher is the task's only
                // activity.
                if (className.equals("com.zalrenex.maas360.android.control.ui.MaaSLauncherActivity")) {
                    if (baseActivity != null && baseActivity.getClassName().equals("com.zalrenex.maas360.android.control.ui.SplashActivity")) {
                        FileLogger.logDebugMessages(TAG, "Do a PersonaPolicyCheck");
                        ActivityHelper.sendAppForegroundIntent(activity);
                        return;
                    }
                    if (numActivities == 1) {
                        FileLogger.logDebugMessages(TAG, "Do a PersonaPolicyCheck");
                        ActivityHelper.sendAppForegroundIntent(activity);
                    }
                    return;
                }
                // For any other activity, the broadcast is sent only when the task's root is the
                // launcher and the task holds exactly two activities, such as the launcher with
                // this one on top.
                if (baseActivity != null && baseActivity.getClassName().equals("com.zalrenex.maas360.android.control.ui.MaaSLauncherActivity") && numActivities == 2) {
                    FileLogger.logDebugMessages(TAG, "Do a PersonaPolicyCheck");
                    ActivityHelper.sendAppForegroundIntent(activity);
                }
            }
        }
    }

    public static void promptAuthIfNeeded(boolean requireAuth) {
        // Does nothing unless requireAuth is true and the device is enrolled.
        if (requireAuth) {
            if (AppComponent.getInstance().getPersistentStore().isEnrolled()) {
                Activity activeActivity = currentActivity;
                // Once the authentication screen has been shown and the resumed activity is in
                // multi-window mode, authentication starts without checking the session.
                if (ContainerAuthManager.authActivityShown && activeActivity != null && activeActivity.isInMultiWindowMode()) {
                    ContainerAuthManager.startAuthActivity();
                    return;
                }
                String containerWipeReason = AppComponent.getInstance().getPersistentStore().getValue("SELECTIVE_WIPE_REASON");
                // Enum valueOf throws IllegalArgumentException when the stored text names no
                // constant. A WRONG_PIN reason suppresses the prompt entirely.
                if (!TextUtils.isEmpty(containerWipeReason) && SelectiveWipeReasons.valueOf(containerWipeReason) == SelectiveWipeReasons.WRONG_PIN) {
                    FileLogger.logInfoMessages(TAG, "Not prompting for pin, as user exceeded number of failed attempts");
                    return;
                }
                // Otherwise the prompt is shown only when the current session is no longer valid.
                if (!ContainerAuthManager.isSessionValid()) {
                    ContainerAuthManager.startAuthActivity();
                }
            } else {
                FileLogger.logInfoMessages(TAG, "User/Device not enrolled, cannot proceed further auth feature");
            }
        }
    }

    private static void registerAutoLockReceiver(Activity activity, BroadcastReceiver receiver) {
        // Failures are logged rather than thrown, so the resume path continues.
        try {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(receiver, new IntentFilter("com.zalrenex.maas360.android.control.lib.container.ACTION_CONTAINER_AUTOLOCKED"));
        }
        catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    public static boolean hasPolicyMarker() {
        // An unassigned shared device reports no marker whatever the store holds. Otherwise a null
        // or empty stored value also means no marker.
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        }
        return !TextUtils.isEmpty(AppComponent.getInstance().getPersistentStore().getValue("policy.marker"));
    }

    private static void unregisterReceiver(Activity activity, BroadcastReceiver receiver) {
        try {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(receiver);
        }
        catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }
}
