/*
 * An enrollment step, code 2000, that turns on KPE. createResult gets a key from settings,
 * downloading it when none is stored, hands it to the shared KPE helper and then waits. getResult
 * reads the callback bundles that arrive later. A successful first callback can start a second,
 * backward-compatible activation that uses a separately stored key, and that activation's own
 * callback ends the step. Failures are shown through the navigator, and getRetryCount reports 3.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class KpeEnrollmentTask extends EnrollmentStep {
   private static final String TAG = "rj3";
   /**
    * Used only to fetch the key when settings hold no usable one; download() reports success as a
    * boolean.
    */
   private final RemoteControlCallback kpeDownloader;
   /**
    * Helper taken from the application; it resolves stored key values, receives keys and messages,
    * and is made visible when activation succeeds.
    */
   private final StatusCallback6 kpeCrypto;

   public KpeEnrollmentTask(ControlApplication app, EnrollmentExecutor executor) {
      super(app, executor);
      this.kpeDownloader = RemoteControlFactory.create();
      this.kpeCrypto = this.getApplication().getKpeHelper();
   }

   /**
    * Does the same as readKpeKey but uses the "kpeKeyBackward" setting. Both return null when the
    * stored value is missing or empty, or when it resolves to an empty string, so callers only
    * need a null check.
    */
   private String readBackwardKpeKey() {
      String keyValue = this.getApplication().getSettingsManager().getSettingsStore().getValue("kpeKeyBackward");
      if(TextUtils.isEmpty(keyValue)) {
         return null;
      } else {
         String resolvedKey = this.kpeCrypto.resolveValue(keyValue);
         return !TextUtils.isEmpty(resolvedKey)?resolvedKey:null;
      }
   }

   private String readKpeKey() {
      String keyValue = this.getApplication().getSettingsManager().getSettingsStore().getValue("kpeKey");
      if(TextUtils.isEmpty(keyValue)) {
         return null;
      } else {
         String resolvedKey = this.kpeCrypto.resolveValue(keyValue);
         return !TextUtils.isEmpty(resolvedKey)?resolvedKey:null;
      }
   }

   /**
    * Maps callback codes to error kinds: 501 and 502 are network errors; 700 to 704, 201 and 203
    * are license errors; 601 means the user disagreed; any other code, including 0, is unknown.
    * Placing default first does not change which case matches.
    */
   private EnrollmentError2 toKpeError(int errorCode) {
      switch (errorCode) {
         default:
            return EnrollmentError2.KPE_ERROR_UNKNOWN;
         case 501:
         case 502:
            return EnrollmentError2.KPE_ERROR_NETWORK;
         case 700:
         case 701:
         case 702:
         case 703:
         case 704:
         case 201:
         case 203:
            return EnrollmentError2.KPE_LICENSE_ERROR;
         case 601:
            return EnrollmentError2.KPE_USER_DISAGREED;
      }
   }

   @Override
   public EnrollmentResult getResult(Bundle data) {
      // A null bundle means no callback has arrived yet, so the step keeps waiting.
      if(data == null) {
         return EnrollmentResult.waitingCallback();
      } else {
         try {
            boolean status;
            // First-phase callback, which carries the result flag and the code.
            if(data.getBoolean("ControlAgentEnrollmentUtils.KPE_CALLBACK")) {
               status = data.getBoolean("ControlAgentEnrollmentUtils.KPE_RESULT");
               int errorCode = data.getInt("ControlAgentEnrollmentUtils.KPE_CODE");
               // Returns an ordinary failure here, while the same outcome in the backward phase
               // returns a permanent failure.
               if(!status) {
                  this.getNavigator().showError(this.toKpeError(errorCode), 2000);
                  return EnrollmentResult.failure();
               } else if(this.kpeCrypto.isActive()) {
                  String message = this.readBackwardKpeKey();
                  if(message == null) {
                     FileLogger.logInfoMessages(TAG, new String[]{"Failed to activate BackwardCompat KPE as decryption failed"});
                     this.getNavigator().showError(this.toKpeError(errorCode), 2000);
                     return EnrollmentResult.failure();
                  } else {
                     this.kpeCrypto.onMessage(message);
                     return EnrollmentResult.waitingCallback();
                  }
               } else {
                  this.kpeCrypto.setVisible(true);
                  return EnrollmentResult.success();
               }
            } else if(data.getBoolean("ControlAgentEnrollmentUtils.KPE_BACKWARD_CALLBACK")) {
               status = data.getBoolean("ControlAgentEnrollmentUtils.KPE_RESULT");
               int errorCode = data.getInt("ControlAgentEnrollmentUtils.KPE_CODE");
               if(!status) {
                  this.getNavigator().showError(this.toKpeError(errorCode), 2000);
                  return EnrollmentResult.permanentFailure();
               } else {
                  this.kpeCrypto.setVisible(true);
                  return EnrollmentResult.success();
               }
            } else {
               return EnrollmentResult.waitingCallback();
            }
         } catch (Exception error) {
            FileLogger.logErrorWithDetails(TAG, error, "Exception in KPE");
            this.getNavigator().showError(EnrollmentError2.KPE_ERROR_UNKNOWN, 2000);
            return EnrollmentResult.failure();
         }
      }
   }

   @Override
   public EnrollmentResult createResult() {
      String key;
      try {
         EnrollmentErrorHelper.showStatus(this.getApplication(), this.getNavigator(), StringResourceIds.enrollment_enabling_kpe);
         SettingsStore7 settings = this.getApplication().getSettingsManager().getSettingsStore();
         // A stored key is used first; connectivity check, download and re-read happen only when
         // none is found.
         key = this.readKpeKey();
         if(key == null) {
            // Without a ready context no download is attempted; the step shows a no-internet error
            // and fails permanently.
            if(!ControlUtils.isContextReady()) {
               this.getNavigator().showError(EnrollmentError2.ERROR_NO_INTERNET_CONNECTION, 2000);
               return EnrollmentResult.permanentFailure();
            }

            // KPE_STATE is set to 11 before the download starts and is not changed here if the
            // download fails.
            settings.putInt("KPE_STATE", 11);
            if(!this.kpeDownloader.download()) {
               this.getNavigator().showError(EnrollmentError2.KPE_ERROR_DOWNLOAD, 2000);
               return EnrollmentResult.failure();
            }

            // Reads the key again because download() returns only a flag; a true result with no
            // usable stored key still fails with a download error.
            key = this.readKpeKey();
            if(key == null) {
               this.getNavigator().showError(EnrollmentError2.KPE_ERROR_DOWNLOAD, 2000);
               return EnrollmentResult.failure();
            }
         }

         // Hands the key to the helper; the step then waits for the callback bundle that getResult
         // handles.
         this.kpeCrypto.onError(key);
      } catch (Exception error) {
         FileLogger.logErrorWithDetails(TAG, error, "Exception in KPE");
         this.getNavigator().showError(EnrollmentError2.KPE_ERROR_UNKNOWN, 2000);
         return EnrollmentResult.failure();
      }

      return EnrollmentResult.waitingCallback();
   }

   @Override
   public int getStepCode() {
      return 2000;
   }

   @Override
   public int getDefaultCode() {
      // Returns 620 when the device is the owner, otherwise 510.
      return this.isDeviceOwner()?620:510;
   }

   @Override
   public int getRetryCount() {
      return 3;
   }
}
