/*
 * Hosts a ForgotPinFragment and runs a password reset request through the ticket services. Tapping
 * the underlined forgot-password text sets a pending flag and shows a confirmation dialog;
 * confirming calls requestPasswordReset, which gets a ticket from the agent and subscribes this
 * activity to its events. subscribeForTicketEvent shows progress while the ticket is in progress
 * and, once it finishes, reads the result store, shows a toast and dismisses progress.
 * PinChangeState carries the pending flag and ticket across recreation: onResume re-shows the
 * dialog or resubscribes to an unanswered ticket, and onPause unsubscribes. Back navigation and
 * navigateToRegister forward the target intent and launch mode to the next authentication screen.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.lib.container.ContainerLockState;
import com.zalrenex.maas360.android.control.lib.container.LaunchMode;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.device.ResetPassword;

import unnamed.R;
import unnamed.ControlServices;
import unnamed.ServerConfig;
import unnamed.TicketServices;
import unnamed.EnrollmentState;
import unnamed.Ticket;
import unnamed.TicketStatus;
import unnamed.TicketResult;
import unnamed.AppLogger;

/**
 * Activity that supports the forgot password feature.  Has common
 * functionality such as UI and password reset processing.
 */
public class ForgetPinActivity extends Activity {

    private static final String TAG = ForgetPinActivity.class.getSimpleName();

    /**
     * Bundle keys under which PinChangeState saves its two fields.
     */
    private static final String STATE_TICKET = "AbstractPinChangeState.Ticket";
    private static final String STATE_FORGOT_PASSWORD_REQUEST =
            "AbstractPinChangeState.ForgotPasswordRequest";

    /**
     * Target intent passed in the extras.
     */
    private Intent targetIntent;

    /**
     * Launch mode for the target activity.
     */
    private LaunchMode launchMode;

    private String launchedFromSetting;

    /**
     * Static, so the value is shared by every instance; onCreate overwrites it from branding, and
     * the default is opaque white.
     */
    private static int fontColor = Color.argb(255, 255, 255, 255);

    public static class PinChangeState {

        /**
         * True while the confirmation dialog is owed to the user, so onResume can re-open it after
         * recreation.
         */
        public boolean forgotPasswordRequest;
        /**
         * Original ticket when password reset request is outstanding.
         */
        public Ticket ticket;

        /**
         * Save state to a save-instance-state bundle.
         *
         * @param savedState saved state bundle.
         */
        public void saveTo(Bundle savedState) {
            savedState.putBoolean(STATE_FORGOT_PASSWORD_REQUEST, forgotPasswordRequest);
            // The ticket is stored as a Parcelable and may be null when no request is outstanding.
            savedState.putParcelable(STATE_TICKET, ticket);
        }

        /**
         * Restore state from a save-instance-state bundle.
         *
         * @param savedState saved state bundle, may be null.
         */
        public static PinChangeState restoreFrom(final Bundle savedState) {

            // With a null bundle (a fresh launch) the state stays at no pending confirmation and
            // no ticket.
            PinChangeState state = new PinChangeState();
            state.forgotPasswordRequest = false;
            state.ticket = null;

            if (savedState != null) {
                state.forgotPasswordRequest = savedState.getBoolean(
                        STATE_FORGOT_PASSWORD_REQUEST, false);
                state.ticket = (Ticket) savedState.getParcelable(STATE_TICKET);
            }

            return state;
        }
    }

