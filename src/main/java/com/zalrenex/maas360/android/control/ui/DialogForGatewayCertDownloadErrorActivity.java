/*
 * Shows a gateway authentication certificate download error in a plain AlertDialog. Pressing OK
 * dismisses the dialog, finishes the activity and reports FAILED_CERT_DOWNLOAD to GatewayConnector
 * for the gateway GUID passed as an intent extra. Cancelling the dialog only finishes the activity
 * and sends no notification.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zalrenex.maas360.android.ipc.model.v1.MaaS360GatewayConnectionInfo;

import unnamed.GatewayConnector;
import unnamed.StringResourceIds2;

public class DialogForGatewayCertDownloadErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringResourceIds2.gateway_auth_cert_error_title);
        builder.setMessage(StringResourceIds2.gateway_auth_cert_error_text);

        builder.setPositiveButton(getString(StringResourceIds2.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

                // The intent can still be read after finish(), because finish only asks for the
                // activity to close; a missing extra yields a null GUID.
                String gatewayGUID = getIntent().getStringExtra(
                        "com.zalrenex.maas360.android.control.gateway.auth.GATEWAY_GUID_EXTRA");
                GatewayConnector.getInstance().notifyConnectionState(
                        MaaS360GatewayConnectionInfo.GatewayState.FAILED_CERT_DOWNLOAD, gatewayGUID, null, false, false);

            }
        });

        Dialog dialog = builder.create();
        // The cancel listener only closes the activity, so the failure state is reported through
        // OK alone.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();

    }
}
