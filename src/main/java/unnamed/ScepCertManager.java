/*
 * Runs lifecycle events for SCEP certificate templates. handleEvent records each event, skips work
 * while the settings store is not loaded, dispatches by name, then clears the event;
 * onSecureDbReady replays pending events. Handlers choose templates through filterTemplates,
 * findChangedConfigs or findTemplatesToRenew. downloadCerts stores each config and fetches its
 * certificate, and onCertsUpdated resets settings, removes per-template entries and schedules the
 * retry alarm. One instance is created lazily through Holder.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ScepCertManager {

    private static final String TAG = "f06";

    /**
     * All three collaborators are taken from singletons when the single instance is created.
     */
    private final DataProvider dataProvider = AppContextHolder.getInstance().getDelegate();

    private final ProfileStore4 settings = AppContextHolder.getInstance().getSettings();

    private final ScepSettings scepSettings = ScepSettings.getInstance();

    private ScepCertManager() {
    }

    /**
     * A retry is due when the template has a recorded cert error and the current time has reached
     * the long value stored under its account name, the same value scheduleNextRetry reads.
     */
    private boolean isRetryNeeded(ServerConfig serverConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        SettingsStore2 state = this.settings.getState();
        return ScepCertUtils.hasCertError(serverConfig.getAccountName(), state) && currentTimeMillis >= state.getLongValue(serverConfig.getAccountName());
    }

    /**
     * Returns true only when data was fetched and decoded to a certificate. It then stores an
     * entry using the template id as alias and records an expiry entry from getNotAfter with the
     * config's version. An empty fetch or a null decode returns false and stores nothing.
     */
    private boolean downloadCert(String templateId) {
        String tag = TAG;
        FileLogger.logInfoMessages(tag, "downloading cert : " + templateId);
        SettingsStore2 state = this.settings.getState();
        ServerConfig serverConfig = state.getConfig(templateId);
        String certData = this.dataProvider.fetchCertData(serverConfig);
        if (TextUtils.isEmpty(certData)) {
            FileLogger.logErrorMessages(tag, "Cert download failed");
        } else {
            String certPassword = this.scepSettings.getCertPassword();
            X509Certificate certificate = CertificateDecoder.decode(new ByteArrayInputStream(Base64Codec.decode(certData)), certPassword);
            if (certificate != null) {
                CertificateEntry certificateEntry = new CertificateEntry(templateId, templateId, certData, serverConfig.getClientId(), certPassword, certData, CertData.CertSource.CERT_SOURCE_SCEP.toString());
                state.insertCertificate(certificateEntry);
                long expiryTime = certificate.getNotAfter().getTime();
                CertExpiryRecord certExpiryRecord = new CertExpiryRecord(certificateEntry.getAlias(), certificateEntry.getFingerprint(), expiryTime, 0, serverConfig.getVersion());
                this.settings.getPolicy().insertExpiryRecord(certExpiryRecord);
                FileLogger.logInfoMessages(tag, "Cert download succeeded and updated");
                return true;
            }
            FileLogger.logErrorMessages(tag, "certificate after decoding is null");
        }
        return false;
    }

    /**
     * Returns configs in list order, skipping ids missing from the map and, unless includeExisting
     * is set, ids that already have a stored certificate. For example, with templates a and b, b
     * already stored and no list, the result is [a]; with includeExisting it is both, in map key
     * order.
     */
    public List<ServerConfig> filterTemplates(Map<String, ServerConfig> map, List<String> list, boolean includeExisting) {
        List<ServerConfig> arrayList = new ArrayList<>();
        if (map == null || map.isEmpty()) {
            return arrayList;
        }
        SettingsStore2 state = this.settings.getState();
        // Without an explicit template list, every configured template is considered
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>(map.keySet());
        }
        for (String str : list) {
            if (includeExisting || state.getCertificate(str) == null) {
                ServerConfig serverConfig = map.get(str);
                if (serverConfig != null) {
                    arrayList.add(serverConfig);
                }
            }
        }
        return arrayList;
    }

    private void onAppStarted() {
        checkPendingUpdateAction();
        handleEvent("CHECK_AND_RETRY_DOWNLOAD");
    }

    /**
     * Stored configs that differ from the current policy are cleared, then templates without a
     * certificate are downloaded. The changed names stay in the updated set even when no download
     * follows, so onCertsUpdated still removes their entries.
     */
    private void onPolicyChange() {
        ScepCertUtils.cancelRetryAlarm();
        Map<String, ServerConfig> all = this.settings.getAll();
        List<ServerConfig> changed = findChangedConfigs(all, this.settings.getState().listConfigs());
        clearCerts(changed);
        Set<String> updated = ScepCertUtils.collectNames(changed);
        downloadCerts(filterTemplates(all, null, false), updated, null);
        onCertsUpdated(updated);
    }

    private void onRevokeSelectiveWipe() {
        // Handled exactly as a policy change.
        onPolicyChange();
    }

    private void onSecureDbReady() {
        // Skips SECURE_DB_READY itself, since dispatching it would re-enter this method and loop.
        List<String> pendingActions = this.scepSettings.getPendingActions();
        if (!pendingActions.isEmpty()) {
            FileLogger.logInfoMessages(TAG, "Pending action found on secure db ready " + pendingActions.size());
            for (String str : pendingActions) {
                if (!"SECURE_DB_READY".equals(str)) {
                    handleEvent(str);
                }
            }
        }
    }

    private void updateViaAction() {
        // The pending action id receives the outcome. Template ids come from splitCsv, and when
        // none are pending every configured template is used. includeExisting is true, so
        // templates that already have a certificate are downloaded again.
        String pendingAction = this.scepSettings.getPendingAction();
        Map<String, ServerConfig> all = this.settings.getAll();
        String pendingTemplateIds = this.scepSettings.getPendingTemplateIds();
        List<String> list = null;
        if (!TextUtils.isEmpty(pendingTemplateIds)) {
            list = ScepCertUtils.splitCsv(pendingTemplateIds);
        }
        HashSet<String> hashSet = new HashSet<>();
        downloadCerts(filterTemplates(all, list, true), hashSet, pendingAction);
        onCertsUpdated(hashSet);
    }

    private void checkPendingUpdateAction() {
        // When the update event is still queued as pending it is left for SECURE_DB_READY to
        // replay; otherwise a non-empty pending action id dispatches the update event now.
        if (!this.scepSettings.isActionPending("UPDATE_SCEP_CERT_VIA_ACTION")) {
            if (!TextUtils.isEmpty(this.scepSettings.getPendingAction())) {
                FileLogger.logInfoMessages(TAG, "Executing in-progress update scep cert action");
                handleEvent("UPDATE_SCEP_CERT_VIA_ACTION");
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Action already enqueued will execute on secure db ready");
        }
    }

    /**
     * Example: with a 30-day window, an expiry 10 days away selects the template and one 40 days
     * away does not. Every selected template is then marked with renewal state 1, so later runs
     * select it through the first branch while that state stays nonzero.
     */
    private List<String> findTemplatesToRenew(Set<String> templateIds) {
        List<String> arrayList = new ArrayList<>();
        CertRenewalStore policy = this.settings.getPolicy();
        for (String str : templateIds) {
            if (policy.getRenewalState(str) != 0) {
                arrayList.add(str);
            } else if (policy.needsRenewal(str)) {
                // Renew once the certificate is within its renewal window before expiry
                long expiryTime = policy.getExpiryTime(str);
                long currentTimeMillis = System.currentTimeMillis();
                long renewalWindow = policy.getRenewalWindow(str);
                if (currentTimeMillis >= expiryTime - TimeUnit.DAYS.toMillis(renewalWindow)) {
                    arrayList.add(str);
                }
            } else {
                FileLogger.logInfoMessages(TAG, "No cert data to renew for templateId: " + str);
            }
        }
        policy.markRenewalState(arrayList.toArray(new String[0]), 1);
        return arrayList;
    }

    /**
     * For each config, drops its state entries and renewal data by account name.
     */
    private void clearCerts(List<ServerConfig> configs) {
        SettingsStore2 state = this.settings.getState();
        CertRenewalStore policy = this.settings.getPolicy();
        for (ServerConfig serverConfig : configs) {
            String accountName = serverConfig.getAccountName();
            state.remove(accountName);
            state.delete(accountName);
            policy.clearRenewal(accountName);
        }
    }

    private boolean isSecureDbNotReady() {
        return !this.settings.isLoaded();
    }

    /**
     * Nothing is downloaded when no templates are configured or none are due.
     */
    private void renewCerts() {
        Map<String, ServerConfig> all = this.settings.getAll();
        if (all != null && !all.isEmpty()) {
            List<String> list = findTemplatesToRenew(all.keySet());
            if (!list.isEmpty()) {
                updateCerts(list);
            }
        }
    }

    private void onDailyJob() {
        renewCerts();
    }

    public static ScepCertManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Configs whose session source is not SCEP are skipped and left out of the set. Every other
     * config is stored and has its retry state cleared; its name joins the caller's set whether or
     * not the download succeeds. With an action id, the entry is marked FAILED listing failed
     * names, or SUCCESS when none failed.
     */
    private void downloadCerts(List<ServerConfig> list, Set<String> set, String actionId) {
        List<String> failed = new ArrayList<>();
        for (ServerConfig serverConfig : list) {
            if (this.settings.getSession(serverConfig.getAccountName()) != CertData.CertSource.CERT_SOURCE_SCEP) {
                FileLogger.logInfoMessages(TAG, "Not downloading scep cert since template is not used by any policy");
                continue;
            }
            this.settings.getState().insertConfig(serverConfig);
            ScepCertUtils.clearRetryState(serverConfig.getAccountName(), this.settings.getState());
            if (!downloadCert(serverConfig.getAccountName())) {
                failed.add(serverConfig.getAccountName());
            }
            set.add(serverConfig.getAccountName());
        }
        if (!TextUtils.isEmpty(actionId)) {
            if (!failed.isEmpty()) {
                String message = "Certificate update failed: " + ScepCertUtils.joinCsv(failed);
                this.settings.updateEntry(actionId, OperationResultType.FAILED, message);
                return;
            }
            this.settings.updateEntry(actionId, OperationResultType.SUCCESS, null);
        }
    }

    /**
     * An empty set only logs; otherwise settings are reset, per-template entries removed and the
     * alarm scheduled from these templates alone.
     */
    private void onCertsUpdated(Set<String> set) {
        if (set.isEmpty()) {
            FileLogger.logInfoMessages(TAG, "No certs are updated or cleared");
        } else {
            this.settings.reset();
            removeEntries(set);
            scheduleNextRetry(new ArrayList<>(set));
        }
    }

    private void updateCerts(List<String> templateIds) {
        // Works only on configs already stored in the state, not on the current policy map.
        List<ServerConfig> configs = ScepCertUtils.findConfigs(templateIds, this.settings.getState());
        Set<String> updated = ScepCertUtils.collectNames(configs);
        downloadCerts(configs, updated, null);
        onCertsUpdated(updated);
    }

    /**
     * An empty stored list gives an empty result, and an empty map marks every stored config as
     * changed. A config whose account name is absent from the map also counts, since equals(null)
     * is false. For example, stored a and b with a map holding an equal a gives [b].
     */
    public List<ServerConfig> findChangedConfigs(Map<String, ServerConfig> map, List<ServerConfig> list) {
        List<ServerConfig> arrayList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return arrayList;
        }
        if (map == null || map.isEmpty()) {
            return list;
        }
        for (ServerConfig serverConfig : list) {
            if (!serverConfig.equals(map.get(serverConfig.getAccountName()))) {
                arrayList.add(serverConfig);
            }
        }
        return arrayList;
    }

    private void retryDownloads() {
        // The alarm is cancelled first and rescheduled from every stored config, not only those
        // retried. Each retried template's attempt count, an int under its account name, rises by
        // one before downloading.
        ScepCertUtils.cancelRetryAlarm();
        SettingsStore2 state = this.settings.getState();
        List<ServerConfig> configs = state.listConfigs();
        for (ServerConfig serverConfig : configs) {
            if (isRetryNeeded(serverConfig)) {
                FileLogger.logInfoMessages(TAG, "retry needed for template: " + serverConfig.getAccountName());
                int intValue = state.getIntValue(serverConfig.getAccountName());
                state.setIntValue(serverConfig.getAccountName(), intValue + 1);
                downloadCert(serverConfig.getAccountName());
            }
        }
        scheduleNextRetry(ScepCertUtils.getNameList(configs));
    }

    // Schedules the retry alarm for the latest retry time among the given templates
    private void scheduleNextRetry(List<String> names) {
        // Example: retry times 0 and now plus 60000 ms schedule the alarm about 60000 ms ahead;
        // when every time is 0 or the list is empty, nothing is scheduled.
        long j = 0;
        for (String name : names) {
            long retryTime = this.settings.getState().getLongValue(name);
            if (j < retryTime) {
                j = retryTime;
            }
        }
        if (j > 0) {
            ScepCertUtils.scheduleRetry(j - System.currentTimeMillis());
        }
    }

    public void handleEvent(String str) {
        // The event is recorded before the readiness check and cleared only after dispatch, so
        // events arriving before the store loads, or whose handler throws, stay recorded. Unknown
        // names dispatch nothing but are still cleared. Exceptions are logged, not rethrown.
        try {
            String tag = TAG;
            FileLogger.logInfoMessages(tag, "Received msg ", str);
            this.scepSettings.recordEvent(str);
            if (isSecureDbNotReady()) {
                FileLogger.logInfoMessages(tag, "Not executing event since secure db not ready");
                return;
            }
            if ("MDM_POLICY_CHANGE".equals(str)) {
                onPolicyChange();
            } else if ("SECURE_DB_READY".equals(str)) {
                onSecureDbReady();
            } else if ("CHECK_AND_RETRY_DOWNLOAD".equals(str)) {
                retryDownloads();
            } else if ("APP_STARTED".equals(str)) {
                onAppStarted();
            } else if ("DAILY_JOB".equals(str)) {
                onDailyJob();
            } else if ("UPDATE_SCEP_CERT_VIA_ACTION".equals(str)) {
                updateViaAction();
            } else if ("REVOKE_SELECTIVE_WIPE".equals(str)) {
                onRevokeSelectiveWipe();
            }
            this.scepSettings.clearEvent(str);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in executing scep lifecycle event: " + str);
        }
    }

    private void removeEntries(Set<String> set) {
        for (String templateId : set) {
            this.settings.remove(templateId);
        }
    }

    /**
     * INSTANCE is created when getInstance first loads this class, and JVM class initialization
     * runs that creation once.
     */
    private static final class Holder {
        private static final ScepCertManager INSTANCE = new ScepCertManager();

        static ScepCertManager getInstance() {
            return INSTANCE;
        }
    }
}
