/*
 * Lazily created singleton that sends this device's app inventory to the support-info web service
 * and passes a successful reply to KioskSupportInfoProcessor. onEmailConfigResult only posts a
 * GET_SUPPORT_INFO_STATUS message carrying FORCE_WS, while onEmailDeleteResult does the work.
 * Scheduling state lives in SettingsStore7 under three keys: last check time, next poll interval
 * and last failure time. A success clears the failure time and stores the new check time and
 * interval. A failure stores the failure time, which makes isRequestDue switch to fixed
 * fifteen-minute retries.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.MaaSSupportInfoDetail;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.MaaSSupportInfoDetails;

import java.util.ArrayList;
import java.util.List;

public class SupportInfoManager implements PimStatusListener {
    private static final String TAG = "wl6";
	private KioskSupportInfoProcessor repository;
    private static PimStatusListener instance;

    private SupportInfoManager(KioskSupportInfoProcessor repository) {
        this.repository = repository;
    }

    /**
     * The second null check, made while holding the class lock, stops two threads that both passed
     * the first check from each creating an instance.
     */
    public static PimStatusListener getInstance() {
        if (instance == null) {
            synchronized (SupportInfoManager.class) {
                if (instance == null) {
                    instance = new SupportInfoManager(
                        new KioskSupportInfoProcessor());
                }
            }
        }
        return instance;
    }

    private long getCheckIntervalMillis() {
        // 15 × 60 × 1000 = 900,000 ms, the minimum wait after a recorded failure.
        return 15L * 60L * 1000L; // 15 minutes
    }

    /**
     * Lists this app's own package first, then every package from
     * getScreenManager().getInstalledPackages(), with versionCode as a string. The own package can
     * appear twice if the installed list also contains it. An empty result becomes null, so
     * setAppList may receive null.
     */
    private List<MaaSSupportInfoDetail> collectAppList(ControlApplication controlApplication) {
        List<MaaSSupportInfoDetail> appList = new ArrayList<>();
        MaaSSupportInfoDetail app = new MaaSSupportInfoDetail();

        // Add current app version
        try {
            PackageInfo info = controlApplication.getBroadcastManager()
                .getPackageInfo(controlApplication.getPackageName());
            if (info != null) {
                app.setBundleId(info.packageName);
                app.setVersionCode(String.valueOf(info.versionCode));
                appList.add(app);
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            FileLogger.logErrorMessages(TAG, controlApplication.getPackageName(),
                " not found on device");
        }

        List<PackageInfo> installedPackages = controlApplication.getScreenManager().getInstalledPackages();
        if (installedPackages != null && !installedPackages.isEmpty()) {
            for (PackageInfo info : installedPackages) {
                app = new MaaSSupportInfoDetail();
                app.setBundleId(info.packageName);
                app.setVersionCode(String.valueOf(info.versionCode));
                appList.add(app);
            }
        }
        return appList.isEmpty() ? null : appList;
    }

    /**
     * Due when a failure has been recorded, or when the time since the last request exceeds the
     * stored interval, but in both cases only once 15 minutes have passed since the failure time.
     * For example, a failure 10 minutes ago gives false, and one 20 minutes ago gives true
     * whatever the interval. With last request 1,000,000, interval 3,600,000 and now 5,000,000,
     * the elapsed 4,000,000 exceeds the interval, so the request is due.
     */
    private boolean isRequestDue(SettingsStore7 settingsStore) {
        final long lastRequestTimeInMillis = settingsStore
            .getLong("LAST_APP_ALLOWED_STATUS_CHECK_TIME");
        final long supportInfoPollInterval = settingsStore
            .getLongValue("NEXT_APP_ALLOWED_STATUS_INTERVAL");
        final long lastFailureTimeInMillis = settingsStore
            .getLong("SUPPORT_INFO_LAST_FAILURE_TIME_IN_MILLIS");
        final long currentTimeInMillis = System.currentTimeMillis();

        return (lastFailureTimeInMillis > 0
            || (currentTimeInMillis - lastRequestTimeInMillis > supportInfoPollInterval))
            && (currentTimeInMillis - lastFailureTimeInMillis > getCheckIntervalMillis());
    }

    /**
     * Removing the failure time returns isRequestDue to the normal interval. The interval is read
     * from ForceUpgradeHelper at the moment of this success.
     */
    private void recordSuccess(SettingsStore7 settingsStore) {
        settingsStore.remove("SUPPORT_INFO_LAST_FAILURE_TIME_IN_MILLIS");
        settingsStore.setValue("LAST_APP_ALLOWED_STATUS_CHECK_TIME",
            String.valueOf(System.currentTimeMillis()));
        settingsStore.setValue("NEXT_APP_ALLOWED_STATUS_INTERVAL",
            String.valueOf(ForceUpgradeHelper.getSupportInfoPollInterval()));
    }

    @Override
    public void onEmailConfigResult(boolean forceWs) {
        // Does no request here; the work is handed to the handler named ActionMessageHandler2,
        // with the force flag in the bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("FORCE_WS", forceWs);
        ThreadMessenger.postWithData("GET_SUPPORT_INFO_STATUS",
            ActionMessageHandler2.class.getSimpleName(), bundle);
    }

    @Override
    public void onEmailDeleteResult(boolean forceWs) {
        ControlApplication controlApplication = ControlApplication.getInstance();
        SettingsStore7 settingsStore = controlApplication.getSettingsManager()
            .getSettingsStore();
        // Returns before any timing check and records no failure, so the next call evaluates
        // everything again.
        if (!ControlUtils.isContextReady()) {
            FileLogger.logInfoMessages(TAG, "No network available. Skipping support info call");
            return;
        }

        if (forceWs) {
            FileLogger.logInfoMessages(TAG, "Forcing MaaSSupportInfo WS");
        }
        // forceWs skips the due check but not the readiness check above.
        final boolean requestSupportInfo = forceWs || this.isRequestDue(settingsStore);

        FileLogger.logInfoMessages(TAG, "Should make webservice request for MaaSSupportInfo : "
            + requestSupportInfo);

        if (!requestSupportInfo) {
            return;
        }

        WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
        List<MaaSSupportInfoDetail> appList = collectAppList(controlApplication);
        MaaSSupportInfoDetails maaSSupportInfoDetails = new MaaSSupportInfoDetails();
        maaSSupportInfoDetails.setAppList(appList);
        maaSSupportInfoDetails.setBillingId(settingsStore.getValue("BILLING_ID"));
        // The request sent is the one returned by buildRequest, not the details object itself.
        MaaSSupportInfoDetails requestMessage = new WebservicesResourceManager<MaaSSupportInfoDetails>().buildRequest(maaSSupportInfoDetails);
        MaaSSupportInfoDetails responseMessage = webServiceFactory.getAppsWebService()
            .sendSupportInfo(requestMessage);

        // Success is stored before processSupportInfo runs, so an exception while processing still
        // leaves this call counted as a success.
        if (responseMessage != null && responseMessage.isRequestSuccessful()) {
            this.recordSuccess(settingsStore);
            repository.processSupportInfo(responseMessage);
        } else {
            FileLogger.logErrorMessages(TAG, "Request for SupportInfo did not succeed");
            if (responseMessage != null) {
                FileLogger.logErrorMessages(TAG,
                    "HttpStatus:" + responseMessage.getHttpStatusCode());
                FileLogger.logErrorMessages(TAG,
                    "ErrorCode:" + responseMessage.getErrorCode());
                FileLogger.logErrorMessages(TAG,
                    "Error Description:", responseMessage.getErrorDescription());
            }
            // A null response also records a failure time, so both kinds of failure lead to the
            // 15-minute retry path.
            settingsStore
                .setLong("SUPPORT_INFO_LAST_FAILURE_TIME_IN_MILLIS", System.currentTimeMillis());
        }
    }
}
