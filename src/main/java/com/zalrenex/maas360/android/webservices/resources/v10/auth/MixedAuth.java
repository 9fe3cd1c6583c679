/*
 * Sends a combined request whose mixedAuth element holds userName, password, domain and
 * appAccessKey after the common fields. It extends AuthResource directly, so it writes these
 * elements itself instead of reusing UserAuth. Both persistence hooks are empty, so a successful
 * call changes nothing in authTokenManager: no token, groups, user group bits, entitlements or
 * refresh token are stored.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.AuthToken2;

public class MixedAuth extends AuthResource {

    private static final String REQUEST_TYPE = "MXAUTH";
    private static final String TAG_XML_CHILD = "mixedAuth";
    private static final String TAG_XML_DOMAIN = "domain";
    private static final String TAG_XML_PASSWORD = "password";
    private static final String TAG_XML_USERNAME = "userName";

    /**
     * Only read and written through its getter and setter; it is not put in the request body.
     */
    private String userTokenId;
    private String userName;
    private String domain;
    private String password;

    public String getDomain() {
        return domain;
    }

    public String getUserTokenId() {
        return userTokenId;
    }

    public String getUsername() {
        return userName;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTokenId(String userTokenId) {
        this.userTokenId = userTokenId;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected Element getChildAuthElem(Document doc) {
        return doc.createElement(TAG_XML_CHILD);
    }

    @Override
    protected void appendElementsToChild(Document doc, Element authChildElem) {
        Element ad = doc.createElement(TAG_XML_USERNAME);
        ad.appendChild(doc.createTextNode(this.userName));
        authChildElem.appendChild(ad);

        Element as = doc.createElement(TAG_XML_PASSWORD);
        as.appendChild(doc.createTextNode(this.password));
        authChildElem.appendChild(as);

        Element domain = doc.createElement(TAG_XML_DOMAIN);
        domain.appendChild(doc.createTextNode(this.domain));
        authChildElem.appendChild(domain);

        Element appAccessKey = doc.createElement(TAG_XML_APP_ACCESS_KEY);
        appAccessKey.appendChild(doc.createTextNode(getAppAccessKey()));
        authChildElem.appendChild(appAccessKey);

    }

    /**
     * Overrides the parent so the response is never persisted, even when isRequestSuccessful
     * holds.
     */
    @Override
    public void handleTokenPersistence() {
        // mixed auth persists no token
    }

    @Override
    protected void storeToken(AuthToken2 authToken) {
        // mixed auth persists no token
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
