/*
 * Refreshes the device's auth token through a web-service call. The Builder supplies the settings
 * store and the service factory. call() reads identifiers from settings and a cached native id,
 * fills a DeviceAuth request and a nested RefreshDeviceAuth with the same values, and runs it
 * through the factory's request executor. The response is turned into a ManagerEndpoint result
 * code.
 */
package unnamed;

import com.zalrenex.maas360.android.control.NativeHelper;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.DeviceAuth;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.refresh.RefreshDeviceAuth;

public class RefreshAuthTokenTask extends RequestParamLogger {
	
	private static final String TAG = "mn5";
	
	private final WebServiceFactory dataMgr;
	private final SettingsStore7 settings;
	
	
	/**
	 * build() checks neither field. A missing settings store makes call() throw
	 * NullPointerException at the first getValue, and a missing data manager fails at
	 * getAuthDataStorageManager.
	 */
	public static class Builder {
		private SettingsStore7 settings;
		private WebServiceFactory dataManager;

		public Builder setSettings(final SettingsStore7 _settings) {
			this.settings = _settings;
			return this;
		}

		public Builder setDataManager(
				final WebServiceFactory _dataManager) {
			this.dataManager = _dataManager;
			return this;
		}
		
		public ResultSupplier2 build() {
			return new RefreshAuthTokenTask(this);
		}
	}
	
	private RefreshAuthTokenTask(final Builder builder) {
		this.settings = builder.settings;
		this.dataMgr = builder.dataManager;
	}
	
    @Override
    public ManagerEndpoint call() {

        // The cached native id becomes the app access key, while the stored CSN setting fills the
        // csn field, so these two may differ.
        final String csn = NativeHelper.getCachedId();
        final String curCsn = this.settings.getValue("CSN");
        final String agentSecKey = this.settings.getValue(SettingsStore7.AGENT_SEC_KEY);
        final String billingId = this.settings.getValue("BILLING_ID");
        final String refreshToken = null;

        DeviceAuth auth = new DeviceAuth();
        auth.setAgentSecKey(agentSecKey);
        auth.setAppAccessKey(csn);
        auth.setAppId("maas360");
        auth.setAppVersion("1.0");
        auth.setBillingId(billingId);
        auth.setCsn(curCsn);
        auth.setPlatformID("5");
        auth.setAuthDataStorageManager(this.dataMgr.getAuthDataStorageManager());
        // The nested refresh resource repeats the outer request's identifiers and also receives
        // the auth data storage manager.
        RefreshDeviceAuth refreshResource = new RefreshDeviceAuth();
        refreshResource.setCsn(curCsn);
        refreshResource.setBillingId(billingId);
        refreshResource.setAppAccessKey(csn);
        refreshResource.setAppId("maas360");
        refreshResource.setAppVersion("1.0");
        refreshResource.setPlatformID("5");
        refreshResource.setRefreshToken(refreshToken);
        refreshResource.setAgentSecKey(agentSecKey);
        auth.setRefreshAuthResource(refreshResource);
        refreshResource.setAuthDataStorageManager(this.dataMgr.getAuthDataStorageManager());
        // The request type is read before execution so that every one of the three results below
        // carries it.
        String requestType = auth.getRequestType();

        // Outcomes: a successful response gives code 0; an unsuccessful one gives 1997 with the
        // server's error description; a null response gives 999 with an empty description.
        DeviceAuth deviceAuth = this.dataMgr.getRequestExecutor().execute(auth);

        if (deviceAuth != null) {

            if (deviceAuth.isRequestSuccessful()) {
                FileLogger.logInfoMessages(TAG, "Portal WS: RefreshAuthToken: Refreshing auth token successful");

                return ManagerEndpoint.createWebserviceManager(requestType, 0);

            }

            FileLogger.logErrorMessages(TAG, "Portal WS: RefreshAuthToken: Request for auth token did not succeed");
            FileLogger.logErrorMessages(TAG, "Portal WS: RefreshAuthToken: HttpStatus:" + deviceAuth.getHttpStatusCode());
            FileLogger.logErrorMessages(TAG, "Portal WS: RefreshAuthToken: ErrorCode:" + deviceAuth.getErrorCode());
            FileLogger.logErrorMessages(TAG, "Portal WS: RefreshAuthToken: Error Description:" + deviceAuth.getErrorDescription());
            
            return ManagerEndpoint.createWebserviceManagerWithPath(requestType, 1997,
                    deviceAuth.getErrorDescription());

        }

        FileLogger.logErrorMessages(TAG, "Portal WS: RefreshAuthToken: Empty resource for Device Auth Webservice");

        return ManagerEndpoint.createWebserviceManagerWithPath(requestType, 999, "");
    }

}
