/*
 * Holds a username and password pair. Both getters return "" instead of null, so callers never
 * have to check for null.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

public class CDNCredentials {
    private String password;
    private String username;

    public String getPassword() {
        return password != null ? password : "";
    }

    public String getUsername() {
        return username != null ? username : "";
    }

    @Override
    public String toString() {
        return "CDNCredentials{" + "password='" + password + '\'' + ", username='" + username + '\''
                + '}';
    }
}
