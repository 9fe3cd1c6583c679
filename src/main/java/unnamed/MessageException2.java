/*
 * Passes its message to CryptoException and adds no state of its own.
 */
package unnamed;

public class MessageException2 extends CryptoException {
    private static final long serialVersionUID = 7371235577078589013L;

    public MessageException2(final String message) {
        super(message);
    }
}
