/*
 * Runs a sign-in screen in one of two forms, chosen in onCreate: a local form with username,
 * domain and password fields, or a server-hosted flow when a sign-in URL is set. The hosted flow
 * opens in a custom tab when one is available and gets its result through a static Handler message
 * with what 5. Otherwise it runs in a WebView that intercepts the completion-scheme URL. Both
 * paths check the returned value with the string processor and then call onSignInResult or
 * onSignInFailed. Subclasses supply those two hooks plus others that decide cached-auth use,
 * device-account use, view binding and the scenario name.
 */
package com.zalrenex.maas360.android.control.ui;

import androidx.activity.OnBackPressedCallback;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.ContainerInfo;
import unnamed.FileLogger;
import unnamed.StringResourceIds2;
import unnamed.DeviceUtils2;
import unnamed.ViewIds4;
import unnamed.CustomTabAuthLauncher;
import unnamed.ControlUtils;
import unnamed.Base64Codec2;
import unnamed.AppComponent;
import unnamed.SettingsStore7;
import unnamed.LayoutResources;
import unnamed.AppPackageHelper;
import unnamed.StringProcessor;

public abstract class SignInActivity extends AgentBaseActivity {
    private static final String logTag = "c";
    /**
     * Static and read only in onCreate. ALWAYS_WEB forces the server URL, and ALWAYS_LOCAL forces
     * the local form even when policy is enforced.
     */
    private static SignInMode signInMode = SignInMode.DEFAULT;
    private TextInputLayout usernameLayout;
    private TextInputLayout domainLayout;
    private TextInputLayout passwordLayout;
    private TextInputLayout allowedDomainsLayout;
    private TextView headerText2;
    private WebView signInWebView;
    private Button confirmButton;
    private Button forgotPasswordButton;
    private String signInUrl;
    /**
     * Holds the domain picked from the allowed-domains list or loaded from settings.
     * getDomainInput overwrites it from the domain field whenever that field is visible.
     */
    private String selectedDomain;
    /**
     * Set once a result has been reported. The WebView path checks it to ignore repeated
     * completion URLs.
     */
    private boolean signInComplete;
    /**
     * Static so that code holding no reference to this activity can post the sign-in result
     * through getCallbackHandler. It is cleared in onDestroy.
     */
    private static Handler callbackHandler;

    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Back first walks the WebView history while there is any.
            if (signInWebView != null && signInWebView.canGoBack()) {
                signInWebView.goBack();
            } else {
                // This callback disables itself before re-dispatching, so the same press falls
                // through to the default back handling instead of looping back here.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    };

    /**
     * Accepts the caller only when its package passes both checks. onCreate runs this only when
     * requiresSignIn is true.
     */
    private boolean isCallingAppAuthorized() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        String callingPackage = null;
        if (getCallingActivity() != null) {
            callingPackage = getCallingActivity().getPackageName();
        }

        boolean authorized =
                AppPackageHelper.isManagedPackage(callingPackage, getPackageName()) &&
                AppPackageHelper.isAppInstalled(controlApplication, callingPackage);

        if (authorized) {
            FileLogger.logInfoMessages(logTag, "Calling app is authorized.");
            return true;
        }
        FileLogger.logWarningMessages(logTag, "Calling app is not authorized");
        return false;
    }

    private void startUnifiedAuth(String signInUrl, CustomTabAuthLauncher authLauncher) {
        authLauncher.startAuthentication(signInUrl, CustomTabAuthLauncher.AuthType.UNIFIED_AUTH);
    }

    private void showNativeSignIn(final String signInUrl,
                                  final CustomTabAuthLauncher authLauncher,
                                  final StringProcessor stringProcessor) {
        try {
            // The handler is created before the custom tab starts, so it already exists when the
            // result message arrives.
            callbackHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Only messages with what 5 are handled, and their obj must be a String.
                    if (msg.what == 5) {
                        String postValue = (String) msg.obj;
                        // A null from transform with the cached id means the value was rejected.
                        // Otherwise the raw value is passed on unchanged.
                        if (stringProcessor
                                .transform(postValue, NativeHelper.getCachedId()) == null) {
                            FileLogger.logInfoMessages(logTag,
                                    "Unified sign-in failed " + postValue);
                            onSignInFailed();
                        } else {
                            onSignInResult(postValue);
                        }
                        signInComplete = true;
                    }
                }
            };
            // After the custom tab is launched, the retry and cancel layout is inflated behind it
            // so the user can relaunch or abort on return.
            startUnifiedAuth(signInUrl, authLauncher);

