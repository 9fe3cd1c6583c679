/*
 * Failure result carrying the thrown exception under an int id, with a null value passed to
 * IntIdHolder.
 */
package unnamed;

public final class ReadFailure<T> extends IntIdHolder<T> {

  private final Throwable exception;

  public ReadFailure(Throwable readException, int readFailureId) {
    super(readFailureId, null);
    this.exception = readException;
  }

  public final Throwable getException() {
    return this.exception;
  }
}
