/*
 * Runs one OS upgrade action as a numbered state machine kept in OsUpgradeStateStore. The states
 * are 10 (started, storage check), 20 (download), 30 (check time and battery), 40 (execute) and 50
 * (started, awaiting verification). Because the store is built on the settings preferences, an
 * action survives app restarts and reboots. Callback methods such as register, remove, unregister,
 * clear, reset and stop update the stored state and then call advanceState, which dispatches on
 * it. The build number, patch level and fingerprint saved at the start are compared after the
 * upgrade. Every path ends in failAction or completeAction, which clear the store, remove download
 * records and report the status.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;
import com.zalrenex.maas360.android.control.multioem.action.MultiOemActionUtils;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Class to handle OS upgrade.
 */
public class OsUpgradeHandler implements PolicyCallbacks {

    private static final String TAG = "yt4";

    private final ControlApplication app;

    private final DeviceInfoProvider2 buildInfo;

    /**
     * Holds the current action id, the state number, the download index and completed count, and
     * the build info recorded before execution; almost every method reads or writes it.
     */
    private final OsUpgradeStateStore state;

    /**
     * Get the instance for the OsUpgradeHandler.
     *
     * @return OsUpgradeHandler instance.
     */
    public static PolicyCallbacks create() {
        // Wires the handler to a state store backed by the application's shared preferences and to
        // a fresh DeviceInfoProvider2.
        ControlApplication controlApplication = ControlApplication.getInstance();
        OsUpgradeStateStore osUpgradeState = new OsUpgradeStateStore(
                controlApplication.getSettingsManager().getPreferences());
        return new OsUpgradeHandler(controlApplication, osUpgradeState, new DeviceInfoProvider2());
    }

    public OsUpgradeHandler(ControlApplication app, OsUpgradeStateStore state, DeviceInfoProvider2 buildInfo) {
        this.app = app;
        this.state = state;
        this.buildInfo = buildInfo;
    }

