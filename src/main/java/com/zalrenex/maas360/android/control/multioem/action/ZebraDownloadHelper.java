/*
 * Drives the copy-from-remote download flow and the push-profile action for Zebra-style OEM
 * actions. copyFromRemote either queues a new download for an action or, when an entry is already
 * stored for that action id under DOWNLOAD_VIA_ACTION, checks whether that download has finished.
 * The callbacks onDownloadComplete and onDownloadFailed then rebuild the action, run
 * executePushProfile with the local file path, report the final status and remove the stored entry
 * and download. The stored entry's timestamp doubles as the download id. One process-wide instance
 * is shared through getInstance.
 */
package com.zalrenex.maas360.android.control.multioem.action;

import android.net.Uri;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.util.Map;

import unnamed.ResetRequest;
import unnamed.OemMethod;
import unnamed.CommonUtils;
import unnamed.MultiOemController;
import unnamed.OemActions;
import unnamed.DownloadState;
import unnamed.FileLogger;
import unnamed.DownloadManagerHelper;
import unnamed.DownloadActionListener;
import unnamed.TimestampedEntry;
import unnamed.CertificateStore;
import unnamed.MdmDetector;
import unnamed.DeviceUtils2;
import unnamed.ActionUtils;
import unnamed.ActionStatusReporter;
import unnamed.ControlUtils;
import unnamed.ActionStatusHelper;
import unnamed.ByteSerializable;
import unnamed.DownloadTask2;
import unnamed.DownloadManager;
import unnamed.StatusResult3;
import unnamed.HelperResponse;
import unnamed.ActionInfo2;
import unnamed.HttpUrlFetcher;
import unnamed.Pair6;

public class ZebraDownloadHelper {

    private static final String LOG_TAG = "b";
    /**
     * Created lazily by getInstance under INSTANCE_LOCK.
     */
    private static ZebraDownloadHelper instance;
    private static final Object INSTANCE_LOCK = new Object();
    private final ControlApplication controlApplication;

    private ZebraDownloadHelper() {
        controlApplication = ControlApplication.getInstance();
    }

    /**
     * Each part is skipped when absent: a null entry leaves the stored entry in place and a
     * non-positive id leaves the download manager untouched, so a call with null and -1 only logs.
     */
    private void deleteDownloadData(final String actionId, final TimestampedEntry timestampedEntry, long downloadId) {
        FileLogger.logInfoMessages(LOG_TAG, "Deleting download data for Action ", actionId);
        if (timestampedEntry != null) {
            controlApplication.getSettingsManager().getEnrollmentHelper()
                    .removeEntry(CertificateStore.CertificateCategory.DOWNLOAD_VIA_ACTION, actionId);
        }
        if (downloadId > 0) {
            DownloadManager.getInstance().removeDownload(downloadId);
        }
    }

