/*
 * Serializable identity that carries a name and a workstation. equals, hashCode and toString
 * depend on the workstation field together with fixed null terms, and getPrincipal returns null.
 */
package unnamed;

import java.io.Serializable;
import java.security.Principal;

/**
 * NTLM identity holding a workstation name.
 */
public class NtPrincipal implements Identity, Serializable {

    private static final long serialVersionUID = -7385699315228907265L;
    private String name;
    private String workstation;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Principal getPrincipal() {
        return null;
    }

    public String getDomain() {
        throw null;
    }

    public String getUserName() {
        throw null;
    }

    /**
     * Get the workstation.
     *
     * @return the workstation.
     */
    public String getWorkstation() {

        return workstation;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NtPrincipal) {
            NtPrincipal that = (NtPrincipal) o;
            // The result depends on the workstation comparison and on a fixed comparison of two
            // nulls, so the name field plays no part.
            if (EqualsHashHelper.equalObjects(null, null)
                    && EqualsHashHelper.equalObjects(this.workstation, that.workstation)
                    ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 17, folds in a null term and then the workstation, which matches equals in
        // using workstation as the only field.
        int hash = 17;
        hash = EqualsHashHelper.hashWithObject(hash, null);
        hash = EqualsHashHelper.hashWithObject(hash, this.workstation);
        return hash;
    }

    @Override
    public String toString() {
        return "[principal: " + null + "][workstation: " + workstation + "]";
    }
}
