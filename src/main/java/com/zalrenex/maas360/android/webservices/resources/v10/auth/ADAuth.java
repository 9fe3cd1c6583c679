/*
 * Identifies a user against a directory domain. The body holds the inherited userName, password
 * and appAccessKey elements, then a domain element, all inside an adAuth element. On success the
 * token is saved as the AD auth token, separate from the user and device tokens.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.AuthToken2;

public class ADAuth extends UserAuth {
    private static final String TAG_XML_DOMAIN = "domain";
    private static final String TAG_XML_CHILD = "adAuth";
    private static final String REQUEST_TYPE = "ADAUTH";
    
    private String domain;

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }
    
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    protected Element getChildAuthElem(Document doc) {
        return doc.createElement(TAG_XML_CHILD);
    }
    
    @Override
    protected void appendElementsToChild(Document doc, Element authChildElem) {
        // Calling the parent first places userName, password and appAccessKey ahead of domain in
        // the body; skipping it would drop the credentials from the request.
        super.appendElementsToChild(doc, authChildElem);   
        Element domain = doc.createElement(TAG_XML_DOMAIN);
        domain.appendChild(doc.createTextNode(this.domain));        
        authChildElem.appendChild(domain); 
    }

    @Override
    protected void storeToken(AuthToken2 authToken) {       
        this.authTokenManager.setADAuthToken(authToken);       
    }
}
