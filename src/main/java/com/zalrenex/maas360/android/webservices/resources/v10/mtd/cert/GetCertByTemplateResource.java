/*
 * Posts a raw certificate signing request for a device and template and holds the signed result.
 * The caller sets deviceId, templateId, csr and certReqId. getEndPointWithQuery puts the billing
 * id, device and template in the URL path, and buildRequestEntity serializes this object to UTF-8
 * JSON as the body. Only csr and certReqId lack the ExcludeFromGsonSerialization mark. After the
 * call, copyGsonObject brings statusCode, statusDesc and certData in from a parsed instance, and
 * callers read them through the getters.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mtd.cert;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.Alias;
import unnamed.AuthToken2;
import unnamed.DebugSettings;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

/**
 * Resource to post Raw CSR data to get signed cert for given template id
 * 
 *
 */
public class GetCertByTemplateResource extends AbstractWebserviceResource {

	private static final String LOG_TAG = GetCertByTemplateResource.class.getSimpleName();
	private static final String REQUEST_TYPE = "GCERBT";
	/**
	 * Same values 0 to 3 as GetCSRByTemplateResource, plus codes 4 and 5 named for an invalid CSR
	 * and an invalid certificate request id.
	 */
	public static final int STATUS_SUCCESS = 0x0;
	public static final int STATUS_INVALID_CONTEXT = 0x1;
	public static final int STATUS_SERVER_ERROR = 0x2;
	public static final int STATUS_INVALID_TEMPLATE_ID = 0x3;
	public static final int STATUS_INVALID_CSR = 0x4;
	public static final int STATUS_INVALID_CERT_REQ_ID = 0x5;

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@Override
	public String getEndPointWithQuery(String baseUrl, QueryCondition query) {
		try{
			final Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
			// Same path shape as GetCSRByTemplateResource, with getCertByTemplate in place of
			// getCSRByTemplate. The appendPath segments are percent-encoded.
			builder.appendEncodedPath("sec-cert-apis/certs/1.0/getCertByTemplate/");
			builder.appendPath("customer");
			builder.appendPath(getBillingId());
			builder.appendPath("device");
			builder.appendPath(deviceId);
			builder.appendPath("template");
			builder.appendPath(templateId);
			return builder.build().toString();
		}catch(Exception ex){
			// Any failure is logged, and the unchanged baseUrl is returned.
			FileLogger.logError(LOG_TAG, ex);
		}
		return baseUrl;
	}

	/**
	 * Here certReqId is an input with a setter, while in GetCSRByTemplateResource it is a reply
	 * field with no setter.
	 */
	@Alias("certReqId")
	private String certReqId;

	@Alias("csr")
	private String csr;

	/**
	 * Reply fields; they also have setters, so a caller can fill them directly.
	 */
	@ExcludeFromGsonSerialization
	@Alias("statusCode")
	private int statusCode;

	@ExcludeFromGsonSerialization
	@Alias("statusDesc")
	private String statusDesc;

	@ExcludeFromGsonSerialization
	@Alias("certData")
	private String certData;

	/**
	 * Used only to build the URL path; neither carries an Alias.
	 */
	@ExcludeFromGsonSerialization
	private String deviceId;

	@ExcludeFromGsonSerialization
	private String templateId;

	/**
	 * Constructor for GetCertByTemplateResource
	 */
	public GetCertByTemplateResource(){
		super();
		transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
	}

	/**
	 * @return the csr
	 */
	public String getCsr() {
		return csr;
	}

	/**
	 * @param csr the csr to set
	 */
	public void setCsr(String csr) {
		this.csr = csr;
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
	 * @return the certReqId
	 */
	public String getCertReqId() {
		return certReqId;
	}

	/**
	 * @param certReqId the certReqId to set
	 */
	public void setCertReqId(String certReqId) {
		this.certReqId = certReqId;
	}

	/**
	 * @return the statusCode
	 */
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * @param statusCode the statusCode to set
	 */
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * @return the statusDesc
	 */
	public String getStatusDesc() {
		return statusDesc;
	}

	/**
	 * @param statusDesc the statusDesc to set
	 */
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	/**
	 * @return the certData
	 */
	public String getCertData() {
		return certData;
	}

	/**
	 * @param certData the certData to set
	 */
	public void setCertData(String certData) {
		this.certData = certData;
	}

	@Override
	public <T> void  copyGsonObject(T genericEntity) {
		super.copyGsonObject(genericEntity);
		// The cast throws ClassCastException for any other entity type.
		GetCertByTemplateResource entity = (GetCertByTemplateResource)genericEntity;
		this.csr = entity.getCsr();
		this.certReqId = entity.getCertReqId();
		this.statusCode = entity.getStatusCode();
		this.statusDesc = entity.getStatusDesc();
		this.certData = entity.getCertData();
		// Every field is replaced with the entity's value, null included, and that covers the
		// inputs csr, certReqId, deviceId, templateId and billing id as well.
		this.deviceId = entity.getDeviceId();
		this.templateId = entity.getTemplateId();
		this.setBillingId(entity.getBillingId());

	}

	@Override
	public String toString() {
		return "GetCertByTemplateResource [csr=" + csr + ", certReqId="
				+ certReqId + ", statusCode=" + statusCode + ", statusDesc="
				+ statusDesc + ", certData=" + certData + ", deviceId="
				+ deviceId + ", templateId=" + templateId + "]";
	}

	@Override
	public AuthToken2 getAuthToken() {
		// Authorises with the device token held by the inherited authTokenManager.
		return authTokenManager.getDeviceAuthToken();
	}

	@Override
	public byte[] buildRequestEntity(){
		byte[] requestEntity = null;
		try
		{
			// getBytes can throw only if UTF-8 is missing, and every Java platform must provide
			// it. If it did throw, the exception is logged only when WS debugging is on, and null
			// is returned as the body.
			requestEntity = getGsonForSerialization().toJson(this).getBytes(
					"UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			if (DebugSettings.isWSDebugEnabled())
				FileLogger.logDebugWithDetails(LOG_TAG, e, e.getLocalizedMessage());

		}
		return requestEntity;
	}
}
