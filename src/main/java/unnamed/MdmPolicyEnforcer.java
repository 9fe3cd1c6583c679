/*
 * Applies, enforces and evaluates device-management policies from a PolicyConfig2, choosing rule
 * sets by the device mode reported by the DeviceInfo singleton. Work-profile mode is checked
 * first; the MDM path runs only when that is false and MDM mode with device admin enabled is true.
 * In any other mode every method but getPolicy does nothing or returns an empty result. Policies
 * are matched by exact name string, and each name maps to evaluator objects built fresh on every
 * call. evaluatePolicies gathers the out-of-compliance results some evaluators return into one
 * list, while others run only for their effects. One eager instance is shared through getInstance.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

public class MdmPolicyEnforcer {
    private static final String TAG = MdmPolicyEnforcer.class.getSimpleName();
    /**
     * Created at class load; the private constructor keeps it the only instance.
     */
    private static final MdmPolicyEnforcer INSTANCE = new MdmPolicyEnforcer();

    private MdmPolicyEnforcer() {
    }

    /**
     * Initializes each rule in list order; an exception from one rule is logged with the policy
     * name and doesn't stop the rest.
     */
    private void enforceRules(List<BaseComponent> list, String str) {
        if (list.size() != 0) {
            for (BaseComponent next : list) {
                try {
                    next.initialize();
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Exception while enforcing ");
                    sb.append(str);
                    FileLogger.logErrorWithDetails(TAG, e, sb.toString());
                }
            }
        }
    }

    public static MdmPolicyEnforcer getInstance() {
        return INSTANCE;
    }

    /**
     * Only in MDM mode with device admin: for each policy named exactly Device Feature Policy,
     * calls disablePersistentServiceSafely on a new ConnectivityPolicy, passing whether
     * MdmDetector reports the device managed. A null config does nothing.
     */
    public void applyDevicePolicies(PolicyConfig2 policyConfig) {
        if (policyConfig != null) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            List<PolicyContext> policies = policyConfig.getPolicies();
            if (deviceInfo.isMdmMode() && deviceInfo.isDeviceAdminEnabled()) {
                for (PolicyContext policy : policies) {
                    if (policy.getName().equals("Device Feature Policy")) {
                        new ConnectivityPolicy().disablePersistentServiceSafely(ControlApplication.getInstance(), MdmDetector.isManaged());
                    }
                }
            }
        }
    }

    /**
     * For each policy, asks PolicyRuleFactory for that name's rules in the current mode and runs
     * them through enforceRules. When both mode checks would be true, only the work-profile rules
     * run.
     */
    void enforcePolicy(PolicyConfig2 policyConfig) {
        if (policyConfig != null) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            List<PolicyContext> policies = policyConfig.getPolicies();
            if (deviceInfo.isWorkProfileMode()) {
                for (PolicyContext policy : policies) {
                    enforceRules(PolicyRuleFactory.getWorkProfileRules(policy.getName(), policyConfig, deviceInfo), policy.getName());
                }
            } else if (deviceInfo.isMdmMode() && deviceInfo.isDeviceAdminEnabled()) {
                for (PolicyContext policy : policies) {
                    enforceRules(PolicyRuleFactory.getMdmRules(policy.getName(), policyConfig, deviceInfo), policy.getName());
                }
            }
        }
    }

    /**
     * Needs the agent's policy to be enabled, otherwise it only logs. A null config or null policy
     * list is ignored.
     */
    public void evaluateLockService(PolicyConfig2 policyConfig, PolicyConfig2 previousPolicyConfig) {
        if (!ControlApplication.getInstance().isPolicyEnabled()) {
            FileLogger.logDebugMessages(TAG, "Cannot evaluate lock service since agent not activated");
        } else if (!(policyConfig == null || policyConfig.getPolicies() == null)) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            if (deviceInfo.isWorkProfileMode()) {
                WorkProfileConfig workProfileConfig = policyConfig.getWorkProfileConfig();
                // Work-profile path: AppBlocker runs only when a work-profile config exists. The
                // MDM path instead uses LockServicePolicy with the previous app policy, or null
                // when no previous config was given.
                if (workProfileConfig != null) {
                    AppRepository appRepository = InstanceHolder.getInstance().getManager().getAppRepository();
                    new AppBlocker(workProfileConfig, ControlApplication.getInstance().getBroadcastManager(), AEPolicyEnforcementHelper.getInstance(), appRepository, DeviceUtils2.isNotCompliant()).evaluateLockService();
                }
            } else if (deviceInfo.isDeviceAdminEnabled() && deviceInfo.isMdmMode()) {
                AppPolicyManager appPolicy = policyConfig.getAppPolicy();
                if (appPolicy != null) {
                    new LockServicePolicy(appPolicy, previousPolicyConfig != null ? previousPolicyConfig.getAppPolicy() : null, deviceInfo, DeviceUtils2.isNotCompliant()).evaluateLockService();
                }
            }
        }
    }

    /**
     * Returns a new empty list for a null config, never null. Results follow policy-list order: in
     * MDM mode with App Policy then Security Policy, the list holds the app results, then
     * password, then encryption results.
     */
    public List<OocParamModel> evaluatePolicies(PolicyConfig2 policyConfig, PolicyConfig2 previousPolicyConfig) {
        if (policyConfig == null) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        FileLogger.logInfoMessages(TAG, "Evaluating mdm policies for OOC");
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        List<PolicyContext> policies = policyConfig.getPolicies();
        if (deviceInfo.isWorkProfileMode()) {
            for (PolicyContext policy : policies) {
                switch (policy.getName()) {
                    // Runs eight evaluators in this order; only the account, compliance and
                    // permission results are added, in that order, after all eight have run.
                    case "Android Work Policy": {
                        new BrowserPolicyEnforcer(policyConfig, deviceInfo, AEPolicyEnforcementHelper.getInstance()).evaluate();
                        AppRepository appRepository = InstanceHolder.getInstance().getManager().getAppRepository();
                        new AppBlocker(policyConfig.getWorkProfileConfig(), ControlApplication.getInstance().getBroadcastManager(), AEPolicyEnforcementHelper.getInstance(), appRepository, DeviceUtils2.isNotCompliant()).evaluate();
                        new WorkSettingsEvaluator(policyConfig.getWorkSettings(), AEPolicyEnforcementHelper.getInstance(), deviceInfo).evaluate();
                        ArrayList<OocParamModel> accountResults = new AccountRestrictionRule(policyConfig.getAccountRestrictions()).evaluate();
                        ArrayList<OocParamModel> complianceResults = new WorkComplianceEvaluator(policyConfig.getWorkComplianceSettings(), policyConfig.getComplianceRules(), deviceInfo, AEPolicyEnforcementHelper.getInstance()).evaluate();
                        ArrayList<OocParamModel> permissionResults = new WorkOocPermissionCard(policyConfig.getPermissionSettings(), ControlApplication.getInstance()).evaluate();
                        new RuntimePermissionHandler(policyConfig, deviceInfo, AEPolicyEnforcementHelper.getInstance(), ControlApplication.getInstance(), AppComponent.getInstance().getPermissionManager()).evaluate();
                        new WorkPolicyApplier(policyConfig, AEPolicyEnforcementHelper.getInstance()).evaluate();
                        if (!accountResults.isEmpty()) {
                            arrayList.addAll(accountResults);
                        }
                        if (!complianceResults.isEmpty()) {
                            arrayList.addAll(complianceResults);
                        }
                        if (!permissionResults.isEmpty()) {
                            arrayList.addAll(permissionResults);
                        }
                        break;
                    }
                    case "Android Work Talratia Policy": {
                        // The boolean is true here and false in the MDM branch's Android MDM
                        // Talratia Policy case.
                        ArrayList<OocParamModel> talratiaResults = new TalratiaCardsProvider(policyConfig.getTalratiaSettings(), true, new AppInfoProvider()).evaluate();
                        if (!talratiaResults.isEmpty()) {
                            arrayList.addAll(talratiaResults);
                        }
                        break;
                    }
                    // Firewall evaluation adds nothing to the result list, in either mode.
                    case "Work Firewall Policy": {
                        new FirewallPolicyEvaluator(policyConfig.getFirewallSettings(), deviceInfo).evaluate();
                        break;
                    }
                    default:
                        break;
                }
            }
        } else if (deviceInfo.isMdmMode() && deviceInfo.isDeviceAdminEnabled()) {
            for (PolicyContext policy : policies) {
                switch (policy.getName()) {
                    case "App Policy": {
                        // The previous app policy is null when no previous config was passed.
                        AppPolicyManager previousAppPolicy = previousPolicyConfig != null ? previousPolicyConfig.getAppPolicy() : null;
                        ArrayList<OocParamModel> appPolicyResults = new LockServicePolicy(policyConfig.getAppPolicy(), previousAppPolicy, deviceInfo, DeviceUtils2.isNotCompliant()).evaluate();
                        if (!appPolicyResults.isEmpty()) {
                            arrayList.addAll(appPolicyResults);
                        }
                        break;
                    }
                    case "Device Feature Policy": {
                        ArrayList<OocParamModel> featureResults = new DeviceFeaturePolicyEvaluator(policyConfig.getDeviceFeatureSettings(), deviceInfo, new ConnectivityPolicy()).evaluate();
                        if (!featureResults.isEmpty()) {
                            arrayList.addAll(featureResults);
                        }
                        break;
                    }
                    case "Firewall Policy": {
                        new FirewallPolicyEvaluator(policyConfig.getFirewallSettings(), deviceInfo).evaluate();
                        break;
                    }
                    // Security Policy adds password results before encryption results.
                    case "Security Policy": {
                        ArrayList<OocParamModel> passwordResults = new PasswordPolicyCheck(policyConfig.getPasswordSettings(), deviceInfo).evaluate();
                        if (!passwordResults.isEmpty()) {
                            arrayList.addAll(passwordResults);
                        }
                        ArrayList<OocParamModel> encryptionResults = new EncryptionPolicyItems(policyConfig.getEncryptionSettings(), deviceInfo).evaluate();
                        if (!encryptionResults.isEmpty()) {
                            arrayList.addAll(encryptionResults);
                        }
                        break;
                    }
                    case "Android MDM Talratia Policy": {
                        ArrayList<OocParamModel> talratiaResults = new TalratiaCardsProvider(policyConfig.getTalratiaSettings(), false, new AppInfoProvider()).evaluate();
                        if (!talratiaResults.isEmpty()) {
                            arrayList.addAll(talratiaResults);
                        }
                        break;
                    }
                    // Unrecognized policy names are skipped.
                    default:
                        break;
                }
            }
        }
        return arrayList;
    }

    /**
     * Looks only at the work-profile rules for Android Work Policy of MdmPolicyHub's current
     * policy, whatever the device mode. Returns the first rule that is an instance of cls, or null
     * when none is.
     */
    public <T extends BaseComponent> T getPolicy(Class<T> cls) {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        for (BaseComponent next : PolicyRuleFactory.getWorkProfileRules("Android Work Policy", MdmPolicyHub.getInstance().getCurrentPolicy(), deviceInfo)) {
            if (cls.isInstance(next)) {
                return cls.cast(next);
            }
        }
        return null;
    }
}
