/*
 * Callback that receives a compliance event, a Bundle of extras, two compliance states and two
 * flags.
 */
package unnamed;

import android.os.Bundle;

@FunctionalInterface
public interface ActionCallback2 {
    void onComplete(ComplianceEvent event, Bundle extras, ComplianceState state, ComplianceState otherState, boolean flag, boolean otherFlag);
}
