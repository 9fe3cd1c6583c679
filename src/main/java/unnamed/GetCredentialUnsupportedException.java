/*
 * Exception that passes a fixed credential type string to TypedException along with a caller's
 * message for a get-credential request that is not supported. Its Companion instance holds no
 * state.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetCredentialUnsupportedException extends TypedException {
   public static final Companion companion = new Companion((DefaultConstructorMarker) null);

   public GetCredentialUnsupportedException(CharSequence message) {
      super("androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION", message);
   }

   public static final class Companion {
      private Companion() {
      }

      // The marker parameter only distinguishes this constructor from the private one
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
