/*
 * Credential prompt for a MaaS360 Gateway connection. onCreate copies the gateway GUID, the app
 * package and the field options from the intent into this class and into the fields of
 * AbstractAuthenticateActivity, then calls the superclass onCreate. Submitted credentials go to
 * GatewayConnector.authenticateInBackground. Cancelling, or losing window focus before a submit or
 * cancel, reports a CANCELLED state for the same gateway and package.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.ipc.model.v1.MaaS360GatewayConnectionInfo;

import unnamed.GatewayConnector;
import unnamed.Logger2;
import unnamed.StringRes;

public class MaaS360GatewayAuthActivity extends AbstractAuthenticateActivity {

    private static final String TAG = MaaS360GatewayAuthActivity.class.getName();
    private String gatewayGuid;
    private String appPackageName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        gatewayGuid = intent.getStringExtra("GATEWAY_GUID_EXTRA");
        appPackageName = intent.getStringExtra("APP_PACKAGE_NAME_EXTRA");
        // Defaults when the extras are absent: email hidden, username and domain shown, email
        // read-only, and credential caching off and not locked on.
        showEmailField = intent.getBooleanExtra("SHOW_EMAIL_FIELD", false);
        showUsernameField = intent.getBooleanExtra("SHOW_USERNAME_FIELD", true);
        showDomainField = intent.getBooleanExtra("SHOW_DOMAIN_FIELD", true);
        emailReadOnly = intent.getBooleanExtra("DISABLE_EMAIL_FIELD", true);
        emailValue = intent.getStringExtra("EMAIL_TO_PREPOPULATE");
        usernameValue = intent.getStringExtra("USERNAME_TO_PREPOPULATE");
        domainValue = intent.getStringExtra("DOMAIN_TO_PREPOPULATE");
        rememberCredentialsDefault =  intent.getBooleanExtra("CACHE_CREDENTIALS_ENABLED", false);
        cacheCredentialsLocked = intent.getBooleanExtra("CACHE_CREDENTIALS_ALWAYS_ENABLED", false);
        promptMessage = getString(StringRes.enter_meg_credentials);
        // NOTE_TEXT holds a string resource id; 0 or a missing extra leaves noteText null.
        if(intent.getIntExtra("NOTE_TEXT", 0) > 0){
            noteText= getString(intent.getIntExtra("NOTE_TEXT", 0));
        }else{
            noteText = null;
        }
        Logger2.logInfoMessages(TAG, "Showing gateway auth prompt" );
        // Called last so the inherited prompt fields are already filled when the superclass
        // onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged (boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Losing focus while the prompt is still open counts as a cancel: the gateway is told and
        // the progress dialog is dismissed.
        if(!hasFocus && !credentialsSubmitted && !cancelled){
            Logger2.logInfoMessages(TAG, "authenticating cancelled from window focus changed" );
            onCredentialsCancelled();
            dismissProgressDialog3();
        }
    }

    @Override
    public void submitCredentials(final String username, final String domain, String password, final boolean isCached) {
        Logger2.logInfoMessages(TAG, "authenticating with username: "+username+" and domain: "+domain+
                " caching Cred: "+isCached);
        Logger2.logInfoMessages(TAG, gatewayGuid, appPackageName);
        GatewayConnector.getInstance().authenticateInBackground(gatewayGuid, username, domain, password, appPackageName, isCached);
    }

    @Override
    public void onCredentialsCancelled() {
        Logger2.logInfoMessages(TAG, "authentication cancelled" );
        GatewayConnector.getInstance().notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.CANCELLED, gatewayGuid, appPackageName, false, false);
    }
}
