/*
 * Holds one entitlement from the auth response as three strings: enabled, name and ns. equals and
 * hashCode both use all three fields, so the HashSet copy in AuthResource keeps one entry for each
 * distinct triple. isEnabled turns the enabled text into a boolean.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth;

import com.zalrenex.maas360.android.webservices.annotations.Attribute;

import unnamed.NamedEntry;

public class EntitlementImpl implements NamedEntry {
    
    private static final String TRUE = "true";

    @Attribute
    private String enabled;
    
    @Attribute
    private String name;
    
    @Attribute
    private String ns;

    /**
     * Two entries with the same name and ns but different enabled text are not equal, so both
     * survive in a set. A null field matches only a null field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EntitlementImpl other = (EntitlementImpl) obj;
        if (enabled == null) {
            if (other.enabled != null)
                return false;
        } else if (!enabled.equals(other.enabled))
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (ns == null) {
            if (other.ns != null)
                return false;
        } else if (!ns.equals(other.ns))
            return false;
        return true;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public String getNs() {
        return ns;
    }

    /**
     * Uses the same three fields as equals, which keeps the two consistent for hash sets.
     */
    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        result = prime * result + ((enabled == null) ? 0 : enabled.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((ns == null) ? 0 : ns.hashCode());
        return result;
    }
    /**
     * The test ignores case: "TRUE" or "True" gives true, while null, "yes" or "1" gives false.
     */
    @Override
    public boolean isEnabled() {
        return TRUE.equalsIgnoreCase(getEnabled());
    }

    
    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNs(String ns) {
        this.ns = ns;
    }
    
    @Override
    public String toString() {
        return "Entitlement [ns=" + ns + ", name=" + name + ", enabled=" + enabled + "]";
    }
}
