/*
 * Fetches certificate-request data for one device and template. The caller sets deviceId and
 * templateId, and getEndPointWithQuery puts them in the URL path along with the inherited billing
 * id. After the call, copyGsonObject copies the reply fields statusCode, statusDesc,
 * certChallenge, certTargetName and certReqId in from a parsed instance, and callers read them
 * through the getters. The request uses the JSON channel and the device token.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mtd.cert;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.Alias;
import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

/**
 * Resource to get Raw Csr data for given template id and device
 * 
 *
 */
public class GetCSRByTemplateResource extends AbstractWebserviceResource{
	
	private static final String LOG_TAG = GetCSRByTemplateResource.class.getSimpleName();
	private static final String REQUEST_TYPE = "GCSRBT";
	/**
	 * Named status codes 0 through 3; GetCertByTemplateResource repeats these values and adds 4
	 * and 5.
	 */
	public static final int STATUS_SUCCESS = 0x0;
	public static final int STATUS_INVALID_CONTEXT = 0x1;
	public static final int STATUS_SERVER_ERROR = 0x2;
	public static final int STATUS_INVALID_TEMPLATE_ID = 0x3;
	
	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@Override
	public String getEndPointWithQuery(String baseUrl, QueryCondition query) {
		try{
			// The fixed prefix is added unencoded, while each appendPath segment is
			// percent-encoded, so an id holding a slash stays one segment. Billing B1, device D1
			// and template T1 give
			// base/sec-cert-apis/certs/1.0/getCSRByTemplate/customer/B1/device/D1/template/T1.
			final Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
			builder.appendEncodedPath("sec-cert-apis/certs/1.0/getCSRByTemplate/");
			builder.appendPath("customer");
			builder.appendPath(getBillingId());
			builder.appendPath("device");
			builder.appendPath(deviceId);
			builder.appendPath("template");
			builder.appendPath(templateId);
			return builder.build().toString();
		}catch(Exception ex){
			// Any failure while parsing or building is logged, and the bare baseUrl is returned
			// instead of an exception being thrown.
			FileLogger.logError(LOG_TAG, ex);
		}
		return baseUrl;
	}
	
	/**
	 * Reply fields have no setters, so in this class only copyGsonObject assigns them.
	 */
	@Alias("statusCode")
	private int statusCode;
	@Alias("statusDesc")
	private String statusDesc;
	@Alias("certChallenge")
	private String certChallenge;
	@Alias("certTargetName")
	private String certTargetName;
	@Alias("certReqId")
	private String certReqId;
	
	/**
	 * Request inputs used to build the URL path; unlike the reply fields they carry no Alias.
	 */
	private String deviceId;
	private String templateId;
	
	/**
	 * Constructor for GetCSRByTemplateResource
	 */
	public GetCSRByTemplateResource(){
		super();
		transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
	}
	
	/**
	 * @return the templateId
	 */
	public String getTemplateId() {
		return templateId;
	}

	/**
	 * @param templateId the templateId to set
	 */
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	/**
	 * @return the statusCode
	 */
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * @return the statusDesc
	 */
	public String getStatusDesc() {
		return statusDesc;
	}

	/**
	 * @return the certChallenge
	 */
	public String getCertChallenge() {
		return certChallenge;
	}

	/**
	 * @return the certTargetName
	 */
	public String getCertTargetName() {
		return certTargetName;
	}

	/**
	 * @return the certReqId
	 */
	public String getCertReqId() {
		return certReqId;
	}


	/**
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	@Override
	public<T>  void  copyGsonObject(T genericEntity) {
		super.copyGsonObject(genericEntity);
		// The cast throws ClassCastException if the entity is of any other type.
		GetCSRByTemplateResource entity = (GetCSRByTemplateResource)genericEntity;
		this.statusCode = entity.getStatusCode();
		this.statusDesc = entity.getStatusDesc();
		this.certChallenge = entity.getCertChallenge();
		this.certReqId = entity.getCertReqId();
		this.certTargetName = entity.getCertTargetName();
		// Request-side values are copied too, so deviceId, templateId and billing id take the
		// entity's values, null included.
		this.deviceId = entity.getDeviceId();
		this.setBillingId(entity.getBillingId());
		this.templateId = entity.getTemplateId();
	}

	@Override
	public String toString() {
		return "GetCSRByTemplateResource [statusCode=" + statusCode
				+ ", statusDesc=" + statusDesc + ", certChallenge="
				+ certChallenge + ", certTargetName=" + certTargetName
				+ ", certReqId=" + certReqId + ", templateId=" + templateId
				+ ", deviceId=" + deviceId + "]";
	}

	@Override
	public AuthToken2 getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}
}
