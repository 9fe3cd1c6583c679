/*
 * An exception whose superclass type string is the fixed androidx.credentials DOM-exception prefix
 * followed by the descriptor's type. The descriptor is kept alongside the message, and Companion
 * holds no state.
 */
package unnamed;

public final class CreatePublicKeyDomException extends DomException {
  public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
  private final TypeDescriptor domError;

  public CreatePublicKeyDomException(TypeDescriptor domError,
      CharSequence message) {
    super("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + domError.getType(),
        message);
    this.domError = domError;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
