/*
 * Turns a command name and its raw command string into a ValueProvider to run. The argument is
 * taken from the command string after its first space, and the operation id is passed to the
 * commands that take it. Names with no case return null, so callers must handle an unknown
 * command.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class CommandFactory {

    public static ValueProvider createCommand(String commandName, String commandString, String mocOpId) {
        // A null command name throws NullPointerException here, because a switch on a String calls
        // its hashCode.
        switch (commandName) {
            case "clear-app-data":
            {
                // For "clear-app-data pkg" the space sits at index 14 and substring(15) yields
                // "pkg". With no space, indexOf gives -1, so the whole string becomes the
                // argument.
                String packageName = commandString.substring(commandString.indexOf(" ") + 1);
                ValueProvider clearAppDataCommand;
                // Managed device types get the variant backed by the shared app data handler;
                // other devices get the standalone command.
                if (ControlUtils.hasManagedDeviceType()) {
                    clearAppDataCommand = new ClearAppDataCommand2(AppComponent.getInstance().getControlServices().getAppDataHandler(), packageName);
                } else {
                    clearAppDataCommand = new ClearAppDataCommand(packageName);
                }
                return clearAppDataCommand;
            }
            case "download-esim":
            {
                String esimParams = commandString.substring(commandString.indexOf(" ") + 1);
                return new ESimDownloadAction(ControlApplication.getInstance(), esimParams, mocOpId);
            }
            case "delete-esim":
            {
                String esimParams = commandString.substring(commandString.indexOf(" ") + 1);
                return new EsimDeleteCommand(ControlApplication.getInstance(), esimParams, mocOpId);
            }
            // Both names fall through to the same migration action, with the argument taken as the
            // migration URL.
            case "m1-migrate-instance":
            case "migrate-maas360-instance":
            {
                String migrateInstanceUrl = commandString.substring(commandString.indexOf(" ") + 1);
                return new InstanceMigrationAction(mocOpId, migrateInstanceUrl);
            }
            case "reset-kiosk-launcher":
                return new KioskResetAction();
            case "uninstall-single-app":
            {
                String packageName = commandString.substring(commandString.indexOf(" ") + 1);
                return new RemoveAppCommand(mocOpId, packageName, ControlApplication.getInstance().getHttpClient());
            }
            case "clear-uninstall-app-data":
            {
                String packageName = commandString.substring(commandString.indexOf(" ") + 1);
                return new ClearUninstallAppDataCommand(packageName);
            }
            case "launch-app":
            {
                String packageName = commandString.substring(commandString.indexOf(" ") + 1);
                return new LaunchAppCommand(packageName);
            }
            case "start-activity":
            {
                String activityName = commandString.substring(commandString.indexOf(" "));
                return new StartActivityCommand(activityName);
            }
            case "send-broadcast":
            {
                String broadCastAction = commandString.substring(commandString.indexOf(" "));
                return new SendBroadcastCommand(broadCastAction);
            }
            case "enable-kiosk":
                return new EnableKioskCommand();
            case "upload-file":
            {
                String uploadFileString = commandString.substring(commandString.indexOf(" ") + 1);
                // The uploader is built on each call from the application context and the custom
                // command download handler instance.
                FileUploader fileUploader = new FileUploader(ControlApplication.getInstance().getApplicationContext(), CustomCommandDownloadHandler.getInstance(ControlApplication.getInstance()));
                return new UploadFileCommand(fileUploader, mocOpId, uploadFileString);
            }
        }
        return null;
    }
}
