/*
 * Answers content-provider calls from OEM apps during multi-OEM activation. Queries return small
 * one-row cursors built from stored policy hashes, the enrollment flag or start-up data. openFile
 * hands out read-only descriptors for the current and old policy files and for APK files
 * registered through getUriForPath. update receives activation-stage signals from the OEM app and
 * forwards them as messages posted to AppMessageHandler or as calls on MultiOemController and
 * Restarter. openFile, update and every query except the enrollment-status one run
 * CallerValidator.validateOemPackage first, while insert, delete and getType always throw.
 */
package com.zalrenex.maas360.android.control.Dao.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import unnamed.PolicyStore;
import unnamed.Restarter;
import unnamed.RandomUtils;
import unnamed.MultiOemController;
import unnamed.EnrollmentUtils;
import unnamed.FileLogger;
import unnamed.PolicyManager;
import unnamed.CallerValidator;
import unnamed.ThreadMessenger;
import unnamed.SettingsStore;
import unnamed.PolicyFlags;
import unnamed.AppMessageHandler;

/**
 * Serves policy data, start-up data and shared APK files to OEM apps through
 * cursors and file descriptors.
 */
public class MultiOemContentProvider extends ContentProvider {
	private static final String TAG = "MultiOemContentProvider";

	/**
	 * Process-wide registry from handed-out APK URIs to local file paths. getUriForPath fills it
	 * and openApkFile reads it, so an APK can only be opened after its URI was produced in the
	 * same process; nothing here ever removes an entry.
	 */
	private static Map<Uri, String> uriToPath = new HashMap<Uri, String>();

