/*
 * Obtains identity certificates from a server in two web service steps, stores them, and reacts
 * when a stored certificate changes. enqueueCertRequest sends an enqueue request whose result
 * carries a cert request id; scheduleCertDataRequest saves that id and schedules fetchCertData,
 * which asks for the encrypted certificate data. saveCertData then decrypts, compares and stores
 * the certificates, and broadcasts each changed template id. onUserCertChanged passes a changed
 * template id to the email, VPN, S/MIME, gateway, identity, SSO and browser handlers. Both steps
 * keep their state in the key-value store under the template-id string, and track scheduled
 * retries through alarm actions built from the same string.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.EnqueueCertResource;
import com.zalrenex.maas360.android.webservices.resources.v10.GetCertDataResource;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton built on RetryScheduler3, whose retryWithCallback, cancelAlarm and getPendingIntent
 * drive every scheduled retry here. Each template-id set has two alarm actions, one for the
 * enqueue step and one for the cert data step. Its key-value store entry holds the cert request id
 * and the retry counts.
 */
public class CertsServiceImpl extends RetryScheduler3 {
    private static final String TAG = "kh0";

    /**
     * Set only by getOrCreateInstance; getInstance throws until that has run once.
     */
    private static CertsServiceImpl instance;
    private static final Object LOCK = new Object();
    /**
     * Key and template-id value that stand for every certificate in the persona policy. An empty
     * or null template-id string is replaced by this value, and it is never sent to the server as
     * a template list.
     */
    private static final String CERT_TEMPLATE_IDS_ALL = "CERT_TEMPLATE_IDS_ALL";
    /**
     * These two settings record the policy id and version that were current when the cert request
     * id for all templates was stored. downloadPersonaIdCert compares them with the current policy
     * to decide whether a fresh request is needed.
     */
    private static final String PERSONA_CERT_ID_POLICY_ID = "persona.cert.id.policy.id";
    private static final String PERSONA_CERT_ID_POLICY_VERSION = "persona.cert.id.policy.version";

    /**
     * The two action prefixes below get the template-id string appended, giving one alarm action
     * per template set and per step.
     */
    private static final String CERT_REC_ACTION_INTENT = "CERT_ID_RECEIVED_ACTION_INTENT";
    private static final String GET_ID_CERT_WS_INTENT = "GET_ID_CERT_WS_INTENT";
    private static final String CERT_ID_EXTRA = "CERT_ID";
    private static final String MDM_BUNDLE_ID = "maas.android.agent.app.cert.bundleId";
    private static final String CERT_REQ_ID_EXTRA = "TEMPLATE_IDS";

    /**
     * For example, the value CERT_TEMPLATE_IDS_ALL gives the action
     * "CERT_ID_RECEIVED_ACTION_INTENTCERT_TEMPLATE_IDS_ALL". A null argument gives the prefix
     * followed by "null", through Java string concatenation.
     */
    public static String getCertReceivedAction(String templateIds) {
        return CERT_REC_ACTION_INTENT + templateIds;
    }

    public static String getIdCertIntentAction(String templateIds) {
        return GET_ID_CERT_WS_INTENT + templateIds;
    }

    private CertsServiceImpl() {

    }

