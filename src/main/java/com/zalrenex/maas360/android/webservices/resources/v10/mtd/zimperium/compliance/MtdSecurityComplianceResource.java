/*
 * Asks the security event service which permissions and configurations are still pending for the
 * device's customer, holding each set as a list of ComplianceItem. The URL is built by plain
 * string joining, and the body is this object serialized to UTF-8 JSON. copyGsonObject moves both
 * lists in from a parsed instance. Requests use the JSON channel and the device token.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mtd.zimperium.compliance;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;
import java.util.List;

import unnamed.Alias;
import unnamed.AuthToken2;
import unnamed.DebugSettings;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

/**
 * This classes contains the attributes and methods for compliance API that returns the 
 * available compliance notifications pending for the current device
 * 
 */

public class MtdSecurityComplianceResource extends AbstractWebserviceResource {

    private static final String LOG_TAG = MtdSecurityComplianceResource.class.getSimpleName();

    private static final String  SECURITY_COMPLIANCE_ENDPOINT = "mtdsecuritycompliance";
    private static final String REQUEST_TYPE = "MTDCPL";

    @Alias("permissionsPending")
    private List<ComplianceItem> permissionsPending;

    //configurationsPending field used as Gson key to serialize/deserialize
    @Alias("configurationsPending")
    private List<ComplianceItem> configurationsPending;

    /**
     * Constructor for MtdSecurityComplianceResource
     */
    public MtdSecurityComplianceResource() {
        super();
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    public byte[] buildRequestEntity(){
        byte[] requestEntity = null;
        try {
            // Both lists are serialized into the body. If UTF-8 encoding fails, which the Java
            // platform rules out, the error is logged only in WS debug mode and null is returned.
            requestEntity =
                    super.getGsonForSerialization().toJson(this).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            if (DebugSettings.isWSDebugEnabled())
                FileLogger.logDebugWithDetails(LOG_TAG, e, e.getLocalizedMessage());
        }
        return requestEntity;
    }

    public <T> void  copyGsonObject(T genericEntity) {
        super.copyGsonObject(genericEntity);
        // The cast throws ClassCastException for any other type. Both list references replace the
        // current ones, null included, without copying the lists.
        MtdSecurityComplianceResource entity = (MtdSecurityComplianceResource)genericEntity;
        this.permissionsPending = entity.getPermissionsPending();
        this.configurationsPending = entity.configurationsPending;
    }

    public String getRequestType() {
        return REQUEST_TYPE;
    }


    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public List<ComplianceItem> getPermissionsPending() {
        return permissionsPending;
    }

    public List<ComplianceItem> getConfigurationsPending() {
        return configurationsPending;
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition query) {
        // No encoding or error handling is applied, and the billing id is inserted as is. Billing
        // id B1 gives baseUrl followed by
        // /security-event-ws/api/customer/B1/1.0/mtdsecuritycompliance.
        String endpoint = baseUrl+"/security-event-ws/api/customer/"+getBillingId()+"/1.0/"+ SECURITY_COMPLIANCE_ENDPOINT;
        return endpoint;
    }

    @Override
    public String toString() {
        return "MtdSecurityComplianceResponse [permissions=" + permissionsPending+",configurations=" + configurationsPending+"]";
    }
}
