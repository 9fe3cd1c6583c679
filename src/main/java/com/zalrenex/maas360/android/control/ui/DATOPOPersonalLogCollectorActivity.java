/*
 * Compresses the app's logs in the background and returns the archive to the calling activity as a
 * readable content Uri. onCreate starts a static AsyncTask or reuses the existing one, and the
 * task holds the activity only through a weak reference. doInBackground compresses the logs, and
 * onPostExecute hands the boolean outcome to the activity, which sets its result and finishes.
 * Back presses are consumed so the user cannot leave before a result is set.
 */
package com.zalrenex.maas360.android.control.ui;

import androidx.activity.OnBackPressedCallback;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.lang.ref.WeakReference;

import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.LogArchive;

public class DATOPOPersonalLogCollectorActivity extends AppCompatActivity {
  private static final String TAG = DATOPOPersonalLogCollectorActivity.class.getSimpleName();
  /**
   * Static so that a running task survives the activity being recreated. startLogCollection
   * re-attaches each new instance to it.
   */
  private static LogCollectTask collectTask;

  /**
   * An enabled callback with an empty body consumes every back press.
   */
  OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
    @Override
    public void handleOnBackPressed() {
      //do nothing
    }
  };
  private static class LogCollectTask extends AsyncTask<String, Void, Boolean> {
    private static final String TAG = "DATOPOPersonalLogCollectorActivity$b";

    /**
     * Both callbacks check this reference for null or a finishing activity before using it.
     */
    private WeakReference<DATOPOPersonalLogCollectorActivity> activityRef;

    @Override
    protected Boolean doInBackground(String... params) {
      Boolean result = false;
      DATOPOPersonalLogCollectorActivity activity = activityRef.get();
      if (activity != null && !activity.isFinishing()) {
        result = collectLogs(activity);
      } else {
        FileLogger.logErrorMessages(TAG, "Unable to collect logs activity null or finished");
      }
      return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
      DATOPOPersonalLogCollectorActivity activity = activityRef.get();
      if (activity != null && !activity.isFinishing()) {
        deliverResult(activity, result);
      } else {
        FileLogger.logErrorMessages(TAG, "Unable to send result activity null or finished");
      }
    }

    public void attachActivity(DATOPOPersonalLogCollectorActivity activity) {
      this.activityRef = new WeakReference<DATOPOPersonalLogCollectorActivity>(activity);
    }
  }

  /**
   * These static bridges let the static nested task call the activity's private methods.
   */
  static boolean collectLogs(DATOPOPersonalLogCollectorActivity activity) {
    return activity.collectLogFile();
  }

  static void deliverResult(DATOPOPersonalLogCollectorActivity activity, Boolean result) {
    activity.sendResultToCaller(result);
  }

  private boolean collectLogFile() {
    boolean resultOk = false;
    try {
      LogArchive compressor = LogArchive.getInstance();
      // The named archive is the input, and a temporary file in the same directory is the output.
      String inputFile = LogArchive.getLogDirectory() + LogArchive.getArchiveName();

      String outputFile = LogArchive.getLogDirectory() + LogArchive.TEMP_LOG_NAME;
      FileLogger.logInfoMessages(TAG, "DA to PO Log collected started");
      resultOk = compressor.compressLogs(inputFile, outputFile, buildLogHeader());
      FileLogger.logInfoMessages(TAG, "DA to PO log collection complete result: " + resultOk);
      //Deletes that log file
      File outputLogFile = new File(outputFile);
      // The temporary file is removed whether or not compression succeeded, unless an exception
      // was thrown earlier.
      if (outputLogFile.exists()) {
        outputLogFile.delete();
      }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "Exception in collecting logs");
    }
    return resultOk;
  }

  private String buildLogHeader() {
    // The billing id from the settings store and the app version go into the header passed to
    // compressLogs, giving "\nAccount: <id>\nApp Version: <version>".
    String customerId = ControlApplication.getInstance()
	    .getSettingsManager()
	    .getSettingsStore()
	    .getValue("BILLING_ID");
    StringBuilder logHeader = new StringBuilder();
    logHeader.append("\n");
    logHeader.append("Account: ").append(customerId);
    logHeader.append("\n");
    logHeader.append("App Version: ").append(DeviceUtils2.getAppVersion());
    return logHeader.toString();
  }

  private void sendResultToCaller(Boolean result) {
    try {
      if (result) {
        String outPutFile = LogArchive.getLogDirectory() + LogArchive.getArchiveName();
        File outPutFileHandle = new File(outPutFile);
        FileLogger.logDebugMessages(TAG, "Output file size " + outPutFileHandle.length());
        Intent intentToSend = new Intent("DA_TO_PO_LOG_RESULT");

        Uri fileUri = DeviceUtils2.getFileUri(this, outPutFileHandle);
        // Without a Uri the caller gets RESULT_CANCELED with the bare action intent.
        if (fileUri == null) {
          //We were not able to find the file.
          FileLogger.logWarningMessages(TAG, "Log file not found");
          setResult(Activity.RESULT_CANCELED, intentToSend);
	  FileLogger.logErrorMessages(TAG, " Unable to create Uri from file");
          finish();
          return;
        }
        intentToSend.setDataAndType(fileUri, this.getContentResolver().getType(fileUri));
        // The read grant lets the caller open the returned content Uri.
        intentToSend.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        setResult(Activity.RESULT_OK, intentToSend);
      } else {
        setResult(Activity.RESULT_CANCELED, null);
        FileLogger.logErrorMessages(TAG, " Unable to collect logs ");
      }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, " Exception in sending result to activity ");
    }
    // Every path except the early return above ends here. The early return finishes the activity
    // itself.
    finish();
  }

  private void startLogCollection() {
    Intent intent = getIntent();
    String billingId = intent.getStringExtra("INTENT_LOG_KEY_BILLING_ID");
    // A new task is created only if none exists or the last one finished. A task still running is
    // reused and only re-bound to this activity.
    if (collectTask == null || collectTask.getStatus() == AsyncTask.Status.FINISHED) {
      collectTask = new LogCollectTask();
    }
    collectTask.attachActivity(this);
    // The task is executed only while it is PENDING, because an AsyncTask cannot be executed
    // twice.
    if (collectTask.getStatus() == AsyncTask.Status.PENDING) {
      collectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, billingId);
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Disables the enter transition animation before the activity is created.
    overridePendingTransition(0, 0);
    super.onCreate(bundle);
    startLogCollection();
    getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
  }
}
