/*
 * Holds four settings for one account option, a name plus enabled, required and visible flags, as
 * a plain bean; the flags are boxed Booleans, so each reads null until its setter is called.
 */
package unnamed;

public class AccountOptions {
    private String name;
    private Boolean enabled;
    private Boolean required;
    private Boolean visible;

    public String getName() {
        return name;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Boolean getRequired() {
        return required;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
