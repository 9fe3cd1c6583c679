/*
 * Runs enrollment requests on a StateCheckedHandler named "MEHT" that starts in AgentState.NONE.
 * Each incoming message carries an action string, and onMessageReceived maps that string to one
 * call on the EnrollmentExecutor that EnrollmentManager provides. Actions it does not recognize
 * are ignored.
 */
package com.zalrenex.maas360.android.control.enrollment;

import android.os.Bundle;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.EnrollmentExecutor;
import unnamed.EnrollmentManager;
import unnamed.StateCheckedHandler;

/**
 * Handler Thread that dispatches enrollment actions to the enrollment controller
 */
public class MaaSEnrollmentHandlerThread extends StateCheckedHandler {

    public static final int DEFAULT_VALUE = 0;

    private ControlApplication app;
    private EnrollmentExecutor enrollmentController;

    MaaSEnrollmentHandlerThread() {
        super("MEHT", AgentState.NONE);
        app = ControlApplication.getInstance();
        enrollmentController = EnrollmentManager.getInstance(app);
    }

    /**
     * Handles four actions: START_ENROLLMENT calls clearError, RESET_ENROLLMENT calls dismiss,
     * RETRY_STEP calls reset, and DATA_FROM_UI forwards the message data.
     */
    @Override
    protected void onMessageReceived(Message message, String action) {
        if ("ControlAgentEnrollmentUtils.START_ENROLLMENT".equals(action)) {
            enrollmentController.clearError();
        } else if ("ControlAgentEnrollmentUtils.RESET_ENROLLMENT".equals(action)) {
            enrollmentController.dismiss();
        } else if ("ControlAgentEnrollmentUtils.DATA_FROM_UI".equals(action)) {
            // DATA_FROM_UI expects a Parcelable Bundle under "KEY_DATA" and an int array under
            // "KEY_EXPECTED_STATES", and passes both to handleResult.
            Bundle data = message.getData();
            enrollmentController.handleResult(
                    (Bundle)data.getParcelable("KEY_DATA"),
                    data.getIntArray("KEY_EXPECTED_STATES"));
        } else if ("ControlAgentEnrollmentUtils.RETRY_STEP".equals(action)) {
            enrollmentController.reset();
        }
    }
}
