/*
 * Checked exception that must carry a non-empty detail message, which its public constructor
 * enforces.
 */
package unnamed;

public class MessageRequiredException extends Exception {
    @Deprecated
    protected MessageRequiredException() {
    }

    public MessageRequiredException(String str) {
        super(str);
        Preconditions4.checkNotEmpty(str, "Detail message must not be empty");
    }
}
