/*
 * Asks the server to enqueue certificate requests for an array of template ids under a policy name
 * and version. The resource object itself is serialized with Gson to form the UTF-8 body. The
 * device id is kept out of the body by its exclusion annotation and instead goes into the URL
 * path, together with the billing id. The device token authenticates the call. The server's reply
 * is kept as text through setTextContent, and hasTextResponse returns true. copyGsonObject copies
 * every field, including the billing id, from another instance of the same class.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.cert;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import unnamed.Alias;
import unnamed.AuthToken2;
import unnamed.DebugSettings;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class EnqueueCertByTemplateResource extends AbstractWebserviceResource {

	private static final String LOG_TAG = EnqueueCertByTemplateResource.class.getSimpleName();

	private static final String REQUEST_TYPE = "ENQCBT";
	
	/**
	 * The only value reqSource can take through the setter.
	 */
	private static final String REQ_SOURCE = "agent";

	@Alias("policyName")
	private String policyName;

	@Alias("policyVersion")
	private String policyVersion;

	@Alias("templateIds")
	private String[] templateIds;

	@ExcludeFromGsonSerialization
	private String deviceId;

	@ExcludeFromGsonSerialization
	private String textResponse;

	/**
	 * Stays null until setReqSource is called.
	 */
	@Alias("reqSource")
	private String reqSource;


	public EnqueueCertByTemplateResource() {
		super();
		transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
	}

	@Override
	public <T> void copyGsonObject(T obj) {
		super.copyGsonObject(obj);
		// obj must be an EnqueueCertByTemplateResource, or each cast throws ClassCastException.
		this.policyName = ((EnqueueCertByTemplateResource) obj).getPolicyName();
		this.policyVersion = ((EnqueueCertByTemplateResource) obj).getPolicyVersion();
		// The array reference is shared rather than copied, so later changes to the source's array
		// show up here too.
		this.templateIds = ((EnqueueCertByTemplateResource) obj)
				.getTemplateIds();
		this.deviceId = ((EnqueueCertByTemplateResource) obj).getDeviceId();
		this.textResponse = ((EnqueueCertByTemplateResource) obj)
				.getTextResponse();
		this.reqSource =  ((EnqueueCertByTemplateResource) obj)
				.getReqSource();
		this.setBillingId(((EnqueueCertByTemplateResource) obj).getBillingId());

	}

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@Override
	public String getEndPointWithQuery(String baseUrl, QueryCondition condition) {
		try {
			String baseEndpoint = "mdm-web/android-ws/devices/2.0/enqueueCertRequest/";
			
			Uri.Builder modifiedUrl = Uri.parse(baseUrl).buildUpon();
			modifiedUrl.appendEncodedPath(baseEndpoint).appendPath("customer")
					.appendPath(getBillingId()).appendPath("device")
					.appendPath(this.deviceId);
			Uri modifiedUri = modifiedUrl.build();

			return modifiedUri.toString();
		} catch (Exception e) {
			FileLogger.logError(LOG_TAG, e);
		}
		// Any failure while building is logged, and the unmodified base URL is returned.
		return baseUrl;
	}

	@Override
	public byte[] buildRequestEntity() {
		try {
			// Serializes this object itself, so the body reflects whatever fields were set before
			// the request is built.
			return getGsonForSerialization().toJson(this)
					.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			if (DebugSettings.isWSDebugEnabled()) {
				FileLogger.logDebugWithDetails(LOG_TAG, e,
						e.getLocalizedMessage());
			}
		}

		// Reached only when UTF-8 encoding is unavailable.
		return null;
	}

	@Override
	public AuthToken2 getAuthToken() {
		return this.authTokenManager.getDeviceAuthToken();
	}

	public String getPolicyName() {
		return this.policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getPolicyVersion() {
		return this.policyVersion;
	}

	public void setPolicyVersion(String policyVersion) {
		this.policyVersion = policyVersion;
	}

	public String[] getTemplateIds() {
		return this.templateIds;
	}

	public void setTemplateIds(String[] templateIds) {
		this.templateIds = templateIds;
	}

	

	public String getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getTextResponse() {
		return this.textResponse;
	}

	@Override
	protected void setTextContent(String textResponse) {
		this.textResponse = textResponse;
	}

	public String getReqSource() {
		return reqSource;
	}

	/**
	 * Takes no argument and always stores "agent".
	 */
	public void setReqSource() {
		this.reqSource = REQ_SOURCE;
	}

	@Override
	public String toString() {
		return "EnqueueCertByTemplateResource [policyName=" + policyName
				+ ", policyVersion=" + policyVersion + ", templateIds="
				+ Arrays.toString(templateIds) + ", deviceId=" + deviceId
				+ ", textResponse=" + textResponse + ", reqSource=" + reqSource
				+ "]";
	}

	@Override
	protected boolean hasTextResponse() {
		return true;
	}
	
}
