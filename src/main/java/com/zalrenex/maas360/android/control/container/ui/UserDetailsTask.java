/*
 * Fetches the user's authentication type from the server on a background thread and reports it to
 * an AuthTypeListener. onPreExecute signals loading. doInBackground builds a GetUserDetails
 * request from the stored account id, domain, server URL and billing id, then prepares and
 * executes it. onPostExecute maps the returned code to a name and passes it to onAuthTypeReceived.
 * AsyncTask runs both listener calls on the UI thread.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.user.GetUserDetails;

import unnamed.AppComponent;
import unnamed.FileLogger;
import unnamed.PreferenceStore;
import unnamed.WebServiceFactory;

/**
 * Used to asynchronously trigger get user details web service call
 * 
 */
public class UserDetailsTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = "m";

    /**
     * Called without null checks in onPreExecute and onPostExecute, so the constructor must be
     * given a non-null listener.
     */
    private AuthTypeListener listener;

    public UserDetailsTask(AuthTypeListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {

        FileLogger.logDebugMessages(TAG, "Webservice call to get User Details");

        WebServiceFactory webservicefactory = AppComponent.getInstance().getWebServiceFactory();
        PreferenceStore preferenceStore = AppComponent.getInstance().getPreferenceStore();

        String accountId = preferenceStore
                .getAccountId();
        String domainName = preferenceStore.getDomainName();
        String serverUrl = preferenceStore.getServerUrl();
        String billingId = preferenceStore.getBillingId();

        AbstractWebserviceResource webserviceResourceHandlerMember = new GetUserDetails(
                accountId, domainName, serverUrl);
        webserviceResourceHandlerMember.setBillingId(billingId);
        // The prepared resource replaces the original, and the cast below requires the preparer to
        // return a GetUserDetails; anything else throws ClassCastException.
        webserviceResourceHandlerMember = AppComponent.getInstance().getWebServiceFactory()
                .getResourcePreparer()
                .prepare(webserviceResourceHandlerMember);

        GetUserDetails getUserDetails = webservicefactory
                .getRequestExecutor()
                .execute((GetUserDetails) webserviceResourceHandlerMember);
        // A null response and an unsuccessful one are both treated as failure. Status details are
        // logged only when a response object exists.
        if (getUserDetails == null || !getUserDetails.isRequestSuccessful()) {

            FileLogger.logErrorMessages(TAG, "Get User Details Webservice did not succeed");
            if (getUserDetails != null) {
                FileLogger.logErrorMessages(TAG, "HttpStatus:"
                        + getUserDetails.getHttpStatusCode());
                FileLogger.logErrorMessages(TAG, "ErrorCode:" + getUserDetails.getErrorCode());
                FileLogger.logErrorMessages(TAG, "Error Description:",
                        getUserDetails.getErrorDescription());
            }
            // UNKNOWN is neither "0" nor "1", so onPostExecute passes it to the listener
            // unchanged.
            return "UNKNOWN";
        }

        // On success the raw code is returned as received, which may be null or empty.
        return getUserDetails.getAuthType();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        String authType = result;
        // For example, "0" becomes LOCAL and "1" becomes AD. Any other value, including null,
        // empty or UNKNOWN, reaches the listener unchanged.
        if (!TextUtils.isEmpty(result)) {

            if ("0".equals(authType)) {
                authType = "LOCAL";

            } else if ("1".equals(authType)) {
                authType = "AD";
            }
        }

        FileLogger.logDebugMessages(TAG, "AuthType received: ", authType);
        listener.onAuthTypeReceived(authType);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onAuthTypeLoading();
    }

}
