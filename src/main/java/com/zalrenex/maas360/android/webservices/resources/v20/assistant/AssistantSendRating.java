/*
 * Reports a user's rating of one assistant answer as a device-authenticated request that carries
 * everything in its URL. Customer, device, locale, region, intent and rating are path segments,
 * and the conversation id is a query parameter. Callers set csn, conversationId, intent and rating
 * first, and the response is declared to be a plain blank body.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.assistant;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.Locale;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.ObjectUtils2;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class AssistantSendRating extends AbstractWebserviceResource {

    private static final String TAG = AssistantSendRating.class.getSimpleName();
    private static final String REQUEST_TYPE = "ASSRTG";

    private String csn;
    private String conversationId;
    private String intent;
    private String rating;

    public AssistantSendRating() {
        this.transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    /**
     * Country code of the default locale, used as the region segment; it is empty when the locale
     * has no country.
     */
    private String getRegion()
    {
        return Locale.getDefault().getCountry();
    }
    
    @Override
    public boolean hasPlainBlankResponse() {
        return true;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getCsn() {
        return csn;
    }

    /**
     * Example: intent I, rating R and conversation id 9 end the URL with
     * /intent/I/rating/R?conversationid=9&p=5&v=1. Values are appended without URL encoding, unset
     * ones appear as "null", and any exception makes the method return null.
     */
    @Override
    public String getEndPointWithQuery(String serverBaseUrl, QueryCondition queryCondition) {
        StringBuilder sb = new StringBuilder();
        try{
            sb.append(serverBaseUrl);
            sb.append("/cognitive-assistant-apis/assistant/2.0/rating");
            sb.append("/customer/");
            sb.append(getBillingId());
            sb.append("/device/");
            sb.append(getCsn());
            sb.append("/locale/").append(ObjectUtils2.getLocaleString());
            sb.append("/region/").append(getRegion());
            sb.append("/intent/").append(getIntent());
            sb.append("/rating/").append(getRating());
            sb.append("?conversationid=");
            sb.append(getConversationId());
            sb.append("&p=5&v=1");
        }catch(Exception exception){
            FileLogger.logError(TAG, exception);
            return null;
        }
        return sb.toString();
    }

    public String getIntent() {
        return intent;
    }

    public String getRating() {
        return rating;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
