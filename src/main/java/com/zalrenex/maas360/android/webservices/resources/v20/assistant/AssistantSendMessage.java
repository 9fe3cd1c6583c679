/*
 * Sends one user message to the assistant and keeps the raw reply text. The JSON body carries the
 * message. The endpoint names the customer, device and conversation, then adds the locale, the
 * URL-encoded current GMT offset and fixed p and v parameters. Instead of Gson mapping,
 * getJsonPojofier supplies a parser that reads the whole response stream as UTF-8. The parser
 * stores that text through setResponseString, and getResponseString later returns it.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.assistant;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.GsonCopier;
import unnamed.IoCompat;
import unnamed.ObjectParser;
import unnamed.ObjectUtils2;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class AssistantSendMessage extends AbstractWebserviceResource {

    private static final String TAG = AssistantSendMessage.class.getSimpleName();
    private static final String REQUEST_TYPE = "ASSMSG";
    private static final String KEY_TEXT = "text";

    private String csn;
    private long conversationId;
    private String message;
    private String responseString;

    public AssistantSendMessage() {
        this.transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    public boolean canHavePlainBlankResponse() {
        return true;
    }

    /**
     * The body is {"text": message}, encoded with the platform default charset; null is returned
     * on JSONException.
     */
    @Override
    public byte[] buildRequestEntity() {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_TEXT, message);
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

    public long getConversationId() {
        return conversationId;
    }

    public String getCsn() {
        return csn;
    }

    /**
     * Example: conversation 7 and offset +05:30 give
     * .../conversation/7?locale=L&timezone=GMT%2B05%3A30&p=5&v=1, because URLEncoder turns '+'
     * into %2B and ':' into %3A. The method returns null only if UTF-8 is reported as unsupported.
     */
    @Override
    public String getEndPointWithQuery(String serverBaseUrl, QueryCondition queryCondition) {
        StringBuilder sb = new StringBuilder();
        try{
            sb.append(serverBaseUrl);
            sb.append("/cognitive-assistant-apis/assistant/2.0/process");
            sb.append("/customer/").append(getBillingId());
            sb.append("/device/").append(getCsn());
            sb.append("/conversation/").append(String.valueOf(getConversationId()));
            sb.append("?locale=").append(ObjectUtils2.getLocaleString());
            sb.append("&timezone=").append(URLEncoder.encode(getTimezone(), "UTF-8"));
            sb.append("&p=5").append("&v=1");
        }catch(UnsupportedEncodingException exception){
            FileLogger.logError(TAG, exception);
            return null;
        }
        return sb.toString();
    }

    @Override
    protected ObjectParser getJsonPojofier() {
        return new SendMessageResponsePojofier();
    }

    /**
     * Returns null, and is final, because the response goes through the custom pojofier rather
     * than a mapped class.
     */
    @Override
    protected final Class<?> getJsonParseClass() {
        return null;
    }
    
    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public String getResponseString() {
        return responseString;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    
    /**
     * Static and package-visible so the nested parser, which receives only a GsonCopier reference,
     * can store the text on the cast instance.
     */
    static void setResponseString(AssistantSendMessage assistantSendMessage,
            String responseString) {
        assistantSendMessage.responseString = responseString;
        
    }
    
    /**
     * Returns the default time zone's current offset as "GMT+hh:mm" or "GMT-hh:mm"
     */   
    private String getTimezone()
    {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = Calendar.getInstance(tz);
        // The offset includes any daylight saving in effect at the current instant.
        long milliDiff =tz.getOffset( cal.getTimeInMillis() );
        
        // Example: +19800000 ms gives hours 5 and minutes 330 % 60 = 30, so "GMT+05:30". -12600000
        // ms gives -3 and -210 % 60 = -30, which Math.abs turns into "GMT-03:30"; the sign comes
        // only from the final test.
        int hours =Math.abs((int) (milliDiff/3600000)) ;
        int minutes =Math.abs( (int) (milliDiff/60000 % 60));
        String diff = String.format ("%02d:%02d",hours,minutes);
        return "GMT" + ((milliDiff>=0)? "+" : "-") + diff;
    }
    
    /**
     * Reads the raw response in place of JSON mapping. Only the two-argument parseInto is
     * supported; the three-argument form throws UnsupportedOperationException.
     */
    private static class SendMessageResponsePojofier implements ObjectParser {

        private static final String TAG = SendMessageResponsePojofier.class.getSimpleName();

        @Override
        public <T extends GsonCopier> void parseInto(T pojoToFill, InputStream is,
                Class<?> typeClass) {
            throw new UnsupportedOperationException();
        }

        @Override
        public <T extends GsonCopier> void parseInto(T pojoToFill, InputStream is) {
            AssistantSendMessage response = (AssistantSendMessage)pojoToFill;
            StringWriter stringWriter = new StringWriter();
            // The whole stream is decoded as UTF-8 into one string. On IOException the error is
            // logged and responseString keeps its previous value, which is null if it was never
            // set.
            try {
                IoCompat.copyToWriter(is, stringWriter, "UTF-8");
                setResponseString(response, stringWriter.toString());
            } catch (IOException e) {
                FileLogger.logErrorWithDetails(TAG,e,"Unable to parse response");
            }
        }
    }
}
