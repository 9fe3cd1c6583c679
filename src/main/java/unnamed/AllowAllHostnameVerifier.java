/*
 * Hostname verifier for the Apache HTTP client whose verify method returns without checking
 * anything, so it passes for any names; toString reports it as ALLOW_ALL.
 */
package unnamed;

import org.apache.http.conn.ssl.AbstractVerifier;

public class AllowAllHostnameVerifier extends AbstractVerifier {
   // Accepts every host name
   public final void verify(String host, String[] commonNames, String[] subjectAlternativeNames) {
   }

   public final String toString() {
      return "ALLOW_ALL";
   }
}
