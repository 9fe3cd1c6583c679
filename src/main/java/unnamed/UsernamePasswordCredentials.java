/*
 * Credentials holding a user principal and an optional password, built either from separate values
 * or from one string split at its first colon. Equality, hash and string form all rest on the
 * principal alone. Two instances that differ only in password therefore compare equal, and the
 * password never appears in toString.
 */
package unnamed;

import java.io.Serializable;
import java.security.Principal;

public class UsernamePasswordCredentials implements Identity, Serializable {

    /**
     * Fixed so that serialized forms stay compatible while the field layout stays the same.
     */
    private static final long serialVersionUID = 243343858802739403L;

    private final UserPrincipal userPrincipal;
    private final String password;

    public UsernamePasswordCredentials(final String usernamePassword) {
        super();
        if (usernamePassword == null) {
            throw new IllegalArgumentException(
                    "Username:password string may not be null");
        }
        // Splits at the first colon only: "user:pa:ss" gives user "user" and password "pa:ss".
        // With no colon, the whole string is the user name and the password is null.
        final int atColon = usernamePassword.indexOf(':');
        if (atColon >= 0) {
            this.userPrincipal = new UserPrincipal(usernamePassword.substring(0, atColon));
            this.password = usernamePassword.substring(atColon + 1);
        } else {
            this.userPrincipal = new UserPrincipal(usernamePassword);
            this.password = null;
        }
    }

    public UsernamePasswordCredentials(final String username, final String password) {
        super();
        if (username == null) {
            throw new IllegalArgumentException("Username may not be null");
        }
        this.userPrincipal = new UserPrincipal(username);
        // Unlike the username, a null password is accepted.
        this.password = password;
    }

    @Override
    public Principal getPrincipal() {
        return this.userPrincipal;
    }

    @Override
    public String getName() {
        return this.password;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof UsernamePasswordCredentials) {
            UsernamePasswordCredentials that = (UsernamePasswordCredentials)o;
            if (EqualsHashHelper.equalObjects(this.userPrincipal, that.userPrincipal)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.userPrincipal.hashCode();
    }

    @Override
    public String toString() {
        return this.userPrincipal.toString();
    }
}
