/*
 * Shows an activation failure screen whose title and error text come from the launching intent's
 * extras, with abort and retry buttons. Abort tells ProvisioningController to abort and closes the
 * screen. Retry restarts provisioning, launches the next activity and closes.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.services.impl.ProvisioningController;

import unnamed.AppLogger;
import unnamed.ResourceIds;

public class AFWConfigurationFailedActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AFWConfigurationFailedActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.info(TAG, "Showing AFW Activation Failed Activity");
        setContentLayout(ResourceIds.layout.afw_activation_failed);
        // A missing intent or extra yields null, which is passed straight to setTitleText.
        setTitleText(getHeaderMessage());
        initActionBar();

        TextView errorTextView = (TextView) findViewById(ResourceIds.id.txt_error_msg);
        // A missing extra passes null, which a TextView shows as empty text.
        errorTextView.setText(getErrorMessage());
    }

    private String getHeaderMessage() {
        String headerMsg = null;
        Intent intent = getIntent();
        if (intent != null) {
            headerMsg = intent.getStringExtra("afw.activation.headerMessage");
        }
        return headerMsg;
    }

    private String getErrorMessage() {
        String errorMsg = null;
        Intent intent = getIntent();
        if (intent != null) {
            errorMsg = intent.getStringExtra("afw.activation.errorMessage");
        }
        return errorMsg;
    }

    /**
     * This class sets no listener, so clicks arrive only if the layout or base class routes them
     * here. Other view ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.id.btn_abort) {
            ProvisioningController.getInstance().abortProvisioning();
            finish();
        } else if (id == ResourceIds.id.btn_retry) {
            retryActivation();
        }
    }

    /**
     * Restarts the AFW activation
     */
    private void retryActivation() {
        AppLogger.info(TAG, "Starting AFW Activation");
        // The restart happens before the next activity is launched and this one finishes.
        ProvisioningController.getInstance().restartProvisioning();
        launchNextActivity(28);
        finish();
    }
}
