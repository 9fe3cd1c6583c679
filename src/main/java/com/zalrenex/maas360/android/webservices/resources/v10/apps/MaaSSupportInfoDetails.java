/*
 * Requests support information for the device's customer and holds the reply: app details, kiosk
 * and control-agent info, bundle ids, locale, allowed domains, feature flags and web service
 * limits. The constructor switches the transmission channel to JSON, so buildRequestEntity
 * serializes this object with the base class Gson and sends it as UTF-8 bytes. copyGsonObject
 * copies each field of a parsed object onto this instance, so any field added here must also be
 * copied there. The endpoint depends only on the host and the billing id.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import unnamed.Alias;
import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public class MaaSSupportInfoDetails extends AbstractWebserviceResource {

    private static final String APPS_TAG = "apps";
    private static final String WEBSERVICE_URL = "getMaaSSupportInfoDetails";
    private static final String REQUEST_TYPE = "APPSTS";
    private static final String TAG = MaaSSupportInfoDetails.class.getSimpleName();

    /**
     * The alias value apps is also the root tag returned by getXmlRootTag, so changing the
     * constant changes both.
     */
    @ListSerializationWithoutParent
    @Alias(APPS_TAG)
    private List<MaaSSupportInfoDetail> appList;

    private KioskApkInfo kioskAppInfo;
    private ControlAgentInfo controlAgentInfo;

    private String bundleIds;

    /**
     * Starts as en-US, but copyGsonObject replaces it with the locale of the object being copied.
     */
    private String locale = "en-US";
    private String globalAllowedDomains;

    @Alias("featureFlags")
    private Map<String, String> featureFlags;

    @Alias("webserviceLimits")
    private WebserviceLimit webserviceLimit;
    
    public MaaSSupportInfoDetails() {
        super();
        // Set after super() so it overrides whatever channel the base constructor chose;
        // buildRequestEntity switches on this value.
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    /*
     * TODO: Parse XML and return request entity
     */
    @Override
    public byte[] buildRequestEntity() {
        // A channel other than XML or JSON yields a null entity.
        switch (transmissionChannel) {
        case XML:
            return buildXmlRequestEntity();
        case JSON:
            return buildJsonRequestEntity();
        default:
            return null;
        }
    }

    private byte[] buildXmlRequestEntity() {
        return null;
    }
    
    private byte[] buildJsonRequestEntity() {
        byte[] params;
        try {

            // The whole object is handed to the base class's Gson, so which fields reach the body
            // depends on that Gson's configuration.
            String jsonData = super.getGsonForSerialization().toJson(this);
            FileLogger.logDebugMessages(TAG, "Building string entity for get support info details:", jsonData);
            params = jsonData.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            FileLogger.logErrorWithDetails(TAG, uee,uee.getLocalizedMessage());
            return null;
        }

        return params;
    }
    
    @Override
    public <T> void copyGsonObject(T gsonObject) {
        // The base class copies its own state first. The cast then assumes the argument is a
        // MaaSSupportInfoDetails and throws ClassCastException otherwise.
        super.copyGsonObject(gsonObject);
        MaaSSupportInfoDetails maasSupportInfoDetails = (MaaSSupportInfoDetails) gsonObject;
        // Fields are replaced, not merged, so a null in the source object clears the matching
        // field here.
        setAppList(maasSupportInfoDetails.getAppList());
        setLocale(maasSupportInfoDetails.getLocale());
        setGlobalAllowedDomains(maasSupportInfoDetails.getGlobalAllowedDomains());
        setBundleIds(maasSupportInfoDetails.getBundleIds());
        setKioskAppInfo(maasSupportInfoDetails.getKioskAppInfo());
        setControlAgentInfo(maasSupportInfoDetails.getControlAgentInfo());
        setFeatureFlags(maasSupportInfoDetails.getFeatureFlags());
        setWebserviceLimits(maasSupportInfoDetails.getWebserviceLimits());
    }

    public List<MaaSSupportInfoDetail> getAppList() {
        return appList;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public String getBundleIds() {
        return bundleIds;
    }

    public ControlAgentInfo getControlAgentInfo() {
        return controlAgentInfo;
    }

    /*
     * TODO: Check the API format to see what query string parameter to append
     */
    @Override
    public String getEndPointWithQuery(String host, QueryCondition query) {
        StringBuilder endPoint = new StringBuilder(host).append("/");
        endPoint = endPoint.append("mdm-web/android-ws/devices/2.0");
        endPoint = endPoint.append("/").append(WEBSERVICE_URL);
        endPoint = endPoint.append("/").append("customer").append("/").append(getBillingId()).append("/");
        return endPoint.toString();
    }
    
    public Map<String,String> getFeatureFlags() {
        return featureFlags;
    }

    public String getGlobalAllowedDomains() {
        return globalAllowedDomains;
    }

    public KioskApkInfo getKioskAppInfo() {
        return kioskAppInfo;
    }

    public String getLocale() {
        return locale;
    }

    @Override
    protected XmlParser2 getPojofier() {
        return new XmlObjectParser();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public WebserviceLimit getWebserviceLimits(){
        return webserviceLimit;
    }

    @Override
    protected String getXmlRootTag() {
        return APPS_TAG;
    }

    /**
     * Exposes the protected root tag, apps, to callers outside the class hierarchy.
     */
    public String getXmlRootTagForParsing() {
        return getXmlRootTag();
    }

    public void setAppList(List<MaaSSupportInfoDetail> appList) {
        this.appList = appList;
    }

    public void setBundleIds(String bundleIds) {
        this.bundleIds = bundleIds;
    }

    public void setControlAgentInfo(ControlAgentInfo controlAgentInfo) {
        this.controlAgentInfo = controlAgentInfo;
    }

    public void setFeatureFlags(Map<String, String> featureFlags) {
        this.featureFlags = featureFlags;
    }

    public void setGlobalAllowedDomains(String globalAllowedDomains) {
        this.globalAllowedDomains = globalAllowedDomains;
    }

    public void setKioskAppInfo(KioskApkInfo kioskAppInfo) {
        this.kioskAppInfo = kioskAppInfo;
    }
    
    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setWebserviceLimits(WebserviceLimit maxApiLimits){
        this.webserviceLimit = maxApiLimits;
    }

}
