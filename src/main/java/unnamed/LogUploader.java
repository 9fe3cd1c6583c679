/*
 * Uploads a log file by first asking a web service for a pre-signed URL through a ticket, then
 * handing the file and URL to LogFileUploader. A ticket subscriber waits for FINISHED and either
 * uploads or falls to retryOrSchedule. The first failure retries at once, and later ones schedule
 * an alarm policy. Retry counters live in the settings store under a category-specific key, and
 * the scheduled policy lives in retryAlarm. Every outcome ends in onUploadComplete. After a
 * failure, abortUpload also calls the subclass's notifyFailure. onSchedulerRetry is the entry used
 * when a scheduled retry fires.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.device.AWSPreSignedUrl;

import java.util.HashMap;

import unnamed.FileUploader.UploadCategory;

public abstract class LogUploader {
	private static final String TAG = "bw3";
	// Tracks the retry policy currently scheduled for repeating alarms.
	RetryPolicy retryAlarm = null;

	/**
	 * Builds a new RetryScheduler2 around the stored policy only to cancel it. It does nothing
	 * when this object has no policy scheduled.
	 */
	private void cancelScheduledRetry(final ControlApplication app) {
		if (retryAlarm != null) {
			FileLogger.logInfoMessages(TAG, "Canceling scheduled retry");
			new RetryScheduler2(retryAlarm, app, null).cancel();
		}
	}

	/**
	 * The max-retries and failed-retry paths both end in abortUpload with the same file and
	 * counter key, while a finish only logs.
	 */
	private RetryAction.RetryListener createRetryCallback(final String localFileLocation,
			final String key) {
		return new RetryCallback() {
			@Override
			public void onMaxRetriesReached() {
				FileLogger.logErrorMessages(TAG, "Retries exceeded");
				abortUpload(localFileLocation, key);
			}

			@Override
			public void onFinish() {
				FileLogger.logInfoMessages(TAG, "Retry successful");
			}

			@Override
			public void onRetryFailed() {
				FileLogger.logErrorMessages(TAG, "Retry failed");
				abortUpload(localFileLocation, key);
			}
		};
	}

	private void uploadLogFile(String localFileLocation, String ticketLocation,
			UploadCategory category) {
		LogFileUploader uploader = new LogFileUploader();
		FileLogger.logInfoMessages(TAG,
				"Requesting for uploading log file to pre-signed url");
		uploader.upload(localFileLocation, ticketLocation, category);
	}

	/**
	 * Common end of each attempt: cancels any pending alarm, forgets the policy and clears the
	 * retry counter stored under key.
	 */
	void onUploadComplete(final ControlApplication controlApplication, final String key,
			boolean success) {
		SettingsStore7 settingsStore = controlApplication
				.getSettingsManager().getSettingsStore();
		cancelScheduledRetry(controlApplication);
		retryAlarm = null;
		settingsStore.clear(key);
		if (success) {
			FileLogger.logInfoMessages(TAG, "Log collection completed successfully");
		}
	}

	/**
	 * Finishes without the success log, then lets the subclass react to the failed file.
	 */
	void abortUpload(String localFileLocation, final String key) {
		onUploadComplete(ControlApplication.getInstance(), key, false);
		notifyFailure(localFileLocation);
	}

	void requestPreSignedUrl(final String localFileLocation, final String fileRemotePath,
			final UploadCategory category, boolean isRetry) {
		final ControlApplication controlApplication = ControlApplication
				.getInstance();

		final String retryAttemptsKey;
		// Diagnostic logs and all other categories keep separate counters, so a bug-report failure
		// never advances the diagnostics counter.
		if (category == UploadCategory.DIAGNOSTICS_LOGS) {
			retryAttemptsKey = "PRE_SIGNED_URL_LOG_RETRY_ATTEMPT";
		} else {
			retryAttemptsKey = "PRE_SIGNED_URL_BUG_REPORT_RETRY_ATTEMPT";
		}

		// A fresh request drops any alarm left from an earlier upload. Retries keep it, since the
		// alarm may be what triggered them.
		if (!isRetry) {
			cancelScheduledRetry(controlApplication);
		}

		FileLogger.logInfoMessages(TAG, "webservice call to get the AWS pre-signed url");

		final WebServiceFactory webServiceFactory = AppComponent.getComponent()
				.getWebServiceFactory();

		String billingId = controlApplication.getSettingsManager().getSettingsStore()
				.getValue("BILLING_ID");

		AWSPreSignedUrl awsPreSignedUrl = new AWSPreSignedUrl();
		awsPreSignedUrl.setBillingId(billingId);
		awsPreSignedUrl.setFileName(fileRemotePath);

		WebservicesResourceManager<AWSPreSignedUrl> awsPreSignedUrlManager = new WebservicesResourceManager<>();

		// The returned object replaces the local one and is what the ticket carries.
		awsPreSignedUrl = awsPreSignedUrlManager.applyAuthConfig(awsPreSignedUrl);

		Ticket ticket = webServiceFactory.getTicketService().createTicket(awsPreSignedUrl);

		// The anonymous subscriber captures the paths, category and counter key, so each ticket's
		// result is handled with the values of the request that created it.
		webServiceFactory.getTicketEventBus().subscribe(ticket, new Object() {

			/**
			 * Handles the result of the AWS pre-signed url request
			 */
			@SubscribeForTicketEvents
			public void subscribeForTicketEvent(Ticket ticket, OperationStatus status) {
				// Other statuses are ignored; only FINISHED leads to reading a result.
				if (status != OperationStatus.FINISHED) {
					// Waits for ticket to be finished and result to be
					// available.
					return;
				}

				// We now need to retrieve the result from ticket result data
				// store.
				ResourceResult result = webServiceFactory.getTicketResults().getResult(
						ticket);
				if (result == null) {
					// No result available, move to retry
					FileLogger.logErrorMessages(TAG,
							"No result for pre-signed url in ticket in TicketResultDatastore");
					retryOrSchedule(category, localFileLocation, fileRemotePath, retryAttemptsKey);
					return;
				}

				AWSPreSignedUrl preSignedUrl = (AWSPreSignedUrl) result.getResource();
				// A null resource and an unsuccessful request both go to the retry path; only the
				// latter logs HTTP status and error details.
				if (preSignedUrl != null && preSignedUrl.isRequestSuccessful()) {
					FileLogger.logInfoMessages(TAG,
							"Request for aws presigned url succeeded");
					uploadLogFile(localFileLocation, preSignedUrl.getUrl(), category);
					// Runs right after upload() returns and resets the retry state for this
					// category.
					onUploadComplete(controlApplication, retryAttemptsKey, true);
				} else {
					FileLogger.logErrorMessages(TAG,
							"Request for aws presigned url did not succeed");
					if (preSignedUrl != null) {
						FileLogger.logErrorMessages(TAG,
								"HttpStatus:" + preSignedUrl.getHttpStatusCode());
						FileLogger.logErrorMessages(TAG,
								"ErrorCode:" + preSignedUrl.getErrorCode());
						FileLogger.logErrorMessages(TAG, "Error Description:"
								+ preSignedUrl.getErrorDescription());
					}
					retryOrSchedule(category, localFileLocation, fileRemotePath,
							retryAttemptsKey);
				}
			}
		});
	}

	abstract void notifyFailure(String localFileLocation);

    /** Retries fetching the aws pre-signed-url immediately once, then schedules exponential retries */
    void retryOrSchedule(final UploadCategory category, String localFileLocation,
						 String fileRemotePath, final String retryAttemptsKey) {
        final ControlApplication controlApplication = ControlApplication
                .getInstance();
        SettingsStore7 settingsStore = controlApplication.getSettingsManager()
                .getSettingsStore();
        final int retryCount = settingsStore.getInt(retryAttemptsKey, 0);
        FileLogger.logErrorMessages(TAG,
                "Obtaining URL request failed. Retry count: "
                        + retryCount);
        // Example: the first failure reads 0, stores 1 and re-requests at once. If that also
        // fails, the counter reads 1 and an alarm policy is scheduled instead.
        if (retryCount == 0) {
            FileLogger.logInfoMessages(TAG, "Performing immediate retry");
            settingsStore.setInt(retryAttemptsKey, 1);
            requestPreSignedUrl(localFileLocation, fileRemotePath, category, true);
        } else {
            // Exponential retry
            FileLogger.logInfoMessages(TAG, "Scheduling exponential retry");

            HashMap<String, String> extras = new HashMap<>();
            extras.put("LOG_COLLECTION_LOCAL_FILE_PATH",
                    localFileLocation);
            extras.put(
                    "LOG_COLLECTION_DESTINATION_FILE_PATH",
                    fileRemotePath);
            extras.put("LOG_COLLECTION_TYPE", category.name());

            // Up to 4 retries at a 120-second interval on an exact alarm, tied to the counter key.
            // The extras carry both paths and the category name to the receiver.
            retryAlarm = new RetryPolicy.RetryPolicyBuilder()
                    .setAction("LOG_COLLECTION_FETCH_PRE_SIGN_URL_RETRY_INTENT")
                    .setReceiver(ScheduledEventReceiver.class).setMaxRetries(4)
                    .setKey(retryAttemptsKey).setIntervalSeconds(120).setExtras(extras)
                    .setExactAlarm(true).build();

            new RetryScheduler2(retryAlarm, controlApplication, createRetryCallback(
                    localFileLocation, retryAttemptsKey)).retry();
        }
    }

	/**
	 * Always passes isRetry true, so the alarm that triggered this call is not cancelled before
	 * the request runs.
	 */
	public void onSchedulerRetry(String localFileLocation, String remoteFilePath, UploadCategory uploadCategory) {
		FileLogger.logInfoMessages(TAG, "Retry triggered from scheduler for type: " +
				uploadCategory);
		requestPreSignedUrl(localFileLocation, remoteFilePath, uploadCategory, true);
	}
}
