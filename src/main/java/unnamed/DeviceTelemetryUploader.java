/*
 * Uploads a device telemetry payload to a webservice and schedules retries when the send fails.
 * upload is the entry point: it validates the payload, logs it, compresses and encodes it, then
 * sends it with the device's billing ID and CSN. On success it removes the stored retry counter.
 * On failure it builds a retry policy carrying the raw payload and hands it to RetryScheduler2,
 * which uses the same policy for cancelling. Payload debug logging is gated by a flag and splits
 * long payloads into 3000-character pieces.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v30.devicetelemetry.DeviceTelemetryWSResource;

public class DeviceTelemetryUploader {
   private static final String TAG = "ik1";

   static String getTag() {
      return TAG;
   }

   /**
    * Builds the retry policy used both to schedule and to cancel retries: up to 3 retries,
    * interval 60, delivered to ScheduledEventReceiver with the payload as an extra. Its
    * retry-count key is the one upload removes on success.
    */
   private static RetryPolicy buildRetryRequest(String payload) {
      RetryPolicy.RetryPolicyBuilder retryPolicyBuilder = new RetryPolicy.RetryPolicyBuilder();
      RetryPolicy.RetryPolicyBuilder withAction = retryPolicyBuilder.setAction("PayloadConstants.ACTION_DEVICE_TELEMETRY_UPLOAD_RETRY");
      RetryPolicy.RetryPolicyBuilder withReceiver = withAction.setReceiverClass(ScheduledEventReceiver.class);
      RetryPolicy.RetryPolicyBuilder withPayload = withReceiver.putExtra("PayloadConstants.ACTION_DEVICE_TELEMETRY_PAYLOAD_EXTRA", payload);
      RetryPolicy.RetryPolicyBuilder withMaxRetries = withPayload.setMaxRetries(3);
      RetryPolicy.RetryPolicyBuilder withRetryKey = withMaxRetries.setRetryCountKey("DEVICE_TELEMETRY_UPLOAD_CURRENT_RETRIES");
      RetryPolicy.RetryPolicyBuilder withInterval = withRetryKey.setRetryInterval(60);
      RetryPolicy.RetryPolicyBuilder withFlag = withInterval.setEnabled(true);
      return withFlag.build();
   }

   /**
    * Always returns false, so upload reports failure even when a retry gets scheduled.
    */
   private static boolean scheduleRetry(ControlApplication controlApplication, String payload) {
      FileLogger.logErrorMessages(TAG, "DT: Device telemetry upload failed");
      FileLogger.logPayload("Exception occurred while uploading device telemetry to server: " + "DT: Device telemetry upload failed");
      RetryScheduler2 retryScheduler = new RetryScheduler2(DeviceTelemetryUploader.buildRetryRequest(payload), controlApplication, new RetryCallback(){

         @Override
         public void onMaxRetriesReached() {
            // The 3 here only mirrors setMaxRetries(3) in buildRetryRequest, so change both
            // together.
            FileLogger.logErrorMessages(DeviceTelemetryUploader.getTag(), "DT: Exceeded maximum retries (" + 3 + ") for device telemetry upload");
            FileLogger.logPayload("DT: Exceeded maximum retries for device telemetry upload");
         }

         @Override
         public void onRetryFailed() {
            FileLogger.logErrorMessages(DeviceTelemetryUploader.getTag(), "DT: Failed to schedule retry");
         }
      });
      retryScheduler.retry();
      return false;
   }

   // Logs the payload in chunks of at most 3000 characters.
   private static void logPayload(String payload) {
      // Nothing is logged unless payload logging is enabled.
      if (!DateUtils2.isPayloadLoggingEnabled()) {
         return;
      }
      try {
         int length = payload.length();
         FileLogger.logDebugMessages(TAG, "DT: ========== Device Telemetry Payload Start ==========");
         FileLogger.logDebugMessages(TAG, "DT: Payload size: " + length + " characters");
         if (length <= 3000) {
            FileLogger.logDebugMessages(TAG, "DT: Payload: " + payload);
         } else {
            // Ceiling division: a 7000-character payload gives (7000+2999)/3000 = 3 chunks,
            // covering 0–3000, 3000–6000 and 6000–7000.
            FileLogger.logDebugMessages(TAG, "DT: Payload split into " + (length + 2999) / 3000 + " chunks:");
            int start = 0;
            while (start < length) {
               // Math.min keeps the last substring inside the payload length.
               int end = Math.min(start + 3000, length);
               String tag = TAG;
               StringBuilder stringBuilder = new StringBuilder().append("DT: Chunk: ");
               FileLogger.logDebugMessages(tag, stringBuilder.append(payload.substring(start, end)).toString());
               start += 3000;
            }
         }
         FileLogger.logDebugMessages(TAG, "DT: ========== Device Telemetry Payload End ==========");
         return;
      }
      catch (Exception exception) {
         FileLogger.logDebugMessages(TAG, "DT: Error logging complete payload");
         return;
      }
   }

   public static boolean upload(ControlApplication controlApplication, String payload, boolean isRetry) {
      // Null or empty payloads return false without scheduling a retry.
      if (payload == null || payload.isEmpty()) {
         FileLogger.logErrorMessages(TAG, "DT: Aborting upload. Payload is null or empty.");
         return false;
      }
      // Only first attempts call cancel on a scheduler built from the same policy; retry attempts
      // skip this step.
      if (!isRetry) {
         RetryScheduler2 retryScheduler = new RetryScheduler2(DeviceTelemetryUploader.buildRetryRequest(payload), controlApplication, null);
         retryScheduler.cancel();
      }
      FileLogger.logInfoMessages(TAG, "DT: Starting device telemetry upload at: " + System.currentTimeMillis());
      DeviceTelemetryUploader.logPayload(payload);
      String encodedPayload = PayloadEncoder.compressAndEncode(payload);
      // An encoding failure returns false without scheduling a retry.
      if (encodedPayload == null) {
         FileLogger.logErrorMessages(TAG, "DT: Failed to compress and encode payload, skipping upload");
         return false;
      }
      FileLogger.logPayload("Uploading telemetry data (de-compressed): " + payload);
      if (DeviceTelemetryUploader.sendToWebservice(controlApplication, encodedPayload)) {
         FileLogger.logDebugMessages(TAG, "DT: Device telemetry upload successful");
         FileLogger.logPayload("Device telemetry upload successful");
         SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettings();
         // Clears the counter under the key given to setRetryCountKey, so a later failure starts
         // its count fresh.
         settingsStore.removeValue("DEVICE_TELEMETRY_UPLOAD_CURRENT_RETRIES");
         return true;
      }
      return DeviceTelemetryUploader.scheduleRetry(controlApplication, payload);
   }

   /**
    * Returns true only for a non-null response that reports success. Any exception is logged and
    * returns false, which makes upload schedule a retry.
    */
   private static boolean sendToWebservice(ControlApplication controlApplication, String payload) {
      try {
         WebServiceFactory webServiceFactory = controlApplication.getLocalization();
         SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettings();
         DeviceTelemetryWSResource resource = new DeviceTelemetryWSResource();
         String billingId = settingsStore.getValue("BILLING_ID");
         String deviceId = settingsStore.getValue("CSN");
         FileLogger.logInfoMessages(TAG, "DT: Uploading telemetry to webservice for device: " + deviceId);
         resource.setBillingId(billingId);
         resource.setDeviceId(deviceId);
         resource.setTelemetryPayload(payload);
         DeviceTelemetryWSResource preparedResource = (DeviceTelemetryWSResource) webServiceFactory.getRequestBuilder().prepare(resource);
         AbstractWebserviceResource response = (DeviceTelemetryWSResource) webServiceFactory.getExecutor().execute(preparedResource);
         if (response != null && response.isRequestSuccessful()) {
            FileLogger.logDebugMessages(TAG, "DT: Webservice upload successful");
            return true;
         }
         FileLogger.logErrorMessages(TAG, "DT: Webservice upload failed: " + (response != null
               ? String.format("errorCode=%s errorDescription=%s", Integer.valueOf(response.getErrorCode()),
               response.getErrorDescription()) : "resource is null"));
         return false;
      }
      catch (Exception exception) {
         FileLogger.logErrorWithDetails(TAG, exception, "DT: Exception during webservice upload");
         return false;
      }
   }
}
