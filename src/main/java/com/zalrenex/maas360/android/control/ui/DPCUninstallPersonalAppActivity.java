/*
 * Shows a closing screen after provisioning or DA to PO migration. On the uninstall button it
 * opens the system uninstall prompt for this app's own package. The EXTRA_MODE intent value picks
 * the header and message in onCreate, and onClick closes the screen for any clicked view.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.ProvisioningCleaner;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

/**
 * Provisioning completed screen and uninstall application.
 */
public class DPCUninstallPersonalAppActivity extends LogoBaseActivity implements
        View.OnClickListener {
    private static final String TAG = DPCUninstallPersonalAppActivity.class.getSimpleName();

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds4.uninstall) {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            // The uninstall screen starts in its own task, and this activity finishes right after
            // starting it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            FileLogger.logInfoMessages(TAG, "Prompted user to uninstall application");
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(LayoutResources.dpc_personal_cleanup);
        hideSubTitle();

        TextView text = (TextView)findViewById(ViewIds4.text_data);

        FrameLayout logoLayout = (FrameLayout) findViewById(ViewIds4.logo_layout);
        logoLayout.setVisibility(View.GONE);


        // A missing extra defaults to 1. Mode 1 shows the configuration-completed text and mode 2
        // the migration-complete text. Any other value leaves the layout's own header and text
        // unchanged.
        int mode = getIntent().getIntExtra("EXTRA_MODE", 1);
        if (mode == 1) {
            setHeaderTitle(getString(StringResourceIds2.configuration_completed_title));
            String appName = getString(StringResourceIds2.app_name);

            if (ProvisioningCleaner.isEwpEnabled()) {
                // The EWP message takes the app name three times; the plain message takes it once.
                text.setText(String.format(getString(StringResourceIds2.afw_po_uninstall_app_message_ewp), appName,
                        appName, appName));
            } else {
                text.setText(String.format(getString(StringResourceIds2.afw_po_uninstall_app_message), appName));

            }

        } else if (mode == 2) {
            setHeaderTitle(getString(StringResourceIds2.da_to_po_complete_title));
            text.setText(getString(StringResourceIds2.da_to_po_complete_text));
        }

    }
}
