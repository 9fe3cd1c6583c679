/*
 * Enumerates three compliance states, each with a string label that getName and toString return
 * and that fromLabel maps back to its constant.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Device compliance states.
 */
public enum ComplianceState {
    COMPLIANT("COMPLIANT"),
    GRACE_PERIOD("GRACE_PERIOD"),
    NON_COMPLIANT("NON_COMPLIANT");

    private final String label;

    ComplianceState(String label) {
        this.label = label;
    }

    /**
     * The match is exact and case-sensitive against each label. An unknown or null label returns
     * null rather than throwing.
     */
    public static ComplianceState fromLabel(String label) {
        for (ComplianceState state : ComplianceState.values()) {
            if (TextUtils.equals(label, state.label)) {
                return state;
            }
        }
        return null;
    }

    public String getName() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
