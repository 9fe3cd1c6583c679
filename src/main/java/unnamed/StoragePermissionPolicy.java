/*
 * Answers storage permission questions for a single permission kind. Only kind 7 has behavior;
 * every other kind gets no request and no legacy storage need. For kind 7, legacy read storage is
 * needed only below API level 33, and only when neither the device admin nor the user has denied
 * it. The context and policy fields are inherited from BasePermissionRequest, and the read storage
 * checks log their results.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;

public class StoragePermissionPolicy extends BasePermissionRequest {

    private final int storageKind;

    public StoragePermissionPolicy(Context context, PermissionPolicyManager2 permissionManagerService, int kind) {
        super(context, permissionManagerService);
        this.storageKind = kind;
    }

    /**
     * Builds an instance from the application singleton and a new policy service obtained from
     * DevicePolicyHelper.
     */
    public static StoragePermissionPolicy create(int kind) {
        ControlApplication context = ControlApplication.getInstance();
        PermissionPolicyManager2 policy = DevicePolicyHelper.createPolicyService();
        return new StoragePermissionPolicy(context, policy, kind);
    }

    /**
     * On API level 33 and above this is always false, and neither denial check is consulted.
     */
    private boolean needsLegacyStoragePermission() {
        if (Build.VERSION.SDK_INT < 33) {
            return !isReadStorageDeniedByAdmin() && !isReadStorageDeniedByUser();
        }
        return false;
    }

    @Override
    public SerializableState createStorageRequest() {
        if (storageKind == 7) {
            return PermissionRationales.getStorageRationale(context);
        }
        return null;
    }

    @Override
    public boolean isLegacyStorageNeeded() {
        if (storageKind == 7) {
            return needsLegacyStoragePermission();
        }
        return false;

    }

    @Override
    public boolean isReadStorageDeniedByAdmin() {
        // Unmanaged devices are never treated as denied by the admin. A null policy also yields
        // false.
        if (!DeviceOwnerUtils.isManagedDevice()) {
            return false;
        }
        boolean deniedByAdmin = false;
        if (policy != null) {
            deniedByAdmin = policy.isStorageGranted();
        }
        FileLogger.logInfoMessages("Read storage permission denied by admin : " + deniedByAdmin);
        return deniedByAdmin;
    }

    @Override
    public boolean isReadStorageGranted() {
        boolean permissionGranted = PermissionHelper.checkPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        FileLogger.logInfoMessages("Read storage permission granted : " + permissionGranted);
        return permissionGranted;
    }

    public boolean isReadStorageDeniedByUser() {
        // A rationale that has already been shown is taken to mean the user denied the permission.
        boolean wasRationaleShown = PermissionHelper.wasRationaleShown(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        FileLogger.logInfoMessages("Read storage permission denied by user : " + wasRationaleShown);
        return wasRationaleShown;
    }
}
