/*
 * Sends user feedback on the assistant as a device-authenticated request. Its JSON body holds only
 * the comments text, while csn, locale, region, assistant version and six integer ratings go into
 * the endpoint path. Callers fill the fields through the setters before the request is built, and
 * any rating left unset is sent as 0. The response is declared to be a plain blank body.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.assistant;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.ObjectUtils2;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

/**
 * 
 *Webservice call for Assistant
 *
 */
public class AssistantSendFeedback extends AbstractWebserviceResource {

    private static final String TAG = AssistantSendFeedback.class.getSimpleName();
    private static final String REQUEST_TYPE = "ASSSRV";
    private static final String KEY_COMMENTS = "comments";

    private String csn;
    private String comments;
    private int checkBoxRating;
    private int mOverallRating;
    private int voicerating;
    private int accuracyRating;
    private int assistOnGoRating;
    private int timeToResponseRating;
    private String assistantVersion;
    
    public AssistantSendFeedback() {
        this.transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    /**
     * Country code of the device's default locale, used as the region path segment. It can be
     * empty when the locale has no country.
     */
    private String getRegion()
    {
        return Locale.getDefault().getCountry();
    }
    
    @Override
    public boolean hasPlainBlankResponse() {
        return true;
    }

    /**
     * The body is {"comments": ...}; with comments null, org.json's put removes the key, giving
     * {}. Bytes use the platform default charset, and null is returned on JSONException.
     */
    @Override
    public byte[] buildRequestEntity() {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_COMMENTS, comments);
            return json.toString().getBytes();
        } catch (JSONException e) {
            FileLogger.logErrorWithDetails(TAG,e,"Failed to create JSON payload");
        }
        return null;
    }
    
    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public String getCsn() {
        return csn;
    }

    /**
     * Example: checkbox 1, overall 4, voice 3, accuracy 5, on-the-go 2 and response time 4 end the
     * URL with /ctxb/1/ctxr/4/vr/3/pa/5/aa/2/rt/4?p=5&v=1. These follow the customer, device,
     * locale, region and version segments. Values are appended without encoding, an unset version
     * appears as "null", and any exception makes the method return null.
     */
    @Override
    public String getEndPointWithQuery(String serverBaseUrl, QueryCondition queryCondition) {
        StringBuilder sb = new StringBuilder();
        try{
            sb.append(serverBaseUrl);
            sb.append("/cognitive-assistant-apis/assistant/2.0/feedback");
            sb.append("/customer/");
            sb.append(getBillingId());
            sb.append("/device/");
            sb.append(getCsn());
            sb.append("/locale/").append(ObjectUtils2.getLocaleString());
            sb.append("/region/").append(getRegion());
            sb.append("/v/").append(assistantVersion);
            sb.append("/ctxb/").append(Integer.toString(checkBoxRating));
            sb.append("/ctxr/").append(Integer.toString(mOverallRating));
            sb.append("/vr/").append(Integer.toString(voicerating));
            sb.append("/pa/").append(Integer.toString(accuracyRating));
            sb.append("/aa/").append(Integer.toString(assistOnGoRating));
            sb.append("/rt/").append(Integer.toString(timeToResponseRating));
            sb.append("?p=5&v=1");
        }catch(Exception exception){
            FileLogger.logError(TAG, exception);
            return null;
        }
        return sb.toString();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;

    }

    public void setAccuracyRating(int accuracyRating) {
        this.accuracyRating = accuracyRating;
    }

    public void setAssistOnGoRating(int assistOnGoRating) {
        this.assistOnGoRating = assistOnGoRating;

    }

    public void setAssistantVersion(String assistantVersion) {
        this.assistantVersion = assistantVersion;
    }

    public void setCheckBoxRating(int checkBoxRating) {
        this.checkBoxRating = checkBoxRating;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
    
    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setTimeToResponseRating(int timeToResponseRating) {
        this.timeToResponseRating = timeToResponseRating;
    }

    public void setVoicerating(int voicerating) {
        this.voicerating = voicerating;

    }

    public void setmOverallRating(int overallRating) {
        this.mOverallRating = overallRating;
    }
}
