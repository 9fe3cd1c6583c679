/*
 * Describes the MaaS360 user token refresh. It gives the request type and builds a maaS360UserAuth
 * element carrying userName and refreshToken. The returned refresh and auth tokens are stored in
 * the user slots of authTokenManager, and the endpoint and path are inherited from
 * RefreshAuthTokenResource.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth.refresh;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.AuthToken2;

public class RefreshMaasUserAuth extends RefreshAuthTokenResource {

    private static final String REQUEST_TYPE = "REFMSU";

    private static final String TAG_XML_CHILD = "maaS360UserAuth";

    private static final String TAG_XML_USERNAME = "userName";

    private static final String TAG_XML_REFRESH_TOKEN = "refreshToken";

    private String username;

    @Override
    protected Element getChildAuthElem(Document doc) {
        Element child = doc.createElement(TAG_XML_CHILD);
        return child;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected void appendElementsToChild(Document doc, Element child) {
        Node childUsername = doc.createElement(TAG_XML_USERNAME);
        childUsername.appendChild(doc.createTextNode(username));
        child.appendChild(childUsername);

        Node childRefreshToken = doc.createElement(TAG_XML_REFRESH_TOKEN);
        childRefreshToken.appendChild(doc.createTextNode(getRefreshToken()));
        child.appendChild(childRefreshToken);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
    
    @Override
    public void storeRefreshToken(String refreshToken){
        authTokenManager.setMaasUserRefreshToken(refreshToken);
    }
    
    @Override
    protected void storeToken(AuthToken2 t){
        authTokenManager.setUserAuthToken(t);
    }

}
