package unnamed;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Map;

/**
 * Applies runtime permission grant states to this app's own package through the policy wrapper.
 * Per-group flags record what has been applied, so applyDefaultPermissions only fills in groups
 * nothing has set yet.
 */
public class PermissionPolicyManager2 {

	private static final String TAG = "qz3";

	public PermissionPolicyManager2(	
									Context context,
									ComponentName componentName,
									DevicePolicyWrapper3 policy) {
		this.context 	= context;
		this.componentName 	= componentName;
		this.policy 	= policy;
		// All tracking flags start false, so the first applyDefaultPermissions call touches every
		// group.
		locationApplied = false;
		phoneStateApplied = false;
		storageApplied = false;
		bluetoothApplied = false;
		notificationApplied=false;
	}

	/**
	 * Checks POST_NOTIFICATIONS for another package. Any state other than granted, including
	 * default, counts as not set.
	 */
	public boolean isNotificationPermissionNotSet(String pkgName) {
		try {
			int status = policy.getPermissionGrantState(componentName, pkgName,
					Manifest.permission.POST_NOTIFICATIONS);
			return status != DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED;
		} catch (Exception e) {
			Logger2.logDebug(TAG, e);
		}
		// A failed lookup returns false, so applyNotificationPolicy attempts no grant for that
		// package.
		return false;
	}

