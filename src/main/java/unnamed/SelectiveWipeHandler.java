/*
 * Applies and reverses a selective wipe on the device and reports each change to the server and to
 * companion apps. executeSelectiveWipe and revokeSelectiveWipe share the settings store: the wipe
 * stores SELECTIVE_WIPE_REASON and a pending marker, the revoke removes them, and each cancels the
 * alarm that would retry the other's server report. Both may call the matching send...Webservice
 * method, which posts an authenticated request and listens for the ticket's FINISHED event. A
 * failure or a missing result schedules a retry through ScheduledEventReceiver, tracked by an
 * attempt counter and a PENDING flag for each action. One shared instance comes from getInstance.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.msal.MsalConditionalAccess;
import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360SelectiveWipeStatus;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.device.actions.RevokeSelectiveWipeAction;
import com.zalrenex.maas360.android.webservices.resources.v10.device.actions.SelectiveWipeAction;

/**
 * This class is used to do selective wipe and revoke selective wipe
 *
 */
public class SelectiveWipeHandler extends RetryScheduler3 implements SelectiveWipeManager {
    /**
     * Logging tag
     */
    private static final String TAG82 = "f66";

    /**
     * Application context
     */
    private final ControlApplication application;

    /**
     * Static instance of Selective wipe handler
     */
    private static SelectiveWipeHandler instance;

    /**
     * Lock object used for synchronization.
     */
    private static final Object LOCK = new Object();

    /**
     * Private constructor for SelectiveWipeHandler
     *
     * @param application Application context
     */
    private SelectiveWipeHandler(final ControlApplication application) {
        // Supplies the settings store, system services and managers used throughout, though some
        // steps also go through ControlApplication.getInstance().
        this.application = application;
    }

    /**
     * Helper method to cancel a notification of the MDM type
     * @param wipeNotificationId The notification id
     */
    private void cancelNotification(int wipeNotificationId) {
        final NotificationManager notificationManager = (NotificationManager)
            application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the system NotificationManager on each call and cancels the given id under the
        // "MDM" type; executeSelectiveWipe uses ids 8 and 31, while revokeSelectiveWipe cancels 14
        // directly.
        NotificationHelper.cancelType(notificationManager, "MDM",
            wipeNotificationId);
    }

