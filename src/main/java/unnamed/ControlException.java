package unnamed;

/**
 * Checked exception carrying a message that describes the failure.
 */
public class ControlException extends Exception {
    /**
     * The fixed serial id keeps serialized instances readable while the class shape stays the
     * same.
     */
    private static final long serialVersionUID = 4417696455000643370L;

    /**
     * constructor, message.
     * 
     * @param message the message to associate with the problem, will return when calling getMessage()
     */
    public ControlException(String message) {
        super(message);
    }
}
