/*
 * Sends a request that stores one custom attribute value on a device. The caller sets the
 * attribute name and value first. buildRequestEntity then turns them, together with the inherited
 * billing and device ids, into a form-encoded body. getEndPointWithQuery builds the target URL
 * with the billing id in the path. getContentTypeHeader reports the form-urlencoded type, which
 * matches how the body is encoded.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.ActionResponse;

import java.io.UnsupportedEncodingException;

import unnamed.FileLogger;
import unnamed.QueryCondition;

/**
 * DeviceCustomAttributeAction.
 *
 */
public class DeviceCustomAttributeAction extends ActionResponse {

    /**
     * Log tag passed to FileLogger when the request body cannot be encoded.
     */
    private static final String TAG = "DeviceCustomAttributeAction";

    /**
     * key for custom attribute name.
     */
	public static final String KEY_CUSTOM_ATTRIBUTE_NAME = "customAttributeName";

    /**
     * key for custom attribute value.
     */
	public static final String KEY_CUSTOM_ATTRIBUTE_VALUE = "customAttributeValue";

    /**
     * Value of requestType element in request xml.
     */
    private static final String REQUEST_TYPE = "SETCUS";

    private String customAttributeName;

    private String customAttributeValue;

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public byte[] buildRequestEntity() {
        // Uri.Builder percent-encodes each key and value, and the parameters keep their append
        // order. For example, name "Asset Tag" with value "A&B" becomes
        // customAttributeName=Asset%20Tag&customAttributeValue=A%26B.
        final Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("billingID", getBillingId());
        builder.appendQueryParameter("deviceId", getDeviceId());
        builder.appendQueryParameter(KEY_CUSTOM_ATTRIBUTE_NAME, getCustomAttributeName());
        builder.appendQueryParameter(KEY_CUSTOM_ATTRIBUTE_VALUE, getCustomAttributeValue());
        final String query = builder.build().getEncodedQuery();
        try {
            // On UnsupportedEncodingException the error is logged and the method returns null
            // instead of a body.
            final byte[] postDataBytes = query.getBytes("UTF-8");
            return postDataBytes;
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error building request to save custom attributes.");
        }
        return null;
    }

    @Override
    public String getEndPointWithQuery(final String baseUrl, final QueryCondition queryCondition) {
        // A query condition adds its field after "?" with no trailing slash. Without one the URL
        // ends in "/", so billing id 123 gives ".../setCustomAttributeValue/123/".
        final String endpoint = baseUrl + "/device-apis/devices/1.0/setCustomAttributeValue/"
                + getBillingId();
        if (queryCondition != null) {
            return endpoint + "?" + queryCondition.getField();
        }
        return endpoint + "/";
    }

    /**
     * getCustomAttributeName.
     * 
     * @return String customAttributeName
     */
    public String getCustomAttributeName() {
        return customAttributeName;
    }

    /**
     * setCustomAttributeName.
     * 
     * @param customAttributeName .
     */
    public void setCustomAttributeName(final String customAttributeName) {
        this.customAttributeName = customAttributeName;
    }

    /**
     * getCustomAttributeValue.
     * 
     * @return String customAttributeValue
     */
    public String getCustomAttributeValue() {
        return customAttributeValue;
    }

    /**
     * setCustomAttributeValue.
     * 
     * @param customAttributeValue .
     */
    public void setCustomAttributeValue(final String customAttributeValue) {
        this.customAttributeValue = customAttributeValue;
    }

    @Override
    public String getContentTypeHeader() {
        // Matches buildRequestEntity, which encodes the body as URL query parameters.
        return "application/x-www-form-urlencoded";
    }

}
