/*
 * Reads browser policy values from a policy bundle into a BrowserSettings object, using a default
 * for each absent key, and turns policy key/value pairs into localized display text. load returns
 * a loader holding those settings, while resolve does not use the loaded settings and relies only
 * on the application context.
 */
package unnamed;

import android.content.Context;

public class BrowserPolicyLoader implements KeyResolver {

	public static final String TAG = "ia0";

	public static BrowserPolicyLoader load(PolicyContext policyContext) {
		
		BrowserPolicyLoader policyLoader = new BrowserPolicyLoader();
		// If any bundle read throws, the exception is logged and the loader is still returned, but
		// with a null policy, because setPolicy is reached only on success.
		try {
			
			PolicyBundle policyBundle = policyContext.getPolicyBundle();
			
			BrowserSettings mPolicy = new BrowserSettings();

			mPolicy.setCookiesEnabled(policyBundle.getBoolean("enableCookies", true));
	
			mPolicy.setPopUpsEnabled(policyBundle.getBoolean("enablePopUps", true));
	
			mPolicy.setJavaScriptEnabled(policyBundle.getBoolean("enableJavaScript", true));
	
			mPolicy.setAutoFillEnabled(policyBundle.getBoolean("enableAutoFill", true));
	
			mPolicy.setFraudWarningEnabled(policyBundle.getBoolean("enableForceFraudWarning", true));
	
			mPolicy.setHttpProxyEnabled(policyBundle.getBoolean("enableHttpProxy", false));
	
			// Proxy address and port are read only when the proxy flag is set; otherwise they keep
			// BrowserSettings' own values, and an absent port becomes 80.
			if (mPolicy.isHttpProxyEnabled()) {
				mPolicy.setProxyIpAddress(policyBundle.getString("ipAddressOfProxyServer", mPolicy.getProxyIpAddress()));
				mPolicy.setProxyPort(policyBundle.getInt("portOfProxyServer", 80));
			}
	
			policyLoader.setPolicy(mPolicy);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception loading Browser policy in DA");
		}

		return policyLoader;
	}

	public BrowserSettings getPolicy() {
		return policy;
	}

	public void setPolicy(BrowserSettings policy) {
		this.policy = policy;
	}

	private BrowserSettings policy;

	@Override
	public String resolve(String key, String value) {

		String resolvedValue = "";
		Context context = AppContext.getContext();

		switch (key) {
		case ("enableCookies"):
			// Any value other than exactly "true", including null, selects the disabled text.
			resolvedValue = "true".equals(value) ? context.getString(R.string.enabled_cookies) : context.getString(R.string.disabled_cookies);
			break;
		case ("enablePopUps"):
			resolvedValue = "true".equals(value) ? context.getString(R.string.enabled_popups) : context.getString(R.string.disabled_popups);
			break;
		case ("enableJavaScript"):
			resolvedValue = "true".equals(value) ? context.getString(R.string.enabled_javascript) : context.getString(R.string.disabled_javascript);
			break;
		case ("enableAutoFill"):
			resolvedValue = "true".equals(value) ? context.getString(R.string.enabled_remember_form_data) : context.getString(R.string.disabled_remember_form_data);
			break;
		case ("enableForceFraudWarning"):
			resolvedValue = "true".equals(value) ? context.getString(R.string.enabled_fraud_warning_settings) : context.getString(R.string.disabled_fraud_warning_settings);
			break;
		default:
			// Keys not listed above, such as the proxy keys, resolve to an empty string.
			FileLogger.logWarningMessages(TAG, "Display Text not added/available for " + value);
			resolvedValue = "";

		}

		return resolvedValue;
	}

}
