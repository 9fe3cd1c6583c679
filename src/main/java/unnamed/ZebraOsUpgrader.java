/*
 * Runs file copy, file removal and OS upgrade by filling XML templates from app assets and
 * submitting them to an MX management service bound through a ServiceConnection. Each public
 * operation builds its XML and passes it to executeXml, which submits it through the current
 * MxServiceClient and maps the reply to a StatusResult3. isMxmsReady binds when needed, trying a
 * primary and then a secondary connection up to three times, and unbindFromMxms releases the
 * binding. The bound flag, mxmsService and bindLatch are shared between the calling thread and the
 * connection callbacks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ZebraOsUpgrader {
  private static final String TAG = "qj7";
  private final Application context;
  /**
   * Created anew for each bind attempt and counted down by onServiceConnected, so bindToMxms can
   * wait for that callback.
   */
  private CountDownLatch bindLatch;
  private boolean bound;
  private MxServiceClient mxmsService;

  private final ServiceConnection serviceConnection = new ServiceConnection() {
    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      FileLogger.logInfoMessages(ZebraOsUpgrader.TAG, "Service connected");
      ZebraOsUpgrader.this.mxmsService.onServiceConnected(iBinder);
      ZebraOsUpgrader.this.bound = true;
      ZebraOsUpgrader.this.bindLatch.countDown();
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
      FileLogger.logInfoMessages(ZebraOsUpgrader.TAG, "Service disconnected");
      ZebraOsUpgrader.this.mxmsService.onServiceDisconnected();
      ZebraOsUpgrader.this.bound = false;
    }
  };

  public class MxmsNotReadyException extends Exception {
    private MxmsNotReadyException(String str) {
      super(str);
    }
  }

  public ZebraOsUpgrader(Application application) {
    this.context = application;
  }

  private void bindToMxms() {
    // Makes at most three attempts, each waiting up to 5 seconds for the callback, and stops early
    // once bound is true. An interrupt is logged and the loop moves to the next attempt, so the
    // worst case is about 15 seconds.
    int i = 0;
    while (!this.bound && i < 3) {
      i++;
      this.bindLatch = new CountDownLatch(1);
      connectToMxms();
      try {
        this.bindLatch.await(5L, TimeUnit.SECONDS);
        FileLogger.logInfoMessages(TAG, "Bounded: " + this.bound, " Retry Count: " + i);
      } catch (InterruptedException e) {
        FileLogger.logError(TAG, e);
      }
    }
  }

  @SuppressLint({"SetWorldReadable", "SetWorldWritable"})
  private boolean validateZipFile(String str) {
    String str2 = TAG;
    FileLogger.logInfoMessages(str2, "Checking Zebra OS upgrade file at path " + str);
    File file = new File(str);
    if (!file.exists()) {
      FileLogger.logErrorMessages(str2, "Error: File does not exist at path " + str);
      return false;
    } else if (!file.isFile()) {
      FileLogger.logErrorMessages(str2, "Error: File is not a file " + str);
      return false;
    } else if (!file.setReadable(true, false)) {
      FileLogger.logErrorMessages(str2, "Error: Unable to make file  readable " + str);
      return false;
    } else if (file.setWritable(true, false)) {
      return true;
    } else {
      FileLogger.logErrorMessages(str2, "Error: Unable to make file  writable " + str);
      return false;
    }
  }

  private String buildCopyFileXml(String str, String str2) {
    // Returns the template unchanged, placeholders included, when either path is empty; it returns
    // null only when the asset load gives null.
    String template = TimeUtils2.loadAsset(this.context, "copy_file_from_device.xml");
    return (template == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) ? template : template.replace("COPY_SOURCE_FILE_PATH", str).replace("COPY_TARGET_FILE_PATH", str2);
  }

  private String buildOsUpgradeXml(String str) {
    String template = TimeUtils2.loadAsset(this.context, "os_upgrade.xml");
    return (template == null || TextUtils.isEmpty(str)) ? template : template.replace("OS_UPGRADE_PATH", str);
  }

  private String buildRemoveFileXml(String str) {
    String template = TimeUtils2.loadAsset(this.context, "remove_file.xml");
    return (template == null || TextUtils.isEmpty(str)) ? template : template.replace("REMOVE_FILE_PATH", str);
  }

  private StatusResult3 buildResult(boolean z, String str) {
    // A successful reply maps to StatusResult3.inProgress. A failure maps to successWithMessage
    // carrying the raw reply, which may be null, as its message.
    if (z) {
      FileLogger.logInfoMessages(TAG, "Success");
      return StatusResult3.inProgress();
    }
    FileLogger.logErrorMessages(TAG, "Failure");
    return StatusResult3.successWithMessage(str);
  }

  private void connectToMxms() {
    // Tries MxFrameworkConnection first, then SecondaryMxConnection if that bind call fails.
    // mxmsService stays null when both fail, which getOutputXml reports as not ready.
    MxFrameworkConnection mxFrameworkConnection = new MxFrameworkConnection();
    this.mxmsService = mxFrameworkConnection;
    if (!mxFrameworkConnection.bindToService(this.context, this.serviceConnection)) {
      this.mxmsService = null;
      SecondaryMxConnection secondaryConnection = new SecondaryMxConnection();
      this.mxmsService = secondaryConnection;
      if (!secondaryConnection.bindToService(this.context, this.serviceConnection)) {
        this.mxmsService = null;
      }
    }
  }

  private String submitXml(String str) {
    String str2 = null;
    if (str != null) {
      try {
        str2 = getOutputXml(str);
      } catch (MxmsNotReadyException e) {
        FileLogger.logErrorWithDetails(TAG, e, "Operation failed because MXMS was not ready");
      } finally {
        // Runs in finally, so each non-null request is recorded with its reply, or with null when
        // MXMS was not ready.
        TimeUtils2.recordResult(str2, str);
      }
      return str2;
    }
    FileLogger.logErrorMessages(TAG, "Skipped submitting input xml to MXMS since it is null");
    return null;
  }

  public StatusResult3 copyFile(String str, String str2, String str3) {
    String buildCopyFileXml = buildCopyFileXml(str, str2);
    // Validation applies only when the source type is ZEBRA_COPY_FILE_FROM_REMOTE, and it checks
    // the source path, not the target.
    if (!"ZEBRA_COPY_FILE_FROM_REMOTE".equals(str3) || validateZipFile(str)) {
      FileLogger.logInfoMessages(TAG, "Copying file. Source path: ", str, ", target path: ", str2);
      // A template that failed to load gives an empty-message result, and nothing is submitted.
      return buildCopyFileXml == null ? StatusResult3.successWithMessage("") : executeXml(buildCopyFileXml);
    }
    return StatusResult3.successWithMessage("Unable to validate copy file path");
  }

  public String getOutputXml(String str) throws MxmsNotReadyException {
    // A missing client and a null reply both raise MxmsNotReadyException.
    MxServiceClient mxServiceClient = this.mxmsService;
    if (mxServiceClient == null) {
      throw new MxmsNotReadyException("Failed to get output XML since MXMS is not ready");
    }
    String submitXml = mxServiceClient.submitXml(str);
    if (submitXml != null) {
      return submitXml;
    }
    throw new MxmsNotReadyException("Failed to get output XML since MXMS is not ready");
  }

  public boolean isMxmsReady() {
    MxServiceClient mxServiceClient = this.mxmsService;
    // Returns true at once for a connected client. Otherwise it blocks in bindToMxms for up to
    // three 5-second waits and returns the bound flag.
    if (mxServiceClient != null && mxServiceClient.isServiceConnected()) {
      return true;
    }
    bindToMxms();
    return this.bound;
  }

  public StatusResult3 removeFile(String str) {
    FileLogger.logInfoMessages(TAG, "Removing file from path: ", str);
    String buildRemoveFileXml = buildRemoveFileXml(str);
    return buildRemoveFileXml == null ? StatusResult3.successWithMessage("") : executeXml(buildRemoveFileXml);
  }

  public StatusResult3 upgradeOs(String str, String str2) {
    // As in copyFile, the zip path is validated only for the ZEBRA_OS_UPGRADE_FROM_REMOTE source.
    if (!"ZEBRA_OS_UPGRADE_FROM_REMOTE".equals(str2) || validateZipFile(str)) {
      String buildOsUpgradeXml = buildOsUpgradeXml(str);
      FileLogger.logInfoMessages(TAG, "Executing OS Upgrade, zipPath: ", str);
      // The null check here is on the path, not the built XML. If the template failed to load but
      // the path is set, executeXml receives null, and submitXml skips it, which gives a failure
      // result.
      return str == null ? StatusResult3.successWithMessage("") : executeXml(buildOsUpgradeXml);
    }
    return StatusResult3.successWithMessage("Unable to validate zip file");
  }

  public void unbindFromMxms() {
    MxServiceClient mxServiceClient = this.mxmsService;
    if (mxServiceClient != null) {
      mxServiceClient.unbindFromService(this.context, this.serviceConnection);
    }
  }

  public StatusResult3 upgradeOsFromXml(String str) {
    return executeXml(XmlRequestBuilder.build(str));
  }

  public StatusResult3 executeXml(String str) {
    // Success needs a non-null reply that TimeUtils2.isSuccessResponse accepts for this request.
    // For example, a null reply from a service that is not ready becomes buildResult(false, null).
    String submitXml = submitXml(str);
    return buildResult(submitXml != null && TimeUtils2.isSuccessResponse(str, submitXml), submitXml);
  }
}
