/*
 * Mutable record of one compliance entry with a code, payload, name, type, count, enabled flag and
 * priority. New items start enabled with count and priority at zero. The three constructors set
 * the type alone, the code, payload and type together, or nothing. Equality and hashing rest on
 * priority, enabled, name, type and payload only.
 */
package unnamed;

public class ComplianceItem {

    private int code;
    private String payload;
    private String name;
    private int count = 0;
    private String type;
    private boolean enabled = true;
    private int priority = 0;

    public int getCount() {
        return count;
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the type field, the same value isComplianceState compares.
     */
    public String getDescription() {
        return type;
    }

    /**
     * Compares priority, enabled, name, type and payload, treating two null strings as equal; code
     * and count are ignored, so items differing only in those compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ComplianceItem other = (ComplianceItem) obj;
        if (priority != other.priority)
            return false;
        if (enabled != other.enabled)
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        if (payload == null) {
            if (other.payload != null)
                return false;
        } else if (!payload.equals(other.payload))
            return false;
        return true;
    }

    public String getPayload() {
        return payload;
    }

    /**
     * True only when type is exactly container_device_compliance_state; a null type gives false.
     */
    public boolean isComplianceState() {
        return "container_device_compliance_state".equals(type);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Built from the same five fields as equals, so equal items hash alike; 1231 and 1237 are the
     * values Boolean.hashCode uses for true and false.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (enabled ? 1231 : 1237);
        result = prime * result + priority;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + ((payload == null) ? 0 : payload.hashCode());
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public ComplianceItem(String ct) {
        type = ct;
    }

    public ComplianceItem(int code, String payload, String type) {
        this.code = code;
        this.payload = payload;
        this.type = type;
    }

    public ComplianceItem() {
    }

}
