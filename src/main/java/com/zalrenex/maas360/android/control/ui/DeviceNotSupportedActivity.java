/*
 * Shows an unauthorised-app screen titled with the app name, and logs the launching intent action
 * in onCreate. In onResume, the action ACTION_UNINSTALL_UNSUPPORTED_ARCHITECTURE switches the
 * screen to an unsupported-device heading and HTML description. It also wires the start button to
 * the system uninstall screen for this package. For any other action, this class sets no listener
 * on the start button.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public class DeviceNotSupportedActivity extends LogoBaseActivity {
    private static final String TAG = DeviceNotSupportedActivity.class
            .getSimpleName();
    private Button startButton;
    private TextView descriptionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutResources.device_not_supported_layout);

        setTitle(String.format(getString(StringResourceIds2.unauthoried_app),
                getString(StringResourceIds2.app_name)));
        hideSubTitle();

        startButton = (Button) findViewById(ViewIds4.btn_start);
        descriptionText = (TextView) findViewById(ViewIds4.not_supported_text_desc);
        FileLogger.logWarningMessages(TAG,
                "DeviceNotSupportedActivity launched with action "
                        + getIntent().getAction());
    }

    @Override
    public void onResume() {
        super.onResume();

        String action = getIntent().getAction();
        // isNotEmpty guards against a null action before equals is called.
        if (DeviceUtils2.isNotEmpty(action) && action.equals("ACTION_UNINSTALL_UNSUPPORTED_ARCHITECTURE")) {
            setTitle(getString(StringResourceIds2.unsupported_device_heading));
            // The uninstall message is formatted with the upload label string and rendered as
            // HTML.
            String htmlMessage = String.format(
                    getString(StringResourceIds2.uninstall_unsupported_arch),
                    getString(StringResourceIds2.appname_label_for_upload));
            descriptionText.setText(Html.fromHtml(htmlMessage));
            startButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ACTION_DELETE with a "package:" URI for this app's own package name asks the
                    // system to uninstall this app.
                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivity(uninstallIntent);
                }
            });
        }
    }
}
