/*
 * Sign-out step of a shared-device flow. execute shows a progress message unless the sign-out is
 * automatic, calls the sign-out web service, and clears session and local data on success or once
 * the flow's retries are exhausted. The error code that execute fetches then steers
 * getFailureState and getNextState, so those give their intended answers only after execute. Data
 * is kept when that code is ADD_NON_GSUITE_ACCOUNT_ERROR.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class SignOutTask2 extends BaseTask4 {

    private static final String TAG = "qd6";

    /**
     * Both transition values are read once at construction; later changes in ServiceLocator are
     * not seen.
     */
    private final SessionTransition signOutType;
    private final SignEvent switchUserType;
    /**
     * Set only in execute, and only for sign-in transitions. It stays null otherwise, which
     * matches no error string.
     */
    private String errorCode;

    public SignOutTask2(ControlApplication context, SharedDeviceFlow flow) {
        super(context, flow);
        signOutType = ServiceLocator.getSessionTransition();
        switchUserType = ServiceLocator.getSignEvent();
    }

    /**
     * With ADD_NON_GSUITE_ACCOUNT_ERROR, the session and local data are left in place.
     */
    private void clearSignInData() {
        if(!"ADD_NON_GSUITE_ACCOUNT_ERROR".equals(errorCode)) {
            ServiceLocator.clearSession();
            ServiceLocator.clearLocalData();
        }
    }

    @Override
    public ExecutorResultCode execute() {

        FileLogger.logInfoMessages(TAG, "Execute Sign-out WS");

        if (signOutType != SessionTransition.AUTO_SIGN_OUT) {
            getFlow().sendUiResult(ActivityIntent.create(getContext(), getContext().getString(R.string.signing_out)));
        }

        AuthClient authClient = new AuthClient(getContext());

        // AUTO_SIGN_OUT always signs out automatically. Sign-in transitions, including a switch of
        // user whose event is SIGN_IN, do so only when the error code differs and ServiceLocator
        // reports auto sign-out. Every other transition passes false.
        boolean autoSignOut = false;
        if (signOutType == SessionTransition.AUTO_SIGN_OUT) {
            autoSignOut = true;
        } else if (signOutType == SessionTransition.SIGN_IN || signOutType == SessionTransition.SIGN_IN_VIA_ACTION ||
                (signOutType == SessionTransition.SWITCH_USER && SignEvent.SIGN_IN == switchUserType)) {
            // The assignment keeps the error code for clearSignInData, getFailureState and
            // getNextState.
            autoSignOut = !"ADD_NON_GSUITE_ACCOUNT_ERROR".equals(errorCode = ServiceLocator.getErrorCode()) &&
                    ServiceLocator.isAutoSignOut();
        }

        FileLogger.logInfoMessages(TAG, "Performing Sign-out webservices autoSignOut=" + autoSignOut + " isPortalAction=" + (signOutType == SessionTransition.SIGN_OUT_VIA_ACTION));

        // The second argument is true only for SIGN_OUT_VIA_ACTION.
        if (authClient.signOut(autoSignOut, signOutType == SessionTransition.SIGN_OUT_VIA_ACTION).call().isSuccess()) {
            clearSignInData();
            return BaseTask4.ExecutorResultCode.SUCCESS;
        } else {
            FileLogger.logErrorMessages(TAG, "Sign-out WS failed");

            // If retry has been exhausted, then clear the local data anyway.
            if(getFlow().isRetryExhausted()) {
                FileLogger.logInfoMessages(TAG, "Retry Exhausted, clearing data");
                clearSignInData();
            }
            return BaseTask4.ExecutorResultCode.FAILED;
        }
    }

    @Override
    public int getFailureState() {
        // Uses the same sign-in test as execute, so errorCode has been fetched on this path once
        // execute has run.
        if (signOutType == SessionTransition.SIGN_IN || signOutType == SessionTransition.SIGN_IN_VIA_ACTION ||
                (signOutType == SessionTransition.SWITCH_USER && SignEvent.SIGN_IN == switchUserType)) {
            if ("ADD_NON_GSUITE_ACCOUNT_ERROR".equals(errorCode)) {
                return 180;
            } else {
                return 360;
            }
        }
        return 180;
    }

    @Override
    public int getNextState() {
        // Only a plain SIGN_IN branches further; a SWITCH_USER or SIGN_IN_VIA_ACTION transition
        // falls through to 170 even when the error code is set.
        if (signOutType == SessionTransition.SIGN_IN) {
            if ("ADD_NON_GSUITE_ACCOUNT_ERROR".equals(errorCode)) {
                return 170;
            } else if(!TextUtils.isEmpty(ServiceLocator.getLastAccountName())) {
                return 330;
            } else {
                return 480;
            }
        }
        return 170;
    }

    @Override
    public int getMaxRetries() {
        return 3;
    }
}
