/*
 * Runs the sign-in step of the shared-device flow in one of two forms chosen by the flow: a web
 * view that loads a sign-in page and watches for a completion URL, or an agent form with username,
 * password and domain fields. onCreate sets up the window and base layout and registers the back
 * handler. onRestore then inflates the chosen form into the content layout. Results go back
 * through SharedDeviceUtils.sendSharedDeviceData as a bundle whose DATA_FROM_UI_RESULT value is
 * addressed to one or more state numbers, and selectedDomain is shared by domain setup, dropdown
 * picks and getDomain.
 */
package com.zalrenex.maas360.android.control.sharedDevice.ui;

import androidx.activity.OnBackPressedCallback;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActivitySharedDeviceSignInBinding;
import unnamed.Base64Codec2;
import unnamed.ContainerInfo;
import unnamed.ControlUtils;
import unnamed.CredentialStore;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.ResultCallbacks;
import unnamed.SessionTransition;
import unnamed.SharedDeviceUtils;
import unnamed.SigninAgentBinding;
import unnamed.StringResourceIds2;
import unnamed.WebViewBinding;

public class SharedDeviceSignInActivity extends SharedDeviceActivity implements ResultCallbacks {

    private static final String TAG = SharedDeviceSignInActivity.class.getSimpleName();

    private SigninAgentBinding agentBinding;
    private WebViewBinding webBinding;
    private ActivitySharedDeviceSignInBinding signInBinding;

    /**
     * Holds the domain sent with the auth request. It is set from the bundle's user domain, from a
     * dropdown pick, or from the free-text domain field when getDomain runs.
     */
    private String selectedDomain;

