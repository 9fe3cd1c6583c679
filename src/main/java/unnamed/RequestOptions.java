/*
 * Mutable holder for five request settings: lists of allowed and blocked packages, lists of
 * required and optional permissions, and a string metadata map. Getters return the stored
 * references and setters store the given ones, so callers share the same collections. Each field
 * stays null until it is set.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class RequestOptions {

    private List<String> blockedPackages;

    private Map<String, String> metadata;

    private List<String> allowedPackages;

    private List<String> requiredPermissions;

    private List<String> optionalPermissions;

    public Map<String, String> getMetadata() { return metadata; }

    public List<String> getAllowedPackages() { return allowedPackages; }

    public List<String> getRequiredPermissions() { return requiredPermissions; }

    public List<String> getBlockedPackages() { return blockedPackages; }

    public List<String> getOptionalPermissions() { return optionalPermissions; }

    public void setMetadata(Map<String, String> metadata) { this.metadata = metadata; }

    public void setAllowedPackages(List<String> allowedPackages) { this.allowedPackages = allowedPackages; }

    public void setRequiredPermissions(List<String> requiredPermissions) { this.requiredPermissions = requiredPermissions; }

    public void setBlockedPackages(List<String> blockedPackages) { this.blockedPackages = blockedPackages; }

    public void setOptionalPermissions(List<String> optionalPermissions) { this.optionalPermissions = optionalPermissions; }
}
