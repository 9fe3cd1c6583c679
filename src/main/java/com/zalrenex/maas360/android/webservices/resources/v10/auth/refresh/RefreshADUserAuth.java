/*
 * Describes the request that refreshes an AD user's token. It gives the request type and builds an
 * adAuth element that holds userName and refreshToken. It also sends the refresh token and auth
 * token that come back to the AD slots of authTokenManager. The endpoint and path come from
 * RefreshAuthTokenResource.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth.refresh;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.AuthToken2;

public class RefreshADUserAuth extends RefreshAuthTokenResource {
    private static final String REQUEST_TYPE = "REFADU";

    private static final String TAG_XML_CHILD = "adAuth";

    private static final String TAG_XML_USERNAME = "userName";

    private static final String TAG_XML_REFRESH_TOKEN = "refreshToken";

    /**
     * Set through setUsername before the body is built, and written out as the text of userName.
     */
    private String username;

    @Override
    protected void appendElementsToChild(Document doc, Element child) {
        Node childUsername = doc.createElement(TAG_XML_USERNAME);
        childUsername.appendChild(doc.createTextNode(username));
        child.appendChild(childUsername);

        Node childRefreshToken = doc.createElement(TAG_XML_REFRESH_TOKEN);
        childRefreshToken.appendChild(doc.createTextNode(getRefreshToken()));
        child.appendChild(childRefreshToken);
    }

    @Override
    protected Element getChildAuthElem(Document doc) {
        Element child = doc.createElement(TAG_XML_CHILD);
        return child;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void storeRefreshToken(String refreshToken){
        authTokenManager.setADRefreshToken(refreshToken);
    }
    
    @Override
    protected void storeToken(AuthToken2 t){
        authTokenManager.setADAuthToken(t);
    }

}
