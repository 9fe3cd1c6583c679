/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public final class PolicyException extends Exception {
    public PolicyException(String message) {
        super(message);
    }
}
