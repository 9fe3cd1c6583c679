/*
 * Reads and writes browser settings through the Knox BrowserPolicy obtained from the wrapped
 * EnterpriseDeviceManager. Each method fetches the policy again on every call. Any exception
 * becomes a logged warning plus a fallback result: false for booleans and an empty string for the
 * proxy. A false return therefore cannot tell a disabled setting or a refused change apart from a
 * failed call. setHttpProxy2 is the one method that chains two policy calls.
 */
package unnamed;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.browser.BrowserPolicy;

public class BrowserPolicyManager {
    /**
     * Short tag under which every warning from this class is logged.
     */
    private static final String TAG = "wx5";
    /**
     * Source of the BrowserPolicy; it is kept for the object's lifetime and asked for the policy
     * on each call rather than caching it.
     */
    private final EnterpriseDeviceManager manager;

    public BrowserPolicyManager(EnterpriseDeviceManager manager) {
        this.manager = manager;
    }

    /**
     * Returns the policy's own result, or false when fetching the policy or clearing throws.
     */
    public boolean clearHttpProxy2() {
        boolean result;
        try {
            result = this.manager.getBrowserPolicy().clearHttpProxy();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean isAutoFillEnabled() {
        boolean result;
        try {
            result = this.manager.getBrowserPolicy().getAutoFillSetting();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean isCookiesEnabled() {
        boolean result;
        try {
            result = this.manager.getBrowserPolicy().getCookiesSetting();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean isForceFraudWarningEnabled() {
        boolean result;
        try {
            result = this.manager.getBrowserPolicy().getForceFraudWarningSetting();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    /**
     * On failure this returns "" rather than null, so callers can compare or concatenate the
     * result without a null check.
     */
    public String getHttpProxy2() {
        String result;
        try {
            result = this.manager.getBrowserPolicy().getHttpProxy();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = "";
        }

        return result;
    }

    public boolean isJavaScriptEnabled() {
        boolean result;
        try {
            result = this.manager.getBrowserPolicy().getJavaScriptSetting();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean isPopupsEnabled() {
        boolean result;
        try {
            result = this.manager.getBrowserPolicy().getPopupsSetting();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean setAutoFillEnabled(boolean enabled) {
        BrowserPolicy policy = this.manager.getBrowserPolicy();

        boolean result;
        try {
            result = policy.setAutoFillSetting(enabled);
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    /**
     * The true case is the policy's own success result, while false covers both a refused change
     * and an exception.
     */
    public boolean setCookiesEnabled(boolean enabled) {
        boolean result;
        try {
            result = this.manager.getBrowserPolicy().setCookiesSetting(enabled);
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean setForceFraudWarningEnabled(boolean enabled) {
        boolean result;
        try {
            result = this.manager.getBrowserPolicy().setForceFraudWarningSetting(enabled);
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    /**
     * Clears any existing proxy first. The clear's boolean is ignored, so a failed clear still
     * goes on to the set, and the returned value reflects only setHttpProxy. The proxy string is
     * passed through unchanged, with no format check here.
     */
    public boolean setHttpProxy2(String proxy) {
        this.clearHttpProxy2();

        boolean result;
        try {
            result = this.manager.getBrowserPolicy().setHttpProxy(proxy);
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean setJavaScriptEnabled(boolean enabled) {
        boolean result;
        try {
            result = this.manager.getBrowserPolicy().setJavaScriptSetting(enabled);
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean setPopupsEnabled(boolean enabled) {
        boolean result;
        try {
            result = this.manager.getBrowserPolicy().setPopupsSetting(enabled);
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }
}
