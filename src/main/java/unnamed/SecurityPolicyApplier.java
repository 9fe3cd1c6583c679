/*
 * Applies attestation settings to Samsung Knox and an EnterprisePolicyController, gathers warning
 * cards, decides whether the device counts as encrypted, and forwards the password lock delay. The
 * controller, permission checker and application are captured once at construction and shared by
 * every method.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SecurityPolicyApplier {

    private static final String TAG = "cy5";

    private final EnterprisePolicyController policyStore;
    private PermissionWarningCollector usagePermissionChecker;
    private ControlApplication controlApplication;

    public SecurityPolicyApplier() {
        policyStore = new EnterprisePolicyController();
        usagePermissionChecker = new PermissionWarningCollector();
        controlApplication = ControlApplication.getInstance();
    }

    private void applySamsungPolicy(AttestationSettings apply) {
        try {
            final StateProvider knoxManager = controlApplication.getKpeManager();
            final int sdkVersion = knoxManager.getCount();
            // An SDK count below 6 skips the self-signed-app setting and leaves only a debug log.
            if (DeviceUtils2.compareInts(sdkVersion, 6) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be " +
                        "atleast of 4.0 to evaluate Self Signed Apps");
                return;
            }

            KnoxRestrictionController appRestrictions = knoxManager.getKnoxRestrictionController();
            // The legacy policy is written only when it differs from the current value, which
            // avoids a redundant call.
            if (apply.allowSelfSignedApps != appRestrictions.isLegacyApiSupported()) {
                appRestrictions.setLegacyPolicy(apply.allowSelfSignedApps);
            }
        } catch (Exception e) {
            FileLogger.logWarning(TAG, e);
        }
    }

    protected void apply(AttestationSettings security) {
        if (security == null) {
            return;
        }

        applySamsungPolicy(security);

        policyStore.setIsvAttestation(security.useSamsungAttestation);
    }

    protected List<OocParamModel> getPendingPolicies() {
        final List<OocParamModel> cards = new ArrayList<>();

        // Each call first resets the app whitelist to empty sets with both flags false, so asking
        // for cards has this side effect.
        policyStore.applyAppWhitelist(new HashSet<String>(), new HashSet<String>(), false, false);

        final SettingsStore7 settings = controlApplication.getSettingsManager().getSettingsStore();

        // The usage card is added when the checker requires it or the stored flag is set, and only
        // if the checker returns a non-null card. The migration card follows it, so the list may
        // be empty.
        if (usagePermissionChecker.needsUsagePermission(settings) ||
                settings.getBoolean("tem_need_usage_permission", false)) {
            FileLogger.logInfoMessages(TAG, "need usage permission");
            final OocParamModel warning = usagePermissionChecker.usageAccessWarning();
            if (warning != null) {
                cards.add(warning);
            }
        }

        final OocParamModel migrationWarning = DaToPoMigrationManager.getInstance().getResultsTracker();
        if (migrationWarning != null) {
            cards.add(migrationWarning);
        }
        return cards;
    }

    boolean isEncryptionEnabled(KnoxPolicyActions secure) {

        boolean encrypted = secure.getDeviceRestrictionsTab().isEncrypted();

        // When the restrictions tab reports the device as unencrypted, the Android API status is
        // consulted; status 2 or a device-state alert counts as encrypted.
        if (!encrypted) {
            final int status = ControlApplication.getInstance().getFactory()
                    .getEncryptionStatus();
            FileLogger.logInfoMessages(TAG, "Encryption value from Android API is " + status);
            if (usagePermissionChecker.isDeviceStateAlert(status) ||
                    status == 2) {
                encrypted = true;
            }
        }

        return encrypted;
    }

    public void updateStatus(boolean enabled, int time) {
       policyStore.setPasswordLockDelay(enabled, time);
    }
}
