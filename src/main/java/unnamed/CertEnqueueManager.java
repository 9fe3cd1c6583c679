/*
 * Decides when to ask the server to enqueue certificate requests for the current policy's
 * templates, and sends that request. The public static event hooks either post an enqueue action
 * message or clear the remembered previous values. checkAndEnqueueCerts then builds the policy
 * parameters from the managed policy or the feature-flag policy. It compares policy name, version,
 * username and domain with the values saved after the last successful enqueue, and sends all
 * templates on a change or only the expiring ones otherwise. A failed webservice call schedules a
 * retry through the shared retry policy, and a success saves the previous values and resets the
 * retry counter.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.resources.v10.CertRenewal;
import com.zalrenex.maas360.android.webservices.resources.v10.EnqueueCertRenewalResource;
import com.zalrenex.maas360.android.webservices.resources.v20.cert.EnqueueCertByTemplateResource;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** Certificate enqueue manager */
public class CertEnqueueManager {
    /**
     * Log tag passed to every FileLogger call in this class.
     */
    public static final String TAG = "cw1";
    private final ControlApplication application;
    private final SettingsStore7 settingsStore;
    private final AppComponent serviceProvider;
    /**
     * Created on the first getInstance call; later calls return it and ignore their arguments.
     */
    private static CertEnqueueManager instance;

    /**
     * Shared by every scheduler built here: up to 5 retries of the retry action through
     * ScheduledEventReceiver, an interval of 120 with exponential backoff, and a count kept under
     * the key that onCertsEnqueued removes.
     */
    RetryPolicy retryPolicy =
            new RetryPolicy.RetryPolicyBuilder()
                    .setAction("ACTION_ENQUEUE_CERTS_RETRY")
                    .setReceiver(ScheduledEventReceiver.class)
                    .setMaxRetries(5)
                    .setRetryCountKey("ENQUEUE_CERT_CURRENT_RETRIES")
                    .setRetryInterval(120)
                    .setExponentialBackoff(true)
                    .build();

    CertEnqueueManager(ControlApplication application, AppComponent serviceProvider) {
        this.application = application;
        // The settings store is fetched once and reused for the previous-policy keys, billing id
        // and device id.
        this.settingsStore = application.getSettingsManager().getSettingsStore();
        this.serviceProvider = serviceProvider;
    }

    /**
     * Runs only after a successful enqueue call. Saving the sent values lets the next check skip
     * an unchanged policy, and setting state 1 takes these templates out of the state-0 set that
     * filterTemplateIds checks for expiry.
     */
    private void onCertsEnqueued(
            final String policyName,
            final String policyVersion,
            final String username,
            final String domain,
            final String[] templateIds) {
        FileLogger.logInfoMessages(
                TAG,
                "Successfully enqueued certs for the policy name="
                        + policyName
                        + " version="
                        + policyVersion
                        + " username="
                        + username
                        + " domain="
                        + domain
                        + "templateIds="
                        + Arrays.toString(templateIds));
        savePreviousPolicy(settingsStore, policyName, policyVersion, username, domain);
        updateTemplateState(templateIds, 1);
        settingsStore.removeValue(
                "ENQUEUE_CERT_CURRENT_RETRIES"); // reset retry counter on success
    }

    private void storeCertRenewals(List<CertRenewal> certRenewals) {
        // Keeps the renewal details returned by the server in the cert template store.
        application.getSettingsManager().getCertTemplateStore().saveCertRenewals(certRenewals);
    }

    /**
     * Writes the four keys that checkAndEnqueueCerts reads back and compares with the current
     * values; clearPreviousPolicy removes the same four keys.
     */
    private static void savePreviousPolicy(
            SettingsStore7 settingsStore,
            String policyName,
            String policyVersion,
            String username,
            String domain) {
        settingsStore.setValue("ENQUEUE_CERT_PREVIOUS_POLICY_NAME", policyName);
        settingsStore.setValue("ENQUEUE_CERT_PREVIOUS_POLICY_VERSION", policyVersion);
        settingsStore.setValue("ENQUEUE_CERT_PREVIOUS_USERNAME", username);
        settingsStore.setValue("ENQUEUE_CERT_PREVIOUS_DOMAIN", domain);
    }

