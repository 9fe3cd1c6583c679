/*
 * Runs one log-collection-and-email job at a time through a singleton. startCollection resets all
 * per-run state and starts LogCollectionTask on the thread pool. Its onPreExecute shows a
 * cancelable progress dialog. doInBackground compresses the logs; in bug-report mode it first
 * waits up to 600 seconds on a latch that onBugReportReady or a dialog cancel releases.
 * onPostExecute then starts an email intent or an app chooser. Threads share the atomic flags
 * collecting, cancelled and bugReportPending, plus bugReportPath and the latch. The run's end is
 * announced by a local broadcast addressed to SendLogsActivity.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;
import com.zalrenex.maas360.android.control.ui.SendLogsActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class LogSender {

    private static final String TAG = "b34";
    private static LogSender instance;
    private static final Object INSTANCE_LOCK = new Object();
    /**
     * Set when the progress dialog is shown; while it is true, startCollection refuses to start
     * another run.
     */
    private AtomicBoolean collecting = new AtomicBoolean(false);
    /**
     * Set by a dialog cancel or by a failed onPreExecute; collectLogs and onCollectionFinished
     * check it to stop early.
     */
    private AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * True while a bug report is awaited; read by other components through isBugReportPending.
     */
    private AtomicBoolean bugReportPending = new AtomicBoolean();
    private LogSender.LogCollectionTask collectTask;
    /**
     * Held weakly so the background task does not keep a finished activity in memory.
     */
    private WeakReference<Activity> activityRef;
    /**
     * prefix + suffix is the text given to compressLogs, while messageBody becomes the email body.
     */
    private String prefix;
    private String messageBody;
    private String suffix;
    private ProgressDialog progressDialog;
    private boolean bugReportMode;
    /**
     * Written by onBugReportReady; null means no bug report is attached to the archive.
     */
    private String bugReportPath;
    /**
     * Counted down by onBugReportReady or by a dialog cancel, whichever comes first, to end the
     * wait in collectLogs.
     */
    private CountDownLatch bugReportLatch;
    /**
     * Its isAllowed result decides whether collectLogs waits for a bug report or sends logs
     * without one.
     */
    private StringPredicate bugReportRequester = new BugReportCollector(ControlApplication.getInstance());
    /**
     * When true, the direct launch of the in-house mail app is skipped and the user always picks a
     * handler.
     */
    private boolean secureEmailOnly;

    private LogSender() {
    }

    private void maybeSyncAfterLogs() {
        // Runs a login-manager sync only for a profile owner on the secure-email path.
        if (DeviceOwnerUtils.isProfileOwner() && shouldUseSecureEmail()) {
            ControlApplication.getInstance().getLoginManager().sync();
        }
    }

    private void cancelTask() {
        try {
            if (collectTask != null) {
                if (collectTask.getStatus() != AsyncTask.Status.FINISHED) {
                    // cancel(true) interrupts the background thread, which also breaks a pending
                    // latch wait in collectLogs.
                    collectTask.cancel(true);
                    FileLogger.logDebugMessages(TAG, "Interuppted existing log collection task");
                }
                // The reference is dropped whether or not the task had finished, so reset leaves
                // no stale task.
                collectTask = null;
            }
        } catch (Exception e) {
            FileLogger.logDebugMessages(TAG, "Error cancelling task ", e.getMessage());
            collectTask = null;
        }
    }

    private void dismissDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                // The field is cleared only when the dialog was showing; any failure is logged,
                // not thrown.
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }


    /**
     * Runs on the background thread and returns the result of log compression, or false when
     * cancelled or on any exception.
     */
    private boolean collectLogs() {
        if (cancelled.get()) {
            return false;
        }
        boolean isSucceeded = false;
        try {
            LogArchive archive = LogArchive.getInstance();
            String compressedPath = LogArchive.getLogDirectory() + LogArchive.getArchiveName();
            String payloadPath = LogArchive.getLogDirectory() + LogArchive.payloadFileName;
            if (bugReportMode) {
                // The pending flag is set and the old path cleared before the request, so a path
                // from an earlier run is never attached.
                bugReportPending.set(true);
                bugReportPath = null;
                LockTaskManager2.enableLockTaskFeatures();
                if (bugReportRequester.isAllowed("")) {
                    // The latch goes into the field so onBugReportReady and the cancel listener
                    // can release it; the local copy is awaited because the cancel listener nulls
                    // the field.
                    CountDownLatch latch = bugReportLatch = new CountDownLatch(1);
                    try {
                        // After a 600-second timeout or an interrupt, the code goes on with
                        // whatever path has arrived, possibly none.
                        latch.await(600, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        FileLogger.logError(TAG, e);
                    }
                    // A cancel during the wait returns at once, without compressing anything.
                    if (cancelled.get()) {
                        bugReportPending.set(false);
                        collecting.set(false);
                        FileLogger.logInfoMessages(TAG, "Cancelled by user while waiting for bug report");
                        return false;
                    }
                    LockTaskManager2.resetLockTaskFeatures();
                    updateProgressMessage(StringResourceIds2.collecting_logs);
                    // A missing bug report is only logged, and the logs are still compressed
                    // without it.
                    if (null == bugReportPath) {
                        FileLogger.logErrorMessages(TAG, "Unable to collect bug report");
                    }
                    bugReportPending.set(false);
                    isSucceeded = sendEmail(archive, compressedPath, payloadPath, bugReportPath);
                } else {
                    FileLogger.logErrorMessages(TAG, "Unable to initiate BugReport collection");
                    bugReportPending.set(false);
                    isSucceeded = sendEmail(archive, compressedPath, payloadPath, null);
                }
            } else {
                isSucceeded = sendEmail(archive, compressedPath, payloadPath, null);
            }

        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return isSucceeded;
    }

    /**
     * Compresses the logs into compressedPath with prefix + suffix and the optional bug report. It
     * deletes the intermediate payload file whatever the result, then may sync, and returns the
     * compression result.
     */
    private boolean sendEmail(final LogArchive archive, final String compressedPath, final String payloadPath, final String bugReportPath) {
        boolean isSucceeded;
        isSucceeded = archive.compressLogs(compressedPath, payloadPath, prefix + suffix, false, bugReportPath);
        File payload = new File(payloadPath);
        if (payload.exists()) {
            payload.delete();
        }
        maybeSyncAfterLogs();
        return isSucceeded;
    }

    private void sendCompletionBroadcast() {
        final ControlApplication context = ControlApplication.getInstance();
        // The intent names SendLogsActivity as its class and is sent only in-process through
        // LocalBroadcastManager.
        final Intent intent = new Intent("logs.sendLogsComplete");
        intent.setClass(context, SendLogsActivity.class);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Lazy singleton; the second null check inside the lock stops two racing callers from each
     * creating an instance.
     */
    public static LogSender getInstance() {
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    instance = new LogSender();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the UI thread with the background result. After a cancel or a lost activity it only
     * clears collecting. On failure it unlocks orientation and returns before the email step.
     */
    private void onCollectionFinished(Boolean isSucceeded) {
        Activity currentActivity = activityRef.get();
        try {
            if (cancelled.get() || null == currentActivity || currentActivity.isFinishing()) {
                this.collecting.set(false);
                return;
            }
            ScreenUtils.unlockOrientation(currentActivity);
            if (null == isSucceeded || !isSucceeded) {
                FileLogger.logDebugMessages(TAG, "exiting Async log task");
                return;
            }
            sendLogsByEmail(currentActivity, messageBody);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        collecting.set(false);
        dismissDialog();
    }

    private boolean showProgressDialog() {
        // collecting is set before anything else, so a second startCollection during setup is
        // refused.
        collecting.set(true);

        Activity activity = activityRef.get();

        // With no live activity the run ends here; onPreExecute then marks the task cancelled.
        if (activity == null || activity.isFinishing()) {
            collecting.set(false);
            dismissDialog();
            return false;
        }

        int resourceId = bugReportMode
                ? StringResourceIds2.collecting_bug_report
                : StringResourceIds2.collecting_logs;
        String message = activity.getResources().getString(resourceId);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        // A cancel releases the latch so the background thread stops waiting at once instead of
        // after up to 600 seconds. It then broadcasts completion.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelled.set(true);
                if (null != bugReportLatch) {
                    bugReportLatch.countDown();
                    bugReportLatch = null;
                }
                sendCompletionBroadcast();
            }
        });
        progressDialog.show();
        return true;
    }

    /**
     * Clears every per-run field and cancels any earlier task. startCollection calls it first, so
     * no value from a previous run leaks into the next.
     */
    private void reset() {
        cancelTask();
        bugReportPending.set(false);
        cancelled.set(false);
        collecting.set(false);
        bugReportPending.set(false);
        activityRef = null;
        prefix = null;
        messageBody = null;
        suffix = null;
        cancelled.set(false);
        bugReportMode = false;
        bugReportPath = null;
        bugReportLatch = null;
        dismissDialog();
    }

    /**
     * Returns false only for a null activity. It returns true both when a run is already in
     * progress and when starting the run threw.
     */
    public boolean startCollection(boolean secureEmailOnly,
                                   Activity activityPassed,
                                   String subject,
                                   String messageBody,
                                   String bottomContent,
                                   boolean collectBugReport) {

        Activity activity = activityPassed;
        if (activity == null) {
            FileLogger.logErrorMessages(TAG, "Activity  null");
            return false;
        }

        // A run already in progress is not restarted; the call is logged and ignored.
        if (!collecting.get()) {
            try {
                reset();
                ScreenUtils.lockOrientation(activity);
                activityRef = new WeakReference<>(activity);
                this.prefix = subject;
                this.messageBody = messageBody;
                this.suffix = bottomContent;
                this.bugReportMode = collectBugReport;
                this.secureEmailOnly = secureEmailOnly;
                collectTask = new LogSender.LogCollectionTask();
                collectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e1) {
                FileLogger.logErrorWithDetails(TAG, e1, "Error collecting logs");
                // Clears collecting only if it was set, in case the failure came after the dialog
                // was shown.
                collecting.compareAndSet(true, false);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Email collection already in progress");
        }
        return true;
    }

    @SuppressLint("StaticFieldLeak")
    private class LogCollectionTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return collectLogs();
        }

        @Override
        protected void onPostExecute(final Boolean isSucceeded) {
            onCollectionFinished(isSucceeded);
        }

        @Override
        protected void onPreExecute() {
            // If the dialog cannot be shown, the task is marked cancelled. collectLogs also checks
            // that flag first, so no logs are collected.
            if (!showProgressDialog()) {
                cancelled.set(true);
                this.cancel(true);
            }
        }
    }

    /**
     * Stores the path before counting down. Work done before countDown is visible to the thread
     * returning from await, so collectLogs reads this path.
     */
    public void onBugReportReady(final String path) {
        bugReportPending.set(false);
        this.bugReportPath = path;
        CountDownLatch latch = bugReportLatch;
        if (null != latch) {
            latch.countDown();
        }
    }

    public boolean isBugReportPending() {
        return bugReportPending.get();
    }

    /**
     * True when secure email was requested, when the migration manager reports the device ready,
     * or when the license is not valid.
     */
    private boolean shouldUseSecureEmail() {
        boolean isValidOwnLicense = ControlApplication.getInstance().getLicenseService().isLicenseValid();
        boolean isInMigrationMode = DaToPoMigrationManager.getInstance().isDeviceReady();
        return secureEmailOnly || isInMigrationMode || !isValidOwnLicense;
    }

    /**
     * Builds an ACTION_SEND intent with the zip archive attached. When a mail app is available and
     * secureEmailOnly is false, it first launches the in-house mail package directly. Otherwise,
     * or if that launch fails, it offers every matching handler.
     */
    private void sendLogsByEmail(final Activity currentActivity, String message) {
        boolean sent = false;
        try {
            // Send intent to send the mail
            final Context appContext = ControlApplication.getInstance();
            final String brandedLogsEmailAddress = ContainerInfo.getCachedLabel("brandedAndroidLogsEmailAddr");
            String[] allTo = new String[]{};
            // The label may list several recipients separated by commas; two entries give two
            // EXTRA_EMAIL addresses.
            if (!TextUtils.isEmpty(brandedLogsEmailAddress)) {
                allTo = brandedLogsEmailAddress.split(",");
            }
            String oFile = LogArchive.getLogDirectory() + LogArchive.getArchiveName();
            File file = new File(oFile);
            FileLogger.logDebugMessages(TAG, "Output file size " + file.length());

            Uri uri = DeviceUtils2.getFileUri(currentActivity, file);
            // Without a shareable Uri the method returns with no toast and no completion
            // broadcast.
            if (uri == null) {
                FileLogger.logWarningMessages(TAG, "Log file not found");
                return;
            }
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("application/zip");
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, String.format(appContext.getResources().getString(StringResourceIds2.mail_subject), ControlUtils.getAppName()));
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            if (allTo.length > 0) {
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, allTo);
            }
            emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            emailIntent.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.setAction(android.content.Intent.ACTION_SEND);
            if (AppPackageHelper.isMailAppAvailable(currentActivity) && !secureEmailOnly) {
                emailIntent.setPackage(AppPackageHelper.getPimPackage(appContext.getPackageName()));
                emailIntent.putExtra("from_within_app", true);
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                try {
                    appContext.startActivity(emailIntent);
                    sent = true;
                    sendCompletionBroadcast();
                } catch (ActivityNotFoundException e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Failed to compose mail using secure email");
                }
            }
            if (!sent) {
                // Finds every activity that accepts this send intent, so the user can pick one.
                List<ResolveInfo> emailApps = currentActivity.getPackageManager().queryIntentActivities(emailIntent, 0);
                List<Intent> targetShareIntents = new ArrayList<>();
                if (emailApps.isEmpty()) {
                    FileLogger.logErrorMessages(TAG, "No applications found to send logs");
                    Toast.makeText(currentActivity, currentActivity.getString(StringResourceIds2.no_application), Toast.LENGTH_SHORT).show();
                } else {
                    String pimPackageName = AppPackageHelper.getPimPackage(appContext.getPackageName());
                    for (ResolveInfo resolveInfo : emailApps) {

                        // Handlers inside this app are always kept; handlers from other packages
                        // are kept only if exported.
                        if (!currentActivity.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                            if (!resolveInfo.activityInfo.exported){
                                continue;
                            }
                        }
                        // Each target gets its own copy of the intent with an explicit component
                        // and a read grant for the attachment.
                        Intent intent = new Intent(emailIntent);
                        intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        if (resolveInfo.activityInfo.packageName.equals(pimPackageName)) {
                            intent.putExtra("from_within_app", true);
                        }
                        targetShareIntents.add(intent);
                    }
                    FileLogger.logInfoMessages(TAG, "Failed to compose email using secure email, prompting user to select the application");
                    // A single handler is launched directly; two or more go through the chooser.
                    if (targetShareIntents.size() == 1) {
                        currentActivity.startActivity(targetShareIntents.get(0));
                    } else {
                        IntentScheduler.showAppChooser(currentActivity, targetShareIntents, currentActivity.getString(StringResourceIds2.send_logs), new IntentScheduler.ChooserCallback() {
                            @Override
                            public void onChooserItemSelected(IntentScheduler.ChooserEntry chooserEntry) {
                                // When the screen is pinned, the chosen package is whitelisted
                                // before it is launched.
                                if (LockTaskManager2.isScreenPinned() && chooserEntry.packageName != null) {
                                    FileLogger.logInfoMessages(TAG, "whitelisting ", chooserEntry.packageName);
                                    LockTaskManager2.whitelistPackage(chooserEntry.packageName);
                                }
                                currentActivity.startActivityForResult(chooserEntry.intent, 0);
                                sendCompletionBroadcast();
                            }

                            @Override
                            public void onChooserShown() {
                            }

                            @Override
                            public void onChooserDismissed() {
                                // Dismissing the chooser also ends the run, so the completion
                                // broadcast fires on both selection and dismissal.
                                sendCompletionBroadcast();
                            }
                        }, appContext.getPackageName());
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception while starting send email intent : ");
        }
    }

    /**
     * Called from the background thread; the dialog change is posted to the UI thread with
     * runOnUiThread.
     */
    private void updateProgressMessage(final int msgid) {
        Activity activity = activityRef.get();
        if (activity != null) {
            try {
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.setMessage(activity.getResources().getString(msgid));
                            }
                        }
                    });
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Error while changing progress dialog text");
            }
        }
    }


}
