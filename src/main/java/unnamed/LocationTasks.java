/*
 * Static helpers that feed location settings into LocationHelper and build the UI items used for
 * location permission. The two intervals are read from compliance policy each time they are
 * needed. The location interval can then be overridden by account configuration. Most other
 * methods only pass their call on to a single LocationHelper method.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

public class LocationTasks {
    private static final String TAG = "jt3";

    /**
     * Only calls LocationHelper.evaluateHistoryAlarm.
     */
    public static void startLocationTracking() {
        LocationHelper.evaluateHistoryAlarm();
    }

    /**
     * Only calls LocationHelper.forceLocationHistoryCollect.
     */
    public static void stopLocationTracking() {
        LocationHelper.forceLocationHistoryCollect();
    }

    /**
     * Maps 1 and 2 to their labels and returns an empty string for any other state.
     */
    public static String getCheckStateLabel(final int checkState) {
        switch (checkState) {
            case 1:
                return "Checked-In";
            case 2:
                return "Checked-Out";
            default:
                return "";
        }
    }

    /**
     * Uses getMaxAttempts from the compliance settings. When there are no settings or the value is
     * -1, it falls back to 3600000 if short intervals are configured, otherwise 14400000. Any
     * other policy value, including 0, is returned unchanged.
     */
    public static long getCollectionInterval() {
        ComplianceSettings complianceSettings = ComplianceProvider.getComplianceSettings();
        long frequency = -1L;
        if (complianceSettings != null) {
            frequency = complianceSettings.getMaxAttempts();
        }

        if (frequency == -1L) {
            FileLogger.logInfoMessages(TAG, "Collection value from policy is -1.");
            long defaultInterval = ConfigManager.getInstance().useShortCollectionInterval() ?
                    3600000L : 14400000L;
            FileLogger.logInfoMessages(TAG, "using DefaultInterval " + defaultInterval);
            return defaultInterval;
        }

        return frequency;
    }

    /**
     * The value is chosen in order of precedence: 900000 by default, then the policy's getPriority
     * unless it is -1, then the account's seconds value when the override feature is on. The
     * account value wins over the policy, so 600 seconds gives 600000 whatever the policy says.
     */
    public static long getLocationInterval() {
        ComplianceSettings complianceSettings = ComplianceProvider.getComplianceSettings();
        long interval = 900000L;

        if (complianceSettings != null) {
            long policyInterval = complianceSettings.getPriority();
            if (policyInterval != -1) {
                interval = policyInterval;
            }
        }
        // This read happens even when the compliance settings are null.
        AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();
        if (accountConfig.getFeatureSettings().isLocationIntervalOverrideEnabled()) {
            int configInterval = accountConfig.getLocationSettings().getLocationIntervalSeconds();
            if (configInterval != -1) {
                // Config comes in seconds.
                interval = configInterval * 1000;
            }
        }
        return interval;
    }

    /**
     * Builds the location notification item. Its title contains the app's label, and it carries
     * the permission request from createRationaleRequest.
     */
    public static AppItem createLocationNotification() {
        String title = ControlApplication.getInstance().getString(
                StringResourceIds.location_notification_title,
                ControlApplication.getInstance()
                        .getString(ControlApplication.getInstance().getApplicationInfo().labelRes));
        String notificationMessage = ControlApplication.getInstance().getString(
                StringResourceIds.location_notification_msg);

        return new AppItem(
                createRationaleRequest(),
                title,
                notificationMessage,
                "location_tag",
                37,
                DrawableIds.maas_notify_small,
                ControlUtils.loadBrandedIcon(
                        ControlApplication.getInstance(),
                        DrawableResourceIds.maas_notify,
                        "brandedAndroidAppIcon"));
    }

    /**
     * The rationale and blocking screens share the same title resource. Both descriptions have the
     * app's label inserted.
     */
    private static SerializableState createRationaleRequest() {
        String rationalTitle = ControlApplication.getInstance()
                .getString(StringResourceIds.location_rationale_permission_title);

        String rationalDescription = ControlApplication.getInstance().getString(
                StringResourceIds.location_rationale_notification_permission_msg,
                ControlApplication.getInstance().getString(
                        ControlApplication.getInstance().getApplicationInfo().labelRes));

        String blockingTitle = ControlApplication.getInstance()
                .getString(StringResourceIds.location_rationale_permission_title);

        String blockingDescription = ControlApplication.getInstance().getString(
                StringResourceIds.location_blocking_permission_msg,
                ControlApplication.getInstance().getString(
                        ControlApplication.getInstance().getApplicationInfo().labelRes));

        return new SerializableState(
                PermissionScreen.SHOW_RATIONALE_SCREEN,
                2,
                PermissionHelper.toList(DeviceUtils.getLocationPermissions(ControlApplication.getInstance())),
                rationalTitle,
                rationalDescription,
                blockingTitle,
                blockingDescription);
    }

    /**
     * Both intervals are computed when this is called, so they reflect the settings at that
     * moment.
     */
    public static void startCollection() {
        LocationHelper.notifyAppStart(
                getCollectionInterval(), getLocationInterval());
    }

    /**
     * Passes no intervals. It only calls notifyDeviceGroupsChanged.
     */
    public static void pauseCollection() {
        LocationHelper.notifyDeviceGroupsChanged();
    }

    /**
     * Recomputes both intervals, so policy or account changes made since startCollection reach
     * LocationHelper.
     */
    public static void resumeCollection() {
        LocationHelper.notifyFrequencyChange(
                getCollectionInterval(), getLocationInterval());
    }

    /**
     * Only calls LocationHelper.onLocationPermissionGranted.
     */
    public static void clearLocations() {
        LocationHelper.onLocationPermissionGranted();
    }

    /**
     * Only calls LocationHelper.onRemoveCorpControl.
     */
    public static void flushLocations() {
        LocationHelper.onRemoveCorpControl();
    }

    /**
     * Hands both lists straight to parseManifestLocationData.
     */
    public static void updateFilters(List<String> filters, List<String> overrides) {
        LocationHelper.parseManifestLocationData(filters, overrides);
    }

    /**
     * Hands the raw config string to notifyOfflineGeolocationPolicy unchanged.
     */
    public static void applyConfig(String locationConfig) {
        LocationHelper.notifyOfflineGeolocationPolicy(locationConfig);
    }
}