	/**
	 * Returns a stable content URI for a file path: a new path gets a fresh URI, while an already
	 * registered path returns its existing URI found by scanning the entries. The index is the map
	 * size before insertion, so the first path ends in 0.apk and the second in 1.apk.
	 */
	public static String getUriForPath(String path) {
		if (!uriToPath.containsValue(path)) {
			int count = uriToPath.size();
			// Form: .../apk_file/<random>/<index>.apk
			Uri uri = Uri.parse("content://com.zalrenex.maas360.android.control.dao.provider.multioemfileprovider//apk_file/"
					+ RandomUtils.generateRandomString(5) + "/" + count + ".apk");
			// The Uri object itself is the key, so openApkFile only finds the path when it is
			// given a URI equal to this string form.
			uriToPath.put(uri, path);
			return uri.toString();
		} else {
			for (Entry<Uri, String> entry : uriToPath.entrySet()) {
				if (entry.getValue().equals(path)) {
					return entry.getKey().toString();
				}
			}
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		// Nothing is set up here; each method reaches its collaborators through singletons on
		// every call.
		return true;
	}

	/**
	 * Builds the one-row START_UP_DATA cursor for the current policy. PolicyStore.buildStartUpData
	 * combines the stored mdm_policy_hash value with this app's uid and the stored evaluation
	 * time, and the first column keeps the key name.
	 */
	private Cursor getPolicyHashCursor() {
		ControlApplication controlApp = ControlApplication.getInstance();
		SettingsStore settingsStore = controlApp.getSettingsManager().getSettingsStore();
		String key = "mdm_policy_hash";
		String value = settingsStore.getValue(key);
		long timeStamp = settingsStore.getLongValue("mdm_hash_evaluation_time");
		MatrixCursor returnCursor = new MatrixCursor(new String[] { "START_UP_DATA_KEY",
				"START_UP_DATA_VALUE" }, 1);
		value = PolicyStore.getInstance().buildStartUpData(value, controlApp.getApplicationInfo().uid, timeStamp);
		returnCursor.addRow(new Object[] { key, value });
		return returnCursor;
	}

	/**
	 * Reports in a single-column cursor whether multi-OEM is enabled with the helper, as 1 or 0;
	 * query serves this without the OEM caller check.
	 */
	private Cursor getEnrollmentStatusCursor() {
		MatrixCursor retCursor = new MatrixCursor(new String[] { "maas_enrollment_status" }, 1);
		if (MultiOemController.getInstance().isEnabledWithHelper()) {
			retCursor.addRow(new Integer[] { Integer.valueOf(1) });
		} else {
			retCursor.addRow(new Integer[] { Integer.valueOf(0) });
		}
		return retCursor;
	}

	private Cursor getStartUpDataCursor() {
		return Restarter.getStartUpData();
	}

	/**
	 * Same shape as getPolicyHashCursor, but reads the old_ prefixed hash and evaluation time, so
	 * the row is keyed old_mdm_policy_hash.
	 */
	private Cursor getOldPolicyHashCursor() {
		ControlApplication controlApp = ControlApplication.getInstance();
		SettingsStore settingsStore = controlApp.getSettingsManager().getSettingsStore();
		String key = "old_mdm_policy_hash";
		String value = settingsStore.getValue(key);
		long timeStamp = settingsStore.getLongValue("old_mdm_hash_evaluation_time");
		MatrixCursor returnCursor = new MatrixCursor(new String[] { "START_UP_DATA_KEY",
				"START_UP_DATA_VALUE" }, 1);
		value = PolicyStore.getInstance().buildStartUpData(value, controlApp.getApplicationInfo().uid, timeStamp);
		returnCursor.addRow(new Object[] { key, value });
		return returnCursor;
	}

	/**
	 * Opens an existing file read-only; a missing file raises FileNotFoundException naming the URI
	 * rather than the local path.
	 */
	private ParcelFileDescriptor openFileFromPath(Uri uri, String path) throws FileNotFoundException {
		File f = new File(path);
		if (f.exists()) {
			return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
		}
		throw new FileNotFoundException("Could not find file for URI: " + uri);
	}

	/**
	 * Resolves an APK URI through uriToPath, and any URI not produced by getUriForPath fails with
	 * FileNotFoundException.
	 */
	private ParcelFileDescriptor openApkFile(Uri uri) throws FileNotFoundException {
		String path = uriToPath.get(uri);
		if (path != null) {
			return openFileFromPath(uri, path);
		} else {
			throw new FileNotFoundException("Could not find file for URI: " + uri);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Delete is not supported");
	}

	@Override
	public String getType(Uri uri) {
		throw new UnsupportedOperationException("getType is not supported");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("insert is not supported");
	}

	/*
	 * Only reads are supported here; serves the current and old policy files
	 * and shared APK files.
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The caller check runs outside the try below, so anything it throws reaches the caller
		// unchanged.
		CallerValidator.validateOemPackage(getContext(), "#openFile");

		FileLogger.logDebugMessages(TAG, "openFile requested with uri:", uri.toString(), " and mode:", mode);

		/* We only support read mode for the file. */
		if (!"r".equals(mode)) {
			// Any mode other than exactly r, such as rw or w, is rejected before the URI is
			// inspected.
			throw new UnsupportedOperationException("Unsupported mode " + mode);
		}

		List<String> path = uri.getPathSegments();
		if (path == null || path.isEmpty()) {
			throw new FileNotFoundException("Unknown URI: " + uri);
		}
		// Errors from the openers, including their own FileNotFoundException, are only logged here
		// and end in the generic Unknown URI exception below, as does any unmatched path.
		try {
			if (path.size() == 1) {
				if ("mdm_policy".equals(path.get(0))) {
					return PolicyStore.getInstance().openPolicyFile(uri);
				} else if ("old_mdm_policy".equals(path.get(0))) {
					return PolicyStore.getInstance().openOldPolicyFile(uri);
				}
			} else if (path.size() == 3) {
				if ("apk_file".equals(path.get(0))) {
					return openApkFile(uri);
				}
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		throw new FileNotFoundException("Unknown URI: " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		FileLogger.logDebugMessages(TAG, "Query requested with uri as:" + uri);

		List<String> path = uri.getPathSegments();

		if (path == null || path.isEmpty()) {
			throw new UnsupportedOperationException("Unknown URI: " + uri);
		}

		// Stays null for unknown segments, for paths with more than one segment, and whenever the
		// try throws, including from the caller check, because the catch only logs.
		Cursor returnCursor = null;

		try {
			if (path.size() == 1) {

				// Served before validation, so this segment needs no OEM caller check.
				if ("check_maas_enrollment_status".equals(path.get(0))) {
					returnCursor = getEnrollmentStatusCursor();
				} else {
					/**
					 * All the below operations will check below to see if the
					 * caller app is a OEM app engaged in activation process
					 */
					CallerValidator.validateOemPackage(getContext(), "#query");

					if ("mdm_policy_hash".contentEquals(path.get(0))) {
						returnCursor = getPolicyHashCursor();
					} else if ("old_mdm_policy_hash".equals(path.get(0))) {
						returnCursor = getOldPolicyHashCursor();
					} else if ("MDM_POLICY_ENCRYPTION_INFO_SEGMENT".contentEquals(path.get(0))) {
						// The current policy uses getPolicyFileName(true), while the old-policy
						// branch below passes false; both use the mdm_policy_key key.
						returnCursor = PolicyStore.getInstance().buildEncryptionInfoCursor(uri,
								PolicyManager.getInstance().getPolicyFileName(true), "mdm_policy_key");
					} else if ("CP_SEGMENT_START_UP_DATA".contentEquals(path.get(0))) {
						returnCursor = getStartUpDataCursor();
					} else if ("OLD_MDM_POLICY_ENCRYPTION_INFO_SEGMENT".contentEquals(path.get(0))) {
						returnCursor = PolicyStore.getInstance().buildEncryptionInfoCursor(uri,
								PolicyManager.getInstance().getPolicyFileName(false), "mdm_policy_key");
					}
				}
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}

		return returnCursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

		/**
		 * All the below operations will check below to see if the caller app is
		 * a OEM app engaged in activation process
		 */
		CallerValidator.validateOemPackage(getContext(), "#update");

		List<String> path = uri.getPathSegments();

		if (path == null || path.isEmpty()) {
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// Each recognized single-segment signal returns 1, while unknown or multi-segment paths
		// and a refused key exchange return -1.
		if (path.size() == 1) {

			/**
			 * Helper activation failed on the previous attempt. Re-send the
			 * activation command.
			 */
			if ("helper_first_activation_failed".equals(path.get(0))) {
				FileLogger.logInfoMessages(TAG, "Helper activation failed, re-sending activation command");
				// The retry is not performed here; a named message is posted for AppMessageHandler
				// to act on.
				ThreadMessenger.post("MULTI_OEM_HANDLE_HELPER_ACTIVATION_FAILURE",
						AppMessageHandler.class.getSimpleName());
				return 1;
			} else if ("CP_SEGMENT_KEY_EXCHANGE_READY".equals(path.get(0))) {

				// Key exchange is refused unless multi-OEM is enabled with the helper, the same
				// flag that the enrollment-status query reports.
				if (!MultiOemController.getInstance().isEnabledWithHelper()) {
					return -1;
				}

				FileLogger.logInfoMessages(TAG, "Oem App is ready for Key exchange. Begin");
				/**
				 * If OEM app is ready to start key exchange, then Helper
				 * activation has succeeded. Send a message to begin key
				 * exchange
				 */
				ThreadMessenger.post("MULTI_OEM_BEGIN_KEY_EXCHANGE",
						AppMessageHandler.class.getSimpleName());
				return 1;
			} else if ("CP_SEGMENT_SUPPORT_MATRIX".equals(path.get(0))) {
				
				FileLogger.logInfoMessages(TAG, "Updating Support Matrix for OEM App");
				// values carries the support matrix, which Restarter.parseSupportMatrix turns into
				// the PolicyFlags stored for the OEM app.
				PolicyFlags oemPolicyFlags = Restarter.parseSupportMatrix(values);
				MultiOemController.getInstance().storeOemInfo(oemPolicyFlags);
				/* After oem info of support matrix is stored, update the
				   Activation state to indicate that Support matrix was read */
				MultiOemController.getInstance().setActivationState(20);
				return 1;
			} else if ("CP_SEGMENT_COMPLETE_MAAS_APP_ENROLMENT_PROCESS".equals(path.get(0))) {

				// App is now active, mark it so and send successful enrollment status
				MultiOemController.getInstance().markOemAppReady();
				// The success bundle carries KEY_SUCCESS true and goes out through EnrollmentUtils
				// with the single code in the array.
				Bundle data = new Bundle();
				data.putBoolean("KEY_SUCCESS", true);
				EnrollmentUtils.sendEnrollmentData(data,
						new int[] { 220 });
				return 1;

			} else if ("CP_DEVICE_ADMIN_REMOVED_FROM_SECURITY_SETTING".equals(path.get(0))) {
				FileLogger.logInfoMessages(TAG, "Oem Device admin removed from security setting");
				ThreadMessenger.post("MULTI_OEM_ADMIN_REMOVED_FROM_SETTING",
						AppMessageHandler.class.getSimpleName());
				return 1;

			} else if ("CP_SEGMENT_STATUS_UPDATE".equals(path.get(0))) {
				// Status values are handed to Restarter.updateStatus, and because this branch has
				// no return of its own, the call still returns -1.
				Restarter.updateStatus(getContext(), values);
			}
		}

		return -1;
	}

}
