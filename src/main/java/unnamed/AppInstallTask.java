/*
 * Background task that installs the pending corporate apps. doInBackground asks the subclass for
 * pending bundles through getPendingApps. When there is at least one, it runs installAll and then
 * onInstallFinished; otherwise it only logs. installAll looks up each bundle's AppEntry in
 * BundleRepository. For corporate apps not yet installed, handleDownloadState then picks an action
 * from the entry's download state.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.List;

/**
 * An {@link AsyncTask} that installs the pending corporate apps.
 */
public abstract class AppInstallTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "ua";

    /**
     * Any status other than the two installed states counts as needing install.
     */
    private boolean needsInstall(final AppEntry app) {
        return app.getInstallStatus() != AppStatus.INSTALLED && app.getInstallStatus() != AppStatus.HIGHER_VERSION_INSTALLED;
    }

    private boolean isCorporate(final AppEntry app) {
        return app.getCategory() == AppBundle.AppCategory.CORPORATE;
    }

    protected abstract void onInstallFinished();

    @Override
    protected Void doInBackground(Void... params) {
        final List<AppBundle> apps = getPendingApps();
        if (apps != null && apps.size() > 0) {
            installAll(apps);
            // Called after installAll returns, even when the connection check inside it failed and
            // nothing was started.
            onInstallFinished();
        } else {
            FileLogger.logErrorMessages(TAG, "No apps to install");
        }
        return null;
    }

    protected void installAll(final List<AppBundle> apps) {
        // With no connection the whole list is skipped.
        if (ViewFormatUtils.checkConnection(true)) {
            for (AppBundle bundle : apps) {
                if (bundle != null) {
                    final AppEntry app = BundleRepository.getInstance().getBundleInfo(bundle.getId());
                    if (isCorporate(app) && needsInstall(app)) {
                        handleDownloadState(app);
                    }
                }
            }
        }
    }

    private void handleDownloadState(AppEntry app) {
        final DownloadState state = app.getDownloadState();
        // Retryable states restart the corporate download with a new listener, then pass the
        // returned id to instantUpgradeTime.
        if (app.isRetryable(state)) {
            long id = AppCatalogManager.getExistingInstance().downloadCorporateApp(app,
                    new DownloadInstallListener(app.getAppId(), app.getAppName()), true);
            app.instantUpgradeTime(id);

        } else if (state == DownloadState.COMPLETE) {
            AppUtils.markDownloadComplete(AppComponent.getServiceLocator().getContext(), app, true);
        } else if (state == DownloadState.USER_PAUSED) {
            DownloadManager.getInstance().pauseDownload(app.getDownloadMgrId());
        } else {
            FileLogger.logInfoMessages(TAG, "App " + app.getAppName() + " Download state : " + state);
        }
    }

    abstract List<AppBundle> getPendingApps();

}
