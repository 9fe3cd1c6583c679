package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 
 * This is the abstract class for the pim service command. This helper class will create bind the service and create
 * service connection to pim service and implement.
 * 
 */
public abstract class PimServiceCommand {

    /**
     * Log tag.
     */
    private static final String TAG = PimServiceCommand.class.getSimpleName();

    /**
     * The time(ms) to wait between connection retries.
     */
    private static final int CONNECTION_RETRY_WAIT_TIME = 5 * 1000;

    /**
     * Maximum number of retries for the connection.
     */
    private static final int CONNECTION_MAX_RETRIES = 12;

    /**
     * The time(s) to wait for the service to connect on each attempt.
     */
    private static final int CONNECTION_WAIT_TIMEOUT = 20;

    /**
     * Name of pim command intent parameter name to indicate if activation is needed or not.
     */
    private static final String IS_ACTIVATION_NEEDED_KEY = "IS_SDK_ACTIVATION_NEEDED";

    /**
     * Flag to indicate if service is bound.
     */
    private volatile boolean bound = false;

    /**
     * Latch for managing connection and disconnection count.
     */
    private CountDownLatch latch = null;

    /**
     * The interface object for communicating with pim service.
     */
    private PimCommandService service = null;

    /**
     * Connection to the pim service.
     */
    private ServiceConnection connection = new ServiceConnection() {
        // The latch is counted down whatever the outcome, so the wait in sendCommand ends as soon
        // as this callback runs.
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            try {
                /* Sometimes service will be connected to an empty binder. */
                if (TextUtils.isEmpty(service.getInterfaceDescriptor())) {
                    bound = false;
                    FileLogger.logDebugMessages(TAG, "Received empty binder");
                } else {
                    FileLogger.logDebugMessages(TAG, "Connection succeeded");
                    bound = true;
                    PimServiceCommand.this.service = PimCommandService.Stub.asInterface(service);
                }
            } catch (RemoteException e) {
                bound = false;
                FileLogger.logDebugWithDetails(TAG, e, "Received remote exception");
            } finally {
                latch.countDown();
            }
        }

        // This does not touch the latch; clearing service here makes sendCommand skip the command.
        @Override
        public void onServiceDisconnected(final ComponentName name) {
            FileLogger.logDebugMessages(TAG, "Service is disconnected");
            bound = false;
            PimServiceCommand.this.service = null;
        }
    };

    /**
     * Context.
     */
    private Context context;

    /**
     * Package of the pim app.
     */
    private String packageName;

    /**
     * indicates if a pim sdk needs activation/deactivation or not, this used by pim apps during commands execute time,
     * the flag here is just passing it.
     */
    private boolean activationNeeded;

    /**
     * @param context
     *            Context
     * @param packageName
     *            package name of the pim app.
     * @param activationNeeded
     *            indicates if a pim sdk needs activation/deactivation or not, this used by pim apps during commands
     *            execute time, the flag here is just passing it.
     */
    protected PimServiceCommand(final Context context, final String packageName, final boolean activationNeeded) {
        this.context = context;
        this.packageName = packageName;
        this.activationNeeded = activationNeeded;
    }

    /**
     * Blocks the caller for up to 12 attempts of 20 s each with 5 s sleeps between, 12*20 + 11*5 =
     * 295 s worst case. Service callbacks arrive on the main thread, so calling this there makes
     * every wait run to its timeout.
     */
    public boolean sendCommand() {
        /* Check if PIM app is installed. */
        if (!AppPackageHelper.isAppInstalled(context, packageName)) {
            FileLogger.logInfoMessages(TAG, "PIM app is not installed.So not firing command.");
            return false;
        }

        long timeBeforeCommand = SystemClock.elapsedRealtime();

        /* Maximum number of attempts to get connected to the service. */
        for (int i = 0; i < CONNECTION_MAX_RETRIES; i++) {

            if (i > 0) {
                FileLogger.logDebugMessages(TAG, "Waiting " + CONNECTION_RETRY_WAIT_TIME
                        + " milli seconds before attempting  retry number " + (i + 1));
                try {
                    // An interrupt only cuts this sleep short; the loop carries on.
                    Thread.currentThread().sleep(CONNECTION_RETRY_WAIT_TIME);
                } catch (InterruptedException e) {
                    FileLogger.logDebugMessages(TAG, "Sleep interrupted");
                }
            }

            // A new latch for each attempt, since a latch that has reached zero cannot be reset.
            latch = new CountDownLatch(1);

            Intent serviceIntent = new Intent();
            serviceIntent.putExtra(IS_ACTIVATION_NEEDED_KEY, activationNeeded);
            serviceIntent.setComponent(new ComponentName(packageName, "com.zalrenex.maas360.android.pim.service.PIMCommandService"));
            context.bindService(serviceIntent, connection, 513);
            try {
                // The timeout result is ignored; success is judged by bound alone.
                latch.await(CONNECTION_WAIT_TIMEOUT, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                FileLogger.logDebugMessages(TAG, "Waiting interrupted");
            }

            if (bound) {
                break;
            } else {
                // The failed attempt is unbound before the next bind, so connections do not pile
                // up.
                context.unbindService(connection);
            }
        }
        boolean commandExecuted = false;
        // Checks service rather than bound; service is set only on a good connect and cleared on
        // disconnect.
        if (null != service) {
            commandExecuted = executeOnService(service);
            // Unbind only after the command has run.
            context.unbindService(connection);
        } else {
            FileLogger.logInfoMessages(TAG, "Exhausted max attempts");
        }
        // Includes every retry and sleep; logged in seconds, e.g. 7500 ms shows as 7.5.
        long commandExecutionTime = SystemClock.elapsedRealtime() - timeBeforeCommand;
        FileLogger
                .logInfoMessages(TAG, "Execution of " + getCommandName() + " command took "
                        + (commandExecutionTime / 1000.0) + " seconds  has succeeded?" + commandExecuted);
        return commandExecuted;
    }

    /**
     * @return name of the command which will be used for logging purpose.
     */
    protected abstract String getCommandName();

    /**
     * @param service
     *            The command implements this to perform their operations
     * @return true when execution was success and false otherwise.
     */
    protected abstract boolean executeOnService(PimCommandService service);
}
