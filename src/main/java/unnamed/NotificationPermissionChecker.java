/*
 * Gates the runtime request for the notification-posting permission: shouldRequest is true only on
 * Android 13 or later when neither isDeniedByAdmin nor isDeniedByUser holds, while isGranted
 * checks the POST_NOTIFICATIONS grant and logs it.
 */
package unnamed;

import android.Manifest;
import android.content.Context;

public class NotificationPermissionChecker extends BasePermissionRequest {

    private static final String TAG = "zo4";

    public NotificationPermissionChecker(Context context, PermissionPolicyManager2 policyManager) {
        super(context, policyManager);
    }
    @Override
    public PermissionRationale getRationale(){
        return PermissionRationales.getNotificationRationale(context);
    }
    @Override
    public boolean shouldRequest(){
        // The version check comes first, so on older releases the admin and user checks, and their
        // logging, are skipped.
        return DeviceUtils2.isAndroid13OrLater() && !isDeniedByAdmin() && !isDeniedByUser();
    }

    @Override
    public boolean isDeniedByAdmin() {
        boolean isPermissionDeniedByAdmin;
        if (DeviceOwnerUtils.isManagedDevice()) {
            // On managed devices the result is the policy manager's isNotificationGranted value,
            // false when there is no policy manager; unmanaged devices always give false.
            isPermissionDeniedByAdmin = policyManager != null && policyManager.isNotificationGranted();
            FileLogger.logInfoMessages(TAG, "Notification permission denied by admin : " + isPermissionDeniedByAdmin);
        } else {
            isPermissionDeniedByAdmin = false;
        }
        return isPermissionDeniedByAdmin;
    }

    @Override
    public boolean isGranted() {
        boolean isPermissionGranted = PermissionHelper.checkPermissionGranted(context, Manifest.permission.POST_NOTIFICATIONS);
        FileLogger.logInfoMessages("Notification permission granted : " + isPermissionGranted);
        return isPermissionGranted;
    }

    public boolean isDeniedByUser() {
        // The wasRationaleShown result for POST_NOTIFICATIONS is returned directly as the
        // user-denial answer.
        boolean shouldShowRationale = PermissionHelper.wasRationaleShown(context, Manifest.permission.POST_NOTIFICATIONS);
        FileLogger.logInfoMessages("Notification denied by user : " + shouldShowRationale);
        return shouldShowRationale;
    }
}
