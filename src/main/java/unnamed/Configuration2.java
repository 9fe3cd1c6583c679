/*
 * A mutable holder of ten string settings that callers fill through setters. Only the name and the
 * client certificate id can be read back, and toString renders all ten fields for logging or
 * debugging.
 */
package unnamed;

public class Configuration2 {

    /**
     * Every setting is kept as a raw String, including ones that read like flags or lists, and
     * nothing here parses or checks them.
     */
    private String id;
    private String name;
    private String server;
    private String logonMode;
    private String username;
    private String fipsMode;
    private String clientCertId;
    private String freezeUpdates;
    private String allowedApps;
    private String disallowedApps;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setLogonMode(String logonMode) {
        this.logonMode = logonMode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFipsMode(String fipsMode) {
        this.fipsMode = fipsMode;
    }

    public void setClientCertId(String clientCertId) {
        this.clientCertId = clientCertId;
    }

    public void setFreezeUpdates(String freezeUpdates) {
        this.freezeUpdates = freezeUpdates;
    }

    public void setAllowedApps(String allowedApps) {
        this.allowedApps = allowedApps;
    }

    public void setDisallowedApps(String disallowedApps) {
        this.disallowedApps = disallowedApps;
    }

    public String getClientCertId() {
        return this.clientCertId;
    }

    /**
     * Each field is printed inside single quotes in declaration order, and a null field prints as
     * the text null. For example, id "7" with nothing else set gives Configuration{id='7',
     * name='null', ...}. The prefix is the fixed word Configuration, not the class name.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("Configuration{");
        sb.append("id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", server='").append(server).append('\'');
        sb.append(", logonMode='").append(logonMode).append('\'');
        sb.append(", username='").append(username).append('\'');
        sb.append(", fipsMode='").append(fipsMode).append('\'');
        sb.append(", clientCertId='").append(clientCertId).append('\'');
        sb.append(", freezeUpdates='").append(freezeUpdates).append('\'');
        sb.append(", allowedApps='").append(allowedApps).append('\'');
        sb.append(", disallowedApps='").append(disallowedApps).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
