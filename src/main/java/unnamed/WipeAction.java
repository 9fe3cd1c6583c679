/*
 * Carries out a device wipe for one request and reports the result under that request's id.
 * executeWipe either removes the work account first and wipes from its callback, or wipes at once.
 * wipeDevice resets feature flags on devices that are not device owner. It then runs the
 * WIPE_FACTORY_RESET action if one is registered, or else sets the factory retry count for up to
 * ten 10-second waits. Finally it clears the wipe-in-progress flag and marks the request complete
 * or in error. The wipe blocks its calling thread, for about 100 seconds in the fallback path.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class WipeAction {
    /**
     * Log tag for every message here, set in the static block below.
     */
    private static final String TAG;
    private ControlApplication controlApplication;
    /**
     * When null, the wipe still runs but no status is reported.
     */
    private String requestId;

    static {
        TAG = "xf7";
    }

    public WipeAction(ControlApplication controlApplication, String str) {
        this.controlApplication = controlApplication;
        this.requestId = str;
    }

    /**
     * Static entry point that lets the anonymous callback start the wipe on its outer instance.
     */
    static void proceedWithWipe(WipeAction wipeAction) {
        wipeAction.wipeDevice();
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Success and failure both continue to the wipe, so a failed removal never blocks it. The wipe
     * then runs on whatever thread delivers the callback. onEnvironmentReady only logs and
     * does not start the wipe.
     */
    private void removeWorkAccount() {
        AccountManager3.getInstance().removeWorkAccount(false, new WorkAccountCallback() {
            @Override
            public void onFailure(String str) {
                FileLogger.logInfoMessages(WipeAction.getTag(), "Remove work account failed due to ", str);
                WipeAction.proceedWithWipe(WipeAction.this);
            }

            @Override
            public void onEnvironmentReady() {
                FileLogger.logInfoMessages(WipeAction.getTag(), "Environment Setup Success for configure google account");
            }

            @Override
            public void onSuccess() {
                FileLogger.logInfoMessages(WipeAction.getTag(), "Remove work account succeeded");
                WipeAction.proceedWithWipe(WipeAction.this);
            }
        });
    }

    private void wipeDevice() {
        // Stays true unless an exception escapes the outer try; errors caught inside the fallback
        // loop do not change it.
        boolean executed = true;
        if (!DeviceOwnerUtils.isDeviceOwner()) {
            // Only devices that are not device owner get the feature flag reset.
            this.controlApplication.getFeatureFlags().reset();
        }
        try {
            ProfileCallback profileCallback = this.controlApplication.getEnrollmentHelper().findAction("WIPE_FACTORY_RESET");
            if (profileCallback == null) {
                // No factory reset handler: signal the SD card wipe and wait between attempts
                DeviceState factory = this.controlApplication.getFactory();
                int i = 0;
                // At most 10 rounds of 10000 ms, about 100 seconds in all.
                while (i < 10) {
                    try {
                        factory.setRetryCount(1);
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        // An interrupt is logged and the loop goes on to the next round. The
                        // counter still advances, so an interrupt shortens the total wait by the
                        // rest of that round.
                        FileLogger.logInfoMessages(TAG, "Action enforcement thread interrupted while waiting for sd card wipe");
                    } catch (Exception e2) {
                        FileLogger.logError(TAG, e2);
                        // Any other failure ends the waiting early, but the retry count is still
                        // set back to 0 below.
                        break;
                    }
                    i++;
                }
                // Always reset after the loop, whether it ran all rounds or broke out early.
                factory.setRetryCount(0);
            } else {
                profileCallback.onFinished();
            }
        } catch (Exception e3) {
            executed = false;
            FileLogger.logError(TAG, e3);
        }
        // Cleared on success and on failure, so a failed wipe does not leave the flag set.
        this.controlApplication.getStorageHelper().setWipeInProgress(false);
        if (this.requestId != null) {
            FileLogger.logInfoMessages(TAG, "Wipe Action marked success as " + executed);
            if (executed) {
                ActionStatusReporter.markComplete(this.requestId);
            } else {
                ActionStatusReporter.markError(this.requestId);
            }
        }
    }

    public void executeWipe() {
        FileLogger.logErrorMessages(TAG, "Executing wipe");
        // All three checks must pass to remove the work account first. They are evaluated left to
        // right and stop at the first false one; any false check sends the request straight to
        // wipeDevice.
        if (DeviceUtils2.hasEmmUserType() && DeviceOwnerUtils.isManagedDevice() && this.controlApplication.getLoginManager().isCompliant()) {
            removeWorkAccount();
        } else {
            wipeDevice();
        }
    }
}
