/*
 * Base checked exception that keeps a type string and the message as given; a null message gives a
 * null standard message.
 */
package unnamed;

public abstract class TypedException extends Exception {
    private final String type;
    private final CharSequence message;
    public TypedException(String type, CharSequence message) {
        super(message != null ? message.toString() : null);
        this.type = type;
        this.message = message;
    }
}
