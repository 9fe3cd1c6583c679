/*
 * Exposes the app security tab of an AmapiPolicy as an ItemProvider. Each method walks
 * policyParams and appSecurityTab and falls back to an empty list, a null title or false when any
 * link is missing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PolicySecurityAdapter implements ItemProvider {
    private final AmapiPolicy policyHolder;

    public PolicySecurityAdapter(AmapiPolicy policyHolder) {
        this.policyHolder = policyHolder;
    }

    @Override
    public List<? extends ConnectionInfo> getItems() {
        // A new empty list is returned when the chain is missing, so callers get a list rather
        // than null.
        if (policyHolder.policyParams != null &&
                policyHolder.policyParams.appSecurityTab != null &&
                policyHolder.policyParams.appSecurityTab.getConnections() != null) {
            return policyHolder.policyParams.appSecurityTab.getConnections();
        }
        return new ArrayList<>();
    }

    @Override
    public String getTitle() {
        if (policyHolder.policyParams != null &&
                policyHolder.policyParams.appSecurityTab != null) {
            return policyHolder.policyParams.appSecurityTab.getTitle();
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        if (policyHolder.policyParams != null &&
                policyHolder.policyParams.appSecurityTab != null &&
                policyHolder.policyParams.appSecurityTab.isEnabled()) {
            return true;
        }
        return false;
    }
}
