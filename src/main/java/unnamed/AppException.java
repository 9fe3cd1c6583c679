/*
 * Unchecked exception with no message or cause, since its only constructor takes no arguments.
 */
package unnamed;

public class  AppException extends  RuntimeException {
    public AppException() {
    }
}
