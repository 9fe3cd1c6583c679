/*
 * Asks the server to reset the password of the user named in userName. buildRequestEntity
 * form-encodes that name into the POST body, and the XML reply has the root user.
 * resetPwdSuccessful holds the result text, which isResetPasswordSuccessful turns into a boolean.
 * setUserName must be called before the body is built.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;

public class ResetPassword extends AbstractWebserviceResource {
    private static final String TAG = "ResetPassword";

    private static final String TRUE = "true";
    private static final String REQUEST_TYPE = "RSTPWD";
    private static final String USER = "user";
    private static final String USERNAME = "userName";

    private String userName;
    private String resetPwdSuccessful;

    /**
     * Uri.Builder percent-encodes the value, so userName "a b" yields the body "userName=a%20b",
     * which is then encoded as UTF-8 bytes.
     */
    @Override
    public byte[] buildRequestEntity() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter(USERNAME, getUserName());
        String postDataStr = builder.build().getEncodedQuery();
        byte[] postData = null;
        try {
            postData = postDataStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(TAG, e,
                    "Error building request to reset passcode.");
        }
        return postData;
    }

    @Override
    public String getContentTypeHeader() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getResetPwdSuccessful() {
        return resetPwdSuccessful;
    }

    public void setResetPwdSuccessful(String resetPwdSuccessful) {
        this.resetPwdSuccessful = resetPwdSuccessful;
    }

    /**
     * Case-insensitive compare: "TRUE" or "true" gives true, while null, "false" or any other text
     * gives false.
     */
    public boolean isResetPasswordSuccessful() {
        return TRUE.equalsIgnoreCase(getResetPwdSuccessful());
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected String getXmlRootTag() {
        return USER;
    }

    /**
     * For base "B" and billing id "42", this gives
     * "B/device-apis/user/1.0/resetPasswordForUser/42". The user name travels in the body, not the
     * URL.
     */
    @Override
    public String getEndPointWithQuery(String basicEndPoint,
            QueryCondition queryCondition) {
        return basicEndPoint + "/device-apis/user/1.0/resetPasswordForUser"
                + "/" + getBillingId();
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

}
