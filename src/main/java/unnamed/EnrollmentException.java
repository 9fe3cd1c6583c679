package unnamed;

/**
 * Checked exception; each constructor passes its message and/or cause straight to Exception.
 */
public class EnrollmentException extends Exception {
    private static final long serialVersionUID = 7384278241045962726L;

    public EnrollmentException(String message, Throwable cause) {
        super(message, cause);
    }

    public EnrollmentException(Throwable cause) {
        super(cause);
    }

    public EnrollmentException(String message) {
        super(message);
    }
}
