/*
 * Exposes an identity's name and its associated security principal.
 */
package unnamed;

import java.security.Principal;

public interface Identity {
    String getName();
    Principal getPrincipal();
}
