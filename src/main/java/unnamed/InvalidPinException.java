/*
 * Command failure carrying the remaining PIN or PUK attempts. The short form builds the message
 * from the count, so 2 ends with "Remaining attempts: 2".
 */
package unnamed;

public class InvalidPinException extends CommandException {

    private final int remainingAttempts;

    public InvalidPinException(int remainingAttempts, String message) {
        super(message);
        this.remainingAttempts = remainingAttempts;
    }

    public InvalidPinException(int remainingAttempts) {
        this(remainingAttempts, "Invalid PIN/PUK. Remaining attempts: " + remainingAttempts);
    }

}
