/*
 * Checked exception taking a message and optionally a cause, attached through initCause rather
 * than the superclass constructor.
 */
package unnamed;

public class WrappedException2 extends Exception {
    private static final long serialVersionUID = -5437299376222011036L;

    public WrappedException2(final String message) {
        super(message);
    }

    public WrappedException2(final String message, final Throwable cause) {
        super(message);
        this.initCause(cause);
    }
}
