/*
 * Authenticates a user with the name, password and app access key that UserAuth writes, wrapped in
 * a maaS360UserAuth element. A success stores the token as the user auth token.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.AuthToken2;

public class MaaS360UserAuth extends UserAuth {
    private static final String REQUEST_TYPE = "USAUTH";
    private static final String TAG_XML_CHILD = "maaS360UserAuth";

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected Element getChildAuthElem(Document doc) {
        return doc.createElement(TAG_XML_CHILD);
    }

    @Override
    protected void storeToken(AuthToken2 authToken) {
        this.authTokenManager.setUserAuthToken(authToken);
    }
}
