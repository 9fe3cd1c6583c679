/*
 * Sends a MANIFEST_SYNCH_REQUEST heartbeat and processes its reply. sendHeartbeat checks
 * registration and the server URL, builds the form parameters with buildHeartbeatParams, and
 * queues a request unless one of that type is already waiting. HeartbeatListener receives the
 * finished request and passes its result bundle to handleHeartbeatResponse. That method parses the
 * DATA string and stores either the returned parameters and file list or the server's error code
 * and text.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeartbeatSender {
	
	private static final String TAG = "op3";
	
	static String getTag() {
		return TAG;
	}
	
	/**
	 * This will trigger a MANIFEST_SYNCH_REQUEST to the server.
	 */
	static void sendHeartbeat() {
		FileLogger.logInfoMessages(TAG, "Doing heartbeat 1.0");
		ControlApplication controlApplication = ControlApplication.getInstance();
		
		// Any exception from these checks or from queuing is logged and swallowed, so the
		// heartbeat is simply not sent.
		try {
			
			if (controlApplication.getLicenseService().isRegistered()) {
				
				List<Pair<String, String>> pairs = EnrollmentHelper.toNameValuePairs(buildHeartbeatParams());
				String serverURL = EnrollmentHelper.getHeartbeatServerUrl();
				
				// An empty URL stops the send; length() here needs getHeartbeatServerUrl to return
				// a non-null string.
				if (serverURL.length() > 0) {
				    ExecutorControl commandRunner = controlApplication.getCommandRunner();
				    
				    // Skipping when a request of this type is already queued keeps repeated
				    // triggers from piling up heartbeat requests.
				    if (!commandRunner.isRequestQueued("MANIFEST_SYNCH_REQUEST")) {
						FormUploadRequest4 req = FormUploadRequest4.createRequest(
								"MANIFEST_SYNCH_REQUEST", serverURL, 
								new HeartbeatListener(), pairs, false);
						
						commandRunner.queueRequest(req, 1);
					} else {
						FileLogger.logInfoMessages(TAG, "Heartbeat request is already queued, so not queuing another request");
					}
				} else {
					FileLogger.logErrorMessages(TAG, "Empty heartbeat server url");
				}
			} else {
				FileLogger.logErrorMessages(TAG, "Registration not complete so not doing heartbeat , regStatus = "+controlApplication.getLicenseService().getRegistrationStatus());
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);		}
	}

	/**
	 * Construct the parameters for HeartBeat
	 * @return the request parameters by name
	 */
	private static Map<String, String> buildHeartbeatParams() {
		// All settings reads happen before any put, so if one of them throws, the returned map is
		// empty.
		Map<String, String> nameValuePairs = new HashMap<String, String>();
		try {
			ControlApplication controlApplication = ControlApplication.getInstance();
			
			SettingsStore7 settingsManager = controlApplication.getSettingsManager().getSettingsStore();
			String csn = settingsManager.getValue("CSN");
			String deviceSecKey = settingsManager.getValue(SettingsStore7.DEVICE_SEC_KEY);
			String billingId = settingsManager.getValue("BILLING_ID");
			String HelathTimestamp = settingsManager.getValue("ProdTimestamp");
			String ActionTimestamp = settingsManager.getValue("ProdActTimestamp");
			
			//Add req parameter here
			nameValuePairs.put("RP_REQUEST_TYPE", "MANIFEST_SYNCH_REQUEST");
			nameValuePairs.put("RP_REQUEST_VERSION", "1.0");
			nameValuePairs.put("RP_BILLING_ID", billingId);
			nameValuePairs.put("RP_PLATFORM_ID", "5");
			nameValuePairs.put("RP_CSN", csn);
			nameValuePairs.put("RP_SEC_KEY", deviceSecKey);
			nameValuePairs.put("RP_HEARTBEAT_TIMESTAMP", HelathTimestamp);
			nameValuePairs.put("RP_ACTION_TIMESTAMP", ActionTimestamp);
			nameValuePairs.put("RP_MSID", "3");
			
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		
		return nameValuePairs;
	}
	
	public static void handleHeartbeatResponse(Bundle bundle) {
		
		ControlApplication controlApplication = ControlApplication.getInstance();
		// A null bundle is ignored without logging.
		if (bundle != null) {
			try {
				String actionMessage = bundle.getString("RequestType");
				boolean isSuccess = bundle.getBoolean("RequestSuceeded", false);
				
				// Only a successful request of the manifest type is parsed; anything else logs the
				// bundle's ErrorCode, or -1 when it has none.
				if(isSuccess && actionMessage.equals("MANIFEST_SYNCH_REQUEST")){
					String rsp_data = bundle.getString("DATA");
					FileLogger.logDebugMessages(TAG, rsp_data);
					
					if(!DeviceUtils2.isNullOrEmpty(rsp_data)){
						// Parse response and save it
						ArFileListParser p = ArFileListParser.parse(rsp_data);
						// When parsing yields null, nothing is saved, yet the heartbeat is still
						// marked done below.
						if(p != null){
							ResponseStatus heartBeatResponse = p.getConfig();
							if(heartBeatResponse != null){
								
								if(heartBeatResponse.isStatus()){
									Map<String, String> paramMap = heartBeatResponse.getParamMap();
									List<AppEntry2> ar_files = p.getFiles();
									controlApplication.getStorageHelper().saveHeartbeatResponse(paramMap, ar_files);
								} else {
									int errorCode =  heartBeatResponse.getErrorCode();
									String errorString =  heartBeatResponse.getErrorString();
									controlApplication.getStorageHelper().saveHeartbeatError(errorCode,errorString);
								}
								
							} else {
								FileLogger.logInfoMessages(TAG, "Error making heartbeat request - Response is Null");
							}
						}
						// Reached for every non-empty response of the right type, whatever the
						// parse produced; an empty DATA string leaves the heartbeat unmarked.
						controlApplication.getStorageHelper().markHeartbeatDone();
					} else {
						FileLogger.logInfoMessages(TAG, "Empty heartbeat response");
					}
				} else {
					int errorCode =  bundle.getInt("ErrorCode",-1);
					FileLogger.logInfoMessages(TAG, "Error making heartbeat request "+errorCode );
				}
			} catch (Exception e) {
				FileLogger.logErrorWithDetails(TAG, e, "Exception when processing Heartbeat complete");
			}
		}
	}

	private static class HeartbeatListener extends BaseRequestListener {
		@Override
		public void notifyListener(String requestType, Bundle resultData) {
			FileLogger.logInfoMessages(TAG, "onNetworkRequestCompleted - LHeartbeatComplete");
			
			// Results of other request types reaching this listener are ignored.
			if(requestType.equals("MANIFEST_SYNCH_REQUEST")) {
				handleHeartbeatResponse(resultData);
			}
		}
	}
}
