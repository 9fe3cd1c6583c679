/*
 * Reacts to a batch of upload results: onItemsReceived walks the list, handleResult routes each
 * non-null entry by its flag, success records upload times and per-type sync times in preferences
 * and the policy cache and stores any returned token, and failure only logs the label, version and
 * hash. Shared state is the settings manager reached through the application object and the
 * ConfigManager.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handler that listens to upload data results
 */
public class UploadResultHandler implements ResultListener5 {

	/**
	 * Logger id
	 */
	private static final String TAG = "r05";

	/**
	 * Application instance
	 */
	private final ControlApplication 	controlApplication;

	/**
	 * Policy manager
	 */
	private ConfigManager		policy;

	public UploadResultHandler(ControlApplication ca, ConfigManager pm) {
		this.controlApplication = ca;
		this.policy = pm;
	}

	/**
	 * Handles the received result from transaction.
	 * 
	 * @param tr
	 */
	private void handleResult(ConfigData tr) {
		if (tr == null) {
			return;
		}
		// A true flag marks a successful upload; any other result is treated as an error and
		// changes no stored state.
		if (tr.isFlag()) {
			handleUploadSuccess(tr);
		} else {
			logUploadError(tr);
		}
	}

	/**
	 * handlers the success upload
	 * 
	 * @param tr
	 */
	private void handleUploadSuccess(ConfigData tr) {
		// Formatted wall-clock time of this handling, not a time taken from the result.
		String uploadTime = DeviceUtils2.formatTimestamp(new Timestamp(System.currentTimeMillis()));
		ComponentProvider settingsManager = controlApplication.getSettingsManager();
		PreferenceStore prefs = settingsManager.getPreferences();
		SettingsStore3 policyCache = settingsManager.getPolicyCache();
		prefs.setValue("LAST_DATA_UPLOAD_TIME", uploadTime);
		Logger2.logDebugMessages(TAG, "Last data upload time :", uploadTime);
		Map<String, Long> syncTimes = tr.getTimestamps();
		if (syncTimes != null) {
			Set<Map.Entry<String, Long>> entrySet = syncTimes.entrySet();
			for (Map.Entry<String, Long> entry : entrySet) {
				// Entries with a null key or null time are skipped so putLong never receives them.
				if (entry.getKey() != null && entry.getValue() != null) {
					// Save the sync time for each data type
					policyCache.putLong(entry.getKey(), entry.getValue());
				}
			}
		}
		// One time value is taken here and reused for every per-type record below, so all of them
		// match.
		long currentTime = System.currentTimeMillis();

		if(null!= tr.getToken()) {
			policy.storeToken(tr.getToken());
		}

		// Store the upload time for the uploaded data types
		Set<String> types = tr.getTimestamps().keySet();
		// Each check keys off the types present in the result's timestamp map, whatever their
		// values.
		if (types.contains(UploadDataType.FILE_USAGE.getKey())) {
			prefs.setValue("LastDocResultsuploadedTime",String.valueOf(currentTime));
		}
		if (types.contains(UploadDataType.ANDROID_INSTALLED_SOFTWARE.getKey())) {
			prefs.setValue("LastAppResultsUploadedTime",String.valueOf(currentTime));
		}
		// History older than currentTime is deleted and the stored collection time removed.
		if (types.contains(UploadDataType.MDM_POLICY_CHANGE_HISTORY.getKey())) {
			Logger2.logInfoMessages(TAG,"Deleting Policy change history after upload " + currentTime);
			policy.deleteHistoryBefore(currentTime);
			prefs.remove("MDM.PolicyHistory.CollectionTime");
		}
		// Moves the SSID and Wi-Fi date saved before upload to their after-upload keys, then
		// removes the before-upload keys.
		if (types.contains(UploadDataType.ANDROID_NETWORK_INFO_DYNAMIC_DATA.getKey())) {
			String lastSSID = prefs.getValue("LastSSIDBeforePayloadUpload");
			String lastWifiDate = prefs.getValue("LastWifiDateBeforePayloadUpload");
			prefs.setValue("LastSSIDAfterPayloadUpload",lastSSID);
			prefs.setValue("LastWifiDateAfterPayloadUpload",lastWifiDate);
			prefs.remove("LastSSIDBeforePayloadUpload");
			prefs.remove("LastWifiDateBeforePayloadUpload");
		}

		Logger2.logInfoMessages(TAG, "Upload successful for reqId: ",
                tr.getLabel());
		Logger2.logInfoMessage("Upload successful for reqId: "+tr.getLabel());
	}

	/**
	 * Logs the upload error
	 * 
	 * @param tr
	 */
	private void logUploadError(ConfigData tr) {
		Logger2.logErrorMessages(TAG, "error received: reqId=", tr.getLabel(),
                ", error=" + tr.getVersion(), " ",tr.getHash());
		Logger2.logInfoMessage("error received: reqId="+ tr.getLabel()
				+", error="+ tr.getVersion() + " "+tr.getHash());
	}

	@Override
	public void onItemsReceived(List<ConfigData> trList) {
		if (trList != null && !trList.isEmpty()) {
			for (ConfigData tr : trList) {
				handleResult(tr);
			}
		}
	}

}