    private String queueDownload(final ActionInfo2 actionInfo, final String urlString, String destinationPath) {

        FileLogger.logInfoMessages(LOG_TAG, "File downloaded not yet started, initiating download, Action No: ", actionInfo.getActionId());
        // When the context is not ready nothing is queued and null is returned, so the action is
        // neither failed nor started.
        boolean isControlConnected = ControlUtils.isContextReady();
        if (isControlConnected) {
            String finalUrl = DeviceUtils2.getSettingValue(urlString);
            boolean isRangeRequestSupported;
            long scheduledDownloadTimeInMillis;
            try {
                // Range support and the schedule time are both computed before starting; an
                // exception from either fails the action with "Download failed". A missing
                // ScheduleDownloadTime makes parseTimeToMillis return 0.
                isRangeRequestSupported = DeviceUtils2.isRangeRequestSupported(finalUrl);
                scheduledDownloadTimeInMillis = MultiOemActionUtils.parseTimeToMillis((String) actionInfo.getActionParams().get("ScheduleDownloadTime"));
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e,
                        "Exception while downloading file , url: ", finalUrl);
                deleteDownloadData(actionInfo.getActionId(), null, -1);
                return "Download failed";
            }
            // The download is registered under DOWNLOAD_VIA_ACTION with the action id, the same
            // pair copyFromRemote later looks up, and the listener is keyed by that id so the
            // callbacks find this action again.
            DownloadManagerHelper.getInstance().startDownload(
                    finalUrl,
                    CertificateStore.CertificateCategory.DOWNLOAD_VIA_ACTION,
                    actionInfo.getActionId(),
                    destinationPath,
                    false,
                    false,
                    "ZebraActionsDownload",
                    isRangeRequestSupported,
                    new DownloadActionListener(actionInfo.getActionId()),
                    new HttpUrlFetcher(), null, scheduledDownloadTimeInMillis);
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "No Connection available while queueing zebra download. will try later");
        }
        // null means there is no error to report yet; the final status comes from the download
        // callbacks.
        return null;
    }

    /**
     * Double-checked locking: the unlocked check avoids taking the lock once the instance exists,
     * and the second check inside the lock stops two threads from each creating one.
     */
    public static ZebraDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    instance = new ZebraDownloadHelper();
                }
            }
        }
        return instance;
    }

    private String resolveDownloadPath(String destinationPath, String filename) {
        // On Android R or above on Zebra/Motorola the app-specific directory is replaced with
        // /data/tmp/public/ plus the same filename, e.g. report.xml goes to
        // /data/tmp/public/report.xml.
        if (CommonUtils.isAndroidROrAbove() && MdmDetector.isZebraOrMotorola()) {
            String filepath = "/data/tmp/public/" + filename;
            destinationPath = filepath;
        }
        return destinationPath;
    }

    public String copyFromRemote(ActionInfo2 actionInfo) {
        FileLogger.logInfoMessages(LOG_TAG, "Executing copy from remote. ActionID ", actionInfo.getActionId());

        final CertificateStore certificateHelper = controlApplication.getSettingsManager().getEnrollmentHelper();
        TimestampedEntry timestampedEntry = certificateHelper
                .getEntry(CertificateStore.CertificateCategory.DOWNLOAD_VIA_ACTION, actionInfo.getActionId());

        // No stored entry means this action has not been queued yet. The destination is built from
        // the last path segment of TargetPathAndFileName, inside the DOWNLOAD_VIA_ACTION folder of
        // the external files directory, and SourceURI is queued.
        if (timestampedEntry == null) {
            Map<String, String> actionParams = actionInfo.getActionParams();
            String targetPath = (String) actionParams.get("TargetPathAndFileName");
            String filename = Uri.parse(targetPath).getLastPathSegment();
            File dir = controlApplication.getExternalFilesDir(null);
            File directory = new File(dir, CertificateStore.CertificateCategory.DOWNLOAD_VIA_ACTION.name());
            String destinationPath = new File(directory, filename).getAbsolutePath();
            String downloadPath = resolveDownloadPath(destinationPath, filename);
            String downloadUrl = (String) actionInfo.getActionParams().get("SourceURI");
            return queueDownload(actionInfo, downloadUrl, downloadPath);
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "File already queued for download. ActionID ", actionInfo.getActionId());
            // The entry's timestamp holds the download id; when that task is complete the push
            // runs now, otherwise nothing happens and the download callback is left to finish the
            // action.
            long downloadId = timestampedEntry.getTimestamp();
            DownloadTask2 downloadTask = DownloadManager.getInstance().getDownload(downloadId);
            if (downloadTask.getState() == DownloadState.COMPLETE) {
                FileLogger.logInfoMessages(LOG_TAG, "Download completed for actionID ", actionInfo.getActionId());
                onDownloadComplete(actionInfo.getActionId(), timestampedEntry, downloadTask.getFilePath());
            }
        }
        return null;
    }

    /**
     * Three paths in order: the helper app when enabled, then on-device OEM actions when
     * supported, otherwise a failure. With the helper, only a non-null reply that is not
     * successful fails; a null reply is reported as success with an empty message.
     */
    public Pair6<Boolean, String> executePushProfile(ActionInfo2 actionInfo) {
        String name = actionInfo.getActionName();
        Map<String, String> params = actionInfo.getActionParams();
        if (MultiOemController.getInstance().isEnabledWithHelper()) {
            FileLogger.logInfoMessages(LOG_TAG, "Executing push profile action ", name);
            HelperResponse response = sendCustomOemCommand(new ResetRequest(name,
                    actionInfo.getActionId(), 2, params));
            if (response != null) {
                if (!response.isSuccess()) {
                    String errorString = MultiOemActionUtils.getErrorMessage(response);
                    FileLogger.logErrorMessages(LOG_TAG, "Action failed, Name: ", name, "error message ", errorString);
                    return Pair6.of(false, errorString);
                }
            }
            FileLogger.logInfoMessages(LOG_TAG, "Action Success, Name: ", name);
            return Pair6.of(true, "");
        } else if (MultiOemActionUtils.isOemActionSupported()) {
            StatusResult3 result = OemActions.executeAction(name, params, MultiOemActionUtils.getOemType());
            return Pair6.of(result.isSuccess(), result.getMessage());
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "Action not supported, Name: ", name);
            return Pair6.of(false, "Push Profile action is not supported");
        }
    }

    /**
     * synchronized on the instance, as is onDownloadFailed, so callbacks run one at a time. The
     * finished check keeps a repeated callback from pushing the profile twice. timestampedEntry
     * must be non-null because its timestamp is read for cleanup.
     */
    public synchronized void onDownloadComplete(final String actionId,
                                                final TimestampedEntry timestampedEntry,
                                                final String downloadPath) {

        ActionInfo2 actionInfo = ActionStatusHelper.createMultiOemActionInfo(actionId);
        if (actionInfo != null && !ActionStatusHelper.isActionFinished(actionInfo.getActionId())) {

            // Adds the downloaded file path to the rebuilt action's params so the push uses the
            // local copy.
            actionInfo.getActionParams().put("LocalSourcePathAndFileName", downloadPath);
            Pair6<Boolean, String> result = executePushProfile(actionInfo);
            Boolean status = result.first;
            String message = result.second;

            // A null status counts as failure; the message, empty after a helper success, is
            // wrapped by buildErrorMessage for both outcomes.
            if (status != null && status) {
                ActionStatusReporter.markCompleteWithData(actionInfo.getActionId(), ActionUtils.buildErrorMessage(message));
            } else {
                ActionStatusReporter.markErrorWithData(actionInfo.getActionId(), ActionUtils.buildErrorMessage(message));
            }
            deleteDownloadData(actionInfo.getActionId(), timestampedEntry, timestampedEntry.getTimestamp());
        } else {
            FileLogger.logWarningMessages(LOG_TAG, "Action already completed. Ignoring Download callback");
        }
    }

    /**
     * Unlike onDownloadComplete, this reports an error without checking whether the action already
     * finished, and it also needs a non-null entry for cleanup.
     */
    public synchronized void onDownloadFailed(final String actionId, TimestampedEntry timestampedEntry) {
        ActionInfo2 actionInfo = ActionStatusHelper.createMultiOemActionInfo(actionId);
        if (actionInfo != null) {
            String message = "Download failed";
            ActionStatusReporter.markErrorWithData(actionInfo.getActionId(), ActionUtils.buildErrorMessage(message));
            deleteDownloadData(actionInfo.getActionId(), timestampedEntry, timestampedEntry.getTimestamp());
        }
    }

    /**
     * Sends the command synchronously as the first custom OEM command through CUSTOM_OEM_METHOD_1;
     * the reply becomes null when it is not VersionedBytes.
     */
    public HelperResponse sendCustomOemCommand(ByteSerializable command) {
        return MultiOemActionUtils.parseResponse(MultiOemController.getInstance().sendSyncCommand("first_custom_oem_command", command, OemMethod.CUSTOM_OEM_METHOD_1));
    }
}
