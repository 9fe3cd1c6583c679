package unnamed;

/** An error used to signal that the token is not signed by Google. */
public final class GoogleSignatureMismatchError extends BaseParseException {

  /**
   * This is the single shared instance; the private constructor prevents creating others.
   */
  public static final GoogleSignatureMismatchError INSTANCE = new GoogleSignatureMismatchError();

  private GoogleSignatureMismatchError() {
    super("The migration token is not signed by Google.", null, 2, null);
  }

}
