/*
 * Handles ISV attestation messages on a handler built for the ACTIVE agent state. A "done" action
 * quits the handler. A start action passes through a chain of guards: MDM support, an attestation
 * service, the policy flag, and the Knox attestation permission. If the permission is already
 * held, it tells the service to go ahead at once. Otherwise it registers a license status receiver
 * and activates the ISV license, so attestation waits on that license result.
 */
package unnamed;

import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.samsung.android.knox.license.EnterpriseLicenseManager;

public class IsvAttestationHandler extends StateCheckedHandler {

    private static final String TAG = "h53";

    public IsvAttestationHandler(String name) {
        super(name, AgentState.ACTIVE);
    }

    @Override
    protected void onMessageReceived(final Message message, final String action) {
        if ("done".equals(action)) {
            quitSafely();
            return;
        }

        // Actions other than "done" and this one are ignored.
        if ("ISV_ATTESTATION_START".equals(action)) {
            final ControlApplication application = ControlApplication.getInstance();
            FileLogger.logInfoMessages(TAG, "Received ISV Attestation Action");

            if (!application.isMdmEnabled()) {
                FileLogger.logInfoMessages(TAG, "Device doesn't support ISV Attestation");
                return;
            }

            final AttestationCallback attestationService = application.getIsvAttestationService();

            if (attestationService == null) {
                FileLogger.logInfoMessages(TAG, "ISV Attestation service is null");
                return;
            }

            if (!isIsvAttestationEnabled()) {
                FileLogger.logInfoMessages(TAG, "ISV Attestation not enabled in policy");
                return;
            }

            // The attestation permission is used as the sign that the license was activated
            // before, so no activation is needed.
            if (PermissionChecker2.checkSelfPermission(application,
                    "com.sec.enterprise.knox.permission.KNOX_ATTESTATION") == PackageManager.PERMISSION_GRANTED) {
                FileLogger.logInfoMessages(TAG, "ISV SDK already activated. Proceeding to start Attestation");
                attestationService.onAttestationFinished();
                return;
            }

            FileLogger.logInfoMessages(TAG, "Permission unavailable. Proceeding to activate ISV SDK");

            // The receiver is registered before activateLicense is called, so it is in place for
            // the license status broadcast.
            final IsvLicenseReceiver isvLicenseReceiver = new IsvLicenseReceiver();
            final IntentFilter intentFilter = new IntentFilter("com.samsung.android.knox.intent.action.LICENSE_STATUS");
            DeviceCapabilities.registerReceiverCompat(application, isvLicenseReceiver, intentFilter, true);

            final String isvKey = DeviceUtils2.getLicenseKey("ISV");

            final String plainTextKey = DeviceUtils2.decryptWithElmKey(isvKey);

            EnterpriseLicenseManager.getInstance(application).activateLicense(plainTextKey);
        }
    }

    /**
     * Device owner mode reads the flag from the AE restrictions, and any exception while reading
     * it leaves the result false. Other modes read the security policy's field. A missing config
     * or section gives false.
     */
    private boolean isIsvAttestationEnabled() {
        boolean samsungAttestationPolicy = false;

        final PolicyConfig2 policyConfig = ControlApplication.getInstance().getFeatureFlags().getPolicyConfig();

        if (DeviceOwnerUtils.isDeviceOwner()) {
            if (policyConfig != null && policyConfig.getAeRestrictions() != null) {
                try {
                    samsungAttestationPolicy =
                            policyConfig.getAeRestrictions().isSamsungAttestationEnabled();
                } catch (final Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Error reading Samsung Attestation Policy in AE Mode");
                }
            }
        } else if (policyConfig != null) {
            final AttestationSettings attestationSettings = policyConfig.getSecurityPolicy();
            if (attestationSettings != null) {
                samsungAttestationPolicy = attestationSettings.useSamsungAttestation;
            }
        }
        return samsungAttestationPolicy;
    }
}
