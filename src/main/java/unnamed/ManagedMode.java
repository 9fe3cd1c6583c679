package unnamed;

/**
 * How a device feature is managed: forced on, forced off, or left to the user.
 */
public enum ManagedMode {
    TRUE,
    FALSE,
    USER
}
