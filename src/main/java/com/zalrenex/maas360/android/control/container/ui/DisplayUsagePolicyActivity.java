/*
 * Shows the account's acceptable usage policy in a WebView and, when the user still has to decide,
 * offers accept, later and reject choices. On each resume it checks connectivity and sets the
 * header and buttons from the usage policy manager's state. It then fetches the policy HTML on an
 * AsyncTask, from either the encrypted policy URL or the plain URL setting. Decision buttons are
 * wired only after the HTML loads. Every exit goes through returnToTarget, which relaunches the
 * intent that was passed in, if any, and closes this screen.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import unnamed.AccountConfig;
import unnamed.AppComponent;
import unnamed.AppViewIds;
import unnamed.ControlUtils;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.InsetsApplier;
import unnamed.LayoutResources;
import unnamed.SessionController2;
import unnamed.StringResources;
import unnamed.UsagePolicyFetcher;

public class DisplayUsagePolicyActivity extends AppCompatActivity implements UsagePolicyRejectDialog.RejectionListener {

    public static final String TAG = DisplayUsagePolicyActivity.class.getSimpleName();

    /**
     * Source of the policy state (enabled, accepted, read-only, rationale) and target of the
     * accept, later and reject actions.
     */
    private SessionController2 policyManager;
    private WebView webView;
    private TextView titleView;
    private TextView rationaleView;
    private LinearLayout decisionButtons;
    private Button closeButton;
    /**
     * Intent to relaunch when leaving; null when createIntent got none.
     */
    private Intent targetIntent;

    public static Intent createIntent(Context context, Intent targetIntent) {
        Intent usagePolicy = new Intent(context, DisplayUsagePolicyActivity.class);
        // A null target is not stored, so returnToTarget will only finish this activity.
        if(targetIntent != null) {
            usagePolicy.putExtra("TARGET_INTENT", targetIntent);
        }
        return usagePolicy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.usage_policy_layout);
        InsetsApplier.applyWindowInsets(this);

        targetIntent = getIntent().getParcelableExtra("TARGET_INTENT");
        policyManager = AppComponent.getInstance().getUsagePolicyManager();

        decisionButtons = (LinearLayout) findViewById(AppViewIds.parent_decision_buttons);
        webView = (WebView) findViewById(AppViewIds.web_view_usage_policy);
        titleView = (TextView) findViewById(AppViewIds.text_title);
        rationaleView = (TextView) findViewById(AppViewIds.text_rationale);
        closeButton = (Button) findViewById(AppViewIds.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToTarget();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a ready context the screen shows a toast and closes, and the policy is not
        // fetched.
        if(!ControlUtils.isContextReady()){
            showNoNetworkMessage();
            finish();
        } else {
            loadUsagePolicy();
        }
    }

    private void loadUsagePolicy() {
        AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();
        AccountConfig.UsagePolicySettings policySetting = accountConfig.getUsagePolicySettings();
        String encryptionUrl = accountConfig.getServerConfig().getEncryptedUsagePolicyUrl();
        // Three layouts follow. A pending decision shows the title and rationale and hides Close.
        // An accepted or read-only policy shows only Close. A disabled policy hides everything. In
        // the pending case the decision buttons are not shown here; they are shown later in
        // configureDecisionButtons.
        if(policyManager.isPolicyEnabled()) {
            // The manager is refreshed before its accepted and read-only flags are read below.
            policyManager.refresh();
            if (!policyManager.isAccepted() && !policyManager.isReadOnly()) {
                titleView.setVisibility(View.VISIBLE);
                rationaleView.setVisibility(View.VISIBLE);
                rationaleView.setText(policyManager.getRationale());
                closeButton.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.GONE);
                rationaleView.setVisibility(View.GONE);
                rationaleView.setText("");
                decisionButtons.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            }
        } else {
            titleView.setVisibility(View.GONE);
            rationaleView.setVisibility(View.GONE);
            decisionButtons.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            rationaleView.setText("");
        }
        // The encrypted URL is used when encryption is enabled and that URL is non-empty.
        // Otherwise the AcceptableUsageUrl setting is used, and if that is empty too, nothing is
        // loaded into the WebView.
        if(policySetting.isEncryptionEnabled() && !TextUtils.isEmpty(encryptionUrl)) {
            loadEncryptedPolicy(encryptionUrl);
        } else {
            String usagePolicyUrl = AppComponent.getInstance().getSettings().getString("AcceptableUsageUrl");
            if(!TextUtils.isEmpty(usagePolicyUrl)) {
                loadPlainPolicy(usagePolicyUrl);
            }
        }
    }

    private void loadPlainPolicy(String url) {
        PolicyRequest[] policy = new PolicyRequest[]{new PolicyRequest(false, url)};
        new PolicyLoadTask().execute(policy);
    }

    private void configureDecisionButtons() {
        // Same condition as the pending-decision layout in loadUsagePolicy: the buttons appear
        // only for an enabled policy that is neither accepted nor read-only.
        if(!policyManager.isPolicyEnabled() || policyManager.isAccepted() || policyManager.isReadOnly()) {
            return;
        }
        Button acceptButton = (Button) findViewById(AppViewIds.button_accept);
        Button laterButton = (Button) findViewById(AppViewIds.button_later);
        Button rejectButton = (Button) findViewById(AppViewIds.button_reject);
        decisionButtons.setVisibility(View.VISIBLE);
        acceptButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Accept and Later each call the manager and then leave the screen at once through
                // returnToTarget.
                policyManager.start();
                returnToTarget();
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                policyManager.resume();
                returnToTarget();
            }
        });
        // Reject does not act immediately; the confirmation dialog calls back onRejected.
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRejectConfirmation();
            }
        });
    }

    private void showNoNetworkMessage() {
        Toast.makeText(this, getString(StringResources.no_network_connectivity), Toast.LENGTH_SHORT).show();
        finish();
    }

    private void loadEncryptedPolicy(String url) {
        PolicyRequest[] policy = new PolicyRequest[]{new PolicyRequest(true, url)};
        new PolicyLoadTask().execute(policy);
    }

    class PolicyLoadTask extends AsyncTask<PolicyRequest, Void, String> {

        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask runs these in that order,
         * so the UI thread sees the flag from the request.
         */
        boolean decrypt;

        @Override
        protected String doInBackground(PolicyRequest... params) {
            // Returns null when there are no params, the request is null or the URL is empty;
            // onPostExecute then only logs a warning.
            if(params != null && params.length != 0) {
                if(params[0] == null || TextUtils.isEmpty(params[0].url)) {
                    FileLogger.logInfoMessages(TAG, "Empty or null url is received");
                    return null;
                } else {
                    decrypt = params[0].decrypt;
                    // The fetcher is told whether to decrypt, and its returned string is treated
                    // as HTML.
                    String htmlString = UsagePolicyFetcher.fetchUsagePolicy(params[0].url, decrypt);
                    return htmlString;
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Empty or null params is received");
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                try {
                    FileLogger.logInfoMessages(TAG, "onPostExecute Should Decrypt? " + decrypt);
                    if(decrypt) {
                        // Decrypted HTML is Base64-encoded and passed with the base64 encoding, so
                        // characters such as # or % in the content are not read as URL syntax by
                        // loadData.
                        String encodedString = Base64.encodeToString(result.getBytes("UTF-8"), Base64.DEFAULT);
                        webView.loadData(encodedString, "text/html; charset=utf-8", "base64");
                    } else {
                        // Plain HTML goes through loadDataWithBaseURL with no base URL.
                        webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
                    }
                    // Runs only after a successful load; when the result is null or encoding
                    // fails, configureDecisionButtons is not called.
                    configureDecisionButtons();
                } catch (UnsupportedEncodingException e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Unsupported Encoding Exception while decoding Usage Policy");
                }
            } else {
                FileLogger.logWarningMessages(TAG, "Unable to get the usage Policy");
            }
        }

    }

    /**
     * Pairs a policy URL with whether the fetched content must be decrypted.
     */
    private static class PolicyRequest {

        boolean decrypt;
        String url;

        PolicyRequest(boolean decrypt, String url) {
            this.decrypt = decrypt;
            this.url = url;
        }
    }

    private void showRejectConfirmation() {
        UsagePolicyRejectDialog rejectDialog = UsagePolicyRejectDialog.newInstance();
        rejectDialog.show(getFragmentManager(), "");
    }

    @Override
    public void onRejected() {
        // Called by UsagePolicyRejectDialog once the user confirms rejection.
        policyManager.reject();
        returnToTarget();
    }

    /**
     * Marks the target so the relaunched screen skips its container block check, then always
     * finishes this activity, with or without a target.
     */
    private void returnToTarget() {
        if(targetIntent != null) {
            targetIntent.putExtra("CALLER_SKIP_CONTAINER_BLOCK_CHECK", true);
            startActivity(targetIntent);
        }
        finish();
    }
}
