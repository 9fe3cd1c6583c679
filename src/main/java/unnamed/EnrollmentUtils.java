/*
 * Turns enrollment requests into named messages posted through ThreadMessenger to the thread
 * called MaaSEnrollmentHandlerThread, and sends local broadcasts inside the application. Only
 * sendEnrollmentData attaches data; the reset, retry and start calls post a bare message name.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Class to handle dispatches and enrollment commands
 */
public class EnrollmentUtils {

    /**
     * Keys under which sendEnrollmentData wraps the caller's bundle and its expected step numbers;
     * whatever reads the message must use the same names.
     */
    private static final String KEY_DATA = "KEY_DATA";
    private static final String KEY_EXPECTED_STATES = "KEY_EXPECTED_STATES";
    /**
     * Message names posted to the enrollment handler thread; each sender method posts exactly one
     * of them.
     */
    private static final String DATA_FROM_UI = "ControlAgentEnrollmentUtils.DATA_FROM_UI";
    private static final String RESET_ENROLLMENT = "ControlAgentEnrollmentUtils.RESET_ENROLLMENT";
    private static final String RETRY_STEP = "ControlAgentEnrollmentUtils.RETRY_STEP";
    private static final String START_ENROLLMENT = "ControlAgentEnrollmentUtils.START_ENROLLMENT";
    private static final String MAAS_ENROLLMENT_HANDLER_THREAD = "MaaSEnrollmentHandlerThread";

    public static void sendEnrollmentData(Bundle bundle, int[] expectedSteps){
        // The caller's bundle is nested as a Parcelable inside a fresh bundle rather than merged
        // into it, so its own keys cannot clash with KEY_DATA or KEY_EXPECTED_STATES.
        Bundle localBundle = new Bundle();
        localBundle.putParcelable(KEY_DATA, bundle);
        localBundle.putIntArray(KEY_EXPECTED_STATES, expectedSteps);
        ThreadMessenger.postWithData(DATA_FROM_UI, MAAS_ENROLLMENT_HANDLER_THREAD, localBundle);
    }

    public static void sendResetEnrollment(){
        ThreadMessenger.post(RESET_ENROLLMENT, MAAS_ENROLLMENT_HANDLER_THREAD);
    }

    public static void sendRetryStep(){
        ThreadMessenger.post(RETRY_STEP, MAAS_ENROLLMENT_HANDLER_THREAD);
    }

    public static void sendLocalBroadcast(String intent){
        // A null or empty action is dropped silently instead of broadcasting an Intent with no
        // action.
        if (!TextUtils.isEmpty(intent)) {
            LocalBroadcastManager.getInstance(ControlApplication.getInstance()).sendBroadcast(new Intent(intent));
        }
    }

    public static void sendStartEnrollment(){
        ThreadMessenger.post(START_ENROLLMENT,MAAS_ENROLLMENT_HANDLER_THREAD);
    }
}
