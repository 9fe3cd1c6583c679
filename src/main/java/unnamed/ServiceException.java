package unnamed;

/**
 * The marker argument is ignored; only reason and cause are passed on.
 */
public abstract class ServiceException extends RequestException {
    public ServiceException(String reason, Throwable cause, ConstructorMarker marker) {
        super(reason, cause);
    }
}
