package com.zalrenex.maas360.android.webservices.resources.v10.user;

/**
 * The user of a getUserDetails response: how the user authenticates and the logon hours set for
 * the user. Gson fills the fields by their names.
 */
public class User {

    private String authType;

    private String logonHours;

    public String getAuthType() {
        return authType;
    }

    public String getLogonHours() {
        return logonHours;
    }

    @Override
    public String toString() {
        return "User [authType=" + authType + ",logonHours=" + logonHours + "]";
    }
}
