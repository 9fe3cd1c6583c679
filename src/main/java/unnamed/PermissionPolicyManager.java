/*
 * Sets Android runtime permission grant states from lists of ConnectionInfo entries. It reads
 * getCertificate() as the package, getAddress() as the permission or ALL, getProfileId() as the
 * state string and getDomains() as permissions excluded from ALL. updatePermissionPolicies filters
 * and splits the lists, builds ordered package-to-permission-to-state maps and adds DEFAULT for
 * permissions found only in the second list. It applies other packages' states through
 * policyStore, this app's own states through permissionApplier, and on API 33 and up hands the
 * full map to permissionApplier as well.
 */
package unnamed;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PermissionPolicyManager {

    /**
     * Compared with equals, so only this exact spelling expands to every permission.
     */
    public static final String ALL_PERMISSIONS = "ALL";
    public static final String DEFAULT = "DEFAULT";

    public static final String PROMPT = "PROMPT";

    public static final String ALWAYS_ALLOW = "ALWAYS_ALLOW";

    public static final String ALWAYS_DENY = "ALWAYS_DENY";
    private static final String TAG = "bv5";
    /**
     * Supplies this app's package name and the PackageManager used to expand ALL.
     */
    private final Context context;
    /**
     * Every per-package write and the default policy go through policyStore, with adminComponent
     * as the admin.
     */
    private final DevicePolicyWrapper3 policyStore;
    private final ComponentName adminComponent;
    /**
     * Handles this app's own permissions and, on API 33 and up, receives the whole map for other
     * packages.
     */
    private final PermissionPolicyManager2 permissionApplier;

    /**
     * Gates ALL expansion: a package it rejects contributes no permissions.
     */
    private final AppChecker appChecker;

    public PermissionPolicyManager(DevicePolicyWrapper3 policyEnforcer,
                                   ComponentName adminComponentName,
                                   Context context, PermissionPolicyManager2 permissionApplier, AppChecker appChecker) {
        this.context = context;
        policyStore = policyEnforcer;
        adminComponent = adminComponentName;
        this.permissionApplier = permissionApplier;
        this.appChecker = appChecker;
    }

    /**
     * Stores one state under package, then permission, creating the inner LinkedHashMap when the
     * package is absent or mapped to null. A repeated package and permission overwrites the state
     * but keeps its first insertion position, so later list entries win; for example,
     * CAMERA=ALWAYS_ALLOW followed by CAMERA=ALWAYS_DENY leaves ALWAYS_DENY.
     */
    private void putPermission(Map<String, Map<String, String>> permissions,
                               String certificate,
                               String permission,
                               String permissionState) {
        Map<String, String> permissionObj = null;
        if (permissions.containsKey(certificate)) {
            permissionObj = permissions.get(certificate);
            if (permissionObj == null) {
                permissionObj = new LinkedHashMap<>();
            }
        } else {
            permissionObj = new LinkedHashMap<>();
        }
        permissionObj.put(permission, permissionState);
        // The put is needed when the inner map was just created; for an existing map it replaces
        // the entry with the same object.
        permissions.put(certificate, permissionObj);
    }

    /**
     * Entries are handled in list order. A specific entry after an ALL entry for the same package
     * overrides the expanded state, and an ALL entry after a specific one overwrites any
     * permission it expands, with DEFAULT for the excluded ones.
     */
    private void addPolicies(Map<String, Map<String, String>> permissions, List<ConnectionInfo> policies) {
        if (policies != null && !policies.isEmpty()) {
            for (ConnectionInfo appPermission : policies) {
                if (PermissionPolicyManager.ALL_PERMISSIONS.equals(appPermission.getAddress())) {
                    addAllPermissionsForApp(permissions, appPermission);
                } else {
                    putPermission(permissions, appPermission.getCertificate(), appPermission.getAddress(), appPermission.getProfileId());
                }
            }
        }
    }

    /**
     * Walks each package's permissions in insertion order and writes the mapped grant state.
     * Location permissions are held back per package and applied together afterwards, since one
     * location state sets several location permissions at once.
     */
    private void applyPermissionStates(Map<String, Map<String, String>> permissions) {
        if (!permissions.isEmpty()) {
            for (String permissionKey : permissions.keySet()) {
                // Recreated for each package so location states never carry over from one package
                // to the next.
                Map<String, String> locPermissions = new HashMap<>();
                Map<String, String> permissionObj = permissions.get(permissionKey);
                if (permissionObj == null) {
                    continue;
                }
                for (String permissionObjKey : permissionObj.keySet()) {
                    FileLogger.logDebugMessages(TAG,
                            "Corresponding permission state for : " + permissionKey + " : " + permissionObjKey + " : " + permissionObj.get(permissionObjKey));
                    if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permissionObjKey)
                            || Manifest.permission.ACCESS_FINE_LOCATION.equals(permissionObjKey)
                            || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissionObjKey)) {
                        // Only for location permissions
                        locPermissions.put(permissionObjKey, permissionObj.get(permissionObjKey));
                        continue;
                    }
                    String permissionState = permissionObj.get(permissionObjKey);
                    // States match ignoring case; any other string leaves the permission as it is.
                    if (DEFAULT.equalsIgnoreCase(permissionState)) {
                        setPermissionPolicy(permissionKey, permissionObjKey, DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT);
                    } else if (ALWAYS_ALLOW.equalsIgnoreCase(permissionState)) {
                        setPermissionPolicy(permissionKey, permissionObjKey, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
                    } else if (ALWAYS_DENY.equalsIgnoreCase(permissionState)) {
                        setPermissionPolicy(permissionKey, permissionObjKey, DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED);
                    }
                }
                // Runs after the package's other permissions, so the combined location writes come
                // last for that package.
                if (!locPermissions.isEmpty()) {
                    applyLocationPermissions(permissionKey, locPermissions);
                }
            }
        }
    }

    /**
     * Lists the dangerous permissions the package requests. Returns null when appChecker rejects
     * the package, when it is not installed, on any other lookup exception, or when it requests no
     * permissions at all. Returns an empty list when it requests only non-dangerous ones.
     */
    private List<String> getAllPermissionsForApp(String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo;
        try {
            if (!appChecker.isAppAllowed(packageName)) {
                return null;
            }

            pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.logDebugMessages(TAG, "getAllPermissionForApp App not installed" + packageName);
            return null;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error handling all dangerous permissions for " + packageName);
            return null;
        }

        if (pkgInfo != null && pkgInfo.requestedPermissions != null) {
            List<String> permissionList = new ArrayList<>();
            for (String perm : pkgInfo.requestedPermissions) {
                try {
                    // A permission whose info lookup throws is logged and skipped, so one unknown
                    // name does not drop the rest.
                    PermissionInfo permissionInfo = pm.getPermissionInfo(perm, 0);
                    if (permissionInfo != null) {
                        // Masking with PROTECTION_MASK_BASE strips the flag bits, so a dangerous
                        // permission with extra flags still counts.
                        if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                            permissionList.add(permissionInfo.name);
                        }
                    }
                } catch (Exception e) {
                    FileLogger.logErrorMessages(TAG, "Error getting all permission " + perm);
                }
            }
            return permissionList;
        }
        return null;
    }

    /**
     * Applies this app's own entries through permissionApplier, which takes no package argument.
     * Only five permissions are tracked: fine location, external storage read, phone state,
     * Bluetooth connect and notifications. ALL sets all five to its state, then each listed
     * exception resets every permission whose predicate matches it to DEFAULT. A specific entry
     * sets only the first of the five whose predicate accepts its address, tried in the order
     * location, phone, storage, Bluetooth, notifications. Later entries overwrite earlier ones.
     */
    private void applyAppPermissions(List<ConnectionInfo> appPolicies) {
        Map<String, String> permissions = new LinkedHashMap<>();
        if (appPolicies != null && !appPolicies.isEmpty()) {
            for (ConnectionInfo appPermission : appPolicies) {
                if (PermissionPolicyManager.ALL_PERMISSIONS.equals(appPermission.getAddress())) {
                    // ALL sets every supported permission to the given state; listed exceptions fall back to DEFAULT
                    permissions.put(Manifest.permission.ACCESS_FINE_LOCATION, appPermission.getProfileId());
                    permissions.put(Manifest.permission.READ_EXTERNAL_STORAGE, appPermission.getProfileId());
                    permissions.put(Manifest.permission.READ_PHONE_STATE, appPermission.getProfileId());
                    permissions.put(Manifest.permission.BLUETOOTH_CONNECT, appPermission.getProfileId());
                    permissions.put(Manifest.permission.POST_NOTIFICATIONS, appPermission.getProfileId());
                    List<String> permissionList = appPermission.getDomains();
                    if (permissionList != null) {
                        for (String perm : permissionList) {
                            if (permissionApplier.isLocationAdminSet(perm)) {
                                permissions.put(Manifest.permission.ACCESS_FINE_LOCATION, PermissionPolicyManager.DEFAULT);
                            }
                            if (permissionApplier.isStorageAdminSet(perm)) {
                                permissions.put(Manifest.permission.READ_EXTERNAL_STORAGE, PermissionPolicyManager.DEFAULT);
                            }
                            if (permissionApplier.isPhoneAdminSet(perm)) {
                                permissions.put(Manifest.permission.READ_PHONE_STATE, PermissionPolicyManager.DEFAULT);
                            }
                            if (permissionApplier.isNotificationAdminSet(perm)) {
                                permissions.put(Manifest.permission.POST_NOTIFICATIONS, PermissionPolicyManager.DEFAULT);
                            }
                            if (permissionApplier.isBluetoothConnectAdminSet(perm)) {
                                permissions.put(Manifest.permission.BLUETOOTH_CONNECT, PermissionPolicyManager.DEFAULT);
                            }
                        }
                    }
                } else if (permissionApplier.isLocationAdminSet(appPermission.getAddress())) {
                    permissions.put(Manifest.permission.ACCESS_FINE_LOCATION, appPermission.getProfileId());
                } else if (permissionApplier.isPhoneAdminSet(appPermission.getAddress())) {
                    permissions.put(Manifest.permission.READ_PHONE_STATE, appPermission.getProfileId());
                } else if (permissionApplier.isStorageAdminSet(appPermission.getAddress())) {
                    permissions.put(Manifest.permission.READ_EXTERNAL_STORAGE, appPermission.getProfileId());
                } else if (permissionApplier.isBluetoothConnectAdminSet(appPermission.getAddress())) {
                    permissions.put(Manifest.permission.BLUETOOTH_CONNECT, appPermission.getProfileId());
                } else if (permissionApplier.isNotificationAdminSet(appPermission.getAddress())) {
                    permissions.put(Manifest.permission.POST_NOTIFICATIONS, appPermission.getProfileId());
                }
            }
            // Uses the same case-insensitive mapping as for other packages; unmatched states write
            // nothing.
            for (String permissionKey : permissions.keySet()) {
                String permissionState = permissions.get(permissionKey);
                if (DEFAULT.equalsIgnoreCase(permissionState)) {
                    permissionApplier.setPermissionState(permissionKey, DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT);
                } else if (ALWAYS_ALLOW.equalsIgnoreCase(permissionState)) {
                    permissionApplier.setPermissionState(permissionKey, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
                } else if (ALWAYS_DENY.equalsIgnoreCase(permissionState)) {
                    permissionApplier.setPermissionState(permissionKey, DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED);
                }
            }
        }
        // Runs even when the list is null or empty, and passes whether this app is the device
        // owner.
        permissionApplier.applyDefaultPermissions(DeviceOwnerUtils.isDeviceOwner());
    }

    /**
     * Expands an ALL entry into every dangerous permission the package requests, giving the
     * excluded ones DEFAULT and the rest the entry's state. For example, CAMERA and RECORD_AUDIO
     * requested, state ALWAYS_DENY and exclusions [CAMERA] give CAMERA=DEFAULT and
     * RECORD_AUDIO=ALWAYS_DENY. A null list from the lookup adds nothing.
     */
    private void addAllPermissionsForApp(Map<String, Map<String, String>> permissions,
                                         ConnectionInfo appPermission) {
        List<String> permissionList = getAllPermissionsForApp(appPermission.getCertificate());
        if (permissionList != null) {
            List<String> excludedPermissions = appPermission.getDomains();
            for (String perm : permissionList) {
                if (excludedPermissions != null && excludedPermissions.contains(perm)) {
                    putPermission(permissions, appPermission.getCertificate(), perm, PermissionPolicyManager.DEFAULT);
                } else {
                    putPermission(permissions, appPermission.getCertificate(), perm, appPermission.getProfileId());
                }
            }
        }
    }

    /**
     * Below API 33 the map is applied only per permission through applyPermissionStates, and
     * nothing more happens here.
     */
    private void applyToDevicePolicy(Map<String, Map<String, String>> permissions) {
        if (Build.VERSION.SDK_INT >= 33) {
            permissionApplier.applyAdminPolicies(permissions);
        }
    }

    /**
     * Writes location grants for one package, treating the coarse, fine and background permissions
     * as a group. A coarse entry of ALWAYS_DENY or DEFAULT sets all three to that state and stops.
     * Any other coarse state grants coarse and goes on to the fine and background checks.
     */
    private void applyLocationPermissions(String permissionKey, Map<String, String> locPermissions) {
        String permissionState = locPermissions.get(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (locPermissions.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (ALWAYS_DENY.equals(permissionState)) {
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_COARSE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED);
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_FINE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED);
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_BACKGROUND_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED);
                return;
            } else if (DEFAULT.equals(permissionState)) {
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_COARSE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT);
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_FINE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT);
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_BACKGROUND_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT);
                return;
            }
            setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_COARSE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
        }
        // Reached only when coarse was absent or granted; the grant branch here sets coarse as
        // well as fine.
        if (locPermissions.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (ALWAYS_DENY.equals(permissionState)) {
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_FINE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED);
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_BACKGROUND_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED);
                return;
            } else if (DEFAULT.equals(permissionState)) {
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_FINE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT);
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_BACKGROUND_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT);
                return;
            }
            setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_COARSE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
            setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_FINE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
        }
        // ACCESS_BACKGROUND_LOCATION exists from Build.VERSION_CODES.Q on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (locPermissions.containsKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                if (ALWAYS_DENY.equals(permissionState)) {
                    setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_BACKGROUND_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED);
                    return;
                } else if (DEFAULT.equals(permissionState)) {
                    setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_BACKGROUND_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT);
                    return;
                }
                //For background location permission, set the same state for coarse and fine location as well
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_COARSE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_FINE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
                setPermissionPolicy(permissionKey, Manifest.permission.ACCESS_BACKGROUND_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
            }
        }

    }

    /**
     * True only when the package maps to a non-empty inner map that contains the permission as a
     * key; a missing package, a null map or an empty map all give false.
     */
    private boolean hasPermissionEntry(String permissionKey,
                                       String permission, Map<String, Map<String, String>> permissions) {
        if (!permissions.containsKey(permissionKey)) {
            return false;
        }
        Map<String, String> permissionObj = permissions.get(permissionKey);
        if (permissionObj == null || permissionObj.isEmpty()) {
            return false;
        }
        for (String key : permissionObj.keySet()) {
            if (permission.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the state through policyStore only when the value read back for adminComponent
     * differs, and logs the given label only when it writes; repeated calls with the same state do
     * nothing.
     */
    private void applyDefaultPolicy(int state, String profileId) {
        if (policyStore.getStorageEncryptionStatus(adminComponent) != state) {
            this.policyStore.setRequiredPasswordQuality(this.adminComponent, state);
            FileLogger.logInfoMessages(TAG, "Default Runtime Permission Setting : " + profileId);
        }
    }

    /**
     * Reads the current grant state first and skips the write when it already matches, so
     * reapplying an unchanged policy issues no set calls.
     */
    private void setPermissionPolicy(String permissionKey, String permission, int state) {
        if (policyStore.getPermissionGrantState(adminComponent, permissionKey, permission) != state) {
            policyStore.setPermissionPolicy(adminComponent, permissionKey, permission, state);
        }
    }

    /**
     * Maps the id ignoring case: null and PROMPT give the default grant state, ALWAYS_ALLOW gives
     * granted and ALWAYS_DENY gives denied. Any other id, DEFAULT included, changes nothing.
     * Exceptions from the policy store are logged and not rethrown.
     */
    public void setDefaultPolicy(String defaultProfileId) {
        try {
            if (defaultProfileId == null) {
                applyDefaultPolicy(DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT, PROMPT);
            } else {
                if (PROMPT.equalsIgnoreCase(defaultProfileId)) {
                    applyDefaultPolicy(DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT, defaultProfileId);
                } else if (ALWAYS_ALLOW.equalsIgnoreCase(defaultProfileId)) {
                    applyDefaultPolicy(DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED, defaultProfileId);
                } else if (ALWAYS_DENY.equalsIgnoreCase(defaultProfileId)) {
                    applyDefaultPolicy(DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED, defaultProfileId);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error setting default runtime permission policy");
        }
    }

    /**
     * Entries that are null or have an empty package, permission or state are dropped from both
     * lists. From the first list, this app's entries go to applyAppPermissions and the rest are
     * applied. From the second list, this app's entries are discarded and the rest only decide
     * which extra permissions get DEFAULT.
     */
    public void updatePermissionPolicies(
            List<? extends ConnectionInfo> existingPermissions,
            List<? extends ConnectionInfo> newPermissions) {
        String ownPkgName = context.getPackageName();
        List<ConnectionInfo> ownExistingPermissions = new ArrayList<>();
        List<ConnectionInfo> existingPermissionList = new ArrayList<>();
        List<ConnectionInfo> newPermissionList = new ArrayList<>();

        if (existingPermissions != null) {
            for (ConnectionInfo permission : existingPermissions) {
                if (permission == null
                        || TextUtils.isEmpty(permission.getCertificate())
                        || TextUtils.isEmpty(permission.getAddress())
                        || TextUtils.isEmpty(permission.getProfileId())) {
                    continue;
                }
                // This app's entries from the first list are kept apart so they bypass the
                // per-package maps.
                if (ownPkgName.equals(permission.getCertificate())) {
                    ownExistingPermissions.add(permission);
                } else {
                    existingPermissionList.add(permission);
                }
            }
        }
        if (newPermissions != null) {
            for (ConnectionInfo permission : newPermissions) {
                if (permission == null
                        || TextUtils.isEmpty(permission.getCertificate())
                        || TextUtils.isEmpty(permission.getAddress())
                        || TextUtils.isEmpty(permission.getProfileId())) {
                    continue;
                }
                if (!ownPkgName.equals(permission.getCertificate())) {
                    newPermissionList.add(permission);
                }
            }
        }
        // Permissions for other apps from the first list
        Map<String, Map<String, String>> existingPermissionPolicies = new LinkedHashMap<>();
        addPolicies(existingPermissionPolicies, existingPermissionList);
        // Permissions for other apps from the second list
        Map<String, Map<String, String>> newPermissionPolicies = new LinkedHashMap<>();
        addPolicies(newPermissionPolicies, newPermissionList);

        // Permissions found only in the second list are reset to DEFAULT
        for (String key : newPermissionPolicies.keySet()) {
            Map<String, String> permissionObj = newPermissionPolicies.get(key);
            if (permissionObj == null) {
                continue;
            }
            for (String permission : permissionObj.keySet()) {
                // Example: the second list has app X with CAMERA and RECORD_AUDIO and the first
                // list has X with CAMERA only, so X's RECORD_AUDIO=DEFAULT is appended to the
                // first map.
                if (!hasPermissionEntry(key, permission, existingPermissionPolicies)) {
                    putPermission(existingPermissionPolicies, key, permission, DEFAULT);
                }
            }
        }
        // Order: other packages first, then this app's own permissions, then the API 33 map, which
        // by then includes the added DEFAULT entries.
        applyPermissionStates(existingPermissionPolicies);
        applyAppPermissions(ownExistingPermissions);
        applyToDevicePolicy(existingPermissionPolicies);
    }



}