    /**
     * Prevents the web sign-in result from being sent twice when the completion URL is loaded more
     * than once; any other URL resets it.
     */
    private boolean signInComplete;

    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Back first walks the web view's history. Once there is no history, or in agent mode
            // where webBinding stays null, the flow is told to abort, with the bundle addressed to
            // each listed state.
            if (webBinding != null && webBinding.webView.canGoBack()) {
                webBinding.webView.goBack();
            } else {
                Bundle fdata = new Bundle();
                fdata.putString("DATA_FROM_UI_RESULT", "ABORT");
                SharedDeviceUtils.sendSharedDeviceData(fdata,
                        300, 320,
                        310,
                        480, 10);
            }
        }
    };

    @Override
    public void onRestore(Bundle data) {
        if (data != null) {
            String state = data.getString("INITIALIZE_SIGN_IN_VIEW");
            // A bundle without a view state tells the flow to check the network, addressed to
            // states 300 and 10. A state that matches none of the three names does nothing.
            if (TextUtils.isEmpty(state)) {
                Bundle errorData = new Bundle();
                errorData.putString("DATA_FROM_UI_RESULT",
                        "CHECK_NETWORK");
                SharedDeviceUtils.sendSharedDeviceData(errorData,
                        300,
                        10);
                return;
            }
            if (state.equals("INITIALIZE_WEB_VIEW")) {
                initWebView(data);
            } else if (state.equals("INITIALIZE_AGENT_VIEW")) {
                initAgentView(data);
            } else if (state.equals("RETRY_PERFORM_MIXED_AUTH")) {
                // A retry sends the current form values to state 480 instead of 310.
                performAuth(true);
            }
        }
    }

    private void initAgentView(Bundle data) {
        agentBinding = SigninAgentBinding.inflate(getLayoutInflater(), signInBinding.contentLayout, true);

        // The progress bar is hidden as soon as the agent form appears; in web mode it is hidden
        // when a page finishes loading.
        if (signInBinding.signinProgressBar.getVisibility() == View.VISIBLE) {
            signInBinding.signinProgressBar.setVisibility(View.GONE);
        }
        // applyLogo needs agentBinding to be set, which is why it runs after the inflate.
        applyLogo();
        setupDomains(data, agentBinding);
        configureAgentActions(data);

        // Focus goes to the username field when it is empty and otherwise to the password field,
        // for example after configureAgentActions has prefilled the user name. The soft input mode
        // then asks for the keyboard to be visible.
        final TextInputLayout inputLayout =
                TextUtils.isEmpty(getUserName()) ? agentBinding.usernameInput
                        : agentBinding.passwordInput;
        inputLayout.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initWebView(Bundle fdata) {
        webBinding = WebViewBinding.inflate(getLayoutInflater(), signInBinding.contentLayout, true);

        try {
            String url = fdata.getString("WEB_VIEW_URL");

            // Any exception while reading the URL or configuring the view sends an ERROR result to
            // state 320.
            webBinding.webView.loadUrl(url);
            webBinding.webView.getSettings().setJavaScriptEnabled(true);

            webBinding.webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (signInBinding.signinProgressBar.getVisibility() == View.VISIBLE) {
                        signInBinding.signinProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A URL with the completion scheme prefix is consumed here. The first one
                    // sends PROCEED with the URL to state 320, and later ones are ignored until
                    // another URL resets signInComplete.
                    if (url.startsWith("maas360el")) {
                        FileLogger.logInfoMessages(TAG,
                                "Unified sign-in URL callback for sign-in complete scheme received. signInComplete="
                                        + signInComplete);

                        if (!signInComplete) {
                            signInComplete = true;
                            sendWebViewResult(url);
                        }

                        return true;
                    } else {
                        FileLogger.logInfoMessages(TAG, "Unified sign-in URL callback: " + url);
                    }

                    // Every other URL is loaded in this same web view, which keeps the sign-in
                    // inside the screen.
                    signInComplete = false;
                    view.loadUrl(url);
                    return false;
                }
            });

        } catch (Exception e) {
            sendWebViewError();
        }
    }

    private void applyLogo() {
        // Uses the first cached logo found, in this order. Unlike the account screen, no branding
        // check is made here, and without an agent form nothing is applied.
        Bitmap logoBitmap =
                ContainerInfo.getCachedBitmap("deviceEnrollmentLogo");
        if (logoBitmap == null) {
            logoBitmap = ContainerInfo.getCachedBitmap(
                    "brandedAndroidEnrollmentScreenLogo");
            if (logoBitmap == null) {
                logoBitmap = ContainerInfo.getCachedBitmap(
                        "brandedAndroidLauncherLogo");
            }
        }

        if (logoBitmap != null) {
            final BitmapDrawable logoDrawable = new BitmapDrawable(getResources(), logoBitmap);
            if (agentBinding != null) {
                ImageView headerImage = agentBinding.headerImage;
                final ViewGroup.LayoutParams layoutParams = headerImage.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                headerImage.setLayoutParams(layoutParams);
                headerImage.setImageDrawable(logoDrawable);
            }
        }
    }

    private void setupDomains(Bundle data, SigninAgentBinding agentBinding) {
        // Picks one of three layouts: hidden domains show no domain field, an allowed-domains
        // value shows a dropdown, and otherwise a free-text field appears, prefilled with the user
        // domain.
        final boolean hideDomain = data.getBoolean("AGENT_VIEW_HIDE_DOMAINS");
        if (!hideDomain) {
            String encodedAllowedDomainsStr =
                    data.getString("AGENT_VIEW_ALLOWED_DOMAINS");
            if (!TextUtils.isEmpty(encodedAllowedDomainsStr)) {
                agentBinding.allowedDomainsInput.setVisibility(View.VISIBLE);
                agentBinding.domainInput.setVisibility(View.GONE);
                try {
                    List<String> domainsList = new ArrayList<>();
                    List<String> domainKeyList = new ArrayList<>();
                    // The allowed domains arrive as Base64-encoded JSON. Keys fill the dropdown
                    // and values fill domainKeyList, both trimmed: {"A ":" b"} shows "A" and
                    // stores "b".
                    byte[] decodedAllowedDomainsArr =
                            Base64Codec2.decode(encodedAllowedDomainsStr.getBytes());
                    String decodedAllowedDomainsStr = new String(decodedAllowedDomainsArr);
                    JSONObject allowedDomainsJson = new JSONObject(decodedAllowedDomainsStr);
                    final Iterator<String> allowedDomainKeys = allowedDomainsJson.keys();
                    while (allowedDomainKeys.hasNext()) {
                        final String domainKey = allowedDomainKeys.next();
                        // A non-string value makes this cast throw, and like any decode or parse
                        // failure that falls back to the free-text field.
                        String domainValue = (String) allowedDomainsJson.get(domainKey);
                        domainsList.add(domainKey.trim());
                        domainKeyList.add(domainValue.trim());
                    }

                    ArrayAdapter<String> dataAdapter =
                            new ArrayAdapter<>(this, LayoutResources.spinner_item, domainsList);
                    dataAdapter.setDropDownViewResource(LayoutResources.spinnerdropdown_item);

                    final AutoCompleteTextView domainEditText =
                            (AutoCompleteTextView) agentBinding.allowedDomainsInput.getEditText();
                    if (domainEditText != null) {
                        domainEditText.setAdapter(dataAdapter);

                        // selectedDomain is looked up among the JSON values, and its index is
                        // passed to setSelection. When no domain has been set yet, this step is
                        // skipped and only logged.
                        if (!TextUtils.isEmpty(selectedDomain)) {
                            int index = domainKeyList.indexOf(selectedDomain);
                            domainEditText.setSelection(index);
                        } else {
                            FileLogger.logDebugMessages(TAG,
                                    "Not setting default selection in allowedDomains as domain is empty");
                        }
                        // A pick stores the displayed item, which is a JSON key, into
                        // selectedDomain.
                        domainEditText.setOnItemClickListener((parent, view, position, id) -> onDomainSelected(parent, view, position, id));
                    }
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Error while processing domain");
                    agentBinding.allowedDomainsInput.setVisibility(View.GONE);
                    agentBinding.domainInput.setVisibility(View.VISIBLE);
                }
            } else {
                agentBinding.allowedDomainsInput.setVisibility(View.GONE);
                agentBinding.domainInput.setVisibility(View.VISIBLE);
                // The bundle's domain becomes selectedDomain even if the field stays empty, and
                // getDomain later replaces it with the field's text.
                selectedDomain = data.getString("AGENT_VIEW_USER_DOMAIN");
                if (!TextUtils.isEmpty(selectedDomain)) {
                    if (agentBinding.domainInput.getEditText() != null) {
                        agentBinding.domainInput.getEditText().setText(selectedDomain);
                    }
                }
            }
        } else {
            // With domains hidden, getDomain skips the field and returns selectedDomain as earlier
            // calls left it, which may be null.
            agentBinding.domainInput.setVisibility(View.GONE);
            agentBinding.allowedDomainsInput.setVisibility(View.GONE);
        }
    }

    private void configureAgentActions(Bundle data) {

        // During a user switch, the header and the button use the switch-user texts; otherwise the
        // button reads sign in.
        final boolean isSwitchUser =
                CredentialStore.getInstance().getTransition() == SessionTransition.SWITCH_USER;

        if (isSwitchUser) {
            showHeaderBarText(getString(StringResourceIds2.switch_user_heading));
        }

        if (agentBinding != null) {
            agentBinding.confirmButton.setText(
                    isSwitchUser ? getString(StringResourceIds2.switch_user)
                            : getString(StringResourceIds2.signin));

            agentBinding.confirmButton.setOnClickListener(v -> onSignInClicked(v));
        }

        // A user name sent by the flow goes into the username field, which also makes
        // initAgentView focus the password field.
        String umcUserName = data.getString("AGENT_VIEW_UMC_USER_NAME");
        if (!TextUtils.isEmpty(umcUserName)) {
            setUserName(umcUserName);
        }
    }

    private void onSignInClicked(View v) {
        // The keyboard is closed and old field errors are cleared before validation sets new ones.
        hideKeyboard();
        clearFieldErrors();
        performAuth(false);
    }

    private void onDomainSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedDomain = parent.getItemAtPosition(position).toString();
    }

    /**
     * Invalid input is also reported to the flow, as an ERROR to state 310, on top of the field
     * errors.
     */
    private void sendErrorResult() {
        final Bundle fdata = new Bundle();
        fdata.putString("DATA_FROM_UI_RESULT", "ERROR");
        SharedDeviceUtils.sendSharedDeviceData(fdata,
                310);
    }

    private void sendWebViewResult(String url) {
        final Bundle fdata = new Bundle();
        fdata.putString("DATA_FROM_UI_RESULT", "PROCEED");
        fdata.putString("WEB_VIEW_URL", url);
        SharedDeviceUtils.sendSharedDeviceData(fdata,
                320);
    }

    private void sendWebViewError() {
        final Bundle fdata = new Bundle();
        fdata.putString("DATA_FROM_UI_RESULT", "ERROR");
        SharedDeviceUtils.sendSharedDeviceData(fdata,
                320);
    }

    private void performAuth(boolean retry) {
        if (isInputValid()) {
            showProgressDialog(getString(StringResourceIds2.authenticating));
            final Bundle fdata = new Bundle();
            fdata.putString("AGENT_VIEW_USER_NAME", getUserName());
            fdata.putString("AGENT_VIEW_PASSWORD", getPassword());
            fdata.putString("AGENT_VIEW_DOMAIN", getDomain());
            fdata.putString("DATA_FROM_UI_RESULT", "PROCEED");
            if (retry) {
                SharedDeviceUtils.sendSharedDeviceData(fdata,
                        480);
            } else {
                SharedDeviceUtils.sendSharedDeviceData(fdata,
                        310);
            }

        } else {
            sendErrorResult();
        }
    }

    /**
     * The password is checked before the username, and setFieldError requests focus on each
     * failure, so with both empty the username field ends up focused. Without an agent form
     * nothing is checked and the result is true.
     */
    private boolean isInputValid() {
        boolean isValid = true;

        if (agentBinding != null) {
            if (TextUtils.isEmpty(getPassword())) {
                setFieldError(agentBinding.passwordInput,
                        getString(StringResourceIds2.enter_valid_password));
                isValid = false;
            }
            if (TextUtils.isEmpty(getUserName())) {
                setFieldError(agentBinding.usernameInput,
                        getString(StringResourceIds2.enter_valid_username));
                isValid = false;
            }
        }

        return isValid;
    }

    private void clearFieldErrors() {
        if (agentBinding != null) {
            setFieldError(agentBinding.usernameInput, null);
            setFieldError(agentBinding.domainInput, null);
            setFieldError(agentBinding.passwordInput, null);
        }
    }

    private void setFieldError(TextInputLayout inputLayout, String message) {
        if (inputLayout == null) {
            return;
        }
        // A null or empty message clears the error by disabling it; a non-empty message shows the
        // error and focuses the field.
        if (TextUtils.isEmpty(message)) {
            inputLayout.setErrorEnabled(false);
        } else {
            inputLayout.setError(message);
            inputLayout.requestFocus();
        }
    }

    private String getUserName() {
        if (agentBinding != null && agentBinding.usernameInput.getEditText() != null) {
            Editable text = agentBinding.usernameInput.getEditText().getText();
            if (text != null) {
                // The user name is trimmed and lowercased, so " UserA " is sent as "usera"; the
                // password is returned as typed.
                return text.toString().trim().toLowerCase();
            }
        }
        return null;
    }

    private void setUserName(String username) {
        if (agentBinding != null && agentBinding.usernameInput.getEditText() != null) {
            agentBinding.usernameInput.getEditText().setText(username);
        }
    }

    private String getPassword() {
        if (agentBinding != null && agentBinding.passwordInput.getEditText() != null) {
            Editable text = agentBinding.passwordInput.getEditText().getText();
            if (text != null) {
                return text.toString();
            }
        }
        return null;
    }

    private String getDomain() {
        // Only a visible free-text field overwrites selectedDomain; in dropdown mode the last pick
        // is returned.
        if (agentBinding != null && agentBinding.domainInput.getVisibility() == View.VISIBLE) {
            if (agentBinding.domainInput.getEditText() != null) {
                Editable text = agentBinding.domainInput.getEditText().getText();
                if (text != null) {
                    selectedDomain = text.toString();
                }
            }
        }
        return selectedDomain;
    }

    private void hideKeyboard() {
        // When no view has focus there is no keyboard to hide.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The secure-flag helper is applied to this activity, and the autofill helper is only
        // called on API level O (26) and later.
        ControlUtils.applySecureFlag(this, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ControlUtils.disableAutofill(this);
        }

        signInBinding = ActivitySharedDeviceSignInBinding.inflate(getLayoutInflater());
        setContentView(signInBinding.getRoot());

        // Passing this activity as lifecycle owner ties the back callback to the activity's
        // lifecycle.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }
}
