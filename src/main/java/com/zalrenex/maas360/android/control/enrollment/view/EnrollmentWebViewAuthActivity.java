/*
 * Loads an enrollment URL taken from the result bundle into a JavaScript-enabled WebView and shows
 * a progress bar until a page finishes. HTTP auth challenges open a credentials dialog. call:,
 * tel: and mailto: links go to outside apps, and any request for androidCompleteEnrolment.htm is
 * answered with a local loading page. Page starts, some load errors and back presses at the start
 * of the history are reported through EnrollmentUtils.sendEnrollmentData. While the screen is
 * pinned, a connectivity receiver tied to the root view is registered.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import unnamed.CredentialsDialogBinding;
import unnamed.DeviceCapabilities;
import unnamed.DeviceUtils2;
import unnamed.EnrollmentUtils;
import unnamed.EnrollmentWebViewAuthBinding;
import unnamed.FileLogger;
import unnamed.ControlUtils;
import unnamed.NetworkChangeReceiver2;
import unnamed.LockTaskManager2;
import unnamed.StringResourceIds;

public class EnrollmentWebViewAuthActivity extends BaseEnrollmentActivity {
  private static final String logTag = EnrollmentWebViewAuthActivity.class.getSimpleName();

  private EnrollmentWebViewAuthBinding binding;

  @Override
  protected boolean isViewBound() {
    return false;
  }

  @Override
  protected ProgressBar getProgressBar() {
    return binding.progressBar;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated without a parent because setContentView below makes its root the whole content.
    binding = EnrollmentWebViewAuthBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.webView.getSettings().setJavaScriptEnabled(true);
    binding.webView.loadUrl(getResultBundle().getString("ENROLLMENT_URL"));
    binding.progressBar.setVisibility(View.VISIBLE); // Show loading indicator
    // loadUrl only starts the load, so this client, assigned right after on the same thread, still
    // gets the callbacks for the first page.
    binding.webView.setWebViewClient(webViewClient);
    if (LockTaskManager2.isScreenPinned()) {
      // Stored in the inherited connectivityReceiver field and created only in pinned mode.
      connectivityReceiver = new NetworkChangeReceiver2(binding.getRoot());
      DeviceCapabilities.registerReceiverCompat(this, connectivityReceiver,
          new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), true);
    }
    getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
  }

  /**
   * Overridden webviewclient for customization
   */
  private WebViewClient webViewClient = new WebViewClient() {

    /**
     * Proceeds with the entered credentials, or reports them as invalid when one is empty.
     */
    private void showCredentialsDialog(CredentialsDialogBinding dialogContentBinding, HttpAuthHandler httpAuthHandler,
        DialogInterface dialog, int which) {
      // Runs when the dialog's positive button is pressed. Both fields must be non-empty;
      // otherwise a message is shown and the handler is neither continued nor cancelled.
      final String username = dialogContentBinding.usernameInput.getText().toString();
      final String password = dialogContentBinding.passwordInput.getText().toString();
      if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
        httpAuthHandler.proceed(username, password);
        dialog.dismiss();
      } else {
        FileLogger.logInfoMessages(logTag, "Invalid credentials");
        showMessage(getString(StringResourceIds.dialog_enrollment_invalid_credentials));
      }
    }

    /**
     * Show the request for credentials dialog.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler,
        String host, String realm) {
      // A false result is treated as a failed earlier attempt. The warning is shown, and the
      // dialog below still opens so new credentials can be entered.
      if (!handler.useHttpAuthUsernamePassword()) { // Entered invalid credentials from saved list
        FileLogger.logInfoMessages(logTag, "Invalid credentials");
        showMessage(getString(StringResourceIds.dialog_enrollment_invalid_credentials));
      }
      // The same binding is both the dialog's custom view and the source that the OK handler
      // reads.
      CredentialsDialogBinding dialogContentBinding =
          CredentialsDialogBinding.inflate(getLayoutInflater(), null, false);

      EnrollmentWebViewAuthActivity.this.showAlertDialog(
          getString(StringResourceIds.dialog_enrollment_credentials_required), null,
          getString(StringResourceIds.ok), getString(StringResourceIds.cancel),
          (dialog, which) -> showCredentialsDialog(dialogContentBinding, handler, dialog, which),
          (dialog, which) -> dialog.cancel(), dialogContentBinding.getRoot());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
      FileLogger.logErrorMessages(logTag, "Received Error while loading : ", failingUrl,
          " error description: ", description, " error code: " + errorCode);
      // Every load error is logged, but it is reported only when ControlUtils.isContextReady()
      // returns false.
      if (!ControlUtils.isContextReady()) {
        // If context is not ready
        Bundle bundle = new Bundle();
        bundle.putBoolean("NO_CONNECTION", true);
        EnrollmentUtils.sendEnrollmentData(bundle, new int[] {80});
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true means the app handled the link; returning false, including for a null or
      // empty URL, lets the WebView load it itself.
      if (!TextUtils.isEmpty(url)) {
        FileLogger.logInfoMessages(logTag, "Received URL ", url);
        if (url.startsWith("call:")) {
          // replace swaps every occurrence, not only the prefix; for example, call:5551234 becomes
          // tel:5551234 and opens in a dialer through a chooser.
          final String telUrl = url.replace("call:", "tel:");
          DeviceUtils2.openUriWithChooser(EnrollmentWebViewAuthActivity.this, Uri.parse(telUrl),
              Intent.ACTION_DIAL);
          return true;
        } else if (url.startsWith("tel:")) {
          DeviceUtils2.openUriWithChooser(EnrollmentWebViewAuthActivity.this, Uri.parse(url),
              Intent.ACTION_DIAL);
          return true;
        } else if (url.startsWith("mailto:")) {
          DeviceUtils2.openUriWithChooser(EnrollmentWebViewAuthActivity.this, Uri.parse(url),
              Intent.ACTION_SENDTO);
          return true;
        } else {
          return false;
        }
      }
      return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Nothing in this class shows the bar again, so it is hidden after the first finished page
      // and later navigations run without an indicator.
      if (binding.progressBar.getVisibility() == View.VISIBLE) {
        binding.progressBar.setVisibility(View.GONE); // Stop loading indicator
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
      super.onPageStarted(view, url, bitmap);
      FileLogger.logInfoMessages(logTag, "Started loading url : ", url);
      // Each page start, redirects included, sends its URL as PAGE_STARTED_URL.
      Bundle bundle = new Bundle();
      bundle.putString("PAGE_STARTED_URL", url);
      EnrollmentUtils.sendEnrollmentData(bundle,
          new int[] {80, 90
          });
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      // WebView calls this for every resource request, off the UI thread, so the string is fetched
      // even for requests that don't match.
      String loadingText = EnrollmentWebViewAuthActivity.this.app.getString(StringResourceIds.enrollment_webview_loading);
      final String requestUrl;
      if (request != null && request.getUrl() != null) {
        requestUrl = request.getUrl().toString();
      } else {
        requestUrl = null;
      }
      // A match anywhere in the URL counts, query string included, and the real page is then never
      // fetched.
      if (!TextUtils.isEmpty(requestUrl) && requestUrl.contains("androidCompleteEnrolment.htm")) {
        String html = "<html><body style='display:flex; justify-content:center; align-items:center; height:100vh; margin:0;'>"
            + "<h2>" + loadingText + "</h2>" + "</body></html>";

        // The bytes are UTF-8 to match the encoding declared in the response; the text is centered
        // in the viewport.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
        return new WebResourceResponse("text/html", "UTF-8", inputStream);
      }
      // A null request or URL falls through to the default, which lets WebView load it normally.
      return super.shouldInterceptRequest(view, request);
    }
  };

  OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
    @Override public void handleOnBackPressed() {
      /*
          go back in the webview history when the webview can go back to the previous
          page; otherwise, sends bundle to handle back
        */
      if (binding.webView.canGoBack()) {
        // Back walks the WebView's history first; only at its first page is the press reported as
        // BACK_PRESSED, and the activity is never finished here.
        binding.webView.goBack();
      } else {
        Bundle bundle = new Bundle();
        bundle.putBoolean("BACK_PRESSED", true);
        EnrollmentUtils.sendEnrollmentData(bundle, new int[] {80});
      }
    }
  };
}
