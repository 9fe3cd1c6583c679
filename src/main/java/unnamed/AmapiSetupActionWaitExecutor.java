/*
 * Enrollment step that holds enrollment until a device configuration is stored. createResult shows
 * the waiting status and succeeds at once if a configuration already exists. Otherwise it
 * registers this object for app restriction changes and waits for a callback. Each change that
 * finds a stored configuration sends a bundle with KEY_SUCCESS set to true through
 * EnrollmentUtils. getResult turns that bundle into success and unregisters the listener.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

public class AmapiSetupActionWaitExecutor extends EnrollmentStep implements RestrictionsHelper.RestrictionsListener
{
    /**
     * Log tag for the class.
     */
    private static final String TAG = "h4";

    /**
     * App services to be used by the executor.
     */
    private final AppComponent appServices;


    /**
     * Creates a new instance.
     *
     * @param application application instance.
     * @param executor the enrollment executor to which the step belongs.
     * @param appServices application services.
     */
    public AmapiSetupActionWaitExecutor (
        ControlApplication application,
        EnrollmentExecutor executor,
        AppComponent appServices)
    {
        super(application, executor);
        this.appServices = appServices;
    }


    @Override
    public EnrollmentResult getResult (Bundle bundle)
    {
        // A null bundle, or a KEY_SUCCESS that is false or absent, keeps the step waiting and
        // leaves the listener registered.
        if (bundle != null && bundle.getBoolean("KEY_SUCCESS"))
        {
            appServices.getRestrictionsHelper().removeListener(this);
            return EnrollmentResult.success();
        }

        return EnrollmentResult.waitingCallback();
    }


    @Override
    public void onAppRestrictionsChanged (final Bundle newRestrictions)
    {
        FileLogger.logInfoMessages(TAG, "onAppRestrictionsChanged newRestrictions=" + newRestrictions);
        // The new restrictions are only logged. Success depends only on the stored device
        // configuration being non-null, so changes that arrive before it exists send nothing.
        if (appServices.getSettingsHolder().getDeviceConfig() != null)
        {
            Bundle data = new Bundle();
            data.putBoolean("KEY_SUCCESS", true);
            EnrollmentUtils.sendEnrollmentData(data, new int[] { 2 });
        }
    }


    @Override
    public EnrollmentResult createResult ()
    {
        FileLogger.logInfoMessages(TAG, "AMAPISetupActionWaitExecutor : execute");
        EnrollmentErrorHelper.showStatusWithFlag(
            getApplication(),
            getNavigator(),
            StringResourceIds.enrollment_waiting_for_initial_configuration_data,
            false);
        // If the configuration is already present, no callback is needed and the step completes
        // without waiting.
        if (appServices.getSettingsHolder().getDeviceConfig() != null)
        {
            appServices.getRestrictionsHelper().removeListener(this);
            return EnrollmentResult.success();
        }
        appServices.getRestrictionsHelper().addListener(this);
        return EnrollmentResult.waitingCallback();
    }


    @Override
    public int getStepCode ()
    {
        return 0;
    }


    @Override
    public int getDefaultCode ()
    {
        return 1;
    }


    @Override
    public int adjustCode (int code)
    {
        // Ignores the given code and returns 1, the same value as getDefaultCode.
        return 1;
    }
}
