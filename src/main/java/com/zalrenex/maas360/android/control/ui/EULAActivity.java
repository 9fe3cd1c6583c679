/*
 * Shows one of three acceptance pages in a WebView: the EULA, a plain usage policy or an encrypted
 * usage policy. onCreate picks the page from saved state, an intent extra or the config. Each show
 * method inflates the shared layout, binds views, starts a FetchPolicyTask and wires the accept
 * button. The task downloads the text off the UI thread, may decrypt it or wrap it as HTML, and
 * loads it into the WebView. The WebView client enables the checkbox only after a clean page
 * finish. Accepting the EULA moves on to activation at once, while accepting a usage policy
 * broadcasts and waits for EulaMessageHandler to finish the activity.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.zalrenex.maas360.android.utilities.EmailValidator;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import unnamed.AppContext;
import unnamed.AppLogger;
import unnamed.AuthenticationService;
import unnamed.Config;
import unnamed.ConfigData;
import unnamed.Decryptor;
import unnamed.NetworkUtils;
import unnamed.PreferenceHelper;
import unnamed.R;
import unnamed.ServerConfig;
import unnamed.StreamUtils;

/**
 * Displays the EULA or the usage policy that the user has to accept.
 */
public class EULAActivity extends BaseActivity {

    private static final String TAG = EULAActivity.class.getSimpleName();

    private Button acceptButton;

    private CheckBox termsCheckBox;

    private ProgressBar progressBar;

    private WebView webView;

    private ProgressBar webProgressBar;

    /**
     * Set by either error callback and never cleared in this class, so after one failure every
     * later page finish leaves the checkbox disabled.
     */
    private boolean pageLoadFailed;

    /**
     * -1 means no page has been built yet; otherwise it holds one of the three page constants
     * below, and it is saved across recreation for restorePage.
     */
    private int currentPage = -1;

    private static final int EULA_PAGE = 1;

    private static final int ENCRYPTED_USAGES_PAGE = 2;

    private static final int USAGES_PAGE = 3;

