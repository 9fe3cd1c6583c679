package unnamed;

/**
 * What the device security tab lets the user do with accounts; the policy gives the name.
 */
public enum DefaultAction {
    ALLOW,
    BLOCK;

    /** The action with the given name, or null for a missing or unknown one. */
    public static DefaultAction fromValue(String value) {
        for (DefaultAction action : values()) {
            if (action.name().equals(value)) {
                return action;
            }
        }
        return null;
    }
}
