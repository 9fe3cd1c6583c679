/*
 * Implements ProfileStore4 by handing each call to application-wide singletons. Policy and
 * settings come from ControlApplication, SCEP templates from the current policy held by
 * MdmPolicyHub, and certificate changes are broadcast through CertsServiceImpl. updateEntry
 * reports an action's outcome and then tells ScepCertUpdater that the action was handled.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class ScepProfileStore implements  ProfileStore4 {
    private static final String TAG = "q06" ;

    @Override
    public PolicySettings getPolicy() {
        return ControlApplication.getInstance().getSettingsManager().getPolicySettings() ;
    }

    @Override
    public SettingsStore2 getState() {
        return ControlApplication.getInstance().getVaultHelper().getSettingsStore() ;
    }

    @Override
    public void reset() {
        MDMPolicy policy = ControlApplication.getInstance().getFeatureFlags().getActivePolicy() ;
        // Without an active policy or a certificate policy, nothing is reloaded and nothing is
        // logged.
        if (policy!= null) {
            AppPolicy certificatePolicy = policy.getCertificatePolicy() ;
            if (certificatePolicy != null) {
                FileLogger.logInfoMessages(TAG,"reloading id cert policy " );
                AppPolicy.reloadPolicy(certificatePolicy, policy.getPolicyData());
            }
        }
    }

    @Override
    public void updateEntry(String actionId, OperationResult operationResult, String reason) {
        if (!TextUtils.isEmpty(actionId)) {
            // Results other than SUCCESS or FAILED are not reported, but onActionHandled still
            // runs for them.
            if (operationResult == OperationResult.SUCCESS) {
                FileLogger.logInfoMessages(TAG,"Update scep cert action marked complete");
                ActionStatusReporter.markComplete(actionId);
            } else if (operationResult ==  OperationResult.FAILED) {
                FileLogger.logInfoMessages(TAG,"Update scep cert action marked failed");
                ActionStatusReporter.markErrorWithData(actionId, ActionUtils.buildErrorMessage(reason));
            }
            ScepCertUpdater.getInstance().onActionHandled();
        } else {
            FileLogger.logInfoMessages(TAG,"No action triggered");
        }
    }

    @Override
    public CertData.CertSource getSession(String key) {
        return CertStatusResolver.resolve(key);
    }

    @Override
    public Map<String, ScepTemplate> getAll() {
        // Reads the policy from MdmPolicyHub, while reset reads the active policy from the feature
        // flags.
        MDMPolicy policy = MdmPolicyHub.getInstance().getCurrentPolicy();
        if(policy != null) {
            ScepTemplateParser scepPolicy = policy.getScepPolicy();
            if(scepPolicy != null)
                return scepPolicy.getPolicies();
        }
        FileLogger.logInfoMessages(TAG,"Scep template not present in policy");
        // Returns null rather than an empty map when there is no policy or no SCEP section, so
        // callers must check for it.
        return null;
    }

    @Override
    public void remove(String alias) {
        CertsServiceImpl.getInstance().broadcastCertChange(alias);
    }

    @Override
    public ConfigProvider getConfig() {
        return ManagedSettings.getInstance();
    }

    @Override
    public boolean isLoaded() {
        return ControlApplication.getInstance().isRooted() ;
    }
}
