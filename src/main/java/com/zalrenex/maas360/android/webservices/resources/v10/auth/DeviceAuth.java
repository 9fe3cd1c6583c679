/*
 * Authenticates the device rather than a user. It signs the request with an HMAC and checks the
 * server's HMAC before accepting the reply. The body adds csn and appAccessKey to the common
 * fields. getExtraPOSTRequestHeaders signs that body together with the billing id, method, content
 * types, timestamp, path, csn and agentSecKey. isRequestSuccessful needs setResponseXML to have
 * run first; it verifies the server HMAC over the raw reply using the same inputs, then defers to
 * the parent's check. A success stores the token as the device auth token.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.HmacAuthHelper;

public class DeviceAuth extends AuthResource {
    
    private static final String REQUEST_TYPE = "DVAUTH";
    private static final String TAG_XML_CHILD = "maaS360DeviceAuth";
    private static final String TAG_XML_CSN = "csn";
    private static final String LOG_TAG = DeviceAuth.class.getSimpleName();
    
    /**
     * The agent security key is mixed with the content to generate the HMAC digest of the POST request.
     */
    private String agentSecKey;
    private String csn;
    /**
     * Set once when the object is created, so the request headers and the later response check
     * share one timestamp. A new instance is needed to get a fresh timestamp.
     */
    private final String dateMs = String.valueOf(System.currentTimeMillis());
   
    
    @Override
    protected void appendElementsToChild(Document doc, Element authChildElem) {
        Element csnElem = doc.createElement(TAG_XML_CSN);
        csnElem.appendChild(doc.createTextNode(csn));
        authChildElem.appendChild(csnElem);
        
        Element appAccessKey = doc.createElement(TAG_XML_APP_ACCESS_KEY);
        appAccessKey.appendChild(doc.createTextNode(getAppAccessKey()));
        authChildElem.appendChild(appAccessKey);
    }
    
    @Override
    protected Element getChildAuthElem(Document doc) {
        return doc.createElement(TAG_XML_CHILD);
    }
    
    
    /**
     * Rebuilds the body through buildRequestEntity, so the signed bytes match the fields as they
     * are now. If that call returns null, the helper receives null.
     */
    @Override
    public Map<String, String> getExtraPOSTRequestHeaders() {
        return HmacAuthHelper.buildHmacHeaders(getBillingId(),REQUEST_TYPE_POST,getContentTypeHeader(),getAcceptsHeader(),dateMs,getApiPath(null),csn,agentSecKey,buildRequestEntity());
    }
    
    /**
     * An empty response, a missing header map, a missing or empty server HMAC value, or a failed
     * comparison each returns false and writes a log line before the parent's own test is reached.
     * Only the first value listed under SERVER_HMAC_HEADER is checked. The timestamp and
     * query-less path match those used when signing the request.
     */
    @Override
    public boolean isRequestSuccessful() {
        if (TextUtils.isEmpty(responseXML)) {
            return false;
        }
        Map<String, List<String>> header=getExtraResponseHeader();
        if (header == null) {
            FileLogger.logErrorMessages(LOG_TAG, "Device Auth: Header null");
            return false;
        }
        List<String> serverHmac = header.get(SERVER_HMAC_HEADER);
        if (serverHmac == null || serverHmac.isEmpty()) {
            FileLogger.logErrorMessages(LOG_TAG, "Device Auth: Server HMAC Header list empty");
            return false;
        }
        String authHeader = serverHmac.get(0);
        if (TextUtils.isEmpty(authHeader)) {
            FileLogger.logErrorMessages(LOG_TAG,"Device Auth: Server HMAC empty");
            return false;
        }
        boolean isverfied = HmacAuthHelper.getInstance().verifyServerHmac(responseXML,getBillingId(), authHeader, REQUEST_TYPE_POST, getContentTypeHeader(), getAcceptsHeader(),
                dateMs, getApiPath(null), agentSecKey);
        if (!isverfied) {
            FileLogger.logErrorMessages(LOG_TAG,"Device Auth: HMAC comparison on agent failed");
            return false;
        }else{
            FileLogger.logInfoMessages(LOG_TAG,"Device Auth: HMAC validation successful");
        }
        
        return super.isRequestSuccessful();
    }
    
    @Override
    public String getRequestType(){
        return REQUEST_TYPE;
    }
    
    public String getAgentSecKey() {
        return agentSecKey;
    }

    public void setAgentSecKey(String agentSecKey) {
        this.agentSecKey = agentSecKey;
    }
    
    public String getCsn() {
        return csn;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }



    @Override
    protected void storeToken(AuthToken2 authToken) {
        this.authTokenManager.setDeviceAuthToken(authToken);
        
    }
    
}
