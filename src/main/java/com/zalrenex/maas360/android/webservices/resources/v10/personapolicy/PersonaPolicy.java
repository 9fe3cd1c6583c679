/*
 * Value object for one policy entry: its id, type, version, priority, a default flag kept as text,
 * and an Applicability. equals and hashCode cover all six fields and handle nulls, so entries can
 * be compared or placed in a list by content. Applicability's own equals supplies the nested
 * comparison.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.personapolicy;

public class PersonaPolicy {
    private String policyId;
    private String type;
    private int version;
    private int priority;
    /**
     * Kept as a String and compared with exact String.equals, so "true" and "TRUE" make two
     * entries unequal.
     */
    private String isDefault;
    private Applicability applicability;
    
    
    

    
    /**
     * Leaves the strings and applicability null and the numbers 0, for filling through setters.
     */
    public PersonaPolicy() {
    }

    public PersonaPolicy(String policyId, String type, int version, int priority,
            String isDefault, Applicability applicability) {
        super();
        this.policyId = policyId;
        this.type = type;
        this.version = version;
        this.priority = priority;
        this.isDefault = isDefault;
        this.applicability = applicability;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so a subclass instance never matches.
        if (getClass() != obj.getClass())
            return false;
        PersonaPolicy other = (PersonaPolicy) obj;
        // Each reference field is compared null-safely: two nulls match, and one null against a
        // value does not.
        if (applicability == null) {
            if (other.applicability != null)
                return false;
        } else if (!applicability.equals(other.applicability))
            return false;
        if (isDefault == null) {
            if (other.isDefault != null)
                return false;
        } else if (!isDefault.equals(other.isDefault))
            return false;
        if (policyId == null) {
            if (other.policyId != null)
                return false;
        } else if (!policyId.equals(other.policyId))
            return false;
        // priority and version are plain int comparisons; entries that differ only in version, say
        // 3 against 4, are unequal.
        if (priority != other.priority)
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        if (version != other.version)
            return false;
        return true;
    }

    public Applicability getApplicability() {
        return applicability;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getPolicyId() {
        return policyId;
    }

    public int getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Same six fields as equals, each multiplied in with 31, with null adding 0, so equal
        // entries hash alike.
        result = prime * result + ((applicability == null) ? 0 : applicability.hashCode());
        result = prime * result + ((isDefault == null) ? 0 : isDefault.hashCode());
        result = prime * result + ((policyId == null) ? 0 : policyId.hashCode());
        result = prime * result + priority;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + version;
        return result;
    }

    public void setApplicability(Applicability applicability) {
        this.applicability = applicability;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Includes the nested Applicability through its own toString.
        return "PersonaPolicy [policyId=" + policyId + ", type=" + type + ", version=" + version
                + ", priority=" + priority + ", isDefault=" + isDefault + ", applicability="
                + applicability + "]";
    }

}
