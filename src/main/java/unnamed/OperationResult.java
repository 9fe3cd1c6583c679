package unnamed;

/**
 * Represents the outcome of an operation.
 */
public enum OperationResult {
    /** Indicates a successful operation. */
    SUCCESS,
    /** Indicates an unsuccessful operation. */
    FAILED
}
