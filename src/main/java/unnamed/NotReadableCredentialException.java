/*
 * Represents the credential error whose type string is fixed at construction; the companion holds
 * no state or behavior.
 */
package unnamed;

/**
 * Credential error of type "androidx.credentials.TYPE_NOT_READABLE_ERROR".
 */
public final class NotReadableCredentialException extends TypeDescriptor {
   public static final Companion Companion = new Companion(null);

   public NotReadableCredentialException() {
      super("androidx.credentials.TYPE_NOT_READABLE_ERROR");
   }


   public static final class Companion {
      private Companion() {
      }

      /**
       * The marker is ignored; this delegates to the private constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
