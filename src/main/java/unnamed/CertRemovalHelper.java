/*
 * Decides which installed certificates to remove when device policy changes and hands the removal
 * to a message handler. Every removal request first checks that the REMOVE_INSTALLED_CERTS
 * property is non-empty; if it is empty, it only logs. A request is posted as a
 * DM_INTENT_ACTION_REMOVE_CERTS message addressed by the ControlMessageHandler3 simple name. The
 * message carries a bundle of certificate values and their policy keys in parallel lists. The
 * changed-certificate path reads both policies from the feature flags rather than from the
 * caller's arguments.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.Map;

public class CertRemovalHelper {

    private static final String TAG = "eh0";

    /**
     * If cert removal is enabled in the new policy, removes the certs that differ between the new and the current policy.<br>
     * Otherwise, if cert removal is enabled in the current policy, removes all certs of the current policy.
     */
    public static void onPolicyChanged(PolicyConfig2 policyConfigNew, PolicyConfig2 policyConfigCurrent) {
        // The new policy takes precedence: when it enables removal, the current policy's setting
        // is not consulted.
        if(policyConfigNew.isRemoveCertsEnabled()){
            CertRemovalHelper.removeChangedCerts();
        } else if(policyConfigCurrent != null && policyConfigCurrent.isRemoveCertsEnabled()){
            // Passes true, so the bundle lists every entry of the current certificate policy.
            requestCertRemoval(true, policyConfigCurrent.getCertificatePolicy());
        }
    }

    private static void removeChangedCerts(){
        ControlApplication controlApp = ControlApplication.getInstance();
        PolicyConfig2 newPolicyConfig = controlApp.getFeatureFlags().getNewPolicyConfig();
        // Only the new config is null-checked. getStatus must return a config with a certificate
        // policy, because it is dereferenced directly below.
        PolicyConfig2 currPolicyConfig = controlApp.getFeatureFlags().getStatus();

        AppPolicy currentCertPolicy;

        if (newPolicyConfig == null) {
            return;
        }

        currentCertPolicy = newPolicyConfig.getCertificatePolicy();

        AppPolicy prevCertPolicy = currPolicyConfig.getCertificatePolicy();

        final ArrayList<String> certsToRemove = new ArrayList<String>();
        final ArrayList<String> removedPolicyKeys = new ArrayList<String>();
        if (newPolicyConfig.isRemoveCertsEnabled()) {

            Map<String, String> currentPolicies = currentCertPolicy.getPolicyMap();
            Map<String, String> prevPolicies = prevCertPolicy.getPolicyMap();

            // Collects each key of the new map that the previous map lacks, together with its
            // value. Example: new {a, b} and previous {a} yields key b and its value; keys found
            // only in the previous map are never collected. The previous map must be non-null
            // whenever the new one is.
            if (currentPolicies != null) {
                for (String currKey : currentPolicies.keySet()) {
                    if (prevPolicies.containsKey(currKey)) {
                        continue;
                    }
                    removedPolicyKeys.add(currKey);
                    certsToRemove.add(currentPolicies.get(currKey));
                }
            }
        }

        // Without the property nothing is posted, whatever the collected list holds.
        if (TextUtils.isEmpty(controlApp.getProperty("REMOVE_INSTALLED_CERTS"))) {
            FileLogger.logInfoMessages(TAG, "Capability to remove certs is not available with the app.");
            return;
        }

        // An empty list posts nothing and logs nothing.
        if (certsToRemove.size() > 0) {
            Bundle bundle = AppIdExtractor.buildRemoveCertsBundle(certsToRemove, removedPolicyKeys);
            ThreadMessenger.postWithData("DM_INTENT_ACTION_REMOVE_CERTS", ControlMessageHandler3.class.getSimpleName(), bundle);
            FileLogger.logInfoMessages(TAG, "Starting process to remove certs on policy change");
        }
    }

    /**
     * Returns null when shouldRemoveCerts is false. Otherwise it returns a bundle of every
     * policy-map entry, with empty lists when the policy or its map is null.
     */
    public static Bundle buildCertBundle(boolean shouldRemoveCerts, AppPolicy certPolicy) {
        Bundle bundle = null;
        if(shouldRemoveCerts) {
            ArrayList<String> appAlias = new ArrayList<String>();
            ArrayList<String> policyKeys = new ArrayList<String>();

            Map<String, String> policyMap = null;
            if(certPolicy != null) {
                policyMap = certPolicy.getPolicyMap();
            }

            if (policyMap != null) {
                // Both lists are filled in the same keySet pass, so position i of the aliases
                // matches position i of the keys.
                for (String key : policyMap.keySet()) {
                    appAlias.add(policyMap.get(key));
                    policyKeys.add(key);
                }
            }

            bundle = AppIdExtractor.buildRemoveCertsBundle(appAlias, policyKeys);
        }
        return bundle;
    }

    private static void requestCertRemoval(boolean shouldRemoveCerts, AppPolicy certPolicy) {
        if(TextUtils.isEmpty( ControlApplication.getInstance().getProperty("REMOVE_INSTALLED_CERTS"))){
            FileLogger.logInfoMessages(TAG, "Capability to remove certs is not available with the app.");
            return;
        }
        // The message is posted even if the bundle is null, which happens when shouldRemoveCerts
        // is false.
        Bundle bundle = buildCertBundle(shouldRemoveCerts, certPolicy);
        ThreadMessenger.postWithData("DM_INTENT_ACTION_REMOVE_CERTS", ControlMessageHandler3.class.getSimpleName(), bundle);
        FileLogger.logInfoMessages(TAG, "Starting process to remove certs on policy change");
    }

    /**
     * Requests removal of every certificate in the currently applied policy when that policy
     * enables removal, then notifies the handler. Does nothing when there is no status config or
     * removal is off.
     */
    public static void applyCurrentPolicy() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        PolicyConfig2 policyConfig = controlApplication.getFeatureFlags().getStatus();
        if (policyConfig != null) {
            if(policyConfig.isRemoveCertsEnabled()){
                requestCertRemoval(policyConfig.isRemoveCertsEnabled(),policyConfig.getCertificatePolicy());
                DeviceUtils2.notifyHandlerIfPresent();
            }
        }
    }

}
