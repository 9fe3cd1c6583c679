/*
 * Keeps identities keyed by endpoint credential scope in a concurrent map. save stores an entry,
 * and load returns the identity for an equal key or else for the stored key that scores highest
 * under scope.match. Both methods reject a null scope.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CredentialStore2 implements PolicyStore2 {

    private final ConcurrentHashMap<EndpointCredential, Identity> credentialsByScope;

    public CredentialStore2() {
        super();
        this.credentialsByScope = new ConcurrentHashMap<>();
    }

    private static Identity findBestMatch(
            final Map<EndpointCredential, Identity> map, final EndpointCredential scope) {
        Identity match = map.get(scope);
        if (match == null) {
            // Starting at -1 lets a key with a score of 0 or more win; ties keep the first key
            // iterated, and an empty map or all scores below 0 give null.
            int bestScore = -1;
            EndpointCredential bestMatch = null;
            for (EndpointCredential s : map.keySet()) {
                int score = scope.match(s);
                if (score > bestScore) {
                    bestScore = score;
                    bestMatch = s;
                }
            }
            if (bestMatch != null) {
                match = map.get(bestMatch);
            }
        }
        return match;
    }

    @Override
    public Identity load(EndpointCredential scope) {
        if (scope == null) {
            throw new IllegalArgumentException("Authentication scope may not be null");
        }
        return findBestMatch(this.credentialsByScope, scope);
    }

    @Override
    public void save(final EndpointCredential scope, final Identity credentials) {
        if (scope == null) {
            throw new IllegalArgumentException("Authentication scope may not be null");
        }
        // ConcurrentHashMap rejects null values, so a null identity makes this put throw
        // NullPointerException; saving an existing scope replaces its identity.
        this.credentialsByScope.put(scope, credentials);
    }

    @Override
    public String toString() {
        return credentialsByScope.toString();
    }

}