    private void updateTemplateState(String[] templateIds, int certTemplateState) {
        application
                .getSettingsManager()
                .getCertTemplateStore()
                .setTemplateState(templateIds, certTemplateState);
    }

    /**
     * Saves only the username and domain keys and leaves the stored policy name and version
     * unchanged.
     */
    public static void savePreviousUser(ControlApplication application) {
        SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
        settingsStore.setValue(
                "ENQUEUE_CERT_PREVIOUS_USERNAME", DeviceUtils2.getUsername(application));
        settingsStore.setValue(
                "ENQUEUE_CERT_PREVIOUS_DOMAIN", DeviceUtils2.getDomain(application));
    }

    /**
     * Static entry point used by the retry callbacks; it only logs the failure and changes no
     * stored state.
     */
    static void reportEnqueueFailure(
            CertEnqueueManager instance,
            final String policyName,
            final String policyVersion,
            final String username,
            final String domain,
            final String[] templateIds) {
        instance.logEnqueueFailure(policyName, policyVersion, username, domain, templateIds);
    }

    /**
     * After removal the stored values read back as null, so the next full check sees a change
     * against its non-empty name and enqueues every template.
     */
    private static void clearPreviousPolicy(SettingsStore7 settingsStore) {
        settingsStore.removeValue("ENQUEUE_CERT_PREVIOUS_POLICY_NAME");
        settingsStore.removeValue("ENQUEUE_CERT_PREVIOUS_POLICY_VERSION");
        settingsStore.removeValue("ENQUEUE_CERT_PREVIOUS_USERNAME");
        settingsStore.removeValue("ENQUEUE_CERT_PREVIOUS_DOMAIN");
    }

