/*
 * Abstract base that keeps install and list settings in protected fields for subclasses to fill
 * and to act on in applyState. Each overridden getter except getApps returns one field unchanged.
 * dirty, hidden and visible start false; the other booleans also default to false, and references
 * start null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListItem implements InstallConfig, KeyResolver {
    protected boolean connected;
    protected boolean dirty = false;
    protected boolean expandable;
    protected boolean hidden = false;
    protected List<String> items;
    protected boolean pinned;
    protected boolean selectable;
    protected String subtitle;
    protected String title;
    protected InstallConfig.InstallPolicy type;
    protected String url;
    protected boolean visible = false;

    public abstract void applyState(PolicyContext policyContext);

    @Override
    public List<String> getApps() {
        // A null items list gives a new empty ArrayList on each call, so callers never see null
        // but anything they add to it is lost; a non-null list is handed out as is, so changes
        // made through it reach this object.
        List<String> list = this.items;
        return list != null ? list : new ArrayList<>();
    }

    @Override
    public InstallConfig.InstallPolicy getPolicy() {
        return this.type;
    }

    @Override
    public boolean isAutoUpdate() {
        return this.pinned;
    }

    @Override
    public boolean isForced() {
        return this.dirty;
    }

    @Override
    public boolean isSilent() {
        return this.expandable;
    }

    @Override
    public String getAppId() {
        return this.subtitle;
    }

    @Override
    public String getAppName() {
        return this.url;
    }

    @Override
    public String getServerUrl() {
        return this.title;
    }

    @Override
    public boolean isNetworkRequired() {
        return this.selectable;
    }

    @Override
    public boolean isPersistent() {
        return this.hidden;
    }

    @Override
    public boolean isSupported() {
        return this.visible;
    }

    @Override
    public boolean isWhitelistEnabled() {
        return this.connected;
    }
}
