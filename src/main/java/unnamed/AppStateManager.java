/*
 * Declares the app enable/disable and settings-guard operations that a device-specific class
 * implements. The default methods at the end are aliases: each forwards to one abstract method, so
 * callers may use either name and get the same result.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Enables and disables apps on the device, and guards the system settings app, for the device
 * vendor's management API.
 */
public interface AppStateManager {

    boolean enableApplication(String appPackageName);

    boolean disableApplication(String appPackageName);

    ArrayList<String> getDisabledApplications();

    void blockSettings();

    void unblockSettings();

    boolean isSettingsChangeAllowed();

    boolean setSettingsChangesAllowed(boolean allow);

    boolean applySettingsPolicy();

    void handleSettingsAfterUpgrade();

    /**
     * Each alias below adds no logic of its own, so an implementation only overrides the abstract
     * method and the alias follows it.
     */
    default boolean enablePackage(String appPackageName) {
        return enableApplication(appPackageName);
    }

    default boolean enableApp(String appPackageName) {
        return enableApplication(appPackageName);
    }

    default boolean disablePackage(String appPackageName) {
        return disableApplication(appPackageName);
    }

    default ArrayList<String> getDisabledPackages() {
        return getDisabledApplications();
    }

    default ArrayList<String> getDisabledApps() {
        return getDisabledApplications();
    }

    default boolean isAllowed() {
        return isSettingsChangeAllowed();
    }

    /**
     * update runs applySettingsPolicy, not blockSettings or unblockSettings.
     */
    default boolean update() {
        return applySettingsPolicy();
    }
}
