/*
 * Resets the container passcode after the user proves identity with their password. It builds on
 * SignInActivity with the FORGOT_PIN scenario. The confirm button validates the fields and hands
 * the password to PinChangeAuthState. A successful sign-in wipes the container PIN and lockout
 * state, then opens RegisterContainerAuthenticationActivity with the target intent and launch mode
 * forwarded. onPreCreate builds the two state handlers, which are then saved, unsubscribed on
 * pause, resumed on resume and released on destroy. Back either defers to default handling when
 * the screen was launched from settings, or returns to ContainerAuthenticationActivity.
 */
package com.zalrenex.maas360.android.control.ui;

import androidx.activity.OnBackPressedCallback;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.container.ui.ContainerAuthenticationActivity;
import com.zalrenex.maas360.android.control.container.ui.RegisterContainerAuthenticationActivity;

import unnamed.AppComponent;
import unnamed.ContainerAuthManager;
import unnamed.ExecutionScope;
import unnamed.StringResourceIds2;

public class ForgetPinActivity extends SignInActivity {

    /**
     * Defaults to true when the SHOW_LOCAL_USER_UI extra is absent, which shows the
     * forgot-password link.
     */
    private boolean showLocalUserUi;
    private Intent targetIntent;
    private String launchedFromSetting;
    private ExecutionScope authMode;

    /**
     * Both handlers are created in onPreCreate, and the lifecycle overrides below call them
     * without null checks.
     */
    PinChangeAuthState localUserAuthHandler;
    ForgotPasswordState passwordResetHandler;

    @Override
    protected void onSignInResult(String userId) {
        resetPasscodeAndRegister();
    }

    @Override
    protected void onSignInFailed() {
        // A failed sign-in shows a short toast and closes the screen without resetting anything.
        Toast.makeText(ForgetPinActivity.this,
                getString(StringResourceIds2.sign_in_auth_failed),
                Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void bindViews() {
        setConfirmAction(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard();
                clearFieldErrors();
                // Authentication starts only after the fields validate, and it uses the entered
                // password.
                if (validateCredentials()) {
                    localUserAuthHandler.beginAuthentication(getPasswordInput());
                }
            }
        });


        if (showLocalUserUi) {
            setForgotPasswordAction(
                getString(StringResourceIds2.forgot_password_ui_message),
                View.VISIBLE, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        passwordResetHandler.showForgotPasswordConfirm();
                    }
                });
        } else {
            setForgotPasswordAction(null, View.GONE, null);
        }

        setConfirmText(getString(StringResourceIds2.reset_passcode));
    }

    @Override
    protected SignInScenario getSignInScenario() {
        return SignInScenario.FORGOT_PIN;
    }

    /**
     * These overrides turn off locking on interaction, cached auth, mandatory sign-in and the
     * device account for this reset screen.
     */
    @Override
    protected boolean shouldLockOnInteraction() {
        return false;
    }

    @Override
    protected boolean allowsCachedAuth() {
        return false;
    }

    @Override
    protected boolean requiresSignIn() {
        return false;
    }

    @Override
    protected boolean usesDeviceAccount() {
        return false;
    }

    public void resetPasscodeAndRegister() {
        // Clears the failed-attempt counter, the PIN, the session, the lockout and the passcode
        // metadata key before registration starts.
        AppComponent.getInstance().getSettingsStore().removeKey("CONTAINER_FAILED_ACCESS_ATTEMPTS");
        ContainerAuthManager.clearContainerPin();
        ContainerAuthManager.persistSessionClear(1000L);

        ContainerAuthManager.resetLockout();
        AppComponent.getInstance().getSettingsStore().removeKey("CONTAINER_PASSCODE_META_ENCOOING");

        Intent intent = new Intent(this, RegisterContainerAuthenticationActivity.class);

        // onPreCreate always assigns authMode, either from the extra or as ACTIVITY, so these
        // extras are added whenever onPreCreate has run.
        if (authMode != null) {
            intent.putExtra("targetIntent", targetIntent);
            intent.putExtra("targetLaunchMode", authMode.toString());
        }

        intent.putExtra("DISABLE_SLIDER_CAPTCHA", 1);
        startActivity(intent);

        // Finishes so that back from the registration screen does not return here.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localUserAuthHandler.release();
        passwordResetHandler.release();
    }

    @Override
    protected void onPause() {
        localUserAuthHandler.unsubscribe();
        passwordResetHandler.unsubscribe();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resume a pending password reset if there is one
        if (!passwordResetHandler.resumePendingReset()) {
            // Otherwise resume a pending authentication
            localUserAuthHandler.resumePendingAuth();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        localUserAuthHandler.saveState(bundle);
        passwordResetHandler.saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Both handlers receive the saved state, so in-flight work survives recreation together
        // with onSaveInstanceState.
        localUserAuthHandler = new PinChangeAuthState(this, savedInstanceState);
        passwordResetHandler = new ForgotPasswordState(this, savedInstanceState);

        if (getIntent() != null) {
            showLocalUserUi = getIntent()
                    .getBooleanExtra("SHOW_LOCAL_USER_UI", true);
            targetIntent = getIntent().getParcelableExtra("targetIntent");
            launchedFromSetting = getIntent().getStringExtra("LAUNCHED_FROM_SETTING");
        }

        String scope = null;

        if (getIntent() != null) {
            scope = getIntent().getStringExtra("targetLaunchMode");
        }

        if (!TextUtils.isEmpty(scope)) {
            // valueOf needs an exact constant name, such as "ACTIVITY", and throws
            // IllegalArgumentException for any other non-empty value.
            authMode = ExecutionScope.valueOf(scope);
        } else {
            authMode = ExecutionScope.ACTIVITY;
        }

        getOnBackPressedDispatcher().addCallback(this,backPressCallback3);
    }


    OnBackPressedCallback backPressCallback3 = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // When the screen was launched from settings, this callback disables itself and
            // re-dispatches, so the next back handler runs instead.
            if (getLaunchedFrom(ForgetPinActivity.this)!= null){
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }else {
                // Otherwise the user returns to the container authentication screen with the same
                // target and mode, and this screen finishes.
                Intent lIntent = new Intent(ForgetPinActivity.this, ContainerAuthenticationActivity.class);
                if (getAuthMode(ForgetPinActivity.this) != null) {
                    lIntent.putExtra("targetIntent", getTargetIntent(ForgetPinActivity.this));
                    lIntent.putExtra("targetLaunchMode", getAuthMode(ForgetPinActivity.this).toString());
                }
                startActivity(lIntent);
                finish();
            }
        }
    };

    static String getLaunchedFrom(ForgetPinActivity activity){
        return activity.launchedFromSetting;
    }
    static Intent getTargetIntent(ForgetPinActivity activity){
        return activity.targetIntent;
    }
    static ExecutionScope getAuthMode(ForgetPinActivity activity){
        return activity.authMode;
    }

}
