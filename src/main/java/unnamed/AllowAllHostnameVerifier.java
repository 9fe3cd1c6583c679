package unnamed;

public class AllowAllHostnameVerifier extends AbstractHostnameVerifier {
   // Accepts every host name
   public final void verify(String host, String[] commonNames, String[] subjectAlternativeNames) {
   }

   public final String toString() {
      return "ALLOW_ALL";
   }
}
