/*
 * Read-only view of an authorization request: authority, scope, prompt, agent and whether a broker
 * is required.
 */
package unnamed;

import com.microsoft.identity.common.java.ui.AuthorizationAgent;

/**
 * Configuration of an authorization request
 */
public interface AuthRequestConfig {

    String getAuthority();

    String getScope();

    AuthorizationAgent getAuthorizationAgent();

    String getPrompt();

    boolean isBrokerRequired();
}
