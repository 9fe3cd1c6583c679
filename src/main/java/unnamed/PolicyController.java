/*
 * Passes each ActiveSyncListener call on to the VpnSettingsManager taken from the component at
 * construction. Enabling, clearing, adding, removing and setting package values all go to that
 * manager, and init does nothing.
 */
package unnamed;

import java.util.Set;

public class PolicyController extends BaseTask3 implements ActiveSyncListener  {
    private final VpnSettingsManager manager;

    public PolicyController(AppComponent component) {
        super(component);
        manager = component.getVpnSettingsManager();
    }

    @Override
    public void enable() {
        // Has the same effect as enableAll; both only switch the manager on.
        manager.setEnabled(true);
    }

    @Override
    public void init() {
    }

    @Override
    public void clear() {
        manager.clear();
    }

    @Override
    public void putValue(String packageName) {
        manager.putValue(packageName);
    }

    @Override
    public void removeValue(String packageName) {
        manager.removeValue(packageName);
    }

    @Override
    public void enableAll() {
        manager.setEnabled(true);
    }

    @Override
    public void disableAll() {
        // Switches the manager off as a whole rather than per package.
        manager.setEnabled(false);
    }

    @Override
    public void setValue(String packageName) {
        manager.setValue(packageName);
    }

    @Override
    public void flush() {
        manager.flush();
    }

    @Override
    protected Set<String> getSupportedKeys() {
        return null;
    }
}
