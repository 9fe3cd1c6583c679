/*
 * Describes the request that reports an enrollment as completed to the device web service. The
 * endpoint path carries the billing id and csn, and the body is this object serialized by the Gson
 * instance the superclass provides. The device auth token is returned for the call. Set csn and
 * the billing id before building the endpoint; copyGsonObject takes values back from a parsed
 * instance of this same class.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.enrollment;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.Alias;
import unnamed.AuthToken2;
import unnamed.DebugSettings;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class AMAPIEnrollmentCompletionWSResource extends AbstractWebserviceResource {

    /**
     * Returned by getRequestType and built into TAG, so log lines from this class carry it.
     */
    public static final String REQUEST_TYPE = "EACOMP";

    private static final String TAG = AMAPIEnrollmentCompletionWSResource.class.getSimpleName() + " | " + REQUEST_TYPE;

    @ExcludeFromGsonSerialization
    @ExcludeFromGsonDeSerialization
    private String csn;

    @ExcludeFromGsonDeSerialization
    @Alias("currentAgentVersion")
    private String currentAgentVersion;

    @ExcludeFromGsonDeSerialization
    @Alias("deviceName")
    private String deviceName;

    @ExcludeFromGsonDeSerialization
    @Alias("enrollmentId")
    private String enrollmentId;

    public AMAPIEnrollmentCompletionWSResource() {
        super();
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    public byte[] buildRequestEntity() {
        // Stays null when encoding fails, so callers get null rather than an empty body.
        byte[] data = null;
        try {
            // Every Java platform must support UTF-8, so the catch below exists for the checked
            // exception; if it does run, the error is logged only when web-service debugging is
            // on.
            data = (getGsonForSerialization().toJson(this)).getBytes("UTF-8");
        } catch (final UnsupportedEncodingException e) {
            if (DebugSettings.isWSDebugEnabled()) {
                FileLogger.logDebugWithDetails(TAG, e, e.getLocalizedMessage());
            }
        }
        return data;
    }

    @Override
    public <T> void copyGsonObject(final T gsonObj) {
        super.copyGsonObject(gsonObj);
        // The cast throws ClassCastException if gsonObj is of another type; only billing id, csn
        // and agent version are taken over here.
        AMAPIEnrollmentCompletionWSResource ws = (AMAPIEnrollmentCompletionWSResource) gsonObj;
        setBillingId(ws.getBillingId());
        this.setCsn(ws.csn);
        this.setCurrentAgentVersion(ws.currentAgentVersion);
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public String getCsn() {
        return csn;
    }

    public String getCurrentAgentVersion() {
        return currentAgentVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String getEndPointWithQuery(final String base, final QueryCondition qc) {
        // The query condition is ignored; for base B, billing id 42 and csn X the result is
        // B/mdm-web/android-ws/devices/2.0/markAmapiEnrollmentCompleted/customer/42/device/X, and
        // an unset csn turns into the text null.
        return base + "/mdm-web/android-ws/devices/2.0/markAmapiEnrollmentCompleted/customer/"
                + getBillingId() + "/device/" + csn;
    }

    public String getEnrollmentId() {
        return enrollmentId;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public void setCsn(final String csn) {
        this.csn = csn;
    }

    public void setCurrentAgentVersion(final String currentAgentVersion) {
        this.currentAgentVersion = currentAgentVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEnrollmentId(String enrollmentId) {
        this.enrollmentId = enrollmentId;
    }

    @Override
    public String toString() {
        return "AMAPIEnrollmentCompletionWSResource [currentAgentVersion="
                + currentAgentVersion
                + ", csn="
                + csn
                + ", deviceName="
                + deviceName
                + ", getErrorCode()="
                + getErrorCode()
                + ", getErrorDescription()="
                + getErrorDescription()
                + "]";
    }


}