    private RelativeLayout authPanel;
    private ForgotPinFragment contentFragment = null;
    private PinChangeState state = null;
    private ProgressDialog progressDialog = null;
    private TextView forgotPasswordText;
    private boolean showLocalUserUi;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and window settings are applied before setContentView, so the first layout
        // already uses them.
        setPhoneOrientation();
        EnrollmentState.applyWindowSettings(this, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            EnrollmentState.applyOreoSettings(this);
        }
        // State must be restored here because onResume, which runs later, reads it in
        // checkPendingRequest.
        this.state = PinChangeState.restoreFrom(savedInstanceState);
        setContentView(R.layout.activity_forgot_pin);
        // After recreation the fragment manager restores the fragment by this tag, so a new one is
        // added only when none is found; this avoids stacking duplicates.
        contentFragment = (ForgotPinFragment) getFragmentManager().findFragmentByTag(
                "contentFragment");
        authPanel = (RelativeLayout) findViewById(R.id.acitvity_auth_panel);
        ServerConfig.applyBranding(authPanel);
        fontColor = EnrollmentState.parseColor(ServerConfig.getBrandingValue("brandedAndroidLauncherFontColor"));
        // When the extra is absent, the local-user UI is shown; the same flag is passed to the
        // fragment.
        showLocalUserUi = getIntent().getBooleanExtra("SHOW_LOCAL_USER_UI", true);
        if (contentFragment == null) {
            contentFragment = new ForgotPinFragment();
            Bundle fragArgs = new Bundle();
            fragArgs.putBoolean("SHOW_LOCAL_USER_UI", showLocalUserUi);
            contentFragment.setArguments(fragArgs);
            getFragmentManager().beginTransaction()
                    .replace(R.id.activity_forgot_pin_content_frame, contentFragment,
                            "contentFragment")
                    .commit();
        }
        // Without extras, targetIntent and launchedFromSetting stay null, which later makes back
        // navigation open the authentication screen.
        if (getIntent().getExtras() != null) {
            targetIntent = (Intent) getIntent().getExtras().get("targetIntent");
            launchedFromSetting = getIntent().getStringExtra("LAUNCHED_FROM_SETTING");
        }
        // Pull out launch mode, default to activity
        launchMode = LaunchMode.ACTIVITY;
        final String mode = getIntent().getStringExtra("targetLaunchMode");
        if (mode != null) {
            // The extra must exactly match a LaunchMode constant name, otherwise valueOf throws
            // IllegalArgumentException.
            launchMode = LaunchMode.valueOf(mode);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The text view is re-bound and re-styled on every resume, picking up the branded font
        // color set in onCreate.
        forgotPasswordText = (TextView) findViewById(R.id.forgot_password_txt);
        forgotPasswordText.setTextColor(fontColor);
        if (showLocalUserUi) {
            // The message is wrapped in <u> so Html.fromHtml renders it underlined.
            String forgotPasswordHtml = "<u>"
                    + getString(R.string.forgot_password_ui_message) + "</u>";
            forgotPasswordText.setText(Html.fromHtml(forgotPasswordHtml.toUpperCase()));
            forgotPasswordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set before the dialog opens, so a recreation while it is showing
                    // re-opens it through checkPendingRequest.
                    state.forgotPasswordRequest = true;
                    showForgotPasswordConfirm();
                }
            });
        } else {
            forgotPasswordText.setVisibility(View.INVISIBLE);
        }
    }

    private void setPhoneOrientation() {
        if (getResources().getBoolean(R.bool.is_phone)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Display the forgot password confirmation dialog.
     */
    protected void showForgotPasswordConfirm() {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ForgetPinActivity.this);
        alertBuilder.setMessage(getResources().
                getString(R.string.forgot_password_confirm_message));
        alertBuilder.setTitle(getResources().
                getString(R.string.forgot_password_confirm));
        // Both buttons clear the pending flag; the dialog is non-cancelable, so one of them must
        // be chosen and the flag cannot stay set by dismissal.
        alertBuilder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        state.forgotPasswordRequest = false;
                        requestPasswordReset();
                    }
                });
        alertBuilder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        state.forgotPasswordRequest = false;
                    }
                });

        alertBuilder.setCancelable(false);
        alertBuilder.create().show();
    }

    @Override
    protected void onPause() {
        // Pairs with the subscribe calls in requestPasswordReset and checkPendingRequest; events
        // are not delivered while the activity is paused.
        if (state.ticket != null) {
            ControlServices.getInstance().getTicketServices().getSubscriptions().unsubscribe(state.ticket, this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPendingRequest();
    }

    /**
     * Handle an ongoing forgot password request.
     */
    private void checkPendingRequest() {
        // A pending confirmation takes precedence: no ticket lookup happens until the dialog is
        // answered.
        if (state.forgotPasswordRequest) {
            showForgotPasswordConfirm();
        } else if (state.ticket != null) {
            final TicketServices requestStore = ControlServices.getInstance().getTicketServices();
            TicketResult result =
                    requestStore.getResultStore().getResult(state.ticket);
            // Only an unanswered ticket is resubscribed; if a result already exists, nothing is
            // done here.
            if (result == null) {
                // No result yet: subscribe again and wait for it
                requestStore.getSubscriptions().subscribe(state.ticket, this);
                showProgress();
            }
        }
    }

    /**
     * Display progress dialog to the user.
     */
    private void showProgress() {

        // The dialog is created once and reused; cancelling it unsubscribes and drops the ticket,
        // so a later onResume will not resubscribe.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(ForgetPinActivity.this, getString(R.string.processing),
                    getString(R.string.please_wait));
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface dialog) {
                    dialog.dismiss();
                    if (state.ticket != null) {
                        ControlServices.getInstance().getTicketServices().getSubscriptions()
                                .unsubscribe(state.ticket, ForgetPinActivity.this);
                    }
                    state.ticket = null;
                }
            });
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Get the target intent.
     *
     * @return stored intent
     */
    protected Intent getTargetIntent() {
        return this.targetIntent;
    }

    /**
     * Get the target launch mode.
     *
     * @return stored launch mode
     */
    protected LaunchMode getLaunchMode() {
        return this.launchMode;
    }

    /**
     * Navigate back to ContainerAuthenticationActivity, unless launched from settings.
     */

    @Override
    public void onBackPressed() {
        // When launched from settings, the normal back behaviour applies; otherwise the
        // authentication activity is started with the target intent and mode, and this one
        // finishes.
        if (launchedFromSetting != null) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, ContainerAuthenticationActivity.class);

            final LaunchMode lm = getLaunchMode();
            if (lm != null) {
                intent.putExtra("targetIntent", getTargetIntent());
                intent.putExtra("targetLaunchMode", lm.toString());
            }

            startActivity(intent);
            finish();
        }
    }

    /**
     * Request a reset of the password.
     */
    public void requestPasswordReset() {
        AppLogger.info(TAG, "clicked on forgot password");

        // When there is no network, only a toast is shown and no ticket is created.
        if (!EnrollmentState.isNetworkAvailable()) {
            Toast.makeText(this, R.string.no_network_connectivity, Toast.LENGTH_LONG).show();
            return;
        }

        // The ticket is stored in state before subscribing, so onPause, onSaveInstanceState and
        // the progress cancel handler can reach it.
        state.ticket = ControlServices.getInstance().getAgent().requestPasswordReset();

        ControlServices.getInstance().getTicketServices().getSubscriptions().subscribe(state.ticket, this);
    }

    /**
     * Handle ticket events for the password reset request.
     *
     * @param ticket The ticket being subscribed to
     * @param status The reason for the notification, aka the ticket result status
     */
    @SubscribeForTicketEvents
    public void subscribeForTicketEvent(Ticket ticket,
                                        final TicketStatus status) {
        AppLogger.info(TAG, "forgotPasswordHandler: subscribeEventHandler");
        // All UI work is posted with runOnUiThread, so this handler can be called from any thread.
        if (status == TicketStatus.IN_PROGRESS) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                }
            });
        } else if (status == TicketStatus.FINISHED) {
            // The finished result is looked up by ticket, and its resource is cast to
            // ResetPassword; a missing result leads to the last branch.
            final TicketResult result =
                    ControlServices.getInstance().getTicketServices().getResultStore().getResult(ticket);
            final ResetPassword passwordResourceResult =
                    result != null ? (ResetPassword) result.getResource() : null;

            if (passwordResourceResult != null) {
                if (passwordResourceResult.isResetPasswordSuccessful()) {
                    AppLogger.info(TAG, "forgotPasswordHandler: password reset successful");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ForgetPinActivity.this,
                                    R.string.password_reset_succesful,
                                    Toast.LENGTH_LONG).show();

                            dismissProgress();
                            // Clearing the ticket marks the request as handled, so
                            // checkPendingRequest will not resubscribe on the next resume.
                            state.ticket = null;

                        }
                    });
                } else {
                    AppLogger.info(TAG, "forgotPasswordHandler: password reset failed");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(ForgetPinActivity.this,
                                    R.string.password_reset_succesful,
                                    Toast.LENGTH_LONG).show();

                            dismissProgress();
                            state.ticket = null;
                        }
                    });
                }
            } else {
                AppLogger.info(TAG, "forgotPasswordHandler: No result for ticket in TicketResultDatastore");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ForgetPinActivity.this,
                                R.string.password_reset_succesful,
                                Toast.LENGTH_LONG).show();
                        dismissProgress();
                    }
                });
            }
        }
    }

    /**
     * Dismisses the progress dialog.
     */
    protected void dismissProgress() {
        // progressDialog stays null until showProgress first runs, so this call is a no-op before
        // then.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * {@inheritDoc}
     *
     * Save any state to the save-instance-state bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        // Writes the pending flag and ticket so restoreFrom can rebuild them on recreation.
        state.saveTo(savedState);
        super.onSaveInstanceState(savedState);
    }

    public void navigateToRegister() {
        // Clear the failed attempts and passcode state, then register a new passcode.
        ControlServices.getInstance().getAgent().removeSetting("CONTAINER_FAILED_ACCESS_ATTEMPTS");
        ContainerLockState.clearFailedAttempts();
        ContainerLockState.setLockoutTime(1000L);
        ContainerLockState.clearPasscode();
        ControlServices.getInstance().getAgent().removeSetting("CONTAINER_PASSCODE_META_ENCOOING");

        Intent intent = new Intent(this, RegisterContainerAuthenticationActivity.class);

        final LaunchMode lm = getLaunchMode();
        if (lm != null) {
            intent.putExtra("targetIntent", getTargetIntent());
            intent.putExtra("targetLaunchMode", lm.toString());
        }

        // The target intent and launch mode are forwarded as in onBackPressed, and the captcha
        // extra is passed to the registration activity.
        intent.putExtra("DISABLE_SLIDER_CAPTCHA", 1);
        startActivity(intent);

        finish();
    }
}
