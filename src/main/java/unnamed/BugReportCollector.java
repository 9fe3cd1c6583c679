/*
 * Routes the outcome of a bug report request either to a pending remote action or to the log
 * sender. When settings hold a collection action ID (stored by being), a shared report is copied
 * into an encrypted zip and uploaded through requestPreSignedUrl, while failures and declines mark
 * that action errored and clear the ID. Without an action ID, a pending LogSender request receives
 * the name of an unencrypted local copy, or null. handleResult reports the action's final status
 * and deletes the local zip named in the result's EXTRAS bundle.
 */
package unnamed;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.FileUploader.UploadCategory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 * BugReportCollector class. Collects bug reports and either uploads them
 * for a pending action or hands them to the log sender.
 */
public class BugReportCollector extends LogUploader implements StringPredicate {

	private static final String TAG = "xa0";

	private ControlApplication app;
	/**
	 * Fallback name prefix for buildZipFileName, computed once when the class loads from the
	 * application's name; it survives only if reading the settings store throws before any
	 * reassignment.
	 */
	private static final String reportFileSuffix = ControlApplication
			.getInstance().getAppName() + "_bug_report";

	public BugReportCollector(ControlApplication app) {
		super();
		this.app = app;
	}
	
	/**
	 * Copies the content behind the URI into a new zip in the archive directory and returns the
	 * zip's file name, not its full path, or null when opening or writing fails. An existing file
	 * with that name is deleted first so the archive starts empty. When encrypted is true, the
	 * archive is protected with the value of the BILLING_ID setting.
	 */
	private String copyToLocalFile(Uri bugReportUri, boolean encrypted) {
		try {
			String zipFileName = createTimestamp();
			String filePath = LogArchive.getArchiveDirectory() + zipFileName;
			InputStream stream = app.getContentResolver().openInputStream(bugReportUri);
			File archiveFile = new File(filePath);
			if ( archiveFile.exists() ) {
				archiveFile.delete();
			}
			ZipArchive archive;
			if(encrypted) {
				archive = ZipArchive.createEncrypted(filePath, app.getSettingsManager().getSettingsStore().getValue("BILLING_ID"));
			} else {
				archive = ZipArchive.create(filePath);
			}
			archive.addStream(stream, createTimestamp());
			return zipFileName;
		} catch (FileNotFoundException e) {
			FileLogger.logError(TAG, e);
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		return null;
	}
	private String createTimestamp() {
		// Formats the current time as month_day_year_hour_minute_second in GMT so names don't
		// depend on the device's time zone, then builds the zip name from it.
		DateFormat dateFormat = new SimpleDateFormat("MM_dd_yyyy_HH_mm_ss");
		dateFormat.setCalendar(Calendar.getInstance(new SimpleTimeZone(0, "GMT"))); // keep it GMT
		String zipFileName = buildZipFileName(dateFormat.format(new Date()));
		return zipFileName;
	}

	private String copyBugReportLocally(Uri bugReportUri) {
		if (bugReportUri != null) {
			return copyToLocalFile(bugReportUri, false);
		} else {
			FileLogger.logInfoMessages(TAG,
					"Bug report uri is not available, so skip collection");
		}
		return null;
	}

	/**
	 * Builds a unique Zip File name for bug report
	 * 
	 * @param timeStamp
	 *            : Timestamp used while creating file name
	 * @return File name that needs to be used for Zip file
	 */
	private String buildZipFileName(String timeStamp) {
		// A cached bugReport setting wins. If it is empty, the DeviceName setting is stripped of
		// asterisks, angle and square brackets, equals and plus signs, double quotes, both
		// slashes, commas, periods, colons and semicolons, and then cached under bugReport. For
		// example, "Lab.Phone:1" becomes LabPhone1_bug_report_<timestamp>.zip.
		String deviceName = reportFileSuffix;
		try {
			ApplicationSettingsStore settingsStore = ControlApplication
					.getInstance().getSettingsManager().getSettingsStore();
			deviceName = settingsStore.getValue("bugReport");
			if (DeviceUtils.isNullOrEmpty(deviceName)) {
				deviceName = settingsStore.getValue("DeviceName")
						.replaceAll("\\*|<|>|\\[|\\]|=|\\+|\"|\\\\|\\/|,|\\.|:|;", "");
				settingsStore.setValue("bugReport", deviceName);
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}

		String zipFileName = deviceName + "_bug_report_" + timeStamp + ".zip";
		return zipFileName;
	}

	private String getActionId() {
		return app.getSettingsManager().getSettingsStore()
				.getValue("DO.BUG_REPORT_COLLECTION_ACTION_ID");
	}

	/**
	 * The encrypted copy goes to the inherited pre-signed URL upload under the BUG_REPORT
	 * category, using the archive directory plus the returned name as the local path; a null URI
	 * or a failed copy is only logged.
	 */
	private void uploadBugReport(Uri bugReportUri) {
		if (bugReportUri != null) {
			String fileName = copyToLocalFile(bugReportUri, true);
			if(!TextUtils.isEmpty(fileName)) {
				String localFilePath = LogArchive.getArchiveDirectory() + fileName;
				requestPreSignedUrl(localFilePath, fileName,
						UploadCategory.BUG_REPORT, false);
			} else {
				FileLogger.logInfoMessages(TAG,
						"Not able to copy to the file, so skip uploading");
			}
		} else {
			FileLogger.logInfoMessages(TAG,
					"Bug report uri is not available, so skip uploading");

		}

	}


    /**
     * Returns whether the login manager reports the app as locked. A non-empty action ID is stored
     * so later callbacks route the report to that action instead of the log sender; a null or
     * empty ID leaves any stored ID in place.
     */
    @Override
    public boolean being(String actionId) {
        boolean isActivated = app.getLoginManager().isLocked();

		if(!TextUtils.isEmpty(actionId)) {
			app.getSettingsManager().getSettingsStore()
					.setValue("DO.BUG_REPORT_COLLECTION_ACTION_ID", actionId);
			FileLogger.logInfoMessages(TAG, "Action ID inserted in DB "
					+ actionId);
		}

        return isActivated;
    }

	/**
	 * Builds the bundle shape that handleResult reads, so the local zip is still deleted on
	 * failure; with a null path nothing is deleted.
	 */
	@Override
	public void notifyFailure(String filePath) {
		Bundle resultbundle = new Bundle();
		resultbundle.putBoolean("RequestSuceeded", false);
		if (filePath != null) {
			Bundle extrabundle = new Bundle();
			extrabundle.putString("LocalFilePath", filePath);
			resultbundle.putBundle("EXTRAS", extrabundle);
		}
		handleResult(resultbundle);
	}

	/**
	 * Handles a failed bug report collection.
	 */
	public void onCollectionFailed() {
		FileLogger.logInfoMessages(TAG, "Bug Report Collection Failed");
		// A waiting action takes priority: it is marked errored and its ID removed, and the log
		// sender is not told. Otherwise a pending log sender request gets null, meaning no report.
		String actionId = getActionId();
		if (!TextUtils.isEmpty(actionId)) {
			ActionStatusReporter.markErrorWithData(actionId,
					ActionResultData.buildErrorMessage("Bug report collection failed"));
			app.getSettingsManager().getSettingsStore()
					.removeValue("DO.BUG_REPORT_COLLECTION_ACTION_ID");
			return;
		}
		if (LogSender.getInstance().isBugReportPending()) {
			LogSender.getInstance().onBugReportReady(null);
		}
	}

	/**
	 * Handles a bug report shared by the end user.
	 */
	public void onBugReportShared(Bundle intentBundle) {
		FileLogger.logInfoMessages(TAG, "Bug Report Sharing by end user");
		Uri bugReportUri = intentBundle.getParcelable("BUG_REPORT_URI");
		String actionId = getActionId();
		if (!TextUtils.isEmpty(actionId)) {
			FileLogger.logInfoMessages(TAG, "Uploading bug report");
			uploadBugReport(bugReportUri);
			return;
		}
		if (LogSender.getInstance().isBugReportPending()) {
			LogSender.getInstance().onBugReportReady(
					copyBugReportLocally(bugReportUri));
		}
	}

	/**
	 * Handles the end user declining to share the bug report.
	 */
	public void onUserDeclined() {
		FileLogger.logInfoMessages(TAG, "Bug Report Sharing Declined by end user");
		String actionId = getActionId();
		if (!TextUtils.isEmpty(actionId)) {
			ActionStatusReporter.markErrorWithData(actionId,
					ActionResultData.buildErrorMessage("User declined bug report collection"));
			app.getSettingsManager().getSettingsStore()
					.removeValue("DO.BUG_REPORT_COLLECTION_ACTION_ID");
			return;
		}
		if (LogSender.getInstance().isBugReportPending()) {
			LogSender.getInstance().onBugReportReady(null);
		}
	}

	/**
	 * Status is reported only when an action ID is stored, but the EXTRAS file cleanup runs either
	 * way, and a failed delete is logged rather than thrown.
	 */
	public void handleResult(Bundle result) {
		String actionId = getActionId();
		if (!TextUtils.isEmpty(actionId)) {
			if (result.getBoolean("RequestSuceeded", false)) {
				ActionStatusReporter.markComplete(actionId);
			} else {
				ActionStatusReporter.markError(actionId);
			}
		}
		BaseBundle extraBundle = result.getBundle("EXTRAS");
		if (extraBundle != null) {
			String localFilePath = extraBundle.getString("LocalFilePath");
			if (localFilePath != null) {
				File file = new File(localFilePath);
				if (file.exists()) {
					if (!file.delete()) {
						FileLogger.logErrorMessages(TAG,
								"Error deleting file ", localFilePath);
					}
				}
			}
		}
	}

}
