/*
 * Explains why the device is out of compliance, based on the SELECTIVE_WIPE_REASON setting, and
 * offers a send-logs button and an optional usage-policy link. Each onResume registers a fresh
 * ComplianceHandler as the application-wide UI handler. It then rebuilds the reason text and
 * chooses whether OK moves on to the compliance page or just closes the screen. onPause clears the
 * global handler only if it is still this activity's. While registered, the handler moves on to
 * the compliance page when it receives message 15. isComplianceCheckEnabled returns false for this
 * screen.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.ui.DisplayUsagePolicyActivity;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import unnamed.AccountConfig;
import unnamed.AppComponent;
import unnamed.DeviceUtils2;
import unnamed.LayoutResources;
import unnamed.PersonaPolicy2;
import unnamed.SettingsStore7;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

/**
 * Display reason why the device is not compliant based on the selective wipe
 * reason property. Also, display a send logs button.
 */
public class DeviceNotCompliantActivity extends AgentBaseActivity {


    private TextView usagePolicyLink;
    private TextView reasonText;
    /**
     * Wraps the usage-policy link; it is hidden unless the usage-policy reason applies.
     */
    LinearLayout usagePolicyContainer;


    /**
     * Handler that moves on from this screen when it receives message 15.
     */
    public class ComplianceHandler extends BaseHandler {
        public ComplianceHandler() {
            super(ComplianceHandler.class.getName());
        }

        @Override
        public void handleUiMessage(Message message) {
            // Only what == 15 falls through to goToCompliancePage; every other message is ignored.
            switch (message.what) {
                case 15:
                    break;
                default:
                    return;
            }

            goToCompliancePage();
        }
    }


    @Override
    protected boolean isComplianceCheckEnabled() {
        return false;
    }

    /**
     * add a usage policy link
     */
    void showUsagePolicyLink() {
        // The listener opens DisplayUsagePolicyActivity with FLAG_ACTIVITY_NEW_TASK.
        usagePolicyLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent displayPolicyIntent = new Intent(DeviceNotCompliantActivity.this,
                        DisplayUsagePolicyActivity.class);
                displayPolicyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(displayPolicyIntent);
            }
        });
        usagePolicyLink.setText(getString(StringResourceIds2.usage_policy));
        usagePolicyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Updates the view by displaying the reason based on the compliance
     * status.
     *
     * @return whether the OK button should go on to the compliance page
     */
    private boolean updateComplianceView() {
        // Defaults: no policy link, and OK moves on to the compliance page. Only the usage-policy
        // branch turns the link on, and only the wrong-PIN branch turns the move-on off.
        boolean showLink = false, goCompliancePage = true;

        StringBuilder stringBuilder = new StringBuilder();
        SettingsStore7 settingsStore = ControlApplication.getInstance()
                .getSettingsManager().getSettingsStore();
        String tmp = settingsStore
                .getValue("SELECTIVE_WIPE_REASON");
        SelectiveWipeReasons reason = null;
        if (DeviceUtils2.isNotEmpty(tmp)) {
            // valueOf needs the exact enum constant name. A stored string that names no constant
            // throws IllegalArgumentException, and nothing here catches it.
            reason = SelectiveWipeReasons.valueOf(tmp);
        }
        if (reason != null) {
            if (reason == SelectiveWipeReasons.ADMIN_ACTION) {
                stringBuilder
                        .append(getString(StringResourceIds2.selective_wipe_reason_admin_action));
            } else if (reason == SelectiveWipeReasons.PERSONA_OOC
                    || reason == SelectiveWipeReasons.MDM_OOC_ROOTED) {
                // Both out-of-compliance reasons share one check order. An app state of
                // PersonaPolicy2.NOT_ENABLED wins first, then the device-type-not-supported flag,
                // then the usage-policy state.
                if (settingsStore.getValue(
                        SettingsStore7.APP_STATE).equalsIgnoreCase(PersonaPolicy2.NOT_ENABLED)) {
                    stringBuilder.append(getString(StringResourceIds2.selective_wipe_reason_ooc_rooted));
                } else if (settingsStore.getValue("compliance.Persona.Device.Type.Not.Supported").equalsIgnoreCase("DEVICE_TYPE_NOT_SUPPORTED")) {
                    stringBuilder.append(getString(StringResourceIds2.selective_wipe_reason_ooc_device_type_not_supported));
                } else if (!app.getAppState().isUsagePolicyEnabled()
                        || !app.getAppState().isUsagePolicyPending()) {
                    stringBuilder.append("");
                } else {
                    stringBuilder.append(getString(StringResourceIds2.selective_wipe_reason_usage_policy));
                    showLink = true;
                }
            } else if (reason == SelectiveWipeReasons.TIMEBOMB) {

                // Stays 0 when the component, account config or security policy is missing. The
                // message is then formatted with the app name and this frequency.
                int timeBombFrequency = 0;
                if (AppComponent.getInstance() != null && AppComponent.getInstance().getAccountConfig() != null) {
                    AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();
                    if (accountConfig.getSecurityPolicy() != null)
                        timeBombFrequency = accountConfig.getSecurityPolicy().getTimeBombFrequency();
                }
                stringBuilder.append(String.format(
                        getString(StringResourceIds2.selective_wipe_reason_timebomb),
                        getString(StringResourceIds2.app_name), timeBombFrequency));
            } else if (reason == SelectiveWipeReasons.WRONG_PIN) {
                // For a wrong PIN, OK only finishes this screen instead of going to the compliance
                // page.
                goCompliancePage = false;

                stringBuilder.append(getString(StringResourceIds2.selective_wipe_reason_wrong_pin));
            } else {
                stringBuilder.append("");
            }
            // Html.fromHtml is used so the reason strings can carry markup.
            reasonText.setText(Html.fromHtml(stringBuilder.toString()));
        } else {
            // With no stored reason, it moves straight to the compliance page and leaves the
            // reason text unchanged. It still returns true and hides the link.
            goToCompliancePage();
        }
        if (showLink) {
            showUsagePolicyLink();
        } else {
            usagePolicyContainer.setVisibility(View.GONE);
        }
        return goCompliancePage;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(LayoutResources.device_not_compliant_layout);
        setToolbarHidden(true);
        setHeaderText(getString(StringResourceIds2.device_not_compliant_text));
        reasonText = (TextView) findViewById(ViewIds4.not_compliant_text);
        usagePolicyContainer = findViewById(ViewIds4.lyt_auth_usage_link);
        usagePolicyLink = findViewById(ViewIds4.auth_usage_link);
        Button sendLogsButton = findViewById(ViewIds4.send_logs);
        sendLogsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAbout();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseHandler controlUiHandler = ControlApplication.getInstance()
                .getUiHandler();

        // The global handler is cleared only if it is still the one this activity registered, so a
        // handler set by another screen in the meantime stays in place.
        if (uiHandler != null && controlUiHandler != null && uiHandler.equals(controlUiHandler)) {
            ControlApplication.getInstance().setUiHandler(null);
            uiHandler = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new handler is created and registered on every resume, before the view is updated.
        uiHandler = new ComplianceHandler();
        uiHandler.attach(this);
        ControlApplication.getInstance().setUiHandler(uiHandler);
        // Recomputed on each resume; the final local is captured by the OK listener, which is
        // replaced each time.
        final boolean goCompliancePage = updateComplianceView();
        Button okButton = findViewById(ViewIds4.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(goCompliancePage) {
                    DeviceNotCompliantActivity.this.goToCompliancePage();
                }else{
                    finish();
                }
            }
        });
    }
}
