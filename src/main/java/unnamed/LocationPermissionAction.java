/*
 * Decides whether the location permission should be requested for one request type and builds the
 * Intent that asks for it. shouldRequest first runs blocking checks in order: admin denial, user
 * denial, waiting for policy, missing device policy, audit-log restriction. Only then does it pick
 * a per-type check for geofencing, security policy, isTalratiaRequired or Wi-Fi. getIntent chooses
 * among a wait prompt, the permission screen and a denied-by-admin screen. create builds an
 * instance from the application's device policy.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.LocationPermissionActivity;
import com.zalrenex.maas360.android.control.ui.LocationWaitPromptActivity;

public class LocationPermissionAction extends BasePermissionRequest {

    private static final String TAG = "gu3";
    /**
     * Device policy from the feature flags; it may be null, which shouldRequest checks before any
     * per-type check that reads it.
     */
    private final PolicyConfig2 permissionModel;
    private final int requestType;

    public LocationPermissionAction(final Context context, final PermissionPolicyManager2 manager,
            final PolicyConfig2 model, final int type) {
        super(context, manager);
        this.permissionModel = model;
        this.requestType = type;
    }

    public static LocationPermissionAction create(final int type) {
        PolicyConfig2 model = ControlApplication.getInstance()
                .getFeatureFlags().getDevicePolicy();
        return new LocationPermissionAction(
                ControlApplication.getInstance(),
                DevicePolicyHelper.createPolicyService(), model, type);
    }

    /**
     * True only when geofencing is enabled and the shared device is not unassigned.
     */
    private boolean isGeoFencingRequired() {
        boolean featureGeofencing = ConfigManager.getInstance().isGeofencingEnabled();
        boolean isSharedDeviceUnAssigned = ControlUtils
                .isSharedDeviceUnassigned();

        if (featureGeofencing && !isSharedDeviceUnAssigned) {
            FileLogger.logInfoMessages(TAG,
                    "Location permission required for geo fencing");
            return true;
        }
        return false;
    }

    private boolean isRequiredBySecurityPolicy() {

        // A null work policy means the security policy does not require the permission.
        WorkPolicy workPolicy = permissionModel.getWorkPolicy();
        if (workPolicy != null
                && workPolicy.isOocWithoutLocationPermission()) {
            FileLogger.logInfoMessages(TAG,
                    "Location permission required as its mandatory in security policy");
            return true;
        }
        return false;
    }

    /**
     * Returns true at the first missing location permission for which a rationale was shown; with
     * no missing permissions the loop does not run and the result is false. The missing list comes
     * from the application instance, while the rationale check uses this action's context.
     */
    private boolean isAnyPermissionDenied() {
        boolean result = false;
        for (String permission : DeviceUtils
                .getMissingLocationPermissions(ControlApplication.getInstance())) {
            if (PermissionHelper.wasRationaleShown(context,
                    permission)) {
                result = true;
                break;
            }
        }
        FileLogger
                .logInfoMessages(TAG,
                        "Location permission denied by user : "
                                + result);
        return result;
    }

    private boolean isTalratiaRequired() {
        TalratiaPolicy talratiaPolicy = permissionModel.getTalratiaPolicy();
        AppInfoProvider appInfoProvider = new AppInfoProvider();
        // The skip check runs first and returns true for a null policy, so needsTalratiaPrompt
        // never receives null.
        if (!isTalratiaSkipped(talratiaPolicy, appInfoProvider) && needsTalratiaPrompt(
                talratiaPolicy, appInfoProvider)) {
            FileLogger.logInfoMessages(TAG,
                    "Location permission required for talratia workflow");
            return true;
        }
        return false;
    }

    private boolean isWifiPermissionRequired() {
        WifiProfileConfigurator2 pm = WifiPolicyUtils
                .getPolicy(permissionModel);
        // The Wi-Fi configuration is read only on a locked device; on an unlocked one conn is null
        // and the method returns false without reading the profile type.
        Object conn = ControlUtils
                .isDeviceLocked() ? permissionModel.getWifiConfiguration() : null;
        if (conn != null
                && "NA_LOCATION_PERMISSION_DENIED".equals(pm
                .getProfileType())) {
            FileLogger.logInfoMessages(TAG,
                    "Location permission to find configured wifi networks");
            return true;
        }
        return false;
    }

    /**
     * True when there is no policy, the policy is disabled, or the app info provider says to skip.
     */
    private boolean isTalratiaSkipped(TalratiaPolicy talratiaPolicy, AppInfoProvider appInfoProvider) {
        return talratiaPolicy == null || !talratiaPolicy.isEnabled()
                || appInfoProvider.shouldSkip();
    }

    /**
     * True only when the policy enforces location and the app info provider reports support.
     */
    private boolean needsTalratiaPrompt(TalratiaPolicy talratiaPolicy, AppInfoProvider appInfoProvider) {
        return talratiaPolicy.isLocationEnforced() && appInfoProvider.isSupported();
    }

    /**
     * True only on a managed device in MDM mode whose policy has not been loaded yet.
     */
    private boolean isWaitingForPolicy() {
        if (!DeviceOwnerUtils.isManagedDevice()) {
            return false;
        }
        if (!ControlUtils.isMdmMode()) {
            return false;
        }
        return !PolicyManager.getInstance().isPolicyLoaded();
    }

    // ===================== Overridden Methods ===========================

    @Override
    public SerializableState getLocationModel() {
        // Returns the rationale model for requestType, or null after logging, which makes
        // getIntent return null.
        SerializableState locationModel = PermissionRationales
                .getLocationRationale(context, requestType);
        if (locationModel != null) {
            return locationModel;
        }
        FileLogger.logInfoMessages(TAG,
                "Location permission model is null");
        return null;
    }

    /**
     * Each blocking check returns false before the type is looked at. The permissionModel null
     * check must stay ahead of the per-type branches, since the security-policy,
     * isTalratiaRequired and Wi-Fi checks all dereference it.
     */
    @Override
    public boolean shouldRequest() {

        /** Location permission denied by Admin, so return false. */
        if (isDeniedByAdmin()) {
            FileLogger.logInfoMessages(TAG, "Location " +
                    "permissions are either denied by the admin or the user");
            return false;
        }

        if (isDeniedByUser()) {
            FileLogger.logInfoMessages(TAG, "Location " +
                    "permissions are either denied by the admin or the user");
            return false;
        }

        /** Check if we are waiting for Policy. */
        if (isWaitingForPolicy()) {
            FileLogger.logInfoMessages(TAG,
                    "Waiting for policy to get download");
            return false;
        }

        if (permissionModel == null) {
            FileLogger.logInfoMessages(TAG,
                    "Device policy is null");
            return false;
        }

        if (ControlApplication.getInstance().getAuditLog()
                .isLocationRestricted()) {
            FileLogger.logInfoMessages(TAG,
                    "Location is restricted by PII");
            return false;
        }

        // Types 2 and 13 map to geofencing, 15 to the security policy, 10 to Talratia and 12 to
        // Wi-Fi. Any other type never requests.
        if (requestType == 2
                || requestType == 13) {
            return isGeoFencingRequired();
        } else if (requestType == 15) {
            return isRequiredBySecurityPolicy();
        } else if (requestType == 10) {
            return isTalratiaRequired();
        } else if (requestType == 12) {
            return isWifiPermissionRequired();
        }
        return false;
    }

    @Override
    public Intent getIntent(ActionHandler handler) {
        // The wait prompt comes first, so no rationale model is built while the policy is still
        // loading.
        if (isWaitingForPolicy()) {
            FileLogger.logInfoMessages(TAG,
                    "Waiting for policy to get download");
            return getWaitPromptIntent(context);
        }

        SerializableState serializableState = getLocationModel();
        if (serializableState == null) {
            return null;
        }

        // With no admin denial the normal permission screen is shown; otherwise a screen
        // explaining the admin denial receives the same model.
        if (!isDeniedByAdmin()) {
            return LocationPermissionActivity.createIntent(context,
                    serializableState, handler);
        }
        
        FileLogger.logInfoMessages(TAG,
                "Location state permission is denied by Admin");
        return PermissionHelper.createDeniedByAdminIntent(context,
                serializableState);
    }

    @Override
    public boolean isDeniedByAdmin() {
        // Reports whatever DevicePolicyHelper.isFeatureAllowedB returns for policyManager, and
        // false when policyManager is null; each call writes a log line, so both shouldRequest and
        // getIntent log it.
        boolean adminDenied = false;
        if (policyManager != null) {
            adminDenied = DevicePolicyHelper
                    .isFeatureAllowedB(policyManager);
        }
        FileLogger.logInfoMessages(TAG,
                "Location permission denied by Admin : "
                        + adminDenied);
        return adminDenied;
    }

    @Override
    public boolean isGranted() {
        // Granted only when no location permission is missing: an empty array gives true and any
        // entry gives false.
        boolean state = false;
        String[] permissions = DeviceUtils.getMissingLocationPermissions(context);
        if (permissions.length == 0) {
            state = true;
        }
        FileLogger.logInfoMessages(TAG,
                "Location permission granted : " + state);
        return state;
    }

    public Intent getWaitPromptIntent(final Context ctx) {
        return new Intent(ctx, LocationWaitPromptActivity.class);
    }

    /**
     * A user denial means a rationale was shown for at least one missing permission.
     */
    public boolean isDeniedByUser() {
        return isAnyPermissionDenied();
    }
}
