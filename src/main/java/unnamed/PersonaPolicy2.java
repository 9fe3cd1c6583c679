package unnamed;

/**
 * The persona (work/personal) management policy: checks the device against it and applies it.
 * The constants are the values the compliance check stores in the settings.
 */
public interface PersonaPolicy2 {
    /** Stored persona compliance result of a compliant device. */
    String COMPLIANT = "COMPLIANT";
    /** Stored persona compliance result of a device out of compliance. */
    String NON_COMPLIANT = "NON_COMPLIANT";
    /** Stored app state when the persona app is not enabled. */
    String NOT_ENABLED = "NOT_ENABLED";
    /** Stored device state of a rooted device. */
    String COMPROMISED_STATE = "COMPROMISED";
    /** Stored out-of-compliance reason of a rooted device. */
    String OOC_REASON_VALUE = "ROOTED";
    /** Stored policy type when a persona policy applies. */
    String PERSONA_VALUE = "PERSONA";

    /** Applies the policy when the device complies, otherwise shuts the managed apps. */
    void applyPolicy();

    /** Runs the compliance check; with report set the result is also reported. */
    boolean checkCompliance(boolean report);
}
