/*
 * Turns a numeric remove-control state into a new step object built with the shared
 * ControlApplication, and formats states for display. Only the ten listed codes produce a step,
 * and a fresh object is created on each call.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class RemoveControlFactory {
    private static final String TAG = "vo5";
    private final ControlApplication application;
    
    public RemoveControlFactory(final ControlApplication application) {
        this.application = application;
    }
    
    // Returns the step for the given remove control state, or null for an unknown state
    public BaseControlCheck createControl(final int state) {
        BaseControlCheck control = null;
        switch (state) {
            case 2:
                control = new EnrollmentStatusStep(application);
                break;
            case 10: 
                control = new NotifyDeviceTask(application);
                break;
            case 20:
                control = new PeriodicSyncTask(application);
                break;
            case 30:
                 control = new ServerCheckJob(application);
                 break;
            case 40:
                control = new FcmDeRegistrationExecutor(application);
                break;
            case 50:
                control = new DeRegistrationHandler(application);
                break;
            case 60:
                control = new RemoveControlTask(application);
                break;
            case 70:
                control = new StatusCheckTask(application);
                break;
            case 90:
                control = new RemoveControlNotificationTask(application);
                break;
            case 100:
                control = new FinalRemoveStep(application);
                break;
            default:
                FileLogger.logErrorMessages(TAG, "Invalid remove control state " + state);
        }
        return control;
    }
    
    public String getStateName(int state) {
        // A missing or empty entry in RemoveControlState.STATE_NAMES becomes Unknown, and the code
        // is always appended. So state 5 with no entry gives "Unknown (5)", and a named state
        // gives its name followed by the code in parentheses.
        String name = RemoveControlState.STATE_NAMES.get(state);
        if (TextUtils.isEmpty(name)) {
            name = "Unknown";
        }
        return name + " (" + state + ")";
    }
}
