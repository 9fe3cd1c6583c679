package unnamed;

/**
 * A setting with two fixed values plus USER, which leaves the choice to the end user.
 */
public enum TriState {

    /**
     * Value will be used as true.
     */
    TRUE,

    /**
     * Value will be used as false.
     */
    FALSE,

    /**
     * Value will decided by end user.
     */
    USER
}
