/*
 * Asks the user, one host at a time, whether to trust a host whose certificate check failed. Hosts
 * arrive through the launching intent and through onNewIntent. They are queued in insertion order
 * and deduplicated by a set of hosts already seen. Each dialog answer posts message 1 to the
 * main-thread handler, which shows the next queued host or finishes the activity once the queue is
 * empty. Accepting a host appends it to a comma-separated trust list in preferences and asks
 * GatewayConnector to reconnect all gateways.
 */
package com.zalrenex.maas360.android.control.ui;

import androidx.activity.OnBackPressedCallback;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BaseSecureActivity;
import unnamed.GatewayConnector;
import unnamed.FileLogger;
import unnamed.StringResourceIds2;
import unnamed.AppComponent;

public class PromptUserForUntrustedCertActivity extends BaseSecureActivity {

    private static final String TAG = PromptUserForUntrustedCertActivity.class.getSimpleName();
    /**
     * Pending prompts keyed by host name, with the certificate error code as value. LinkedHashMap
     * keeps arrival order, so hosts are prompted first in, first out.
     */
    Map<String, Integer> hostErrors = new LinkedHashMap<>();
    /**
     * Hosts ever queued during this activity's life. A host arriving again is ignored even after
     * its prompt has been answered.
     */
    Set<String> seenHosts = new HashSet<>();
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Show the next pending host prompt, or finish when none are left
            case 1:
                // The queue is empty once every queued host has been shown, and the activity then
                // finishes.
                if (hostErrors.size() <= 0) {
                    finish();
                } else {
                    Iterator<Map.Entry<String, Integer>> iterator = hostErrors.entrySet().iterator();
                    if (iterator.hasNext()) {
                        Map.Entry<String, Integer> nextEntry = iterator.next();
                        showCertPrompt(nextEntry.getKey(), nextEntry.getValue());
                    }

                }
                break;
            }
        }
    };

    void showCertPrompt(String hostname, int errorCode) {
        Bundle args = new Bundle();
        CertPromptDialogFragment newFragment = new CertPromptDialogFragment();
        args.putString("hostNames", hostname);
        args.putInt("errorCode", errorCode);
        newFragment.setArguments(args);
        // The host is removed before the dialog is shown, so a later message 1 moves on to the
        // next host instead of repeating this one.
        if (hostErrors.containsKey(hostname)) {
            hostErrors.remove(hostname);
        }
        newFragment.show(getFragmentManager(), "promptTag");
    }

    public static class CertPromptDialogFragment extends DialogFragment {

        private final String tag = CertPromptDialogFragment.class.getSimpleName();
        private int errorCode;
        private String hostNames;
        private String message = null;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle intentBundle = getArguments();
            hostNames = intentBundle.getString("hostNames");
            // The error code defaults to 1 when missing, which selects the expired-certificate
            // message.
            errorCode = intentBundle.getInt("errorCode", 1);

            // Codes 1 to 5 each pick a prompt text formatted with the host name. Any other code
            // leaves message null, so the dialog shows only its title and buttons.
            switch (errorCode) {
            case 2:
                message = String.format(getString(StringResourceIds2.wrongHost_error_url_prompt_msg), hostNames);
                break;

            case 4:
                message = String.format(getString(StringResourceIds2.unknownCA_error_url_prompt_msg), hostNames);
                break;

            case 3:
                message = String.format(getString(StringResourceIds2.selfSigned_error_url_prompt_msg), hostNames);
                break;

            case 1:
                message = String.format(getString(StringResourceIds2.expired_url_prompt_msg), hostNames);
                break;

            case 5:
                message = String.format(getString(StringResourceIds2.certificate_error_url_prompt_msg), hostNames);
                break;
            }
            // Not cancelable, so the user must choose one of the two buttons, and each button
            // posts the message that advances the queue.
            setCancelable(false);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Handler handler = ((PromptUserForUntrustedCertActivity) getActivity()).handler;
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(StringResourceIds2.untrusted_url_prompt_title))
                    .setMessage(message)
                    .setPositiveButton(getString(StringResourceIds2.continue_text), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String trustedHostList = AppComponent.getInstance().getPreferenceStore()
                                    .getString("whitelistedHostnameForgateway");
                            // The trust list is a single comma-separated string. For example,
                            // "a.com" plus host "b.com" becomes "a.com,b.com", and adding "a.com"
                            // again leaves it unchanged.
                            if (!TextUtils.isEmpty(trustedHostList)) {
                                if (!parseHostList(trustedHostList).contains(hostNames)) {
                                    trustedHostList += "," + hostNames;
                                }

                            } else {
                                trustedHostList = hostNames;
                            }
                            AppComponent.getInstance().getPreferenceStore()
                                    .putString("whitelistedHostnameForgateway", trustedHostList);
                            try {
                            	// Reconnecting lets the gateways pick up the updated trust list. A
                            	// failure is only logged and does not stop the queue from
                            	// advancing.
                            	GatewayConnector.getInstance().connectAllGateways(new Intent());
                            }catch (Exception e) {
								FileLogger.logErrorWithDetails(tag, e, "Exception in notifying change in gateway ssl trust list");
							}
                            Message m = Message.obtain(handler, 1);
                            handler.sendMessage(m);
                        }
                    }).setNegativeButton(getString(StringResourceIds2.cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel leaves the trust list unchanged and simply moves on to the
                            // next host.
                            Message m = Message.obtain(handler, 1);
                            handler.sendMessage(m);
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Splits on commas without trimming, so membership is an exact string match per entry.
         */
        private List<String> parseHostList(String trustedHostList) {

            if (!TextUtils.isEmpty(trustedHostList)) {
                return Arrays.asList(trustedHostList.split(","));
            }
            return new ArrayList<String>();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final Bundle extras = intent.getExtras();
        final String hostNames = extras.getString("hostNames");
        final int errorCode = intent.getIntExtra("errorCode", 1);

        // A new host is only queued here, not shown. It is displayed when the current dialog is
        // answered and message 1 pulls it from the queue.
        if (!seenHosts.contains(hostNames)) {
            seenHosts.add(hostNames);
            hostErrors.put(hostNames, errorCode);
        }
    }

    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // The callback disables itself before re-dispatching, so the default back handling
            // runs instead of calling back into this method.
            setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The activity needs the "hostNames" extra. Without any extras it logs and closes before
        // anything is queued.
        if (intent.getExtras() == null) {
            FileLogger.logErrorMessages(TAG, this.getClass().getSimpleName()
                    + ". No extras while displaying.");
            finish();
            return;
        }
        final String hostNames = intent.getExtras().getString("hostNames");
        final int errorCode = intent.getIntExtra("errorCode", 1);
        // The first host is marked as seen and queued. showCertPrompt then takes it straight back
        // off the queue as it shows the dialog.
        seenHosts.add(hostNames);
        hostErrors.put(hostNames, errorCode);
        showCertPrompt(hostNames, errorCode);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }
}
