/*
 * Runs a runtime permission request for a SerializableState and reacts to the answer. A request
 * starts through startPermissionFlow or through a notification whose intent, built by
 * createPermissionIntent, carries the serialized state and registers an ActionHandler under the
 * state's id in the static callbacks map; onPermissionResult later looks that handler up by id.
 * For each permission, a denial count and a flag live in the "premissionGroup" SharedPreferences
 * under hashed keys: grants reset them, and denials update them before any decision is made.
 * Android 11 and above decide first versus second deny from the framework's rationale answer,
 * older versions from the stored count and flag. The outcome is either a rationale dialog or a
 * handler call followed by finishing the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import com.zalrenex.maas360.android.permission.support.AppPermissionActivity;
import com.zalrenex.maas360.android.permission.support.PermissionBlockingActivity;
import com.zalrenex.maas360.android.permission.support.PermissionDeniedByAdminActivity;
import com.zalrenex.openssl.MaaSSHA256;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionHelper {

    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG = "kq4";
    /**
     * Handlers keyed by SerializableState id. Registering an id again replaces the earlier
     * handler, and entries stay until removeCallback; ConcurrentHashMap rejects null keys and
     * values, so a null id or handler makes put throw.
     */
    private static final Map<Integer, ActionHandler> callbacks = new ConcurrentHashMap<>();

    public static void startPermissionFlow(Activity activity, SerializableState state,
                                           final ActionHandler handler) {
        // An empty permission list ends the flow at once by finishing the activity, with no
        // handler call.
        if (state.getItemsArray().length == 0) {
            FileLogger.logInfoMessages(TAG, "Permission length is zero");
            activity.finish();
            return;
        }

        // Only the single-permission path checks the current grant and uses the passed handler
        // directly. With several permissions the system request is always made, and the answer
        // reaches onPermissionResult, which needs a handler already registered under the state's
        // id.
        if (state.getItemsArray().length == 1) {
            FileLogger.logInfoMessages(TAG, "Single permission workflow");
            handleSinglePermission(activity, state, handler);
        } else {
            FileLogger.logInfoMessages(TAG, "Multi permission workflow");
            //Request permissions
            requestPermissions(activity, state);
        }
    }

    public static void postPermissionNotification(Context context, AppItem item, ActionHandler handler) {
        // Nothing is posted for a null item, a null state, or a null or empty permission array;
        // only the null-state case is logged.
        if (item == null) {
            return;
        }

        SerializableState serializableState = item.getSource();
        if (serializableState == null) {
            FileLogger.logInfoMessages(TAG, "Permission model is null");
            return;
        }

        if (serializableState.getItemsArray() == null || serializableState.getItemsArray().length <= 0) {
            return;
        }
        FileLogger.logInfoMessages(TAG, "Show notification to prompt for permission");
        showNotification(context, item, handler);
    }

    private static void showRationaleDialog(Activity activity, SerializableState state) {
        // Sends the serialized state to the dialog fragment under "permissionData". If
        // serialization throws, the error is logged, no dialog appears and the activity is left
        // open.
        PermissionDialogFragment permissionDialog = new PermissionDialogFragment();
        Bundle bundle = new Bundle();
        try {
            byte[] permissionData = SerializableState.serialize(state);
            bundle.putByteArray("permissionData", permissionData);
            permissionDialog.setArguments(bundle);
            permissionDialog.show(activity.getFragmentManager(), "permissionTag");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Not able to create permission data");
        }
    }

    private static void requestPermissionsDelegate(Activity activity, SerializableState serializableState) {
        requestPermissions(activity, serializableState);
    }

    public static void requestPermissions(Activity activity, SerializableState serializableState) {
        // Passes the state's id together with the permissions; onPermissionResult later uses the
        // same id to find the handler.
        PermissionUtils.requestPermissions(activity, serializableState.getItemsArray(),
                serializableState.getId());
    }

    //Show the notification to the user.
    private static void showNotification(Context context, AppItem item, ActionHandler handler) {
        // Reading index 0 relies on postPermissionNotification having rejected an empty array.
        // createPermissionIntent also registers the handler under the state's id, so the answer
        // can reach it after the user taps the notification.
        FileLogger.logInfoMessages(TAG, "Show notification to prompt for permission ", item.getSource().getItemsArray()[0]);
        Intent popUpIntent = createPermissionIntent(context, item.getSource(), handler);
        popUpIntent.putExtra("showBackground", true);

        // FLAG_CANCEL_CURRENT with the fixed request code -1 cancels any earlier matching pending
        // intent, so a tap delivers only the newest state.
        PendingIntent pendingIntent = PendingIntentHelper.getActivity(context, -1, popUpIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Priority 1 is NotificationCompat.PRIORITY_HIGH; auto-cancel removes the notification
        // once it is tapped.
        NotificationCompat.Builder builder = new
                NotificationCompat.Builder(context, "M360INFO")
                .setContentTitle(item.getTitle())
                .setContentIntent(pendingIntent)
                .setSmallIcon(item.getHeight())
                .setLargeIcon(item.getIcon())
                .setPriority(1)
                .setSubText(item.getSubtitle())
                .setAutoCancel(true);

        // The expanded view shows the subtitle as its title, while the collapsed view uses the
        // item's title.
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle(builder);
        bigText.setBigContentTitle(item.getSubtitle());
        Notification notification = bigText.build();

        String notificationTag = "MDM";
        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting is delegated to NotificationHelper with a fixed tag plus the item's description
        // and width.
        NotificationHelper.replaceNotification(notificationManager, notificationTag, item.getDescription(), item.getWidth(), notification);
    }

    //Permission Activity
    public static void startBlockingActivity(Context activity, byte[] permissionData, boolean showGoToSettingsButton) {
        // Starts the blocking screen with the serialized state and a flag for its settings button;
        // no new-task flag is added, so the context should be an Activity.
        Intent intent = new Intent(activity, PermissionBlockingActivity.class);
        intent.putExtra("permissionData", permissionData);
        intent.putExtra("showSettingBtn", showGoToSettingsButton);
        activity.startActivity(intent);
    }

    //Clear preference data
    private static void clearDenialState(String permission, SharedPreferences preferences) {
        // Resets both stored values for the permission: the count under the bare hash goes to 0
        // and the flag under denialKey goes to false. commit writes synchronously, so later reads
        // during the same result handling see the reset.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(MaaSSHA256.hash(permission), 0);
        editor.putBoolean(denialKey(permission), false);
        editor.commit();
    }

    private static boolean shouldShowRationale(Activity activity, String permission) {
        return PermissionUtils.shouldShowRationale(activity, permission);
    }

    public static void showSettingsDialog(final Activity activity, final SerializableState state) {
        // Every exit finishes the activity: the settings button, the close button, and cancelling
        // with back; touching outside does not close the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
            //Open the settings
            Intent intent = new Intent(state.getItemsArray()[0]);
            // The state's first item is used as an Intent action. The handler registered under the
            // state's id must exist, since its result is dereferenced without a check.
            activity.startActivity(intent);
            getCallback(state.getId())
                    .handleEvent(activity, state);
            dialog.dismiss();
            //Finish the permission activity
            activity.finish();
        };

        DialogInterface.OnClickListener negativeListener = (dialog, which) -> {
            dialog.dismiss();
            activity.finish();
        };

        //Add the listeners
        builder.setPositiveButton(activity.getString(StringResourceIds2.go_to_setting), positiveListener);
        builder.setNegativeButton(activity.getString(StringResourceIds2.close), negativeListener);

        builder.setTitle(state.getSubject());
        builder.setMessage(state.getExtra());

        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(dialogInterface -> activity.finish());
        dialog.show();
    }

    public static void openSettings(Activity activity, SerializableState state) {
        // Same steps as the settings button, without a dialog: start the action from the first
        // item, call the registered handler, then finish.
        activity.startActivity(new Intent(state.getItemsArray()[0]));
        getCallback(state.getId()).handleEvent(activity, state);
        activity.finish();
    }

    private static boolean areAllGranted(int[] grantResults) {
        // An empty result, which the framework returns when the request is interrupted, counts as
        // not granted. Example: results [0, -1] return false at the second entry, since
        // PERMISSION_GRANTED is 0.
        if (grantResults.length < 1) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void registerCallback(Integer requestCode,
                                        ActionHandler callback) {
        callbacks.put(requestCode, callback);
    }

    public static boolean checkPermissionGranted(Context activity, String permission) {
        // A granted check has a side effect: the stored denial count and flag for the permission
        // are reset.
        if (PermissionChecker2.check(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            SharedPreferences pref = activity.getSharedPreferences("premissionGroup", Context.MODE_PRIVATE);
            clearDenialState(permission, pref);
            return true;
        }
        return false;
    }

    private static int getDenialCount(Context context, String permission) {
        SharedPreferences permissionPrefs = context.getSharedPreferences("premissionGroup", Context.MODE_PRIVATE);
        return readDenialCount(permissionPrefs, permission);

    }

    private static int readDenialCount(SharedPreferences permissionPrefs, String permission) {
        // Defaults to 0 when the permission has never been denied or was last reset by a grant.
        return permissionPrefs.getInt(MaaSSHA256.hash(permission), 0);
    }

    private static void recordDenial(Activity activity, String permission) {
        // The count is read before it is incremented, so the flag becomes true only from the
        // second recorded denial on, and only if the framework no longer offers a rationale.
        // Example: a first deny stores count 1 and flag false; a second deny with no rationale
        // stores count 2 and flag true.
        FileLogger.logDebugMessages(TAG, "permission denied for ", permission);

        int denialCount = getDenialCount(activity, permission);
        SharedPreferences permissionPrefs = activity.getSharedPreferences("premissionGroup", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = permissionPrefs.edit();
        editor.putBoolean(denialKey(permission), denialCount > 0 && !shouldShowRationale(activity, permission));
        editor.putInt(MaaSSHA256.hash(permission), denialCount + 1);
        editor.commit();
    }

    private static String denialKey(String permission) {
        // The prefix keeps the flag key apart from the count key, which is the bare hash.
        return "DNA_" + MaaSSHA256.hash(permission);
    }

    public static List<String> toList(String[] items) {
        // Arrays.asList gives a fixed-size view, so copying into an ArrayList lets callers add and
        // remove.
        return new ArrayList<>(Arrays.asList(items));
    }

    private static SparseArray<List<String>> processResults(Activity activity, String permissions[],
                                                           int[] grantResults, SerializableState state,
                                                           ActionHandler handler) {

        // Result map with two lists keyed by PERMISSION_GRANTED (0) and PERMISSION_DENIED (-1).
        // Both keys are always present, so callers call get without null checks.
        SparseArray<List<String>> permissionsStatusByGrant = new SparseArray<>();

        permissionsStatusByGrant.put(PackageManager.PERMISSION_GRANTED, new ArrayList<>());
        permissionsStatusByGrant.put(PackageManager.PERMISSION_DENIED, new ArrayList<>());

        // When every result is granted, the handler's handleEvent runs here, before
        // onPermissionResult finishes the activity, and each permission's stored denial state is
        // reset.
        if (areAllGranted(grantResults)) {
            FileLogger.logInfoMessages(TAG, "All permissions are granted");
            //All permissions are granted
            handler.handleEvent(activity, state);
            for (String permission : permissions) {
                //Add all the granted permissions into the granted list.
                //Clear the deny state for all the permissions grated.
                clearDenialState(permission, activity.getSharedPreferences("premissionGroup", Context.MODE_PRIVATE));
                permissionsStatusByGrant.get(PackageManager.PERMISSION_GRANTED)
                        .add(permission);
            }
            return permissionsStatusByGrant;
        } else {
            FileLogger.logInfoMessages(TAG, "Some permissions denied");
            permissionsStatusByGrant.put(PackageManager.PERMISSION_DENIED, new ArrayList<>());
            // Walks the results by index, so grantResults must be at least as long as permissions.
            // Granted entries are reset; denied ones go through recordDenial, which updates the
            // count and flag that the Android 10 and below checks read next.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionsStatusByGrant.get(PackageManager.PERMISSION_GRANTED).add(permissions[i]);
                    //Clear the deny state for all the permissions grated.
                    clearDenialState(permissions[i], activity.getSharedPreferences("premissionGroup", Context.MODE_PRIVATE));
                } else {
                    permissionsStatusByGrant.get(PackageManager.PERMISSION_DENIED).add(permissions[i]);
                    recordDenial(activity, permissions[i]);
                }
            }
            return permissionsStatusByGrant;
        }
    }

    private static void finishAfterDelay(Activity activity) {
        try {
            // Blocks the calling thread for 100 ms before finishing; an interrupt only logs, and
            // the activity is still finished.
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            FileLogger.logInfoMessages(TAG, "Interrupted exception before killing of the app");
        }
        activity.finish();
    }

    private static boolean noneGranted(SparseArray<List<String>> permissionsStatusByCode) {
        // True when nothing was granted; this also holds for an empty permission list.
        return permissionsStatusByCode.get(PackageManager.PERMISSION_GRANTED).isEmpty();
    }

    private static boolean allGranted(SparseArray<List<String>> permissionsStatusByCode) {
        // Needs at least one grant and no denial, so an empty permission list is not treated as
        // all granted.
        return !permissionsStatusByCode.get(PackageManager.PERMISSION_GRANTED).isEmpty() &&
                permissionsStatusByCode.get(PackageManager.PERMISSION_DENIED).isEmpty();
    }

    private static void showRationaleScreenFirstDeny(boolean isDoNotShowRationaleScreen, Activity activity, ActionHandler handler, SerializableState state) {
        // With the rationale screen restricted, the handler gets a false block-screen flag and the
        // activity finishes; otherwise the dialog is shown and the activity stays open.
        if (isDoNotShowRationaleScreen) { // There is no rational screen
            FileLogger.logInfoMessages(TAG, "DO_NOT_SHOW_RATIONALE_SCREEN: First Deny");
            invokeCallbackAndFinish(activity, state, handler, false);
        } else {
            FileLogger.logInfoMessages(TAG, "SHOW_RATIONALE_SCREEN: showRationaleMessageDialog");
            showRationaleDialog(activity, state);
        }
    }

    private static void handleSecondDeny(SparseArray<List<String>> permissionsStatusByCode, Activity activity, ActionHandler handler, SerializableState state) {
        // Acts only when nothing was granted; a mixed result neither calls the handler nor
        // finishes the activity here. Only the first permission's rationale answer decides the
        // block screen: a false answer from the framework after a denial means the block screen is
        // shown.
        if (noneGranted(permissionsStatusByCode)) {
            //None of the permission is granted.
            boolean showBlockScreen = !shouldShowRationale(activity, state.getItemsArray()[0]);
            FileLogger.logInfoMessages(TAG, "Second Deny block screen is required to show : " + showBlockScreen);
            invokeCallbackAndFinish(activity, state, handler, showBlockScreen);
        } else {
            FileLogger.logInfoMessages(TAG, "Not require to handle Mix permission result");
        }
    }


    private static void handleSecondDenyLegacy(SparseArray<List<String>> permissionsStatusByCode, Activity activity, ActionHandler handler, SerializableState state) {
        // Reads the stored flag instead of asking the framework; recordDenial has just set that
        // flag during processResults. Example: a second denial with no rationale left sets the
        // flag true, so the block screen is shown.
        if (noneGranted(permissionsStatusByCode)) {
            //None of the permission is granted.
            boolean showBlockScreen = wasRationaleShown(activity, state.getItemsArray()[0]);
            FileLogger.logInfoMessages(TAG, "Second Deny block screen is required to show : " + showBlockScreen);
            invokeCallbackAndFinish(activity, state, handler, showBlockScreen);
        } else {
            FileLogger.logInfoMessages(TAG, "Not require to handle Mix permission result");
        }
    }

    private static void invokeCallbackAndFinish(Activity activity, SerializableState state, ActionHandler handler, boolean showBlockScreen) {
        // The handler always runs before the delay and the finish.
        handler.handleEventWithFlag(activity, state, showBlockScreen);
        finishAfterDelay(activity);
    }

    private static boolean isRationaleNeeded(Activity activity, String[] permissions, int[] grantResults) {
        // Counts the permissions that were denied and still offer a rationale, and returns true
        // only when that count equals the number of permissions. Example: two permissions both
        // denied with a rationale available give true; one grant, or one denial without a
        // rationale, gives false and leads to second-deny handling. An empty array gives 0 == 0,
        // so true.
        List<String> lstWithdenied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            int result = grantResults[i];
            if (result == PackageManager.PERMISSION_DENIED && shouldShowRationale(activity, permissions[i])) {
                lstWithdenied.add(permissions[i]);
            }
        }
        boolean show = lstWithdenied.size() == permissions.length;
        FileLogger.logInfoMessages(TAG, "show rationale screen  : " + show);
        return show;
    }

    private static boolean isRationaleNeededLegacy(Activity activity, String[] permissions, int[] grantResults) {
        // Counts denied permissions whose stored count is exactly 1 and whose flag is false,
        // meaning the denial just recorded was the first. Example: a first denial, with count 1
        // and flag false, gives true; the next denial raises the count to 2 and gives false. As in
        // the newer check, every permission must qualify, and an empty array gives true.
        List<String> lstWithdenied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            int result = grantResults[i];
            if (result == PackageManager.PERMISSION_DENIED) {
                int count = getDenialCount(activity, permissions[i]);
                if (count == 1 && !wasRationaleShown(activity, permissions[i])) {
                    lstWithdenied.add(permissions[i]);
                }
            }
        }
        boolean show = lstWithdenied.size() == permissions.length;
        FileLogger.logInfoMessages(TAG, "show rationale screen  : " + show);
        return show;

    }

    public static void onPermissionResult(Activity activity, String[] permissions, int[] grantResults, SerializableState state) {
        // Order matters: the handler is looked up first, then processResults updates the stored
        // denial state and may call handleEvent, and only afterwards is the branch chosen. The
        // handler is not removed here, so removeCallback is left to the caller.
        FileLogger.logInfoMessages(TAG, "Received response for permission " + state.getId());
        ActionHandler handler = getCallback(state.getId());

        if (handler != null) {
            SparseArray<List<String>> permissionsStatusByCode = processResults(activity, permissions, grantResults, state, handler);
            if (allGranted(permissionsStatusByCode)) {
                FileLogger.logInfoMessages(TAG, "All permissions are granted");
                finishAfterDelay(activity);
            } else {
                FileLogger.logInfoMessages(TAG, "Permissions are not granted");
                boolean isDoNotShowRationaleScreen = false;

                // The restriction only affects the first-deny branch; second-deny handling is the
                // same either way.
                if (PermissionScreen.DO_NOT_SHOW_RATIONALE_SCREEN.equals(state.getType())) { // Restrict rationale screen workflow, even though framework allows to show it.
                    FileLogger.logInfoMessages(TAG, "DO_NOT_SHOW_RATIONALE_SCREEN: Restrict rationale screen workflow, even though framework allows");
                    isDoNotShowRationaleScreen = true;
                }

                // Build.VERSION_CODES.R is API level 30.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // android 11 and above
                    FileLogger.logInfoMessages(TAG, "Android 11 and above");
                    if (isRationaleNeeded(activity, permissions, grantResults)) {
                        FileLogger.logInfoMessages(TAG, "First Deny of the permission");
                        showRationaleScreenFirstDeny(isDoNotShowRationaleScreen, activity, handler, state);
                    } else {
                        FileLogger.logInfoMessages(TAG, "Second Deny of the permission");
                        handleSecondDeny(permissionsStatusByCode, activity, handler, state);
                    }
                } else { // android 10 and below
                    FileLogger.logInfoMessages(TAG, "Android 10 and below");
                    if (isRationaleNeededLegacy(activity, permissions, grantResults)) {
                        FileLogger.logInfoMessages(TAG, "First Deny of the permission");
                        showRationaleScreenFirstDeny(isDoNotShowRationaleScreen, activity, handler, state);
                    } else {
                        FileLogger.logInfoMessages(TAG, "Second Deny of the permission");
                        handleSecondDenyLegacy(permissionsStatusByCode, activity, handler, state);
                    }
                }
            }
        } else {
            // Without a registered handler the activity just finishes, and the stored denial state
            // is left untouched.
            FileLogger.logInfoMessages(TAG, "Requested callback is null : " + state.getId());

            activity.finish();
        }
    }

    private static void handleSinglePermission(Activity activity, SerializableState state, ActionHandler handler) {
        //Check whether the permission is granted
        if (checkPermissionGranted(activity, state.getItemsArray()[0])) {
            // The grant check above has already reset the stored denial state, and the system
            // request is skipped because the permission is already held.
            handler.handleEvent(activity, state);
            //Finish the container activity
            activity.finish();
        } else {
            requestPermissionsDelegate(activity, state);
        }
    }

    public static ActionHandler getCallback(Integer key) {
        // Returns null when no handler is registered for the key.
        return callbacks.get(key);
    }

    public static void removeCallback(Integer key) {
        // The only place entries leave the callbacks map.
        callbacks.remove(key);
    }

    public static Intent createDeniedByAdminIntent(Context context, SerializableState c) {
        FileLogger.logInfoMessages(TAG, "createPermissionIntent()" + c.getId());

        // Unlike createPermissionIntent, this registers no handler. If serialization fails, the
        // error is logged and the intent is still returned without "permissionData".
        Intent popUpIntent = new Intent(context, PermissionDeniedByAdminActivity.class);

        try {
            byte[] permissionData = SerializableState.serialize(c);
            popUpIntent.putExtra("permissionData", permissionData);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "createPermissionIntent: unable to create permission model");
        }

        return popUpIntent;
    }

    public static void showGoToSettingsDialog(Activity activity, SerializableState serializableState) {
        showSettingsDialog(activity, serializableState);
    }

    public static boolean wasRationaleShown(Context context, String permission) {
        return context.getSharedPreferences("premissionGroup", Context.MODE_PRIVATE).getBoolean(denialKey(permission), false);
    }

    public static void showPermissionNotification(Context context, AppItem item, final ActionHandler handler) {
        postPermissionNotification(context, item, handler);
    }

    public static Intent createPermissionIntent(Context context, SerializableState c, final ActionHandler handler) {

        FileLogger.logInfoMessages(TAG, "createPermissionIntent()" + c.getId());

        // The handler is registered even when serialization fails, replacing any earlier handler
        // for the same id; in that case the intent is returned without "permissionData".
        Intent popUpIntent = new Intent(context, AppPermissionActivity.class);

        try {
            byte[] permissionData = SerializableState.serialize(c);
            popUpIntent.putExtra("permissionData", permissionData);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "createPermissionIntent: unable to create permission model");
        }

        registerCallback(c.getId(), handler);

        return popUpIntent;
    }

}
