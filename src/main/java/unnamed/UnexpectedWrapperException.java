/*
 * Unchecked exception wrapping a cause with a fixed message about non-Glide code.
 */
package unnamed;

final class UnexpectedWrapperException extends RuntimeException {
  private static final long serialVersionUID = -7530898992688511851L;

  UnexpectedWrapperException(Throwable cause) {
    super(
        "Unexpected exception thrown by non-Glide code",
        cause);
  }
}
