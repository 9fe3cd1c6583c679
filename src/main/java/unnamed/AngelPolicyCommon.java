package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Set;

/**
 * Policy views shared by the agent and its managed-app (SDK) side.
 */
public interface AngelPolicyCommon {

    /**
     * Who a document's public share URL may be given to.
     */
    enum PublicShareUrlSetting {
        RESTRICT_NONE;

        /**
         * The constant of that name (case ignored); RESTRICT_NONE for null or an unknown name.
         */
        public static PublicShareUrlSetting fromString(String value) {
            for (PublicShareUrlSetting setting : values()) {
                if (setting.name().equalsIgnoreCase(value)) {
                    return setting;
                }
            }
            return RESTRICT_NONE;
        }
    }

    /**
     * The data protection payload of the policy: what documents may be shared, exported, printed
     * or imported, and from where.
     */
    interface DataProtectionSettings {

        void initialize();

        boolean applyPolicy(Context context, PolicyItem policyItem);

        String getBoxInstanceId();

        boolean isDisablePrint();

        String getRmsClientId();

        boolean isRestrictNotificationAppLocked();

        PublicShareUrlSetting getPublicShareUrlSetting();

        boolean isDisableImport();

        String getUserAuthenticationUserDir();

        boolean isDisableShare();

        List<String> getAllowDocType();

        boolean isRestrictImportFromSDCard();

        boolean isDisableScreenshot();

        boolean isConfigureAppsWhitelistForImport();

        boolean isRestrictImportFromCamera();

        List<String> getOpenWithAndroidApps();

        boolean isEnableADRightsHandler();

        boolean isRestrictImportFromGallery();

        String getGatewayId();

        boolean isDataProtectionRestrictCopyPaste();

        boolean isDisableExport();

        Set<String> getWhitelistedApps();
    }
}
