/*
 * Credential exception whose only state is the fixed unknown-error type string it passes to
 * TypeDescriptor; Companion is an empty holder with no members besides constructors.
 */
package unnamed;

/**
 * Credential exception of the unknown-error type.
 */
public final class UnknownCredentialException extends TypeDescriptor {

   public UnknownCredentialException() {
      super("androidx.credentials.TYPE_UNKNOWN_ERROR");
   }

   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      private Companion() {}

      public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
         this();
      }
   }
}
