/*
 * Shows a privacy page in a WebView. On create and on each refresh it checks connectivity, then
 * starts a background task that fetches the page HTML from a web service and hands it back to the
 * activity to render. The task reaches the activity only through a weak reference, which onDestroy
 * clears, so a result that arrives late is dropped. When the menu exists, the refresh item is
 * disabled while a load runs and re-enabled when the result arrives. Failures are shown as
 * localized error text loaded into the same WebView.
 */
package com.zalrenex.maas360.android.control.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.device.PrivacyPIIScreenProperty;

import java.lang.ref.WeakReference;

import unnamed.AppComponent;
import unnamed.BaseSecureActivity;
import unnamed.ControlUtils;
import unnamed.FileLogger;
import unnamed.MaasInstanceFetcher;
import unnamed.MenuResources;
import unnamed.ServiceContainer;
import unnamed.SettingsStore7;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;
import unnamed.WebservicesResourceManager;
import unnamed.LayoutResources;

public class SettingsPrivacyActivity extends BaseSecureActivity {

    /**
     * Tag shared by every log call here, including those from the nested task and the WebView
     * client.
     */
    private static final String logTag = "SettingsPrivacyActivity";

    private WebView webView;
    /**
     * Stays null until onCreateOptionsMenu runs, which can happen after the first startLoad from
     * onCreate; the null checks let that first load skip toggling the refresh item.
     */
    private Menu menu;
    private ProgressBar progressBar;
    /**
     * Kept so onDestroy can detach and cancel a running load; onPostExecute resets it to null
     * after delivering a result.
     */
    private PrivacyLoadTask loadTask;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The page client set below logs when a page finishes and replaces the page with error
        // text when the WebView reports a load error.
        webView = findViewById(ViewIds4.legal_web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new PrivacyPageClient());
        progressBar = findViewById(ViewIds4.web_load_progress);
    }

    private void loadHtml(String html) {
        // The HTML string is rendered directly with no base or history URL, declared as UTF-8 so
        // non-ASCII text in both fetched pages and error strings displays correctly.
        webView.loadDataWithBaseURL(null, html, "text/html;charset=utf-8", "utf-8", null);
    }

    /**
     * Runs on the main thread from onPostExecute for either real page HTML or an error message, so
     * refresh is re-enabled and the spinner hidden in both cases.
     */
    private void onHtmlLoaded(String html) {
        if (menu != null) {
            menu.findItem(ViewIds4.action_refresh).setEnabled(true);
        }

        progressBar.setVisibility(View.GONE);
        loadHtml(html);
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(ViewIds4.base_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().t(true);
        }
    }

    /**
     * The offline branch returns before disabling refresh or showing the spinner, so the user can
     * still tap refresh to retry.
     */
    private void startLoad() {
        if (!ControlUtils.isContextReady()) {
            FileLogger.logInfoMessages(logTag, "No Connectivity while loading Privacy Page");
            loadHtml(getString(StringResourceIds2.gdpr_no_internet_connectivity));
            return;
        }
        if(menu != null) {
            menu.findItem(ViewIds4.action_refresh).setEnabled(false);
        }
        progressBar.setVisibility(View.VISIBLE);
        loadTask = new PrivacyLoadTask(this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_settings_privacy);
        setupToolbar();
        initWebView();
        // Must follow initWebView, because startLoad uses progressBar and may call loadHtml, which
        // needs webView.
        startLoad();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.refresh_menu, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // Detaching first clears the weak reference, so even a task past doInBackground does
            // nothing in onPostExecute; cancel(false) does not interrupt a network call already in
            // progress.
            PrivacyLoadTask.detach(loadTask);
            loadTask.cancel(false);
            loadTask = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds4.action_refresh) {
            // Refresh falls through to the superclass call rather than returning true here.
            startLoad();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static so it holds no implicit reference to the activity; the activity is reachable only
     * through activityRef, which may be cleared or collected.
     */
    private static class PrivacyLoadTask extends AsyncTask<Void, Void, String> {

        WeakReference<SettingsPrivacyActivity> activityRef;

        PrivacyLoadTask(SettingsPrivacyActivity instance) {
            activityRef = new WeakReference<>(instance);
        }

        static void detach(PrivacyLoadTask task) {
            task.clearActivity();
        }

        /**
         * Builds a request from the endpoint URL and stored billing id, applies auth settings, and
         * executes it synchronously on the worker thread. A null response is reported as no
         * connectivity, while a failed response or one without data yields generic error text
         * after logging its status, code and description.
         */
        private String fetchPrivacyHtml(SettingsStore7 settingsStore, String eupUrl) {
            Context context = ControlApplication.getInstance();

            ServiceContainer serviceContainer = AppComponent.getInstance().getServiceContainer();
            PrivacyPIIScreenProperty request = new PrivacyPIIScreenProperty();
            request.setBaseUrl(eupUrl);
            request.setBillingId(settingsStore.getValue("BILLING_ID"));
            WebservicesResourceManager<PrivacyPIIScreenProperty> resourceManager = new WebservicesResourceManager<>();
            PrivacyPIIScreenProperty preparedRequest = resourceManager.applyAuthConfig(request);

            PrivacyPIIScreenProperty response = serviceContainer.getWebservicesExecutor().execute(preparedRequest);
            if (response != null) {
                if (response.isRequestSuccessful() && (response.getData() != null)) {
                    FileLogger.logInfoMessages(logTag, "Received Privacy text to show on UI");
                    return response.getData();
                } else {
                    FileLogger.logErrorMessages(logTag, "Request Privacy HTML page failed");
                    FileLogger.logErrorMessages(logTag, "HttpStatus: " + response.getHttpStatusCode());
                    FileLogger.logErrorMessages(logTag, "ErrorCode: " + response.getErrorCode());
                    FileLogger.logErrorMessages(logTag, "ErrorDesc: ", response.getErrorDescription());
                    return context.getString(StringResourceIds2.gdpr_generic_error_in_loading_page);
                }
            } else {
                FileLogger.logErrorMessages(logTag, "Request Privacy HTML page failed");
                return context.getString(StringResourceIds2.gdpr_no_internet_connectivity);
            }
        }

        /**
         * Fallback used only when no endpoint URL is stored in settings.
         */
        private String fetchEupUrl() {
            MaasInstanceFetcher maasInstanceFetcher = new MaasInstanceFetcher(ControlApplication.getInstance());
            return maasInstanceFetcher.getEupUrl();
        }

        private void clearActivity() {
            activityRef = null;
        }

        /**
         * Each path returns a string to display; an unenrolled device, a missing URL or any
         * exception becomes the generic error text.
         */
        @Override
        protected String doInBackground(Void... params) {
            ControlApplication ca = ControlApplication.getInstance();
            if (!ca.getLicenseService().isDeviceEnrolled()) {
                FileLogger.logErrorMessages(logTag, "Device is not enrolled. returning");
                return ca.getString(StringResourceIds2.gdpr_generic_error_in_loading_page);
            }

            try {
                SettingsStore7 settingsStore = ca.getSettingsManager().getSettingsStore();
                String eupUrl = settingsStore.getValue("EUP_URL");
                // The stored URL is preferred; a fetched replacement is not saved here, so a later
                // load looks it up again if the setting is still empty.
                if (TextUtils.isEmpty(eupUrl)) {
                    FileLogger.logWarningMessages(logTag, "Fetching EUP url as it is blank");
                    eupUrl = fetchEupUrl();
                }
                if (!TextUtils.isEmpty(eupUrl)) {
                    return fetchPrivacyHtml(settingsStore, eupUrl);
                } else {
                    FileLogger.logErrorMessages(logTag, "Not able to get EUP URL while showing privacy page");
                }
                // Reached only when the URL is still empty after the fallback lookup.
                return ca.getString(StringResourceIds2.gdpr_generic_error_in_loading_page);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(logTag, e, "Exception while fetching privacy data");
                return ca.getString(StringResourceIds2.gdpr_generic_error_in_loading_page);
            }
        }

        @Override
        protected void onPostExecute(String html) {
            try {
                SettingsPrivacyActivity activityInstance;
                // Delivery is skipped if the task was detached, the activity was collected, or it
                // is finishing; loadTask is cleared only when delivery happens.
                if ((activityRef != null) && ((activityInstance = activityRef.get()) != null) && !activityInstance.isFinishing()) {
                    activityInstance.onHtmlLoaded(html);
                    activityInstance.loadTask = null;
                }
            } catch (Exception e) {
                // Keeps a failure while updating the UI from reaching the main thread uncaught.
                FileLogger.logErrorWithDetails(logTag, e, "Exception in Post Execute");
            }
        }
    }

    /**
     * Non-static so it can call the activity's loadHtml and getString.
     */
    private class PrivacyPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            FileLogger.logInfoMessages(logTag, "Page load finished");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            FileLogger.logInfoMessages(logTag, "Received Error in WebView ", description);
            // The message is chosen by connectivity at the moment the WebView reports the error,
            // not when the load started.
            if (!ControlUtils.isContextReady()) {
                loadHtml(getString(StringResourceIds2.gdpr_no_internet_connectivity));
            } else {
                loadHtml(getString(StringResourceIds2.gdpr_generic_error_in_loading_page));
            }
        }
    }
}
