/*
 * Starts work-profile provisioning in one of two ways. From an activity, it registers a device
 * admin receiver for the managed-profile-added broadcast and launches a provisioning intent that
 * carries admin extras. Without UI, it schedules a notification service on the application object.
 */
package unnamed;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.AfwActivationManager;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;

/**
 * A class to help launch Profile Owner enrollment
 */
public class ProfileOwnerLauncher {

    private static final String TAG = "t61";
    /**
     * Taken once per launcher from the application singleton and used only as the context for
     * scheduling the service.
     */
    private final ControlApplication application = ControlApplication.getInstance();

    public void startProvisioning(Activity activity) {
        // The receiver is registered before the provisioning intent starts, so it is already
        // listening when a profile-added broadcast arrives.
        DeviceCapabilities.registerReceiverCompat(
                activity,
                new Maas360DeviceAdminReceiver(),
                new IntentFilter(Intent.ACTION_MANAGED_PROFILE_ADDED),
                true);
        Intent intent = AfwActivationManager.getInstance().createProvisioningIntent();
        intent.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE,
                AfwActivationManager.getInstance().buildProvisioningExtras());
        activity.startActivityForResult(intent, 0);
        activity.finish();
    }

    public void startWorkProfileEnrollment() {
        FileLogger.logInfoMessages(TAG, "Sending trigger to create work profile");
        // Start service with a notification to enroll as Profile owner.
        FileLogger.logInfoMessages(TAG, "Starting foreground service for Profile Owner enrollment");
        WorkProfileConfigNotificationService.schedule(application);
    }
}
