/*
 * Supplies shared fingerprint rules for the enrollment screen contract. The enabled flag and an
 * identification count are kept in app preferences, and an identification state string is kept in
 * memory. updateIdentificationState moves that state from empty to "2" or "3" depending on whether
 * a fingerprint is registered and a security question should be prompted, and
 * shouldPromptFingerprint answers true only in state "3". Both skip all work while the PIN is
 * being changed or MDM is being removed. askForMaasBackupPassword hands control back to the
 * activity's authentication flow through the activity field.
 */
package com.zalrenex.maas360.android.control.container.ui;

import unnamed.AppComponent;
import unnamed.EnrollmentScreen;
import unnamed.FileLogger;

public abstract class FingerprintAuthPolicy implements EnrollmentScreen {
    ContainerAuthenticationActivity activity;
    private static final String TAG = "d";
    PasscodeFragment.Callbacks callbacks = null;
    /**
     * The state lives only in this instance; it starts empty, and resetIdentificationState returns
     * it there.
     */
    private String identificationState = "";

    FingerprintAuthPolicy(PasscodeFragment.Callbacks callbacks){
        // A null argument leaves callbacks null, so dismissCallbacks then does nothing.
        if(callbacks != null)
            this.callbacks = callbacks;
    }

    private String getIdentificationState() {
        return identificationState;
    }

    private void setIdentificationState(String state){
        this.identificationState = state;
    }

    @Override
    public boolean isFingerprintEnabled() {
        return AppComponent.get().getPreferences().getBoolean("FINGERPRINT_ENABLED");
    }

    @Override
    public void resetIdentificationState(){
        setIdentificationState("");
    }

    @Override
    public boolean isFingerprintDisabled() {
        return !isFingerprintEnabled();
    }

    @Override
    public boolean canUseFingerprint() {
        return isFingerprintEnabled();
    }

    @Override
    public boolean shouldPromptFingerprint(boolean changingPin, boolean removingMDM){
        return !removingMDM && !changingPin
                && "3".equals(getIdentificationState())
                && isFingerprintRegistered();
    }

    @Override
    public void setIdentificationCount(int count) {
        AppComponent.get().getPreferences().putInt("IDENTIFICATION_COUNT", count);
    }

    @Override
    public boolean isFingerprintAllowedByPolicy() {
        return AppComponent.get().getAccountConfig().getPolicy().isFingerprintAllowed();
    }
    @Override
    public void setFingerprintEnabled(Boolean isFingerprintEnabled) {
        AppComponent.get().getPreferences().putBoolean("FINGERPRINT_ENABLED", isFingerprintEnabled);
    }

    @Override
    public void updateIdentificationState(boolean changingPin, boolean removingMDM, boolean shouldPromptSecurityQuestion){
        // Example: from empty, a registered fingerprint with no question gives "2"; a later call
        // with both true gives "3" whatever the current state. When neither holds, or when the
        // state is already non-empty and only one holds, the state is unchanged.
        if(!removingMDM && !changingPin){
            if(isFingerprintRegistered() && shouldPromptSecurityQuestion){
                setIdentificationState("3");
            }
            else if(getIdentificationState().equals("")) {
                if(isFingerprintRegistered() && shouldPromptSecurityQuestion){
                    setIdentificationState("3");
                }else if(isFingerprintRegistered() || shouldPromptSecurityQuestion){
                    setIdentificationState("2");
                }
            }
        }
    }

    @Override
    public int getIdentificationCount() {
        return AppComponent.get().getPreferences().getInt("IDENTIFICATION_COUNT");
    }

    public void askForMaasBackupPassword(String message) {
        try{
            stopAuth();
            activity.markIdentificationInProgress();
            activity.restartAuth();
            activity.showMessage(message);
        } catch(Exception e){
            FileLogger.logErrorWithDetails(TAG, e, "Ask For Maas Backup Password failed");
        }
    }

    public void dismissCallbacks(){
        if(this.callbacks != null){
            this.callbacks.onBack();
        }
    }
}
