/*
 * Base for a compliance check that is rerun on five compliance events. Each run calls the
 * subclass's buildOocParamModel and keeps the result. A null model means compliant. A non-null
 * model is reported back through getParamModels and toString, and copyFrom carries it over from
 * another item.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class OocComplianceItem extends AbstractTimedTask {

    /**
     * One static set shared by every subclass instance, and getEvents hands it out directly.
     */
    private static final Set<ComplianceEvent> relevantEvents = new HashSet<ComplianceEvent>();

    private static final String TAG = OocComplianceItem.class.getSimpleName();

    static {

        relevantEvents.add(ComplianceEvent.POLICY_CHANGED);
        relevantEvents.add(ComplianceEvent.POLICY_REEVALUATION);
        relevantEvents.add(ComplianceEvent.ENFORCE_POLICY_COMPLETE_FROM_UI);
        relevantEvents.add(ComplianceEvent.GRACE_PERIOD_EXPIRED);
        relevantEvents.add(ComplianceEvent.USER_PRESENT);

    }

    @SerializedName("oocParamModels")
    private OocParamModel oocParamModel;

    public OocComplianceItem(final ControlApplication manager, final AppComponent appComponent) {
        super(manager, appComponent);
    }

    protected abstract OocParamModel buildOocParamModel(ComplianceEvent event);

    @Override
    public final Set<ComplianceEvent> getEvents() {
        return relevantEvents;
    }

    @Override
    public final List<OocParamModel> getParamModels() {
        FileLogger.logInfoMessages(TAG, "Compliance: " + getName() + " item got OOC param model as:" + oocParamModel);
        if (null != oocParamModel) {
            // Yields a single-element list holding the last evaluated model, or an empty list
            // before any evaluation or once the device is compliant.
            return ObjectListUtils.<OocParamModel> asList(oocParamModel);
        }
        return Collections.<OocParamModel> emptyList();
    }

    @Override
    public final boolean evaluateCompliance(final ComplianceEvent event, final Bundle extras) {
        FileLogger.logInfoMessages(TAG, "Compliance: " + getName() + " item evaluating policy compliance for event=" + event
                + " extras=" + extras);
        // The model is overwritten on every event, so a later compliant evaluation clears an
        // earlier out-of-compliance result.
        oocParamModel = buildOocParamModel(event);
        FileLogger.logInfoMessages(TAG, "Compliance: " + getName() + "  item evaluated OOC param as: " + oocParamModel);
        return oocParamModel == null;
    }

    @Override
    public final void copyFrom(PolicyPayload item) {
        // Only another item of this kind can supply a model; any other payload leaves the current
        // model unchanged.
        if (item instanceof OocComplianceItem) {
            oocParamModel = ((OocComplianceItem) item).oocParamModel;
        }
    }

    @Override
    public final PolicyPayload.ConfigKind getType() {
        return PolicyPayload.ConfigKind.POLICY;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getName());
        builder.append(" [oocParamModel=");
        builder.append(oocParamModel);
        builder.append("]");

        return builder.toString();
    }

}
