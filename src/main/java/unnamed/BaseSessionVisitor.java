/*
 * Base visitor whose list and item visits do nothing unless a subclass overrides them. It reads
 * settings callbacks through the provider, and collectKeys copies all profile keys and active
 * profile keys into sets the caller supplies.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public abstract class BaseSessionVisitor implements SessionVisitor {

    protected AppComponent provider;

    BaseSessionVisitor(AppComponent provider) {
        this.provider = provider;
    }

    @Override
    public void visitList(List<ConnectionProfile> list) {}

    private void addOptionKeys(Set<String> optionKeys) {
        optionKeys.addAll(getConfig().getActiveProfiles().keySet());
    }

    @Override
    public void visitItem(ConnectionProfile model) {}

    protected SettingsCallbacks getConfig() {
        // Assumes the provider's components object is a ComponentHolder; any other type fails this
        // cast.
        return ((ComponentHolder) provider.getComponents()).getSettingsCallbacks();
    }

    void collectKeys(Set<String> profileKeys, Set<String> activeKeys) {
        profileKeys.addAll(getConfig().getProfiles().keySet());
        addOptionKeys(activeKeys);
    }

}
