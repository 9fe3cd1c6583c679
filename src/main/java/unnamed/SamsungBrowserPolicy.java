/*
 * Applies Samsung browser settings from the browser policy when the platform reports a Samsung OS,
 * and does nothing except log on any other platform. enforceSamsungPolicies checks the state
 * provider's count, the policy loader and the policy, and returns early with a debug log if any
 * check fails. It then applies autofill, cookies, pop-ups, JavaScript and fraud warning in that
 * order, reporting APPLIED or FAILED for each to store. The proxy is handled last, and only when
 * the count is at least 7. Any exception stops the remaining steps and is logged instead of being
 * propagated.
 */
package unnamed;

public class SamsungBrowserPolicy extends BaseComponent {
    private static final String TAG = "";

    public SamsungBrowserPolicy(
            PolicyRegistry policyRegistry,
            DeviceInfo deviceInfo
    ) {
        super(policyRegistry, deviceInfo);
    }

    @Override
    public void initialize() {
        // Branches on the platform's OS; only SAMSUNG enforces, and every other value just logs
        // that the policy does not apply.
        OSSpecifics osSpecifics = platform.getOsSpecifics();
        switch (osSpecifics) {
            case SAMSUNG:
            {
                enforceSamsungPolicies();
                return;
            }
            default:
            {
                FileLogger.logInfoMessages(TAG, "Browser policy not applicable");
            }
        }
    }

    private void enforceSamsungPolicies() {
        FileLogger.logInfoMessages(TAG, "Trying to enforce Samsung Browser policies");

        try {
            final StateProvider stateProvider = InstanceHolder.getInstance().getManager().getStateProvider();

            // A count below 2 ends enforcement; the log treats this count as the Samsung device
            // SDK version. For example, a count of 1 returns here, and a count of 2 continues.
            if (IntUtils.compare(stateProvider.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be at least of 2.0.");
                return;
            }

            final BrowserPolicyLoader cfg = host.getBrowserPolicyLoader();
            if (cfg == null) {
                FileLogger.logDebugMessages(TAG, "Browser Policy is empty/null.");
                return;
            }

            final BrowserSettings config = cfg.getPolicy();
            if (config == null) {
                FileLogger.logDebugMessages(TAG, "Browser Config in the policy is empty/null.");
                return;
            }

            // One controller and one browser policy manager are shared by all five apply steps
            // below. A setter that returns false is reported as FAILED, and the remaining steps
            // still run.
            final EnterprisePolicyController controller = new EnterprisePolicyController();
            final BrowserPolicyManager bpManager = stateProvider.getBrowserPolicyManager();
            applyAutoFill(controller, config, bpManager);
            applyCookies(controller, config, bpManager);
            applyPopUps(controller, config, bpManager);
            applyJavaScript(controller, config, bpManager);
            applyFraudWarning(controller, config, bpManager);
            // The proxy needs a count of at least 7. For example, a count of 6 applies the five
            // settings but leaves the proxy untouched.
            if (IntUtils.compare(stateProvider.getCount(), 7) >= 0) {
                enforceBrowserProxy(config, bpManager);
            }

        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while enforcing Samsung browser settings.");
        }
    }

    /**
     * When the proxy is enabled, the proxy string is built as host + ":" + port; for example, host
     * h and port 8080 give "h:8080". It is set only if it differs from the current value, which
     * avoids a redundant set. When the proxy is disabled, it is cleared every time, even if none
     * is set.
     */
    private void enforceBrowserProxy(final BrowserSettings config, final BrowserPolicyManager bpManager) {
        if (config.proxyEnabled) {
            final String proxy = config.proxyHost + ":" + config.proxyPort;
            if (!ObjectUtils2.areEqual(proxy, bpManager.getHttpProxy2())) {
                final boolean result = bpManager.setHttpProxy2(proxy);
                FileLogger.logInfoMessages(TAG, "Enforcing Browser Proxy. Status : " + result);
            }
        } else {
            final boolean result = bpManager.clearHttpProxy2();
            FileLogger.logInfoMessages(TAG, "Clearing Browser Proxy. Status : " + result);
        }
    }

    /**
     * Sets autofill through the controller and reports it under key enableAutoFill with the policy
     * value and the outcome. The four apply methods below follow the same pattern with their own
     * setting and key.
     */
    private void applyAutoFill(
            EnterprisePolicyController controller,
            BrowserSettings config,
            BrowserPolicyManager bpManager
    ) {
        final boolean result = controller.setBrowserAutofill(config, bpManager);
        store.reportStatus(PolicyEnforcer.EnforcementCategory.DA_SAMSUNG_BROWSER,
                "enableAutoFill", config.autoFill,
                result ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
    }

    private void applyCookies(
            EnterprisePolicyController controller,
            BrowserSettings config,
            BrowserPolicyManager bpManager
    ) {
        final boolean result = controller.setBrowserCookies(config, bpManager);
        store.reportStatus(PolicyEnforcer.EnforcementCategory.DA_SAMSUNG_BROWSER,
                "enableCookies",
                config.cookies,
                result ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
    }

    private void applyPopUps(
            EnterprisePolicyController controller,
            BrowserSettings config,
            BrowserPolicyManager bpManager
    ) {
        final boolean result = controller.setBrowserPopups(config, bpManager);
        store.reportStatus(PolicyEnforcer.EnforcementCategory.DA_SAMSUNG_BROWSER,
                "enablePopUps",
                config.popUps,
                result ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
    }

    private void applyJavaScript(
            EnterprisePolicyController controller,
            BrowserSettings config,
            BrowserPolicyManager bpManager
    ) {
        final boolean result = controller.setBrowserJavascript(config, bpManager);
        store.reportStatus(PolicyEnforcer.EnforcementCategory.DA_SAMSUNG_BROWSER,
                "enableJavaScript",
                config.javaScript,
                result ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
    }

    private void applyFraudWarning(
            EnterprisePolicyController controller,
            BrowserSettings config,
            BrowserPolicyManager bpManager
    ) {
        final boolean result = controller.setBrowserFraudWarning(config, bpManager);
        store.reportStatus(PolicyEnforcer.EnforcementCategory.DA_SAMSUNG_BROWSER,
                "enableForceFraudWarning",
                config.forceFraudWarning,
                result ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
    }
}
