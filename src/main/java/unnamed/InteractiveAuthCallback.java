/*
 * Handles the outcome of an MSAL interactive sign-in started from an Activity. Each outcome is
 * logged under the bz3 tag. onError then picks a branch by the exception's runtime type and logs
 * it again with a type-specific label. Only the MsalUiRequiredException branch finishes the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.AuthenticationResult;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalArgumentException;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalDeclinedScopeException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalIntuneAppProtectionPolicyRequiredException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;
import com.microsoft.identity.client.exception.MsalUserCancelException;

/**
 * Interactive authentication callback for MSAL
 */
public class InteractiveAuthCallback implements AuthenticationCallback {
    private static final String TAG = "bz3";
    private final Activity activity;
    private final boolean flag;
    private final String loginHint;
    private final Context appContext;

    /**
     * The activity is what onError finishes when user interaction is needed. appContext is what
     * onSuccess passes to AppUtils2.getAppName.
     */
    public InteractiveAuthCallback(
            Activity activity,
            AuthConfig authConfig,
            boolean flag,
            String loginHint,
            Context appContext
    ) {
        this.activity = activity;

        this.flag = flag;

        this.loginHint = loginHint;

        this.appContext = appContext;
    }

    @Override
    public void onSuccess(IAuthenticationResult result) {
        FileLogger.logInfoMessages(TAG, "getAuthInteractiveCallback Successfully authenticated");
        // Logs only that a token arrived, never the token itself.
        FileLogger.logDebugMessages(TAG, "getAuthInteractiveCallback : access token received");
        // The cast requires MSAL's concrete AuthenticationResult; any other IAuthenticationResult
        // implementation throws ClassCastException here.
        AuthenticationResult authResult = (AuthenticationResult) result;
        AppUtils2.getAppName(appContext);
        // Always ends in a NullPointerException.
        throw null;
    }

    @Override
    public void onError(MsalException exception) {
        FileLogger.logErrorWithDetails(TAG, exception, "getAuthInteractiveCallback Authentication failed: ");
        // Branches are tested top to bottom and only the first instanceof match runs. A subtype
        // must stay above any type it extends, or its branch is never reached. Plain MsalException
        // falls through to the last branch.
        if (exception instanceof MsalUiRequiredException) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    exception,
                    "getAuthInteractiveCallback MsalUiRequiredException : "
            );

            // Closing the hosting activity ends the interactive flow on that screen.
            activity.finish();
        } else if (exception instanceof MsalIntuneAppProtectionPolicyRequiredException) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    exception,
                    "getAuthInteractiveCallback MsalIntuneAppProtectionPolicyRequiredException : "
            );
            new Exception("MsalIntuneAppProtectionPolicyRequiredException");
            throw null;
        } else if (exception instanceof MsalServiceException) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    exception,
                    "getAuthInteractiveCallback MsalServiceException : "
            );
            new Exception("MsalServiceException");
            throw null;
        } else if (exception instanceof MsalArgumentException) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    exception,
                    "getAuthInteractiveCallback MsalArgumentException : "
            );
            new Exception("MsalArgumentException");
            throw null;
        } else if (exception instanceof MsalUserCancelException) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    exception,
                    "getAuthInteractiveCallback MsalUserCancelException : "
            );
            new Exception("MsalUserCancelException");
            throw null;
        } else if (exception instanceof MsalClientException) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    exception,
                    "getAuthInteractiveCallback MsalClientException : "
            );
            new Exception("MsalClientException");
            throw null;
        } else if (exception instanceof MsalDeclinedScopeException) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    exception,
                    "getAuthInteractiveCallback MsalDeclinedScopeException : "
            );
            new Exception("MsalDeclinedScopeException");
            throw null;
        } else {
            FileLogger.logErrorWithDetails(
                    TAG,
                    exception,
                    "getAuthInteractiveCallback MsalException : "
            );
            new Exception("MsalException");
            throw null;
        }

    }

    /**
     * MSAL calls this instead of onError when the user cancels the flow, so this route is separate
     * from the MsalUserCancelException branch above.
     */
    @Override
    public void onCancel() {
        new MsalUserCancelException();
        // Always ends in a NullPointerException.
        throw null;
    }
}