    /**
     * Resumes a stored action after an app restart. State 20 is left alone here, and state 50 is
     * handled only by the reboot and timeout evaluation in reset and stop.
     */
    @Override
    public void start() {
        try {
            String actionId = state.getActionId();

            if (!TextUtils.isEmpty(actionId)) {
                int currentState = state.getState();
                FileLogger.logInfoMessages(TAG, "Os upgrade started again on app restart - " + currentState);
                // A missing command for a stored id is only logged; the stored state is not
                // cleared, so isValid keeps refusing other ids.
                DeviceCommand command = ActionStatusHelper.createActionDetails(actionId);

                if (command != null) {
                    //Only advance from the initiated, check condition or execute upgrade state.
                    //While files are downloading, the download listener advances the state.
                    if (10 == currentState || 30 == currentState || 40 == currentState) {
                        advanceState(command);
                    }
                } else {
                    FileLogger.logWarningMessages(TAG, "Action not found in action database.");
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while checking OS Upgrade on App Start");
        }
    }

    /**
     * Picks the command type by checks done in order. Device-owner or org-owned managed-profile
     * devices on Android Q or later get DeviceOwnerOsUpgradeCommand for command 55. The
     * remote-upgrade policy on Android R or later gets RemoteOsUpgradeCommand for command 41.
     * Every other combination falls back to OsUpgradeCommand.
     */
    @Override
    public CommaSeparatedList createSession(String policy, int actionCommand, String policyJson, String userInputJson) {
        if (DeviceOwnerUtils.isDeviceOwner() || DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
            if (actionCommand == 55
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return new DeviceOwnerOsUpgradeCommand(policyJson, userInputJson);
            }
        }
        if ("ZEBRA_OS_UPGRADE_FROM_REMOTE".equals(policy) && CommonUtils.isAndroidROrAbove()) {
            if (actionCommand == 41) {
                return new RemoteOsUpgradeCommand(policyJson, userInputJson);
            }
        }
        return new OsUpgradeCommand(policyJson, userInputJson);
    }

    /**
     * A negative stored state means no action is stored, so the start build info is recorded and
     * the machine starts at 10. States 10 and 20 are advanced again. Any later state is left
     * running and the call only logs.
     */
    @Override
    public void register(DeviceCommand command) {
        int osUpgradestate = state.getState();
        if (osUpgradestate < 0) {
            recordStartState(command);
            advanceState(command);
        } else if (osUpgradestate == 20 || osUpgradestate == 10) {
            advanceState(command);
        } else {
            FileLogger.logInfoMessages(TAG, "Os Upgrade for current action already in progress " + osUpgradestate);
        }
    }

    /**
     * Fails the action with DOWNLOAD_FAILED, which also clears the stored state and download
     * records.
     */
    @Override
    public void delete(String actionId) {
        DeviceCommand command = ActionStatusHelper.createActionDetails(actionId);
        if (command != null) {
            failAction(command, "DOWNLOAD_FAILED",
                    "OS upgrade/downgrade/patch failed due to download error");
        } else {
            FileLogger.logErrorMessages(TAG, "Not able to find OS Upgrade action");
        }

    }

    /**
     * Compares the given id with the current device identifier from DeviceInfoProvider2, not with
     * the stored action id.
     */
    @Override
    public boolean isEnabled(String actionId) {
        return ObjectUtils2.areEqual(actionId, buildInfo.getDeviceIdentifier());
    }

    /**
     * Handles the delayed-action alarm scheduled by scheduleDelayedAction, using the same tag,
     * then re-enters the machine. checkBattery then finds the execution time passed and proceeds.
     */
    @Override
    public void clear() {
        ExactAlarmManager.getInstance().handleAlarmIntent(null, "OS_UPGRADE_DELAYED_ACTION");

        String actionId = state.getActionId();
        if (!TextUtils.isEmpty(actionId)) {
            FileLogger.logInfoMessages(TAG, "Os upgrade started on delayed action - "
                    + state.getState());
            DeviceCommand command = ActionStatusHelper.createActionDetails(actionId);
            if (command != null) {
                advanceState(command);
            } else {
                FileLogger.logErrorMessages(TAG, "OSUpgrade model not found");
            }
        }
    }

    /**
     * Only one action can run at a time: while an id is stored, any other id is rejected.
     */
    @Override
    public boolean isValid(String actionId) {
        String anotherActionId = state.getActionId();
        if (TextUtils.isEmpty(anotherActionId)) {
            //no upgrade in progress
            return true;
        }
        return ObjectUtils2.areEqual(actionId, anotherActionId);
    }

    /**
     * Permission refused: fails the action and cleans up through failAction.
     */
    @Override
    public void addItem(DeviceCommand command) {
        FileLogger.logErrorMessages(TAG, "storage permission denied");
        failAction(command, "DOWNLOAD_FAILED",
                "OS upgrade/downgrade/patch failed as storage permission has not been granted by the user");
    }

    /**
     * Permission granted: moves to 20 so advanceState starts downloading.
     */
    @Override
    public void unregister(DeviceCommand command) {
        FileLogger.logInfoMessages(TAG, "storage permission granted");
        state.setState(20);
        advanceState(command);
    }

    /**
     * Compares completed downloads with the file count. For example, with 2 files and 1 completed
     * it only logs, and advanceState in state 20 (or 10 on Android R and above) queues the file at
     * the stored download index. With 2 of 2 it reports DOWNLOAD_COMPLETED and moves to 30, so the
     * advance checks time and battery.
     */
    @Override
    public void remove(String actionId) {
        DeviceCommand command = ActionStatusHelper.createActionDetails(actionId);
        if (command != null) {
            if (state.getCompletedDownloadCount() < command.getFileDetails().getFileCount()) {
                FileLogger.logInfoMessages(TAG, "Download still pending");
            } else {
                FileLogger.logInfoMessages(TAG, "All Downloads completed");
                ActionStatusReporter
                        .markInProgressIfActive(command.getActionId(), "DOWNLOAD_COMPLETED", null);
                state.setState(30);
            }
            advanceState(command);
        } else {
            FileLogger.logErrorMessages(TAG, "Not able to find OS Upgrade action");
        }
    }

    /**
     * Both evaluations share one path and differ only in the failure message used if state 50
     * finds no build change.
     */
    @Override
    public void reset() {
        evaluateAfterReboot("OS upgrade/downgrade/patch failed as no reboot detected for more than an hour.");
    }

    @Override
    public void stop() {
        evaluateAfterReboot("OS upgrade/downgrade/patch failed as build number or patch level same after reboot");
    }

    /**
     * True only while an upgrade has been started and awaits verification.
     */
    @Override
    public boolean isReady() {
        return state.getState() == 50;
    }

    /**
     * Runs in state 10 when files must be downloaded below Android R. Granted permission moves
     * straight to 20. Refusal with the rationale already shown fails the action. Otherwise a
     * permission notification is shown, with the result handled by the listener. If neither branch
     * applies, nothing happens and the state stays at 10.
     */
    private void checkStoragePermission(DeviceCommand command) {
        if (PermissionHelper
                .checkPermissionGranted(ControlApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            FileLogger.logInfoMessages(TAG, "storage permission available");
            state.setState(20);
            advanceState(command);
        } else {
            FileLogger.logInfoMessages(TAG, "storage permission not available");
            if (PermissionHelper.wasRationaleShown(app, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                FileLogger.logErrorMessages(TAG,
                        "user ticked never ask again for storage permission, failing action");
                failAction(command, "DOWNLOAD_FAILED",
                        "OS upgrade/downgrade/patch failed as storage permission not available");
            } else if (PermissionIntentHelper
                    .hasPermission(ControlApplication.getInstance(), DevicePolicyHelper.createPolicyService())) {
                Context context = ControlApplication.getInstance();
                String appName = context.getString(context.getApplicationInfo().labelRes);
                String rationaleTitle = context.getString(StringResourceIds.storage_rationale_permission_title);
                String rationaleMessage = context
                        .getString(StringResourceIds.os_upgrade_storage_rationale_permission_msg, appName);
                String blockingTitle = context.getString(StringResourceIds.storage_rationale_permission_title);
                String blockingMessage = context
                        .getString(StringResourceIds.os_upgrade_storage_blocking_permission_msg, appName);
                // Bundles the rationale and blocking texts with the permission list, so the
                // permission screen can show either the rationale or the blocking message.
                SerializableState permissionState = new SerializableState(
                        PermissionScreen.SHOW_RATIONALE_SCREEN,
                        9,
                        PermissionHelper.toList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        rationaleTitle,
                        rationaleMessage,
                        blockingTitle,
                        blockingMessage);

                String notificationTitle = context.getString(
                        StringResourceIds.os_upgrade_storage_permission_notification_title,
                        appName);
                String notificationMessage =
                        context.getString(StringResourceIds.os_upgrade_storage_permission_notification_msg,
                                appName);
                AppItem item = new AppItem(permissionState,
                        notificationTitle,
                        notificationMessage,
                        "zebra_tag",
                        37,
                        DrawableResourceIds.maas_notify_small,
                        ControlUtils.loadBrandedIcon(app, DrawableResourceIds.maas_notify, "brandedAndroidAppIcon"));

                AppLifecycleListener listener = new AppLifecycleListener(command);
                PermissionHelper.showPermissionNotification(app, item, listener);
            }

        }
    }

    /**
     * Must run before the first advanceState. It stores the action id with state 10 and snapshots
     * build number, patch level and fingerprint, which verifyUpgradeResult later compares against.
     */
    void recordStartState(DeviceCommand command) {
        FileLogger.logInfoMessages(TAG, command.getActionName(), ", state change to: 10");
        state.initialize(command.getActionId(), 10);

        String currentBuild = buildInfo.getDeviceIdentifier();
        String patchVersion = buildInfo.getPatchVersion();
        String buildFingerprint = buildInfo.getBuildFingerprint();

        FileLogger.logInfoMessages(TAG, "Starting Os Upgrade Action, action id: ", command.getActionId(), ". Before execution Build No: ", currentBuild,
                ", Patch: ", patchVersion, ", Fingerprint: ", buildFingerprint);
        state.saveBuildInfo(currentBuild, patchVersion, buildFingerprint);
    }

    /**
     * Central dispatcher. It reads the stored state and runs the step for it, and the steps move
     * the machine forward by setting a new state and calling this method again. For example,
     * checkBattery sets 40 and re-enters, then executeUpgrade sets 50.
     */
    private void advanceState(DeviceCommand command) {
        int state = this.state.getState();
        FileLogger.logInfoMessages(TAG, "os upgrade ActionId: ", command.getActionId(), ", currentOsUpgradeState: " + state);

        switch (state) {
            case 10:
                FileLogger.logInfoMessages(TAG, "STATE_CHECK_STORAGE_PERMISSION");
                // On Android R and above the download runs while the state is still 10, so a
                // restart through start re-queues the file at the current download index.
                if (!command.isDownloadRequired() ||
                        CommonUtils.isAndroidROrAbove()) {
                    // No storage permission check when nothing is downloaded or on Android R and above.
                    FileLogger.logInfoMessages(TAG, "STATE_DOWNLOAD_FILE");
                    if (command.isDownloadRequired()) {
                        downloadFiles(command);
                    } else {
                        FileLogger.logInfoMessages(TAG, "STATE_CHECK_CONDITION");
                        checkBattery(command);
                    }
                } else {
                    checkStoragePermission(command);
                }

                break;

            // Reached after the storage permission is granted; without files to fetch it goes
            // straight to the time and battery check.
            case 20:
                FileLogger.logInfoMessages(TAG, "STATE_DOWNLOAD_FILE");
                if (command.isDownloadRequired()) {
                    downloadFiles(command);
                } else {
                    FileLogger.logInfoMessages(TAG, "STATE_CHECK_CONDITION");
                    checkBattery(command);
                }
                break;
            case 30:
                FileLogger.logInfoMessages(TAG, "STATE_CHECK_CONDITION");
                checkBattery(command);
                break;

            case 40:
                FileLogger.logInfoMessages(TAG, "STATE_EXECUTE_UPGRADE");
                executeUpgrade(command);
                break;

            // State 50 reached through advanceState, such as register in state 50 logging only,
            // never runs this; it is reached when clear or start finds 50 stored and verifies the
            // build at once.
            case 50:
                FileLogger.logInfoMessages(TAG, "STATE_UPGRADE_COMPLETED");
                String error = "OS upgrade/downgrade/patch failed as build number or patch level is the same";
                verifyUpgradeResult(command, error);
                break;

            // Any stored value outside 10 to 50, for example a corrupted preference, fails the
            // action rather than leaving it stuck.
            default:
                FileLogger.logErrorMessages(TAG, "Unknown state: ", String.valueOf(state));
                failAction(command, "DOWNLOAD_FAILED",
                        "Unknown error detected during OS upgrade");
                break;
        }
    }

    /**
     * Clears the stored state first, so isValid accepts new actions again, then removes download
     * records. The error is reported only if the action is still in progress.
     */
    private void failAction(DeviceCommand command,
                            String granularStatus, String failureMessage) {
        FileLogger.logErrorMessages(TAG, "Os Upgrade action failed due to ", failureMessage,
                " granular status ", granularStatus);
        if (command != null) {
            FileLogger.logErrorMessages(TAG,
                    "Os Upgrade Download file paths" + command.getFileDetails().getFilePaths());
            FileLogger.logErrorMessages(TAG, "Os Upgrade Download URLs" + command.getDownloadUrls());
        }

        state.clear();
        deleteDownloadData(command);
        ActionStatusReporter.errorIfInProgress(command.getActionId(), granularStatus, failureMessage);
    }

    /**
     * Same cleanup as failAction, but reports INSTALLATION_COMPLETED.
     */
    private void completeAction(DeviceCommand command) {
        FileLogger.logInfoMessages(TAG, "Os Upgrade action successful");
        state.clear();
        deleteDownloadData(command);
        ActionStatusReporter.completeIfInProgress(command.getActionId(), "INSTALLATION_COMPLETED");
    }

    /**
     * Returns early, without changing state, when the execution time lies in the future; the alarm
     * later re-enters through clear. Otherwise the executor's score sets the minimum battery
     * percentage, and passing it moves to 40.
     */
    @SuppressLint("DefaultLocale")
    private void checkBattery(DeviceCommand command) {
        String executeOnTime = command.getExecutionTime();
        long executeTimeMillis = parseTimeMillis(executeOnTime);
        // Zero means no time or a parse failure, so the upgrade proceeds now.
        if (executeTimeMillis != 0 && executeTimeMillis > System.currentTimeMillis()) {
            //Execute the upgrade after executionTime by scheduling an exact alarm.
            scheduleDelayedAction(command.getActionId(), executeTimeMillis);
            return;
        }
        ScoreProvider executor = selectExecutor(command);
        if (executor == null) {
            FileLogger.logErrorMessages(TAG, "No executor service found to perform upgrade");
            failAction(command, "INSTALLATION_FAILED",
                    "Unknown error detected during OS upgrade");
            return;
        }
        // The String.format pattern prints this value rounded to a whole number with grouping, so
        // 25.0 appears as "below 25%".
        double minBatteryPercentage = executor.getScore();
        if (buildInfo.isBatteryAboveLevel(app, minBatteryPercentage)) {
            state.setState(40);
            advanceState(command);
        } else {
            failAction(command, "INSTALLATION_FAILED",
                    String.format("OS upgrade/downgrade/patch failed as battery level on the device is below %1$,.0f%%",
                            minBatteryPercentage));
        }
    }

    /**
     * Sets 50 before anything else, so a reboot during installation leads evaluateAfterReboot to
     * verify the build rather than execute again.
     */
    private void executeUpgrade(DeviceCommand command) {
        state.setState(50);
        ScoreProvider executor = selectExecutor(command);
        if (executor == null) {
            FileLogger.logErrorMessages(TAG, "No executor service found to perform upgrade");
            failAction(command, "INSTALLATION_FAILED",
                    "Unknown error detected during OS upgrade");
            return;
        }
        ActionStatusReporter.markInProgressIfActive(command.getActionId(), "INSTALLATION_STARTED", null);
        // The executor starts the upgrade and returns a message only on failure.
        String failureErrorMessage = executor.describe(command);
        //A non-empty message means the upgrade could not be started.
        if (!TextUtils.isEmpty(failureErrorMessage)) {
            failAction(command, "INSTALLATION_FAILED",
                    failureErrorMessage);
        } else {
            // Schedules a one-hour evaluation (3600000 ms, matching reset's message), then cancels
            // the MDM notification of type 45 through NotificationHelper.
            scheduleTimeoutAlarm();
            showUpgradeNotification();
        }
    }

    /**
     * Reads execTime as epoch milliseconds, formats it in GMT with the default short date-time
     * pattern, and parses that text back in the device's default zone. The result is the instant
     * whose local wall-clock reading equals the GMT reading: in a UTC+2 zone it is two hours
     * earlier than the input. Detail finer than the short pattern is lost. Empty, non-numeric or
     * unparseable input gives 0.
     */
    @SuppressLint("SimpleDateFormat")
    private long parseTimeMillis(String execTime) {
        long millisecond = 0;
        if (!TextUtils.isEmpty(execTime)) {
            try {
                millisecond = Long.parseLong(execTime);
                //get original time in GMT
                Date date = new Date(millisecond);
                SimpleDateFormat sdf = new SimpleDateFormat();
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                //get local time
                Date localTimeDate = DateFormat.getInstance().parse(sdf.format(date));
                if (localTimeDate != null) {
                    millisecond = localTimeDate.getTime();
                } else {
                    millisecond = 0;
                }
            } catch (Exception e) {
                millisecond = 0;
                FileLogger.logErrorMessages(TAG, "Unable to parse time to time ", execTime);
            }
        }
        return millisecond;
    }

    /**
     * Builds an exact alarm tagged OS_UPGRADE_DELAYED_ACTION that targets ScheduledEventReceiver;
     * getPendingIntent is called on the schedule but its return value is not kept.
     */
    private void scheduleDelayedAction(String actionId, long millisecond) {
        FileLogger.logInfoMessages(TAG, "Schedule OS upgrade at time " + millisecond + " Id " + actionId);
        String targetClass = ScheduledEventReceiver.class.getCanonicalName();
        ExactAlarmSchedule osUpgradeSchedule = ExactAlarmManager.getInstance().createSchedule(millisecond,
                "OS_UPGRADE_DELAYED_ACTION", targetClass, null, null, 0, true);
        ExactAlarmManager.getInstance().getPendingIntent(osUpgradeSchedule);
    }

    /**
     * Queues only the file at the stored download index; this class never changes that index. The
     * battery threshold is checked before downloading too, so an executor must exist even at this
     * stage.
     */
    @SuppressLint("DefaultLocale")
    private void downloadFiles(DeviceCommand command) {
        int index = state.getDownloadIndex();
        String[] fileLocations = command.getFileDetails().getDownloadLocations();
        String[] urls = command.getDownloadUrls();

        // For example, index 1 with two locations and two URLs passes; index 2, or three locations
        // with two URLs, fails.
        if (!hasValidParams(index, fileLocations, urls)) {
            FileLogger.logErrorMessages(TAG, "Incorrect number of params while downloading file");
            failAction(command, "DOWNLOAD_FAILED",
                    "Invalid params received during OS upgrade");
            return;
        }

        ScoreProvider executor = selectExecutor(command);
        if (executor == null) {
            FileLogger.logErrorMessages(TAG, "No executor service found to perform upgrade");
            failAction(command, "DOWNLOAD_FAILED",
                    "Unknown error detected during OS upgrade");
            return;
        }
        double minBatteryPercentage = executor.getScore();

        if (buildInfo.isBatteryAboveLevel(app, minBatteryPercentage)) {
            queueDownload(command, urls[index], fileLocations[index], index);
        } else {
            FileLogger.logErrorMessages(TAG, "Failing OS Upgrade as Battery is not sufficient ");
            failAction(command, "DOWNLOAD_FAILED",
                    String.format("OS upgrade/downgrade/patch failed as battery level on the device is below %1$,.0f%%",
                            minBatteryPercentage));
        }
    }

    private static boolean hasValidParams(int index, String[] fileLocations, String[] urls) {
        return index < fileLocations.length && index < urls.length
                && fileLocations.length == urls.length;
    }

    /**
     * Queues the download of one OS upgrade file, if a connection is available.
     */
    private void queueDownload(DeviceCommand command, String urlString, String filePath, int index) {
        FileLogger.logInfoMessages(TAG, "File not yet downloaded, initiating, ActionID: " + command.getActionId());
        // Without a ready context, it returns without failing or changing state.
        if (!ControlUtils.isContextReady()) {
            FileLogger.logInfoMessages(TAG, "No Connection available while queueing download. " +
                    "will try later");
            return;
        }
        String osUpgradeURL = DeviceUtils2.getSettingValue(urlString);
        boolean isAuthorizationRequired;
        long downloadValidUpto;
        // The range-request check result is passed to startDownload as the authorization flag; an
        // exception here, or from parsing the validity time, fails the action.
        try {
            isAuthorizationRequired = DeviceUtils2.isRangeRequestSupported(
                    osUpgradeURL);
            downloadValidUpto = parseTimeMillis(command.getDownloadValidUntil());

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while downloading file , url: ", osUpgradeURL);
            failAction(command, "DOWNLOAD_FAILED", "Download failed");
            return;
        }
        // The tag format actionId_index must match collectDownloadHandles, which looks up records
        // by the same tags.
        String downloadTag = command.getActionId() + "_" + index;
        ActionStatusReporter.markInProgressIfActive(command.getActionId(), "DOWNLOAD_STARTED", null);
        DownloadManagerHelper.getInstance().startDownload(osUpgradeURL,
                CertificateStore.CertificateCategory.DOWNLOAD_VIA_ACTION, downloadTag, filePath, false,
                false, "OS_UPGRADE_DM_TAG", isAuthorizationRequired, new DownloadProgressListener(command.getActionId()),
                new HttpUrlFetcher(), null, downloadValidUpto);
    }

    /**
     * Sends ACTION_EVALUATE_OS_UPGRADE_AFTER_TIMEOUT to ScheduledEventReceiver after one hour,
     * with an empty data map.
     */
    private void scheduleTimeoutAlarm() {
        Map<String, String> data = new HashMap<>(); //We dont need to send any data
        IntentScheduler.scheduleDelayedBroadcast(app,
                3600000L, "ACTION_EVALUATE_OS_UPGRADE_AFTER_TIMEOUT", ScheduledEventReceiver.class,
                data);
    }

    private void showUpgradeNotification() {
        NotificationManager notificationManager = (NotificationManager) app
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.cancelType(notificationManager, "MDM", 45);
    }

    /**
     * For each stored download record of this action, removes it from the certificate store and,
     * when it has a positive download id, calls restartDownload on that id.
     */
    private void deleteDownloadData(DeviceCommand command) {
        CertificateStore certificateStore = app.getSettingsManager().getCertificateStore();
        List<TimestampedEntry> entries = collectDownloadHandles(certificateStore, command);
        for (TimestampedEntry entry : entries) {
            FileLogger.logInfoMessages(TAG, "Deleting download data for Action ", command.getActionId());
            certificateStore.removeEntry(CertificateStore.CertificateCategory.DOWNLOAD_VIA_ACTION, entry.getKey());
            long downloadId = entry.getDownloadId();
            if (downloadId > 0) {
                DownloadManager.getInstance().restartDownload(downloadId);
            }
        }
    }

    /**
     * Looks up tags actionId_0 through actionId_(fileCount-1) and skips missing entries, so a file
     * that was never queued adds nothing.
     */
    private List<TimestampedEntry> collectDownloadHandles(
            CertificateStore certificateStore, DeviceCommand command) {
        List<TimestampedEntry> downloadEntryList = new ArrayList<>();
        int length = command.getFileDetails().getFileCount();
        for (int i = 0; i < length; i++) {
            String downloadTag = command.getActionId() + "_" + i;
            TimestampedEntry osUpgradeDownloadEntry = certificateStore
                    .getEntry(CertificateStore.CertificateCategory.DOWNLOAD_VIA_ACTION, downloadTag);
            if (osUpgradeDownloadEntry != null) {
                downloadEntryList.add(osUpgradeDownloadEntry);
            }
        }
        return downloadEntryList;
    }

    /**
     * Runs only while an action id is stored. State 50 verifies the build, states 10 to 40 leave
     * the action running, and any other value fails it. The timeout alarm is cancelled in every
     * case, even when the command is missing.
     */
    private void evaluateAfterReboot(String errorMessage) {

        String actionId = state.getActionId();
        if (!TextUtils.isEmpty(actionId)) {
            int currentState = state.getState();
            FileLogger.logInfoMessages(TAG, "Device rebooted/evaluation after timeout, os upgrade state: " + currentState);
            DeviceCommand command = ActionStatusHelper.createActionDetails(actionId);
            if (command != null) {
                if (50 == currentState) {
                    FileLogger.logInfoMessages(TAG, "OS upgrade action completed.");
                    verifyUpgradeResult(command, errorMessage);
                } else if (10 == currentState || 20 == currentState
                        || 30 == currentState || 40 == currentState) {
                    FileLogger.logInfoMessages(TAG, "Device rebooted, OS Upgrade in Progress. ");
                } else {
                    FileLogger.logErrorMessages(TAG, "Unstable state detected, failing action, actionID:" + actionId);
                    failAction(command, "DOWNLOAD_FAILED", "Unknown error detected during OS upgrade");
                }
            } else {
                FileLogger.logErrorMessages(TAG, "MultiOEMAction null");
            }
            scheduleTimeoutEvaluation();
        }
    }

    /**
     * Rebuilds a broadcast PendingIntent with the same receiver and action, request code 0, and
     * cancels the alarm for it when one is returned.
     */
    private void scheduleTimeoutEvaluation() {
        // Cancel scheduled Alarm for OS upgrade
        Intent intent = new Intent(app, ScheduledEventReceiver.class);
        intent.setAction("ACTION_EVALUATE_OS_UPGRADE_AFTER_TIMEOUT");
        PendingIntent pendingIntent = PendingIntentHelper
                .getBroadcast(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntent != null) {
            IntentScheduler.cancelAlarm(app, pendingIntent);
        }
    }

    /**
     * Compares the live build number, patch level and fingerprint with the values saved by
     * recordStartState. buildInfo.isOsUpgraded decides success; otherwise the caller's message is
     * reported.
     */
    private void verifyUpgradeResult(DeviceCommand command, String anotherBuildError) {
        String currentBuildIdentifier = buildInfo.getDeviceIdentifier();
        String currentPatchVersion = buildInfo.getPatchVersion();
        String currentOSFingerprint = buildInfo.getBuildFingerprint();

        String oldBuildIdentifier = state.getOldBuildNumber();
        String oldPatchVersion = state.getOldPatchVersion();
        String oldOSFingerprint = state.getOldFingerprint();

        if (buildInfo.isOsUpgraded(currentBuildIdentifier, oldBuildIdentifier,
                currentPatchVersion, oldPatchVersion, currentOSFingerprint, oldOSFingerprint)) {
            FileLogger.logInfoMessages(TAG, "OS Upgrade successful, build no: ", currentBuildIdentifier,
                    ", patch version: ", currentPatchVersion, " build fingerprint: ", currentOSFingerprint);
            completeAction(command);
        } else {
            FileLogger.logErrorMessages(TAG, "os upgrade failed since build no's are same, build no: ", currentBuildIdentifier,
                    ", patch no: ",
                    currentPatchVersion, " build fingerprint: ", currentOSFingerprint);
            failAction(command, "INSTALLATION_FAILED", anotherBuildError);
        }
    }

    /**
     * Checks executor types in priority order and creates a new instance on every call.
     * Upgrade-type commands use the multi-OEM action when the controller is enabled with its
     * helper, otherwise the OEM executor. Firmware commands on device-owner Q devices use
     * OsUpdateInstaller. Any other command gets null, which each caller turns into a failure.
     */
    private ScoreProvider selectExecutor(DeviceCommand command) {
        if (command.isUpgradeType() && MultiOemController.getInstance().isEnabledWithHelper()) {
            return new com.zalrenex.maas360.android.control.multioem.action.OsUpgradeAction();
        } else if (command.isUpgradeType() && MultiOemActionUtils.isOemActionSupported()) {
            return new OemUpgradeExecutor();
        } else if (isSdk29Upgrade(command)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new OsUpdateInstaller();
        }
        return null;
    }

    /**
     * True only for firmware-type commands on Android Q or later when the device is owner-managed
     * or an org-owned managed profile.
     */
    private boolean isSdk29Upgrade(DeviceCommand command) {
        boolean isDeviceOwner = DeviceOwnerUtils.isDeviceOwner() ||
                DeviceOwnerUtils.isOrgOwnedWithManagedProfile();

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && command.isFirmwareType() && isDeviceOwner;
    }

}
