/*
 * Evaluates runtime app permission policy for managed devices. It reports whether permissions are
 * configured, sets the default permission policy, and applies the configured per-app permissions
 * against the set saved from the previous run. The new set is then saved in PolicyValues as the
 * baseline for the next run's comparison.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RuntimePermissionHandler extends PasswordCheckBase {

    private final AEPolicyEnforcementHelper controlHolder;
    private final PolicySettings permissionPolicy;
    private final Context context;
    private final DeviceInfo deviceType;
    private static final String TAG = "h56";
    private final AppChecker permissionListener;

    public RuntimePermissionHandler(PolicyRegistry agentPolicyRegistry,
                                    DeviceInfo agentDeviceInfo, AEPolicyEnforcementHelper controlHolder,
                                    Context userContext, AppChecker permissionListener) {
        super(TAG);
        // Taken from the registry's auth handler; evaluation is skipped when it is null.
        permissionPolicy = agentPolicyRegistry.getAuthHandler();
        this.permissionListener = permissionListener;
        this.controlHolder = controlHolder;
        context = userContext;
        deviceType = agentDeviceInfo;
    }

    @Override
    ArrayList<OocParamModel> evaluate() {
        if (permissionPolicy != null && (deviceType.isDeviceOwnerMode() ||
                deviceType.isWorkProfileMode() || deviceType.isCorporateOwnedWorkProfile())) {
            evaluateRuntimePermissions();
        }
        return null;
    }

    private void evaluateRuntimePermissions() {
        FileLogger.logInfoMessages(TAG, "Start evaluating runtime permissions");
        checkPermissionsConfigured();
        //apply perm policy
        final PermissionPolicyManager2 policyManager2 = new PermissionPolicyManager2(context,
                controlHolder.getComponentName(),
                controlHolder.getDevicePolicyWrapper());

        final PermissionPolicyManager permissionPolicyManager =
                new PermissionPolicyManager(controlHolder.getDevicePolicyWrapper(),
                        controlHolder.getComponentName(),
                        AppContext.getContext(), policyManager2,
                        permissionListener);

        permissionPolicyManager.setDefaultPolicy(permissionPolicy != null ?
                permissionPolicy.getDefaultPolicy() : null);
        // The previous settings are read before the new ones are saved below, so the manager can
        // compare old and new.
        final List<RuntimePermissionModel> prevSettings = PolicyValues.getRuntimeAppPermissions();
        permissionPolicyManager.updatePermissionPolicies(permissionPolicy != null ?
                permissionPolicy.getRuntimePermissions() : null, prevSettings);
        // Saved after the update call, so the next run compares against what was just applied.
        PolicyValues.setRuntimeAppPermissions(permissionPolicy.getRuntimePermissions());
    }

    /**
     * Reports APPLIED when the policy lists at least one runtime permission, and removes the
     * report for a null or empty list.
     */
    private void checkPermissionsConfigured() {

        List<RuntimePermissionModel> permissionPolicy = this.permissionPolicy.getRuntimePermissions();

        if (permissionPolicy != null && permissionPolicy.size() > 0) {
            store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                    "workConfigureRuntimeAppPermission",
                    true,
                    PolicyEnforcer.ApplyResult.APPLIED);
        } else {
            store.removePolicy("workConfigureRuntimeAppPermission");
        }
    }

}
