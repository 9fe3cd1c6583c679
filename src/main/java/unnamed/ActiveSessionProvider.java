/*
 * Exposes the install configuration of the current session as a device state, through one instance
 * shared by the whole process. hasActiveState builds on getCurrentState, which returns null
 * whenever the session holder has no config.
 */
package unnamed;

public class ActiveSessionProvider extends KioskUtils2 {

    private final AppComponent appComponent;
    private static volatile DeviceStateProvider instance;

    public ActiveSessionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Double-checked locking on the class, together with the volatile field, creates the instance
     * once. Later calls return that first instance and ignore their argument.
     */
    public static DeviceStateProvider getInstance(final AppComponent appComponent) {
        if (instance == null) {
            synchronized (ActiveSessionProvider.class) {
                if (instance == null) {
                    instance = new ActiveSessionProvider(appComponent);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public boolean isInternal() {
        return false;
    }

    @Override
    public InstallConfig getCurrentState() {
        ConfigItem session = appComponent.getSessionHolder().getConfig();
        if (session != null) {
            return session.getInstallConfig();
        }
        return null;
    }

    @Override
    public boolean hasActiveState() {
        InstallConfig config = getCurrentState();
        return config != null && config.isConfigured();
    }

    @Override
    public InstallConfig getDefaultState() {
        return null;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }
}
