/*
 * A permission-request step for RECEIVE_SMS and READ_SMS. It applies only on MDM devices with MTD
 * and malicious-SMS detection enabled and no denial by the admin or the user. It shows the SMS
 * rationale and completes once both permissions are granted. Admin denial comes from the policy
 * manager on managed devices, and user denial means the rationale was shown for both permissions.
 */
package unnamed;

import android.content.Context;

public class SmsWorkflow extends BasePermissionRequest {
    private static final String TAG = "mv5";

    public SmsWorkflow(Context context, PermissionPolicyManager2 policyManager) {
        super(context, policyManager);
    }

    @Override
    public boolean isApplicable() {
        // Non-MDM devices only log a message and fall through to false.
        if (!ControlUtils.isMdmMode()) {
            FileLogger.logInfoMessages(TAG, "SMS request for non-mdm device workflow");
        } else {
            return MtdFacade.isMtdEnabled() && MtdBroadcasts.isMaliciousSmsEnabled() && !this.isDeniedByAdmin() && !this.isDeniedByUser();
        }

        return false;
    }

    @Override
    public SerializableState createWorkflow() {
        return PermissionRationales.getSmsRationale(this.context);
    }

    @Override
    public boolean isCompleted() {
        boolean isGranted = PermissionHelper.checkPermissionGranted(this.context, "android.permission.RECEIVE_SMS") && PermissionHelper.checkPermissionGranted(this.context, "android.permission.READ_SMS");
        FileLogger.logInfoMessages("sms permission granted : " + isGranted);
        return isGranted;
    }

    @Override
    public boolean isDeniedByAdmin() {
        // Unmanaged devices are never denied by the admin, and a null policy manager also counts
        // as not denied.
        if (!DeviceOwnerUtils.isManagedDevice()) {
            return false;
        } else {
            boolean disabled = false;
            if (this.policyManager != null) {
                disabled = this.policyManager.isSmsDisabled();
            }

            FileLogger.logInfoMessages("SMS permission denied by admin : " + disabled);
            return disabled;
        }
    }

    public boolean isDeniedByUser() {
        // The rationale must have been shown for both permissions; one alone does not count as a
        // user denial.
        boolean denied = PermissionHelper.wasRationaleShown(this.context, "android.permission.RECEIVE_SMS") && PermissionHelper.wasRationaleShown(this.context, "android.permission.READ_SMS");
        FileLogger.logInfoMessages("SMS permission denied by user : " + denied);
        return denied;
    }
}
