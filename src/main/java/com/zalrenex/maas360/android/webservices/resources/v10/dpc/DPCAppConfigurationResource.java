/*
 * Describes the request and response of the app-configurations web service. The constructor
 * switches the transport to JSON, and the overrides supply the URL, request type, an extra GET
 * header, a JSON pojofier and the device auth token. copyGsonObject moves a parsed response's
 * fields into this instance. The fields hold the user name and password, the list of
 * DPCAppConfiguration entries, the CDN base URL and the EMM-managed flag, each mapped by a
 * @SerializedName key from the constants below.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.dpc;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AuthToken;
import unnamed.JsonPojofier;
import unnamed.ListElement;
import unnamed.Pojofier;
import unnamed.RequestQuery;
import unnamed.TransmissionChannel;

public class DPCAppConfigurationResource extends AbstractWebserviceResource {

    private static final String REQUEST_TYPE = "APPCFG";
    private static final String SLASH = "/";

    public static final String USER_NAME = "userName";
    public static final String PASSWORD = "password";
    public static final String APP_CONFIGURATIONS_LIST = "appConfigurationsList";
    public static final String CDN_BASE_URL = "cdnBaseUrl";
    public static final String IS_EMM_MANAGED_CONFIGURATIONS = "isEmmManagedConfigurations";

    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_DESCRIPTION = "errorDescription";

    @SerializedName(USER_NAME)
    private String userName;

    @SerializedName(PASSWORD)
    private String password;

    /**
     * The same appConfigurationsList key is used by all three annotations here and is also
     * returned by getXmlRootTag.
     */
    @ListSerializationWithoutParent
    @ListElement(name = APP_CONFIGURATIONS_LIST)
    @SerializedName(APP_CONFIGURATIONS_LIST)
    private List<DPCAppConfiguration> appConfigurationsList;

    @SerializedName(CDN_BASE_URL)
    private String cdnBaseUrl;

    @SerializedName(IS_EMM_MANAGED_CONFIGURATIONS)
    private boolean isEmmManagedConfigurations;


    public DPCAppConfigurationResource() {
        super();
        // Set here so each instance uses the JSON channel, matching the JsonPojofier returned by
        // getPojofier.
        setTransmissionChannel(TransmissionChannel.Format.JSON);
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, RequestQuery requestQuery) {
        // requestQuery is not used. For example, with billing id 1001 the result is baseUrl
        // followed by "/apps-apis/apps/1.0/appConfigurations/1001"; getBillingId is inherited from
        // the superclass.
        String url = baseUrl + "/apps-apis/apps/1.0/appConfigurations/"
                + getBillingId();
        return url;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName
     *            the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the appConfigurationsList
     */
    public List<DPCAppConfiguration> getAppConfigurationsList() {
        return appConfigurationsList;
    }

    /**
     * @param appConfigurationsList
     *            the appConfigurationsList to set
     */
    public void setAppConfigurationsList(List<DPCAppConfiguration> appConfigurationsList) {
        this.appConfigurationsList = appConfigurationsList;
    }

    /**
     * @return the cdnBaseUrl
     */
    public String getCdnBaseUrl() {
        return cdnBaseUrl;
    }

    /**
     * @param cdnBaseUrl
     *            the cdnBaseUrl to set
     */
    public void setCdnBaseUrl(String cdnBaseUrl) {
        this.cdnBaseUrl = cdnBaseUrl;
    }

    @Override
    public Pojofier getPojofier() {
        // A new JsonPojofier is created on each call.
        return new JsonPojofier();
    }

    @Override
    public Map<String, String> getExtraGETRequestHeaders() {
        // A new map is built on each call, holding the single header platformId with the fixed
        // value "5".
        Map<String, String> map = new HashMap<String, String>();
        map.put("platformId", "5");
        return map;
    }


    public void setIsEmmManagedConfigurations(boolean isEmmManagedConfigurations) {
        this.isEmmManagedConfigurations = isEmmManagedConfigurations;
    }


    public boolean isEmmManagedConfigurations() {
        return isEmmManagedConfigurations;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getXmlRootTag() {
        return APP_CONFIGURATIONS_LIST;
    }

    @Override
    public AuthToken getAuthToken() {
        // Takes the device auth token from the authTokenManager inherited from the superclass.
        return super.authTokenManager.getDeviceAuthToken();
    }

    @Override
    public <T> void copyGsonObject(T other) {
        // The superclass copies its own state first. The cast below throws ClassCastException if
        // other is not a DPCAppConfigurationResource. The list is taken by reference, so this
        // instance and other share the same DPCAppConfiguration objects.
        super.copyGsonObject(other);
        DPCAppConfigurationResource tmp = (DPCAppConfigurationResource) other;
        this.setUserName(tmp.getUserName());
        this.setPassword(tmp.getPassword());
        this.setAppConfigurationsList(tmp.getAppConfigurationsList());
        this.setCdnBaseUrl(tmp.getCdnBaseUrl());
        this.setIsEmmManagedConfigurations(tmp.isEmmManagedConfigurations());
    }
}
