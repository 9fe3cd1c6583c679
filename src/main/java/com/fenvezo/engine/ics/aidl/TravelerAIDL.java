/*
 * Sends one fixed command to a service in another package and returns its response. sendCommand
 * binds when no proxy is held and blocks on a latch that the connection callback releases. It
 * waits at most GET_INFO_COMMAND_TIMEOUT seconds, then reads the version, sends the command and
 * unbinds in finally. A timeout or failed call returns null.
 */
package com.fenvezo.engine.ics.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.FileLogger;
import unnamed.IntentScheduler;

public class TravelerAIDL {

    private static final String LOG_TAG = TravelerAIDL.class.getSimpleName();
    private static final String TRAVELLER_PACKAGE_NAME = "com.lotus.sync.traveler";
    private static final String AIDL_CLASS_NAME = TRAVELLER_PACKAGE_NAME + ".android.service.IEMService";
    private static final String GET_INFO_COMMAND = "GetInfo";
    private static final int GET_INFO_COMMAND_TIMEOUT = 10;
    private boolean bound = false;
    private ITemICSService service;
    private CountDownLatch latch;
    private Context context;

    private void safelyConnectTheService() {

        final Intent aidlIntent = new Intent(TRAVELLER_PACKAGE_NAME);

        // Explicit intent
        aidlIntent.setClassName(TRAVELLER_PACKAGE_NAME, AIDL_CLASS_NAME);
        // Try binding to the service up to four times until it succeeds
        for (int i = -1; !bound && i < 3; i++) {
            // The loop runs again only while this returns false.
            bound = IntentScheduler.bindServiceSafely(context, aidlIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }

        if (bound) {
            FileLogger.logDebugMessages(LOG_TAG, "The Service will be connected soon (asynchronous call)!");
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "Unable to bind docs configuration service to MaaS");
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder iService) {
            FileLogger.logInfoMessages(LOG_TAG, "The service is now connected!");

            // Stays null when the binder is null, so sendCommand returns null for that connection.
            service = ITemICSService.Stub.asInterface(iService);
            bound = true;

            try {
                if (iService == null) {
                    FileLogger.logWarningMessages(LOG_TAG, "Command failed to execute and shouldn't retry");
                    // Releases sendCommand even though no usable service arrived.
                    latch.countDown();
                    return;
                }
                FileLogger.logDebugMessages(LOG_TAG, "Querying the message...");
                latch.countDown();
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "Remote Exception on Service Connected");
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            FileLogger.logDebugMessages(LOG_TAG, "The connection to the service got disconnected unexpectedly!");
            // Clearing the proxy makes the next sendCommand bind again.
            service = null;
        }
    };

    private void unbindServiceConnection() {
        if (bound) {
            try {
                // Reached only after a bind succeeded; if unbinding throws, bound and service keep
                // their values.
                context.unbindService(mServiceConnection);
                bound = false;
                service = null;
                FileLogger.logDebugMessages(LOG_TAG, "Un-bind to docs configuration service successful");
            } catch (Exception e) {
                FileLogger.logWarningWithDetails(LOG_TAG, e, "Error in unbinding docs service connection");
            }
        }
    }

    /**
     * synchronized so two callers cannot replace the shared latch or context while one of them is
     * waiting.
     */
    public synchronized ICSResponse sendCommand(Context context) {
        this.context = context;
        final ICSRequest triggerRequest = new ICSRequest(GET_INFO_COMMAND, "{}");
        // Binds only when no proxy is held; bound is reset so the retry loop runs.
        if (this.service == null) {
            bound = false;
            // A new latch for each attempt, so a count left from an earlier connection cannot
            // release this wait.
            latch = new CountDownLatch(1);

            safelyConnectTheService();
            try {
                // Blocking wait until the service is connected or the timeout passes
                latch.await(GET_INFO_COMMAND_TIMEOUT, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "An error occurred during the call");
            }
        }

        // Still null when the wait timed out or was interrupted before the callback set it.
        if (this.service != null) {
            try {
                FileLogger.logWarningMessages(LOG_TAG, "API version received " + this.service.getVersion());
                return this.service.sendCommand(triggerRequest);
            } catch (RemoteException e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "An error occurred during the call");
            } finally {
                // Unbinds after every call, so each later call binds and connects again.
                unbindServiceConnection();
            }
        }
        return null;
    }
}
