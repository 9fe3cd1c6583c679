package unnamed;

/**
 * Api exception.
 */
public class ApiException extends Exception {

    /**
     * Version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 
     * @param exception
     *            - Exception
     * 
     */
    public ApiException(final Throwable exception) {
        // Keeps the cause and its stack trace; the message comes from the cause's toString.
        super(exception);
    }

    /**
     * 
     * @param message
     *            - Message
     * 
     */
    public ApiException(final String message) {
        super(message);
    }

}
