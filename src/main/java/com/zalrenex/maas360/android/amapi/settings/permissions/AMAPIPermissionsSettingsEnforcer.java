/*
 * Applies the configured runtime app permission policies and keeps a JSON copy of the last applied
 * list in the secure database. Both enforce and onEvent run the same pass. Each pass sets the
 * default policy and then hands the current and previous lists to the permission manager, so
 * grants that are no longer configured can be dropped. When the setting is disabled, the stored
 * list is cleared once and then removed.
 */
package com.zalrenex.maas360.android.amapi.settings.permissions;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.AppComponent;
import unnamed.BaseTask3;
import unnamed.ConnectionInfo;
import unnamed.ActiveSyncListener;
import unnamed.DevicePolicyWrapper3;
import unnamed.FileLogger;
import unnamed.ItemProvider;
import unnamed.PermissionGrants;
import unnamed.PermissionPolicyManager;
import unnamed.PermissionPolicyManager2;

public class AMAPIPermissionsSettingsEnforcer extends BaseTask3
        implements
            ActiveSyncListener {
    private final ItemProvider settings;
    private static final String logTag = AMAPIPermissionsSettingsEnforcer.class.getSimpleName();

    public AMAPIPermissionsSettingsEnforcer(AppComponent appComponent,
            ItemProvider settings) {
        super(appComponent);

        this.settings = settings;
    }

    /**
     * Returns null when nothing is stored or when parsing or the database read fails; the failure
     * is only logged.
     */
    private List<? extends ConnectionInfo> loadPreviousPermissions() {
        try {
            String stringValue = appComponent.getSecureDatabase()
                    .getString("PREVIOUS_RUNTIME_APP_PERMISSIONS");

            if (!TextUtils.isEmpty(stringValue)) {
                Type permissionsListType = new TypeToken<List<PermissionGrants>>() {
                }.getType();
                return new Gson().fromJson(stringValue, permissionsListType);
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }

        return null;
    }

    private void applyPermissions() {

        PermissionPolicyManager permissionsManager = createPermissionsManager();

        // The default policy is set on every pass, whether or not the setting is enabled.
        permissionsManager.setDefaultPolicy(settings.getDefaultPolicy());

        List<? extends ConnectionInfo> previousPermissions = loadPreviousPermissions();

        // When disabled with nothing stored, nothing is updated, so repeated passes do no work.
        if (settings.isEnabled()) {
            permissionsManager.updatePermissionPolicies(settings.getPermissions(), previousPermissions);
            // The list just applied becomes the previous list for the next pass.
            savePreviousPermissions(settings.getPermissions());
        } else if (previousPermissions != null && !previousPermissions.isEmpty()) {
            // no permissions configured any more: clear the previously applied ones
            permissionsManager.updatePermissionPolicies(null, previousPermissions);
            savePreviousPermissions(null);
        }
    }

    /**
     * Passing null removes the key instead of storing an empty list. Failures are logged and not
     * thrown, so the stored list can lag behind what was applied.
     */
    private void savePreviousPermissions(List<? extends ConnectionInfo> permissionList) {
        try {
            if (permissionList != null) {
                String stringPermissions = new Gson().toJson(permissionList);
                appComponent.getSecureDatabase()
                        .putString("PREVIOUS_RUNTIME_APP_PERMISSIONS", stringPermissions);
            } else {
                appComponent.getSecureDatabase().remove("PREVIOUS_RUNTIME_APP_PERMISSIONS");
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }
    }

    /**
     * update current policies.
     */
    @Override
    public void enforce() {
        applyPermissions();
    }

    /**
     * update current policies.
     */
    @Override
    public void onEvent(String eventId) {
        applyPermissions();
    }

    /**
     * A new manager is built for each pass from the policy services, the system services and the
     * app state.
     */
    PermissionPolicyManager createPermissionsManager() {
        DevicePolicyWrapper3 devicePolicyWrapper = appComponent.getPolicyServices()
                .getDevicePolicyWrapper();

        PermissionPolicyManager2 currentAppState = appComponent.getPolicyServices()
                .getAppStateManager();

        return new PermissionPolicyManager(devicePolicyWrapper, null, appComponent.getSystemServices(), currentAppState, appComponent.getAppState());
    }

}
