/*
 * Lazily creates one AppUpdateManager around an UpdateClient and turns its asynchronous
 * update-info request into a blocking call. Both public methods go through getOrStartUpdate. It
 * requests update info and registers a success and a failure listener on a private single-thread
 * executor. It then blocks the caller on a latch for up to 30 seconds. The success listener fills
 * an AppUpdatesResult and, unless only checking, launches the update flow; either listener
 * releases the latch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Wrapper around the app update API that checks for updates and starts inline updates, waiting
 * for the asynchronous result.
 */
public class AppUpdateManager {

    /**
     * Filled by the success listener. With no update, a failure, or a timeout before the listener
     * runs, the fields keep their defaults of false, null and 0. updateResult is written only when
     * an update is started, never by checkForUpdate.
     */
    public static class AppUpdatesResult {
        public boolean updateAvailable;
        public boolean updateResult;
        public String updatePackageName;
        public int updateVersionCode;

        @Override
        public String toString() {
            return "AppUpdatesResult [mUpdateAvailable=" + updateAvailable + ", mUpdatePackageName="
                    + updatePackageName + ", mUpdateVersionCode=" + updateVersionCode
                    + ", mUpdateResult=" + updateResult + "]";
        }
    }

    /**
     * Stays null after the protected constructor until setManager is called, and getOrStartUpdate
     * dereferences it on every call.
     */
    private UpdateClient manager;

    /**
     * Listeners run on this thread rather than the caller's, which is blocked in latch.await while
     * they work.
     */
    Executor executor = Executors.newSingleThreadExecutor();

    private static AppUpdateManager instance;
    private static final String TAG = "gu";

    protected AppUpdateManager() {
    }

    /**
     * The context is used only by the call that creates the instance; later calls return the
     * existing one and ignore their argument.
     */
    public static AppUpdateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppUpdateManager.class) {
                if (instance == null) {
                    instance = new AppUpdateManager(context);
                }
            }
        }

        return instance;
    }

    private AppUpdateManager(Context context) {
        setManager(ServiceClientProvider.getClient(context));
    }

    /**
     * Starts the update if one is available and waits up to 30 seconds for the result.
     *
     * @param ctx     - activity for which the update has to be started
     * @param reqCode - request code passed on to the update flow
     * @return result of the update request
     */
    public AppUpdatesResult startUpdate(final Activity ctx, final int reqCode) {
        return getOrStartUpdate(ctx, reqCode, false);
    }

    /**
     * Passes a null activity and request code 0 with testOnly set, so launchUpdate is never
     * reached and only availability, package name and version code are reported.
     */
    public AppUpdatesResult checkForUpdate() {
        return getOrStartUpdate(null, 0, true);
    }

    private AppUpdatesResult getOrStartUpdate(final Activity ctx, final int reqCode,
            final boolean testOnly) {

        final AppUpdatesResult result = new AppUpdatesResult();
        final CountDownLatch latch = new CountDownLatch(1);
        final Task2<UpdateInfo> appUpdate = manager.requestUpdateInfo();
        appUpdate.addSuccessListener(executor, new OnSuccessListener<UpdateInfo>() {

            @Override
            public void onSuccess(final UpdateInfo info) {
                // An update counts only when availability() is 2 or 3 and isTypeAllowed(1) holds;
                // a null info goes to the else branch and is only logged.
                if (info != null
                        && (info.availability() == 2 || info.availability() == 3)
                        && info.isTypeAllowed(1)) {
                    FileLogger.logInfoMessages(TAG, "App update is available: " + info);
                    result.updateAvailable = true;
                    result.updatePackageName = info.packageName();
                    result.updateVersionCode = info.versionCode();
                    if (!testOnly) {
                        // An exception from launchUpdate is logged and reported as updateResult
                        // false, and control still reaches countDown, so the caller is released.
                        try {
                            result.updateResult = getManager(
                                    AppUpdateManager.this).launchUpdate(info, 1, ctx, reqCode);
                        } catch (Exception e) {
                            FileLogger.logError(TAG, e);
                            result.updateResult = false;
                        }
                    }
                } else {
                    FileLogger.logDebugMessages(TAG, "Update not available. result=" + info);
                }

                latch.countDown();
            }
        });

        appUpdate.addFailureListener(executor, new FailureCallback() {
            @Override
            public void onFailure(final Exception e) {
                FileLogger.logInfoMessages(TAG, "Failed to check for inline app updates via PlayStore. "
                        + "Reason: " + e.getMessage());
                latch.countDown();
            }
        });

        try {
            // await returns false when 30 seconds pass without either listener firing; the timeout
            // is logged and the result is returned as it stands.
            if (!latch.await(30, TimeUnit.SECONDS)) {
                FileLogger.logErrorMessages(TAG, "Timeout trying to wait for result in getOrStartUpdate: "
                        + "activity=" + ctx + " requestCode=" + reqCode + " checkOnly=" + testOnly);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

        return result;
    }

    static UpdateClient getManager(AppUpdateManager am) {
        return am.manager;
    }

    public void setManager(UpdateClient manager) {
        this.manager = manager;
    }

    static String getTag() {
        return TAG;
    }

}
