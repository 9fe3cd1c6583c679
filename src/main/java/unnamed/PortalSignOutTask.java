/*
 * Sends a sign-out request to a portal and turns the reply into a ManagerEndpoint. Builder
 * collects the client, session store, server URL and two flags, and the private constructor copies
 * them into final fields. call builds form parameters from session values, refuses an empty server
 * URL, and posts the form through the client with long timeouts. It then maps the returned
 * SettingValue to a result code.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalSignOutTask extends RequestParamLogger {

	private static final String TAG = PortalSignOutTask.class.getSimpleName();
	private final ExecutorControl portalClient;
	private final SettingsStore7 session;
	private final String serverUrl;
	private final boolean autoSignOut;
	private final boolean portalAction;

	/**
	 * A null reply gives 1005, and any code other than -1 is passed through, e.g. 7 gives 7. Code
	 * -1 gives -1 when isInvalid is true and 3 otherwise.
	 */
	private ManagerEndpoint parseSignOutResponse(SettingValue cfgValue) {
		if (cfgValue == null) {
			FileLogger.logErrorMessages(TAG, "Portal WS: SignOut: Empty response");
			return ManagerEndpoint.createConnectionManagerWithPath("ACTION_SIGN_OUT", 1005, "");
		}
		FileLogger.logInfoMessages(TAG, "Portal WS: SignOut: response code " + cfgValue.getCode());
		if (cfgValue.getCode() != -1) {
			FileLogger.logErrorMessages(TAG, "Portal WS: SignOut: Error response code: " + cfgValue.getCode());
			return ManagerEndpoint.createConnectionManagerWithPath("ACTION_SIGN_OUT", cfgValue.getCode(), "");
		} else if (cfgValue.isInvalid()) {
			return ManagerEndpoint.createConnectionManager("ACTION_SIGN_OUT", -1);
		}
		FileLogger.logErrorMessages(TAG, "Portal WS: SignOut: error: " + cfgValue.getCode());
		return ManagerEndpoint.createConnectionManager("ACTION_SIGN_OUT", 3);
	}

	private Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<>();
		// Every put happens after the three session lookups, so if a lookup throws, the exception
		// is logged and an empty map is returned.
		try {
			String str_bilng_id = session.getValue("BILLING_ID");
			String str_csn = session.getValue("CSN");
			String str_skey = session.getValue(SettingsStore7.SEC_KEY);

			// Both flags are sent as the strings Yes or No.
			String str_isAutoSign = autoSignOut ? "Yes" : "No";

			params.put("RP_REQUEST_TYPE", "ACTION_SIGN_OUT");
			params.put("RP_REQUEST_VERSION", "1.0");
			params.put("RP_BILLING_ID", str_bilng_id);
			params.put("RP_PLATFORM_ID", "5");
			params.put("RP_CSN", str_csn);
			params.put("RP_SEC_KEY", str_skey);
			params.put("RP_IS_AUTOMATIC_SIGNOUT", str_isAutoSign);
			params.put("RP_IS_PORTAL_ACTION", portalAction ? "Yes" : "No");
			return params;
		} catch (Exception e) {
			FileLogger.logError(TAG, e);

		}
		return params;
	}

	@Override
	public ManagerEndpoint call() {
		Map<String, String> params = buildParams();
		List<Pair<String, String>> nvps = EnrollmentHelper.toNameValuePairs(params);
		// The request type value, not a URL, is passed as the first argument to
		// FormUploadRequest.create, with serverUrl beside it.
		String url = params.get("RP_REQUEST_TYPE");
		// Checked after the parameters are built, so the session is read even when this returns
		// 2001.
		if (TextUtils.isEmpty(serverUrl)) {
			FileLogger.logErrorMessages(TAG, "Portal WS: SignOut: Server URL empty");
			return ManagerEndpoint.createConnectionManager("ACTION_SIGN_OUT", 2001);
		}
		FileLogger.logInfoMessages(TAG, "SignOut URL: ", serverUrl, " ", url);
		FormUploadRequest httppost = FormUploadRequest.create(url, serverUrl, nvps, EnrollmentHelper.hasMdmServers());
		// A request that cannot be built is reported as 1005, the same code as a null reply.
		if (httppost == null) {
			FileLogger.logErrorMessages(TAG, "Portal WS: SignOut: Can't create request");
			return ManagerEndpoint.createConnectionManagerWithPath("ACTION_SIGN_OUT", 1005, "");
		}
		httppost.setLongTimeouts();
		return parseSignOutResponse(portalClient.execute(httppost));
	}

	public static class Builder {

		private ExecutorControl client;
		private SettingsStore7 session;
		private String serverUrl;
		private boolean autoSignOut;
		private boolean portalAction;

		public ResultSupplier2 build() {
			return new PortalSignOutTask(this);
		}

		public Builder setAutoSignOut(boolean autoSignOut) {
			this.autoSignOut = autoSignOut;
			return this;
		}

		public Builder setClient(ExecutorControl client) {
			this.client = client;
			return this;
		}

		public Builder setPortalAction(boolean portalAction) {
			this.portalAction = portalAction;
			return this;
		}

		public Builder setServerUrl(String serverUrl) {
			this.serverUrl = serverUrl;
			return this;
		}

		public Builder setSession(SettingsStore7 session) {
			this.session = session;
			return this;
		}

		/**
		 * Static accessors used by the private constructor. Fields never set on the builder come
		 * through as null or false.
		 */
		static ExecutorControl getClient(Builder builder) {
			return builder.client;
		}

		static SettingsStore7 getSession(Builder builder) {
			return builder.session;
		}

		static String getServerUrl(Builder builder) {
			return builder.serverUrl;
		}

		static boolean isAutoSignOut(Builder builder) {
			return builder.autoSignOut;
		}

		static boolean isPortalAction(Builder builder) {
			return builder.portalAction;
		}
	}

	private PortalSignOutTask(final Builder builder) {
		portalClient = Builder.getClient(builder);
		session = Builder.getSession(builder);
		serverUrl = Builder.getServerUrl(builder);
		autoSignOut = Builder.isAutoSignOut(builder);
		portalAction = Builder.isPortalAction(builder);
	}
}
