/*
 * Contract for a named, timestamped payload that is applied to a ComplianceEvent with a Bundle,
 * chained to a next payload, and typed as POLICY or RULES.
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.List;
import java.util.Set;

public interface PolicyPayload {
    public abstract String getName();

    public abstract boolean apply(ComplianceEvent event, Bundle bundle);

    default Gson getGson() {
        return new Gson();
    }

    long getTimestamp();

    void setNext(PolicyPayload next);

    enum ConfigKind {
        POLICY,
        RULES
    }

    ConfigKind getType();

    Set<ComplianceEvent> getFeatures();

    default Gson createGson() {
        return new Gson();
    }

    public abstract List<OocParamModel> getRules();
}
