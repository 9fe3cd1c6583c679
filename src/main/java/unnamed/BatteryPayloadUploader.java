/*
 * Uploads a battery payload string to a web service and schedules retries when the upload fails.
 * uploadBatteryPayload fills a request with the device CSN, the BILLING_ID setting and the
 * payload, then passes it through the web-service preparer and executor. On success the stored
 * retry counter is removed. On failure, handleUploadFailure logs the error details and starts a
 * RetryScheduler2 that uses the policy from buildRetryRequest.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.resources.v20.batterypayload.BatteryPayloadWSResource;

public class BatteryPayloadUploader
{
	private static final String TAG = "j70";

	/**
	 * Allows at most 3 retries at an interval of 60 and keeps them persistent. The count is stored
	 * under BATTERY_PAYLOAD_CURRENT_RETRIES, and the payload travels as an extra so that a retry
	 * resends the same string.
	 */
	private static RetryPolicy buildRetryRequest(final String payload)
	{
		final RetryPolicy retryPolicy = new RetryPolicy.RetryPolicyBuilder().setAction("PayloadConstants.ACTION_BATTERY_PAYLOAD_UPLOAD_RETRY").setReceiverClass(ScheduledEventReceiver.class).putExtra("PayloadConstants.ACTION_BATTERY_PAYLOAD_UPLOAD_EXTRA", payload).setMaxRetries(3).setRetryCountKey("BATTERY_PAYLOAD_CURRENT_RETRIES").setRetryInterval(60).setPersistent(true).build();
		return retryPolicy;
	}

	/**
	 * Always returns false. When the executor returned null, the log carries no errorCode or
	 * errorDescription.
	 */
	private static boolean handleUploadFailure(final ControlApplication controlApplication, final BatteryPayloadWSResource batteryPayloadWsResource, final String payload)
	{
		final StringBuilder append = new StringBuilder().append("BP : Webservice failed");
		String string;
		if (batteryPayloadWsResource != null)
		{
			string = ", errorCode=" + batteryPayloadWsResource.getErrorCode() + " errorDescription=" + batteryPayloadWsResource.getErrorDescription();
		}
		else
		{
			string = "";
		}
		final String string2 = append.append(string).toString();
		FileLogger.logErrorMessages(BatteryPayloadUploader.TAG, new String[] { string2 });
		FileLogger.logPayload("Exception occurred while uploading battery payloads to server: " + string2);
		// The callback only logs when the retry limit is reached or a retry fails.
		new RetryScheduler2(buildRetryRequest(payload), controlApplication, new RetryCallback() {
			@Override
			public void onMaxRetriesReached() {
				FileLogger.logErrorMessages(BatteryPayloadUploader.getTag(), "BP: Exceeded retries");
			}

			@Override
			public void onRetryFailed() {
				FileLogger.logErrorMessages(BatteryPayloadUploader.getTag(), "BP: Failed to retry");
			}
		}).retry();
		return false;
	}

	public static boolean uploadBatteryPayload(final ControlApplication application, final String batteryPayloadStr, final boolean isRetry)
	{
		// A fresh upload cancels any retry pending under the same policy. Retries skip this step
		// so they do not cancel themselves.
		if (!isRetry)
		{
			new RetryScheduler2(buildRetryRequest(batteryPayloadStr), application, null).cancel();
		}
		final WebServiceFactory localization = application.getLocalization();
		FileLogger.logInfoMessages(TAG, "BP: Upload data in battery payload webservice at : " + System.currentTimeMillis() + " : " + batteryPayloadStr);
		BatteryPayloadWSResource batteryPayloadWsResource = new BatteryPayloadWSResource();
		final String value = application.getSettingsManager().getSettings().getValue("BILLING_ID");
		batteryPayloadWsResource.setDeviceId(application.getSettingsManager().getSettings().getValue("CSN"));
		batteryPayloadWsResource.setBillingId(value);
		batteryPayloadWsResource.setBatteryPayload(batteryPayloadStr);
		batteryPayloadWsResource = (BatteryPayloadWSResource)localization.getRequestPreparer().prepare(batteryPayloadWsResource);
		batteryPayloadWsResource = localization.getRequestExecutor().execute(batteryPayloadWsResource);
		// execute may return null, and that case is treated as a failure.
		if (batteryPayloadWsResource != null && batteryPayloadWsResource.isRequestSuccessful())
		{
			FileLogger.logDebugMessages(BatteryPayloadUploader.TAG, "BP: Battery payload upload is successful");
			FileLogger.logPayload("Battery payload upload is successful");
			FileLogger.logPayload("Uploading battery data: " + batteryPayloadWsResource.getBatteryPayload());
			// Removing the counter restores the full retry budget for the next failure.
			application.getSettingsManager().getSettings().remove("BATTERY_PAYLOAD_CURRENT_RETRIES");
			return true;
		}
		return handleUploadFailure(application, batteryPayloadWsResource, batteryPayloadStr);
	}

	/**
	 * Gives the anonymous retry callback access to the private tag.
	 */
	static String getTag() {
		return BatteryPayloadUploader.TAG;
	}
}
