/*
 * Runs one profile import off the main thread. processImport reports the start through the
 * callback and hands location and scheme to an AsyncTask. Its background step fetches the file
 * through FileRetriever, decodes it to text, derives a profile name and passes both to
 * IVpnService.ImportProfile. The outcome and a translated message then reach the callback's
 * ImportEndCB on the main thread. mExitMessage is shared between the steps: a specific failure
 * message set during the fetch takes precedence over the generic success or failure text.
 */
package com.cisco.anyconnect.vpn.android.service.helpers.uri;

import android.content.Context;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.cisco.anyconnect.vpn.android.avf.R;
import com.cisco.anyconnect.vpn.android.localization.UITranslator;
import com.cisco.anyconnect.vpn.android.service.IVpnService;
import com.cisco.anyconnect.vpn.android.service.helpers.uri.FileRetriever.FileResultCode;
import com.cisco.anyconnect.vpn.android.service.helpers.uri.FileRetriever.FileRetrieverException;
import com.cisco.anyconnect.vpn.android.service.helpers.uri.FileRetriever.SupportedURISchemes;
import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.android.util.AppLog.Severity;

import java.util.HashMap;

public class ProfileImporter {
	private static final String ENTITY_NAME = "ProfileImporter";
	/**
	 * Passed to FileRetriever as the byte limit, so a larger profile fails with
	 * import_error_file_too_big.
	 */
	private final static int MAX_PROFILE_SIZE = 256000; //256000 bytes, 256 k. 

	private IImportOperationCB mCallback;
	/**
	 * One task per importer: an AsyncTask can execute only once, so a second processImport on the
	 * same instance throws IllegalStateException.
	 */
	private final ProcessImportAsynchTask mProcessImportTask;
	private String mExitMessage;
	private IVpnService mVpnService;
	private Context mContext;

	/**
	 * All three arguments are required; the fields are assigned first, but the constructor throws
	 * IllegalArgumentException if any of them is null.
	 */
	public ProfileImporter(IImportOperationCB callback, Context context, IVpnService vpnservice) {
		super();
		mCallback = callback;
		mContext = context;
		mVpnService = vpnservice;
		if(mCallback == null || context == null || vpnservice == null){
			throw new IllegalArgumentException("Null arg(s) passed to ProfileImporter");
		}
		mProcessImportTask = new ProcessImportAsynchTask();
	}

	private boolean importProfile(String location,
			String scheme) {
		
		String profileText = null;
			//profile name optional
			String profileName = null;
			
			//Attempt to GET the VPN URI,
			byte[] bytes = null;
				
			try {
				bytes = FileRetriever.getFile(location, scheme, mContext, mCallback, MAX_PROFILE_SIZE);
			} catch (FileRetrieverException e) {
				// Only these three result codes get a specific message; failure_generic leaves
				// mExitMessage null, so onPostExecute supplies the generic failure text.
				if(FileResultCode.failure_file_not_found==e.getResult()){
					mExitMessage = UITranslator.getString(R.string.import_error_file_not_found);
				}
				else if(FileResultCode.failure_file_too_big==e.getResult()){
					mExitMessage = UITranslator.getString(R.string.import_error_file_too_big);

				}
				else if(FileResultCode.failure_invalid_uri==e.getResult()){
					mExitMessage = UITranslator.getString(R.string.vpn_uri_invalid);

				}
				return false;
			}
			
			
			
			if(null==bytes){
				AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "failed to get profile bytes");
				return false;
			}
			
			//Convert the retrieved file into the profile text.
			profileText = new String(bytes);
			// A null name is only logged. The import still goes ahead with that null name and with
			// text decoded above using the platform default charset.
			profileName = FileRetriever.getFileNameFromUrl(location, scheme);
			if(profileName==null){
				AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unable to get profile name");
			}

		try {
			// The service's boolean answer becomes the task result, and a RemoteException counts
			// as failure.
			return mVpnService.ImportProfile(profileName, profileText);
		} catch (RemoteException e) {
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RemoteException thrown in ImportProfile", e);
			return false;
		}
	}

	public void Cancel() {
		// cancel(false) does not interrupt a fetch that is already running, and a cancelled
		// AsyncTask skips onPostExecute, so ImportEndCB is not called.
		mProcessImportTask.cancel(false);
	}

	/**
	 * public ProcessImport
	 * starts threaded profile import, callback contains result
	 * @param location
	 * @param scheme
	 */
	public boolean processImport(String location, SupportedURISchemes scheme) {
		AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "processImport");
		// Returning here happens before ImportStartCB, so neither the start nor the end callback
		// fires.
		if(location==null){
			AppLog.logDebugMessage(Severity.DBG_ERROR,ENTITY_NAME, "null location parameter.");
			return false;
		}
		
		mCallback.ImportStartCB(UITranslator.getString(R.string.downloading_profile));
		// scheme.toString() yields the enum name, which is already lowercase; doInBackground
		// lowercases it again before importProfile.
		mProcessImportTask.execute(
				new String[] {location,scheme.toString() });
		
		return true;
	}
	
	private class ProcessImportAsynchTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			AppLog.logDebugBuildFunctionEntry(ENTITY_NAME,
					"doInBackground()");

			// Guards against being executed with anything other than the location and scheme pair
			// built in processImport.
			if(2!=params.length){
				AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Invalid number of arguments.");
				return false;
			}
			
			String location = params[0];

			if(location==null){
				AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "location parameter was null");
				return false;
			}

			String scheme = params[1];

			if(scheme==null){
				AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "scheme parameter was null");
				return false;
			}


			if (!importProfile(location, scheme.toLowerCase())) {
				AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Failed to import profile.");
				return false;
			}

			return true;
		}

		/*
		 * This method checks the result of the passed result, and fires the ImportEndCB with a success parameter.
		 * Additionally, this method will construct the exit message, using default values if it's not set by another source.
		 * Finally, it will call caller's ImportEndCB, passing the resulting values gathered in this method.
		 */
		@Override
		protected void onPostExecute(Boolean result) {

			if(mExitMessage==null){
				if(!result){
					mExitMessage = UITranslator.getString(R.string.vpn_import_failure);
				}
				else{
					mExitMessage = UITranslator.getString(R.string.vpn_import_success);
				}
					
			}
			mCallback.ImportEndCB(result, mExitMessage, new HashMap<>());


		}
	}

}
