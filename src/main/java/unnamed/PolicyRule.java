package unnamed;

import java.util.Date;

/**
 * A single rule element of a policy, with its name, value, version, type, flags
 * and a check for whether it is valid at a given date.
 */
public interface PolicyRule {

    /**
     * Returns the value of the enabled for this rule.
     *
     * @return True if enabled, false otherwise
     */
    boolean isEnabled();

    /**
     * Gets the description for this rule.
     *
     * @return description value
     */
    String getDescription();

    /**
     * Gets the name of this rule.
     *
     * @return rule name
     */
    String getName();

    /**
     * Gets the value for this rule.
     *
     * @return rule value
     */
    String getValue();

    /**
     * Returns the version associated with this rule.
     *
     * @return rule version
     */
    int getVersion();

    /**
     * Returns the data type for the value entry for this rule.
     *
     * @return data type of the rule value
     */
    String getType();

    /**
     * Returns the flags associated to this rule.
     *
     * @return flags associated with the rule.
     */
    int[] getFlags();

    /**
     * Checks whether the rule is valid at the given date.
     *
     * @param date
     *            the date to check
     * @return true if the rule is valid at this date,
     *         otherwise false.
     */
    boolean isValidAt(Date date);
}
