/*
 * Runs one app-catalog web request in the background, chosen by requestType: 1 sync, 2 app
 * details, 3 reviews, 4 posting a review, 5 full app view. Types 1 to 3 skip the call unless
 * forceRefresh is set or the last fetch is stale. Each branch records its outcome in a Bundle
 * under KEY, WEBSERVICE_HAPPENED, Result and http_status_code. onPreExecute and onPostExecute run
 * on the UI thread and report to the Handler that RequestTracker holds for the request. The task
 * ends by clearing that request's pending entry.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public class WebserviceTask extends AsyncTask<Object, Void, Bundle> {
	private static final String LOG_TAG = "dl4";
	int requestType;
	String appId;
	boolean forceRefresh;

	public WebserviceTask(final int requestType, final String appId, boolean forceRefresh) {
		this.requestType = requestType;
		this.appId = appId;
		this.forceRefresh  = forceRefresh;
	}

	/**
	 * Builds the result key for the given request type.
	 */
	private String getRequestKey(int type) {
		// Per-app keys append appId, so type 3 with appId "42" yields "get_review42". Sync has no
		// app part, and unknown types give null.
		switch (type) {
		case 1:
			return "sync";
		case 2:
			return "detail" + appId;
		case 3:
			return "get_review" + appId;
		case 4:
			return "post_review" + appId;
		case 5:
			return "app_view" + appId;
		default:
			return null;
		}
	}

	private boolean isThresholdExceeded(long lastFetchTime) {

		// A fetch is stale when it never happened (0), when the clock reads earlier than the
		// stored time, or when more than 900000 ms (15 minutes) have passed. For example, a fetch
		// at 1000000 is stale from 1900001 onward.
		final long currentTime = System.currentTimeMillis();

		boolean isThresholdExceeded = (currentTime < lastFetchTime || currentTime - lastFetchTime > 15 * 60 * 1000 || lastFetchTime == 0);
		return isThresholdExceeded;
	}

	@Override
	protected Bundle doInBackground(final Object... params) {

		final Bundle result = new Bundle();
		final AppCatalogManager2 appCatalogManager = AppCatalogManager2.getInstance();
		final AppComponents appStoreManager = AppStoreManager.getInstance();

		switch (requestType) {
		case 1: // sync
			final String timeStampLocal = appStoreManager.getSessionStore().getValue("syncTimeLocalStamp");
			long lastSyncTime = 0;
			// An absent or empty stored timestamp leaves lastSyncTime at 0, which counts as stale
			// and forces a sync.
			if (!TextUtils.isEmpty(timeStampLocal))
			{
				lastSyncTime = Long.parseLong(timeStampLocal);
			}
			final boolean isSyncthresholdExceeded = isThresholdExceeded(lastSyncTime);
			if (forceRefresh || isSyncthresholdExceeded) {
				result.putBoolean("WEBSERVICE_HAPPENED", true);
				StateHolder helstatus = appCatalogManager.syncApps(appStoreManager.getSessionStore().getValue(
						"syncts"), null);
				result.putBoolean("Result", helstatus.isEnabled());
				result.putInt("http_status_code", helstatus.getValue());
			} else {
				FileLogger.logInfoMessages(LOG_TAG,"ACW: Not making sync call as threshold not exceeded");
			}
			result.putString("KEY", "sync");
			break;

		case 2: // app detail
			long appDetLastfetchTime = appStoreManager.getDeviceState().getAppDetailsFetchTime(appId);
			final boolean isDetailthresholdExceeded = isThresholdExceeded(appDetLastfetchTime);
			if (forceRefresh || isDetailthresholdExceeded) {
				result.putBoolean("WEBSERVICE_HAPPENED", true);
				StateHolder state = appCatalogManager.fetchAppDetails(appId);
				result.putBoolean("Result", state.isEnabled());
				result.putInt("http_status_code", state.getValue());
			} else {
				FileLogger.logInfoMessages(LOG_TAG,"ACW: Not making app detail call for appId ", appId, " as threshold not exceeded");
			}
			result.putString("KEY", getRequestKey(2));
			break;
		case 3: // app reviews
			long revTs = appStoreManager.getDeviceState().getAppReviewsFetchTime(appId);

			final boolean isReviewthresholdExceeded = isThresholdExceeded(revTs);
			if (forceRefresh || isReviewthresholdExceeded || revTs == 1L) // 1L to force refresh
			{
				result.putBoolean("WEBSERVICE_HAPPENED", true);
				StateHolder state = appCatalogManager.fetchAppReviews(appId);
				result.putBoolean("Result", state.isEnabled());
				result.putInt("http_status_code", state.getValue());
			} else {
				FileLogger.logInfoMessages(LOG_TAG,"ACW: Not making app reviews call for appId ", appId, " as threshold not exceeded");
			}
			result.putString("KEY", getRequestKey(3));
			break;
		case 4: // post review
			// params carries the rating at index 0 as an Integer and the review text at index 1.
			// With fewer than two entries the task returns null instead of a Bundle.
			if (params.length < 2) {
				FileLogger.logErrorMessages(LOG_TAG,"ACW: Not doing post review as param are not proper for appId ", appId);
				return null;
			}
			FileLogger.logInfoMessages(LOG_TAG,"ACW: going to do post review webservice call for appId ", appId);
			String appReviewText = (String) params[1];
			int rating = (Integer) params[0];
			result.putBoolean("WEBSERVICE_HAPPENED", true);
			// Posting yields only a boolean, so no http_status_code is stored and onPostExecute
			// reads its default of 0.
			result.putBoolean("Result", appCatalogManager.postAppReview(appId, rating, appReviewText));
			result.putString("KEY", getRequestKey(4));
			break;
		case 5: // app view
			// App view ignores both forceRefresh and the staleness check and always makes the
			// call.
			StateHolder state = appCatalogManager.fetchCompleteAppDetails(appId);
			result.putString("KEY", getRequestKey(5));
			result.putBoolean("WEBSERVICE_HAPPENED", true);
			result.putBoolean("Result", state.isEnabled());
			result.putInt("http_status_code", state.getValue());
			break;
		// An unknown type returns a Bundle with no KEY and no result flags.
		default:
			break;
		}
		return result;
	}

	/**
	 * Send Event message to the handler
	 */
	@Override
	protected void onPreExecute() {
		final Message msg = new Message();
		// Code 99 tells the handler that the request has started. Nothing is sent when no handler
		// is registered for the key.
		msg.what = 99;
		final String reqKey = RequestTracker.buildRequestKey(appId, requestType);
		final Handler handler = RequestTracker.getInstance().getHandler(reqKey);
		if (handler != null) {
			handler.sendMessage(msg);
		}

	}

	/**
	 * send the result back to UI thread.
	 */
	@Override
	protected void onPostExecute(final Bundle result) {
		super.onPostExecute(result);

		final String key = result.getString("KEY");
		final Handler handler = RequestTracker.getInstance().getHandler(key);
		// True only when doInBackground actually made the web call.
		final boolean incompleteWebserviceCall = result.getBoolean("WEBSERVICE_HAPPENED", false);
		final boolean status = result.getBoolean("Result");
		final int httpStatusCode = result.getInt("http_status_code", 0);

		// Message codes: 98 when no call was made, 100 on success, and 101 on failure, with arg1
		// carrying the HTTP status.
		if (!incompleteWebserviceCall) {
			FileLogger.logInfoMessages(LOG_TAG,"webservice call was not done");
			final Message msg = new Message();
			msg.what = 98;
			handler.sendMessage(msg);
		} else if (status) {
			final Message msg = new Message();
			msg.what = 100;
			handler.sendMessage(msg);
		} else {
			final Message msg = new Message();
			msg.what = 101;
			msg.arg1 = httpStatusCode;
			handler.sendMessage(msg);
		}
		// The pending entry is cleared only after the handler has been sent its message.
		RequestTracker.getInstance().clearPending(key);
	}
}
