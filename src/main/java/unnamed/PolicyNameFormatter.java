package unnamed;

/**
 * Turns a stored policy name into the text shown to the user.
 */
public final class PolicyNameFormatter {

    private PolicyNameFormatter() {
    }

    /** The name without surrounding blanks; a missing name gives an empty string. */
    public static String format(String policyName) {
        return policyName == null ? "" : policyName.trim();
    }
}
