/*
 * Final enrollment step. It reports 0x03E8 as both its step code and its default code. In
 * createResult it picks an ending by whether enrollment began before provisioning and by device
 * type. Without that flag, it either sends finish and shutdown intents as local broadcasts, or
 * opens the launcher activity and finishes the current one. With the flag, device owners get a
 * stored kiosk-pending flag and a call to AppStartMonitorService.scheduleStart; otherwise the flag
 * is cleared. Managed devices then complete instance migration, and every path that does not throw
 * returns success.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.ComponentName;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

public class EnrollmentCompletionStep extends EnrollmentStep {

  public EnrollmentCompletionStep(ControlApplication app, EnrollmentState2 state) {
    super(app, state);
  }

  @Override
  public int getStepCode() {
    return 0x03E8;
  }

  @Override
  public int getDefaultCode() {
    return 0x03E8;
  }

  @Override
  public ExecutionResult createResult() {
    if (!wasStartedBeforeProvisioning()) {
      if (ControlUtils.hasManagedDeviceType()) {
        EnrollmentUtils.sendLocalBroadcast("com.zalrenex.maas360.ENROLLMENT_FINISHED");
        LocalBroadcastManager.getInstance(getApplication())
            .sendBroadcast(new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));

      } else {
        DefaultUiEventBus nav = getNavigator();
        nav.showScreen(
            new ActivityIntents(UiEventType.LAUNCH_OR_UPDATE_ACTIVITY,
                                new ComponentName(AppComponent.getInstance().getContext()
                                                      .getPackageName(),
                                                  "com.zalrenex.maas360.android.control.ui.MaaSLauncherActivity"))
                .setShouldFinishActivity(true));

      }
    } else {
      if (DeviceOwnerUtils.isDeviceOwner()) {
        KeyValueStore preferences = getApplication().getSettingsManager().getPreferences();
        preferences
            .putBoolean("IS_KIOSK_ENABLE_PENDING_FOR_DEVICE_PROVISIONING", true);
        AppStartMonitorService.scheduleStart();
      } else {
        getApplication().getSettingsManager().getPreferences()
            .putBoolean("IS_ENROLLMENT_STARTED_BEFORE_PROVISIONING", false);
      }
    }

    if (isManagedDevice()) {
      InstanceMigrationChecker.completeInstanceMigration();
    }

    return ExecutionResult.success();
  }
}
