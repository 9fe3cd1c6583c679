package unnamed;

public class CauseException extends Exception {
    private static final long serialVersionUID = -6111956271602335933L;

    /**
     * <p>Constructor for CauseException.</p>
     *
     * @param cause a {@link Throwable} object.
     */
    public CauseException(Throwable cause) {
        super(cause);
    }
}
