/*
 * Maps a launch request's action string to the Intent that starts the matching screen or system
 * flow, and returns null for any action it does not know. Most cases build an explicit Intent for
 * an activity in the application's context. The credential-unlock cases use the platform unlock
 * action instead, and the two location cases hand off to helper objects that build the Intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.kiosk.ui.EnableKioskActivity;
import com.zalrenex.maas360.android.control.msal.MsalAuthActivity;
import com.zalrenex.maas360.android.control.msal.MsalConditionalAccess;
import com.zalrenex.maas360.android.control.policy.settings.rootcerts.GenericRootCertInstallActivity;
import com.zalrenex.maas360.android.control.ui.ChangePasswordActivity;
import com.zalrenex.maas360.android.control.ui.DPCEmailCredsActivity;

class ActionIntentFactory {
    /**
     * The action must be non-null, because a switch on a null String throws NullPointerException.
     */
    public static Intent buildIntent(LaunchRequest request) {
        ControlApplication app = ControlApplication.getInstance();
        String action = request.getAction();

        switch (action) {
            case "INSTALL_ID_CERT":
                // Because the fallback is null, this returns null when there is no policy status
                // or when its certificate policy is not an IdentityCertPayload.
                return resolveIdCertIntent(app, null);

            case "CREDENTIAL_UNLOCK_ID_CERT":
            // Both action names produce the same unlock Intent. The certificate type goes in a
            // nested bundle under ACTION_BUNDLE, not as a top-level extra.
            case "AMAPI_CREDENTIAL_UNLOCK_ID_CERT": {
                Intent intent = new Intent("com.android.credentials.UNLOCK");
                Bundle bundle = new Bundle();
                bundle.putString("INSTALL_CERT_TYPE_EXTRA", "UserIdentity");
                intent.putExtra("ACTION_BUNDLE", bundle);
                return intent;
            }

            case "INSTALL_ROOT_CERTS_AFTER_KEYSTORE_UNLOCK":
                return new Intent("com.android.credentials.UNLOCK");

            case "INSTALL_ROOT_CERTS_MANUALLY_VIA_CORP_SETTINGS":
                return new Intent(app, GenericRootCertInstallActivity.class);

            case "CHANGE_PASSWORD":
                return new Intent(app, ChangePasswordActivity.class);

            case "PROMPT_DPC_ACTIVE_SYNC_EMAIL_CREDS":
            case "AMAPI_PROMPT_ACTIVE_SYNC_EMAIL_CREDS":
                return new Intent(app, DPCEmailCredsActivity.class);

            case "MSAL_CONFIGURATION": {
                Intent intent = new Intent(app, MsalAuthActivity.class);
                intent.putExtra("MSAL_CLIENT_ID", MsalConditionalAccess.getClientId());
                return intent;
            }

            case "ENABLE_KIOSK_MODE":
                return new Intent(ControlApplication.getInstance(), EnableKioskActivity.class);

            case "CONFIG_WIFI_LOCATION_PERMISSION":
                return LocationPermissionAction.create(12)
                        .createIntent(new LocationServiceScreen());

            case "CONFIG_WIFI_LOCATION_SERVICE":
                return new ProfileCheckWorkflow(ControlApplication.getInstance())
                        .createIntent(new LocationServiceLogger());
        }

        return null;
    }

    /**
     * Returns the identity certificate payload's own install Intent when the current policy
     * carries one, and the given fallback otherwise.
     */
    private static Intent resolveIdCertIntent(ControlApplication application, Intent fallback) {
        PolicyConfig2 mdmPolicy = application.getFeatureFlags().getStatus();
        if (mdmPolicy != null) {
            AppPolicy cert = mdmPolicy.getCertificatePolicy();
            if (cert instanceof IdentityCertPayload) {
                return ((IdentityCertPayload) cert).buildInstallIntent();
            }
        }
        return fallback;
    }
}
