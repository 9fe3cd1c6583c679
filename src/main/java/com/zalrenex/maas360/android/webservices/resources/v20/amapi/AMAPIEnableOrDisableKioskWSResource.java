/*
 * Builds the device-authenticated JSON request that turns kiosk mode on or off for one device.
 * Callers set csn and enableKiosk. The endpoint puts the billing id and csn in the path, and the
 * body carries only the flag. After the response is parsed into a separate instance,
 * copyGsonObject moves its message onto this one.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.amapi;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v20.enrollment.AMAPIEnrollmentCompletionWSResource;

import org.json.JSONObject;

import unnamed.Alias;
import unnamed.AuthToken2;
import unnamed.DebugSettings;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class AMAPIEnableOrDisableKioskWSResource extends AbstractWebserviceResource {
  private static final String TAG = AMAPIEnrollmentCompletionWSResource.class.getSimpleName()
      + " | " + AMAPIEnableOrDisableKioskWSResource.REQUEST_TYPE;
  public static final String REQUEST_TYPE = "AMKIO";
  private static final String ENABLE_KIOSK = "enableKiosk";
  @ExcludeFromGsonSerialization
  @ExcludeFromGsonDeSerialization
  private String csn;
  private String message;
  @ExcludeFromGsonDeSerialization
  @Alias("enableKiosk")
  private boolean enableKiosk;

  public AMAPIEnableOrDisableKioskWSResource() {
    this.transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
  }

  /**
   * Produces a one-key body such as {"enableKiosk":true}, encoded with the platform default
   * charset. On any exception it returns null, and it logs the failure only when web-service
   * debugging is enabled.
   */
  @Override
  public byte[] buildRequestEntity() {
    try {
      JSONObject json = new JSONObject();
      json.put(ENABLE_KIOSK, isEnableKiosk());
      return json.toString().getBytes();
    } catch (Exception e) {
      if (DebugSettings.isWSDebugEnabled())
        FileLogger.logDebugWithDetails(TAG, e, e.getLocalizedMessage());
    }
    return null;
  }

  @Override
  public <T> void copyGsonObject(T source) {
    // The superclass copies its own state first. The cast then throws ClassCastException if source
    // is a different resource type, and only message is taken from it.
    super.copyGsonObject(source);
    AMAPIEnableOrDisableKioskWSResource toCopyFrom =
        (AMAPIEnableOrDisableKioskWSResource) source;
    this.setMessage(toCopyFrom.getMessage());
  }

  @Override
  public AuthToken2 getAuthToken() {
    return this.authTokenManager.getDeviceAuthToken();
  }

  /**
   * @return the csn
   */
  public String getCsn() {
    return csn;
  }

  /**
   * Example: base B, billing id 42 and csn X give
   * B/mdm-web/android-ws/devices/2.0/toggleKioskMode/customer/42/device/X. queryCondition is
   * ignored, and a csn that was never set appears as the text "null".
   */
  @Override
  public String getEndPointWithQuery(String serverBaseUrl, QueryCondition queryCondition) {
    StringBuilder sb = new StringBuilder();
    sb.append(serverBaseUrl);
    sb.append("/mdm-web");
    sb.append("/android-ws/devices/2.0/toggleKioskMode/customer/");
    sb.append(getBillingId());
    sb.append("/device/");
    sb.append(csn);
    return sb.toString();
  }

  /**
   * @return the message
   */
  public String getMessage() {
    return message;
  }

  @Override
  public String getRequestType() {
    return REQUEST_TYPE;
  }

  public boolean isEnableKiosk() {
    return enableKiosk;
  }

  /**
   * @param csn the csn to set
   */
  public void setCsn(String csn) {
    this.csn = csn;
  }

  public void setEnableKiosk(boolean enableKiosk) {
    this.enableKiosk = enableKiosk;
  }

  /**
   * @param message the message to set
   */
  public void setMessage(String message) {
    this.message = message;
  }
}
