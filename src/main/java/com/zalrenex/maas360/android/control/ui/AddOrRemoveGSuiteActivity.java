/*
 * Shows its layout and then, depending on the INTENT_DATA string extra, starts adding or removing
 * an account through GSuiteAccountHandler, passing itself and null.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;

import unnamed.FileLogger;
import unnamed.GSuiteAccountHandler;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.LayoutResources;

public class AddOrRemoveGSuiteActivity extends AppCompatActivity {

    private static final String TAG = AddOrRemoveGSuiteActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_add_or_remove_gsuite);
        Intent intent = getIntent();
        if (intent != null) {
            // Any other value, or no extra at all, leaves the layout showing with no action taken;
            // the activity does not finish itself here.
            if ("INTENT_EXTRA_CONFIGURE_GSUITE".equals(intent.getStringExtra("INTENT_DATA"))) {
                FileLogger.logInfoMessages(TAG, "Adding Gsuite account");
                GSuiteAccountHandler.getInstance().startAddAccount(this, null);
            } else if ("INTENT_EXTRA_REMOVE_GSUITE".equals(intent.getStringExtra("INTENT_DATA"))) {
                FileLogger.logInfoMessages(TAG, "Removing Gsuite account");
                GSuiteAccountHandler.getInstance().removeAccount(this, null);
            }
        }
    }
}
