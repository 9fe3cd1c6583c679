package unnamed;

/**
 * Exception thrown on failure to bind to a service.
 */
public final class ServiceBindException extends RuntimeException {
  /** Constructs the exception. */
  public ServiceBindException() {
    // Unchecked, so callers need not declare it.
    super("Failed to bind to the service.");
  }
}
