/*
 * Handles a custom command that deletes entries from the store of apps marked as uninstalled. The
 * command "*" removes every marked app. Any other command is read as a comma-separated list of
 * names, and only names equal to a normalized marked app are removed. The store is read fresh on
 * each getProvider call.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Custom command provider that removes / clears the stored data of uninstalled
 * applications for the given packages.
 *
 */
public class ClearUninstallAppDataCommand implements ValueProvider {

    /**
     * TAG name for logging
     */
    private static final String TAG = "f51";

    private final ControlApplication controlApplication;

    private final String command;

    /**
     * @param command
     */
    public ClearUninstallAppDataCommand(String command) {
        this.controlApplication = ControlApplication.getInstance();
        this.command = command;
    }

    @Override
    public ActionResult2 getProvider() {
        // A null command is the only failure result. An empty or unmatched command still ends in
        // success.
        if (command == null) {
            FileLogger.logErrorMessages(TAG, "Clear uninstall app data invalid custom command");
            return ActionResult2.failure(ActionUtils.buildErrorMessage("Action failed. Invalid command"));
        }

        UninstallAppsStore uninstallAppsStore = controlApplication.getSettingsManager().getUninstallStore();
        List<MarkedApp> uninstallApps = uninstallAppsStore.getMarkedApps();
        // With no marked apps, nothing is parsed or logged and the call succeeds at once.
        if (uninstallApps == null || uninstallApps.isEmpty()) {
            return ActionResult2.success();
        }
        FileLogger.logInfoMessages(TAG, "Clear uninstall app data custom command: " + command);

        // normalize for comparison with command string
        Set<String> uninstallAppNames = uninstallApps.stream().filter(Objects::nonNull).map(MarkedApp::normalize).collect(Collectors.toSet());

        // Surrounding spaces are ignored, so "  *  " also clears every normalized marked-app name.
        if ("*".equals(command.trim())) {
            uninstallAppNames.stream().filter(Objects::nonNull).forEach(appPackageName -> uninstallAppsStore.removeMarkedApp(appPackageName));
        } else {
            // For example, " a.b , x.y" splits and trims to "a.b" and "x.y". Only the names found
            // in the normalized set are passed to removeMarkedApp, and unknown names are skipped
            // silently.
            Arrays.stream(command.split(",")).map(String::trim).filter(uninstallAppNames::contains).forEach(appPackageName -> uninstallAppsStore.removeMarkedApp(appPackageName));
        }

        return ActionResult2.success();
    }
}
