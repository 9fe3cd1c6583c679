/*
 * Builds the device token-refresh request and checks its reply with HMAC. The body is a
 * maaS360DeviceAuth element holding csn and the refresh token. The POST headers are signed from
 * the billing id, content and accept headers, dateMs, the API path, csn, agentSecKey and the body
 * itself. A response counts as successful only if the server's signature header verifies against
 * the same inputs and the parent check also passes. Tokens go to the device slots of
 * authTokenManager.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth.refresh;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.HmacAuthHelper;

public class RefreshDeviceAuth extends RefreshAuthTokenResource {
    private static final String LOG_TAG = RefreshDeviceAuth.class.getSimpleName();

    private static final String REQUEST_TYPE = "REFDEV";

    private static final String TAG_XML_CHILD = "maaS360DeviceAuth";

    private static final String TAG_XML_CSN = "csn";

    private static final String TAG_XML_REFRESH_TOKEN = "refreshToken";

    /**
     * Captured once at construction and reused both for signing the request and for verifying the
     * response, so the two HMAC computations share one timestamp.
     */
    private final String dateMs = String.valueOf(System.currentTimeMillis());

    private String csn;

    /**
     * Secret passed to both the header-signing and the server-verification calls.
     */
    private String agentSecKey;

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
        Node childCsn = doc.createElement(TAG_XML_CSN);
        childCsn.appendChild(doc.createTextNode(csn));
        child.appendChild(childCsn);

        Node childRefreshToken = doc.createElement(TAG_XML_REFRESH_TOKEN);
        childRefreshToken.appendChild(doc.createTextNode(getRefreshToken()));
        child.appendChild(childRefreshToken);
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public String getCsn() {
        return csn;
    }

    public String getAgentSecKey() {
        return agentSecKey;
    }

    public void setAgentSecKey(String agentSecKey) {
        this.agentSecKey = agentSecKey;
    }

    @Override
    public Map<String, String> getExtraPOSTRequestHeaders() {
        return HmacAuthHelper.buildHmacHeaders(
                getBillingId(), "POST", getContentTypeHeader(), getAcceptsHeader(),
                dateMs, getApiPath(null), csn, agentSecKey, buildRequestEntity());
    }

    @Override
    public boolean isRequestSuccessful() {
        boolean matched = false;
        if (!TextUtils.isEmpty(responseXML)) {
            Map<String, List<String>> extraResponseHeaders = getExtraResponseHeader();
            if (extraResponseHeaders != null) {
                List<String> extraAuthHeader = extraResponseHeaders.get("x-fbl-server-authorization");
                if (extraAuthHeader != null && !extraAuthHeader.isEmpty()) {
                    // Only the first value of the header is checked; any later values are ignored.
                    String serverAuthHeaderValue = extraAuthHeader.get(0);
                    if (!TextUtils.isEmpty(serverAuthHeaderValue)) {
                        matched = HmacAuthHelper.getInstance().verifyServerHmac(responseXML, getBillingId(),
                                serverAuthHeaderValue, "POST",
                                getContentTypeHeader(), getAcceptsHeader(), dateMs,
                                getApiPath(null), agentSecKey);
                        if (!matched) {
                            FileLogger.logErrorMessages(LOG_TAG, "HMAC comparision on agent failed");
                        }
                    }
                }
            }
        }
        // Both the HMAC match and the inherited success check must hold.
        return matched && super.isRequestSuccessful();
    }
    
    @Override
    public void storeRefreshToken(String refreshToken){
        authTokenManager.setDeviceRefreshToken(refreshToken);
    }

    @Override
    protected void storeToken(AuthToken2 t) {
        authTokenManager.setDeviceAuthToken(t);
    }
}
