/*
 * Starts device attestation when an ATTESTATION_START intent reaches this handler. It skips the
 * intent when the device lacks attestation support but requires it, or when the application has no
 * attestation service.
 */
package com.zalrenex.maas360.android.control.services.intenthandlers;

import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.AttestationService;
import unnamed.Logger;

public class AttestationIntentHandler extends IntentHandler {
    private static final String logTag = AttestationIntentHandler.class.getSimpleName();

    /**
     * The no-argument form uses a fixed thread name and the ACTIVE handler state.
     */
    public AttestationIntentHandler() {
        this("AttestationIntentHandler", IntentHandler.HandlerState.ACTIVE);
        Logger.debug(logTag, "AttestationIntentHandler constructor");
    }

    public AttestationIntentHandler(final String threadname, final IntentHandler.HandlerState handlerState) {
        super(threadname, handlerState);
    }

    @Override
    protected void handleIntent(final Intent intent) {
        String action = intent.getAction();
        final ControlApplication controlApplication = ControlApplication.getInstance();
        Logger.info(logTag, "Received Action : ", action);
        // The skip happens only when attestation is both unsupported and required. A device that
        // does not require it goes on to the service lookup even without support.
        if (!controlApplication.isAttestationSupported() && controlApplication.isAttestationRequired()) {
            Logger.info(logTag, "Device doesn't support Attestation, skipping intent : ", action);
            return;
        }
        AttestationService attestationService = controlApplication.getAttestationService();
        if (attestationService == null) {
            Logger.info(logTag, "Attestation service is null, skipping intent : ", action);
            return;
        }
        // Other actions pass both checks but trigger nothing.
        if ("ATTESTATION_START".equals(action)) {
            attestationService.startAttestation();
        }
    }
}
