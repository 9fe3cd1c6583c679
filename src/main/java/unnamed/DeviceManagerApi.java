/*
 * Declares the device-manager operations on apps and certificates that callers invoke without
 * depending on an implementation. registerHandler takes a key together with a ProfileCallback, and
 * resolveAction returns a ProfileCallback for a key.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Device-manager work on apps and certificates: installs, data clearing, wipes and clean-up.
 */
public interface DeviceManagerApi {

    void notifyInstallFailed(String notificationText);

    void clearAppData(List<String> installedPackages);

    void notifyInstallSuccess(String notificationText);

    void installCerts();

    void removeInstalledCerts(Bundle data);

    void cleanupOnRemoveControl();

    void uninstallFirstPartyApps();

    void onSignOut(List<AgentSettings> appsToRemove, List<AgentSettings> shortcuts, boolean keepUninstall);

    void unblockWipedApps();

    void blockWipedApps();

    void selectiveWipeApps();

    ProfileCallback resolveAction(String key);

    void registerHandler(String key, ProfileCallback handler);

    String getDmDescription();

    AppInstallRequest installPackage(Bundle url);
}
