/*
 * Holds a profile entry's flags, label, url, priority and tags in final fields set once by the
 * constructor.
 */
package unnamed;

import java.util.List;

public class ProfileConfig {
    private final List<String> tags;
    private final String label;
    private final String url;
    private final int priority;
    private final boolean required;
    private final boolean enabled;

    public ProfileConfig(boolean enabled, boolean required, String label, int priority, List<String> tags, String url) {
        this.enabled = enabled;
        this.required = required;
        this.label = label;
        this.priority = priority;
        // The tags list is kept as passed, not copied, so later changes by the caller show through
        // getTags.
        this.tags = tags;
        this.url = url;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public String getLabel() {
        return this.label;
    }

    public String getUrl() {
        return this.url;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean isRequired() {
        return this.required;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