    /**
     * Fails fast instead of creating the instance, so callers that may run before setup must use
     * getOrCreateInstance.
     */
    public static CertsServiceImpl getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CertsServiceImpl is not initialized. getInstance can't be called before initializing CertsServiceImpl");
        }
        return instance;
    }

    /**
     * Recursive backoff delay with delay(0) = 60 and delay(n) = 60*(n-1) + delay(n-1). Counts 1,
     * 2, 3 and 4 give 60, 120, 240 and 420, and negative counts return 60.
     */
    private int calculateRetryDelay(int currentCount) {
        if(currentCount <= 0) {
            return 60;
        }
        return 60 * (currentCount-1) + calculateRetryDelay(currentCount-1);
    }

    /**
     * Double-checked creation: the unsynchronized null check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads from both constructing it.
     */
    public static CertsServiceImpl getOrCreateInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new CertsServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Retry counter for the cert data step. It writes with putInt and reads with getCount, both
     * keyed by the template-id string that also holds the stored cert request id.
     */
    private class CertDataRetryCallback implements RetryCounter {
        private final String templateIds;
        public CertDataRetryCallback(String templateIds) {
            this.templateIds = templateIds;
        }

        @Override
        public void setRetryAttempt(int count) {
            controlApplication.getSettingsManager().getKeyValueStore().putInt(
                    templateIds, count);
        }

        @Override
        public int getRetryAttempt() {
            return controlApplication.getSettingsManager().getKeyValueStore().getCount(
                    templateIds);
        }
    }

    /**
     * Retry counter for the enqueue step. It writes through putEntry with a null string value and
     * reads through getInt, under the same template-id key.
     */
    private class EnqueueRetryCallback implements RetryCounter {
        private final String templateIds;
        public EnqueueRetryCallback(String templateIds) {
            this.templateIds = templateIds;
        }

        @Override
        public void setRetryAttempt(int count) {
            controlApplication.getSettingsManager().getKeyValueStore().putEntry(
                    templateIds, null, count, 0);
        }

        @Override
        public int getRetryAttempt() {
            return controlApplication.getSettingsManager().getKeyValueStore().getInt(
                    templateIds);
        }
    }

    /**
     * Second step, run by the scheduled cert data alarm. It reads the cert request id and template
     * ids from the extras and submits a cert data request. The finished ticket is routed to
     * handleCertDataResponse, or to handleCertDataNoResult when the datastore holds no resource.
     * Null extras do nothing.
     */
    public void fetchCertData(Bundle extras) {
        Logger2.infoMessages(TAG, "getCertDataWSRequest");
        if (extras != null) {
            final String certId = extras.getString(CERT_ID_EXTRA);
            final String templateIds = extras.getString(CERT_REQ_ID_EXTRA);
            // The alarm that triggered this call is cancelled before anything else, even when the
            // cert id turns out to be empty. New retries are scheduled only by the response
            // handlers.
            cancelAlarm(getCertReceivedAction(templateIds));
            Logger2.debugMessages(TAG, "getCertDataWSRequest extra not NULL");
            // An empty cert request id ends the call here with nothing rescheduled.
            if (!TextUtils.isEmpty(certId)) {
                Logger2.infoMessages(TAG, "getCertDataWSRequest certId: ", certId, " template ids: ", templateIds);
                // A request is sent only while the persona policy still lists a certificate for
                // these templates.
                if (hasCertsForTemplates(templateIds)) {
                    Logger2.infoMessages(TAG, "Current running thread id : "
                            + Thread.currentThread().getId(),
                            "  getCertDataWSRequest getting cert data webservice request from cert id : ", certId);
                    WebServiceFactory webServicesFactory = controlApplication.getLocalization();
                    GetCertDataResource requestResource = new GetCertDataResource();
                    SettingsStore settingsStore = controlApplication.getSettingsManager()
                            .getSettingsStore();
                    requestResource.setBillingId(settingsStore.getValue(
                            "BILLING_ID"));
                    requestResource.setDeviceCsn(settingsStore.getValue(
                            "CSN"));
                    requestResource.setBundleId(MDM_BUNDLE_ID);
                    requestResource.setCertReqId(certId);
                    WebservicesResourceManager<GetCertDataResource> resourceManager = new WebservicesResourceManager<GetCertDataResource>();
                    // applyAuthConfig returns the resource that is submitted, so its return value
                    // replaces the local reference.
                    requestResource = resourceManager.applyAuthConfig(requestResource);
                    final Ticket ticket = controlApplication.getLocalization().getTicketClient()
                            .submit(requestResource);
                    // The anonymous subscriber receives events for any ticket. The annotated
                    // method filters them itself.
                    webServicesFactory.getTicketManager().subscribe(ticket, new Object() {
                        @SubscribeForTicketEvents
                        public void subscribeForTicketEvent(Ticket finishedTicket,
                                                            OperationStatus operationStatus) {
                            // Tickets are compared by identity, and only the FINISHED status is
                            // handled; other statuses for this ticket are ignored.
                            if (ticket == finishedTicket && operationStatus == OperationStatus.FINISHED) {
                                ClientRegistry datastore = controlApplication
                                        .getLocalization().getTicketResultDatastore();
                                TicketResult datastoreTicketResult = datastore.getResult(finishedTicket);
                                GetCertDataResource finishedTicketResource = (GetCertDataResource) datastoreTicketResult.getResource();
                                // A missing resource means the server produced no result, which
                                // takes the delayed-retry path instead of the response parser.
                                if (finishedTicketResource != null) {
                                    handleCertDataResponse(finishedTicketResource, certId, templateIds);
                                } else {
                                    handleCertDataNoResult(certId, templateIds);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Entry point for a scheduled enqueue retry. A null bundle or missing extra yields null, which
     * enqueueCertRequest turns into CERT_TEMPLATE_IDS_ALL.
     */
    public void enqueueFromBundle(Bundle bundle) {
        String templateIds = bundle != null ? bundle.getString(CERT_REQ_ID_EXTRA) : null;
        enqueueCertRequest(templateIds);
    }

    /**
     * First step. When a cert request id is already stored for these template ids, no enqueue is
     * sent; only a cert data request is scheduled, and only if none is pending. Otherwise both
     * alarms are cancelled, the pending-cert notification is shown, and an enqueue request is
     * submitted. Its finished ticket goes to handleEnqueueResult, or to a short delayed retry when
     * the datastore holds no resource.
     */
    public void enqueueCertRequest(String templateIds) {
        // The default is assigned to the parameter itself, so the store lookups, alarm actions and
        // callbacks below all use CERT_TEMPLATE_IDS_ALL.
        if(TextUtils.isEmpty(templateIds)) {
            templateIds = CERT_TEMPLATE_IDS_ALL;
        }
        Logger2.infoMessages(TAG, "Current running thread id : "
                + Thread.currentThread().getId() + " Scheduling enqueue cert webservice request to fetch certReqId for templateIds: ", templateIds);
        SettingsStore settingsStore = controlApplication.getSettingsManager().getSettingsStore();
        // The string value under the template-id key is the cert request id saved by
        // scheduleCertDataRequest. handleCertDataResponse and requestPersonaIdCert remove it,
        // which allows a new enqueue.
        String certId = controlApplication.getSettingsManager().getKeyValueStore().getString(templateIds);
        if (DeviceUtils2.isNotEmpty(certId)) {
            Logger2.infoMessages(TAG, "Cert Req Id already available in DB: ", certId);
            // A null pending intent is taken to mean no cert data request is scheduled. A non-null
            // one leaves the existing schedule as it is.
            PendingIntent getCertDataSchedulerIntent = getPendingIntent(getCertReceivedAction(templateIds));
            if (getCertDataSchedulerIntent == null) {
                Logger2.infoMessages(TAG, "Set to make id cert web service request.");
                scheduleCertDataRequest(certId, templateIds);
            }
            return;
        }

        // Both scheduled steps are cancelled first so that a stale enqueue retry or cert data poll
        // cannot run alongside the new request.
        cancelAlarm(getIdCertIntentAction(templateIds));
        cancelAlarm(getCertReceivedAction(templateIds));
        showIdCertNotification();
        WebServiceFactory webServicesFactory = ServiceContainer.getInstance().getWebServiceFactory();
        EnqueueCertResource requestResource = new EnqueueCertResource();
        requestResource.setBillingId(settingsStore.getValue("BILLING_ID"));
        AccountConfig accountSettings = controlApplication.getSettings();
        requestResource.setDeviceCsn(settingsStore.getValue("CSN"));
        requestResource.setPolicyId(accountSettings.getPolicyId());
        requestResource.setPolicyVersion(String.valueOf(accountSettings.getPolicyVersion()));
        requestResource.setBundleId(MDM_BUNDLE_ID);
        requestResource.setPlatFormId("5");

        // A template list is sent only for specific template ids; for the all-templates value the
        // field stays unset.
        if(!CERT_TEMPLATE_IDS_ALL.equals(templateIds)) {
            requestResource.setListOfTemplateIds(templateIds);
        }

        WebservicesResourceManager<EnqueueCertResource> resourceManager = new WebservicesResourceManager<EnqueueCertResource>();
        requestResource = resourceManager.applyAuthConfig(requestResource);
        // templateIds is reassigned above, so the anonymous class needs this effectively final
        // copy.
        final String templateIdsCopy = templateIds;
        final Ticket ticket = controlApplication.getLocalization().getTicketClient()
                .submitEnqueue(requestResource);
        webServicesFactory.getTicketManager().subscribe(ticket, new Object() {
            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(Ticket finishedTicket,
                                                OperationStatus operationStatus) {
                if (ticket == finishedTicket && operationStatus == OperationStatus.FINISHED) {
                    Logger2.infoMessages(TAG, "Get id Cert WS Req finished for template ids: ", templateIdsCopy);
                    ClientRegistry resultDatastore = controlApplication.getLocalization()
                            .getTicketResultDatastore();
                    TicketResult datastoreTicketResult = resultDatastore.getResult(finishedTicket);
                    EnqueueCertResource finishedTicketResource = (EnqueueCertResource) datastoreTicketResult.getResource();
                    if (finishedTicketResource != null) {
                        Logger2.infoMessages(TAG, "Get id Cert WS Req : Result present");
                        handleEnqueueResult(finishedTicketResource, templateIdsCopy);
                    } else {
                        Logger2.errorMessages(TAG, "Get id Cert WS Req : No result for ticket in TicketResultDatastore");
                        KeyValueStore2 keystoreStore = controlApplication.getSettingsManager()
                                .getKeyValueStore();
                        // The enqueue delay grows linearly with the stored attempt count: attempt
                        // 0 gives 5, attempt 3 gives 20.
                        int retryAttempt = keystoreStore.getInt(templateIdsCopy);
                        int retry = (retryAttempt + 1) * 5;
                        scheduleEnqueueRetry(templateIdsCopy, retry);
                    }
                }
            }
        });
    }

    /**
     * Schedules the enqueue step again under the enqueue alarm action for these template ids. The
     * alarm carries only the template ids; enqueueFromBundle reads them when it fires.
     * EnqueueRetryCallback supplies the attempt count.
     */
    private void scheduleEnqueueRetry(String templateIds, int retry) {
        Map<String, String> extras = new HashMap<String, String>();
        extras.put(CERT_REQ_ID_EXTRA, templateIds);
        Logger2.infoMessages(TAG, "Retry enqueue cert WS for template ids: ", templateIds, " interval: " + retry);
        retryWithCallback(retry, 5,
                getIdCertIntentAction(templateIds),
                new EnqueueRetryCallback(templateIds), ScheduledEventReceiver.class, extras, false);
    }

    /**
     * Used when a cert data ticket finishes without a resource. It reschedules the same cert
     * request id with the backoff from calculateRetryDelay, keyed by the stored count.
     */
    private void handleCertDataNoResult(String certId, String templateIds) {
        Logger2.errorMessages(TAG, "Get Cert Data WS Req : No result for cert id: ", certId, " template ids: ", templateIds);
        Map<String, String> extras = new HashMap<String, String>();
        extras.put(CERT_ID_EXTRA, certId);
        extras.put(CERT_REQ_ID_EXTRA, templateIds);
        int delay = 60;
        KeyValueStore2 keystoreStore = controlApplication.getSettingsManager().getKeyValueStore();
        int currentCount = keystoreStore.getCount(templateIds);
        // When getCount returns -1111111111, the delay stays at 60; otherwise the count drives the
        // backoff, for example a count of 3 gives 240.
        if (currentCount != -1111111111) {
            delay = calculateRetryDelay(currentCount);
        }
        Logger2.infoMessages(TAG, " get Cert data interval for next request : " + delay);
        retryWithCallback(delay, 10,
                getCertReceivedAction(templateIds),
                new CertDataRetryCallback(templateIds), ScheduledEventReceiver.class, extras, false);
    }

    /**
     * Handles a finished cert data request. Success needs both the request flag and the status
     * "SUCCESS". Then the stored request id is dropped, along with the policy markers for the
     * all-templates case, and the data is saved. Any other outcome schedules another cert data
     * poll: 900 for server error codes, and the count-based backoff otherwise.
     */
    private void handleCertDataResponse(GetCertDataResource finishedTicketResource, String certId, String templateIds) {
        Logger2.infoMessages(TAG, "Get Cert Data WS Req : result received for cert id: ", certId, " template ids: ", templateIds);
        SettingsStore settingsStore = controlApplication.getSettingsManager().getSettingsStore();
        KeyValueStore2 keystoreStore = controlApplication.getSettingsManager().getKeyValueStore();
        if (finishedTicketResource.isRequestSuccessful()
                && "SUCCESS".equals(finishedTicketResource.getStatus())) {
            Logger2.infoMessages(TAG, "Cert Data WS Request Successful");
            String result = finishedTicketResource.getData();
            Logger2.infoMessages(TAG, "GetCertDataResource status: ",
                    finishedTicketResource.getStatus());
            // Removing the entry clears the stored cert request id and its counts, so the next
            // enqueueCertRequest for these ids sends a fresh enqueue instead of polling again.
            controlApplication.getSettingsManager().getKeyValueStore().remove(templateIds);
            if(CERT_TEMPLATE_IDS_ALL.equals(templateIds)) {
                settingsStore.delete(PERSONA_CERT_ID_POLICY_ID);
                settingsStore.delete(PERSONA_CERT_ID_POLICY_VERSION);
            }
            // Through saveCerts these become certActionData "manifest" and source "data". So
            // saveCertData decrypts the whole string without extracting an element, and stored
            // entries get the source "manifest".
            boolean savedResponse = saveCerts(result, "manifest", "data");
            if (savedResponse) {
                Logger2.infoMessages(TAG, "cert data saved successfully");
            } else {
                Logger2.infoMessages(TAG, "failed to save cert data");
            }
        } else {
            Logger2.errorMessages(TAG, "Cert Data WS Request failed");
            Logger2.errorMessages(TAG, "Status : ", finishedTicketResource.getStatus());
            Logger2.errorMessages(TAG, "Error code : " + finishedTicketResource.getErrorCode());
            int httpStatusCode = finishedTicketResource.getHttpStatusCode();
            int retry = 60;
            Logger2.errorMessages(TAG, "HttpStatus:" + httpStatusCode);
            Logger2.errorMessages(TAG, "ErrorCode:" + finishedTicketResource.getErrorCode());
            Logger2.errorMessages(TAG, "Error Description:", finishedTicketResource.getErrorDescription());
            boolean retryWithExpBackoff = false;
            // Any HTTP status found in GetCertDataResource.serverErrorCode switches to the fixed
            // delay of 900. This overrides the count-based backoff.
            for (int i = 0; i < GetCertDataResource.serverErrorCode.length; i++) {
                if (httpStatusCode == GetCertDataResource.serverErrorCode[i]) {
                    retryWithExpBackoff = true;
                    break;
                }
            }
            // A count of -1111111111 leaves the delay at 60 unless the server-error case already
            // chose 900.
            int currentCount = keystoreStore.getCount(templateIds);
            if (retryWithExpBackoff) {
                retry = 900;
            } else if (currentCount != -1111111111) {
                retry = calculateRetryDelay(currentCount);
            }
            Map<String, String> extras = new HashMap<String, String>();
            extras.put(CERT_ID_EXTRA, certId);
            extras.put(CERT_REQ_ID_EXTRA, templateIds);
            // The count is read again and -1111111111 is mapped to 0, so that only a real stored
            // count of 10 reaches the reset below.
            currentCount = keystoreStore.getCount(templateIds);
            if(currentCount == -1111111111) {
                currentCount = 0;
            }
            // At a count of 10 the stored request id and the policy markers are cleared, but the
            // retry below is still scheduled with the same cert id.
            if(currentCount == 10) {
                controlApplication.getSettingsManager().getKeyValueStore().remove(templateIds);
                settingsStore.delete(PERSONA_CERT_ID_POLICY_ID);
                settingsStore.delete(PERSONA_CERT_ID_POLICY_VERSION);
            }
            Logger2.infoMessages(TAG, " get Cert data interval for next request : " + retry);
            retryWithCallback(retry, 10,
                    getCertReceivedAction(templateIds),
                    new CertDataRetryCallback(templateIds), ScheduledEventReceiver.class, extras, false);
        }
    }

    /**
     * Clears the stored request id for all templates and its policy markers. Without that,
     * enqueueCertRequest would find the cached id and only poll for data. It then enqueues if the
     * persona policy requires it.
     */
    public void requestPersonaIdCert(boolean forceDownloadIfRequired) {
        Logger2.infoMessages(TAG, "Set to make id cert Download request");
        SettingsStore settingsStore = controlApplication.getSettingsManager().getSettingsStore();
        controlApplication.getSettingsManager().getKeyValueStore().remove(CERT_TEMPLATE_IDS_ALL);
        settingsStore.delete(PERSONA_CERT_ID_POLICY_ID);
        settingsStore.delete(PERSONA_CERT_ID_POLICY_VERSION);
        enqueueCertsIfRequired(forceDownloadIfRequired);
    }

    /**
     * Returns true as soon as one non-empty template id has no entry in the vault certificate
     * store. Null or all-empty input returns false.
     */
    private boolean hasMissingCerts(Set<String> templateIds) {
        if(templateIds == null) {
            return false;
        }
        boolean hasMissingCerts = false;
        CertificateStore certStore = ControlApplication.getInstance().getVaultHelper().getCertificateStore();
        for(String id: templateIds) {
            if(TextUtils.isEmpty(id)) continue;
            CertificateEntry cert = certStore.getEntry(id);
            if(cert == null) {
                hasMissingCerts = true;
                break;
            }
        }
        return hasMissingCerts;
    }

    /**
     * Enqueues a request for all templates only when the persona policy lists certificates and the
     * caller forces it or some template is missing locally.
     */
    private void enqueueCertsIfRequired(boolean forceDownloadIfRequired) {
        if(hasPersonaCerts()) {
            Logger2.infoMessages(TAG, "Certs are present in persona policy");
            boolean hasMissingCerts = hasMissingCerts(ServiceContainer.getInstance()
                    .getPersona().getPolicies().getTemplateIds());
            if(forceDownloadIfRequired || hasMissingCerts) {
                Logger2.infoMessages(TAG, "Enqueue of certs required. force=" + forceDownloadIfRequired + " certMissing=" + hasMissingCerts);
                enqueueCertRequest(CERT_TEMPLATE_IDS_ALL);
            } else {
                Logger2.infoMessages(TAG, "Enqueue of certs not required. Certs are already present in db and force is disabled");
            }
        } else {
            Logger2.infoMessages(TAG, "No certs present in persona policy");
        }
    }

    /**
     * On success, which needs a non-null cert request id, the id is handed to
     * scheduleCertDataRequest. On failure the enqueue step is retried: 900 for server error codes,
     * or (attempt + 1) * 5 from the stored count, so attempt 1 gives 10.
     */
    public void handleEnqueueResult(EnqueueCertResource finishedTicketResource, String templateIds) {
        int retry = 0;
        boolean isSuccess = false;
        if ((finishedTicketResource.isRequestSuccessful() && finishedTicketResource.getCertReqId() != null)) {
            isSuccess = true;
            Logger2.infoMessages(TAG, "CertReqId received : ", finishedTicketResource.getCertReqId(), " for template ids: ", templateIds);
            scheduleCertDataRequest(finishedTicketResource.getCertReqId(), templateIds);
        } else {
            Logger2.errorMessages(TAG, "Send get CertReqId WS failed for template ids: ", templateIds);
            int httpStatusCode = finishedTicketResource.getHttpStatusCode();
            Logger2.errorMessages(TAG, "HttpStatus:" + httpStatusCode);
            Logger2.errorMessages(TAG, "ErrorCode:" + finishedTicketResource.getErrorCode());
            Logger2.errorMessages(TAG, "Error Description:",
                    finishedTicketResource.getErrorDescription());
            boolean retryWithExpBackoff = false;
            for (int i = 0; i < EnqueueCertResource.serverErrorCode.length; i++) {
                if (httpStatusCode == EnqueueCertResource.serverErrorCode[i]) {
                    retryWithExpBackoff = true;
                    break;
                }
            }
            if (retryWithExpBackoff) {
                retry = 900;
            } else {
                KeyValueStore2 keystoreStore = controlApplication.getSettingsManager().getKeyValueStore();
                int retryAttempt = keystoreStore.getInt(templateIds);
                retry = (retryAttempt + 1) * 5;
            }
        }
        // A retry is scheduled only on failure; the success branch has already scheduled the cert
        // data step.
        if (!isSuccess) {
            scheduleEnqueueRetry(templateIds, retry);
        }
    }

    /**
     * Passes the primary email credentials with an empty string to the secure email handler's
     * onResult. Nothing happens when no handler is registered.
     */
    private void clearCertSettings() {
        SecureEmailConfigHandler secureEmailConfigHandler = controlApplication
                .getAccountManager().getSecureEmailConfigHandler();
        if(secureEmailConfigHandler != null) {
            secureEmailConfigHandler.onResult(
                    EmailConfigurationService.getInstance().getPrimaryCredentials(), "");
        }
    }

    /**
     * Pushes the current encryption and signing credentials and certificates to the secure email
     * handler when one is registered.
     */
    private void applySmimeSettings() {
        SecureEmailConfigHandler secureEmailConfigHandler = controlApplication
                .getAccountManager().getSecureEmailConfigHandler();
        if(secureEmailConfigHandler != null) {
            EmailConfigurationService emailConfigurationService = EmailConfigurationService.getInstance();
            secureEmailConfigHandler.onPoliciesChanged(
                    emailConfigurationService.getEncryptionCredentials(),
                    emailConfigurationService.getSignCredentials(),
                    emailConfigurationService.getEncryptionCertificates(),
                    emailConfigurationService.getSignCertificates()
            );
        }
    }

    /**
     * Reacts to one changed certificate template id, the same extra that broadcastCertChange puts
     * in its bundle. An empty id returns at once. Every handler below runs in turn and checks for
     * itself whether the id concerns it.
     */
    public void onUserCertChanged(Bundle extras) {
        final String templateId = extras.getString("USER_CERT_ID_EXTRA");
        if (DeviceUtils2.isNullOrEmpty(templateId)) return;

        Logger2.infoMessages(TAG, "user cert changed");
        final MdmPolicyHub mdmPolicyHub = MdmPolicyHub.getInstance();
        mdmPolicyHub.onUserCertChanged(templateId);

        // The web services layer gets the new id before the handlers run, and refreshSettings runs
        // only after all of them.
        ServiceContainer.getInstance().getWebServices().setUserCertId(templateId);
        applyEmailCertChange(templateId);
        handleVpnCertChange(templateId);
        applySmimeCertChange(templateId);
        handleSecureEmailCertChange(templateId);
        checkSmimeCertChange(templateId);
        handleGatewayCertUpdate(templateId);
        handleIdentityCertChange(templateId);
        handleSsoCertChange(templateId);
        handleBrowserCertChange(templateId);
        controlApplication.getTaskRunner().refreshSettings();
    }

    /**
     * Retries email configuration when the exchange policy matches the changed template and
     * getVpnState reports SUCCESS. A missing status or policy returns quietly.
     */
    private void applyEmailCertChange(String certTemplateId) {
        PolicyConfig2 config = controlApplication.getFeatureFlags().getStatus();
        if(config == null) return;
        VpnPolicy2 vpnConfig = config.getExchangePolicy();

        if(vpnConfig == null) return;
        if(!vpnConfig.matchesTemplate(certTemplateId)) {
            Logger2.debugMessages(TAG, "No email settings with certTemplateId:", certTemplateId);
            return;
        }

        // With any other connection status nothing is retried here.
        if(controlApplication.getFeatureFlags().getVpnState() == VpnPolicy2.ConnectionStatus.SUCCESS) {
            EmailConfigurationService.getInstance().retryConfiguration(
                    vpnConfig.getCertificateId());
        }
    }

    /**
     * Hands the template id to the VPN configuration manager, which decides what to do with it.
     */
    private void handleVpnCertChange(String certTemplateId) {
        ((AppComponentsImpl) AppComponent.getInstance().getAppComponents()).getVpnConfigManager()
                .onCertTemplateChanged(certTemplateId);
    }

    /**
     * Like applyEmailCertChange but for S/MIME: it also needs S/MIME support and an S/MIME
     * template match before calling retrySmimeConfiguration.
     */
    private void applySmimeCertChange(String certTemplateId) {
        PolicyConfig2 config = controlApplication.getFeatureFlags().getStatus();
        if(config == null) return;
        VpnPolicy2 vpnConfig  = config.getExchangePolicy();

        if(vpnConfig == null) return;
        if(!VpnPolicy2.isSmimeSupported()) {
            Logger2.debugMessages(TAG, "No smime settings available");
            return;
        }
        if(!vpnConfig.matchesSmimeTemplate(certTemplateId)) {
            Logger2.debugMessages(TAG, "No smime settings with certTemplateId:", certTemplateId);
            return;
        }

        if(controlApplication.getFeatureFlags().getVpnState() == VpnPolicy2.ConnectionStatus.SUCCESS) {
            EmailConfigurationService.getInstance().retrySmimeConfiguration(
                    vpnConfig.getCertificateId());
        }
    }
    /**
     * Only the first matching role acts, checked in the order gateway, client, gateway auth. Each
     * match disconnects every gateway connection. The gateway and client certs then refresh just
     * the gateway connection, while the gateway auth cert triggers refreshAll. certTemplateId is
     * non-empty here because onUserCertChanged returns on empty ids.
     */
    private void handleGatewayCertUpdate(String certTemplateId) {

        String gatewayCertTemplateId = controlApplication.getSettings().getCertSettings().getGatewayCertTemplateId();
        String clientCertTemplateId  = controlApplication.getSettings().getCertSettings().getClientCertTemplateId();
        String gatewayAuthCertTemplateId  = controlApplication.getSettings().getCertSettings().getGatewayAuthCertTemplateId();
        if(certTemplateId.equals(gatewayCertTemplateId)) {
            Logger2.infoMessages(TAG, "Maas360 gateway cert updated");
            GatewayConnector.getInstance().disconnectAll(false);
            controlApplication.getTaskRunner().refreshGatewayConnection();
        } else if(certTemplateId.equals(clientCertTemplateId)) {
            Logger2.infoMessages(TAG, "Maas360 client cert updated");
            GatewayConnector.getInstance().disconnectAll(false);
            controlApplication.getTaskRunner().refreshGatewayConnection();
        } else if(certTemplateId.equals(gatewayAuthCertTemplateId)) {
            Logger2.infoMessages(TAG, "Maas360 gateway auth cert updated");
            GatewayConnector.getInstance().disconnectAll(false);
            controlApplication.getTaskRunner().refreshAll();
        }

    }

    /**
     * Installs the changed certificate through the INSTALL_CERTS_INTENT capability when the
     * certificate policy names this template. Without that capability it only logs.
     */
    private void handleIdentityCertChange(String certTemplateId) {
        PolicyConfig2 config = controlApplication.getFeatureFlags().getStatus();
        if(config == null) return;
        AppPolicy certPolicy = config.getCertificatePolicy();

        if(certPolicy == null) return;
        if(!certPolicy.hasCertTemplate(certTemplateId)) {
            Logger2.debugMessages(TAG, "No identity cert with certTemplateId:", certTemplateId);
            return;
        }
        // The capability lookup may return null, which is treated as the app lacking install
        // support.
        CertInstallCapability installCapability = controlApplication.getCapabilities().getCapability("INSTALL_CERTS_INTENT");
        if (installCapability != null) {
            Logger2.infoMessages(TAG, "Starting process to install generic identity cert");
            installCapability.installCertificate(controlApplication.getVaultHelper().getCertificateStore().getEntry(certTemplateId));
        } else {
            Logger2.infoMessages(TAG, "Capability to install generic identity certs is not avaialble with the app.");
        }
    }

    /**
     * Password-based email settings are skipped, and so is a configured cert template that is
     * empty or different from the changed one. Cert-based settings clear the cert result.
     * Otherwise the notification is shown and the secure email and assistant containers are
     * updated.
     */
    private void handleSecureEmailCertChange(String certTemplateId) {
        Logger2.infoMessages(TAG, "Evaluating  Secure Email Setting");
        final AccountConfig.EmailSettings emailSettings = ControlApplication.getInstance().getSettings().getEmailSettings();




        if(AccountConfig.CredentialType.PASSWORD.equals(emailSettings.getCredentialType())) {
            Logger2.debugMessages(TAG, "No email settings with certTemplateId:", certTemplateId);
            return;
        }
        String configuredCertTemplateId = emailSettings.getCertTemplateId();
        if(DeviceUtils2.isNullOrEmpty(configuredCertTemplateId)) return;
        if(!configuredCertTemplateId.equals(certTemplateId)) return;

        // The cert-based branch goes through clearCertSettings and skips the container updates of
        // the other branch.
        if(emailSettings.isCertBased()) {
                clearCertSettings();
        } else {
            showIdCertNotification();
            ContainerManager.updateSecureEmail();
            ContainerManager.updateAssistant();
        }
    }

    /**
     * Applies S/MIME settings when the changed id equals the S/MIME template or, failing that, the
     * SSO template, and only for cert-based email. An S/MIME match returns before the SSO template
     * is checked. The log about S/MIME being disabled does not stop the checks.
     */
    private void checkSmimeCertChange(String certTemplateId) {
        Logger2.infoMessages(TAG, "Evaluating cert based Secure Email SMIME Setting");
        final AccountConfig.EmailSettings emailSettings = ControlApplication.getInstance().getSettings().getEmailSettings();
        if(!emailSettings.isSmimeEnabled()) {
            Logger2.infoMessages(TAG, "SMIME not enabled in email configuration");
        }
        String smimeCertTemplateId = emailSettings.getSmimeCertTemplateId();
        if(!TextUtils.isEmpty(smimeCertTemplateId)) {
            if(smimeCertTemplateId.equals(certTemplateId)) {
                if(emailSettings.isCertBased()) {
                    applySmimeSettings();
                }
                return;
            }
        }
        String ssoCertTemplateId = emailSettings.getSsoCertTemplateId();
        if(!TextUtils.isEmpty(ssoCertTemplateId)) {
            if(ssoCertTemplateId.equals(certTemplateId)) {
                if(emailSettings.isCertBased()) {
                    applySmimeSettings();
                }
            }
        }
    }

    /**
     * Enables the SSO activity when the current clipboard SSO token equals the changed template
     * id.
     */
    private void handleSsoCertChange(String certTemplateId) {
        if(!TextUtils.isEmpty(ClipboardSsoHelper.getCurrentToken())
                && ClipboardSsoHelper.getCurrentToken().equals(certTemplateId)) {
            ClipboardSsoHelper.setSsoActivityEnabled(true);
        } else {
            Logger2.debugMessages(TAG, "No SSO policy with certTemplateId:", certTemplateId);
        }
    }

    /**
     * Sends the BROWSER_APP_CONFIG_UPDATE event to the browser only when browser settings are
     * configured with this exact template id.
     */
    private void handleBrowserCertChange(String certTemplateId) {
        final AccountConfig.BrowserSettings browserSettings = controlApplication.getSettings().getBrowserSettings();
        if (!browserSettings.isConfigured()) {
            Logger2.debugMessages(TAG, "No cert based settings available for browser ");
            return;
        }
        if(!certTemplateId.equals(browserSettings.getCertTemplateId())) {
            Logger2.debugMessages(TAG, "No cert based settings available for browser with certTemplateId:", certTemplateId);
            return;
        }

        Logger2.infoMessages(TAG, "Cert based settings available for browser with certTemplateId:", certTemplateId);
        Intent intent = EventFactory.createEvent(Event.BROWSER_APP_CONFIG_UPDATE);
        SuiteAppMessenger.broadcastToBrowser(controlApplication, intent);
    }

    /**
     * Always takes the encrypted path of saveCertData. The second and third arguments land in its
     * certActionData and source parameters, in that order.
     */
    public boolean saveCerts(String certData,
                                 String source, String type) {
        return saveCertData(certData, source, type, false);
    }

    /**
     * Decodes the Base64 PKCS#12 blob with the entry's password and stores the certificate's
     * notAfter time in milliseconds, with zeroed extra fields. When loading returns null only an
     * error is logged.
     */
    public void saveCertExpiry(CertExpiryStore store, CertificateEntry entry) {
        CertificateUtils.KeyAndCertificate result = CertificateUtils.loadPkcs12Keys(
                new ByteArrayInputStream(Base64Codec.decodeBase64(entry.getEncodedCertificate())),
                entry.getPassword());
        if(result != null) {
            long expiryTimestamp = result.getCertificate().getNotAfter().getTime();
            CertExpiryRecord record = new CertExpiryRecord(entry.getTemplateId(),
                    entry.getTemplateName(), expiryTimestamp,
                    0, 0L);
            store.insert(record);
            Logger2.infoMessages(TAG, "Saved cert expiry");
        } else {
            Logger2.errorMessages(TAG, "Unable to save cert expiry");
        }
    }

    /**
     * Posts the changed template id under USER_CERT_ID_EXTRA, the key onUserCertChanged reads, to
     * CertActionReceiver with the action CERT_CHANGE_INTENT.
     */
    public void broadcastCertChange(String certTemplateId) {
        Bundle data = new Bundle();
        data.putString("USER_CERT_ID_EXTRA", certTemplateId);
        ThreadMessenger.postWithData("CERT_CHANGE_INTENT", CertActionReceiver.class.getSimpleName(), data);
    }

    /**
     * False whenever the persona policy is unavailable, whatever certificates it might list.
     */
    public boolean hasPersonaCerts() {
        if (ServiceContainer.getInstance().getPersona().getStatus().isAvailable()) {
            return ServiceContainer.getInstance().getPersona().getPolicies().hasCerts();
        }
        Logger2.infoMessages(TAG, "PersonaPolicy is not available");
        return false;
    }

    /**
     * Empty input or the all-templates value defers to hasPersonaCerts. Otherwise the string is
     * split on commas and true is returned at the first template the persona policy has a
     * certificate for.
     */
    public boolean hasCertsForTemplates(String templateIds) {
        if(TextUtils.isEmpty(templateIds) || CERT_TEMPLATE_IDS_ALL.equals(templateIds)) {
            return hasPersonaCerts();
        }
        // For example "a,b" checks "a" and then "b". Persona availability is checked again for
        // each id, and an unavailable persona only logs and moves on.
        String[] templateIdArray = templateIds.split(",");
        for(String templateId : templateIdArray) {
            if (ServiceContainer.getInstance().getPersona().getStatus().isAvailable()) {
                ConfigCallback2 policies = ServiceContainer.getInstance().getPersona().getPolicies();
                if (policies.getCertificate(templateId) != null) {
                    Logger2.infoMessages(TAG, "Certs found in persona for templateId " + templateId);
                    Logger2.infoMessages(TAG, "Policies " + policies.getPolicyForTemplate(templateId));
                    return true;
                }
            } else {
                Logger2.infoMessages(TAG, "PersonaPolicy is not available");
            }
        }
        return false;
    }

    /**
     * Starts the certificate download unless a selective wipe reason is set. With neither alarm
     * for all templates pending, it goes straight to requestPersonaIdCert(false). With either
     * pending, a new request is made only when forced and the cached request no longer fits the
     * current policy. Unforced calls with a pending alarm do nothing.
     */
    public void downloadPersonaIdCert(boolean forceDownloadIfRequired) {
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            Logger2.infoMessages(TAG,
                    "Selective wipe is enforced, skip downloading persona cert");
        } else {
            final PendingIntent getIdCertSchedulerIntent = getPendingIntent(getIdCertIntentAction(CERT_TEMPLATE_IDS_ALL));
            final PendingIntent getCertDataSchedulerIntent = getPendingIntent(getCertReceivedAction(CERT_TEMPLATE_IDS_ALL));
            Logger2.infoMessages(TAG, "DownloadPersonaIdCert : forceDownloadIfRequired flag is " + forceDownloadIfRequired);
            // A null pending intent for each step is read as nothing scheduled, so a fresh request
            // cannot duplicate one already in flight.
            if (getIdCertSchedulerIntent == null && getCertDataSchedulerIntent == null) {
                Logger2.infoMessages(TAG, "DownloadPersonaIdCert : Both intent are null");
                requestPersonaIdCert(false);
            } else {
                // Even when forced, the call below passes false, so the enqueue still happens only
                // if some template certificate is missing.
                if (forceDownloadIfRequired) {

                    final AccountConfig accountSettings = controlApplication.getSettings();
                    final SettingsStore settingsStore = controlApplication.getSettingsManager()
                            .getSettingsStore();
                    String currentPolicyId = accountSettings.getPolicyId();
                    int currentPolicyVersion = accountSettings.getPolicyVersion();
                    String cachedPolicyId = settingsStore.getValue(PERSONA_CERT_ID_POLICY_ID);
                    int cachedPolicyVersion = settingsStore.getIntValue(
                            PERSONA_CERT_ID_POLICY_VERSION);

                    final KeyValueStore2 keystoreStore = controlApplication.getSettingsManager()
                            .getKeyValueStore();
                    // A fresh request is made when the cached request id or policy id is empty,
                    // when the cached version is -1111111111, or when either cached value differs
                    // from the current policy. Policy 7 cached against current policy 8 would
                    // trigger it.
                    String cachedRequestId = keystoreStore.getString(CERT_TEMPLATE_IDS_ALL);

                    // Request value in cache and current value do not match
                    if (TextUtils.isEmpty(cachedRequestId)
                            || TextUtils.isEmpty(cachedPolicyId)
                            || cachedPolicyVersion == -1111111111
                            || !cachedPolicyId.equals(currentPolicyId)
                            || cachedPolicyVersion != currentPolicyVersion) {
                        // Making a fresh request
                        requestPersonaIdCert(false);
                    } else {
                        Logger2.infoMessages(TAG,
                                "Cert Req Id already available in DB for current persona policy. Not making id cert download request");
                    }
                }
            }
        }
    }

    /**
     * Re-exports each app certificate signed with the CorporateId alias, inserts them into the
     * vault with expiry records, and reapplies identity-cert policies. It returns the entries that
     * were new or whose data differed from the stored entry. Any exception is logged and the list
     * gathered so far is returned.
     */
    public List<CertificateEntry> storeCerts(IdentityCertPolicies certObject,
                                             String source) {
        List<CertificateEntry> updatedCerts = new ArrayList<CertificateEntry>();
        try {
            CertificateStore certStore = controlApplication.getVaultHelper().getCertificateStore();
            final SettingsStore settingsStore = controlApplication.getSettingsManager()
                    .getSettingsStore();
            CertExpiryStore certExpiryStore = controlApplication.getSettingsManager().getCertExpiryStore();
            // This alias is handed to reexportPkcs12 and, on success, recorded on each entry as
            // its signing alias.
            final String signCertAlias = settingsStore.getValue("CorporateId");

            if (certObject != null) {
                final Map<String, CertificateEntry> appCertMap = certObject.getAppCertificates();
                if (appCertMap != null) {
                    final Collection<CertificateEntry> certificates = appCertMap.values();
                    final Iterator<CertificateEntry> iter = certificates.iterator();

                    // Change detection compares the re-exported data with the stored data. An
                    // empty re-export keeps the original data, and the alias is not recorded.
                    for (CertificateEntry entry : certificates) {
                        String signedCert = CertificateUtils.reexportPkcs12(entry.getTemplateId(),
                                entry.getData(), entry.getPassword(), signCertAlias);
                        if (DeviceUtils2.isNotEmpty(signedCert)) {
                            entry.setData(signedCert);
                            entry.setSigningAlias(signCertAlias);
                        } else {
                            entry.setData(entry.getData());
                        }
                        // An entry counts as updated when the store has no entry for its template
                        // id and name, or when the stored entry's data differs.
                        if (!certStore.contains(entry.getTemplateId(),
                                entry.getTemplateName())) {
                            updatedCerts.add(entry);
                        } else if(!certStore.getEntry(entry.getTemplateId()).getData().equals(entry.getData())) {
                            updatedCerts.add(entry);
                        } else {
                            Logger2.infoMessages(TAG, "Cert already exist with id " + entry);
                        }
                    }

                    // This loop inserts every entry in the map and saves its expiry, including
                    // those the loop above found unchanged, tagging each with the given source.
                    while (iter.hasNext()) {
                        final CertificateEntry certEntry = iter.next();
                        certEntry.setSource(source);
                        Logger2.infoMessages(TAG, "Inserting cert with  "+certEntry.getTemplateId());
                        certStore.insertEntry(certEntry);
                        saveCertExpiry(certExpiryStore, certEntry);
                    }

                    // With no MDM policy, an empty IdentityCertPayload is applied in its place.
                    PolicyConfig2 config = ControlApplication.getInstance().getFeatureFlags()
                            .getMdmPolicy();
                    if (config != null) {
                        AppPolicy certPolicy = config.getCertificatePolicy();
                        if (certPolicy != null) {
                            AppPolicy.applyIdentityCerts(certPolicy, config.getSettingsSnapshot());
                        }
                    } else {
                        AppPolicy.applyIdentityCerts(new IdentityCertPayload(), null);
                        Logger2.infoMessages(TAG,
                                "device policies are empty. Certs might be here because of SPS");
                    }
                }
            } else {
                Logger2.warningMessages(TAG, "Identity cert object is empty.");
            }
        } catch (Exception exception) {
            // Failures are logged and swallowed, so callers see only the list of entries collected
            // before the failure.
            Logger2.error(TAG, exception);
        }
        return updatedCerts;
    }
    /**
     * Decrypts the cert payload received from the server, stores new or changed certs
     * and broadcasts the template ids of the changed ones.
     *
     * @param certContainerXMLStr
     */
    private boolean saveCertData(String certContainerXMLStr, String certActionData,
                                 String source, boolean isNonEncrypted) {
        // Returns false for an empty payload, for nothing changed, or on any exception. Otherwise
        // the entries whose template ids are broadcast come from syncAdditionalCerts and
        // storeCerts.
        Logger2.infoMessages(TAG, "About to save Cert Action Data.");
        String certPayload = certContainerXMLStr;
        try {
            // For the "action" type, the XML element named by source is extracted before
            // decryption; any other type decrypts the whole string.
            if (!isNonEncrypted) {
                if ("action".equals(certActionData)) {
                    certPayload = CertificateUtils.extractXmlElementText(certContainerXMLStr,
                            source);
                }
                certPayload = CertificateUtils.decryptCertData(certPayload);
            }
            // An empty result after decryption stops here, before any parsing or storage.
            if (!DeviceUtils2.isNotEmpty(certPayload)) {
                Logger2.warningMessages(TAG, "certpayload XML string is null value.");
                return false;
            }
            IdentityCertPolicies certObject = IdentityCertPolicies.load(certPayload, certActionData);

            CertificateStore certStore = controlApplication.getVaultHelper().getCertificateStore();
            ItemStore5 itemStore = controlApplication.getVaultHelper().getItemStore();

            List<CertificateEntry> certsToDelete = new ArrayList<CertificateEntry>();

            Map<String, CertificateEntry> appCertMap = certObject.getAppCertificates();
            Set<Map.Entry<String, CertificateEntry>> entries = appCertMap.entrySet();
            // App certificates whose CRC32 matches the stored data for the same alias are removed
            // from the map, so only new or changed ones count. Aliases with no stored entry are
            // kept.
            for (Iterator<Map.Entry<String, CertificateEntry>> iterator = entries
                    .iterator(); iterator.hasNext(); ) {
                Map.Entry<String, CertificateEntry> e = iterator.next();
                String certAlias = e.getKey();
                CertificateEntry manifestEntry = e.getValue();
                if (certStore.getEntry(certAlias) != null) {
                    String newCRC = DeviceUtils2.crc32Hex(manifestEntry.getData().getBytes());
                    String oldCRC = DeviceUtils2.crc32Hex(certStore.getEntry(certAlias).getData().getBytes());
                    Logger2.infoMessages(TAG, "Certs CRC check : newCRC: ", newCRC, " | oldCRC: ", oldCRC);
                    if (newCRC.equals(oldCRC)) {
                        Logger2.infoMessages(TAG, "CertData CRC matches");
                        iterator.remove();
                    }
                }
            }
            //handle additional certs
            certsToDelete.addAll(syncAdditionalCerts(certObject, itemStore));

            // With every app certificate unchanged, storeCerts is skipped; the call reports false
            // only if the additional-cert sync found nothing either.
            if(appCertMap.isEmpty()) {
                Logger2.warningMessages(TAG, "no primary cert to update. CertMap is Empty");
                if(certsToDelete.size() == 0) {
                    return false;
                }
            } else {
                certsToDelete.addAll(storeCerts(certObject, certActionData));
            }
            // The set removes duplicate template ids, so each changed template is broadcast once
            // even when several entries share it.
            Set<String> templateIDs = new HashSet<String>();
            for (CertificateEntry certsToDelet : certsToDelete) {
                templateIDs.add(certsToDelet.getTemplateId());
            }

            for(String templateId : templateIDs) {
                broadcastCertChange(templateId);
            }

            return true;
        } catch (Exception exception) {
            Logger2.warningWithDetails(TAG, exception,"Saving Cert Failed");
            return false;
        }
    }

    /**
     * Shown only while secure email is enabled. With ID certs enabled it says a cert is available
     * and opens the email container through DelegatorActivity; otherwise it reports the cert as
     * pending and has no tap action. It is posted under the notification id 33.
     */
    public void showIdCertNotification() {
        AccountConfig accountSettings = controlApplication.getSettings();
        AccountConfig.EmailSettings emailSettings = accountSettings.getEmailSettings();
        if (!emailSettings.isSecureEmailEnabled()) {
            return;
        }
        final NotificationManager notificationManager = (NotificationManager) controlApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        int iconId = ContainerInfo.getIconResourceId("container_email");
        Notification notification;
        String msgToUser;

        // Builds on the notification channel id "M360INFO".
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(controlApplication, "M360INFO");

        Bitmap mBitmap = ControlUtils.loadBrandedIcon(controlApplication, iconId,
                "brandedAndroidEmailShortcutIcon");
        notificationBuilder.setSmallIcon(DrawableResourceIds.maas_notify_small).setLargeIcon(mBitmap)
                .setAutoCancel(true)
                .setPriority(2);
        if (accountSettings.getIdCertSettings().isIdCertEnabled()) {
            msgToUser = controlApplication.getString(StringResourceIds2.click_to_configure);
            final Bundle extras = new Bundle();
            extras.putString("container_key", "container_email");
            Intent navigationIntent = new Intent(controlApplication,
                    DelegatorActivity.class);
            navigationIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
            navigationIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", extras);
            navigationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 33 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
            // extras on each call.
            PendingIntent navigationPendingIntent = PendingIntentHelper.getActivity(
                    controlApplication, 33,
                    navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentTitle(controlApplication.getString(StringResourceIds2.id_cert_available))
                    .setContentIntent(navigationPendingIntent)
                    .setTicker(controlApplication.getString(StringResourceIds2.id_cert_available));
        } else {
            msgToUser = controlApplication.getString(StringResourceIds2.id_cert_delay_message);
            notificationBuilder.setContentTitle(controlApplication.getString(StringResourceIds2.pending_id_cert))
                    .setTicker(controlApplication.getString(StringResourceIds2.pending_id_cert));
        }
        notificationBuilder.setContentText(msgToUser)
                .setOnlyAlertOnce(true);
        notification = notificationBuilder.build();
        // Assigning flags replaces every flag the builder set with FLAG_AUTO_CANCEL alone; the
        // default sound is then added.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;

        // Posted with the tag "MDM" and the id 33, so a later call replaces the earlier
        // notification.
        NotificationHelper.notifyType(notificationManager,
                "MDM",
                33, notification);
    }

    /**
     * Stores the cert request id for these template ids and starts the cert data polling. Both
     * alarms are cancelled first, so only one poll sequence exists per template set, and the first
     * poll is scheduled with the value 60.
     */
    private void scheduleCertDataRequest(String certId, String templateIds) {
        AccountConfig accountSettings = controlApplication.getSettings();
        final SettingsStore settings = controlApplication.getSettingsManager().getSettingsStore();
        final KeyValueStore2 keystoreStore = controlApplication.getSettingsManager()
                .getKeyValueStore();
        Logger2.infoMessages(TAG, "Cert data WS request for certReqID: " + certId + " template ids: ", templateIds, " after 60 seconds with exponential delay");
        cancelAlarm(getIdCertIntentAction(templateIds));
        cancelAlarm(getCertReceivedAction(templateIds));
        // The entry's string holds the cert request id and both counts start at 0. That resets the
        // backoff, so calculateRetryDelay starts again from 60.
        keystoreStore.putEntry(templateIds, certId, 0, 0);
        // Only the all-templates request records the policy id and version that
        // downloadPersonaIdCert checks later.
        if(CERT_TEMPLATE_IDS_ALL.equals(templateIds)) {
            settings.setStringValue(PERSONA_CERT_ID_POLICY_ID, accountSettings.getPolicyId());
            settings.setIntValue(PERSONA_CERT_ID_POLICY_VERSION, accountSettings.getPolicyVersion());
        }
        Map<String, String> extras = new HashMap<String, String>();
        extras.put(CERT_ID_EXTRA, certId);
        extras.put(CERT_REQ_ID_EXTRA, templateIds);
        int retry = 60;
        retryWithCallback(retry, 10,
                getCertReceivedAction(templateIds),
                new CertDataRetryCallback(templateIds),
                ScheduledEventReceiver.class, extras, false);
    }


    /**
     * For each additional-cert alias, entries are compared by CRC32 between the server list and
     * the item store list, and every matching pair is dropped from both. The remaining server
     * entries go to setItems, the remaining stored entries go to appendItems, and both groups are
     * returned for broadcasting. Any exception is logged and the list built so far is returned.
     */
    private Collection<? extends CertificateEntry> syncAdditionalCerts(IdentityCertPolicies certObject, ItemStore5 itemStore) {
        final  ComponentProvider settings = controlApplication.getSettingsManager();
        final  SettingsStore settingsStore=  settings.getSettingsStore();

        List<CertificateEntry> certsToDelete = new ArrayList<CertificateEntry>();

       String signCertAlias = settingsStore.getValue("CorporateId");

        try {
            Map<String, List<ParcelableValue>> extraCertsMap = certObject.getAdditionalCertificates();
            Set<Map.Entry<String, List<ParcelableValue>>> extraCertEntries = extraCertsMap.entrySet();
            for (Iterator<Map.Entry<String, List<ParcelableValue>>> iterator = extraCertEntries
                    .iterator(); iterator.hasNext(); ) {
                Map.Entry<String, List<ParcelableValue>> e = iterator.next();
                String certAlias = e.getKey();
                List<ParcelableValue> manifestEntry = e.getValue();
                List<ParcelableValue> dbCerts =   itemStore.getItemsFor(certAlias);

                Set<CertificateEntry> newCertsToRemove = new HashSet<CertificateEntry>();
                Set<CertificateEntry> oldCertsToRemove = new HashSet<CertificateEntry>();
                Iterator<ParcelableValue> iter = manifestEntry.iterator();
                while (iter.hasNext()) {
                    // Server entries are re-exported with the CorporateId alias before comparison,
                    // so the CRC check sees the re-exported data.
                    CertificateEntry newCert = (CertificateEntry)iter.next();
                    String signedCert = CertificateUtils.reexportPkcs12(newCert.getTemplateId(),
                            newCert.getData(), newCert.getPassword(), signCertAlias);
                    if (DeviceUtils2.isNotEmpty(signedCert)) {
                        newCert.setData(signedCert);
                        newCert.setSigningAlias(signCertAlias);
                    } else {
                        newCert.setData(newCert.getData());
                    }
                    // Every server entry is compared with every stored entry, so with 3 server and
                    // 4 stored certs there are 12 CRC comparisons for the alias.
                    for (Iterator<ParcelableValue> certIterator = dbCerts.iterator(); certIterator.hasNext(); ) {
                        CertificateEntry dbCert = (CertificateEntry) certIterator.next();

                        String dbCRC = DeviceUtils2.crc32Hex(dbCert.getData().getBytes());
                        String serverCRC = DeviceUtils2.crc32Hex(newCert.getData().getBytes());
                        Logger2.infoMessages(TAG, "Additional Certs CRC check : dbCRC: ", dbCRC, " | serverCRC: ", serverCRC);
                        if (dbCRC.equals(serverCRC)) {
                            Logger2.infoMessages(TAG, "CertData CRC matches");
                            oldCertsToRemove.add(dbCert);
                            newCertsToRemove.add(newCert);
                        }

                    }
                }
                // Matches are gathered in sets and removed only after the loops, because removing
                // from the lists while iterating over them would throw.
                for (Iterator<CertificateEntry> iterator1 = newCertsToRemove.iterator();
                     iterator1.hasNext(); ) {
                    CertificateEntry certEntry = iterator1.next();
                    manifestEntry.remove(certEntry);
                }
                for (Iterator<CertificateEntry> iterator1 = oldCertsToRemove.iterator();
                     iterator1.hasNext(); ) {
                    CertificateEntry certEntry = iterator1.next();
                    dbCerts.remove(certEntry);
                }

                Iterator<ParcelableValue> iter1 = manifestEntry.iterator();
                while (iter1.hasNext()) {
                    CertificateEntry certEntry = (CertificateEntry) iter1.next();
                    Logger2.infoMessages(TAG, "Inserting additional cert with templateId=" + certEntry.getTemplateId() + " templateName=" + certEntry.getTemplateName() + " certName=" + certEntry.getCertName());
                }

                // The remaining server entries are written for this alias and also collected, so
                // their template ids are broadcast as changed.
                itemStore.setItems(manifestEntry);
                certsToDelete.addAll(manifestEntry);
                Iterator<ParcelableValue> iter2 = dbCerts.iterator(); //delete old certs
                while (iter2.hasNext()) {
                    CertificateEntry certEntry = (CertificateEntry) iter2.next();
                    Logger2.infoMessages(TAG, "Deleting additional cert with templateId=" + certEntry.getTemplateId() + " templateName=" + certEntry.getTemplateName() + " certName=" + certEntry.getCertName());
                }
                itemStore.appendItems(dbCerts);
                certsToDelete.addAll(dbCerts);

            }
        }catch (Exception e) {
            // A failure on one alias ends the loop over the rest, and aliases already handled stay
            // in the returned list.
            Logger2.error(TAG, e);
        }
        return certsToDelete;
    }
}
