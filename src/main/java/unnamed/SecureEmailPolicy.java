/*
 * Supplies secure email account settings and a status list item for the enterprise DLP policy.
 * Most getters branch on the application's feature-set flag: when enabled they resolve
 * placeholders in values inherited from ExchangePolicyConfig and fall back to stored attributes or
 * device details; when disabled they read the secure email config inside the feature flags' policy
 * config. getStatusItem relies on getConfigurationStatus, which itself calls getEmailAddress.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

public class SecureEmailPolicy extends ExchangePolicyConfig implements AccountConfig.StatusSource {
    /**
     * Tag used when getConfiguredEmailAddress logs that several statuses are configured.
     */
    public static final String LOG_TAG;
    static {
        LOG_TAG = "ms1";
    }



    /**
     * Only certificate or password-and-certificate auth can need a certificate, and only while the
     * certificate store has none for getIdCertMail.
     */
    private boolean needsCertificate() {
        if (getAuthType().equals(AccountConfig.CredentialType.CERTIFICATE) || getAuthType().equals(AccountConfig.CredentialType.PASSWORD_AND_CERTIFICATE)) {
            return !ControlApplication.getInstance().getSettingsManager().getCertificateStore().hasCertificate(getIdCertMail());
        }
        return false;
    }


    /**
     * Returns null whenever secure email is unavailable; otherwise the configuration status picks
     * which item, if any, is built.
     */
    @Override
    public Object getStatusItem(boolean showConfigured) {
        if (!DlpPolicy.isSecureEmailAvailable()) {
            return null;
        }
        ControlApplication controlApplication = ControlApplication.getInstance();
        int status = getConfigurationStatus();
        // Statuses -1 and 2 always produce an item: the waiting-for-certificate text if
        // needsCertificate, otherwise a THREAD-mode activity item passing
        // ENFORCE_SECURE_EMAIL_SETTINGS, with the failure text for 2 and the pending text for -1.
        if (status == -1 || status == 2) {
            if (needsCertificate()) {
                return LaunchRequest.ofPlain("Enterprise DLP policy", controlApplication.getResources().getString(StringResourceIds2.email), controlApplication.getResources().getString(StringResourceIds2.waiting_for_certificate), DrawableResourceIds.email);
            }
            return LaunchRequest.ofActivity("Enterprise DLP policy", controlApplication.getResources().getString(StringResourceIds2.configure_secure_mail), status == 2 ? controlApplication.getResources().getString(StringResourceIds2.secure_mail_config_failed) : controlApplication.getResources().getString(StringResourceIds2.pending), DrawableResourceIds.email, LaunchRequest.LaunchMode.THREAD, "ENFORCE_SECURE_EMAIL_SETTINGS");
        } else if (showConfigured) {
            if (status == 1) {
                String string = controlApplication.getResources().getString(StringResourceIds2.configured_secure_mail);
                String emailAddress = getEmailAddress();
                if (!TextUtils.isEmpty(emailAddress) && emailAddress.contains("%upn%")) {
                    emailAddress = emailAddress.replaceAll("%upn%", controlApplication.getSettingsManager().getAttributes().getValue("policy.email.upn"));
                }
                return LaunchRequest.ofPlain("Enterprise DLP policy", string, emailAddress, DrawableResourceIds.email);
            } else if (status == 3) {
                return LaunchRequest.ofForResult("Enterprise DLP policy", controlApplication.getResources().getString(StringResourceIds2.configure_secure_mail), controlApplication.getResources().getString(StringResourceIds2.secure_mail_config_in_progress), DrawableResourceIds.email);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public PermissionPolicy getCertificateAcceptPolicy() {
        if (AppComponent.getInstance().getConfig().getFeatureSet().isEnabled()) {
            return super.getCertificateAcceptPolicy();
        }
        PolicyConfig2 policyConfig = ControlApplication.instance.getFeatureFlags().getPolicyConfig();
        // Any missing link from policy config down to the secure email config falls back to
        // ACCEPT_ALL.
        return (policyConfig == null || policyConfig.getDlpPolicy() == null || policyConfig.getDlpPolicy().secureEmailConfig == null) ? PermissionPolicy.ACCEPT_ALL : policyConfig.getDlpPolicy().secureEmailConfig.certificatePolicy;
    }

    @Override
    public String getAccountId() {
        if (AppComponent.getInstance().getConfig().getFeatureSet().isEnabled()) {
            // The id is the literal mdmxx followed by the stored CSN attribute.
            return "mdmxx" + ControlApplication.getInstance().getSettingsManager().getAttributes().getValue("CSN");
        }
        return ControlApplication.instance.getFeatureFlags().getPolicyConfig().getDlpPolicy().secureEmailConfig.accountId;
    }

    @Override
    public boolean getSsl() {
        if (AppComponent.getInstance().getConfig().getFeatureSet().isEnabled()) {
            return super.getSsl();
        }
        return ControlApplication.instance.getFeatureFlags().getPolicyConfig().getDlpPolicy().secureEmailConfig.useSsl;
    }

    @Override
    public boolean getRestrictAttachmentForwarding() {
        if (AppComponent.getInstance().getConfig().getFeatureSet().isEnabled()) {
            return super.getRestrictAttachmentForwarding();
        }
        // Without the feature set, attachment forwarding is never restricted.
        return false;
    }

    @Override
    public String getEmailAddress() {
        // Without the feature set, an empty or missing configured address falls back to the stored
        // EmailAddress attribute.
        if (!AppComponent.getInstance().getConfig().getFeatureSet().isEnabled()) {
            PolicyConfig2 policyConfig = ControlApplication.instance.getFeatureFlags().getPolicyConfig();
            String str = null;
            DlpPolicy dlpPolicy = policyConfig != null ? policyConfig.getDlpPolicy() : null;
            DlpPolicy.SecureEmailConfig secureEmailConfig = dlpPolicy != null ? dlpPolicy.secureEmailConfig : null;
            if (secureEmailConfig != null) {
                str = secureEmailConfig.emailAddress;
            }
            return TextUtils.isEmpty(str) ? ControlApplication.getInstance().getSettingsManager().getAttributes().getValue("EmailAddress") : str;
        }
        String resolveEmailAddress = DlpPolicy.resolveEmailAddress(super.getEmailAddress());
        // A null resolution or an unreplaced %email% placeholder, in any letter case, falls back
        // to the same attribute.
        if (resolveEmailAddress == null || resolveEmailAddress.equalsIgnoreCase("%email%")) {
            return ControlApplication.getInstance().getSettingsManager().getAttributes().getValue("EmailAddress");
        }
        return resolveEmailAddress;
    }

    /**
     * Returns the address of the first status, in list order, whose state is 1 or 3; a null or
     * empty list or no such state gives null, and several statuses are logged but still scanned.
     */
    @Override
    public String getConfiguredEmailAddress() {
        List<DlpPolicyStatus> statuses = ControlApplication.getInstance().getSettingsManager().getAccountManager().getStatuses("Enterprise DLP policy");
        if (statuses != null && statuses.size() != 0) {
            if (statuses.size() > 1) {
                FileLogger.logErrorMessages(LOG_TAG, "WARNING: Inconsistency detected! Multiple email addresses appear to be configured! List is:" + statuses);
            }
            for (DlpPolicyStatus dlpPolicyStatus : statuses) {
                if (dlpPolicyStatus.getState() == 1 || dlpPolicyStatus.getState() == 3) {
                    return dlpPolicyStatus.getAddress();
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public boolean isCertificateAuthRequired() {
        // Only the feature-set path can report certificate auth; otherwise the answer is always
        // false.
        return AppComponent.getInstance().getConfig().getFeatureSet().isEnabled() && (getAuthType().equals(AccountConfig.CredentialType.CERTIFICATE) || getAuthType().equals(AccountConfig.CredentialType.PASSWORD_AND_CERTIFICATE));
    }


    @Override
    public String getHost() {
        // Without the feature set, null is returned if any config level is missing; with it, an
        // empty or null inherited host becomes an empty string.
        if (!AppComponent.getInstance().getConfig().getFeatureSet().isEnabled()) {
            DlpPolicy dlpPolicy = ControlApplication.instance.getFeatureFlags().getPolicyConfig() != null ? ControlApplication.instance.getFeatureFlags().getPolicyConfig().getDlpPolicy() : null;
            DlpPolicy.SecureEmailConfig secureEmailConfig = dlpPolicy != null ? dlpPolicy.secureEmailConfig : null;
            return secureEmailConfig != null ? secureEmailConfig.hostName : null;
        }
        String host = super.getHost();
        return TextUtils.isEmpty(host) ? "" : host;
    }

    @Override
    public String getDomain() {
        if (AppComponent.getInstance().getConfig().getFeatureSet().isEnabled()) {
            // An empty domain is returned when the raw username holds %domain% in any case, when
            // the resolved username contains a backslash, or when a raw username exists with no
            // raw domain.
            if (!TextUtils.isEmpty(super.getUsername()) && super.getUsername().toLowerCase().contains("%domain%")) {
                return "";
            }
            String username = getUsername();
            if (!TextUtils.isEmpty(username) && username.contains("\\")) {
                return "";
            }
            String resolveDomain = DlpPolicy.resolveDomain(super.getDomain(), username);
            if (!TextUtils.isEmpty(super.getUsername()) && TextUtils.isEmpty(super.getDomain())) {
                return "";
            }
            // An empty or unresolved %domain% result falls back to the stored email_domain
            // attribute, then to DeviceUtils2.getUserDomain.
            if (TextUtils.isEmpty(resolveDomain) || resolveDomain.equalsIgnoreCase("%domain%")) {
                resolveDomain = ControlApplication.getInstance().getSettingsManager().getAttributes().getValue("email_domain");
                if (TextUtils.isEmpty(resolveDomain)) {
                    resolveDomain = DeviceUtils2.getUserDomain();
                }
            }
            // Last resort: with still no domain and a non-empty username without a slash, the
            // %domain% placeholder is resolved against the username itself.
            if (TextUtils.isEmpty(resolveDomain) && !TextUtils.isEmpty(username) && !username.contains("/")) {
                return DlpPolicy.resolveDomain("%domain%", getUsername());
            }
            return resolveDomain;
        }
        return ControlApplication.instance.getFeatureFlags().getPolicyConfig().getDlpPolicy().secureEmailConfig.domain;
    }

    @Override
    public boolean isConfigured() {
        // Status 1 is the only one counted as configured, the same value for which getStatusItem
        // shows the configured address.
        return getConfigurationStatus() == 1;
    }

    @Override
    public String getUsername() {
        if (AppComponent.getInstance().getConfig().getFeatureSet().isEnabled()) {
            // A null result or an unreplaced %username% or %user% placeholder, in any case, falls
            // back to the stored Username attribute and then to DeviceUtils2.getUsername.
            String resolveUserName = DlpPolicy.resolveUserName(super.getUsername());
            if (resolveUserName == null || resolveUserName.equalsIgnoreCase("%username%") || resolveUserName.equalsIgnoreCase("%username%") || resolveUserName.equalsIgnoreCase("%user%")) {
                String value = ControlApplication.getInstance().getSettingsManager().getAttributes().getValue("Username");
                return TextUtils.isEmpty(value) ? DeviceUtils2.getUsername() : value;
            }
            return resolveUserName;
        }
        // Returns null when the DLP policy or its secure email config is absent.
        DlpPolicy dlpPolicy = ControlApplication.instance.getFeatureFlags().getPolicyConfig().getDlpPolicy();
        DlpPolicy.SecureEmailConfig secureEmailConfig = dlpPolicy != null ? dlpPolicy.secureEmailConfig : null;
        if (secureEmailConfig != null) {
            return secureEmailConfig.userName;
        }
        return null;
    }

    @Override
    public boolean isSecureStoreEnabled() {
        if (AppComponent.getInstance().getConfig().getFeatureSet().isEnabled()) {
            return super.isSecureStoreEnabled();
        }
        // Without the feature set, the application's secure store decides instead of the inherited
        // setting.
        return ControlApplication.instance.getSecureStore().isEnabled();
    }

    @Override
    public int getConfigurationStatus() {
        if (!AppComponent.getInstance().getConfig().getFeatureSet().isEnabled()) {
            // Without the feature set, the status comes from the mail status tracker rather than
            // the account manager.
            return AppComponent.getInstance().getMailStatusTracker().getStatus();
        }
        AccountManager2 accountManager = ControlApplication.getInstance().getSettingsManager().getAccountManager();
        String emailAddress = getEmailAddress();
        // The same %upn% substitution as in getStatusItem is applied, so the lookup key matches
        // the displayed address.
        if (!TextUtils.isEmpty(emailAddress) && emailAddress.contains("%upn%")) {
            emailAddress = emailAddress.replaceAll("%upn%", ControlApplication.getInstance().getSettingsManager().getAttributes().getValue("policy.email.upn"));
        }
        return accountManager.getStatus("Enterprise DLP policy", emailAddress);
    }

    @Override
    public String getAccountInfo(String str) {
        if (!AppComponent.getInstance().getConfig().getFeatureSet().isEnabled()) {
            String str2 = ControlApplication.instance.getFeatureFlags().getPolicyConfig().getDlpPolicy().secureEmailConfig.accountInfo;
            // A non-empty accountInfo from the policy config overrides the argument; the
            // feature-set path returns the argument unchanged.
            return !TextUtils.isEmpty(str2) ? str2 : str;
        }
        return str;
    }
}
