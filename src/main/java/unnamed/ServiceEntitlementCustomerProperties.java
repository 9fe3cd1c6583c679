/*
 * Holds one boolean flag per service entitlement and answers the CustomerPropertyProvider feature
 * queries from those flags. loadEntitlements reads the entitlement JSON stored under
 * "authEntitlements" in the preference store and parses it with the entitlement codec into named
 * entries. It clears the flags with resetCustomerProperties, then copies each known key into its
 * flag. Many query methods return false on an unassigned shared device; after account setup some
 * also require the base class's answer, and before setup some use an app policy check instead.
 * Queries reflect the stored JSON only as of the last loadEntitlements call, since nothing else
 * writes the flags.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The overridden queries combine these flags with the CustomerPropertiesBase answer through super
 * calls, mostly once the account is set up.
 */
public class ServiceEntitlementCustomerProperties extends CustomerPropertiesBase implements CustomerPropertyProvider {
    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG = "q76";
    private String lastEntitlements;
    /**
     * Turns the stored entitlement JSON into a set of NamedEntry objects inside loadEntitlements;
     * the one instance is reused for every load.
     */
    private final Entitlements.EntitlementCodec entitlementCodec = new Entitlements.EntitlementCodec();
    /**
     * Every flag below starts false and is written only by resetCustomerProperties and
     * loadEntitlements; the JSON key each flag reads is the one looked up for it in
     * loadEntitlements.
     */
    private boolean mdmEntitled = false;
    private boolean appManagementEntitled = false;
    private boolean appWrappingEntitled = false;
    /**
     * Also gates isIntranetGatewayEnabled through isBrowserEnabled, and stays false even after
     * resetCustomerProperties(true), unlike the docs and mail flags.
     */
    private boolean browserEntitled = false;
    private boolean browserUrlFilteringEntitled = false;
    private boolean browserIntranetAccessEntitled = false;
    private boolean docsEntitled = false;
    private boolean corporateDocsEntitled = false;
    private boolean sharepointEntitled = false;
    private boolean internalSharepointEntitled = false;
    private boolean docsUserSyncEntitled = false;
    private boolean secureViewerEntitled = false;
    private boolean secureEditorEntitled = false;
    private boolean publicCloudDocsEntitled = false;
    private boolean ibmConnEntitled = false;
    private boolean cmisEntitled = false;
    /**
     * Feeds isSecureMailEnabled, which isSecureChatEnabled requires, so clearing this flag also
     * turns secure chat off.
     */
    private boolean secureMailEntitled = false;
    private boolean talratiaEntitled = false;
    private boolean talratiaAntiMalwareEntitled = false;
    private boolean talratiaShowSummaryEntitled = false;
    private boolean elmEntitled = false;
    private boolean knoxEntitled = false;
    private boolean piiEntitled = false;
    private boolean workplaceSdkEntitled = false;
    private boolean windowsFileShareEntitled = false;
    private boolean remoteControlEntitled = false;
    private boolean mdmWorkplaceEntitled = false;
    private boolean gatewayEntitled = false;
    private boolean intranetGatewayEntitled = false;
    private boolean appSdkGatewayEntitled = false;
    private boolean wfsGatewayEntitled = false;
    private boolean sharepointGatewayEntitled = false;
    private boolean cmisGatewayEntitled = false;
    private boolean ibmConnGatewayEntitled = false;
    private boolean customAttributesEntitled = false;
    private boolean secureChatEntitled = false;
    private boolean newAppCatalogEntitled = false;
    /**
     * Combined with newAppCatalogEntitled in isNewAppCatalogAvailable, where this beta flag only
     * counts on a device whose "isTestDevice" preference is true.
     */
    private boolean betaAppCatalogEntitled = false;
    private boolean redirectSamsungToCoreEntitled = false;
    private boolean migrateSafeAppEntitled = false;
    private boolean piiForGoogleAccountEntitled = false;
    private boolean mdmPolicyNotificationEntitled = false;
    /**
     * Consulted by isPermissionPromptEnabled only below SDK level 29.
     */
    private boolean permissionPromptEntitled = false;
    /**
     * When true, isGeoFencingEnabledAndNotOffline returns false whatever geofencingEntitled holds.
     */
    private boolean offlinePoliciesEntitled = false;
    private boolean piiScreensEntitled = false;
    private boolean advancedAnalyticsEntitled = false;
    private boolean teamViewerUnattendedEntitled = false;
    private boolean usagePolicyEntitled = false;
    private boolean policyNameNotificationEntitled = false;
    private boolean assistantInsightsEntitled = false;
    private boolean geofencingEntitled = false;
    private boolean newDataApiEntitled = false;
    private boolean ssoPoClipboardEntitled = false;
    private boolean nonGmsEnrollmentEntitled = false;
    private boolean azureDeviceComplianceEntitled = false;
    private boolean mtdEntitled = false;
    private boolean tcpVpnGatewayEntitled = false;
    private boolean certPinningEntitled = false;
    private boolean unifiedSignInEntitled = false;
    private boolean zscalerEntitled = false;
    private boolean chromeCustomTabsEntitled = false;
    private boolean mtdAdvanceEntitled = false;
    private boolean mtdProfessionalEntitled = false;
    private boolean removeAllAppsOnSignOutEntitled = false;
    private boolean appConfigFeedbackEntitled = false;
    private boolean batteryInfoDashboardEntitled = false;
    private boolean appUsageTelemetryEntitled = false;
    private boolean appDataTelemetryEntitled = false;
    private boolean batteryLevelTelemetryEntitled = false;

