/*
 * Runs the enrollment web flow in a JavaScript-enabled WebView and reacts to the pages it visits.
 * onCreate builds the start URL from configuration values and stored campaign data. It then
 * installs a WebViewClient that hands call: and mailto: links to other apps, watches page starts
 * for two marker pages, and asks for credentials on HTTP auth challenges. Reaching the steps page
 * stores the enrollment id and requests registration parameters. Reaching the completion page sets
 * status 3 and opens the activation-pending screen. A load error (unless suppressed) or Back on
 * the first page leaves the flow.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.LocalEventReceiver;
import com.zalrenex.maas360.android.utilities.BroadcastUtils;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;
import com.google.android.material.textfield.TextInputEditText;

import unnamed.AeBulkEnrollment;
import unnamed.AppLogger;
import unnamed.ConfigurationStore;
import unnamed.EncompWsClient;
import unnamed.EnrollmentState;
import unnamed.PreferenceHelper;
import unnamed.ResourceIds;
import unnamed.SharedPrefsStore;

public class EnrollmentWebViewActivity extends BaseActivity {

    private static final String logTag = EnrollmentWebViewActivity.class.getSimpleName();
    private WebView webView;
    /**
     * Shown in onCreate and hidden by the first onPageFinished; nothing shows it again for later
     * pages.
     */
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.enrollment_webview_layout);
        webView = (WebView) findViewById(ResourceIds.id.enrollment_webview);
        progressBar = (ProgressBar) findViewById(ResourceIds.id.web_progress_bar);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        ConfigurationStore configurationStore = application.getPreferenceManager().getConfigurationStore();
        SharedPrefsStore sharedPrefsStore = application.getPreferenceManager().getSharedPrefsStore();
        String webUrl = configurationStore.getValue("DE_URL");
        String corpId = AeBulkEnrollment.formatCorporateId(configurationStore.getValue("CorporateId"));
        String emailAddr = configurationStore.getValue("EmailAddress");
        // Both reads use the google_campaign group; this one uses the email address as its key.
        String deviceUUID = sharedPrefsStore.getString("google_campaign", emailAddr);
        String googleCampaignCode = sharedPrefsStore.getString("google_campaign", "gcc.code");
        // AeBulkEnrollment.buildEnrollmentUrl decides how the DE_URL base, email, formatted
        // corporate id, the value read above and the campaign code are combined.
        webView.loadUrl(AeBulkEnrollment.buildEnrollmentUrl(webUrl, emailAddr, corpId, deviceUUID, googleCampaignCode));
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    AppLogger.verbose(logTag, "Received URL ", url);
                    if (url.startsWith("call:")) {
                        // The page links phone numbers with a "call:" scheme; the dialer expects "tel:"
                        String uriString = url.replace("call:", "tel:");
                        Uri uri = Uri.parse(uriString);
                        // ACTION_DIAL puts the number in the dialer without placing the call; for
                        // example call:123 is opened as tel:123.
                        PreferenceHelper.launchUri(EnrollmentWebViewActivity.this, uri, Intent.ACTION_DIAL);
                        return true;
                    } else if (url.startsWith("mailto:")) {
                        Uri uri = Uri.parse(url);
                        PreferenceHelper.launchUri(EnrollmentWebViewActivity.this, uri, Intent.ACTION_SENDTO);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppLogger.info(logTag, "Started loading url : ", url);
                if (!TextUtils.isEmpty(url) && url.contains("getEnrollSteps.htm")) {
                    // For a URL ending getEnrollSteps.htm?id=42, EnrollmentID becomes 42; without
                    // an id parameter, getQueryParameter gives null and null is passed to
                    // setValue.
                    String enrollmentID = Uri.parse(url).getQueryParameter("id");
                    application.getPreferenceManager().getConfigurationStore().setValue("EnrollmentID", enrollmentID);
                    application.getPreferenceManager().getSharedPrefsStore().remove("google_campaign", "gcc.code");
                    // Dispatched after EnrollmentID is stored, to the receiver registered under
                    // EncompWsClient's simple name.
                    EnrollmentBroadcasts.dispatch("GET_REGISTRATION_PARAMS", EncompWsClient.class.getSimpleName());
                } else if (!TextUtils.isEmpty(url) && url.contains("androidCompleteEnrolment.htm")) {
                    // Status 3 is the same value EnrolmentStepsActivity sets before it opens
                    // DeviceActivationPendingActivity.
                    application.getEnrollmentStatusManager().setEnrollmentStatus("3");
                    application.getEnrollmentHelper().onEnrollmentComplete();
                    Intent activationIntent = new Intent(getApplicationContext(), DeviceActivationPendingActivity.class);
                    activationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(activationIntent);
                    // Finishing removes the web flow from the back stack, so Back on the pending
                    // screen does not return here.
                    finish();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showLoadError(errorCode, description, failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm) {
                final Context dialogContext = EnrollmentWebViewActivity.this;
                // When the WebView may not reuse stored credentials, a failure toast is shown
                // first; the dialog below is built in both cases.
                if (!handler.useHttpAuthUsernamePassword()) {
                    showAuthFailure(dialogContext);
                }
                if (dialogContext != null) {
                    LayoutInflater inflater = ((Activity) dialogContext).getLayoutInflater();
                    LinearLayout authDialogView = (LinearLayout) inflater.inflate(ResourceIds.layout.enrollment_login_dialog, null);
                    final TextInputEditText usernameEditView = (TextInputEditText) authDialogView.findViewById(ResourceIds.id.usernameText);
                    final TextInputEditText passwordEditView = (TextInputEditText) authDialogView.findViewById(ResourceIds.id.passwordText);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(dialogContext);
                    dialogBuilder.setTitle(dialogContext.getResources().getString(ResourceIds.string.credentials_required));
                    // OK gets no listener here; a null listener would dismiss the dialog on click,
                    // so submitCredentials replaces it after the dialog is shown.
                    dialogBuilder.setPositiveButton(ResourceIds.string.ok, null);
                    dialogBuilder.setNegativeButton(ResourceIds.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialogBuilder.setView(authDialogView);
                    final AlertDialog credentialDialog = dialogBuilder.create();
                    // An AlertDialog's buttons exist only once it is shown, so the OK handler can
                    // only be attached in onShow.
                    credentialDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            submitCredentials(dialog, usernameEditView, passwordEditView, handler);
                        }
                    });
                    credentialDialog.show();
                }
            }
        });
    }

    // Replaces the positive button's default behaviour so the dialog stays open on empty input
    private void submitCredentials(final DialogInterface dialog, final TextInputEditText usernameEditView,
            final TextInputEditText passwordEditView, final HttpAuthHandler handler) {
        // The cast holds because the only caller passes the AlertDialog built in
        // onReceivedHttpAuthRequest.
        Button okButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = usernameEditView.getText().toString();
                String password = passwordEditView.getText().toString();
                // Both fields must be non-empty. Otherwise the toast appears and the dialog stays
                // open for another try.
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    handler.proceed(username, password);
                    dialog.dismiss();
                } else {
                    showAuthFailure(EnrollmentWebViewActivity.this);
                }
            }
        });
    }

    /**
     * Each load error is logged with its URL, description and code.
     * EnrollmentState.shouldSuppressLoadErrors then decides whether the user is moved to
     * EnrollmentErrorActivity.
     */
    private void showLoadError(int errorCode, String description, String failingUrl) {
        AppLogger.error(logTag, "Received Error while loading : ", failingUrl, " error description: ", description,
                " error code: " + errorCode);
        if (!EnrollmentState.shouldSuppressLoadErrors()) {
            Intent errorIntent = new Intent(this, EnrollmentErrorActivity.class);
            startActivity(errorIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; only on the first page does it reset the app and
        // leave.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            sendAppReset();
            finish();
        }
    }

    @Override
    public View getMainContentView() {
        return webView;
    }

    // Screenshots stay blocked unless the policy allows them during enrollment
    @Override
    protected boolean isSecureWindowRequired() {
        return !ControlApplication.getInstance().getPreferenceManager().getSharedPrefsStore().getBoolean("general",
                "allowScreenshotEnrollment", false);
    }

    /**
     * Sends APP_RESET explicitly to LocalEventReceiver, then opens EnrollmentInstructionActivity.
     * Finishing is left to the caller, as in onBackPressed.
     */
    void sendAppReset() {
        Intent resetIntent = new Intent("APP_RESET");
        resetIntent.setClass(this, LocalEventReceiver.class);
        BroadcastUtils.sendBroadcast(this, resetIntent);
        startActivity(new Intent(this, EnrollmentInstructionActivity.class));
    }

    /**
     * The same toast covers both a WebView without stored credentials and a dialog submitted with
     * an empty field.
     */
    private void showAuthFailure(Context dialogContext) {
        AppLogger.info(logTag, "Invalid credentials");
        Toast.makeText(dialogContext, getResources().getString(ResourceIds.string.account_setup_failed_dlg_auth_message), Toast.LENGTH_SHORT).show();
    }
}
