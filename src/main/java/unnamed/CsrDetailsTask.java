/*
 * Requests certificate CSR details from the auth server named in settings and turns the reply into
 * a ManagerEndpoint result. call reads the email, corporate id, security key, CSN and server URL
 * from the settings store, builds form parameters with buildRequestParams, sends them through the
 * portal client and hands the response to buildCsrResult. When the portal reports success for this
 * request type, the returned parameter map is written back into settings together with the request
 * flags. Instances are made only through Builder, which supplies the settings store and portal
 * client.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.NativeHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsrDetailsTask extends RequestParamLogger {
	private static final String tag = "qi2";

	private final SettingsStore7 settings;
	/**
	 * Three keys, all false, filled in the constructor before any call; passed to
	 * ResponseStore.storeParams along with the reply map.
	 */
	private final Map<String, Boolean> requestFlags = new HashMap<String, Boolean>();
	
	private final ExecutorControl portalClient;

	private CsrDetailsTask(Builder builder) {
		initRequestFlags();
		this.settings = Builder.getSettings(builder);
		this.portalClient = Builder.getPortalClient(builder);
	}

	private void initRequestFlags() {
		requestFlags.put("CertDeviceIdentifier", false);
		requestFlags.put("CertBasedConfiguration", false);
		requestFlags.put("CertChallenge", false);
	}

	@Override
	public ManagerEndpoint call() {
		// Any exception in here, including a null settings store from an incomplete Builder, is
		// caught below and turned into a result with code 3.
		try {
			final String emailAddress = settings.getValue("EmailAddress");
			final String corporateId = settings.getValue("CorporateId");
			final String seckey = settings.getValue(SettingsStore7.SEC_KEY);
			final String csn = settings.getValue("CSN");
			final String authServerUrl = settings.getValue("AUTH_SERVER");
			String[] logString = new String[] { "Download context ",
					authServerUrl,
					" ", "GET_CERT_CSR_DETAILS" };
			final Map<String, String> requestParams = buildRequestParams(
					emailAddress, corporateId, seckey, csn);
			final List<Pair<String, String>> requestValues = CryptoProvider
					.toNameValuePairs(requestParams);
			// The server URL and request type are logged as a single info message before any
			// request is sent.
			FileLogger.logInfoMessages(tag, logString);

			SettingValue response;
			// A null or empty URL skips the network call and builds a response with code 2001,
			// which buildCsrResult then handles like any other response.
			if (authServerUrl != null && authServerUrl.length() > 0) {
				FormUploadRequest request = FormUploadRequest.create(
						"GET_CERT_CSR_DETAILS", authServerUrl,
						requestValues, false);
				// The request is prepared before it is handed to the portal client.
				request.prepare();
				response = portalClient.execute(request);
			} else {
				FileLogger.logErrorMessages(tag, "Portal WS: GetCSRDetails: Invalid server url");
				response = new SettingValue("GET_CERT_CSR_DETAILS", 2001);
			}

			return buildCsrResult(response);
		} catch (Exception e) {
			FileLogger.logError(tag, e);
			return ManagerEndpoint.createConnectionManager(
					"GET_CERT_CSR_DETAILS", 3);
		}
	}

	/**
	 * Maps a response to a result: null gives 1005 with an empty string; a response for which
	 * isInvalid returns true is parsed as a status; any other response has its code logged and
	 * gives 3.
	 */
	private ManagerEndpoint buildCsrResult(SettingValue response) {
		if (response == null) {
			FileLogger.logErrorMessages(tag, "Portal WS: GetCSRDetails: Empty response");
			return ManagerEndpoint.createConnectionManagerWithPath("GET_CERT_CSR_DETAILS", 1005, "");
		}
		if (response.isInvalid()) {
			String responseStr = response.getDataAsString();
			// An empty body and an unparseable status both give code 3 with an empty string.
			if (TextUtils.isEmpty(responseStr)) {
				FileLogger.logErrorMessages(tag, "Portal WS: GetCSRDetails: Empty response");
				return ManagerEndpoint.createConnectionManagerWithPath("GET_CERT_CSR_DETAILS", 3, "");
			}
			ResponseStatus status = ResponseStatus.parse(responseStr);
			if (status == null) {
				FileLogger.logErrorMessages(tag, "Portal WS: GetCSRDetails: Empty response");
				return ManagerEndpoint.createConnectionManagerWithPath("GET_CERT_CSR_DETAILS", 3, "");
			}

			// Parameters are stored only when the status has this request type and its status flag
			// set, and they are stored even if an error code follows.
			if (status.getType().equals("GET_CERT_CSR_DETAILS") && status.isStatus()) {
				FileLogger.logInfoMessages(tag, "Get customer context succeeded ");
				Map<String, String> paramMap = status.getParamMap();
				ResponseStore.storeParams(settings, paramMap, requestFlags, "GET_CERT_CSR_DETAILS");
				// Error code 0 is reported as -1, so a stored status with code 0 yields
				// createConnectionManager with -1.
				if (status.getErrorCode() == 0) {
					return ManagerEndpoint.createConnectionManager("GET_CERT_CSR_DETAILS", -1);
				}
				FileLogger.logErrorMessages(tag, "Portal WS: GetCSRDetails: Portal error code"
						+ status.getErrorCode() + " error string " + status.getErrorString());
				return ManagerEndpoint
						.createConnectionManagerWithPath(
								"GET_CERT_CSR_DETAILS",
								status.getErrorCode(),
								status.getErrorString());
			}
			// A status of another type or with its flag unset passes the portal's error code and
			// string through without storing anything.
			FileLogger.logErrorMessages(tag, "Portal WS: GetCSRDetails: Portal error code"
					+ status.getErrorCode() + " error string " + status.getErrorString());
			return ManagerEndpoint
					.createConnectionManagerWithPath(
							"GET_CERT_CSR_DETAILS",
							status.getErrorCode(),
							status.getErrorString());
		}
		FileLogger.logErrorMessages(tag, "Portal WS: GetCSRDetails: error: " + response.getCode());
		return ManagerEndpoint.createConnectionManager("GET_CERT_CSR_DETAILS", 3);
	}

	public Map<String, String> buildRequestParams(String emailAddress,
			String corporateId, String seckey, String csn) {
		// Entries are added in order, so if a call such as getCachedId throws, the entries put so
		// far are kept and the partial map is still logged and returned.
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("RP_REQUEST_TYPE", "GET_CERT_CSR_DETAILS");
			params.put("RP_REQUEST_VERSION", "1.0");
			params.put("RP_EMAIL_ADDRESS", emailAddress);
			params.put("RP_PLATFORM_ID", "5");
			params.put("RP_AGENT_SEC_STRING",
					NativeHelper.getCachedId());
			params.put("RP_MDM_API_VERSION",
					ApiVersionHelper.getMdmApiVersion());
			params.put("RP_CORP_ID", corporateId);
			params.put("RP_SEC_KEY", seckey);
			params.put("RP_AGENT_CSN", csn);
		} catch (Exception e) {
			FileLogger.logError(tag, e);
		}
		logRequestParameters("getCsrDetails", params);
		return params;
	}

	/**
	 * Setters return the builder for chaining; a field that is never set stays null when build
	 * passes the builder to the task.
	 */
	public static class Builder {
		private SettingsStore7 settings;
		private ExecutorControl portalClient;


		public Builder setSettings(SettingsStore7 settings) {
			this.settings = settings;
			return this;
		}



		public Builder setPortalClient(ExecutorControl portalClient) {
			this.portalClient = portalClient;
			return this;
		}

		/**
		 * Static accessors that the private task constructor uses to read the builder's fields.
		 */
		static SettingsStore7 getSettings(Builder builder) {
			return builder.settings;
		}

		static ExecutorControl getPortalClient(Builder builder) {
			return builder.portalClient;
		}

		public ResultSupplier2 build() {
			return new CsrDetailsTask(this);
		}

	}

}
