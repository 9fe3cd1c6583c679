/*
 * Decides MDM policy compliance from a list of out-of-compliance parameter models taken from the
 * application's feature flags. isCompliant reloads that list on every call, so whatever
 * setOocParamModels or copyStateFrom stored is replaced at each evaluation. The item is compliant
 * exactly when the reloaded list is null or empty. getOocParamModels reports the list last stored,
 * and getEvents names the six compliance events the item answers to.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Compliance item for MDM policies. It is compliant only when there are
 * no out of compliance param models.
 */

public class ComplianceMDMPolicyItem extends AbstractTimedTask {

    private static final String TAG = ComplianceMDMPolicyItem.class.getSimpleName();

    /**
     * The same set instance is returned by getEvents on every call.
     */
    private static final Set<ComplianceEvent> SUPPORTED_EVENTS = new HashSet<>();

    static {
        SUPPORTED_EVENTS.add(ComplianceEvent.POLICY_CHANGED);
        SUPPORTED_EVENTS.add(ComplianceEvent.POLICY_REEVALUATION);
        SUPPORTED_EVENTS.add(ComplianceEvent.ENFORCE_POLICY_COMPLETE_FROM_UI);
        SUPPORTED_EVENTS.add(ComplianceEvent.GRACE_PERIOD_EXPIRED);
        SUPPORTED_EVENTS.add(ComplianceEvent.USER_PRESENT);
        SUPPORTED_EVENTS.add(ComplianceEvent.FEATURE_FLAGS_CHANGED);
    }
    
    /**
     * Gson reads and writes this field under the JSON key oocParamModels.
     */
    @SerializedName("oocParamModels")
    private List<OocParamModel> oocParamModels;
    
    public ComplianceMDMPolicyItem(ControlApplication ctx, AppComponent obj) {
        super(ctx, obj);
    }
    
    /**
     * Load out of compliance param models
     */
    private void loadOocParamModels() {
        oocParamModels = ControlApplication.getInstance().getFeatureFlags()
                .getOutOfComplianceParams();
    }

    /**
     * Return supported events
     */
    @Override
    public Set<ComplianceEvent> getEvents() {
        return SUPPORTED_EVENTS;
    }

    @Override
    public final List<OocParamModel> getOocParamModels() {
        AppLogger.logInfoMessages(TAG, "Compliance: MDM Policy item got OOC param models as:" + oocParamModels);
        // A null list is reported as a fresh empty list, so callers never receive null here.
        if(oocParamModels!=null) {
            return oocParamModels;
        }
        return new ArrayList<>();
    }

    /**
     * Check whether this policy item is compliance or not
     */
    @Override
    public final boolean isCompliant(ComplianceEvent event, Bundle extras) {
        AppLogger.logInfoMessages(TAG, "Compliance: MDM Policy item evaluating policy compliance for event=" + event + " extras=" + extras);
        // Reloading first means the result reflects the feature flags at evaluation time, not a
        // list stored earlier.
        loadOocParamModels();
        AppLogger.logInfoMessages(TAG, "Compliance: MDM Policy item evaluated OOC params as: " + oocParamModels);
        return oocParamModels == null || oocParamModels.size() == 0;
    }

    /**
     * Copy state from other item to this item
     */
    @Override
    public void copyStateFrom(PolicyPayload item) {
        if (item instanceof ComplianceMDMPolicyItem) {
            ComplianceMDMPolicyItem complianceMDMPolicyItem = (ComplianceMDMPolicyItem) item;
            // Only another ComplianceMDMPolicyItem is copied from, and this field then refers to
            // that item's own list instance; any other payload leaves this item unchanged.
            this.oocParamModels = complianceMDMPolicyItem.oocParamModels;
        }
    }




    @Override
    public String getName() {
        return "ComplianceMDMPolicyItem";
    }

    @Override
    public PolicyPayload.ConfigKind getType() {
        return PolicyPayload.ConfigKind.POLICY;
    }

    public void setOocParamModels(List<OocParamModel> oocParamModels) {
        this.oocParamModels = oocParamModels;
    }

    @Override
    public String toString() {
        return "ComplianceMDMPolicyItem [oocParamModels=" + oocParamModels + "]";
    }
}