    /**
     * Adjusts the height of webview as per available height on the device. This will make webview
     * scroll properly as per given content on a page.
     */
    private void adjustWebViewHeight() {
        // Reads measured heights, so it only gives a useful result after layout; before the first
        // layout pass getHeight returns 0 for every view and almost the whole screen height would
        // go to the WebView.
        int logoLayoutHeight = findViewById(R.id.logo_layout).getHeight();
        int titleHeight = findViewById(R.id.title).getHeight();
        int subtitleHeight = findViewById(R.id.sub_title).getHeight();
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int helpHeight = findViewById(R.id.need_help).getHeight();
        // In landscape the accept button's height is not subtracted.
        int acceptButtonHeight = isLandscape() ? 0 : acceptButton.getHeight();
        int ticktextHeight = termsCheckBox.getHeight();
        // The landscape margin is 75 raw pixels, while the portrait margin is 90dp scaled by the
        // display density.
        int ticktextMargin = (int) (isLandscape() ? 75f
                : 90f * getResources().getDisplayMetrics().density);
        int scrollPadding = (int) (24f * getResources().getDisplayMetrics().density);
        // Example: screen 1920, logo 200, help 100, title 80, subtitle 60, button 120, checkbox
        // 90, density 3 in portrait gives margin 270 and padding 72, so the WebView gets 1920 -
        // 992 = 928 pixels.
        int webViewHeight = screenHeight - logoLayoutHeight - helpHeight - titleHeight
                - subtitleHeight - acceptButtonHeight - ticktextHeight - ticktextMargin
                - scrollPadding;
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, webViewHeight));
    }

    @Override
    protected boolean isBackAllowed() {
        // Returns false for every page, so back navigation is refused wherever BaseActivity
        // consults this.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation the outer scroll goes back to the top. The WebView height is recomputed
        // once the new layout has been measured, and the listener removes itself so this runs once
        // per change.
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.scrollview_content);
        nestedScrollView.scrollTo(0, 0);
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // we don't want to continue getting called every time
                // the view tree changes
                webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustWebViewHeight();
            }
        });
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Registered before any page is built, so messages delivered through app reach
        // EulaMessageHandler for the whole life of this screen.
        messageHandler = new EulaMessageHandler();
        app.registerHandler(messageHandler);
        // A saved bundle takes priority: the page recorded by onSaveInstanceState is rebuilt and
        // its policy fetched again.
        if (arg0 != null) {
            currentPage = arg0.getInt("page");
            restorePage();
        } else if (getIntent().getIntExtra("CURRENT_PAGE", -1) == EULA_PAGE) {
            currentPage = EULA_PAGE;
            showEula();
        } else {
            // With no saved state and no EULA request, the encrypted policy wins when the
            // usage-policy flag is set and its URL is non-empty. Otherwise the plain policy is
            // shown if AcceptableUsageUrl is set. If neither holds, no layout is set and
            // currentPage stays -1.
            Config config = app.getConfig();
            ConfigData conf = config.getConfigData();
            Config.Flags flags = config.getFlags();
            String usagePolicyUrl = conf.getUsagePolicyUrl();
            if (flags.isUsagePolicyRequired() && !PreferenceHelper.isEmpty(usagePolicyUrl)) {
                showEncryptedUsagePolicy();
            } else if (!PreferenceHelper.isEmpty(
                    app.getServerConfig().getSettings().getSetting("AcceptableUsageUrl"))) {
                showUsagePolicy();
            }
        }
    }

    /**
     * Looks views up in the current layout, so it must follow setLayout; each show method calls it
     * again, which reattaches the touch and layout listeners.
     */
    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webProgressBar = (ProgressBar) findViewById(R.id.web_progress_bar);
        acceptButton = (Button) findViewById(R.id.btn_accept_eula_terms);
        termsCheckBox = (CheckBox) findViewById(R.id.chckbx_accept_eula_terms);
        webView = (WebView) findViewById(R.id.web_view_eula);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // we need to disable scrollview scrolling while
        // the webView is being touched
        final NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.scrollview_content);
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tell the ScrollView not to intercept the touch events
                nestedScrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Defers the first height calculation until the views have been measured.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // we don't want to continue getting called every time
                // the view tree changes
                webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustWebViewHeight();
            }
        });
    }

    /**
     * A value of -1, or any other unknown id, leaves the activity without content.
     */
    private void restorePage() {
        if (currentPage == EULA_PAGE) {
            showEula();
        } else if (currentPage == ENCRYPTED_USAGES_PAGE) {
            showEncryptedUsagePolicy();
        } else if (currentPage == USAGES_PAGE) {
            showUsagePolicy();
        }
    }

    /**
     * Calls super.initViews first. It then replaces the header and description only when the
     * feature is enabled and the key resolves to non-empty text. Otherwise the header the caller
     * set and the layout's default description stay, and the description is rendered as HTML.
     */
    private void applyHeaderText(String titleKey, String descriptionKey) {
        super.initViews();
        boolean featureEnabled = app.getFeatures().isFeatureEnabled();
        String title = null;
        String description = null;
        if (featureEnabled) {
            title = ServerConfig.resolve(titleKey);
        }
        if (!TextUtils.isEmpty(title)) {
            setHeaderText(title);
        }
        TextView contentView = (TextView) findViewById(R.id.accept_eula_terms);
        if (featureEnabled) {
            description = ServerConfig.resolve(descriptionKey);
        }
        if (!TextUtils.isEmpty(description)) {
            contentView.setText(Html.fromHtml(description));
        }
    }

    private void showEula() {
        currentPage = EULA_PAGE;
        setLayout(R.layout.eula_activity_layout);
        setHeaderText(getString(R.string.instruction_accept_terms));
        bindViews();
        initToolbar();
        applyHeaderText("eulaTitle", "eulaDescription");

        // A non-empty EulaUrl extra wins; null or empty falls back to the server setting.
        String eulaUrl = getIntent().getStringExtra("EulaUrl");
        if (eulaUrl == null || eulaUrl.equals("")) {
            eulaUrl = app.getServerConfig().getSettings().getSetting("EulaUrl");
        }
        webView.setWebViewClient(webViewClient);

        Uri uri = Uri.parse(URLUtil.guessUrl(eulaUrl));
        String eulaLocaleUrl = uri.buildUpon()
                .appendQueryParameter("lang", EmailValidator.getLanguage()).toString();

        AppLogger.debug(TAG, "Requesting ", Locale.getDefault().toString(), " eula content");
        webProgressBar.setVisibility(View.VISIBLE);
        // The checkbox stays disabled until onPageFinished reports a load with no earlier error.
        termsCheckBox.setEnabled(false);
        // Fetch the content by requesting the URL
        PolicyRequest req = new PolicyRequest(false, eulaLocaleUrl);
        new FetchPolicyTask().execute(req);
        // An unchecked click only shows a toast. A checked click records policy state "3",
        // broadcasts the device-cert check, then hands over to DeviceActivationPendingActivity in
        // a new task and finishes.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!termsCheckBox.isChecked()) {
                    Toast.makeText(EULAActivity.this, getString(R.string.tick_check),
                            Toast.LENGTH_SHORT).show();
                } else {
                    app.getPolicyState().setPolicyState("3");
                    EnrollmentBroadcasts.send("CHECK_DEVICE_CERT_AND_REGISTER_INTENT",
                            AuthenticationService.class.getSimpleName());
                    Intent intent = new Intent(getApplicationContext(),
                            DeviceActivationPendingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void showUsagePolicy() {
        String acceptableUsageUrl = app.getServerConfig().getSettings().getSetting("AcceptableUsageUrl");

        // The layout is inflated only when lyt_eula is absent, so switching from another page
        // reuses the existing views and header.
        if (findViewById(R.id.lyt_eula) == null) {
            setLayout(R.layout.eula_activity_layout);
            setHeaderText(getString(R.string.header_text_usage_policies));
        }
        bindViews();
        initToolbar();
        applyHeaderText("customerEulaTitle", "customerEulaDescription");

        // Set before the fetch so a save during loading restores this page.
        currentPage = USAGES_PAGE;
        webProgressBar.setVisibility(View.VISIBLE);
        termsCheckBox.setEnabled(false);
        webView.setWebViewClient(webViewClient);
        PolicyRequest req = new PolicyRequest(false, URLUtil.guessUrl(acceptableUsageUrl));
        new FetchPolicyTask().execute(req);
        // After a checked click the activity stays open, showing a spinner and no accept button;
        // EulaMessageHandler finishes it when a reply message arrives.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!termsCheckBox.isChecked()) {
                    Toast.makeText(EULAActivity.this, getString(R.string.tick_check),
                            Toast.LENGTH_SHORT).show();
                } else {
                    EnrollmentBroadcasts.send("SPS_USAGES_POLICY_ACCEPTED_INTENT",
                            AuthenticationService.class.getSimpleName());
                    progressBar.setVisibility(View.VISIBLE);
                    acceptButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Follows the same flow as showUsagePolicy, but the URL comes from the core config data and
     * the request asks for decryption.
     */
    private void showEncryptedUsagePolicy() {
        String urlValue = AppContext.getInstance().getCore().getConfigData().getUsagePolicyUrl();
        if (findViewById(R.id.lyt_eula) == null) {
            setLayout(R.layout.eula_activity_layout);
            setHeaderText(getString(R.string.header_text_usage_policies));
        }
        bindViews();
        initToolbar();
        applyHeaderText("customerEulaTitle", "customerEulaDescription");
        currentPage = ENCRYPTED_USAGES_PAGE;
        webProgressBar.setVisibility(View.VISIBLE);
        termsCheckBox.setEnabled(false);
        webView.setWebViewClient(webViewClient);
        // The true flag makes fetchPolicy decrypt the body when a decryption key is configured.
        PolicyRequest req = new PolicyRequest(true, URLUtil.guessUrl(urlValue));
        new FetchPolicyTask().execute(req);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!termsCheckBox.isChecked()) {
                    Toast.makeText(EULAActivity.this, getString(R.string.tick_check),
                            Toast.LENGTH_SHORT).show();
                } else {
                    EnrollmentBroadcasts.send("SPS_USAGES_POLICY_ACCEPTED_INTENT",
                            AuthenticationService.class.getSimpleName());
                    progressBar.setVisibility(View.VISIBLE);
                    acceptButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Saves the page id plus the checkbox and button states. onCreate uses the page to rebuild and
     * refetch. onRestoreInstanceState, which the framework calls after onCreate, then reapplies
     * the two view states to the rebuilt views.
     */
    @Override
    protected void onSaveInstanceState(Bundle arg0) {
        super.onSaveInstanceState(arg0);
        arg0.putInt("page", currentPage);
        arg0.putBoolean("checkboxAcceptTerms", termsCheckBox.isChecked());
        arg0.putBoolean("continue", acceptButton.isEnabled());
    }

    @Override
    protected void onRestoreInstanceState(Bundle arg0) {
        super.onRestoreInstanceState(arg0);
        termsCheckBox.setChecked(arg0.getBoolean("checkboxAcceptTerms"));
        acceptButton.setEnabled(arg0.getBoolean("continue"));
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // A page finish that follows an error leaves the progress bar and checkbox as the
            // error left them; the height is recomputed either way.
            if (!pageLoadFailed) {
                webProgressBar.setVisibility(View.GONE);
                termsCheckBox.setEnabled(true);
            }
            adjustWebViewHeight();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            webProgressBar.setVisibility(View.GONE);
            termsCheckBox.setEnabled(false);
            pageLoadFailed = true;
        }

        // Every link the user follows opens in an external viewer through ACTION_VIEW; returning
        // true keeps the WebView on the policy text.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The super call cancels the load, which is WebViewClient's default handling of SSL
            // errors.
            super.onReceivedSslError(view, handler, error);
            AppLogger.debug(TAG, "SSL error while loading eula");
            hideProgress();
            termsCheckBox.setEnabled(false);
            pageLoadFailed = true;
            // Starting from the application context rather than an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            Intent sslErrorIntent = new Intent(app, EULASSLFailedActivity.class);
            sslErrorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(sslErrorIntent);
            finish();
        }
    };

    /**
     * Receives replies to the acceptance broadcasts and ends the activity with a result code that
     * depends on the message id.
     */
    public class EulaMessageHandler extends BaseHandler {

        public EulaMessageHandler() {
            super(EulaMessageHandler.class.getName());
        }

        @Override
        public void handleMessage(Message msg) {
            int msgId = msg.what;
            AppLogger.debug(TAG, "Received message: " + msgId);
            // Ids 12 and 13 hide the spinner and finish with code 23, 37 finishes with code 31,
            // and 33 finishes without a code; any other id is only logged.
            switch (msgId) {
                case 12:
                case 13:
                    hideProgress();
                    EULAActivity.this.finishWithCode(23);
                    EULAActivity.this.finish();
                    break;
                case 33:
                    EULAActivity.this.finish();
                    break;
                case 37:
                    EULAActivity.this.finishWithCode(31);
                    EULAActivity.this.finish();
                    break;
            }
        }
    }

    /**
     * Pairs the policy URL with whether the downloaded bytes must be decrypted.
     */
    private class PolicyRequest {
        boolean decrypt;
        String url;

        PolicyRequest(boolean decrypt, String url) {
            this.decrypt = decrypt;
            this.url = url;
        }
    }

    /**
     * Each instance is executed once. fetchPolicy runs on a background thread and copies the
     * request's decrypt flag into this field. showPolicyText then reads the flag on the UI thread
     * to choose how to load the text.
     */
    class FetchPolicyTask extends AsyncTask<PolicyRequest, Void, String> {
        boolean decrypt;

        @Override
        protected String doInBackground(PolicyRequest... params) {
            String string = fetchPolicy(params);
            return string;
        }

        @Override
        protected void onPostExecute(String result) {
            showPolicyText(result);
        }

        protected void showPolicyText(String result) {
            // A null result means there was nothing to show, such as a missing URL, an IO failure
            // or an empty decryption result, and it becomes an error message.
            if (result != null) {
                try {
                    AppLogger.debug(TAG, "onPostExecute Should Decrypt? " + decrypt);
                    if (decrypt) {
                        // The text is encoded as UTF-8 and then Base64, so loadData hands it to
                        // the WebView without reinterpreting characters such as %, # or non-ASCII
                        // ones.
                        byte[] bdata = result.getBytes("UTF-8");
                        String base64 = Base64.encodeToString(bdata, Base64.DEFAULT);
                        webView.loadData(base64, "text/html; charset=utf-8", "base64");
                    } else {
                        webView.loadData(result, "text/html", "utf-8");
                    }
                } catch (UnsupportedEncodingException uee) {
                    AppLogger.error(TAG, uee, "Unsupported Encoding Exception while decoding Usage Policy");
                }
                // Disabled again so only onPageFinished for this content can enable acceptance.
                termsCheckBox.setEnabled(false);
            } else {
                showErrorMessage("Unable to get the usage Policy");
            }
        }

        /**
         * Returns null for missing params, a null request or an empty URL. An IOException is
         * logged and leaves data null, and the stream and connection are closed in every case.
         */
        protected String fetchPolicy(PolicyRequest... params) {
            if (params == null || params.length == 0) {
                AppLogger.debug(TAG, "Empty or null params is received");
                return null;
            }
            HttpURLConnection urlConnection = null;
            InputStream in = null;
            byte[] data = null;
            PolicyRequest request = params[0];
            try {
                if (request == null || TextUtils.isEmpty(request.url)) {
                    AppLogger.debug(TAG, "Empty or null url is received");
                    return null;
                }
                decrypt = request.decrypt;
                String url = request.url;
                URL urlObj = new URL(url);
                urlConnection = (HttpURLConnection) NetworkUtils.openConnection(urlObj, null);
                AppLogger.debug(TAG, "Response code " + urlConnection.getResponseCode());
                in = urlConnection.getInputStream();
                data = StreamUtils.readBytes(in);
            } catch (IOException ioe) {
                AppLogger.error(TAG, ioe, "IO Error Fetching Usage Policy,");
            } finally {
                try {
                    StreamUtils.closeQuietly(in);
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                } catch (Exception ex) {
                    AppLogger.warn(TAG, "Exception while closing connection/stream");
                }
            }
            // Decrypts only when the request asked for it and a decryption key is configured; a
            // decrypt request without a key falls through to the plain path.
            String output = null;
            Decryptor decryptor = new Decryptor();
            String decryptionKey = AppContext.getInstance().getCore().getConfigData().getDecryptionKey();
            AppLogger.debug(TAG, "doInBackground Should Decrypt? " + decrypt);
            if (!TextUtils.isEmpty(decryptionKey) && decrypt) {
                return decryptor.decrypt(data, decryptionKey.getBytes(), true);
            } else {
                // Null data yields null. Text without HTML goes through Html.toHtml so it renders
                // as escaped paragraphs, while HTML text and an empty body pass through unchanged.
                if (data != null) {
                    // Decoded with the platform default charset.
                    String outPutStr = new String(data);
                    if (!TextUtils.isEmpty(outPutStr)
                            && !EmailValidator.containsHtml(outPutStr)) {
                        CharSequence text = new SpannableString(outPutStr);
                        output = Html.toHtml(text);
                    } else {
                        output = outPutStr;
                    }
                }
                return output;
            }
        }
    }
}