	/**
	 * Checks if phone number permission is granted for the user.
	 *
	 * Uses `READ_PHONE_NUMBERS` when it is requested on Android R and above, else `READ_PHONE_STATE`.
	 */
	public boolean isPhoneNumbersGranted(String phoneNumbersPermission) {
		// READ_PHONE_NUMBERS is consulted only on R and above, and only when the caller names it.
		// Every other case falls back to READ_PHONE_STATE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (Manifest.permission.READ_PHONE_NUMBERS.equalsIgnoreCase(phoneNumbersPermission)) {
				return isPermissionGranted(phoneNumbersPermission);
			}
		}
		return isPermissionGranted(Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * checks if permission is granted to the user
	 */
	private boolean isPermissionGranted(String pkgName) {
		// Always queries this app's own package. Any exception from the wrapper is logged and
		// yields false.
		try {
			int status = policy.getPermissionGrantState(componentName, context.getPackageName(), pkgName);
			return status == DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED;
		} catch (Exception e) {
			Logger2.logDebug(TAG, e);
		}
		return false;
	}

	/**
	 * @return true if Storage permissions are granted to the user
	 */
	public boolean isStorageGranted() {
		// On API 30 and above only READ_EXTERNAL_STORAGE is consulted. Below 30,
		// WRITE_EXTERNAL_STORAGE is the fallback.
		if(isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE))
			return true;
		else if (Build.VERSION.SDK_INT < 30)
			return isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return false;
	}

	/**
	 * @return true if Location permissions are granted to the user
	 */
	public boolean isLocationGranted() {
		// On S and above the coarse result is returned at once. The background check below is
		// therefore reached only on Q and R, when fine location did not report true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			return isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
		} else {
			if(isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION))
				return true;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
		}
		return false;
	}

	/**
	 * @return true if camera permissions are granted to the user
	 */
	public boolean isCameraGranted() {
		if (isPermissionGranted(Manifest.permission.CAMERA))
			return true;
		return false;
	}

	/**
	 * @return true if notification permissions are granted to the user
	 */
	public boolean isNotificationGranted() {
		if (isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS))
			return true;
		return false;
	}
	
	/**
	 * @return true if read and receives SMS permissions are granted to the user
	 */
	public boolean isSmsGranted() {
		if (isPermissionGranted(Manifest.permission.READ_SMS)
				&& isPermissionGranted(Manifest.permission.RECEIVE_SMS))
			return true;
		return false;
	}

	/**
	 * Set the given permission state for given permission
	 * 
	 * @param permission
	 *            - name of the permission
	 * @param state
	 *            - state of the permission
	 */
	public void setPermissionState(String permission, int state) {
		// A state outside the three DevicePolicyManager constants, or an empty name, is rejected
		// before dispatch and nothing is applied.
		if ((state != DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT
				&& state != DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED
				&& state != DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED)
				|| TextUtils.isEmpty(permission)) {
			Logger2.logErrorMessages(TAG, "Invalid permission type or state");
			return;
		}
		// Names match case-insensitively and map to a whole group. Either storage permission
		// applies both storage permissions, and either phone permission applies the phone pair.
		// Background location counts only on Q and above; unmatched names are only logged.
		if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)
				|| permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			setStoragePermissions(state);
		}else if (permission.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION) 
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permission.equalsIgnoreCase(Manifest.permission.ACCESS_BACKGROUND_LOCATION))) {
			setLocationPermissions(state);
		} else if (permission.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
			setPhoneStatePermissions(state);
		} else if (permission.equalsIgnoreCase(Manifest.permission.READ_PHONE_NUMBERS)) {
			setPhoneStatePermissions(state);
		}else if ( permission.equalsIgnoreCase(Manifest.permission.BLUETOOTH_CONNECT)) {
			setBluetoothConnectPermission(state);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permission.equalsIgnoreCase(Manifest.permission.POST_NOTIFICATIONS)) {
			setNotificationPermission(state);
		} else {
			Logger2.logErrorMessages(TAG, "Invalid permission");
		}
	}

	/**
	 * Applies the notification policy to the related packages
	 *
	 * @param configuredSettings permission settings per package
	 */
	public void applyAdminPolicies(Map<String, Map<String, String>> configuredSettings) {
		// Each package is handled independently, and packages that are not installed are skipped.
		// The last three names are derived from this app's package name.
		applyNotificationPolicy(AppPackageHelper.getRemoteControlPackage(), configuredSettings);
		applyNotificationPolicy(AppPackageHelper.getVpnPackage(), configuredSettings);
		applyNotificationPolicy(AppPackageHelper.getPimPackage(context.getPackageName()), configuredSettings);
		applyNotificationPolicy(AppPackageHelper.getDocsPackage(context.getPackageName()), configuredSettings);
		applyNotificationPolicy(AppPackageHelper.getSecureBrowserPackage(context.getPackageName()), configuredSettings);
	}
	
	/**
	 * Apply the notification permission as per given package name and policy
	 * set. If the admin has set the notification permission for the package,
	 * it is left as it is.
	 */
	private void applyNotificationPolicy(String packageName, Map<String, Map<String, String>> configuredSettings) {
		// Grants POST_NOTIFICATIONS only when three things hold: the package is installed, the
		// admin settings have no entry for it, and its current state is not granted. An admin
		// entry with any value leaves the package untouched.
		if (AppPackageHelper.isPackageInstalled(context, packageName)) {
			if (isNotificationPermissionUnset(configuredSettings, packageName)) {
				if (isNotificationPermissionNotSet(packageName)) {
					policy.setPermissionPolicy(componentName, packageName, Manifest.permission.POST_NOTIFICATIONS,
							DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
				}
			} else {
				Logger2.logInfoMessages(TAG, packageName + " notification permission set by Admin Via Policy");				
			}
		}
	}

	/**
	 * Checks if notification permission policy is available or not.
	 */
	private boolean isNotificationPermissionUnset(Map<String, Map<String, String>> configuredSettings,
			String packageName) {
		// A missing package entry and an entry without the POST_NOTIFICATIONS key both count as
		// unset. configuredSettings itself must be non-null.
		Map<String, String> data = configuredSettings.get(packageName);
		if (data == null || !data.containsKey(Manifest.permission.POST_NOTIFICATIONS)) {
			return true;
		}
		return false;
	}

	/**
	 * Apply the basic permissions: Accounts, Phone, Storage and Notification
	 */
	public void applyBaselinePermissions() {
		// Each setter catches its own exceptions, so one failing group does not stop the rest. The
		// phone, storage and notification setters also set their tracking flags, so a later
		// applyDefaultPermissions skips those groups.
		grantAccountsPermission();
		setPhoneStatePermissions(DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
		setStoragePermissions(DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			setNotificationPermission(DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
		}
	}

	/**
	 * Grant the permission for accounts
	 */
	private void grantAccountsPermission() {
		try {
			applyPermissionState(Manifest.permission.GET_ACCOUNTS, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
		} catch (Exception e) {
			Logger2.logError(TAG, e);
		}
	}

	/**
	 * Apply default permissions for the permissions not yet applied
	 */
	public void applyDefaultPermissions(boolean isDo) {
		// Location and Bluetooth get GRANTED when isDo is true and DEFAULT otherwise. Storage,
		// phone and notification always get GRANTED. Only groups whose flag is still false are
		// touched.
		if (!locationApplied) {
			setLocationPermissions(isDo ? DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED : DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT);
		}
		if (!storageApplied) {
			setStoragePermissions(DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
		}
		if (!phoneStateApplied) {
			setPhoneStatePermissions(DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
		}
		if(!bluetoothApplied) {
			setBluetoothConnectPermission(isDo ? DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED : DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT);
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notificationApplied) {
			setNotificationPermission(DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
		}
	}

	/**
	 * set location permissions
	 */
	private void setLocationPermissions(int state) {
		try {
			boolean fineLocation = false;
			boolean coarseLocation = false;
			boolean backgroundLocation = false;
			// On VANILLA_ICE_CREAM and above, foreground location is applied before background.
			// Below that, background is applied first on Q and above. Each boolean records whether
			// that call changed the state, and only the log uses them.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
				fineLocation = applyPermissionState(Manifest.permission.ACCESS_FINE_LOCATION, state);
				coarseLocation = applyPermissionState(Manifest.permission.ACCESS_COARSE_LOCATION, state);
				backgroundLocation = applyPermissionState(Manifest.permission.ACCESS_BACKGROUND_LOCATION, state);
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					backgroundLocation = applyPermissionState(Manifest.permission.ACCESS_BACKGROUND_LOCATION, state);
				}
				fineLocation = applyPermissionState(Manifest.permission.ACCESS_FINE_LOCATION, state);
				coarseLocation = applyPermissionState(Manifest.permission.ACCESS_COARSE_LOCATION, state);
			}
			Logger2.logInfoMessages(TAG, "Location permission set to C F B "
					+coarseLocation + " " + fineLocation + " " + backgroundLocation);
			// applyPermissionState catches its own exceptions, so this flag is set even when every
			// call failed or changed nothing.
			locationApplied = true;
		} catch (Exception e) {
			Logger2.logError(TAG, e);
		}
	}

	/**
	 * set phone state permissions
	 */
	private void setPhoneStatePermissions(int state) {
		try {
			applyPermissionState(Manifest.permission.READ_PHONE_STATE, state);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				applyPermissionState(Manifest.permission.READ_PHONE_NUMBERS, state);
			}
			Logger2.logInfoMessages(TAG, "Read phone permission set to " + state);
			phoneStateApplied = true;
		} catch (Exception e) {
			Logger2.logError(TAG, e);
		}
	}

	/**
	 * set storage permissions
	 */
	private void setStoragePermissions(int state) {
		try {
			applyPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE, state);
			applyPermissionState(Manifest.permission.READ_EXTERNAL_STORAGE, state);
			Logger2.logInfoMessages(TAG, "Storage permission set to " + state);
			storageApplied = true;
		} catch (Exception e) {
			Logger2.logError(TAG, e);
		}
	}

	/**
	 * set blutooth connect permissions
	 */
	private void setBluetoothConnectPermission(int state) {
		try {
			// Below S nothing is applied and bluetoothApplied stays false. Every
			// applyDefaultPermissions call therefore comes back here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				applyPermissionState(Manifest.permission.BLUETOOTH_CONNECT, state);
				Logger2.logInfoMessages(TAG, "Bluetooth connect permission set to "+ state);
				bluetoothApplied = true;
			}
		} catch (Exception e) {
			Logger2.logError(TAG, e);
		}
	}

	/**
	 * set notification permission
	 */
	private void setNotificationPermission(int state) {
		try {
			applyPermissionState(Manifest.permission.POST_NOTIFICATIONS, state);
			Logger2.logInfoMessages(TAG, "Notification permission set to "+ state);
			notificationApplied = true;
		} catch (Exception e) {
			Logger2.logError(TAG, e);
		}
	}

	/**
	 * Apply permission to the user
	 *
	 * @return true if the permission state was changed
	 */
	private boolean applyPermissionState(String permission, int state) {
		try {
			// Reads the current state and writes only when it differs. Returns true only when a
			// write happened and the wrapper reported success; an equal state or any exception
			// gives false.
			if (policy.getPermissionGrantState(componentName, context.getPackageName(), permission) != state) {
				return policy.setPermissionPolicy(componentName, context.getPackageName(), permission, state);
			}else{
				Logger2.logInfoMessages(TAG, "Current state same as in policy");
			}
		} catch (Exception e) {
			Logger2.logErrorWithDetails(TAG, e, "Unable to set permission state");
		}
		return false;
	}

	/**
	 * Checks if storage permission is set by admin
	 */
	public boolean isStorageAdminSet(String perm) {
		// Only classifies the name, case-insensitively. Apart from logging, nothing is read or
		// changed.
		if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(perm)) {
			Logger2.logInfoMessages(TAG, "Admin setting storage permission state");
			return true;
		} else if (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(perm)) {
			Logger2.logInfoMessages(TAG, "Admin setting storage permission state");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if location permission is set by admin
	 */
	public boolean isLocationAdminSet(String perm) {
		if (Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(perm)) {
			Logger2.logInfoMessages(TAG, "Admin setting location permission state");
			return true;
		} else if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(perm)) {
			Logger2.logInfoMessages(TAG, "Admin setting location permission state");
			return true;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Manifest.permission.ACCESS_BACKGROUND_LOCATION.equalsIgnoreCase(perm)) {
			Logger2.logInfoMessages(TAG, "Admin setting location permission state");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if phone permission is set by admin
	 */
	public boolean isPhoneAdminSet(String perm) {
		if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(perm)) {
			Logger2.logInfoMessages(TAG, "Admin setting read phone permission state");
			return true;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
				&& Manifest.permission.READ_PHONE_NUMBERS.equalsIgnoreCase(perm)) {
			Logger2.logInfoMessages(TAG, "Admin setting read phone number permission");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if bluetooth connect permission is set by admin
	 */

	public boolean isBluetoothConnectAdminSet(String perm) {
		if(Manifest.permission.BLUETOOTH_CONNECT.equalsIgnoreCase(perm)) {
			Logger2.logInfoMessages(TAG, "Admin setting bluetooth connect permission state");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if notification permission is set by admin
	 */
	public boolean isNotificationAdminSet(String perm) {
		if(Manifest.permission.POST_NOTIFICATIONS.equalsIgnoreCase(perm)) {
			Logger2.logInfoMessages(TAG, "Admin setting notification permission state");
			return true;
		} else {
			return false;
		}
	}

	private final DevicePolicyWrapper3	policy;
	
	/**
	 * This variable will be used to track if admin has set the permissions or not
	 */
	private boolean locationApplied;
	
	/**
	 * This variable will be used to track if admin has set the permissions or not
	 */
	private boolean phoneStateApplied;
	
	/**
	 * This variable will be used to track if admin has set the permissions or not
	 */
	private boolean storageApplied;

	/**
	 * This variable will be used to track if admin has set the permissions or not
	 */
	private boolean bluetoothApplied;

	 /**
	 * This variable will be used to track if admin has set the permissions or not
	 */
	private boolean notificationApplied;

	private final ComponentName			componentName;

	private final Context				context;
}
