/*
 * Chooses which intent to show for the phone state permission. It returns a denied-by-admin intent
 * when admin policy blocks the permission, and otherwise the regular permission request intent. It
 * also offers a permission check that delegates to PermissionPolicyManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class PermissionIntentHelper {

    private static final String TAG = "dq4";

    /**
     * Returns the permission intent, or the denied-by-admin intent when the admin denies the phone state permission.
     */
    public static Intent getPermissionIntent(final Context context, final DevicePolicyHelper policyHelper, final ActionHandler actionHandler) {
        // A new capability operator is created on each call to query the admin policy.
        if (!PermissionPolicyManager.isDeniedByAdmin(PermissionPolicyManager.createCapabilityOperator())) {
            return PermissionHelper.createPermissionIntent2(context, policyHelper, actionHandler);
        }
        FileLogger.logInfoMessages(TAG, "Phone state permission is denied by Admin");
        return PermissionHelper.createDeniedByAdminIntent(context, policyHelper);
    }

    public static boolean hasPermission(Context context, PermissionPolicyManager2 policyOperator){
        return PermissionPolicyManager.hasPermission(context, policyOperator);
    }
}
