package com.zalrenex.maas360.android.control.daToPOMigration;

import android.content.Intent;
import android.os.PersistableBundle;

/**
 * Work profile activation, run step by step as a persisted state machine: the Google account, the
 * provisioning of the profile, the device credentials and the persona download.
 */
public interface AfwActivator {

    /** True while an activation is under way, from its first step until it is reset. */
    boolean isActive();

    void onConfigureGoogleAccountFailed(String errorMessage);

    void onCredentialsCancelled();

    Intent createProvisioningIntent();

    AfwActivationManager.ActivationStatusText getStatusText();

    PersistableBundle buildProvisioningExtras();

    void setInProgress(boolean activationInProgress);

    boolean isGoogleAccountStep();

    void onConfigureGoogleAccountSucceeded();

    void proceedWithActivation();

    void resetActivationState();

    void onBiometricAuthComplete();

    void advanceActivation();

    void updateActivationState(int newState);
}
