/*
 * Abstract checked exception whose constructors all end in super(message, cause). None of them
 * reads the marker argument, and setting mask bit 2 replaces the cause with null.
 */
package unnamed;

public abstract class AppCatalogException extends Exception {
    public AppCatalogException(String message, Throwable cause, DefaultConstructorMarker marker) {
        super(message, cause);
    }
    public AppCatalogException(Exception e, DefaultConstructorMarker marker) {
        this(e.getMessage(), e.getCause(), (DefaultConstructorMarker) null);
    }
    public AppCatalogException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : cause, (DefaultConstructorMarker) null);
    }
}
