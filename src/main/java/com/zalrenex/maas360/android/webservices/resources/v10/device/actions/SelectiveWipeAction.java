/*
 * Builds a request that asks the server to selectively wipe a device. It sends the device id, the
 * billing id and a caller-set reason as a form-encoded body to a path keyed by the billing id.
 * Call setSelectiveWipeReason before buildRequestEntity, which reads the reason when it runs.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.actions;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.ActionResponse;

import java.io.UnsupportedEncodingException;

import unnamed.FileLogger;
import unnamed.QueryCondition;

public class SelectiveWipeAction extends ActionResponse {

  private static final String TAG = SelectiveWipeAction.class.getSimpleName();
  private static final String REQUEST_TYPE = "SELWIP";
  private static final String SELECTIVE_WIPE_REASON = "actionReason";
  private static final String SELECTIVE_WIPE_DEVICE = "selectiveWipeDevice";

  private String selectiveWipeReason;

  /**
   * @return the selectiveWipeReason
   */
  public String getSelectiveWipeReason() {
    return selectiveWipeReason;
  }

  /**
   * @param selectiveWipeReason the selectiveWipeReason to set
   */
  public void setSelectiveWipeReason(String selectiveWipeReason) {
    this.selectiveWipeReason = selectiveWipeReason;
  }

  public String getEndPointWithQuery(String baseEndPoint, QueryCondition condition) {
    String endPoint = baseEndPoint + "/device-apis/devices/1.0/selectiveWipeDevice/"
        + getBillingId() + "/";
    // A non-null condition adds ? and its field, e.g.
    // B/device-apis/devices/1.0/selectiveWipeDevice/123/?F; with null the path ends at the slash.
    if (condition != null) {
      endPoint += "?" + condition.getField();
    }
    return endPoint;
  }

  public String getRequestType() {
    return REQUEST_TYPE;
  }

  public byte[] buildRequestEntity() {
    Uri.Builder uriBuilder = new Uri.Builder().appendQueryParameter("deviceId", getDeviceId())
        .appendQueryParameter("billingID", getBillingId());
    // The reason follows deviceId and billingID under the key actionReason, so a reason of lost
    // phone encodes as actionReason=lost%20phone.
    uriBuilder.appendQueryParameter(SELECTIVE_WIPE_REASON, getSelectiveWipeReason());

    Uri uri = uriBuilder.build();

    String formattedString = uri.getEncodedQuery();
    try {
      return formattedString.getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException e) {
      // Logs the error and returns null when UTF-8 is unavailable, which leaves the caller without
      // a body.
      FileLogger.logErrorWithDetails(TAG, e,
          "Error building request to selective wipe.");
      return null;
    }
  }

  @Override
  public String getContentTypeHeader() {
    return "application/x-www-form-urlencoded";
  }

}
