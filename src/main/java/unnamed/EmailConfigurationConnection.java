package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection to the email app's configuration service for one {@link SecureEmailCommand}:
 * once bound, the command is run on the service; a lost or empty binding makes the command retry.
 */
public class EmailConfigurationConnection implements ServiceConnection {
    private static final String TAG = "EmailConfigurationConnection";

    private final SecureEmailCommand command;

    public EmailConfigurationConnection(SecureEmailCommand command) {
        this.command = command;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        FileLogger.logDebugMessages(TAG, "Connected to email configuration service ", String.valueOf(name));
        command.runCommand(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        FileLogger.logWarningMessages(TAG, "Email configuration service disconnected, retrying command");
        command.retryCommand();
    }

    @Override
    public void onNullBinding(ComponentName name) {
        FileLogger.logWarningMessages(TAG, "Email configuration service gave no binder, retrying command");
        command.retryCommand();
    }
}
