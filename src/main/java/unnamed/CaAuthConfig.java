/*
 * Supplies authentication request settings from the policy manager's modern-auth map, falling back
 * to fixed defaults when a key is absent or empty. The map is fetched once in the constructor and
 * every getter reads it, checking it for null or emptiness first.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.microsoft.identity.common.java.ui.AuthorizationAgent;

import java.util.Map;

/**
 * Implements the AuthRequestConfig interface for CA details
 */
public class CaAuthConfig implements AuthRequestConfig
{
    private final Map<String, String> config;

    CaAuthConfig(AccountConfig cfg) {
        // May be null; each getter guards against that before reading a key.
        config = cfg.getPolicyManager().getModernAuthSettings();
    }

    public static CaAuthConfig createDefault() {
        return new CaAuthConfig(ControlApplication.getInstance().getSettings());
    }

    @Override
    public AuthorizationAgent getAuthorizationAgent() {
        // Only "Browser" or "Webview", matched ignoring case, change the agent; any other value,
        // an empty one or a missing key leaves DEFAULT.
        AuthorizationAgent authorizationAgent = AuthorizationAgent.DEFAULT;
        if (config != null && config.size() > 0 && config.containsKey("caUserAgent")) {
            final String caUserAgent = config.get("caUserAgent");
            if (!TextUtils.isEmpty(caUserAgent)) {
                if (caUserAgent.equalsIgnoreCase("Browser")) {
                    authorizationAgent = AuthorizationAgent.BROWSER;
                }
                else if (caUserAgent.equalsIgnoreCase("Webview")) {
                    authorizationAgent = AuthorizationAgent.WEBVIEW;
                }
            }
        }
        return authorizationAgent;
    }

    @Override
    public String getAuthority() {
        // An empty or missing caAuthority keeps the common authority constant.
        String commonAuthority = AuthConstants.COMMON_AUTHORITY;
        if (this.config != null && this.config.size() > 0 && this.config.containsKey("caAuthority")) {
            if (!TextUtils.isEmpty(this.config.get("caAuthority"))) {
                commonAuthority = this.config.get("caAuthority");
            }
        }
        return commonAuthority;
    }

    @Override
    public String getScope() {
        // Without a non-empty caScope the fixed default scope string below is returned.
        if (this.config != null && this.config.size() > 0 && this.config.containsKey("caScope")) {
            if (!TextUtils.isEmpty(this.config.get("caScope"))) {
                return this.config.get("caScope");
            }
        }
        return "urn:ms-drs:enterpriseregistration.windows.net/.default";
    }

    @Override
    public String getPrompt() {
        // Defaults to "AAD" unless modernAuthType holds a non-empty value.
        String s = "AAD";
        if (this.config != null && this.config.size() > 0 && this.config.containsKey("modernAuthType")) {
            if (!TextUtils.isEmpty(this.config.get("modernAuthType"))) {
                s = this.config.get("modernAuthType");
            }
        }
        return s;
    }
    @Override
    public boolean isBrokerRequired() {
        // The broker is required unless the map is non-empty and DisableMultiCloud is "Yes" in any
        // case; a null or empty map gives true.
        return this.config == null || this.config.size() <= 0 || !"Yes".equalsIgnoreCase(this.config.get("DisableMultiCloud"));
    }
}
