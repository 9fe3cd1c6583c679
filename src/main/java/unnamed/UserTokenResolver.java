/*
 * Finds the principal behind an HTTP exchange from the attributes stored in its context. convert
 * tries the target auth scope first, then the proxy scope, and finally the local principal of the
 * open connection's SSL session. It returns null when none of them yields a principal.
 */
package unnamed;

import java.security.Principal;

import javax.net.ssl.SSLSession;

public class UserTokenResolver implements Converter2 {
   /**
    * Yields the scope's identity principal only when a challenge exists and is both authenticated
    * and required; every other case gives null.
    */
   private static Principal principalFromAuthScope(AuthScopeState scopeState) {
      AuthChallenge2 challenge = scopeState.getChallenge();
      if (challenge != null) {
         if (challenge.isAuthenticated() && challenge.isRequired()) {
            Identity identity = scopeState.getIdentity();
            if (identity != null) {
               return identity.getPrincipal();
            }
         }
      }

      return null;
   }

   @Override
   public Object convert(ArchiveOptions context) {
      AuthScopeState scope = (AuthScopeState)context.getAttribute("http.auth.target-scope");
      Object result = null;
      if (scope != null) {
         Principal principal = principalFromAuthScope(scope);
         result = principal;
         // The proxy scope is consulted only when the target scope exists but yields no principal.
         if (principal == null) {
            result = principalFromAuthScope((AuthScopeState)context.getAttribute("http.auth.proxy-scope"));
         }
      }

      if (result == null) {
         // Reached whenever no scope gave a principal, including when the target scope is absent;
         // only an open connection with an SSL session supplies the local principal.
         SecureConnection connection = (SecureConnection)context.getAttribute("http.connection");
         if (connection.isOpen()) {
            SSLSession session = connection.getSslSession();
            if (session != null) {
               return session.getLocalPrincipal();
            }
         }
      }

      return result;
   }
}
