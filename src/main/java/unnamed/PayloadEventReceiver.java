/*
 * Routes broadcast actions and payload events to a PayloadListener and a SelectionListener2
 * scheduler. onMessage matches the action string and sends the payload event action to
 * handleEvent. handleEvent reads an event ordinal from the message's bundle, maps it to a
 * PayloadEvent and calls the matching listener method, scheduler method, or both. Deactivation and
 * app reset clear all schedules, and every scheduler call gets a fresh JobSchedulerHelper.
 * Unmatched actions are dropped silently, while a missing message, bundle or event key, or an
 * unhandled event, is logged as invalid.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Message;

/**
 * Dispatches the events received by the module to the corresponding methods of PayloadListener and to the
 * scheduler.
 */
public class PayloadEventReceiver implements MessageListener2 {

    /**
     * The listener which would receive the payload events.
     */
    private final PayloadListener listener;

    /**
     * The scheduling manager which would receive the payload events for timer creation.
     */
    private final SelectionListener2 scheduler;

    /**
     * The log tag for this class.
     */
    private static final String TAG = "l05";

    /**
     * Constructor.
     *
     * @param listener  The payload listener.
     * @param scheduler The scheduler.
     */
    public PayloadEventReceiver(PayloadListener listener, SelectionListener2 scheduler) {
        // The listener and scheduler are fixed at construction; every handled event or action
        // reaches one or both of them.
        this.listener = listener;
        this.scheduler = scheduler;
    }

    /**
     * Handles the received events.
     *
     * @param msg The received events.
     */
    private void handleEvent(final Message msg) {
        // Each of the three guards logs the same message and returns, so a null message, a null
        // bundle and a missing key look alike in the log.
        if (msg == null) {
            FileLogger.logErrorMessages(TAG, "PC: Invalid event");
            return;
        }
        final BaseBundle b = msg.getData();
        if (b == null) {
            FileLogger.logErrorMessages(TAG, "PC: Invalid event");
            return;
        }
        // -1111111111 marks a missing event key
        final int payloadEventParam = b.getInt("ControlAgentPayloadUtils.PAYLOAD_EVENT_KEY", -1111111111);
        if (payloadEventParam == -1111111111) {
            FileLogger.logErrorMessages(TAG, "PC: Invalid event");
            return;
        }

        // The int is used as a PayloadEvent ordinal, so the sender must use the same constant
        // order; a value outside the enum's range throws ArrayIndexOutOfBoundsException instead of
        // reaching the default branch.
        final ControlAgentPayloadUtils.PayloadEvent payloadEvent =
                ControlAgentPayloadUtils.PayloadEvent.values()[payloadEventParam];
        FileLogger.logInfoMessages(TAG, "PC: Received event " + payloadEvent);
        switch (payloadEvent) {
            // Activation is the only listener event that also drives the scheduler: it reschedules
            // timers with false and then calls onStop.
            case ACTIVATION_COMPLETE:
                listener.onActivationComplete();
                scheduler.scheduleTimers(new JobSchedulerHelper(), false);
                scheduler.onStop();
                break;
            case CHECK_IN_STATUS_CHANGE:
                listener.onCheckInStatusChange();
                break;
            case CONTAINER_AUTH_SUCCESSFUL:
                listener.onContainerAuthSuccessful();
                break;
            case DA_TO_PO_MIGRATION:
                listener.onDaToPoMigration();
                break;
            case APP_CATALOG_AVAILABLE_FOR_FIRST_TIME:
                listener.onAppCatalogAvailableFirstTime();
                break;
            case APP_CATALOG_CHANGED:
                listener.onAppCatalogChanged();
                break;
            case EMAIL_CONFIGURATION_CHANGED:
                listener.onEmailConfigurationChanged();
                break;
            case ENTER_EXIT_PROGRAMMER_MODE:
                listener.onEnterExitProgrammerMode();
                break;
            case FEATURE_FLAG_CHANGED:
                listener.onFeatureFlagChanged();
                break;
            case FORCE_UPLOAD_LOCATION:
                listener.onForceUploadLocation();
                break;
            case FULL_REFRESH:
                listener.onFullRefresh();
                break;
            case INITIAL_PII_AVAILABLE:
                listener.onInitialPiiAvailable();
                break;
            case KIOSK_CHANGED:
                listener.onKioskChanged();
                break;
            case MTD_POLICY_CHANGED:
                listener.onMtdPolicyChanged();
                break;
            case OOC_STATUS_CHANGED:
                listener.onOocStatusChanged();
                break;
            case PII_CHANGED:
                // PII_CHANGED is the only event that reads extra values from the bundle; a missing
                // restriction flag counts as false.
                boolean appCollectionRestricted = b.getBoolean("ControlAgentPayloadUtils.PII_APP_COLLECTION_RESTRICTED",
                        false);
                boolean networkRestricted = b.getBoolean("ControlAgentPayloadUtils.PII_NETWORK_RESTRICTED", false);

                listener.onPiiChanged(appCollectionRestricted, networkRestricted);
                break;
            case REMOVE_APP_ACTION_COMPLETED:
                listener.onRemoveAppActionCompleted();
                break;
            case ROAMING_STATUS_CHANGE:
                listener.onRoamingStatusChange();
                break;
            case ROOTED_STATUS_CHANGE_MDM_CUSTOMER:
                listener.onRootedStatusChangeMdmCustomer();
                break;
            case SIGN_IN_OUT:
                listener.onSignInOut();
                break;
            case REREGISTRATION_AFTER_HIDE:
                listener.onReregistrationAfterHide();
                break;
            case TALRATIA_CHANGE:
                listener.onTalratiaChange();
                break;
            case VPN_CONFIGURED:
                listener.onVpnConfigured();
                break;
            case SELECTIVE_WIPE:
                listener.onSelectiveWipe();
                break;
            case REVOKE_SELECTIVE_WIPE:
                listener.onRevokeSelectiveWipe();
                break;
            // TEM Timers
            case COLLECTION_TIMERS_CHANGED:
                // Among the scheduler branches, the timer-change event only reschedules, while
                // activation, upgrade and reboot end with onStop and the non-MDM timer ends with
                // onStart.
                scheduler.scheduleTimers(new JobSchedulerHelper(), false);
                break;
            case ON_UPGRADE:
            // Upgrade and reboot share one branch, and they are the only events that pass true to
            // scheduleTimers.
            case DEVICE_REBOOT:
                scheduler.scheduleTimers(new JobSchedulerHelper(), true);
                scheduler.onStop();
                break;
            case FOR_NON_MDM_DEVICES_3_HOUR_TIMER:
                scheduler.scheduleTimers(new JobSchedulerHelper(), false);
                scheduler.onStart();
                break;
            case ON_TEM_UPLOAD_TIMER_UPDATE:
                scheduler.scheduleTemUpload(new JobSchedulerHelper());
                break;
            case UPLOAD_REALTIME_LOCATION:
                listener.onUploadRealtimeLocation();
                break;
            // Reached by any PayloadEvent constant that has no case above.
            default:
                FileLogger.logErrorMessages(TAG, "PC: Invalid event");
                break;
        }
    }

