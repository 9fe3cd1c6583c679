/*
 * Exception carrying a message and cause, with an extra constructor that fills in defaulted
 * arguments.
 */
package unnamed;

public final class MessageException extends RequestException {

  public MessageException(String message, Throwable cause) {
    super(message, cause);
  }

  public /* synthetic */ MessageException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
    // Bit 2 of mask marks the cause as defaulted, so mask 2 passes null and mask 0 keeps the given
    // cause.
    this(message, (mask & 2) != 0 ? null : cause);
  }
}
