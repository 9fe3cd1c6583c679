package unnamed;

/**
 * Thrown when User Verification requirement is not supported
 */
public final class UnsupportedVerificationException
    extends Exception {

  public UnsupportedVerificationException(String message) {
    super(String.format("User verification requirement %s not supported", message));
  }
}
