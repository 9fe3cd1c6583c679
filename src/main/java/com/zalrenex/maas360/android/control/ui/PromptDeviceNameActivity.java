/*
 * Asks for an optional device name and asset number during enrollment and writes them to the
 * configuration store. Two boolean extras on the calling intent decide which fields, labels and
 * title appear. Continue saves both fields' text, even a hidden or empty one, and returns
 * RESULT_OK. Back stores a default display name instead, worked out only for bulk enrollment, and
 * also returns RESULT_OK. While the screen is resumed, a handler registered with the application
 * shows a toast for message 22.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.regex.Pattern;

import unnamed.AppLogger;
import unnamed.ConfigurationStore;
import unnamed.DeviceNameHelper;
import unnamed.PreferenceHelper;
import unnamed.ResourceIds;

public class PromptDeviceNameActivity extends BaseWizardActivity {

    private static final String logTag = PromptDeviceNameActivity.class.getSimpleName();
    private EditText deviceNameInput;
    private EditText assetNumberInput;
    private TextView deviceNameLabel;
    private TextView assetNumberLabel;
    private TextView assetNoNote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWizardLayout(ResourceIds.layout.activity_prompt_device_name);
        bindViews();
        // Both flags stay false when there is no intent or the extra is missing.
        boolean promptDeviceName = false;
        boolean promptAssetNumber = false;
        Intent intent = getIntent();
        if (intent != null) {
            promptDeviceName = getIntent().getBooleanExtra("PROMPT_DEVICE_NAME_EXTRA", false);
            promptAssetNumber = getIntent().getBooleanExtra("PROMPT_ASSET_NUMBER_EXTRA", false);
        }
        // If neither flag is true, showFields changes nothing and every view keeps its layout
        // visibility.
        showFields(promptDeviceName, promptAssetNumber);
    }

    public void showFields(boolean promptDeviceName, boolean promptAssetNumber) {
        // Exactly one branch runs. The asset note always goes with the asset number field, and
        // each label goes with its input.
        if (promptDeviceName && promptAssetNumber) {
            deviceNameInput.setVisibility(View.VISIBLE);
            assetNumberInput.setVisibility(View.VISIBLE);
            setTitleText(getString(ResourceIds.string.enter_device_details));
            deviceNameLabel.setVisibility(View.VISIBLE);
            assetNumberLabel.setVisibility(View.VISIBLE);
            assetNoNote.setVisibility(View.VISIBLE);

        } else if (promptDeviceName) {
            deviceNameInput.setVisibility(View.VISIBLE);
            assetNumberInput.setVisibility(View.GONE);
            setTitleText(getString(ResourceIds.string.enter_device_name));
            deviceNameLabel.setVisibility(View.VISIBLE);
            assetNumberLabel.setVisibility(View.GONE);
            assetNoNote.setVisibility(View.GONE);

        } else if (promptAssetNumber) {
            deviceNameInput.setVisibility(View.GONE);
            assetNumberInput.setVisibility(View.VISIBLE);
            setTitleText(getString(ResourceIds.string.asset_number));
            deviceNameLabel.setVisibility(View.GONE);
            assetNumberLabel.setVisibility(View.VISIBLE);
            assetNoNote.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        deviceNameInput = (EditText) findViewById(ResourceIds.id.input_device_name);
        assetNumberInput = (EditText) findViewById(ResourceIds.id.input_asset_no);
        deviceNameLabel = (TextView) findViewById(ResourceIds.id.optional_label_device_name);
        assetNumberLabel = (TextView) findViewById(ResourceIds.id.optional_label_asset_no);
        assetNoNote = (TextView) findViewById(ResourceIds.id.asset_no_note);
        Button continueButton = (Button) findViewById(ResourceIds.id.button_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish, while the focused view still has a window
                // token.
                hideKeyboard();
                saveDetails();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public void saveDetails() {
        ConfigurationStore config = ControlApplication.getInstance().getPreferenceManager().getConfigurationStore();
        // Text is stored as typed; an empty or hidden field writes an empty string.
        config.setValue("bulk.enrollment.customDisplayName", deviceNameInput.getText().toString());
        config.setValue("ae.enrollment.asssetNumber", assetNumberInput.getText().toString());
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithDefaultName();
    }

    /**
     * A name is derived only when source_intent is type_bulk_enrollment; for any other source,
     * null is written as the display name.
     */
    private void finishWithDefaultName() {
        hideKeyboard();
        ConfigurationStore config = ControlApplication.getInstance().getPreferenceManager().getConfigurationStore();
        String defaultName = null;
        Intent intent = getIntent();
        if (intent != null && "type_bulk_enrollment".equals(getIntent().getStringExtra("source_intent"))) {
            String primaryAccountEmail = PreferenceHelper.getPrimaryAccountEmail();
            AppLogger.info(logTag, "Primary google account ", primaryAccountEmail);
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            // Only an address that matches Patterns.EMAIL_ADDRESS is used. The text before the
            // first @ becomes the name, so alias@domain gives alias.
            if (!TextUtils.isEmpty(primaryAccountEmail) && emailPattern.matcher(primaryAccountEmail).matches()) {
                defaultName = primaryAccountEmail.split("@")[0];
            }
            // A missing or non-matching account email falls back to
            // DeviceNameHelper.getDefaultName.
            if (TextUtils.isEmpty(defaultName)) {
                defaultName = DeviceNameHelper.getDefaultName();
            }
        }
        // Written on every path, including null outside bulk enrollment.
        config.setValue("bulk.enrollment.customDisplayName", defaultName);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // messageHandler is inherited; a new handler is created and registered on every resume.
        messageHandler = new DeviceNameMessageHandler();
        ((ControlApplication) getApplication()).registerHandler(messageHandler);
    }

    public class DeviceNameMessageHandler extends BaseHandler {

        public DeviceNameMessageHandler() {
            super(DeviceNameMessageHandler.class.getName());
        }

        @Override
        public void handleAppMessage(Message msg) {
            int message = msg.what;
            AppLogger.info(logTag, "Message received : " + message);
            switch (message) {
                case 22:
                    Toast.makeText(application, getString(ResourceIds.string.cleanup_deviceadmin), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    AppLogger.warn(logTag, "Unknown message received: " + message);
            }
        }
    }
}
