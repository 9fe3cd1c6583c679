/*
 * Declares a processor that works on an HTTP host and context. It checks whether it applies,
 * collects headers keyed by string, turns those headers into a queue of credentials, and offers
 * apply and revert steps that take an auth challenge. Collecting and processing may throw
 * SecureEmailException.
 */
package unnamed;

import java.util.Map;
import java.util.Queue;

public abstract interface PolicyProcessor2
{
  public abstract void apply(HttpHost paramHttpHost, AuthChallenge2 paramAuthChallenge2, HttpContext paramHttpContext);
  
  public abstract Map<String, HttpHeader> collectPolicies(HttpHost paramHttpHost, SessionStore paramSessionStore, HttpContext paramHttpContext)
    throws SecureEmailException;
  
  public abstract boolean isApplicable(HttpHost paramHttpHost, SessionStore paramSessionStore, HttpContext paramHttpContext);
  
  public abstract Queue<AuthCredentials> process(Map<String, HttpHeader> paramMap, HttpHost paramHttpHost, SessionStore paramSessionStore, HttpContext paramHttpContext)
    throws SecureEmailException;
  
  public abstract void revert(HttpHost paramHttpHost, AuthChallenge2 paramAuthChallenge2, HttpContext paramHttpContext);
}
