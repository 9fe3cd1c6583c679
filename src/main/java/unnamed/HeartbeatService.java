/*
 * Drives the device heartbeat. It builds a manifest sync request from stored settings, submits it
 * through the web service client, and when the ticket finishes hands the response to the heartbeat
 * handler together with the shared manifest processor. Several entry points decide whether to send
 * now: one checks roaming, one enforces a 15-minute minimum gap, one compares elapsed time with
 * the handler's frequency, and one clears stored timestamps first. Scheduling reads
 * LAST_HEART_BEAT_TIME, where -1111111111 marks no heartbeat yet, and the send and schedule paths
 * stop early until enrollment is complete. Other methods register or unregister receivers, call
 * cancelAll, and delete action files on reset.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v20.hearbeat.Heartbeat;

import java.io.File;
import java.util.List;
import java.util.Map;

public class HeartbeatService extends RetryScheduler3 implements LockScreenView {

    private static final String LOG_TAG = "oq2";

    /**
     * One instance is shared by response handling in processHeartbeat and showAppList and by saved
     * bundles in restoreState.
     */
    private final ManifestProcessor bundleProcessor = new ManifestProcessor();

    /**
     * Supplies the heartbeat frequency and the roaming policy, and processes success and error
     * responses.
     */
    private final HeartbeatHandler heartbeatProcessor = new HeartbeatHandler();

    /**
     * Changed only through setPasswordVisible and read only by isActive.
     */
    private boolean enabled = false;

    public HeartbeatService() {
        FileLogger.logDebugMessages(LOG_TAG, "Initializing heartbeat service");
    }

    /**
     * Has three outcomes: null logs an error; a successful request is processed only after
     * enrollment; an unsuccessful one logs its status, error code and description, with no retry
     * here.
     */
    private void processHeartbeat(Heartbeat heartbeat) {
        if (heartbeat == null) {
            FileLogger.logErrorMessages(LOG_TAG, "Empty resource for heartbeat Webservice");
        } else if (heartbeat.isRequestSuccessful()) {
            FileLogger.logInfoMessages(LOG_TAG, "HB WS call success, let us start processing the contents");
            // The check is repeated here because responses can also arrive through
            // handleHeartbeatResult, which bypasses showSetup's check.
            if (!ServiceLocator.getInstance().getEnrollmentManager().isEnrollmentComplete()) {
                FileLogger.logWarningMessages(LOG_TAG, "Skip HB parsing as enrollment is not complete");
                return;
            }
            heartbeatProcessor.handleHeartbeatResponse(heartbeat, bundleProcessor);
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "Request for HBn did not succeed");
            FileLogger.logErrorMessages(LOG_TAG, "HttpStatus:" + heartbeat.getHttpStatusCode());
            FileLogger.logErrorMessages(LOG_TAG, "ErrorCode:" + heartbeat.getErrorCode());
            FileLogger.logErrorMessages(LOG_TAG, "Error Description:" + heartbeat.getErrorDescription());
        }
    }

    /**
     * Runs after a heartbeat completes: schedules the persona ID certificate download if none is pending
     * and triggers the follow-up security and certificate work.
     */
    @Override
    public void clearState() {
        SettingsStore settings = ServiceLocator.getInstance().getSettingsComponent().getSettingsStore();
        // Only when no pending intent exists for this action is the retry counter cleared and a
        // new download scheduled; an existing one is left untouched.
        final PendingIntent pendingIntent = getPendingIntent("PERSONA_IDCERTS_DOWNLOAD_INTENT");
        if (pendingIntent == null) {
            FileLogger.logInfoMessages(LOG_TAG, "pendingPersonaIdCertReqIntent is null on hearbeatComplete");
            // The same key is removed here and then passed to scheduleRetry, so attempts counted
            // earlier do not carry over.
            settings.remove("persona.idcert.download.hb.retryAttempt");
            scheduleRetry(900, 1, "PERSONA_IDCERTS_DOWNLOAD_INTENT",
                    "persona.idcert.download.hb.retryAttempt", ScheduledEventReceiver.class);
        }

        SecurityManager securityManager = ServiceLocator.getInstance().getSecurityManager();
        securityManager.clearPending();
        securityManager.syncPolicy();

        // Posts a message to start S/MIME certificate download instead of running it on this
        // thread.
        ThreadMessenger.post("INITIATE_SMIME_CERTIFICATE_DOWNLOAD", ActionMessageHandler2.class.getSimpleName());
        ContainerAuthManager.persistSessionClear(1000L);
        SupportInfoManager.getInstance().onEmailConfigResult(false);

        // Certificates are refreshed only when the cert store reports that an update is required.
        if (ServiceLocator.getInstance().getCertComponent().getCertStore().isCertUpdateRequired()) {
            ServiceLocator.getInstance().getCertManager().refreshCertificates();
        }
    }

    @Override
    public void showLockScreen() {
        // Outside roaming a heartbeat is always attempted; while roaming the handler's policy
        // decides.
        if (!ServiceLocator.getInstance().getNetworkMonitor().isRoaming()) {
            showSetup();
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "Device in roaming, checking if heartbeat should be done");
            if (heartbeatProcessor.shouldSendHeartbeatWhileRoaming()) {
                showSetup();
            } else {
                FileLogger.logWarningMessages(LOG_TAG, "Not doing heartbeat while in roaming");
            }
        }
    }

    @Override
    public void showError(int code, String message) {
        heartbeatProcessor.handleErrorResponse(code, message);
    }

    @Override
    public void finishActivity() {
        long lastHeartbeat = ServiceLocator.getInstance().getSettingsComponent().getSettingsStore()
                .getLong("LAST_HEART_BEAT_TIME");
        long currentTime = System.currentTimeMillis();
        // For example, a last heartbeat 600000 ms (10 minutes) ago is skipped. At 900000 ms or
        // more, or with no stored time, a heartbeat is sent and then rescheduled with lockEnabled
        // true.
        if (lastHeartbeat == -1111111111L
                || currentTime - lastHeartbeat >= 900000L) {
            showSetup();
            setLockEnabled(true);
        } else {
            FileLogger.logDebugMessages(LOG_TAG, "Last heartbeat was less then 15 minutes ago. Skipping");
        }
    }

    @Override
    public void setLockEnabled(boolean lockEnabled) {
        // Without enrollment, nothing is scheduled.
        if (!ServiceLocator.getInstance().getEnrollmentManager().isEnrollmentComplete()) {
            FileLogger.logInfoMessages(LOG_TAG, "Skip HB schedule as it is not allowed");
            return;
        }
        long alarmTimeInterval = heartbeatProcessor.getHeartbeatFrequency();
        long lastHeartbeatTime = ServiceLocator.getInstance().getSettingsComponent().getSettingsStore()
                .getLong("LAST_HEART_BEAT_TIME");
        long timeSinceLastHeartbeat = 0L;
        if (lastHeartbeatTime != -1111111111L) {
            long currentTime = System.currentTimeMillis();
            timeSinceLastHeartbeat = currentTime - lastHeartbeatTime;
            // A negative gap means the clock moved backwards, so the elapsed time is clamped to 0
            // and never passed on as negative.
            if (timeSinceLastHeartbeat < 0) {
                FileLogger.logWarningMessages(LOG_TAG, "Time readjusted. last heartbeat time: " + lastHeartbeatTime);
                timeSinceLastHeartbeat = 0;
            }
        }
        HeartbeatScheduler2 heartbeatScheduler = new HeartbeatScheduler2();
        // Whether an alarm is already scheduled is read fresh on each call and passed to the
        // scheduler alongside the timing values.
        heartbeatScheduler.scheduleHeartbeat(alarmTimeInterval, lastHeartbeatTime, timeSinceLastHeartbeat, lockEnabled,
                heartbeatScheduler.isAlarmScheduled());
    }

    @Override
    public void showAppList(Map<String, String> list, List<AppEntry2> apps) {
        heartbeatProcessor.processHeartbeatSuccess(list, apps, bundleProcessor);
    }

    @Override
    public void refresh() {
        try {
            FileLogger.logDebugMessages(LOG_TAG, "Initializing HB Intents");

            // Both broadcasts are routed to ServiceMessageHandler; dismiss unregisters the same
            // pair.
            BaseActionReceiver.registerReceiver("com.zalrenex.maas360.APP_BROUGHT_TO_FOREGROUND",
                    ServiceMessageHandler.class);
            BaseActionReceiver.registerReceiver(android.net.ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED,
                    ServiceMessageHandler.class);

            // cancelAll runs before setLockEnabled(false), so earlier scheduling is cleared before
            // the heartbeat alarm is set again.
            cancelAll();
            setLockEnabled(false);
        } catch (Exception ex) {
            FileLogger.logError(LOG_TAG, ex);
        }
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    @Override
    public void hide() {
        try {
            FileLogger.logInfoMessages(LOG_TAG, "Executing heartbeat service reset");

            // Both the superclass's scheduled work and the heartbeat alarm are cancelled before
            // stored actions are removed.
            cancelAll();
            HeartbeatScheduler2 hbScheduler = new HeartbeatScheduler2();
            hbScheduler.cancelHeartbeatAlarm();

            ActionStore actionStore = ServiceLocator.getInstance().getActionStore();
            actionStore.remove("ACTIONS_SYNCH_REQUEST");
            File fileDir = ServiceLocator.getInstance().getFilesDir();
            // Every file whose name contains "action" is deleted, and a failure on one file is
            // logged without stopping the loop. If list() returns null, the resulting exception is
            // caught by the outer handler and logged as a warning.
            if (fileDir.exists()) {
                String[] files = fileDir.list();
                File file;
                for (int counter = 0; counter < files.length; counter++) {
                    if (files[counter].contains("action")) {
                        FileLogger.logDebugMessages(LOG_TAG, "Deleting file ", files[counter], " on reset");
                        file = new File(fileDir.getAbsolutePath() + "//" + files[counter]);
                        try {
                            if (!file.delete()) {
                                FileLogger.logWarningMessages(LOG_TAG, "Error deleting file ", files[counter]);
                            }
                        } catch (Exception ex) {
                            FileLogger.logError(LOG_TAG, ex);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            FileLogger.logWarning(LOG_TAG, ex);
        }
    }

    @Override
    public void dismiss() {
        FileLogger.logInfoMessages(LOG_TAG, "Uninitializing heartbeat intent handler");
        try {
            // Undoes refresh: cancels pending work and unregisters the two receivers it
            // registered.
            cancelAll();
            BaseActionReceiver.unregisterReceiver("com.zalrenex.maas360.APP_BROUGHT_TO_FOREGROUND",
                    ServiceMessageHandler.class);
            BaseActionReceiver
                    .unregisterReceiver(android.net.ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED,
                            ServiceMessageHandler.class);
        } catch (Exception ex) {
            FileLogger.logError(LOG_TAG, ex);
        }
    }

    @Override
    public void onResume() {
        SettingsStore settingsStore = ServiceLocator.getInstance().getSettingsComponent().getSettingsStore();
        String billingId = settingsStore.getValue("BILLING_ID");

        /*
         * Billing id removed while refresh auth is in progress. Skip the refresh process
         */
        if (TextUtils.isEmpty(billingId)) {
            FileLogger.logInfoMessages(LOG_TAG, "Billing id removed while refresh auth in progress.");
            return;
        }

        // The refresh result is only logged on success; a failed call is not reported here.
        WebResponse authHeaders = new CertServiceClient(ServiceLocator.getInstance()).newRefreshCall().call();
        if (authHeaders.isSuccessful()) {
            FileLogger.logInfoMessages(LOG_TAG, "Refresh Device Auth Successful");
        }
    }

    @Override
    public void restoreState(Bundle savedInstance) {
        try {
            // Passes the saved bundle to the same manifest processor that heartbeat responses use,
            // logging any failure.
            bundleProcessor.onManifestDownloaded(savedInstance);
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
    }

    @Override
    public void showSetup() {
        // Runs before the enrollment check, so it happens even when no heartbeat is sent.
        DeviceUtils2.resetBackgroundProcessLimit();

        if (!ServiceLocator.getInstance().getEnrollmentManager().isEnrollmentComplete()) {
            FileLogger.logInfoMessages(LOG_TAG, "Skip HB as it is not allowed");
            return;
        }
        FileLogger.logInfoMessages(LOG_TAG, "Do a heartbeat");
        SettingsStore settings = ServiceLocator.getInstance().getSettingsComponent().getSettingsStore();
        String hbUrl = settings.getValue("HeartbeatServersV2");
        // A stored V2 server URL selects the ticket-based request; without one, the call falls
        // back to HeartbeatSender.
        if (!TextUtils.isEmpty(hbUrl)) {
            Heartbeat request = new Heartbeat();
            String billingId = settings.getValue("BILLING_ID");
            String csn = settings.getValue("CSN");
            String securityKey = settings.getValue(SettingsStore.SECURITY_KEY);
            String prodHbTimestamp = settings.getValue("ProdTimestamp");
            String prodActTimestamp = settings.getValue("ProdActTimestamp");
            request.setBillingId(billingId);
            request.setCsn(csn);
            // Request type, version, platform and msid are fixed values; only the identity, key,
            // timestamps and URL come from settings.
            request.setRPRequestType("MANIFEST_SYNCH_REQUEST");
            request.setRequestVersion("1.0");
            request.setPlatformId("5");
            request.setSecurityKey(securityKey);
            request.setHeartbeatTimestamp(prodHbTimestamp);
            request.setActionTimeStamp(prodActTimestamp);
            request.setMsid("3");
            request.setHeartbeatServerUrl(hbUrl);

            request.setAuthDataStorageManager(AppComponent.getInstance().getWebServiceFactory()
                    .getAuthDataStorageManager());
            WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
            AsyncResourceManager ticketService = webServiceFactory.getClient();
            WebservicesResourceManager webServiceManager = new WebservicesResourceManager();
            // applyAuthConfig returns a resource, which is cast back to Heartbeat before
            // submission.
            Heartbeat webServiceResource = (Heartbeat) webServiceManager.applyAuthConfig(request);
            Ticket ticket = ticketService.submit(webServiceResource);
            StatusReporter ticketManager = webServiceFactory.getTicketManager();
            // The anonymous subscriber is found through its annotated method. Only the FINISHED
            // status is acted on, and every other status is ignored.
            ticketManager.subscribe(ticket, new Object() {
                @SubscribeForTicketEvents
                public void subscribeForTicketEvent(Ticket subscribedTicket, OperationStatus status) {
                    if (status == OperationStatus.FINISHED) {
                        final ClientRegistry resultStore = webServiceFactory.getTicketResultStore();
                        // The response is looked up in the result store by ticket, so a missing
                        // entry is logged and nothing is processed.
                        ResourceResult heartbeatResult = resultStore.getResult(subscribedTicket);
                        if (heartbeatResult != null) {
                            Heartbeat heartbeatResponse = (Heartbeat) heartbeatResult.getResource();
                            processHeartbeat(heartbeatResponse);
                        } else {
                            FileLogger.logErrorMessages(LOG_TAG,
                                    "heartbeat: No result for ticket in TicketResultDatastore");
                        }
                    }
                }
            });
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "Heartbeat V2 Server URL is empty");
            HeartbeatSender.sendHeartbeat();
        }
    }

    @Override
    public void onPause() {
        if (!ServiceLocator.getInstance().getEnrollmentManager().isEnrollmentComplete()) {
            FileLogger.logInfoMessages(LOG_TAG, "Skip HB schedule as it is not allowed");
            return;
        }
        // For example, with a frequency of 3600000 and 4000000 elapsed since the last heartbeat,
        // 4000000 >= 3600000, so a heartbeat is sent. Unlike finishActivity, nothing is
        // rescheduled here.
        long frequency = heartbeatProcessor.getHeartbeatFrequency();
        long lastHeartbeatTime = ServiceLocator.getInstance().getSettingsComponent().getSettingsStore()
                .getLong("LAST_HEART_BEAT_TIME");
        long timeSinceLastHeartbeat = 0L;
        if (lastHeartbeatTime != -1111111111L) {
            long currentTime = System.currentTimeMillis();
            timeSinceLastHeartbeat = currentTime - lastHeartbeatTime;
            if (timeSinceLastHeartbeat < 0) {
                FileLogger.logWarningMessages(LOG_TAG, "Time readjusted. last heartbeat time: " + lastHeartbeatTime);
                timeSinceLastHeartbeat = 0;
            }
        }
        if (lastHeartbeatTime == -1111111111L || timeSinceLastHeartbeat >= frequency) {
            showSetup();
        }
    }

    @Override
    public void setPasswordVisible(boolean passwordVisible) {
        // Sets the flag that isActive reports.
        enabled = passwordVisible;
    }

    @Override
    public void showMessage(String error) {
        // Forwards the string to the policy change handler as an auth response change.
        PolicyChangeHandler.getInstance().onAuthResponseChanged(error);
    }

    @Override
    public void enableKiosk() {
        SettingsStore settings = ServiceLocator.getInstance().getSettingsComponent().getSettingsStore();
        // Both product timestamps are removed before showSetup so the request it builds does not
        // carry the earlier stored values.
        settings.remove("ProdActTimestamp");
        settings.remove("ProdTimestamp");
        showSetup();
    }

    /**
     * Gives code outside the class a way to run the private processHeartbeat on a given response.
     */
    static void handleHeartbeatResult(HeartbeatService heartbeatService, Heartbeat webServiceResource) {
        heartbeatService.processHeartbeat(webServiceResource);
    }

    static String getLogTag() {
        return LOG_TAG;
    }
}
