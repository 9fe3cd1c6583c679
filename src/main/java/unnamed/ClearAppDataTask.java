/*
 * Sends one clear-app-data command for a package list through DataSource2 and blocks the caller
 * until the command settles. clearAppData registers this object as a listener, issues the command
 * and records its id. It then waits up to ten seconds on a one-shot latch, which onResult releases
 * when an update for that id leaves PENDING and UNSPECIFIED. Finally it re-reads the command and
 * turns its per-package outcome into a ClearResult; once added, the listener is removed on every
 * path.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Issues a clear app data command and waits for its outcome.
 */
public class ClearAppDataTask implements DataSource2.Listener {
    private static final String logTag = "t1";
    /**
     * CountDownLatch is one-shot: after it reaches zero, every later await on this instance
     * returns at once.
     */
    final CountDownLatch completionLatch = new CountDownLatch(1);
    private final DataSource2 commandService;
    /**
     * Stays empty until getByNames returns, so onResult ignores any update that arrives before the
     * command id is known.
     */
    private String commandId;

    public ClearAppDataTask(DataSource2 commandService) {
        this.commandService = commandService;
    }

    @Override
    public void onResult(OperationResult3 command) {
        FileLogger.logInfoMessages(logTag, "onCommandStatusChanged command=" + command);
        // Counts down only for this task's command, and only when its status is neither PENDING
        // nor UNSPECIFIED. Updates for other commands are ignored.
        if (!TextUtils.isEmpty(commandId) && TextUtils.equals(command.getId(), commandId)
                && command.getStatus() != OperationResult3.Status2.PENDING
                && command.getStatus() != OperationResult3.Status2.UNSPECIFIED) {
            completionLatch.countDown();
        }
    }

    /**
     * synchronized keeps one clear in flight per instance, because the latch and commandId are
     * shared fields.
     */
    public synchronized ClearResult clearAppData(List<String> packages) {
        if (!isClearDataSupported(packages)) {
            FileLogger.logInfoMessages(logTag, "Command failed as Android version or app list is not valid: " + packages);
            return ClearResult.FAILED_NOT_SUPPORTED;
        }
        // The listener is registered before the command goes out. An update that comes after
        // commandId is set but before await starts still counts the latch down, and await then
        // returns at once.
        commandService.addListener(this);
        try {
            FileLogger.logInfoMessages(logTag, "Sending clear data command for packages: " + packages);
            OperationResult3 result = commandService.getByNames(packages);
            FileLogger.logInfoMessages(logTag, "Sent clear data command: " + result);
            if (result != null) {
                commandId = result.getId();
                if (result.getStatus() == OperationResult3.Status2.UNSPECIFIED || result.getStatus() == OperationResult3.Status2.PENDING) {
                    FileLogger.logInfoMessages(logTag, "Waiting for clear app data command to complete");
                    try {
                        // The boolean returned by await is not checked. After a timeout or an
                        // interrupt the code still refreshes the status below and decides from
                        // that.
                        completionLatch.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        FileLogger.logErrorWithDetails(logTag, e, "Interrupted while waiting for clear app data command to complete");
                    }
                    // Re-reads the command by id, so the outcome comes from the service rather
                    // than from the earlier snapshot.
                    result = commandService.getByName(result.getId());
                    if (result == null) {
                        FileLogger.logErrorMessages(logTag, "Failed to refresh status of clear app data command");
                        return ClearResult.FAILED_INTERNAL_ERROR;
                    }
                }
                FileLogger.logInfoMessages(logTag, "Clear app data command completed: " + result);
                if (result.getStatus() == OperationResult3.Status2.COMPLETE) {
                    AppResultMap appStatus = result.getOutcome().getStatusMap().getAppStatuses();
                    FileLogger.logInfoMessages(logTag, "Per app status map: " + appStatus);
                    // Every requested package must appear in the map with SUCCESS. For example,
                    // for packages [a, b] where b is absent from the map, the result is
                    // FAILED_NOT_ALL_APPS_CLEARED.
                    for (String pkg : packages) {
                        OperationResult3.AppStatusMap.AppStatus packageStatus = (OperationResult3.AppStatusMap.AppStatus) appStatus.get(pkg);
                        if (packageStatus == null || packageStatus.getStatus() != OperationResult3.AppStatusMap.AppStatus.AppStatusCode.SUCCESS) {
                            FileLogger.logErrorMessages(logTag, "Clear app data command failed for package: " + pkg);
                            return ClearResult.FAILED_NOT_ALL_APPS_CLEARED;
                        }
                    }
                    return ClearResult.SUCCESS;
                } else {
                    FileLogger.logErrorMessages(logTag, "Clear app data command did not complete successfully");
                    return ClearResult.FAILED_INTERNAL_ERROR;
                }
            } else {
                FileLogger.logErrorMessages(logTag, "Failed to issue clear app data command");
                return ClearResult.FAILED_INTERNAL_ERROR;
            }
        } catch (Exception ex) {
            // Any exception thrown above is logged, and control falls through to
            // FAILED_INTERNAL_ERROR after the finally block removes the listener.
            FileLogger.logErrorWithDetails(logTag, ex, "Exception while executing clear app data command");
        } finally {
            commandService.removeListener(this);
        }
        return ClearResult.FAILED_INTERNAL_ERROR;
    }

    /**
     * Requires the service to report ready and at least one package; a null list throws here.
     */
    boolean isClearDataSupported(final List<String> packages) {
        return commandService.isReady() && !packages.isEmpty();
    }

    /**
     * Each constant's message equals its own name, and toString returns that message.
     */
    public enum ClearResult {
        SUCCESS("SUCCESS"),
        FAILED_NOT_SUPPORTED("FAILED_NOT_SUPPORTED"),
        FAILED_NOT_ALL_APPS_CLEARED("FAILED_NOT_ALL_APPS_CLEARED"),
        FAILED_INTERNAL_ERROR("FAILED_INTERNAL_ERROR");

        final String message;

        ClearResult(final String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return message;
        }
    }
}