    /**
     * Handles any event received by the receiver.
     *
     * @param action The action received in the intent.
     * @param msg    The message received in the intent.
     */
    @Override
    public void onMessage(String action, Message msg) {
        // Actions are compared as exact strings, and an action with no branch falls through with
        // no call and no log.
        if ("ControlAgentPayloadUtils.CONTROL_AGENT_PAYLOAD_EVENT_ACTION".equals(action)) {
            handleEvent(msg);
        } else if ("ControlAgentPayloadUtils.ON_DEACTIVATION_COMPLETE".equals(action)) {
            // Clear any timers that are scheduled.
            scheduler.clearSchedules(new JobSchedulerHelper());
        } else if ("ControlAgentPayloadUtils.ON_APP_RESET".equals(action)) {
            // App reset clears schedules the same way deactivation does.
            scheduler.clearSchedules(new JobSchedulerHelper());
        } else if ("ControlAgentPayloadUtils.ON_APP_STARTED".equals(action)) {
            listener.onAppStarted();
        } else if ("PayloadConstants.PAYLOAD_TIMER_ACTION".equals(action)) {
            // Handle the alarm timer.
            listener.onPayloadTimer();
        } else if ("PayloadConstants.ACTION_PAYLOAD_ON_USER_CHANGE".equals(action)) {
            // The user change and payload timer actions each map onto one listener callback with
            // no arguments.
            listener.onUserChange();
        } else if ("PayloadConstants.ACTION_FOUR_WEEK_REFRESH".equals(action)) {
            // The four-week refresh action reuses the listener call made for the FULL_REFRESH
            // event.
            listener.onFullRefresh();
        } else if ("PayloadConstants.TEM_UPLOAD_TIMER_ACTION".equals(action)) {
            // Handle the TEM upload timer.
            listener.onTemUploadTimer();
        } else if ("PayloadConstants.ACTION_PAYLOAD_UPLOAD_RETRY".equals(action)) {
            // Handle upload for regular payload.
            listener.onPayloadUploadRetry();
        } else if ("CHECK_AND_UPLOAD_LOCATION_ACTION".equals(action)) {
            // Handle Check and upload location.
            listener.onCheckAndUploadLocation();
        } else if ("PayloadConstants.ACTION_BATTERY_PAYLOAD_UPLOAD_RETRY".equals(action)) {
            // Only the battery payload and device telemetry retry actions hand the raw message to
            // the listener; every other listener call takes no message.
            listener.onBatteryPayloadUploadRetry(msg);
        } else if ("PayloadConstants.ACTION_DEVICE_TELEMETRY_UPLOAD_RETRY".equals(action)) {
            listener.onDeviceTelemetryUploadRetry(msg);
        } else if ("PayloadConstants.ACTION_DAILY_JOB".equals(action)) {
            // Daily and hourly jobs go only to the listener, never to the scheduler.
            listener.onDailyJob();
        } else if ("PayloadConstants.ACTION_HOURLY_JOB".equals(action)) {
            listener.onHourlyJob();
        }
    }

}
