/*
 * Acts as a guarded entry point: once its AuthGuardActivity creation step runs, it starts
 * AssistantActivity and finishes itself. checkStartupState returns ContainerManager's
 * assistant-enabled flag.
 */
package com.zalrenex.maas360.assistant.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ui.AuthGuardActivity;

import unnamed.ContainerManager;

/**
 * Activity to start Assistant Activity.
 */

public class AssistantExternalActivity extends AuthGuardActivity {

    @Override
    public void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
        Intent intent = new Intent(this, AssistantActivity.class);
        startActivity(intent);
        // Finishing right away removes this screen from the back stack, so back from the assistant
        // does not return here.
        finish();
    }

    @Override
    protected boolean checkStartupState(Bundle savedInstanceState) {
        return ContainerManager.isAssistantEnabled();
    }
}
