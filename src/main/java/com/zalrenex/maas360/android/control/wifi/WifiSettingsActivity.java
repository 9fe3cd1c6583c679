/*
 * Hosts the Wi-Fi settings screen but hands its lifecycle, menu and activity results to a
 * WifiSettingsController, which also runs the location-permission flow. onCreate builds the
 * rationale texts and permission list and gives them, with a LocationPermissionCallback, to the
 * controller. Every other override assumes that step has run. On a grant the callback lets the
 * controller check Wi-Fi state. On a refusal it may open a blocking screen, then shows a toast and
 * closes the activity.
 */
package com.zalrenex.maas360.android.control.wifi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.ActionHandler;
import unnamed.ActivityHelper;
import unnamed.BaseSecureActivity;
import unnamed.ComponentProvider;
import unnamed.DevicePolicyHelper;
import unnamed.EnrollmentChecker;
import unnamed.FileLogger;
import unnamed.LocationTasks;
import unnamed.PermissionHelper;
import unnamed.PermissionScreen;
import unnamed.SerializableState;
import unnamed.StringIds;
import unnamed.WifiSettingsController;
import unnamed.WifiStringIds;

public class WifiSettingsActivity extends BaseSecureActivity
{
    private final static String TAG_61 = WifiSettingsActivity.class.getSimpleName();

    /**
     * Assigned in onCreate; the lifecycle and menu overrides dereference it without a null check,
     * so they rely on onCreate having run first.
     */
    private WifiSettingsController permissionScreen;

    public class LocationPermissionCallback implements ActionHandler
    {
        @Override
        public void handleEvent (final Context ctx, final SerializableState state)
        {
            FileLogger.logInfoMessages(TAG_61,"Location permission granted for " + state.getId());
            LocationTasks.clearLocations();
            // The permission is checked again here rather than taken from the event, so Wi-Fi
            // state is checked only while location permission is actually held.
            if (permissionScreen.hasLocationPermission())
            {
                permissionScreen.checkWifiState();
            }
        }

        @Override
        public void handleEventWithFlag (final Context ctx, final SerializableState state, boolean negative)
        {
            // A blocking screen starts only when the flag is set and the policy check fails. The
            // state is serialized to travel to that screen, and a serialization failure is only
            // logged. The last argument is true when the user id from getKnoxState is not
            // enrolled.
            if (negative)
            {
                 if (!DevicePolicyHelper.isFeatureAllowedB(DevicePolicyHelper.createPolicyService())) {
                     try {
                         PermissionHelper.startBlockingActivity(ctx, SerializableState.serialize(state), !isWifiAllowed());
                     } catch (Exception e) {
                         FileLogger.logErrorWithDetails(TAG_61, e,"Unable to create byte array object");
                     }
                 }
            }
            // API S and later get the precise-location message, matching the two-permission
            // request built in createRationaleInfo.
            int stringIdToDisplay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                WifiStringIds.wifi_location_permission_not_granted_precise : WifiStringIds.wifi_location_permission_not_granted;

            Toast.makeText(WifiSettingsActivity.this, stringIdToDisplay,Toast.LENGTH_LONG).show();
            // Reached on every call of this method, including after a blocking screen was started,
            // so the activity always closes on this path.
            finish();
        }
    }

    /**
     * Title and caption reuse one string, and the message and blocking texts embed the launcher
     * app name. On API S and later, coarse and fine location are requested together, because that
     * level lets users grant only approximate location; earlier levels ask for fine only.
     */
    private SerializableState createRationaleInfo ()
    {
        final int titleId = StringIds.location_rationale_permission_title;
        final String appName = getString(StringIds.maas360_launcher);
        String title = getString(titleId);
        String message = getString(StringIds.kiosk_location_rationale_permission_msg, appName);
        String caption = getString(titleId);
        String blockMessage = getString(StringIds.kiosk_location_blocking_permission_msg, appName);
        final String[] permissions;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return new SerializableState(PermissionScreen.SHOW_RATIONALE_SCREEN,23,PermissionHelper.toList(permissions),title,message,caption,blockMessage);
    }

    @Override
    protected void onActivityResult (final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is forwarded; the result code and data are not used here.
        permissionScreen.onActivityResult(requestCode);
    }

    @Override
    public void onCreate (final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        FileLogger.logInfoMessages(TAG_61,"Wifi Settings Activity Started");
        ComponentProvider provider = ControlApplication.getInstance().getSettingsManager();
        ActivityHelper.getInstance().attach(this, provider.getTelemetry());
        permissionScreen = new WifiSettingsController(this,createRationaleInfo(),new LocationPermissionCallback());
        // The saved bundle lets the controller restore what onSaveInstanceState stored through it.
        permissionScreen.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu (final Menu menu)
    {
        permissionScreen.onCreateOptionsMenu(menu);
        // Always returns true so the menu the controller filled is displayed.
        return true;
    }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy();
        permissionScreen.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected (final MenuItem item)
    {
        return permissionScreen.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState (final Bundle state)
    {
        super.onSaveInstanceState(state);
        permissionScreen.onSaveInstanceState(state);
    }


    /**
     * True only when the enrollment checker reports the user id from getKnoxState as enrolled;
     * otherwise false.
     */
    private boolean isWifiAllowed()
    {
        ControlApplication controlApplication = ControlApplication.getInstance();
        int userId = controlApplication.getKnoxState();
        if (EnrollmentChecker.getInstance().isEnrolled(userId)) {
            return true;
          }
        return false;
    }

}
