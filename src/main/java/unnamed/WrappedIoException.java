package unnamed;

import java.io.IOException;

public class WrappedIoException extends IOException {

  Exception cause;

  /**
   * Constructs a new {@code Exception} with the current stack trace and the specified detail
   * message.
   *
   * @param detailMessage the detail message for this exception.
   */
  public WrappedIoException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * Returns the exception passed to the two-argument constructor; null when built with a message
   * only.
   */
  @Override
  public Throwable getCause() {
    return this.cause;
  }

  public WrappedIoException(String detailMessage, Exception e) {
    super(detailMessage);
    this.cause = e;
  }
}
