/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package unnamed;

public class ProcessingException2 extends RuntimeException {

    public ProcessingException2(String message) {
        super(message);
    }
}