            LayoutInflater.from(this).inflate(
                    LayoutResources.activity_cct_sign_in,
                    (ViewGroup) findViewById(ViewIds4.content_parent),
                    true);
            findViewById(ViewIds4.btn_retry)
                    .setOnClickListener(view -> onRetryClicked(signInUrl, authLauncher, view));
            findViewById(ViewIds4.btn_cancel)
                    .setOnClickListener(this::onCancelClicked);
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
            // Any failure while setting up the custom-tab path falls back to the WebView flow with
            // the same URL.
            showWebSignIn(signInUrl, stringProcessor);
        }
    }

    private void showWebSignIn(String signInUrl, final StringProcessor stringProcessor) {
        LayoutInflater.from(this).inflate(
                LayoutResources.signin_webview_layout,
                (ViewGroup) findViewById(ViewIds4.content_parent),
                true);
        signInWebView = findViewById(ViewIds4.signin_webview);
        signInWebView.loadUrl(signInUrl);
        signInWebView.getSettings().setJavaScriptEnabled(true);
        signInWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with the completion-scheme prefix end the flow and are never loaded.
                if (url.startsWith("maas360el")) {
                    FileLogger.logInfoMessages(logTag,
                            "Unified sign-in URL callback for sign-in complete scheme received. " +
                                    "signInComplete=" + signInComplete);
                    // Only the first completion URL is processed. Later ones are swallowed by
                    // returning true.
                    if (!signInComplete) {
                        try {
                            if (stringProcessor
                                    .transform(url, NativeHelper.getCachedId()) == null) {
                                FileLogger.logInfoMessages(logTag,
                                        "Unified sign-in failed " + url);
                                onSignInFailed();
                            } else {
                                onSignInResult(url);
                            }
                            signInComplete = true;
                            return true;
                        } catch (Exception e) {
                            FileLogger.logError(logTag, e);
                            // Returning true even on an exception keeps the WebView from trying to
                            // load the scheme URL.
                            return true;
                        }
                    }
                    return true;
                }
                FileLogger.logInfoMessages(logTag, "Unified sign-in URL callback: " + url);
                // Any ordinary navigation resets the flag, so a later completion URL is processed
                // again.
                signInComplete = false;
                view.loadUrl(url);
                return false;
            }
        });
    }

    private void initLocalSignInViews() {
        LayoutInflater
                .from(SignInActivity.this)
                .inflate(LayoutResources.signin_activity_layout,
                        (ViewGroup) findViewById(ViewIds4.content_parent),
                        true);
        confirmButton = findViewById(ViewIds4.btn_confirm_signin);
        forgotPasswordButton = findViewById(ViewIds4.btn_forgot_password);
        usernameLayout = findViewById(ViewIds4.txt_username_inputLayout);
        domainLayout = findViewById(ViewIds4.txt_domain_inputLayout);
        passwordLayout = findViewById(ViewIds4.txt_password_inputLayout);
        allowedDomainsLayout = findViewById(ViewIds4.txt_allowedDomains_inputLayout);
        headerText2 = findViewById(ViewIds4.txt_header);

        // The branding logo and domain setup depend on the views found above, and bindViews runs
        // last so subclasses see fully prepared fields.
        loadBrandingLogo();
        setupDomainFields();
        bindViews();

        // Set focus
        TextInputLayout focusTarget = TextUtils.isEmpty(getUsernameInput()) ?
                usernameLayout : passwordLayout;
        focusTarget.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void startSignInFlow() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();
        try {
            StringProcessor stringProcessor = AppComponent.getComponent().getStringProcessor();
            String loggedInUsername = null;
            String emailAddress = null;
            String userDomain = null;
            // Without a device account, the device user name, domain and saved email go into the
            // query. With one, all three stay null.
            if (!usesDeviceAccount()) {
                loggedInUsername = DeviceUtils2.getUsername();
                userDomain = DeviceUtils2.getUserDomain();
                emailAddress = settingsStore.getValue("EmailAddress");
            }

            // The scenario value and the cached id are always passed. The query is appended after
            // "?" only when it is non-empty, so base URL U and query q give U?q.
            String queryString = stringProcessor.build(getSignInScenario().getValue(),
                    NativeHelper.getCachedId(), loggedInUsername, emailAddress, userDomain);
            // A local copy, so the query string never accumulates on the signInUrl field.
            String signInUrl = this.signInUrl;
            if (!TextUtils.isEmpty(queryString)) {
                signInUrl += "?" + queryString;
            }
            final CustomTabAuthLauncher authLauncher = new CustomTabAuthLauncher(controlApplication);
            if (authLauncher.isAvailable()) {
                showNativeSignIn(signInUrl, authLauncher, stringProcessor);
            } else {
                showWebSignIn(signInUrl, stringProcessor);
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }
    }

    private void setupDomainFields() {
        SettingsStore7 settingsStore = ControlApplication.getInstance()
                .getSettingsManager().getSettingsStore();
        String authPrincipalType = settingsStore
                .getValue("authPrincipal");

        // Without a device account, the username is locked to the device user. The domain is shown
        // locked only when the device has one, and the allowed-domains dropdown is never shown.
        if (!usesDeviceAccount()) {
            String username = DeviceUtils2.getUsername();
            String userDomain = DeviceUtils2.getUserDomain();

            usernameLayout.getEditText().setText(username);
            usernameLayout.setEnabled(false);
            if (!TextUtils.isEmpty(userDomain)) {
                domainLayout.setVisibility(View.VISIBLE);
                domainLayout.setEnabled(false);
                domainLayout.getEditText().setText(userDomain);
            } else {
                domainLayout.setVisibility(View.GONE);
            }
            allowedDomainsLayout.setVisibility(View.GONE);
        } else if ("USERNAME_DOMAIN".equalsIgnoreCase(authPrincipalType)
                || "EMAIL".equalsIgnoreCase(authPrincipalType)) {
            String allowedDomains = settingsStore
                    .getValue("allowedDomains");
            // allowedDomains is Base64 text of a JSON object. Its keys fill the dropdown and its
            // values fill a parallel list. For example, {"Corp":"corp.local"} shows "Corp" and
            // records "corp.local".
            if (!TextUtils.isEmpty(allowedDomains)) {
                allowedDomainsLayout.setVisibility(View.VISIBLE);
                domainLayout.setVisibility(View.GONE);
                try {
                    List<String> domaList = new ArrayList<>();
                    List<String> domainValues = new ArrayList<>();
                    byte[] base64Decode = Base64Codec2.decode(allowedDomains.getBytes());
                    String jsonValue = new String(base64Decode);
                    JSONObject jsonObj = new JSONObject(jsonValue);
                    Iterator keys = jsonObj.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        // A non-string value throws here, which lands in the catch below and falls
                        // back to the free-text domain field.
                        String value = (String) jsonObj.get(key);
                        domaList.add(key.trim());
                        domainValues.add(value.trim());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                            LayoutResources.spinner_item,
                            domaList);
                    adapter.setDropDownViewResource(LayoutResources.spinnerdropdown_item);
                    AutoCompleteTextView autoCompleteTextView =
                            (AutoCompleteTextView) allowedDomainsLayout.getEditText();
                    autoCompleteTextView.setAdapter(adapter);

                    // A saved domain is looked up among the values list, not among the displayed
                    // keys.
                    if (!TextUtils.isEmpty(selectedDomain)) {
                        autoCompleteTextView.setSelection(domainValues.indexOf(selectedDomain));
                    } else {
                        FileLogger.logDebugMessages(logTag,
                                "Not setting default selection in allowedDomains as domain is empty");
                    }
                    autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
                            // Stores the clicked item's text, which is the key shown in the list.
                            selectedDomain = parent.getItemAtPosition(position).toString();
                        }
                    });
                } catch (Exception e) {
                    // Any decoding or parsing error hides the dropdown and shows the free-text
                    // domain field instead.
                    FileLogger.logErrorWithDetails(logTag, e, "Error while processing domain");
                    allowedDomainsLayout.setVisibility(View.GONE);
                    domainLayout.setVisibility(View.VISIBLE);
                }
            } else {
                allowedDomainsLayout.setVisibility(View.GONE);
                domainLayout.setVisibility(View.VISIBLE);
                // With no allowed list, the free-text field is prefilled from the saved UserDomain
                // setting when it is present.
                selectedDomain = settingsStore.getValue("UserDomain");
                if (!TextUtils.isEmpty(selectedDomain)) {
                    domainLayout.getEditText().setText(selectedDomain);
                }
            }
        } else {
            // Other principal types show no domain fields at all.
            domainLayout.setVisibility(View.GONE);
            allowedDomainsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When true, sign-in may go ahead while ControlUtils.isContextReady() is false. onCreate and
     * validateCredentials both consult it.
     */
    protected abstract boolean allowsCachedAuth();

    /**
     * When true, onCreate finishes unless the calling app passes isCallingAppAuthorized.
     */
    protected abstract boolean requiresSignIn();

    /**
     * When false, the fields are prefilled from the device user and that identity is sent in the
     * hosted-flow query.
     */
    protected abstract boolean usesDeviceAccount();

    /**
     * Called after the local form's views are found and the domain fields are set.
     */
    protected abstract void bindViews();

    /**
     * Its value is the first argument to the query builder.
     */
    protected abstract SignInScenario getSignInScenario();

    /**
     * Receives the raw callback value: the message obj from the custom tab, or the full URL from
     * the WebView.
     */
    protected abstract void onSignInResult(String postValue);

    /**
     * Also called when the user presses cancel on the custom-tab screen.
     */
    protected abstract void onSignInFailed();

    /**
     * Runs after the base onCreate and before the caller check and layout setup.
     */
    protected void onPreCreate(Bundle savedInstanceState) {
    }

    private void loadBrandingLogo() {
        // The first logo found wins, tried in this order of keys.
        Bitmap bm = ContainerInfo.getCachedBitmap("deviceEnrollmentLogo");
        if (bm == null) {
            bm = ContainerInfo.getCachedBitmap("brandedAndroidEnrollmentScreenLogo");
            if (bm == null) {
                bm = ContainerInfo.getCachedBitmap("brandedAndroidLauncherLogo");
            }
        }

        if (bm != null) {
            final BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);
            final ImageView headerImageView = findViewById(ViewIds4.signin_header_image);

            ViewGroup.LayoutParams params = headerImageView.getLayoutParams();
            // The logo is stretched to fill its parent in both directions.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            headerImageView.setLayoutParams(params);

            headerImageView.setImageDrawable(drawable);
        }
    }

    public static Handler getCallbackHandler() {
        return callbackHandler;
    }

    protected final void hideKeyboard() {
        // Does nothing when no view has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected final void clearFieldErrors() {
        showFieldError(usernameLayout, null);
        showFieldError(domainLayout, null);
        showFieldError(passwordLayout, null);
    }

    /**
     * Set the value of the error message.
     *
     * @param targetLayout the target layout to be updated.
     * @param errorMessage the error description.
     */
    protected final void showFieldError(final TextInputLayout targetLayout,
                                        final String errorMessage) {
        // An empty or null message turns the error off. A real message sets it and moves focus to
        // that field.
        if (targetLayout != null) {
            if (TextUtils.isEmpty(errorMessage)) {
                targetLayout.setErrorEnabled(false);
            } else {
                targetLayout.setError(errorMessage);
                targetLayout.requestFocus();
            }
        }
    }

    /**
     * @return the input given by user in password field.
     */
    protected final String getPasswordInput() {
        if (passwordLayout != null && passwordLayout.getEditText() != null &&
                passwordLayout.getEditText().getText() != null) {
            return passwordLayout.getEditText().getText().toString();
        }
        return null;
    }

    /**
     * A visible domain field wins. Otherwise the last selectedDomain is returned, which may come
     * from the dropdown, settings, or be null.
     */
    protected final String getDomainInput() {
        if (domainLayout != null && domainLayout.getVisibility() == View.VISIBLE &&
                domainLayout.getEditText() != null &&
                domainLayout.getEditText().getText() != null) {
            selectedDomain = domainLayout.getEditText().getText().toString();
        }
        return selectedDomain;
    }

    /**
     * @return the input given by user in username field. The input is converted to lower case.
     */
    protected final String getUsernameInput() {
        if (usernameLayout != null && usernameLayout.getEditText() != null &&
                usernameLayout.getEditText().getText() != null) {
            // The value is trimmed and lowercased, so "  Bob " comes back as "bob".
            return usernameLayout.getEditText().getText().toString().trim().toLowerCase();
        }
        return null;
    }

    /**
     * Set the message for the forgot password button.
     *
     * @param forgotPasswordText the text for the button.
     * @param visibility         the visibility of the button.
     */
    protected final void setForgotPasswordAction(final String forgotPasswordText,
                                                 final int visibility,
                                                 final View.OnClickListener action) {
        if (forgotPasswordButton != null) {
            forgotPasswordButton.setText(forgotPasswordText);
            forgotPasswordButton.setVisibility(visibility);
            forgotPasswordButton.setOnClickListener(action);
        }
    }

    protected final void setConfirmAction(final View.OnClickListener action) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(action);
        }
    }

    /**
     * Set the text message for the confirm button.
     *
     * @param confirmText the text for the button.
     */
    protected final void setConfirmText(final String confirmText) {
        if (confirmButton != null) {
            confirmButton.setText(confirmText);
        }
    }

    public void showSignInError(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int errorMsgResourceId;
                // 10001 maps to password expired, 2002 to network error, and 10000 to account
                // locked. Any other code shows invalid credentials.
                switch (errorCode) {
                    case 10001:
                        errorMsgResourceId = StringResourceIds2.password_expired;
                        break;
                    case 2002:
                        errorMsgResourceId = StringResourceIds2.network_error_desc;
                        break;
                    case 10000:
                        errorMsgResourceId = StringResourceIds2.account_locked;
                        break;
                    default:
                        errorMsgResourceId = StringResourceIds2.invalid_credentials;
                        break;
                }
                showErrorDialog(getString(errorMsgResourceId));
            }
        });
    }

    public boolean validateCredentials() {
        boolean canSignIn = true;
        // Fails only when cached auth is not allowed and the context is not ready, and then
        // reports code 2002.
        if (!(allowsCachedAuth() || ControlUtils.isContextReady())) {
            canSignIn = false;
            showSignInError(2002);
        }

        if (TextUtils.isEmpty(getPasswordInput())) {
            final String errorMessage = getString(StringResourceIds2.enter_valid_password);
            showFieldError(passwordLayout, errorMessage);
            canSignIn = false;
        }
        // Every check runs, so all errors show at once. Because username is checked after
        // password, username keeps focus when both are empty.
        if (TextUtils.isEmpty(getUsernameInput())) {
            final String errorMessage = getString(StringResourceIds2.enter_valid_username);
            showFieldError(usernameLayout, errorMessage);
            canSignIn = false;
        }
        return canSignIn;
    }

    private void onCancelClicked(View view) {
        onSignInFailed();
    }

    private void onRetryClicked(String signInUrl, CustomTabAuthLauncher authLauncher, View view) {
        startUnifiedAuth(signInUrl, authLauncher);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets its own root layout. The setContentView call below then replaces
        // it with the sign-in parent layout.
        super.onCreate(savedInstanceState);
        onPreCreate(savedInstanceState);

        if (requiresSignIn() && !isCallingAppAuthorized()) {
            finish();
            return;
        }

        ControlUtils.applySecureFlag(this, false);
        // Autofill is turned off only from API 26 onward.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ControlUtils.disableAutofill(this);
        }
        setContentView(LayoutResources.signin_parent_layout);
        //If Agent has been configured for sign in through webview.
        if (AppComponent.getComponent().getPolicyHolder().getSettings()
                .isEnforced() || signInMode == SignInMode.ALWAYS_WEB) {
            signInUrl = ControlApplication.getInstance().getLoginManager().getServerUrl();
        }

        // If Agent has been configured for local sign in.
        if (signInMode == SignInMode.ALWAYS_LOCAL) {
            signInUrl = null;
        }

        /*
         * Do not allow sign in through cached credential if
         * connection is not available
         */
        if (!ControlUtils.isContextReady() &&
                (!TextUtils.isEmpty(signInUrl) || !allowsCachedAuth())) {
            FileLogger.logInfoMessages(logTag,
                    "Connection not available during sign in and agent cached " +
                            "auth not allowed");
            Toast.makeText(this,
                    StringResourceIds2.network_error_desc,
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // An empty or null URL selects the local form. Any other value starts the hosted flow.
        if (TextUtils.isEmpty(signInUrl)) {
            initLocalSignInViews();
        } else {
            startSignInFlow();
        }
        // Registered last, so the early-finish paths above never add it.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy, getCallbackHandler returns null, so no result is posted to this
        // activity's handler.
        callbackHandler = null;
    }

    public enum SignInMode {
        DEFAULT,
        ALWAYS_WEB,
        ALWAYS_LOCAL
    }

    /**
     * Each constant carries the scenario name that startSignInFlow passes first to the query
     * builder.
     */
    public enum SignInScenario {
        SHARED_DEVICE_SIGN_IN("SharedDeviceSignIn"),
        SWITCH_USER("SwitchUser"),
        FORGOT_PIN("ForgotContainerPIN"),
        AUTHENTICATE_ON_USE_APP_CATALOG("AuthenticateOnUseAppCatalog"),
        PASSWORD_PROTECTED_DOC("PasswordProtectedDoc");

        String value;

        SignInScenario(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
