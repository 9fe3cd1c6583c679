/*
 * Declares the read-only settings an authorization request needs: agent, authority, scope, scope
 * hint and whether a prompt is required.
 */
package unnamed;

import com.microsoft.identity.common.java.ui.AuthorizationAgent;

public interface AuthorizationConfig {
    AuthorizationAgent getAuthorizationAgent();

    String getAuthority();

    String getScope();

    String getScopeHint();

    boolean isPromptRequired();
}
