/*
 * Mutable holder of policy settings, set through setters and read through getters with no
 * validation. Apart from plain accessors, three methods derive answers: whether the mode permits
 * an action, and whether the restriction set contains either of two named entries.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * Holder for policy flags and settings.
 */
public class PolicyFlags {

    private String label;
    private boolean allowed;
    private boolean pending;
    private boolean confirmed;
    private String token;
    private boolean enabled;
    private Map<String, String> parameters;
    private boolean managed;
    /**
     * Defaults to 0, which permitsAction treats as allowing everything.
     */
    private int mode;
    private boolean reportable;
    private int rank;
    private boolean silent;
    private String message;
    /**
     * May stay null; the has* checks then return false.
     */
    private Set<String> restrictions;
    private boolean forced;
    private boolean required;
    private Set<String> exclusions;

    /**
     * Stores the caller's map reference itself, so later changes to that map show through
     * getParameters.
     */
    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSilent(boolean isSilent) {
        this.silent = isSilent;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    /**
     * As with parameters, the set stays shared with the caller, and the has* checks read it
     * directly.
     */
    public void setRestrictions(Set<String> restrictions) {
        this.restrictions = restrictions;
    }

    public void setExclusions(Set<String> exclusions) {
        this.exclusions = exclusions;
    }

    public void setRequired(boolean isRequired) {
        this.required = isRequired;
    }

    /**
     * Check if policy allows the action based on silent invocation and current mode
     * of operation.
     *
     * @param isSilentAction true if action is being triggered silently
     * @return permission as {@code true} or {@code false}
     */
    public boolean permitsAction(boolean isSilentAction) {
        // Mode 0 always permits, mode 1 permits only non-silent actions, mode 2 never permits, and
        // any other value, such as 3 or -1, permits. For example, mode 1 with isSilentAction true
        // returns false.
        int aMode = getMode();
        if (aMode == 0) {
            return true;
        } else if (aMode == 1) {
            return !isSilentAction;
        }
        return aMode != 2;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isPending() {
        return pending;
    }

    public String getLabel() {
        return label;
    }

    public String getToken() {
        return token;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public int getMode() {
        return mode;
    }

    public int getRank() {
        return rank;
    }

    public String getMessage() {
        return message;
    }

    public Set<String> getRestrictions() {
        return restrictions;
    }

    public Set<String> getExclusions() {
        return exclusions;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /** @return true if the restrictions contain DISABLE_ENABLE_APPS */
    public boolean hasDisableEnableApps() {
        // A null restriction set returns false instead of throwing.
        return restrictions != null && restrictions.contains("DISABLE_ENABLE_APPS");
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isManaged() {
        return managed;
    }

    public boolean isReportable() {
        return reportable;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isForced() {
        return forced;
    }

    /** @return true if the restrictions contain UNINSTALL_PACKAGE_INTENT */
    public boolean hasUninstallPackageIntent() {
        return restrictions != null && restrictions.contains("UNINSTALL_PACKAGE_INTENT");
    }

    public boolean isRequired() {
        return required;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    /**
     * The parameter name differs, but the value goes into the pending field that isPending reads.
     */
    public void setPending(boolean hasPendingChange) {
        this.pending = hasPendingChange;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEnabled(boolean isEnabled) { this.enabled = isEnabled; }

    public void setManaged(boolean isManaged) {
        this.managed = isManaged;
    }
}
