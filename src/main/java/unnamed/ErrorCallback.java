package unnamed;

/**
 * Single-method interface, so it can be given as a lambda.
 */
public interface ErrorCallback {

  /**
   * Notifies a failure.
   *
   * @param e the exception
   */
  void onError(Exception e);
}
