/*
 * Clears the user data of a comma-separated list of packages through the device policy service and
 * reports one overall result. getProvider checks support, splits the list and starts the clearing.
 * It then blocks on a latch that each per-package callback counts down, and succeeds only when
 * every package reported success.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ClearAppDataCommand implements ValueProvider
{
    private static final String TAG = ClearAppDataCommand.class.getSimpleName();

    private final String packageNames;

    /**
     * Counts the packages whose clearing callback reported success; it is reset at the start of
     * each getProvider call.
     */
    private int clearedCount;

    public ClearAppDataCommand(String packageNames)
    {
        this.packageNames = packageNames;
    }

    /**
     * Requires a managed device, API level P or later and a non-empty package string; otherwise
     * getProvider returns an error result rather than a failure.
     */
    private boolean isSupported()
    {
        return DeviceOwnerUtils.isManagedDevice()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && !TextUtils.isEmpty(packageNames);
    }

    @Override
    public ActionResult2 getProvider()
    {
        if (!isSupported())
        {
            return ActionResult2.error(ActionUtils.buildErrorMessage("Action failed. Invalid command"));
        }

        clearedCount = 0;

        try
        {
            // Entries are trimmed, so "a, b" yields "a" and "b"; an empty entry, as in "a,,b",
            // stays in the list and counts toward the expected total.
            String[] packages = packageNames.split(",");
            for (int i = 0; i < packages.length; i++)
            {
                packages[i] = packages[i].trim();
            }

            List<String> pkgList = Arrays.asList(packages);

            // The latch needs one countdown per package, so with three packages it opens after
            // three callbacks.
            int countDownValue = pkgList.size();
            CountDownLatch latch = new CountDownLatch(countDownValue);

            DevicePolicyManager devicePolicyManager = (DevicePolicyManager)
                    ControlApplication.getInstance()
                            .getSystemService(Context.DEVICE_POLICY_SERVICE);

            FileLogger.logInfoMessages(TAG, "Executing clear data command");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                AppDataCleaner.clearUserData(pkgList, devicePolicyManager,
                        new DevicePolicyManager.OnClearApplicationUserDataListener()
                        {
                            @Override
                            public void onApplicationUserDataCleared(String packageName, boolean succeeded)
                            {
                                FileLogger.logInfoMessages(TAG, "Clearing data for " + packageName + " Status - " + succeeded);
                                if (succeeded)
                                {
                                    clearedCount++;
                                }
                                latch.countDown();
                            }
                        });
            }

            // The wait is capped at ten seconds per package, so three packages wait at most 30
            // seconds; after a timeout the count is compared as it stands.
            latch.await(countDownValue * 10, TimeUnit.SECONDS);
            // Success requires every package to have reported success, so 2 cleared out of 3 gives
            // a failure result.
            if (clearedCount == countDownValue)
            {
                return ActionResult2.success();
            }
            return ActionResult2.failure();
        }
        catch (Exception e)
        {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing clear app data command");
        }

        return ActionResult2.failure();
    }
}
