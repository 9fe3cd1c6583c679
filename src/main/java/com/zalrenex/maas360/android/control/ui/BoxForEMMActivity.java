/*
 * Answers a request from another app with management settings and shows nothing. It returns
 * RESULT_OK with the CSN, email, billing id and public id as extras, but only when a public id is
 * configured, the inherited app object reports no selective wipe reason, and the license is valid.
 * Otherwise it returns RESULT_CANCELED, and either way it finishes at once.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.AppComponent;
import unnamed.SettingsStore7;

public class BoxForEMMActivity extends AgentBaseActivity {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        String publicKey = AppComponent.getInstance().getConfigProvider().getConfig().getBoxPublicId();
        if (!TextUtils.isEmpty(publicKey) && !app.hasSelectiveWipeReason() && app.getLicenseService().isLicenseValid()) {

            SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
            String mgId = settingsStore.getValue("CSN");
            String email = settingsStore.getValue("EmailAddress");
            String billingId = settingsStore.getValue("BILLING_ID");
            Intent intent = new Intent();
            intent.setAction("com.emm.management_config_action");
            intent.putExtra("com.emm.intent.extra.MANAGEMENT_ID", mgId);
            intent.putExtra("com.emm.intent.extra.EMAIL", email);
            intent.putExtra("com.emm.intent.extra.PUBLIC_ID", publicKey);
            intent.putExtra("com.emm.intent.extra.BILLING_ID", billingId);
            // The public id handed out is also stored under boxForEMM.configuredPublicKey.
            settingsStore.putValue("boxForEMM.configuredPublicKey", publicKey);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

}
