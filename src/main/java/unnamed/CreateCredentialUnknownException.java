/*
 * Exception for a credential-creation failure of unknown type; callers supply only the message,
 * and the constructor fixes the type string.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreateCredentialUnknownException extends TypedException3 {
   public static final CreateCredentialUnknownException.Companion Companion = new CreateCredentialUnknownException.Companion((DefaultConstructorMarker)null);

   public CreateCredentialUnknownException(CharSequence errorMessage) {
      super("android.credentials.CreateCredentialException.TYPE_UNKNOWN", errorMessage);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