    /**
     * Starts from the cleared state, reset(false), rather than the fallback state, so until
     * loadEntitlements runs every query that depends only on a flag answers false.
     */
    public ServiceEntitlementCustomerProperties() {
        resetCustomerProperties(false);
    }

    @Override
    public boolean isMdmWorkplaceEnabled() {
        return mdmWorkplaceEntitled;
    }

    @Override
    public boolean isBrowserEnabled() {
        // Three-tier check used by many methods below. An unassigned shared device is always
        // refused; before account setup the local app policy stands in for the base class; after
        // setup the base class must agree. Example: setup done, super true and browserEntitled
        // false gives false.
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            // Before setup the base class is skipped, so the browser is on only if the app policy
            // allows it and the entitlement is set.
            return AppComponent.getInstance().getAppPolicy().isBrowserAllowed() && browserEntitled;
        }
        return super.isBrowserEnabled() && browserEntitled;
    }

    @Override
    public boolean isBrowserIntranetAccessEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        }
        // There is no setup branch here, so the base class answer is required even before account
        // setup.
        return super.isBrowserIntranetAccessEnabled() && browserIntranetAccessEntitled;
    }

    @Override
    public boolean isDocsEnabled() {
        // Docs checks only the flag after the shared-device test; neither the base class nor the
        // setup state is consulted.
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        }
        return docsEntitled;
    }

    @Override
    public boolean isCorporateDocsEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        }
        return corporateDocsEntitled;
    }

    @Override
    public boolean isSharepointEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        }
        return sharepointEntitled;
    }

    @Override
    public boolean isSharepointGatewayEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            return sharepointGatewayEntitled;
        }
        return super.isSharepointGatewayEnabled() && sharepointGatewayEntitled;
    }

    @Override
    public boolean isDocsUserSyncEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        }
        // Like the intranet access check, the base class must agree whatever the setup state.
        return super.isDocsUserSyncEnabled() && docsUserSyncEntitled;
    }

    @Override
    public boolean isPublicCloudDocsEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            return publicCloudDocsEntitled;
        }
        return super.isPublicCloudDocsEnabled() && publicCloudDocsEntitled;
    }

    @Override
    public boolean isIbmConnEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            return ibmConnEntitled;
        }
        return super.isIbmConnEnabled() && ibmConnEntitled;
    }

    @Override
    public boolean isIbmConnGatewayEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            return ibmConnGatewayEntitled;
        }
        return super.isIbmConnGatewayEnabled() && ibmConnGatewayEntitled;
    }

    @Override
    public boolean isMaas360GatewayEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        }
        // Requires the base class answer in every setup state, like isAppSdkGatewayEnabled.
        return super.isMaas360GatewayEnabled() && gatewayEntitled;
    }

    @Override
    public boolean isPiiEnabled() {
        // Not affected by the shared-device state, unlike the docs, browser and mail checks; the
        // other plain flag getters below behave the same way.
        return piiEntitled;
    }

    @Override
    public boolean isSecureMailEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            // Before setup the app policy's mail permission stands in for the base class;
            // isSecureChatEnabled builds on this result.
            return AppComponent.getInstance().getAppPolicy().isMailAllowed() && secureMailEntitled;
        }
        return super.isSecureMailEnabled() && secureMailEntitled;
    }

    @Override
    public boolean isTalratiaEnabled() {
        return talratiaEntitled;
    }

    @Override
    public boolean isTalratiaAntiMalwareEnabled() {
        return talratiaAntiMalwareEntitled;
    }

    @Override
    public boolean isTalratiaShowSummaryEnabled() {
        return talratiaShowSummaryEntitled;
    }

    @Override
    public boolean isZscalerEnabled() {
        return zscalerEntitled;
    }

    @Override
    public boolean isSecureEditorEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            return secureEditorEntitled;
        }
        return super.isSecureEditorEnabled() && secureEditorEntitled;
    }

    @Override
    public boolean isSecureViewerEnabledForAndroid() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            // Same pattern as secure mail, with the app policy's viewer permission used before
            // setup.
            return AppComponent.getInstance().getAppPolicy().isViewerAllowed() && secureViewerEntitled;
        }
        return super.isSecureViewerEnabledForAndroid() && secureViewerEntitled;
    }

    @Override
    public boolean isElmEnabled() {
        return elmEntitled;
    }

    @Override
    public boolean isPiiForGoogleAccountEnabled() {
        return piiForGoogleAccountEntitled;
    }

    @Override
    public boolean isWorkplaceSdkEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            return workplaceSdkEntitled;
        }
        return super.isWorkplaceSdkEnabled() && workplaceSdkEntitled;
    }

    @Override
    public boolean isAppSdkGatewayEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        }
        return super.isAppSdkGatewayEnabled() && appSdkGatewayEntitled;
    }

    @Override
    public boolean isIntranetGatewayEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!isBrowserEnabled()) {
            return false;
        }
        return super.isIntranetGatewayEnabled() && intranetGatewayEntitled;
    }

    @Override
    public boolean isWfsGatewayEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            return wfsGatewayEntitled;
        }
        return super.isWfsGatewayEnabled() && wfsGatewayEntitled;
    }

    @Override
    public boolean isAnyGatewayEnabled() {
        // Short-circuit OR over the six per-service gateway checks, evaluated left to right; each
        // repeats its own shared-device and setup tests, so on an unassigned shared device all
        // six, and therefore this, return false.
        return isAppSdkGatewayEnabled() ||
                isIntranetGatewayEnabled() ||
                isSharepointGatewayEnabled() ||
                isWfsGatewayEnabled() ||
                isIbmConnGatewayEnabled() ||
                isCmisGatewayEnabled();
    }

    @Override
    public boolean isCmisEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            return cmisEntitled;
        }
        return super.isCmisEnabled() && cmisEntitled;
    }

    @Override
    public boolean isCmisGatewayEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            return cmisGatewayEntitled;
        }
        return super.isCmisGatewayEnabled() && cmisGatewayEntitled;
    }

    @Override
    public boolean isWindowsFileShareEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        }
        return windowsFileShareEntitled;
    }

    @Override
    public boolean isAppManagementEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!AppComponent.getInstance().getConfigManager().getSetupInfo().isAccountSetup()) {
            return appManagementEntitled;
        }
        return super.isAppManagementEnabled() && appManagementEntitled;
    }

    @Override
    public boolean isCustomAttributesEnabled() {
        return customAttributesEntitled;
    }

    @Override
    public boolean isSecureChatEnabled() {
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        } else if (!isSecureMailEnabled()) {
            return false;
        }
        return super.isSecureChatEnabled() && secureChatEntitled;
    }

    private boolean readCustomerProperty(String id) {
        // Reads a boolean preference by key, using false as the default when the store has none.
        return ControlApplication.getInstance().getSettingsManager().getPreferenceStore().getBoolean(id, false);
    }

    @Override
    public boolean isNewAppCatalogAvailable() {
        // && binds tighter than ||, so this is newAppCatalogEntitled || (betaAppCatalogEntitled &&
        // test device). Example: GA false, beta true and isTestDevice false gives false; with
        // isTestDevice true it gives true; GA true gives true regardless.
        return newAppCatalogEntitled || betaAppCatalogEntitled && readCustomerProperty("isTestDevice");
    }

    @Override
    public boolean isBetaAppCatalogEnabled() {
        return betaAppCatalogEntitled;
    }

    @Override
    public boolean isMdmPolicyNotificationEnabled() {
        return mdmPolicyNotificationEntitled;
    }

    @Override
    public boolean isPermissionPromptEnabled() {
        // From SDK level 29 up the answer is always true and the entitlement is ignored; below
        // that the entitlement alone decides.
        return Build.VERSION.SDK_INT >= 29 || permissionPromptEntitled;
    }

    @Override
    public boolean isOfflinePoliciesEnabled() {
        return offlinePoliciesEntitled;
    }

    @Override
    public boolean isPiiScreensEnabled() {
        return piiScreensEntitled;
    }

    @Override
    public boolean isAdvancedAnalyticsEnabled() {
        return advancedAnalyticsEntitled;
    }

    @Override
    public boolean isTeamViewerUnattendedEnabled() {
        return teamViewerUnattendedEntitled;
    }

    @Override
    public boolean isUsagePolicyEnabled() {
        return usagePolicyEntitled;
    }

    @Override
    public boolean isPolicyNameNotificationEnabled() {
        return policyNameNotificationEntitled;
    }

    @Override
    public boolean isAssistantInsightsEnabled() {
        return assistantInsightsEntitled;
    }

    @Override
    public boolean isNewDataApiEnabled() {
        return newDataApiEntitled;
    }

    @Override
    public boolean isSsoPoClipboardEnabled() {
        return ssoPoClipboardEntitled;
    }

    @Override
    public boolean isGeoFencingEnabledAndNotOffline() {
        // The offline-policies entitlement takes priority: once it is set, geofencing reports
        // false even if its own entitlement is true.
        if (isOfflinePoliciesEnabled()) {
            return false;
        }
        return geofencingEntitled;
    }

    @Override
    public boolean isDeviceCompatible() {
        AccountConfig accountConfig = ControlApplication.instance.getSettings();
        // Before account setup any device counts as compatible; after setup the device settings
        // decide.
        if (!accountConfig.getSetupInfo().isAccountSetup()) {
            return true;
        }
        boolean deviceEnabled = accountConfig.getDeviceSettings().isDeviceEnabled();
        return deviceEnabled;
    }

    @Override
    public boolean isSecureMailConfigured() {
        AccountConfig.MailConfig mailConfig = AppComponent.getInstance().getConfigManager().getSecureMailConfig();
        // Returns false when there is no mail config or its email address is null or empty.
        if (mailConfig != null && !TextUtils.isEmpty(mailConfig.getEmailAddress())) {
            // Any authentication type other than the two certificate ones counts as configured as
            // soon as an address exists.
            if (!mailConfig.getAuthenticationType().equals(AccountConfig.AuthenticationType.CERTIFICATE)
                    && !mailConfig.getAuthenticationType().equals(AccountConfig.AuthenticationType.PASSWORD_AND_CERTIFICATE)) {
                return true;
            }
            // Certificate-based authentication also needs the certificate to be stored on the device
            String certificateAlias = mailConfig.getCertificateAlias();
            // A certificate type with an empty alias falls through to false; with an alias the
            // answer is whether the certificate store holds it, logging when it does not.
            if (!TextUtils.isEmpty(certificateAlias)) {
                boolean found = ControlApplication.getInstance().getSettingsManager().getCertificateStore().containsCertificate(certificateAlias);
                if (!found) {
                    FileLogger.logInfoMessages(TAG, "Cert not found in DB for secure email.");
                }
                return found;
            }
        }
        return false;
    }

    @Override
    public boolean isMsalEnabled() {
        // The method and flag names differ; the flag comes from the device compliance key read in
        // loadEntitlements.
        return azureDeviceComplianceEntitled;
    }

    @Override
    public boolean isMobileThreatDetectionEnabled() {
        return mtdEntitled;
    }

    @Override
    public boolean isTcpVpnGatewayEnabled() {
        return tcpVpnGatewayEntitled;
    }

    @Override
    public boolean isCertPinningEnabled() {
        return certPinningEntitled;
    }

    @Override
    public boolean isUnifiedSignInEnabled() {
        return unifiedSignInEntitled;
    }

    @Override
    public boolean isChromeCustomTabsEnabled() {
        return chromeCustomTabsEntitled;
    }

    @Override
    public boolean isMtdProfessionalEnabled() {
        return mtdProfessionalEntitled;
    }

    @Override
    public boolean isMtdAdvanceEnabled() {
        return mtdAdvanceEntitled;
    }

    @Override
    public boolean isSharedDeviceRemoveAllAppsEnabled() {
        // Backed by the "enable.remove.all.apps.on.sign.out" key.
        return removeAllAppsOnSignOutEntitled;
    }


    @Override
    public boolean isAppConfigFeedbackEnabled() {
        return appConfigFeedbackEntitled;
    }

    @Override
    public boolean isAppUsageTelemetryEnabled() {
        return appUsageTelemetryEntitled;
    }

    @Override
    public boolean isAppDataTelemetryEnabled() {
        return appDataTelemetryEntitled;
    }

    @Override
    public boolean isBatteryLevelTelemetryEnabled() {
        return batteryLevelTelemetryEntitled;
    }

    @Override
    public boolean isBatteryPayloadEnabled() {
        // Battery payload is backed by the "battery.info.dashboard" key, not by the battery level
        // telemetry key.
        return batteryInfoDashboardEntitled;
    }

    /**
     * Unboxes a map lookup: null, as when the key was absent, yields the fallback d; otherwise the
     * stored value is returned.
     */
    private static boolean valueOrDefault(Boolean value, boolean d) {
        if (value == null) {
            return d;
        } else {
            return value;
        }
    }

    @Override
    public void loadEntitlements() {
        // Reads the raw JSON saved under "authEntitlements"; parsing happens below only when it is
        // non-empty.
        String entitlementJson = ControlApplication.getInstance().getSettingsManager().getPreferenceStore().getValue("authEntitlements");
        // Null or empty JSON means no entitlements were stored. resetCustomerProperties(true) then
        // turns on the docs, mail, app management and other flags that take its argument, while
        // the rest it assigns stay false.
        if (TextUtils.isEmpty(entitlementJson)) {
            FileLogger.logDebugMessages(TAG, "Customer entitlements not found.");
            resetCustomerProperties(true);
            return;
        } else if (entitlementJson.equalsIgnoreCase(lastEntitlements)) {
            lastEntitlements = entitlementJson;
            FileLogger.logInfoMessages(TAG, "Ignoring redundant service entitlement: ", entitlementJson);
            return;
        }

        // Clears the flags before applying the JSON, so each cleared flag whose key is missing
        // ends up false instead of keeping an earlier load's value.
        resetCustomerProperties(false);
        FileLogger.logInfoMessages(TAG, "Service Entitlements customer property set to ", entitlementJson);

        // Flattens the entries into a lookup keyed by getNs(). If two entries share a getNs()
        // value, the one iterated last wins, and HashSet iteration order is unspecified.
        HashSet<NamedEntry> entitlements = entitlementCodec.parseEntitlements(entitlementJson);
        Map<String, Boolean> map = new HashMap<String, Boolean>();
        for (NamedEntry e : entitlements) {
            map.put(e.getNs(), e.isEnabled());
        }

        // Each assignment looks up one exact key and falls back to the flag's current value, which
        // the reset above set. Example: entries "sb" true and "docs" false give browserEntitled
        // true, docsEntitled false, and corporateDocsEntitled still false.
        mdmEntitled = valueOrDefault(map.get("mdm"), mdmEntitled);
        appManagementEntitled = valueOrDefault(map.get("apps"), appManagementEntitled);
        appWrappingEntitled = valueOrDefault(map.get("apps.wrapping"), appWrappingEntitled);
        browserEntitled = valueOrDefault(map.get("sb"), browserEntitled);
        browserUrlFilteringEntitled = valueOrDefault(map.get("sb.urlfiltering"), browserUrlFilteringEntitled);
        browserIntranetAccessEntitled = valueOrDefault(map.get("sb.intranetAccess"), browserIntranetAccessEntitled);
        docsEntitled = valueOrDefault(map.get("docs"), docsEntitled);
        corporateDocsEntitled = valueOrDefault(map.get("docs.corporate"), corporateDocsEntitled);
        // Keys are matched whole, not by prefix, so "docs" being false does not clear
        // "docs.sharepoint" or the other docs sub-keys here.
        sharepointEntitled = valueOrDefault(map.get("docs.sharepoint"), sharepointEntitled);
        internalSharepointEntitled = valueOrDefault(map.get("docs.sharepoint.internalSharepoint"), internalSharepointEntitled);
        docsUserSyncEntitled = valueOrDefault(map.get("docs.usersync"), docsUserSyncEntitled);
        publicCloudDocsEntitled = valueOrDefault(map.get("docs.public.cloud"), publicCloudDocsEntitled);
        ibmConnEntitled = valueOrDefault(map.get("docs.content.ibmconn"), ibmConnEntitled);
        cmisEntitled = valueOrDefault(map.get("docs.content.cmis"), cmisEntitled);

        // Secure mail is read from the "pim" key.
        secureMailEntitled = valueOrDefault(map.get("pim"), secureMailEntitled);
        secureViewerEntitled = valueOrDefault(map.get("docs.viewer"), secureViewerEntitled);
        talratiaEntitled = valueOrDefault(map.get("talratia"), talratiaEntitled);
        talratiaAntiMalwareEntitled = valueOrDefault(map.get("talratia.malware"), talratiaAntiMalwareEntitled);
        talratiaShowSummaryEntitled = valueOrDefault(map.get("talratia.showSummary"), talratiaShowSummaryEntitled);

        secureEditorEntitled = valueOrDefault(map.get("docs.editor"), secureEditorEntitled);
        elmEntitled = valueOrDefault(map.get("elm"), elmEntitled);
        knoxEntitled = valueOrDefault(map.get("knox"), knoxEntitled);
        piiEntitled = valueOrDefault(map.get("pii"), piiEntitled);
        workplaceSdkEntitled = valueOrDefault(map.get("sdk"), workplaceSdkEntitled);
        remoteControlEntitled = valueOrDefault(map.get("remote.control"), remoteControlEntitled);

        windowsFileShareEntitled = valueOrDefault(map.get("docs.wfs"), windowsFileShareEntitled);
        // Each gateway flag reads its own key ending in the shared gateway suffix, separate from
        // the service key; for example "docs.wfs" sets windowsFileShareEntitled while the suffixed
        // "docs.wfs" key sets wfsGatewayEntitled.
        gatewayEntitled = valueOrDefault(map.get("maas360entgateway"), gatewayEntitled);
        intranetGatewayEntitled = valueOrDefault(map.get("sb.intranet.maas360entgateway"), intranetGatewayEntitled);
        appSdkGatewayEntitled = valueOrDefault(map.get("sdk.maas360entgateway"), appSdkGatewayEntitled);
        cmisGatewayEntitled = valueOrDefault(map.get("docs.content.cmis.maas360entgateway"), cmisGatewayEntitled);
        ibmConnGatewayEntitled = valueOrDefault(map.get("docs.content.ibmconn.maas360entgateway"), ibmConnGatewayEntitled);
        sharepointGatewayEntitled = valueOrDefault(map.get("docs.sharepoint.maas360entgateway"), sharepointGatewayEntitled);
        wfsGatewayEntitled = valueOrDefault(map.get("docs.wfs.maas360entgateway"), wfsGatewayEntitled);
        mdmWorkplaceEntitled = valueOrDefault(map.get("mdm.workplace"), mdmWorkplaceEntitled);
        customAttributesEntitled = valueOrDefault(map.get("attributes"), customAttributesEntitled);
        secureChatEntitled = valueOrDefault(map.get("maas360securechat"), secureChatEntitled);
        newAppCatalogEntitled = valueOrDefault(map.get("apps.android.catalog"), newAppCatalogEntitled);
        betaAppCatalogEntitled = valueOrDefault(map.get("apps.android.catalog.beta"), betaAppCatalogEntitled);
        redirectSamsungToCoreEntitled = valueOrDefault(map.get("redirectToCoreAppOnSamsungDevices"), redirectSamsungToCoreEntitled);
        migrateSafeAppEntitled = valueOrDefault(map.get("migrate.safeapp.ga"), migrateSafeAppEntitled);
        piiForGoogleAccountEntitled = valueOrDefault(map.get("pii.for.google.acnt"), piiForGoogleAccountEntitled);
        // Logged partway through, after both catalog flags have been assigned, so it shows their
        // values from this load.
        FileLogger.logInfoMessages(TAG, "NewAppCatalog GA Mode " + newAppCatalogEntitled + " Beta Mode " + betaAppCatalogEntitled);
        mdmPolicyNotificationEntitled = valueOrDefault(map.get("mdmPolicyChangeNotif"), mdmPolicyNotificationEntitled);
        permissionPromptEntitled = valueOrDefault(map.get("permission.prompt"), permissionPromptEntitled);
        offlinePoliciesEntitled = valueOrDefault(map.get("offlinePolicies"), offlinePoliciesEntitled);
        piiScreensEntitled = valueOrDefault(map.get("pii.screen"), piiScreensEntitled);
        advancedAnalyticsEntitled = valueOrDefault(map.get("analytics.apps.advanced"), advancedAnalyticsEntitled);
        teamViewerUnattendedEntitled = valueOrDefault(map.get("teamViewer.unattended"), teamViewerUnattendedEntitled);
        usagePolicyEntitled = valueOrDefault(map.get("eula.mgmt"), usagePolicyEntitled);
        policyNameNotificationEntitled = valueOrDefault(map.get("policy.notification"), policyNameNotificationEntitled);
        assistantInsightsEntitled = valueOrDefault(map.get("assistant.insights"), assistantInsightsEntitled);
        geofencingEntitled = valueOrDefault(map.get("realtime.geofencing"), geofencingEntitled);
        newDataApiEntitled = valueOrDefault(map.get("new.data.api.android"), newDataApiEntitled);
        ssoPoClipboardEntitled = valueOrDefault(map.get("sso.po.clipboard"), ssoPoClipboardEntitled);
        nonGmsEnrollmentEntitled = valueOrDefault(map.get("mdm.enrolNonGMSAOSPDevices"), nonGmsEnrollmentEntitled);
        azureDeviceComplianceEntitled = valueOrDefault(map.get("azure.device.compliance"), azureDeviceComplianceEntitled);
        mtdEntitled = valueOrDefault(map.get("mtd"), mtdEntitled);
        tcpVpnGatewayEntitled = valueOrDefault(map.get("tcpVpnGateway"), tcpVpnGatewayEntitled);
        certPinningEntitled = valueOrDefault(map.get("ssl.cert.pinning"), certPinningEntitled);
        unifiedSignInEntitled = valueOrDefault(map.get("unified.sign.in"), unifiedSignInEntitled);
        zscalerEntitled = valueOrDefault(map.get("zscaler.integration"), zscalerEntitled);
        chromeCustomTabsEntitled = valueOrDefault(map.get("use.cct"), chromeCustomTabsEntitled);
        // Exact matching keeps "threat.defence.advance" and "threat.defence" apart, so each sets
        // only its own flag.
        mtdAdvanceEntitled = valueOrDefault(map.get("threat.defence.advance"), mtdAdvanceEntitled);
        mtdProfessionalEntitled = valueOrDefault(map.get("threat.defence"), mtdProfessionalEntitled);

        removeAllAppsOnSignOutEntitled = valueOrDefault(map.get("enable.remove.all.apps.on.sign.out"), removeAllAppsOnSignOutEntitled);
        appConfigFeedbackEntitled = valueOrDefault(map.get("enable.app.config.feedback"), appConfigFeedbackEntitled);

        batteryInfoDashboardEntitled = valueOrDefault(map.get("battery.info.dashboard"), batteryInfoDashboardEntitled);

        appUsageTelemetryEntitled = valueOrDefault(map.get("enable.app.usg.tlm"), appUsageTelemetryEntitled);
        appDataTelemetryEntitled = valueOrDefault(map.get("enable.app.data.tlm"), appDataTelemetryEntitled);
        batteryLevelTelemetryEntitled = valueOrDefault(map.get("enable.bat.lvl.tlm"), batteryLevelTelemetryEntitled);
    }

    private void resetCustomerProperties(boolean initialValue) {
        // Called with false by the constructor and before each parse, and with true only when no
        // entitlement JSON is stored.
        FileLogger.logDebugMessages(TAG, "Initializing all customer property to " + initialValue);
        // Only the flags assigned initialValue follow the argument: mdm, app management, app
        // wrapping, docs and its content sources, viewer, editor, secure mail and windows file
        // share. The others assigned here are set to false either way.
        mdmEntitled = initialValue;
        appManagementEntitled = initialValue;
        appWrappingEntitled = initialValue;
        browserUrlFilteringEntitled = false;
        browserIntranetAccessEntitled = false;
        docsEntitled = initialValue;
        corporateDocsEntitled = initialValue;
        sharepointEntitled = initialValue;
        internalSharepointEntitled = initialValue;
        docsUserSyncEntitled = initialValue;
        secureViewerEntitled = initialValue;
        secureEditorEntitled = initialValue;
        publicCloudDocsEntitled = initialValue;
        ibmConnEntitled = initialValue;
        cmisEntitled = initialValue;
        secureMailEntitled = initialValue;
        talratiaEntitled = false;
        talratiaAntiMalwareEntitled = false;
        elmEntitled = false;
        knoxEntitled = false;
        piiEntitled = false;
        windowsFileShareEntitled = initialValue;
        workplaceSdkEntitled = false;
        remoteControlEntitled = false;
        gatewayEntitled = false;
        intranetGatewayEntitled = false;
        appSdkGatewayEntitled = false;
        wfsGatewayEntitled = false;
        sharepointGatewayEntitled = false;
        cmisGatewayEntitled = false;
        ibmConnGatewayEntitled = false;
        mdmWorkplaceEntitled = false;
        customAttributesEntitled = false;
        secureChatEntitled = false;
        newAppCatalogEntitled = false;
        betaAppCatalogEntitled = false;
        redirectSamsungToCoreEntitled = false;
        migrateSafeAppEntitled = false;
        piiForGoogleAccountEntitled = false;
        mdmPolicyNotificationEntitled = false;
        permissionPromptEntitled = false;
        offlinePoliciesEntitled = false;
        piiScreensEntitled = false;
        browserEntitled = false;
        advancedAnalyticsEntitled = false;
        teamViewerUnattendedEntitled = false;
        usagePolicyEntitled = false;
        policyNameNotificationEntitled = false;
        assistantInsightsEntitled = false;
        geofencingEntitled = false;
        newDataApiEntitled = false;
        ssoPoClipboardEntitled = false;
        nonGmsEnrollmentEntitled = false;
        azureDeviceComplianceEntitled = false;
        mtdEntitled = false;
        tcpVpnGatewayEntitled = false;
        certPinningEntitled = false;
        unifiedSignInEntitled = false;
        zscalerEntitled = false;
        chromeCustomTabsEntitled = false;
        mtdAdvanceEntitled = false;
        mtdProfessionalEntitled = false;
        removeAllAppsOnSignOutEntitled = false;
        appConfigFeedbackEntitled = false;
        batteryInfoDashboardEntitled = false;
        appUsageTelemetryEntitled = false;
        appDataTelemetryEntitled = false;
        batteryLevelTelemetryEntitled = false;
    }
    @Override
    public String toString() {
        // Each label is followed by the field it prints; match entries by field rather than by
        // label wording, since for example internalSharepointEntitled prints under a
        // SharepointGateway label.
        return "[ServiceEntitlementCustomerProperties: (" +
                "isServiceEntitlementMDMCustomerProperty: " + this.mdmEntitled +
                ", isServiceEntitlementAppManagementCustomerProperty: " + this.appManagementEntitled +
                ", isServiceEntitlementAppSecurityCustomerProperty: " + this.appWrappingEntitled +
                ", isServiceEntitlementBrowserCustomerProperty: " + this.browserEntitled +
                ", isServiceEntitlementBrowserUrlFilteringCustomerProperty: " + this.browserUrlFilteringEntitled +
                ", isServiceEntitlementBrowserGatewayCustomerProperty: " + this.browserIntranetAccessEntitled +
                ", isServiceEntitlementDocsCustomerProperty: " + this.docsEntitled +
                ", isServiceEntitlementCorporateDocsCustomerProperty: " + this.corporateDocsEntitled +
                ", isServiceEntitlementDocsSharepointCustomerProperty: " + this.sharepointEntitled +
                ", isServiceEntitlementDocSharepointGatewayCustomerProperty: " + this.internalSharepointEntitled +
                ", isServiceEntitlementDocsUserSyncCustomerProperty: " + this.docsUserSyncEntitled +
                ", isServiceEntitlementSecureViewerCustomerProperty: " + this.secureViewerEntitled +
                ", isServiceEntitlementSecureEditorCustomerProperty: " + this.secureEditorEntitled +
                ", isServiceEntitlementDocPublicCloudCustomerProperty: " + this.publicCloudDocsEntitled +
                ", isServiceEntitlementDocsContentIbmconnCustomerProperty: " + this.ibmConnEntitled +
                ", isServiceEntitlementDocsContentCmisCustomerProperty: " + this.cmisEntitled +
                ", isServiceEntitlementSecureMailCustomerProperty: " + this.secureMailEntitled +
                ", isServiceEntitlementTalratiaCustomerProperty: " + this.talratiaEntitled +
                ", isServiceEntitlementTalratiaAntiMalwareCustomerProperty: " + this.talratiaAntiMalwareEntitled +
                ", isServiceEntitlementTalratiaShowSummaryCustomerProperty: " + this.talratiaShowSummaryEntitled +
                ", isServiceEntitlementELMCustomerProperty: " + this.elmEntitled +
                ", isServiceEntitlementKnoxCustomerProperty: " + this.knoxEntitled +
                ", isServiceEntitlementPIICustomerProperty: " + this.piiEntitled +
                ", isServiceEntitlementWindowsFileShareCustomerProperty: " + this.windowsFileShareEntitled +
                ", isServiceEntitlementWorkplaceSDKIntegrationCustomerProperty: " + this.workplaceSdkEntitled +
                ", isServiceEntitlementRemoteControlCustomerProperty:" + this.remoteControlEntitled +
                ", isServiceEntitlementMaaS360GatewayCustomerProperty: " + this.gatewayEntitled +
                ", isServiceEntitlementMaaS360GatewayForIntranetAccessCustomerProperty: " + this.intranetGatewayEntitled +
                ", isServiceEntitlementMaaS360GatewayForAppSdkCustomerProperty: " + this.appSdkGatewayEntitled +
                ", isServiceEntitlementMaaS360GatewayForWfsCustomerProperty: " + this.wfsGatewayEntitled +
                ", isServiceEntitlementMaaS360GatewayForIspCustomerProperty: " + this.sharepointGatewayEntitled +
                ", isServiceEntitlementMaaS360GatewayForCmisCustomerProperty: " + this.cmisGatewayEntitled +
                ", isServiceEntitlementMaaS360GatewayForIbmConnCustomerProperty: " + this.ibmConnGatewayEntitled +
                ", isServiceEntitlementMDMWorkplaceCustomerProperty: " + this.mdmWorkplaceEntitled +
                ", isServiceEntitlementUserCustomAttributeCustomerProperty: " + this.customAttributesEntitled +
                ", isServiceEntitlementSecureChatCustomerProperty: " + this.secureChatEntitled +
                ", isServiceEntitlementGANewAppCatalogCustomerProperty: " + this.newAppCatalogEntitled +
                ", isServiceEntitlementBetaNewAppCatalogCustomerProperty: " + this.betaAppCatalogEntitled +
                ", isServiceEntitlementRedirectSamsungToCoreProperty: " + this.redirectSamsungToCoreEntitled +
                ", isServiceEntitlementMigrateSamsungToStandardProperty: " + this.migrateSafeAppEntitled +
                ",isServiceEntitlementPIIForGoogleAccountProperty: " + this.piiForGoogleAccountEntitled +
                " ,isServiceEntitlementMDMPolicyNotificationCustomerProperty: " + this.mdmPolicyNotificationEntitled +
                " ,isServiceEntitlementPromptPermissionProperty: " + this.permissionPromptEntitled +
                " ,isServiceEntitlementGeoLocationOfflineProperty: " + this.offlinePoliciesEntitled +
                " ,isServiceEntitlementPIIScreensForUserEnabled: " + this.piiScreensEntitled +
                " ,isServiceEntitlementAnalyticsCustomerProperty: " + this.advancedAnalyticsEntitled +
                " ,isServiceEntitlementTeamViewerCustomerProperty: " + this.teamViewerUnattendedEntitled +
                " ,isServiceEntitlementUsagePolicyManagementEnabled: " + this.usagePolicyEntitled +
                " ,isServiceEntitlementPolicyNameNotificationEnabled: " + this.policyNameNotificationEntitled +
                " ,isServiceEntitlementAssistantInsightsEnabled: " + this.assistantInsightsEntitled +
                " ,isServiceEntitlementRealTimeGeoFencingEnabled: " + this.geofencingEntitled +
                " ,isServiceEntitlementTemNewApiEnabled: " + this.newDataApiEntitled +
                ", isServiceEntitlementAllowSSOForPOModeEnabled: " + this.ssoPoClipboardEntitled +
                ", isServiceEntitlementNonGMSEnrollmentEnabled: " + this.nonGmsEnrollmentEntitled +
                ", isServiceEntitlementMSALEnabled: " + this.azureDeviceComplianceEntitled +
                ", isServiceEntitlementMobileThreatDetectionEnabled: " + this.mtdEntitled +
                ", isServiceEntitlementTcpVpnGatewayEnabled: " + this.tcpVpnGatewayEntitled +
                ", isServiceEntitlementCertPinningEnabled: " + this.certPinningEntitled +
                ", isServiceEntitlementUnifiedSignInEnabled: " + this.unifiedSignInEntitled +
                ", isServiceEntitlementZscalerIntegrationEnabled: " + this.zscalerEntitled +
                ", isServiceEntitlementUseChromeCustomTabsEnabled: " + this.chromeCustomTabsEntitled +
                ", isServiceEntitlementMTDThreatDefenceAdvanceEnabled: " + this.mtdAdvanceEntitled +
                ", isServiceEntitlementMTDThreatDefenceProfessionalEnabled: " + this.mtdProfessionalEntitled +
                ", isServiceEntitlementSharedDeviceRemoveAllAppsEnabled: " + this.removeAllAppsOnSignOutEntitled +
                ", isServiceEntitlementAppConfigFeedbackEnabled: " + this.appConfigFeedbackEntitled +
                ", isServiceEntitlementEnabledForBatteryPayload: " + this.batteryInfoDashboardEntitled +
                ", isServiceEntitlementForAppUsageTelemetryEnabled: " + this.appUsageTelemetryEntitled +
                ", isServiceEntitlementForAppDataTelemetryEnabled: " + this.appDataTelemetryEntitled +
                ", isServiceEntitlementForBatteryLevelTelemetryEnabled: " + this.batteryLevelTelemetryEntitled +
                ")]";
    }
}
