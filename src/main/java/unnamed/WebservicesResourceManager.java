package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.ADAuth;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.DeviceAuth;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.MaaS360UserAuth;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.MixedAuth;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.UserAuth;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.refresh.RefreshDeviceAuth;

/**
 * Manager to provide authentication to web service resources
 */
public class WebservicesResourceManager<T extends WebServiceRequest> implements AuthConfigApplier<T>{

    /**
     * Created lazily by getInstance; null until the first call.
     */
    private static WebservicesResourceManager<WebServiceRequest> instance = null;

    /**
     * Gets the single instance of this class .
     *
     * @return single instance of WebservicesResouceManager
     */
    public static WebservicesResourceManager<WebServiceRequest> getInstance() {
        // Built on first use, then the same object is returned on every later call.
        if (instance == null) {
            instance = new WebservicesResourceManager<>();
        }
        return instance;
    }

    /**
     * Applies device authentication to web service requests.
     *
     * @param webServiceRequest The request to apply auth.
     * @return The updated WebServiceRequest with DeviceAuth applied.
     */
    @Override
    public T applyAuthConfig(T webServiceRequest) {
        ControlApplication application = ControlApplication.getInstance();
        ServiceContainer container = AppComponent.getInstance().getServiceContainer();
        SettingsStore settingsStore = application.getSettingsManager().getSettingsStore();
        String csn = settingsStore.getValue("CSN");
        String agentSecKey = settingsStore.getValue(SettingsStore.AGENT_SEC_KEY);
        String billingId = settingsStore.getValue("BILLING_ID");
        // The same app access key, app id, version and platform id are also set on every auth this
        // class builds.
        DeviceAuth bpsAuth = new DeviceAuth();
        String appAccessKey = NativeHelper.getCachedId();
        bpsAuth.setAgentSecKey(agentSecKey);
        bpsAuth.setAppAccessKey(appAccessKey);
        bpsAuth.setAppId("YOUR_APP_ID");
        bpsAuth.setAppVersion("1.0");
        bpsAuth.setBillingId(billingId);
        bpsAuth.setCsn(csn);
        bpsAuth.setPlatformID("5");

        // The refresh token is read from this settings key and handed to the refresh resource
        // below.
        String authPref = "auth.device.refreshToken";

        String refreshToken = settingsStore.getValue(authPref);
        // Carries the same device identity as the primary auth, plus the refresh token.
        RefreshDeviceAuth refreshDeviceAuth = new RefreshDeviceAuth();
        refreshDeviceAuth.setCsn(csn);
        refreshDeviceAuth.setBillingId(billingId);
        refreshDeviceAuth.setAppAccessKey(appAccessKey);
        refreshDeviceAuth.setAppId("YOUR_APP_ID");
        refreshDeviceAuth.setAppVersion("1.0");
        refreshDeviceAuth.setPlatformID("5");
        refreshDeviceAuth.setRefreshToken(refreshToken);
        refreshDeviceAuth.setAgentSecKey(agentSecKey);
        // The refresh resource hangs off the device auth, so it travels with the request.
        bpsAuth.setRefreshAuthResource(refreshDeviceAuth);
        // The refresh resource and the request get the same storage manager from the container.
        refreshDeviceAuth.setAuthDataStorageManager(container.getAuthDataStorageManager());
        webServiceRequest.setAuthDataStorageManager(container.getAuthDataStorageManager());
        webServiceRequest.setAuthResource(bpsAuth);
        return webServiceRequest;
    }

    /**
     * Creates a new user auth request.
     *
     * @param as the auth source
     * @return the new WebServiceRequest with user auth, or null if the auth type is unknown
     */
    public T createUserAuth(String as) {
        SettingsStore settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        String billingId = settingsStore.getValue("BILLING_ID");
        // The user name is read from the device, and the auth type from settings.
        String ad = DeviceUtils2.getUsername();
        String authType = settingsStore.getValue("AuthType");
        UserAuth userAuthResource;
        String appAccessKey = NativeHelper.getCachedId();
        // AD and TWO_FACTOR both map to ADAuth, which also carries the user's domain.
        if (authType.equalsIgnoreCase("AD") ||
                authType.equalsIgnoreCase("TWO_FACTOR")) {
            userAuthResource = new ADAuth();
            ((ADAuth) userAuthResource).setDomain( DeviceUtils2.getUserDomain());
        } else if (authType.equalsIgnoreCase("MAAS_AUTH") ||
                authType.equalsIgnoreCase("REG_CODE")) {
            // MAAS_AUTH and REG_CODE map to MaaS360UserAuth, which sets no domain.
            userAuthResource = new MaaS360UserAuth();
        } else {
            // Any other auth type is logged and gives null, so callers must check the result.
            FileLogger.logErrorMessages("WebservicesResouceManager", "Unable to identify auth type:", authType);
            return null;
        }
        userAuthResource.setAppAccessKey(appAccessKey);
        userAuthResource.setAppId("YOUR_APP_ID");
        userAuthResource.setAppVersion("1.0");
        userAuthResource.setBillingId(billingId);
        userAuthResource.setPlatformID("5");
        userAuthResource.setAd(ad);
        userAuthResource.setAs(as);
        userAuthResource.setAuthDataStorageManager(AppComponent.getInstance().getServiceContainer().getAuthDataStorageManager());
        // The cast is unchecked because of erasure; a mismatch only surfaces where the caller uses
        // the result as T.
        return (T) userAuthResource;
    }

    /**
     * Create a Mixed Auth web service request with the current username/password.
     * @param password - The password
     * @return the new WebServiceRequest with mixed auth
     */
    public T createMixedAuthFromPassword(String password){
        // Empty domains fall back to the stored domain, as in createMixedAuth.
        return createMixedAuth(DeviceUtils2.getUsername(), DeviceUtils2.getUserDomain(), password);
    }

    /**
     * Create a Mixed Auth web service request
     * @param username the user name
     * @param domain the domain; the stored domain is used when empty
     * @param password the password
     * @return the new WebServiceRequest with mixed auth
     */
    public T createMixedAuth(String username, String domain, String password) {
        SettingsStore settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        MixedAuth userAuthResource = new MixedAuth();
        String appAccessKey = NativeHelper.getCachedId();
        String billingId = settingsStore.getValue("BILLING_ID");

        // A null or empty domain falls back to the "Domain" setting.
        String ad = TextUtils.isEmpty(domain)? settingsStore.getValue("Domain") : domain;
        userAuthResource.setAppAccessKey(appAccessKey);
        userAuthResource.setAppId("YOUR_APP_ID");
        userAuthResource.setAppVersion("1.0");
        userAuthResource.setBillingId(billingId);
        userAuthResource.setPlatformID("5");
        userAuthResource.setUserName(username);
        userAuthResource.setPassword(password);
        // If the stored domain is empty too, an empty string is set, so the domain is never null.
        userAuthResource.setDomain(TextUtils.isEmpty(ad) ? "" : ad);
        userAuthResource.setAuthDataStorageManager(AppComponent.getInstance().getServiceContainer().getAuthDataStorageManager());
        return (T) userAuthResource;
    }

}
