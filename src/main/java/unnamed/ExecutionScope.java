/*
 * Enum with two scopes, ACTIVITY and THREAD.
 */
package unnamed;

public enum ExecutionScope {
    ACTIVITY,
    THREAD
}
