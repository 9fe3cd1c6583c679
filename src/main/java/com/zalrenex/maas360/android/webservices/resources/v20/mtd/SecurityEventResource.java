/*
 * Reports a security event as JSON to the sightings endpoint for the device's billing id, and
 * authenticates with the device token. The caller sets the payload, and buildRequestEntity then
 * serializes the object into UTF-8 bytes. A reply is parsed into a second instance (fromJson
 * builds one from text), and copyGsonObject moves it onto this one. getStatusCode returns the
 * server's value only after that copy.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.mtd;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.mtd.SecurityEventPayload;

import java.io.UnsupportedEncodingException;

import unnamed.Alias;
import unnamed.AuthToken2;
import unnamed.DebugSettings;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class SecurityEventResource extends AbstractWebserviceResource
{
    private static final String REQUEST_TYPE = "SECEVE";

    private static final String PAYLOAD_TAG = "payload";

    private static final String LOG_TAG = SecurityEventResource.class.getSimpleName();

    /**
     * Carries the event body under the PAYLOAD_TAG name, and stays null until setPayload is called
     * or a parsed reply fills it.
     */
    @Alias(PAYLOAD_TAG)
    private SecurityEventPayload payload;

    @ExcludeFromGsonSerialization
    private long statusCode;

    @ExcludeFromGsonSerialization
    @ExcludeFromGsonDeSerialization
    private String csn;

    public SecurityEventResource()
    {
        super();
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    public static SecurityEventResource fromJson(String json) {
        // The first instance exists only to reach its serializer; the JSON is parsed into a
        // separate new instance, and that one is returned.
        SecurityEventResource resource = new SecurityEventResource().getGsonForSerialization().fromJson(json, SecurityEventResource.class);
        return resource;
    }

    @Override
    public AuthToken2 getAuthToken()
    {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getRequestType()
    {
        return REQUEST_TYPE;
    }

    public SecurityEventPayload getPayload()
    {
        return payload;
    }

    public void setPayload(SecurityEventPayload payload)
    {
        this.payload = payload;
    }

    public long getStatusCode()
    {
        return statusCode;
    }

    @Override
    public <T> void copyGsonObject(T resource) {
        super.copyGsonObject(resource);
        // The cast throws ClassCastException if the argument is not a SecurityEventResource.
        statusCode = ((SecurityEventResource)resource).getStatusCode();
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition condition) {
        // The condition is ignored; with base B and billing id 1001, the result is
        // B/security-event-apis/api/customer/1001/2.0/sightings.
        return baseUrl + "/security-event-apis/api/customer/" + getBillingId() + "/2.0/sightings";
    }

    @Override
    public byte[] buildRequestEntity() {
        try {
            String json = getGsonForSerialization().toJson(this);
            return json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            // The caller gets null instead of bytes, and the exception is logged only when
            // web-service debugging is on.
            if(DebugSettings.isWSDebugEnabled()) {
                FileLogger.logDebugWithDetails(LOG_TAG, ex, ex.getLocalizedMessage());
            }
            return null;
        }
    }

    public String getCsn() {
        return csn;
    }

    public void setCsn(String csn)
    {
        this.csn = csn;
    }

}
