/*
 * The three compliance outcomes: compliant, not compliant or not applicable.
 */
package unnamed;

public enum ComplianceState2 {
    COMPLIANT,
    NOT_COMPLIANT,
    NOT_APPLICABLE
}
