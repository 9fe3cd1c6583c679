package unnamed;

import android.os.Bundle;

/**
 * Told on the main looper each time the compliance service handles an event, with the state before
 * and after it.
 */
public interface ComplianceListener2 {

    void onComplianceChanged(ComplianceEvent event, Bundle extras, ComplianceState oldState,
            ComplianceState newState);
}
