/*
 * Shows a credentials prompt whose protected fields (prompt, prefilled email, username and domain,
 * visibility flags, note and remember options) must be set before this onCreate reads them, since
 * it reads them once to build the form. Pressing OK checks that username and password are
 * non-empty, passes the trimmed values and the remember choice to submitCredentials, and then
 * shows a connecting progress dialog. That dialog stays up until a local broadcast with one of the
 * two public action strings arrives: one only dismisses it, the other also finishes the screen.
 * The cancel button and the back key both call onCredentialsCancelled, and the receiver registered
 * in onCreate is unregistered in onDestroy.
 */
package com.zalrenex.maas360.android.control.ui;

import androidx.activity.OnBackPressedCallback;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import unnamed.AppComponent;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public abstract class AbstractAuthenticateActivity extends AgentBaseActivity {

    /**
     * Local broadcast action that only dismisses the progress dialog. It is not final, so
     * assigning it changes the action that later instances register for.
     */
    public static String dismissGatewayConnectionAction = "DISMISS_GATEWAY_CONNECTION_DIALOG";
    /**
     * Local broadcast action that dismisses the progress dialog and also finishes this screen.
     */
    public static String dismissAndFinishAction = "DISMISS_DIALOG_AND_FINISH_PROMPT_SCREEN";
    private static String logTag = "com.zalrenex.maas360.android.control.ui.a";
    protected String promptMessage;
    protected String emailValue;
    protected String usernameValue;
    protected String domainValue;
    protected String noteText;
    /**
     * Set true after each submit. Nothing in this class reads it back.
     */
    protected boolean credentialsSubmitted;
    protected boolean cancelled;
    /**
     * When true, remembering is forced on and the checkbox row is hidden so the user cannot change
     * it. It takes precedence over rememberCredentialsDefault.
     */
    protected boolean cacheCredentialsLocked;
    protected boolean rememberCredentialsDefault;
    protected boolean showEmailField;
    protected boolean showUsernameField;
    protected boolean showDomainField;
    protected boolean emailReadOnly;
    private View rootView;
    private EditText usernameField;
    private EditText passwordField;
    private EditText domainField;
    private EditText emailField;
    private TextView promptTextView;
    private LinearLayout cacheCredentialsHolder;
    private CheckBox cacheCredentialsCheckBox;
    /**
     * The value handed to submitCredentials. It starts from the locked/default logic in onCreate
     * and then follows the checkbox.
     */
    private boolean rememberCredentials;
    private TextView noteView;
    private Button okButton;
    private Button cancelButton;
    private ProgressDialog progressDialog;
    /**
     * Application context from AppComponent, used only to reach the input method service in
     * hideKeyboard.
     */
    private Context context;
    /**
     * Receiver to dismiss the progress dialog
     */
    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                FileLogger.logDebugMessages(logTag, "Intent got action "
                        + intent.getAction());
                // Actions are compared ignoring case, and any other action is ignored.
                if (intent.getAction().equalsIgnoreCase(dismissGatewayConnectionAction)) {
                    dismissProgressDialog();
                } else if (intent.getAction().equalsIgnoreCase(dismissAndFinishAction)) {
                    dismissProgressDialog();
                    finish();
                }
            }
        }
    };

    /**
     * Enabled from creation. It reports the cancel, then disables itself so the re-dispatched back
     * press goes to the next handler instead of looping back here. Unlike the cancel button, it
     * does not set cancelled.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onCredentialsCancelled();
            setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
        }
    };

    /**
     * Hands the entered credentials to the subclass
     *
     * @param username
     * @param domain
     * @param password
     * @param rememberCredentials
     */
    public abstract void submitCredentials(String username, String domain,
                                           String password, boolean rememberCredentials);

    /**
     * Called from the cancel button and from back press, before the screen closes.
     */
    public abstract void onCredentialsCancelled();

    /**
     * Uses the root view's window token to hide the keyboard. With no root view it falls back to
     * toggling the keyboard, and with a null context it does nothing.
     */
    private void hideKeyboard(Context context, View rootView) {
        if (context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (rootView != null) {
                inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            } else {
                inputMethodManager.toggleSoftInput(0, 0);
            }
        }
    }

    /**
     * Creates and shows the dialog in one step. It is cancelable, so back hides it while
     * progressDialog keeps the reference, and a later showProgressDialog shows that same dialog
     * again.
     */
    private void createProgressDialog() {
        boolean indeterminate = true;
        boolean cancelable = true;
        progressDialog = ProgressDialog.show(this, null, getString(StringResourceIds2.connecting), indeterminate,
                cancelable);
    }

    /**
     * Register progress receiver
     */
    private void registerProgressReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter(dismissGatewayConnectionAction);
            intentFilter.addAction(dismissAndFinishAction);
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(progressReceiver, intentFilter);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e,
                    "Error in registering receiver for progress dismiss");
        }

    }

    /**
     * Returns early for a destroyed or finishing activity so no dialog is attached to a dead
     * window. It creates the dialog on first use, reshows a hidden one, does nothing if one is
     * already visible, and only logs exceptions.
     */
    private void showProgressDialog() {
        try {
            if (isDestroyed()) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                createProgressDialog();
            } else if (!progressDialog.isShowing()) {
                progressDialog.show();
                FileLogger.logDebugMessages(logTag, "ProgressDialog is showing");
            }
        } catch (Exception e) {
            FileLogger
                    .logErrorDetail(logTag, e, "ProgressDialog is not showing");
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and kept so hideKeyboard can use its window token.
        rootView = getLayoutInflater().inflate(LayoutResources.abstract_authenticate_layout, null);
        setContentView(rootView);
        // Touches outside the window do not close it, so the prompt is left only through OK,
        // cancel or back.
        setFinishOnTouchOutside(false);
        context = AppComponent.getInstance().getContext();

        promptTextView = (TextView) findViewById(ViewIds4.abstract_auth_txt_enter_cred);
        // The prompt is rendered as HTML. A null or empty prompt leaves the layout's default text.
        if (!TextUtils.isEmpty(promptMessage))
            promptTextView.setText(DeviceUtils2.fromHtml(promptMessage));

        emailField = (EditText) findViewById(ViewIds4.abstract_auth_email);
        passwordField = (EditText) findViewById(ViewIds4.abstract_auth_password);
        usernameField = (EditText) findViewById(ViewIds4.abstract_auth_username);
        domainField = (EditText) findViewById(ViewIds4.abstract_auth_domain);

        // Paired with the unregister in onDestroy.
        registerProgressReceiver();

        // Hidden fields still exist. The domain field is read on submit even when hidden, yielding
        // its prefilled value or an empty string.
        if (!showEmailField)
            emailField.setVisibility(View.GONE);

        if (!showUsernameField)
            usernameField.setVisibility(View.GONE);

        if (!showDomainField)
            domainField.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(emailValue))
            emailField.setText(emailValue);

        if (!TextUtils.isEmpty(domainValue))
            domainField.setText(domainValue);

        if (!TextUtils.isEmpty(usernameValue))
            usernameField.setText(usernameValue);

        if (emailReadOnly)
            emailField.setEnabled(false);

        okButton = (Button) findViewById(ViewIds4.abstract_auth_btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected: a username of spaces passes and is
                // then trimmed to an empty string before submitting. The domain is never required.
                if (usernameField.getText().toString().equals("")) {
                    showErrorDialog(StringResourceIds2.enter_valid_username);
                } else if (passwordField.getText().toString().equals("")) {
                    showErrorDialog(StringResourceIds2.enter_valid_password);
                } else {
                    String username = usernameField.getText().toString().trim();
                    String domain = domainField.getText().toString().trim();
                    // The password is trimmed like the other fields, so leading and trailing
                    // spaces are not passed on.
                    String password = passwordField.getText().toString().trim();
                    submitCredentials(username, domain, password, rememberCredentials);
                    credentialsSubmitted = true;
                    // The dialog then waits for one of the two broadcast actions to dismiss it.
                    showProgressDialog();
                }
            }
        });

        cancelButton = (Button) findViewById(ViewIds4.abstract_auth_btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the cancel first, then dismisses any connecting dialog and closes the
                // screen.
                onCredentialsCancelled();
                cancelled = true;
                dismissProgressDialog();
                finish();
            }
        });

        cacheCredentialsHolder = (LinearLayout) findViewById(ViewIds4.abstract_auth_cache_credentials_holder);

        cacheCredentialsCheckBox = (CheckBox) findViewById(ViewIds4.abstract_auth_chk_box_cache_credentials_change);
        // Three cases. Locked forces remembering on and hides the row. Otherwise a true default
        // checks the box and leaves the row visible. Otherwise the row is hidden and remembering
        // stays false: for example, locked false and default false give false with no way for the
        // user to change it.
        if (cacheCredentialsLocked) {
            cacheCredentialsCheckBox.setChecked(true);
            rememberCredentials = true;
            cacheCredentialsHolder.setVisibility(View.GONE);
        } else if (rememberCredentialsDefault) {
            cacheCredentialsCheckBox.setChecked(true);
            rememberCredentials = true;
        } else {
            cacheCredentialsHolder.setVisibility(View.GONE);
        }

        // Attached after the initial setChecked calls above, which is why rememberCredentials is
        // set by hand there. From here on it tracks each change.
        cacheCredentialsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rememberCredentials = isChecked;
            }
        });

        noteView = (TextView) findViewById(ViewIds4.abstract_auth_note);
        // The note row is hidden when there is no note text.
        if (TextUtils.isEmpty(noteText)) {
            noteView.setVisibility(View.GONE);
        } else {
            noteView.setText(noteText);
        }
        // Registered against this activity's lifecycle, so the callback is dropped when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away. Receiver unregistration failures
        // are only logged.
        dismissProgressDialog();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e,
                    "exception while unregistering receiver to cancel progress");
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The keyboard is hidden on every pause, before the superclass handles it.
        hideKeyboard(context, rootView);
        super.onPause();
    }

    /**
     * Shows a modal error with the given string resource and an OK button that only closes it. The
     * entered text is kept.
     */
    void showErrorDialog(int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringResourceIds2.error);
        builder.setMessage(message);
        builder.setPositiveButton(getString(StringResourceIds2.ok), new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Dismiss the progress dialog
     */
    protected void dismissProgressDialog() {
        try {
            // The reference is cleared only after a visible dialog is dismissed. A dialog already
            // hidden, for example by back, keeps its reference for showProgressDialog to reuse.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
                FileLogger.logDebugMessages(logTag, "ProgressDialog is dismissed");
            }
        } catch (Exception e) {
            FileLogger
                    .logErrorDetail(logTag, e, "ProgressDialog is not getting dismiss");
        }
    }
}
