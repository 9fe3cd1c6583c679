/*
 * Adds user credentials to the auth request: userName, password and appAccessKey follow the common
 * fields inside whatever element a subclass returns. getAd and setAd hold userName; getAs and
 * setAs hold password. Subclasses still choose the wrapper element, the request type and the token
 * slot.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class UserAuth extends AuthResource {
    private static final String TAG_XML_AS = "password";
    private static final String TAG_XML_AD = "userName";

    private String userName;
    private String password;
    
    @Override
    public abstract String getRequestType();

    public String getAd() {
        return userName;
    }

    public String getAs() {
        return password;
    }

    public void setAd(String userName) {
        this.userName = userName;
    }

    public void setAs(String password) {
        this.password = password;
    }
      
    /**
     * A subclass that adds fields, as ADAuth does, must call this first to keep the credentials in
     * the body and ahead of its own elements.
     */
    @Override
    protected void appendElementsToChild(Document doc, Element authChildElem) {
                
        Element ad = doc.createElement(TAG_XML_AD);
        ad.appendChild(doc.createTextNode(this.userName));        
        authChildElem.appendChild(ad); 
        
        Element as = doc.createElement(TAG_XML_AS);
        as.appendChild(doc.createTextNode(this.password));        
        authChildElem.appendChild(as); 
        
        Element appAccessKey = doc.createElement(TAG_XML_APP_ACCESS_KEY);
        appAccessKey.appendChild(doc.createTextNode(getAppAccessKey()));
        authChildElem.appendChild(appAccessKey);
    }

}
