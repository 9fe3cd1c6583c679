/*
 * A flow step that opens the shared-device screen for configuring a Google user, then waits for
 * that screen's result. It passes the screen the last verification status code and the stored
 * first name. When the result says PROCEED, it saves the entered first name, last name, email and
 * password to the settings store and reports success. Any other or missing result goes to the base
 * class handling with null.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceConfigureGSuiteUserActivity;

public class GSuiteUserStep extends BaseTask4 {
    private static final String logTag = "xc6";
    /**
     * Resolved once when the step is built and shared by execute and processUiData.
     */
    private final SettingsStore7 settings = getControlApplication().getStorageProvider().getSettingsStore();
    public GSuiteUserStep(ControlApplication controlApp,
                          SharedDeviceFlow flow) {
        super(controlApp, flow);
    }

    @Override
    public ExecutorResultCode execute() {
        FileLogger.logInfoMessages(logTag, "Show create Gsuite User UI");
        ActivityIntent intent = ActivityIntent.create(getControlApplication(), SharedDeviceConfigureGSuiteUserActivity.class);

        // Earlier saved values let the screen show the previous verification outcome and prefill
        // the first name.
        int prevVerifyStatusCode = settings.getInt("VERIFY_GOOGLE_USER_STATUS_CODE");
        String firstName = settings.getValue("GSUITE_USER_FIRST_NAME");

        Bundle bundle = new Bundle();
        bundle.putInt("VERIFY_GOOGLE_USER_STATUS_CODE", prevVerifyStatusCode);
        bundle.putString("GSUITE_USER_FIRST_NAME",firstName);
        intent.setExtras(bundle);

        getFlow().sendUiResult(intent);
        // WAIT_FOR_RESULT hands control to the screen; the step resumes when its data arrives in
        // processUiData.
        return ExecutorResultCode.WAIT_FOR_RESULT;
    }

    @Override
    public int getNextState() {
        return 470;
    }

    @Override
    public ExecutorResultCode processUiData(Bundle dataBundle) {
        // A null bundle, an empty action and any action other than PROCEED all end in the same
        // base call with null.
        if (dataBundle == null) {
            return super.processUiData(null);
        }
        String userAction = dataBundle.getString("DATA_FROM_UI_RESULT");
        if (TextUtils.isEmpty(userAction)) {
            return super.processUiData(null);
        }
        if (userAction.equals("PROCEED")) {
            String firstName = dataBundle.getString("GSUITE_USER_FIRST_NAME");
            String lastName = dataBundle.getString("GSUITE_USER_LAST_NAME");
            String emailId = dataBundle.getString("GSUITE_USER_EMAIL_ID");
            String password = dataBundle.getString("GSUITE_USER_PASSWORD");
            settings.setValue("GOOGLE_USER_FIRST_NAME", firstName);
            settings.setValue("GOOGLE_USER_LAST_NAME", lastName);
            settings.setValue("GOOGLE_USER_EMAIL_ID", emailId);
            settings.setValue("GOOGLE_USER_PASSWORD", password);
            return ExecutorResultCode.SUCCESS;
        }
        return super.processUiData(null);
    }
}
