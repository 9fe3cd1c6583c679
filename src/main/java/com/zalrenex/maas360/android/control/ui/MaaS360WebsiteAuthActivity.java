/*
 * Credential prompt for a website reached through a MaaS360 Gateway, with prompt text that names
 * the server host. onCreate copies the gateway GUID, app package, server host, auth type, realm
 * and field options from the intent into this class and AbstractAuthenticateActivity, then calls
 * the superclass onCreate. Submitted credentials are uploaded through
 * GatewayConnector.uploadCredentialsAsync. Cancelling, or losing focus before a submit or cancel,
 * sends a website auth cancel for the same gateway and package.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;

import unnamed.GatewayConnector;
import unnamed.Logger2;
import unnamed.StringRes;

public class MaaS360WebsiteAuthActivity extends AbstractAuthenticateActivity {

    private static final String TAG = "MaaS360WebsiteAuthActivity";
    private String gatewayGuid;
    private String appPackageName;
    private String serverHost;
    private String authType;
    private String realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        gatewayGuid = intent.getStringExtra("GATEWAY_GUID_EXTRA");
        appPackageName = intent.getStringExtra("APP_PACKAGE_NAME_EXTRA");
        // Defaults when the extras are absent: email hidden, username and domain shown, and email
        // read-only.
        showEmailField = intent.getBooleanExtra("SHOW_EMAIL_FIELD", false);
        showUsernameField = intent.getBooleanExtra("SHOW_USERNAME_FIELD", true);
        showDomainField = intent.getBooleanExtra("SHOW_DOMAIN_FIELD", true);
        emailReadOnly = intent.getBooleanExtra("DISABLE_EMAIL_FIELD", true);
        emailValue = intent.getStringExtra("EMAIL_TO_PREPOPULATE");
        usernameValue = intent.getStringExtra("USERNAME_TO_PREPOPULATE");
        domainValue = intent.getStringExtra("DOMAIN_TO_PREPOPULATE");
        serverHost = intent.getStringExtra("SERVER_HOST");
        rememberCredentialsDefault = intent.getBooleanExtra("CACHE_CREDENTIALS_ENABLED", false);
        cacheCredentialsLocked = intent.getBooleanExtra("CACHE_CREDENTIALS_ALWAYS_ENABLED", false);
        authType = intent.getStringExtra("AUTH_TYPE_FOR_AUTHENTICATION");
        realm = intent.getStringExtra("REALM_FOR_AUTHENTICATION");
        // serverHost fills the format argument of the prompt; a missing SERVER_HOST extra passes
        // null as that argument.
        promptMessage = getString(StringRes.ntlm_site_cred_messsage, serverHost);
        // NOTE_TEXT holds a string resource id; 0 or a missing extra means no note.
        if(intent.getIntExtra("NOTE_TEXT", 0) > 0){
            noteText= getString(intent.getIntExtra("NOTE_TEXT", 0));
        }else{
            noteText = null;
        }
        Logger2.logInfoMessages(TAG, "Showing website auth prompt" );
        // Called last so the inherited prompt fields are set when the superclass onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged (boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Losing focus while the prompt is still open counts as a cancel, and the progress dialog
        // is dismissed.
        if(!hasFocus && !credentialsSubmitted && !cancelled){
            Logger2.logInfoMessages(TAG, "authenticating with MaaS360Gateway cancelled from window focus changed" );
            onCredentialsCancelled();
            dismissProgressDialog3();
        }
    }

    @Override
    public void submitCredentials(final String username, final String domain, String password, boolean isCached) {
        Logger2.logInfoMessages(TAG, "authenticating with MaaS360Gateway with username: "+username+" and domain: "+domain+
                " caching Cred: "+isCached);
        Logger2.logInfoMessages(TAG, gatewayGuid, appPackageName);
        // Realm and authType come from the intent and domain from the form; isCached appears only
        // in the log line above.
        GatewayConnector.getInstance().uploadCredentialsAsync(gatewayGuid, username, realm, password, appPackageName, authType, domain);
    }

    @Override
    public void onCredentialsCancelled() {
        Logger2.logInfoMessages(TAG, "authenticating with MaaS360Gateway cancelled" );
        GatewayConnector.getInstance().sendWebsiteAuthCancel(gatewayGuid, appPackageName);
    }
}