    /**
     * Helper method to get the instance of selective wipe handler
     *
     * @param application Application context
     * @return Instance of selectivewipe handler
     */
    public static SelectiveWipeManager getInstance(
            ControlApplication application) {
        // Double-checked creation: the unlocked test skips the lock once the instance exists, and
        // the second test inside the lock stops two threads that both saw null from building two
        // handlers. Only the first caller's application is kept; later arguments are ignored.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SelectiveWipeHandler(application);
                }
            }
        }
        return instance;
    }

    /**
     * This method use to schedule revoke selective wipe retry
     */
    private void scheduleRevokeSelectiveWipeRetry() {
        // Retries the revoke report through the parent's counter-based scheduler with a limit of 5
        // and 300 passed as given; the alarm fires REVOKE_SELECTIVE_WIPE_WEBSERVICE_ACTION at
        // ScheduledEventReceiver, and the counter key is the one a successful revoke response
        // resets to 0.
        int retryLimit = 5;
        String actionString = "REVOKE_SELECTIVE_WIPE_WEBSERVICE_ACTION";
        String retryAttemptKey = "revokeSelectiveWipe.retryAttempt";
        boolean scheduledRetry = scheduleRetryWithCounter(300, retryLimit, actionString,
                retryAttemptKey, ScheduledEventReceiver.class, null, true);
        // The PENDING flag is set only when the parent reports that a retry was scheduled;
        // executeSelectiveWipe removes it together with the alarm, and a successful revoke
        // response removes it too.
        if (scheduledRetry) {
            application.getSettingsManager().getStore()
                .putBoolean(
                "REVOKE_SELECTIVE_WIPE_WEBSERVICE_PENDING", true);
        }
    }

    /**
     * This method use to schedule selective wipe retry
     */
    private void scheduleSelectiveWipeRetry() {
        // Same scheme as the revoke retry, but for SELECTIVE_WIPE_WEBSERVICE_ACTION and the
        // selectiveWipe.retryAttempt counter, which a successful wipe response resets to 0.
        int retryLimit = 5;
        String actionString = "SELECTIVE_WIPE_WEBSERVICE_ACTION";
        String retryAttemptKey = "selectiveWipe.retryAttempt";

        boolean scheduledRetry = scheduleRetryWithCounter(300, retryLimit, actionString,
                retryAttemptKey, ScheduledEventReceiver.class, null, true);
        // revokeSelectiveWipe clears this flag when it cancels the wipe-report alarm, and a
        // successful wipe response clears it as well.
        if (scheduledRetry) {
            application.getSettingsManager().getStore()
                .putBoolean(
                "SELECTIVE_WIPE_WEBSERVICE_PENDING", true);
        }
    }

    /*
     * ============================================================== Selective
     * Wipe
     * ==============================================================
     */

    /**
     * This method use to do selective wipe and informs the suite apps about it
     *
     * @param optspresent    Whether the server is informed about the wipe and the
     *                       device state upload flag is set.
     * @param shouldDisable  Passed on when disabling the containers
     * @param selectiveWipe  Wipe reason
     * @return whether docs are enabled, or {@code true} if the wipe was already applied
     */
    @Override
    public boolean executeSelectiveWipe(boolean optspresent, boolean shouldDisable,
                                        SelectiveWipeReasons selectiveWipe) {
        // Wipe should only be applied if it is a valid wipe reason change.
        final SettingsStore7 settingsStore = application.getSettingsManager().getStore();
        // A null reason skips the validity check and leaves the stored reason untouched, yet every
        // wipe step below still runs and the log reads "because of null".
        if (selectiveWipe != null) {
            // When the new reason is not a valid change from the stored one, the method returns
            // true before changing anything, so a repeated trigger has no side effects.
            if (!SelectiveWipeHelper.isWipeReasonChangeValid(selectiveWipe, settingsStore
                .getValue("SELECTIVE_WIPE_REASON"))) {
                FileLogger.logWarningMessages(TAG82,
                    "Not applying selective wipe" + " as it is already applied");
                return true;
            }
            // The reason and the selectiveWipPending marker are saved before any wipe step, so
            // they are already in place while the steps run; the marker is removed again near the
            // end.
            settingsStore.putString("SELECTIVE_WIPE_REASON", selectiveWipe.toString());
            settingsStore.putBoolean("selectiveWipPending", true);
        }
        FileLogger.logXEntry(TAG82, "Executing selective wipe because of " + selectiveWipe);
        FileLogger.logInfoMessages(TAG82, "Executing selective wipe because of " + selectiveWipe);
        // Remove any alarms for revoke selective wipe webservice.
        Intent revokeWebserviceIntent = new Intent(application, ScheduledEventReceiver.class);
        // Rebuilt with the same receiver class and action that scheduleRevokeSelectiveWipeRetry
        // targets, so cancelling the matching PendingIntent stops a queued revoke report from
        // being sent after this wipe.
        revokeWebserviceIntent.setAction("REVOKE_SELECTIVE_WIPE_WEBSERVICE_ACTION");
        PendingIntent revokePI = PendingIntentHelper.getBroadcast(application, 0,
                revokeWebserviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmScheduler2.cancelAlarm(TAG82, application, revokePI);
        // The revoke PENDING flag goes with the cancelled alarm, so the settings no longer record
        // a revoke report as still owed.
        application.getSettingsManager().getStore().remove(
                "REVOKE_SELECTIVE_WIPE_WEBSERVICE_PENDING");
        // Disable all the containers.
        ContainerManager.disableAll(shouldDisable);
        // Sending BOX_EMM_STATUS_SERVICE as SUSPENDED on selective wipe.
        BoxEmmStatusSender.sendStatus(application, "SUSPENDED");
        // Delete cached app config
        AppConfigDownloadTask.deleteDownloadedFiles();
        // delete the SmimeCertificates downloaded temp files
        new SmimeCertificateDownloader().deleteDownloadedFiles();
        ActionTriggers.onSelectiveWipe();
        SelectiveWipeHelper.wipeLegacyDocsData();
        // Read once here, and the same value decides the server report, the suite-app messages,
        // the state upload and the return value.
        boolean isDocsEnabled = application.getFeatureFlags().isDocsEnabled();
        // On a managed device type the device state manager records the wipe;
        // sendSelectiveWipeWebservice returns without sending for this device type, and the state
        // upload near the end is used instead.
        if(ControlUtils.hasManagedDeviceType()) {
            AppComponent.getInstance().getDeviceStateManager().onSelectiveWipe();
        }
        SelectiveWipeHelper.wipeLegacyPimData();
        ValueSetRegistry.getInstance().clear();
        BrandableLoader.reset();
        LocationTimePolicy.getInstance().clear();
        ClipboardSsoHelper.setSsoActivityEnabled(false);
        cancelNotification(8);
        cancelNotification(31);
        application.getScreenManager().refresh();
        ModelRegistry.updateTitlesModels();
        EnrollmentController enrollmentController = ControlApplication.getInstance().getLoginManager();
        if (DeviceOwnerUtils.isManagedDevice()) {
            if (DeviceOwnerUtils.isProfileOwner()) {
                // For every reason except SHARED_DEVICE_SIGNED_OUT, a null reason included, the
                // flag passed to the app catalog manager is true; the profile owner's enrollment
                // is then cleared.
                boolean shouldBlockCorporateAppsOnly = selectiveWipe != SelectiveWipeReasons.SHARED_DEVICE_SIGNED_OUT;
                FileLogger.logInfoMessages(TAG82, "Selective Wipe in PO. Blocking only corporate apps : " + shouldBlockCorporateAppsOnly);
                AppCatalogManager4.getInstance().setUpgradeEnabled(shouldBlockCorporateAppsOnly);
                // Clear enrollment when PO is wiped
                enrollmentController.clearEnrollment();
            }
            // Managed devices, profile owner or not, start listening for package-added broadcasts,
            // both the system action and the app's own; revokeSelectiveWipe unregisters the same
            // pair.
            BaseActionReceiver.registerReceiver(Intent.ACTION_PACKAGE_ADDED, BrowserMessageHandler.class);
            BaseActionReceiver.registerReceiver("com.zalrenex.maas360.PACKAGE_ADDED", BrowserMessageHandler.class);
        }
        // The server is told only when docs are enabled and the caller passes optspresent as true;
        // a failed or unreachable call is retried by alarm, not here.
        if (isDocsEnabled && optspresent) {
            // This should be called only if opt check returns true
            sendSelectiveWipeWebservice();
        }
        if (isDocsEnabled) {
            // The status combines the current reason, whether the application has a wipe reason
            // and whether a data wipe is required, all read after the reason was stored above.
            SelectiveWipeReasons value = SelectiveWipeHelper.getSelectiveWipeReason();
            FileLogger.logInfoMessages(TAG82, "Sending selective wipe call to docs with reason: "
                + value);
            MaaS360SelectiveWipeStatus selectiveWipeStatus =
                    new MaaS360SelectiveWipeStatus(application.hasSelectiveWipeReason(),
                    SelectiveWipeHelper.isDataWipeRequired(), value);
            // Send selectiveWipe command to docs
            Bundle bundle = new Bundle();
            // Each suite app gets its own new Bundle carrying a freshly serialized copy of the
            // same status under the same key: docs, editor, chat, browser and viewer, in that
            // order.
            bundle.putByteArray("selective_wipe_status_byte_array",
                selectiveWipeStatus.writeToString());
            SuiteAppMessenger.sendDocsCommand("com.zalrenex.maas360.android.selectivewipe", bundle);
            FileLogger.logInfoMessages(TAG82, "Informing about selective wipe command to editor");
            bundle = new Bundle();
            bundle.putByteArray("selective_wipe_status_byte_array",
                selectiveWipeStatus.writeToString());
            SuiteAppMessenger.sendEditorCommand("selective_wipe", bundle);
            bundle = new Bundle();
            bundle.putByteArray("selective_wipe_status_byte_array",
                selectiveWipeStatus.writeToString());
            SuiteAppMessenger.sendChatCommand("selective_wipe_status_change", bundle);
            FileLogger.logInfoMessages(TAG82, "Sending a selective wipe command to browser");
            bundle = new Bundle();
            bundle.putByteArray("selective_wipe_status_byte_array",
                selectiveWipeStatus.writeToString());
            SuiteAppMessenger.sendBrowserCommand("selective_wipe", bundle);
            FileLogger.logInfoMessages(TAG82, "Sending a selective wipe command to viewer");
            bundle = new Bundle();
            bundle.putByteArray("selective_wipe_status_byte_array",
                selectiveWipeStatus.writeToString());
            SuiteAppMessenger.sendViewerCommand("selective_wipe", bundle);
            // The TCP gateway and an in-process SELECTIVE_WIPE_STATUS_CHANGE broadcast follow the
            // suite-app messages, still only when docs are enabled.
            TcpGateway.getInstance().selectiveWipe(selectiveWipeStatus);
            // broadcast selective wipe event
            IntentScheduler.broadcastToSelf(application,
                    EventFactory.createIntent(Event.SELECTIVE_WIPE_STATUS_CHANGE));
        }
        // Cleared only after all the steps above, so the marker stays set if any of them throws.
        settingsStore.remove("selectiveWipPending");
        //reset the username, domain, password and adAutoOnlineAuthSuccessTime
        if ( selectiveWipe == SelectiveWipeReasons.SHARED_DEVICE_SIGNED_OUT) {
            // Only a shared-device sign-out removes the stored credentials and the last online
            // auth time; other reasons keep them.
            settingsStore.remove("Username");
            settingsStore.remove("Domain");
            settingsStore.remove("Password");
            settingsStore.remove("CONTAINER_LAST_AD_ONLINE_AUTH_SUCCESS_TIME");
        }

        application.getLoginManager().finishSetup();

        MsalConditionalAccess.clearDataIfConfigured2();
        MtdFacade.publishEvent(null);

        if (ControlUtils.hasManagedDeviceType()) {
            // The upload flag records optspresent whether or not an upload follows; the immediate
            // upload also needs docs enabled and a reason other than MDM_OOC.
            settingsStore.putBoolean("DEVICE_STATE_SELECTIVE_WIPE_SHOULD_UPLOAD",
                    optspresent);
            if (isDocsEnabled && selectiveWipe != SelectiveWipeReasons.MDM_OOC) {
                AppComponent.getInstance().getDeviceStateManager().getStateUploader().upload();
            }
        }

        CertEnqueueManager.onSelectiveWipe(application);
        // Returns whether docs are enabled, so false means the server report, suite-app messages
        // and state upload were all skipped; the early exit above returns true instead.
        return isDocsEnabled;
    }

    /**
     * This method use to send the status of selective wipe action to server through
     * web-services.
     */
    @Override
    public void sendSelectiveWipeWebservice() {
        // Managed device types never send this request; their wipe state goes through the device
        // state upload in executeSelectiveWipe.
        if (ControlUtils.hasManagedDeviceType()) {
            return;
        }
        ControlApplication controlApp = ControlApplication.getInstance();
        // Nothing is sent, and no retry is scheduled, when the application reports no selective
        // wipe reason.
        if (!controlApp.hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(TAG82, "Selective wipe is not enforced, "
                        + "so skip selective wipe webservice call");
            return;
        }
        // If the network is not ready, schedule a retry.
        if (!ControlUtils.isContextReady()) {
            // When the context is not ready a retry alarm is scheduled, and the request below is
            // still built and executed in this same call.
            FileLogger.logInfoMessages(TAG82, "No network available therefore retrying selective wipe webservice");
            scheduleSelectiveWipeRetry();
        }
        final WebServiceFactory webservicesFactory = AppComponent.getInstance().getWebServiceFactory();
        // Send the selective wipe action
        SelectiveWipeAction selectiveWipeResource = new SelectiveWipeAction();
        final SettingsStore7 settignsStore = application.getSettingsManager().getStore();

        // The account and the device are identified by the stored BILLING_ID and CSN values, and
        // the reason text comes from SelectiveWipeHelper.
        String billingId = settignsStore.getValue("BILLING_ID");
        String deviceId = settignsStore.getValue("CSN");
        selectiveWipeResource.setBillingId(billingId);
        selectiveWipeResource.setDeviceId(deviceId);
        // Adding selective wipe reason to selective wipe web-service.
        selectiveWipeResource.setSelectiveWipeReason(SelectiveWipeHelper.getWipeReasonMessage());

        // Send selective wipe action
        SelectiveWipeAction decoratedResource =
                (SelectiveWipeAction) new WebservicesResourceManager<>().applyAuthConfig(selectiveWipeResource);
        FileLogger.logInfoMessages(TAG82, "Calling selective wipe webservices");
        // Execution yields a Ticket, and the outcome is read later from ticket events on the
        // factory's event bus.
        Ticket ticket = webservicesFactory.getRequestExecutor()
                .execute(decoratedResource);
        // The anonymous subscriber captures this ticket and reacts only when an event carries that
        // same ticket object with status FINISHED; other statuses and other tickets are ignored.
        final Object subscriber = new Object() {
            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(Ticket retTicket, OperationStatus status) {
                if (ticket == retTicket && status == OperationStatus.FINISHED) {
                    // The response is read from the resource stored for the finished ticket, not
                    // from the locally built request object.
                    SelectiveWipeAction selectiveWipeActionInner = (SelectiveWipeAction) webservicesFactory
                            .getTicketResultStore()
                            .getResult(retTicket)
                            .getResource();
                    if (selectiveWipeActionInner != null) {
                        if (selectiveWipeActionInner.isRequestSuccessful()) {
                            FileLogger.logInfoMessages(TAG82,
                                    "Send Selective wipe action webservices succeeded");
                            // Success resets the selectiveWipe.retryAttempt counter to 0 and
                            // removes the PENDING flag that scheduleSelectiveWipeRetry set.
                            application.getSettingsManager().getStore()
                                    .putInt("selectiveWipe.retryAttempt", 0);

                            application.getSettingsManager().getStore()
                                    .remove("SELECTIVE_WIPE_WEBSERVICE_PENDING");
                        } else {
                            // A failed response logs its HTTP status, error code and description,
                            // then schedules another retry.
                            FileLogger.logErrorMessages(TAG82,
                                    "Send selective wipe action webservices failed");
                            FileLogger.logErrorMessages(TAG82,
                                    "HttpStatus:" + selectiveWipeActionInner
                                    .getHttpStatusCode());
                            FileLogger.logErrorMessages(TAG82,
                                    "ErrorCode:" + selectiveWipeActionInner.getErrorCode());
                            FileLogger.logErrorMessages(TAG82,
                                    "Error Description:" + selectiveWipeActionInner
                                    .getErrorDescription());
                            scheduleSelectiveWipeRetry();
                        }
                    } else {
                        // A finished ticket with no stored resource is treated like a failure and
                        // retried.
                        scheduleSelectiveWipeRetry();
                        FileLogger.logErrorMessages(TAG82,
                                "Send Selective Wipe Action: No result for ticket in "
                                + "TicketResultDatastore");
                    }
                }
            }
        };
        // Subscribing comes after execute has returned the ticket, since the subscriber needs that
        // ticket to match events.
        webservicesFactory.getTicketEventBus().subscribe(ticket, subscriber);
    }

    /**
     * This function is responsible for sending a message to the backend
     * saying that selective wipe has been revoked and that any action taken
     * for selective wipe should be revoked.
     */
    @Override
    public void sendRevokeSelectiveWipeWebservice() {
        // Same early exit and not-ready retry as the wipe report, but with no check on the wipe
        // reason, so a revoke is reported whenever this is called on a non-managed device type.
        if (ControlUtils.hasManagedDeviceType()) {
            return;
        }
        // If the network is not ready, schedule a retry.
        if (!ControlUtils.isContextReady()) {
            FileLogger.logInfoMessages(TAG82, "No network available therefore retrying revoke selective wipe webservice");
            scheduleRevokeSelectiveWipeRetry();
        }

        final WebServiceFactory webservicesFactory = AppComponent.getInstance().getWebServiceFactory();

        RevokeSelectiveWipeAction revokeSelectiveWipe = new RevokeSelectiveWipeAction();
        final SettingsStore7 settingsStore =
                application.getSettingsManager().getStore();

        // Carries only the billing id and the device id; unlike the wipe request, no reason
        // message is attached.
        String billingId = settingsStore.getValue("BILLING_ID");
        String deviceId = settingsStore.getValue("CSN");
        revokeSelectiveWipe.setBillingId(billingId);
        revokeSelectiveWipe.setDeviceId(deviceId);

        RevokeSelectiveWipeAction decoratedResource =
                (RevokeSelectiveWipeAction) new WebservicesResourceManager<>().applyAuthConfig(revokeSelectiveWipe);
        FileLogger.logDebugMessages(TAG82, "Calling revoke selective webservices");
        Ticket ticket = webservicesFactory.getRequestExecutor().execute(decoratedResource);
        final Object subscriber = new Object() {
            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(Ticket retTicket, OperationStatus status) {
                // Matches the same ticket identity and FINISHED status as the wipe subscriber. On
                // success it resets revokeSelectiveWipe.retryAttempt to 0 and removes the revoke
                // PENDING flag, while failures and missing results schedule the revoke retry.
                if (ticket == retTicket && status == OperationStatus.FINISHED) {
                    RevokeSelectiveWipeAction revokeselectiveWipe = (RevokeSelectiveWipeAction) webservicesFactory.getTicketResultStore()
                        .getResult(retTicket).getResource();
                    if (revokeselectiveWipe != null) {
                        if (revokeselectiveWipe.isRequestSuccessful()) {
                            FileLogger.logInfoMessages(TAG82,
                                    "Send Revoke Selective wipe action webservices succeeded");
                            settingsStore.putInt("revokeSelectiveWipe.retryAttempt", 0);
                            settingsStore.remove("REVOKE_SELECTIVE_WIPE_WEBSERVICE_PENDING");
                        } else {
                            FileLogger.logErrorMessages(TAG82,
                                    "Send Revoke selective wipe action webservices failed");
                            FileLogger.logErrorMessages(TAG82, "HttpStatus:"
                                    + revokeselectiveWipe.getHttpStatusCode());
                            FileLogger.logErrorMessages(TAG82, "ErrorCode:"
                                    + revokeselectiveWipe.getErrorCode());
                            FileLogger.logErrorMessages(TAG82, "Error Description:"
                                    + revokeselectiveWipe.getErrorDescription());
                            scheduleRevokeSelectiveWipeRetry();
                        }
                    } else {
                        scheduleRevokeSelectiveWipeRetry();
                        FileLogger.logErrorMessages(TAG82,
                                "Send Revoke Selective Wipe Action: No result for ticket "
                                + "in TicketResultDatastore");
                    }
                }
            }
        };
        // Subscribing comes before the local SELECTIVE_WIPE_STATUS_CHANGE broadcast below, which
        // goes out through LocalBroadcastManager without waiting for the server response.
        webservicesFactory.getTicketEventBus().subscribe(ticket, subscriber);

        // Broadcast the selective wipe status change.
        LocalBroadcastManager.getInstance(application).sendBroadcast(
                EventFactory.createIntent(Event.SELECTIVE_WIPE_STATUS_CHANGE));
    }

    /**
     * This function is responsible for revoking the selective wipe. Revoking selective wipe is not
     * the same as Disenrolling the device
     *
     * @param optspresent Whether the server is informed about the revoke and the
     *                    device state upload flag is set
     * @param shouldUpload Value passed on to the feature flags on revoke
     * @param selectiveRevokeReason Revoke selective wipe reason
     * @return always {@code true}
     */
    @Override
    public boolean revokeSelectiveWipe(boolean optspresent, boolean shouldUpload,
                                       SelectiveWipeReasons selectiveRevokeReason) {
        final SettingsStore7 settignsStore = application
                .getSettingsManager().getStore();
        // If the previous reason for the Selective wipe differs from the
        // current, don't proceed.
        if (!SelectiveWipeHelper.isWipeReasonAllowed(selectiveRevokeReason, settignsStore
            .getValue("SELECTIVE_WIPE_REASON"))) {
            // A revoke reason not allowed against the stored SELECTIVE_WIPE_REASON ends the method
            // here with true and no change, so the result does not show whether a revoke took
            // place.
            FileLogger.logInfoMessages(TAG82, "Not doing revoke selective wipe");
            return true;
        }

        FileLogger.logXEntry(TAG82, "Revoke Selective wipe triggered. Revoke Reason "
                + selectiveRevokeReason);
        FileLogger.logInfoMessages(TAG82, "Revoke Selective wipe triggered. Revoke Reason "
                + selectiveRevokeReason);
        // Remove any alarms for selective wipe webservice.
        Intent webserviceIntent = new Intent(application, ScheduledEventReceiver.class);
        // Mirrors the step in executeSelectiveWipe: it rebuilds the wipe-report alarm intent with
        // the same receiver and action so its PendingIntent can be cancelled, then drops the wipe
        // PENDING flag.
        webserviceIntent.setAction("SELECTIVE_WIPE_WEBSERVICE_ACTION");
        PendingIntent revokePI = PendingIntentHelper.getBroadcast(application, 0,
                webserviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmScheduler2.cancelAlarm(TAG82, application, revokePI);
        application.getSettingsManager().getStore().remove(
                "SELECTIVE_WIPE_WEBSERVICE_PENDING");
        // The reason and the pending marker are removed before the status object is built below,
        // so the status sent to suite apps is computed after the stored reason is gone.
        settignsStore.remove("SELECTIVE_WIPE_REASON");
        settignsStore.remove("selectiveWipPending");

        BrandableLoader.reload(application);
        // shouldUpload is only handed to the feature flags here; this method does not use it
        // anywhere else.
        application.getFeatureFlags().onRevokeSelectiveWipe(shouldUpload);

        application.getTaskRunner().reset();

        ActionTriggers.onRevokeSelectiveWipe();
        // Cancel the MDM notification with id 14
        final NotificationManager notificationManager = (NotificationManager)
            application.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.cancelType(notificationManager, "MDM", 14);
        PolicyChangeTracker.onPayloadEvent(PayloadUtils.PayloadEvent.REVOKE_SELECTIVE_WIPE);
        // Send BOX_EMM_STATUS_SERVICE as ENROLLED on revoke selective wipe.
        BoxEmmStatusSender.sendStatus(application, "ENROLLED");

        // Unlike executeSelectiveWipe, the status is built and sent to docs, chat, editor, browser
        // and viewer whether or not docs are enabled, each in its own new Bundle under the same
        // key.
        SelectiveWipeReasons value = SelectiveWipeHelper.getSelectiveWipeReason();
        MaaS360SelectiveWipeStatus selectiveWipeStatus =
                new MaaS360SelectiveWipeStatus(application.hasSelectiveWipeReason(),
                        SelectiveWipeHelper.isDataWipeRequired(), value);

        // Send revokeSelectiveWipe command to docs
        Bundle bundle = new Bundle();
        bundle.putByteArray("selective_wipe_status_byte_array",
                selectiveWipeStatus.writeToString());
        SuiteAppMessenger.sendDocsCommand("revoke_selective_wipe", bundle);

        // Send revokeSelectiveWipe command to chat
        bundle = new Bundle();
        bundle.putByteArray("selective_wipe_status_byte_array",
                selectiveWipeStatus.writeToString());
        SuiteAppMessenger.sendChatCommand("revoke_selective_wipe", bundle);

        // Send revokeSelectiveWipe command to editor
        bundle = new Bundle();
        bundle.putByteArray("selective_wipe_status_byte_array",
                selectiveWipeStatus.writeToString());
        SuiteAppMessenger.sendEditorCommand("revoke_selective_wipe", bundle);

        // Send revokeSelectiveWipe command to browser
        bundle = new Bundle();
        bundle.putByteArray("selective_wipe_status_byte_array",
                selectiveWipeStatus.writeToString());
        SuiteAppMessenger.sendBrowserCommand("revoke_selective_wipe", bundle);

        // Send revokeSelectiveWipe command to viewer
        bundle = new Bundle();
        bundle.putByteArray("selective_wipe_status_byte_array",
                selectiveWipeStatus.writeToString());
        SuiteAppMessenger.sendViewerCommand("revoke_selective_wipe", bundle);

        // After the suite apps, the TCP gateway, the VPN app and an in-process status-change
        // broadcast are informed, in that order.
        TcpGateway.getInstance().revokeSelectiveWipe(selectiveWipeStatus);

        // Inform MAAS360 VPN about revoke selective wipe.
        VpnCommandClient vpnClient = new VpnCommandClient(application);
        vpnClient.send("revoke_selective_wipe", null, "com.zalrenex.maas360.android.maas360vpn");

        IntentScheduler.broadcastToSelf(application,
                EventFactory.createIntent(Event.SELECTIVE_WIPE_STATUS_CHANGE));

        application.getScreenManager().refresh();
        ModelRegistry.updateTitlesModels();
        EnrollmentController enrollmentController = ControlApplication.getInstance().getLoginManager();
        if (DeviceOwnerUtils.isManagedDevice()) {
            if (DeviceOwnerUtils.isProfileOwner()) {
                // Profile owner handling mirrors the wipe: the flag is true for every reason
                // except SHARED_DEVICE_SIGNED_OUT, and the enrollment controller's wipeDevice is
                // called afterwards.
                boolean shouldUnblockCorporateAppsOnly = selectiveRevokeReason != SelectiveWipeReasons.SHARED_DEVICE_SIGNED_OUT;
                FileLogger.logInfoMessages(TAG82, "Revoke Selective Wipe in PO. Unblocking only for corporate apps :  " + shouldUnblockCorporateAppsOnly);
                AppCatalogManager4.getInstance().setNetworkRestricted(shouldUnblockCorporateAppsOnly);
                enrollmentController.wipeDevice();
            }
            // Unregisters the two package-added receivers that executeSelectiveWipe registered on
            // managed devices.
            BaseActionReceiver.unregisterReceiver(Intent.ACTION_PACKAGE_ADDED, BrowserMessageHandler.class);
            BaseActionReceiver.unregisterReceiver("com.zalrenex.maas360.PACKAGE_ADDED", BrowserMessageHandler.class);
        }
        // Download the identity certificates for Persona
        ThreadMessenger.post("PERSONA_IDCERTS_DOWNLOAD_INTENT",
                CertActionReceiver.class.getSimpleName());
        AppCatalogManager3.getInstance().forceSync();
        application.getLoginManager().disableAdmin();

        // The server hears of the revoke only when optspresent is true; the heartbeat below is
        // posted either way.
        if (optspresent) {
            sendRevokeSelectiveWipeWebservice();
        }
        // Send an immediate heartbeat to reflect the change.
        FileLogger.logInfoMessages(TAG82, "Doing heartbeat after revoke selective wipe");
        ThreadMessenger.post("DO_HEARTBEAT_INTENT",
                ServiceMessageHandler.class.getSimpleName());

        if (ControlUtils.hasManagedDeviceType()) {
            // Managed device types record optspresent as the upload flag, let the device state
            // manager undo the wipe, and upload at once unless the reason is MDM_OOC; unlike
            // executeSelectiveWipe, docs enablement is not checked here.
            settignsStore.putBoolean(
                    "DEVICE_STATE_SELECTIVE_WIPE_SHOULD_UPLOAD",
                    optspresent);
            AppComponent.getInstance().getDeviceStateManager().onRevokeSelectiveWipe();
            if(selectiveRevokeReason != SelectiveWipeReasons.MDM_OOC) {
                AppComponent.getInstance().getDeviceStateManager().getStateUploader().upload();
            }
        }

        CertEnqueueManager.onRevokeSelectiveWipe();

        RevokeNotifier.notifyRevoke();
        return true;
    }
}
