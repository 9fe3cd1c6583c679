package unnamed;

public final class MessageException3 extends ServiceException {
    public MessageException3(String message, Throwable cause) {
        super(message, cause, (DefaultConstructorMarker)null);
    }

    // Bit 2 of the mask means the cause was left at its default (null).
    public MessageException3(String message, Throwable cause, int defaultsMask, DefaultConstructorMarker marker) {
        // Masks 2 or 3 drop the given cause and use null; masks 0 or 1 keep it.
        this(message, (defaultsMask & 2) != 0 ? null : cause);
    }
}
