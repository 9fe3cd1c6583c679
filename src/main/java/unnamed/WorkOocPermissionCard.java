/*
 * Out-of-compliance check that yields at most one card, asking the user to grant location
 * permission. evaluate delegates to the builder. The builder reports the policy to analytics as
 * applied when the work policy requires location permission, and clears that report otherwise.
 * Only when the policy applies and the permission is missing does it add a card with a red close
 * icon and thread-and-activity launch, so the list is either empty or holds one item.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class WorkOocPermissionCard extends PasswordCheckBase {

    private static final String TAG = "c56";
    private final WorkPolicy mPolicy;
    private final Context context;

    public WorkOocPermissionCard(final WorkPolicy policy, final AppContext context) {
        super(TAG);
        this.context = context;
        mPolicy = policy;
    }

    private ArrayList<OocParamModel> buildLocationPermissionItems() {
        final ArrayList<OocParamModel> oocParamModels = new ArrayList<>();
        boolean shouldApplyPolicy = mPolicy != null && mPolicy.requiresLocationPermission();
        // The permission is checked only when the policy applies; a null policy never yields a
        // card.
        boolean permissionDisabled = shouldApplyPolicy && !DeviceUtils.hasLocationPermission(context);
        if (shouldApplyPolicy) {
            tracker.reportPolicy(AnalyticsTracker.Category.AE_DEVICE_SECURITY, "workOOCWithoutMaaSAppLocationPermission", true, AnalyticsTracker.ApplyResult.APPLIED);
        } else {
            tracker.clearPolicy("workOOCWithoutMaaSAppLocationPermission");
        }
        if (permissionDisabled) {
            final Context appContext = AppContext.getAppContext();
            final String oocText = appContext.getString(StringResourceIds3.enable_location_permission);
            // Title and text read the same string resource; the header comes from the description
            // resource.
            final String oocTitle = appContext.getString(StringResourceIds3.enable_location_permission);
            final String oocHeader = appContext.getString(StringResourceIds3.location_permission_ooc_description);
            oocParamModels.add(OocParamModel.create(OocParamModel.ButtonType.CLOSE_RED_ICON, "ALLOW_LOCATION_PERMISSION", OocParamModel.LaunchType.THREAD_AND_ACTIVITY, oocText, oocHeader, oocTitle));
        }
        return oocParamModels;
    }


    @Override
    ArrayList<OocParamModel> evaluate() {
        return buildLocationPermissionItems();
    }
}