    /**
     * The check does not run on this call; it posts the enqueue action, addressed by the handler's
     * simple class name, with the flag that decides whether cert expiry flags are reset first.
     */
    private static void enqueueCertsAction(boolean shouldResetCertExpiry) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOULD_RESET_CERT_EXPIRY", shouldResetCertExpiry);
        ThreadMessenger.postWithData(
                "ACTION_ENQUEUE_CERTS", ActionMessageHandler.class.getSimpleName(), bundle);
    }

    /**
     * Asks the server for renewal periods of the given templates. On success it stores and returns
     * the template details; on a null or failed response it logs and returns null, and
     * filterTemplateIds then falls back to its default renewal days.
     */
    private List<CertRenewal> fetchCertRenewalPeriods(Set<String> templateIds) {
        FileLogger.logInfoMessages(
                TAG, "Getting cert renewal period from server for certs - " + templateIds);

        EnqueueCertRenewalResource enqueueCertRenewalResource =
                new EnqueueCertRenewalResource();
        enqueueCertRenewalResource.setBillingId(settingsStore.getValue("BILLING_ID"));
        enqueueCertRenewalResource.setRequestTemplateIds(templateIds);

        WebservicesResourceManager<EnqueueCertRenewalResource> template =
                new WebservicesResourceManager<>();
        EnqueueCertRenewalResource resource = template.applyAuthConfig(enqueueCertRenewalResource);

        // The response replaces the request object and may be null, so success needs both a
        // non-null value and a successful status.
        resource = serviceProvider.getWebservices().getCertWebservice().fetchCertRenewals(resource);
        boolean isSuccess = resource != null && resource.isRequestSuccessful();
        if (isSuccess) {
            FileLogger.logInfoMessages(
                    TAG,
                    "Enqueue Certs Renewal: Webservice successful. Response: "
                            + resource.getTemplateDetails());
            storeCertRenewals(resource.getTemplateDetails());
            return resource.getTemplateDetails();
        } else {
            FileLogger.logErrorMessages(
                    TAG, "Enqueue Certs Renewal: Webservice did not succeed");
            if (resource != null) {
                FileLogger.logErrorMessages(
                        TAG, "Enqueue Certs Renewal: HttpStatus:" + resource.getHttpStatusCode());
                FileLogger.logErrorMessages(
                        TAG, "Enqueue Certs Renewal: ErrorCode:" + resource.getErrorCode());
                FileLogger.logErrorMessages(
                        TAG, "Enqueue Certs Renewal: Error Description:", resource.getErrorDescription());
            }
        }
        // Reached only on failure, after the error details have been logged.
        return null;
    }

    /**
     * Immutable holder for one check's values; the static accessors take the instance as an
     * argument.
     */
    private static class PolicyParams {
        private String policyName;
        private String policyVersion;
        private String[] templateIds;
        /**
         * Templates due for renewal, from filterTemplateIds; null when filtering hit an exception.
         */
        private String[] expiredTemplateIds;

        public PolicyParams(
                String policyName,
                String policyVersion,
                String[] templateIds,
                String[] expiredTemplateIds) {
            this.policyName = policyName;
            this.policyVersion = policyVersion;
            this.templateIds = templateIds;
            this.expiredTemplateIds = expiredTemplateIds;
        }

        static String[] getTemplateIds(PolicyParams params) {
            return params.templateIds;
        }

        static String[] getExpiredTemplateIds(PolicyParams params) {
            return params.expiredTemplateIds;
        }

        static String getPolicyName(PolicyParams params) {
            return params.policyName;
        }

        static String getPolicyVersion(PolicyParams params) {
            return params.policyVersion;
        }
    }

    /**
     * Chooses the source by device type: the policy manager's current policy for a managed device
     * type, otherwise the feature-flag policy. Returns null only when no template id set was
     * found, so name and version can still be null in a returned value.
     */
    private PolicyParams buildPolicyParams() {
        String policyName = null;
        String policyVersion = null;
        String[] templateARR = null;

        if (ControlUtils.hasManagedDeviceType()) {
            ConfigItem configItem = serviceProvider.getPolicyManager().getCurrentPolicy();
            if (configItem != null) {
                policyName = configItem.getPolicyName();
                policyVersion = configItem.getPolicyVersion();
                Set<String> templateIds =
                        configItem.getPolicyPayload().getCertificateSettings().getTemplateIds();
                if (templateIds != null) {
                    templateARR = templateIds.toArray(new String[0]);
                }
            }
        } else {
            PolicyRegistry policy = application.getFeatureFlags().getPolicy();
            if (policy != null) {
                // On this path policyName is filled from getBaseUrl and policyVersion from
                // getDomain.
                policyName = policy.getBaseUrl();
                policyVersion = policy.getDomain();
                ConfigCallback2 certConfig = policy.getConfigHolder();
                if (certConfig != null) {
                    Set<String> templateIds = certConfig.getTemplateIds();
                    if (templateIds != null) {
                        templateARR = templateIds.toArray(new String[0]);
                    }
                }
            }
        }
        if (templateARR == null) {
            return null;
        }
        // Expiry filtering runs here, so each call can trigger the renewal-period webservice
        // through filterTemplateIds.
        String[] expiredTemplateARR = filterTemplateIds(templateARR);
        return new PolicyParams(policyName, policyVersion, templateARR, expiredTemplateARR);
    }

    public static CertEnqueueManager getInstance(
            ControlApplication application, AppComponent serviceProvider) {
        // Double-checked locking: the class lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (CertEnqueueManager.class) {
                if (instance == null) {
                    instance = new CertEnqueueManager(application, serviceProvider);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the VPN profiles from the same source that buildPolicyParams uses; null when there
     * is no policy or, on the feature-flag path, no VPN settings.
     */
    private Map<String, ConnectionProfile> getPolicyCertMap() {
        if (ControlUtils.hasManagedDeviceType()) {
            ConfigItem configItem = serviceProvider.getPolicyManager().getCurrentPolicy();
            if (configItem != null) {
                return configItem.getVpnSettings().getVpnProfiles();
            }
        } else {
            PolicyConfig2 policyStore = application.getFeatureFlags().getPolicy();
            if (policyStore != null && policyStore.getVpnSettings() != null) {
                return policyStore.getVpnSettings().getVpnProfiles();
            }
        }
        return null;
    }

    /**
     * Returns "MaaS_VPN_Certificate" when some profile uses that template and has the MAAS360_VPN
     * type, otherwise null; the result is either null or that constant.
     */
    private String findVpnCertTemplate() {
        Map<String, ConnectionProfile> vpnProfileMap = getPolicyCertMap();
        if (vpnProfileMap == null) {
            return null;
        }
        return vpnProfileMap
                .values()
                .stream()
                .filter(
                        profile -> "MaaS_VPN_Certificate".equals(profile.certificateTemplate))
                .filter(
                        profile -> {
                            // Both comparisons ignore case, so either the literal or the enum's
                            // string form matches the profile type.
                            String vpnType = profile != null ? profile.vpnType.toString() : null;
                            return "MAAS360_VPN".equalsIgnoreCase(vpnType)
                                    || VpnProfile.VpnType.MAAS360_VPN.toString().equalsIgnoreCase(vpnType);
                        })
                .map(profile -> profile.certificateTemplate)
                .findFirst()
                .orElse(null);
    }

    /**
     * Gives the fixed SSO template name only when an SSO profile exists and the policy's SSO
     * handler has a non-empty identifier.
     */
    private String getSsoCertTemplate() {
        PolicyRegistry policy = application.getFeatureFlags().getPolicy();
        if (ClipboardSsoHelper.hasSsoProfile() && policy != null && policy.getSsoHandler() != null
                && !TextUtils.isEmpty(policy.getSsoHandler().getIdentifier())) {
            return "MaasApolloSSOCertificate";
        }
        return null;
    }

    /**
     * Two modes. With 90 it checks a window: expiry strictly after now and no more than 90 days
     * ahead. With any other value it adds one day and returns true once now reaches expiry minus
     * that many days, which includes certs that have already expired. A server value of exactly 90
     * also takes the window branch, and a null renewInDays throws when unboxed.
     */
    private boolean isCertExpiring(String templateId, Long renewInDays) {
        long certExpTimeMillis =
                application.getSettingsManager().getCertTemplateStore().getCertExpiryTime(templateId);
        long currentTimeMillis = System.currentTimeMillis();
        // 90 days: the cert has to expire within the next 90 days
        if (renewInDays == 90L) {
            // 7776000000 ms is 90 × 86,400,000 ms. A cert expiring in 91 days fails this test, and
            // one that expired an hour ago also fails.
            return certExpTimeMillis > currentTimeMillis
                    && certExpTimeMillis <= (currentTimeMillis + 7776000000L);
        } else {
            // With 14 this becomes 15 days: a cert expiring in 15 days passes, one expiring in 16
            // does not.
            renewInDays++;
            return currentTimeMillis >= (certExpTimeMillis - TimeUnit.MILLISECONDS.convert(renewInDays, TimeUnit.DAYS));
        }
    }

    /**
     * Sends one enqueue request for the given templates. Success records the sent values through
     * onCertsEnqueued; failure or a null response logs and schedules a retry, and the previous
     * values are not saved, so a later check still sees a change.
     */
    private void enqueueCertsWithWebService(
            final String policyName,
            final String policyVersion,
            final String username,
            final String domain,
            final String[] templateIds) {
        FileLogger.logInfoMessages(
                TAG,
                "Enqueue Certs: Making webservice for policy name="
                        + policyName
                        + " version="
                        + policyVersion
                        + " templateIds="
                        + Arrays.toString(templateIds));
        EnqueueCertByTemplateResource enqueueCertResource = new EnqueueCertByTemplateResource();
        WebservicesResourceManager<EnqueueCertByTemplateResource> template =
                new WebservicesResourceManager<>();

        enqueueCertResource.setBillingId(settingsStore.getValue("BILLING_ID"));
        // The device id comes from the value stored under the CSN key.
        enqueueCertResource.setDeviceId(settingsStore.getValue("CSN"));
        enqueueCertResource.setPolicyName(policyName);
        enqueueCertResource.setPolicyVersion(policyVersion);
        enqueueCertResource.setTemplateIds(templateIds);
        enqueueCertResource.setReqSource();

        // Auth configuration is applied before sending; the result replaces the request object.
        enqueueCertResource = template.applyAuthConfig(enqueueCertResource);
        enqueueCertResource =
                serviceProvider.getWebservices().getCertWebservice().enqueueCertsByTemplate(enqueueCertResource);

        boolean isSuccess = enqueueCertResource != null && enqueueCertResource.isRequestSuccessful();
        if (isSuccess) {
            FileLogger.logInfoMessages(
                    TAG,
                    "Enqueue Certs: Webservice successful. Response: "
                            + enqueueCertResource.getTextResponse());
            onCertsEnqueued(policyName, policyVersion, username, domain, templateIds);
        } else {
            FileLogger.logErrorMessages(TAG, "Enqueue Certs: Webservice did not succeed");
            if (enqueueCertResource != null) {
                FileLogger.logErrorMessages(
                        TAG, "Enqueue Certs: HttpStatus:" + enqueueCertResource.getHttpStatusCode());
                FileLogger.logErrorMessages(
                        TAG, "Enqueue Certs: ErrorCode:" + enqueueCertResource.getErrorCode());
                FileLogger.logErrorMessages(
                        TAG,
                        "Enqueue Certs: Error Description:",
                        enqueueCertResource.getErrorDescription());
            }
            // A new scheduler is built on each failure, but the shared policy keeps the retry
            // count in settings. Both callbacks only log through reportEnqueueFailure.
            RetryScheduler2 retryScheduler = new RetryScheduler2(retryPolicy, application, new RetryCallback() {
                @Override
                public void onMaxRetriesReached() {
                    FileLogger.logErrorMessages(TAG, "Exceeded retries");
                    reportEnqueueFailure(
                            CertEnqueueManager.this,
                            policyName,
                            policyVersion,
                            username,
                            domain,
                            templateIds);
                }

                @Override
                public void onRetryFailed() {
                    FileLogger.logErrorMessages(TAG, "Failed to retry");
                    reportEnqueueFailure(
                            CertEnqueueManager.this,
                            policyName,
                            policyVersion,
                            username,
                            domain,
                            templateIds);
                }
            });
            retryScheduler.retry();
        }
    }

    /**
     * The only hook that asks for expiry flags to be reset before the check.
     */
    public static void onDailyJob() {
        FileLogger.logInfoMessages(TAG, "onDailyJob");
        enqueueCertsAction(true);
    }

    private void logEnqueueFailure(
            final String policyName,
            final String policyVersion,
            final String username,
            final String domain,
            final String[] templateARR) {
        FileLogger.logErrorMessages(
                TAG,
                "Unable to enqueue certs for the policy name="
                        + policyName
                        + " version="
                        + policyVersion
                        + " username="
                        + username
                        + " domain="
                        + domain
                        + " templateIds="
                        + Arrays.toString(templateARR));
    }

    /**
     * onPolicyUpdated, onRefreshData, onRegistrationAfterHide, onRevokeSelectiveWipe and
     * onSharedDeviceSignin all post the action without resetting expiry flags.
     */
    public static void onPolicyUpdated() {
        FileLogger.logInfoMessages(TAG, "onPolicyUpdated");
        enqueueCertsAction(false);
    }

    public static void onRefreshData() {
        FileLogger.logInfoMessages(TAG, "onRefreshData");
        enqueueCertsAction(false);
    }

    public static void onRegistrationAfterHide() {
        FileLogger.logInfoMessages(TAG, "onRegistrationAfterHide");
        enqueueCertsAction(false);
    }

    public static void onRevokeSelectiveWipe() {
        FileLogger.logInfoMessages(TAG, "onRevokeSelectiveWipe");
        enqueueCertsAction(false);
    }

    /**
     * Only clears the saved values and sends nothing; the next check enqueues every template
     * unless a selective wipe reason is still set.
     */
    public static void onSelectiveWipe(ControlApplication application) {
        FileLogger.logInfoMessages(TAG, "onSelectiveWipe");
        clearPreviousPolicy(application.getSettingsManager().getSettingsStore());
    }

    public static void onSharedDeviceSignin() {
        FileLogger.logInfoMessages(TAG, "onSharedDeviceSignin");
        enqueueCertsAction(false);
    }

    /**
     * Clearing on sign-out makes the next signed-in user's check a change, so all templates are
     * sent.
     */
    public static void onSharedDeviceSignout(ControlApplication application) {
        FileLogger.logInfoMessages(TAG, "onSharedDeviceSignout");
        clearPreviousPolicy(application.getSettingsManager().getSettingsStore());
    }

    /**
     * Checks whether to enqueue certs. The cert request is sent if
     *
     * <ul>
     *   <li>the policy name or version is changed
     *   <li>username or domain is updated
     *   <li>certs are about to expire
     * </ul>
     */
    public void checkAndEnqueueCerts(boolean isForRetry, boolean shouldResetCertExpiryFlags) {
        FileLogger.logInfoMessages(TAG, "checkAndEnqueueCerts retry=" + isForRetry);
        // The reset happens before buildPolicyParams because filterTemplateIds reads the template
        // store that this changes.
        if (shouldResetCertExpiryFlags) {
            FileLogger.logInfoMessages(TAG, "Resetting cert expiry");
            application.getSettingsManager().getCertTemplateStore().resetCertExpiry(true, false);
        }
        final PolicyParams policyParams = buildPolicyParams();
        // Null means no template set was found in any policy; clearing the saved values makes a
        // later policy enqueue in full.
        if (policyParams == null) {
            FileLogger.logInfoMessages(
                    TAG, "No MDM or AMAPI policy to enqueue cert request, clearing data");
            clearPreviousPolicy(settingsStore);
            return;
        }

        // Checked after buildPolicyParams, so the expiry filtering and any renewal fetch have
        // already run when this returns.
        if (application.hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(
                    TAG,
                    "Selective wipe is enforced, not enqueuing certs, and clearing data");
            clearPreviousPolicy(settingsStore);
            return;
        }
        final String policyName = PolicyParams.getPolicyName(policyParams);
        final String policyVersion = PolicyParams.getPolicyVersion(policyParams);
        final String username = DeviceUtils2.getUsername(application);
        final String domain = DeviceUtils2.getDomain(application);
        final String[] templateARR = PolicyParams.getTemplateIds(policyParams);
        final String[] expiredTemplateARR = PolicyParams.getExpiredTemplateIds(policyParams);

        // The current values are saved even though nothing is sent, and the next check compares
        // against them.
        if (TextUtils.isEmpty(username)
                || TextUtils.isEmpty(policyName)
                || TextUtils.isEmpty(policyVersion)
                || templateARR == null
                || templateARR.length == 0) {
            FileLogger.logInfoMessages(
                    TAG,
                    "Username is empty, or policy name="
                            + policyName
                            + " version="
                            + policyVersion
                            + " has empty name or version, or no template IDs, nothing to enqueue");
            savePreviousPolicy(settingsStore, policyName, policyVersion, username, domain);
            return;
        }
        String[] enqueueTemplateARR;

        String previousPolicyName =
                settingsStore.getValue("ENQUEUE_CERT_PREVIOUS_POLICY_NAME");
        String previousPolicyVersion =
                settingsStore.getValue("ENQUEUE_CERT_PREVIOUS_POLICY_VERSION");
        String previousUsername =
                settingsStore.getValue("ENQUEUE_CERT_PREVIOUS_USERNAME");
        String previousDomain =
                settingsStore.getValue("ENQUEUE_CERT_PREVIOUS_DOMAIN");

        // True only when filtering returned at least one template; a null result from
        // filterTemplateIds counts as none.
        boolean certsAlmostExpired =
                expiredTemplateARR != null && expiredTemplateARR.length > 0;

        // Example: same name, version, user and domain with templates A and B, where only B is
        // expiring, sends just B; a new version sends A and B whether or not either is expiring.
        if (TextUtils.equals(previousPolicyName, policyName)
                && TextUtils.equals(previousPolicyVersion, policyVersion)
                && TextUtils.equals(previousUsername, username)
                && TextUtils.equals(previousDomain, domain)) {
            if (!certsAlmostExpired) {
                FileLogger.logInfoMessages(
                        TAG,
                        "Policy name="
                                + policyName
                                + " version="
                                + policyVersion
                                + " for user="
                                + username
                                + " and domain="
                                + domain
                                + " is same as during the previous enqueue,"
                                + " and no expired certs, not enqueuing certs");
                return;
            } else {
                FileLogger.logInfoMessages(
                        TAG,
                        "Policy name="
                                + policyName
                                + " version="
                                + policyVersion
                                + " for user="
                                + username
                                + " and domain="
                                + domain
                                + " has expired certs, enqueuing only the expired certs");
                // Sends only the templates due for renewal, not the full policy set.
                enqueueTemplateARR = expiredTemplateARR;
            }
        } else {
            if (certsAlmostExpired) {
                FileLogger.logInfoMessages(
                        TAG,
                        "Policy name="
                                + policyName
                                + " version="
                                + policyVersion
                                + " for user="
                                + username
                                + " and domain="
                                + domain
                                + " has expired certs but policy change happened, so enqueuing"
                                + " all certs");
            }
            // Any change sends the full template list, which includes every expiring template.
            enqueueTemplateARR = templateARR;
        }

        // A fresh check cancels any retry pending from an earlier failure; a retry run leaves the
        // schedule alone so its count keeps growing.
        if (!isForRetry) {
            RetryScheduler2 retryScheduler = new RetryScheduler2(retryPolicy, application, null);
            retryScheduler.cancel();
        }
        // The template list here is never empty: either the full non-empty list or a non-empty
        // expiring subset.
        enqueueCertsWithWebService(
                policyName, policyVersion, username, domain, enqueueTemplateARR);
    }

    /**
     * Returns the templates due for renewal. An idle state-0 template within 90 days of expiry is
     * a candidate, and each candidate is judged by server renewal days or the default. The VPN and
     * SSO templates are always judged by the default. An exception for one template in the first
     * loop skips only that template; an exception later makes the whole result null.
     */
    public String[] filterTemplateIds(String[] templateIds) {
        HashSet<String> superSet = new HashSet<>();
        // With the extra day added in isCertExpiring, the default renews certs within 15 days of
        // expiry or already expired.
        Long defaultRenewalDays = 14L; //default to 14 days.
        String[] subSet = null;
        HashSet<String> toJobQ = new HashSet<>();
        CertTemplateStore certTemplateStore =
                application.getSettingsManager().getCertTemplateStore();

        // toJobQ contains idle certificates that are expiring within 90 days
        for (String template : templateIds) {
            try {
                int certTemplateState = certTemplateStore.getTemplateState(template);
                // Only state 0 counts as idle; templates set to 1 after a successful enqueue are
                // skipped here.
                if (certTemplateState == 0
                        && isCertExpiring(template, 90L)) {
                    toJobQ.add(template);
                }
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }
        }

        Set<String> setToServer;
        List<CertRenewal> certRenewals = null;

        try {
            // The VPN and SSO templates are kept out of the server request and use the default
            // window further down.
            String vpnTemplate = findVpnCertTemplate();
            String ssoTemplate = getSsoCertTemplate();

            if (!toJobQ.isEmpty()) {
                //Fetch renewal days from the server
                setToServer =
                        toJobQ
                                .stream()
                                .filter(
                                        cert ->
                                                !cert.equals(vpnTemplate)
                                                        && !cert.equals(ssoTemplate))
                                .collect(Collectors.toSet());
                if (!setToServer.isEmpty()) {
                    // The webservice is called only when a candidate other than the VPN and SSO
                    // templates remains.
                    certRenewals = fetchCertRenewalPeriods(setToServer);
                }
            }

            // When the server returns renewals, only templates listed in the response can be
            // added; a candidate missing from it is dropped.
            if (certRenewals != null && !certRenewals.isEmpty()) {
                for (CertRenewal certRenewal : certRenewals) {
                    if (isCertExpiring(
                            certRenewal.getTemplateId(), certRenewal.getRenewInDays())) {
                        superSet.add(certRenewal.getTemplateId());
                    }
                }
            } else {
                // add to superSet using the default renewal days if none were fetched.
                for (String cert : toJobQ) {
                    // This fallback covers a null or empty server answer, and also the case where
                    // no server call was made.
                    if (isCertExpiring(cert, defaultRenewalDays)) {
                        superSet.add(cert);
                    }
                }
            }

            // This check does not need the template to be idle, within 90 days, or in templateIds,
            // so the VPN or SSO template can be added on its own.
            if (!TextUtils.isEmpty(vpnTemplate)
                    && isCertExpiring(vpnTemplate, defaultRenewalDays)) {
                superSet.add(vpnTemplate);
            }
            if (!TextUtils.isEmpty(ssoTemplate)
                    && isCertExpiring(ssoTemplate, defaultRenewalDays)) {
                superSet.add(ssoTemplate);
            }

            // The HashSet removes duplicates, such as the VPN template added twice; the order of
            // the array is unspecified.
            subSet = superSet.toArray(new String[0]);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

        // Null when an exception occurred after the first loop; the caller then treats no
        // templates as expiring.
        return subSet;
    }
}
