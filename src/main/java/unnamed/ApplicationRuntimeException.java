/*
 * Unchecked exception that only carries a message passed to RuntimeException.
 */
package unnamed;

public final class ApplicationRuntimeException extends RuntimeException {
    public ApplicationRuntimeException(String str) {
        super(str);
    }
}
