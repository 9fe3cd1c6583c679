/*
 * Uploads queued device messages in priority batches and runs a stored retry chain when an upload
 * fails. uploadData and uploadTemUsageData first apply the roaming check. Then buildPayloadList
 * reads the message store, the batcher turns the messages into ConfigData payloads, and
 * uploadPayloads passes them through the validator and the result listener and judges the outcome.
 * On a retriable failure, scheduleRetry arms a five-minute alarm and restoreRetryFlags stores
 * which priorities and overrides were asked for. retryUpload later reads those settings back,
 * rebuilds the list, and either resets the state or sets a longer delay.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.payloads.jobs.PayloadAlarmReceiver;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayloadUploadManager implements UploadCoordinator
{
    private static final String LOG_TAG;
    private final ControlApplication application;
    private final UploadQueue messageStore;
    /**
     * The message store and these settings come from the application's settings manager, not the
     * constructor. The settings hold the retry keys shared by scheduleRetry, resetRetryState,
     * restoreRetryFlags and retryUpload.
     */
    private final SettingsStore7 settings;
    private final ListTransformer uploadValidator;
    private final LogUploadBatcher payloadBuilder;
    private final ResultListener5 payloadFilter;
    private final UploadRetryHelper uploadCallbacks;
    private final BatteryHealthTracker connectivityChecker;
    private final UploadScheduler uploadScheduler;
    private final WakeLockManager wakeLockManager;
    /**
     * Used only to supply the location pair in buildPayloadList.
     */
    private final ConfigManager roamingPolicy;

    public PayloadUploadManager(final ControlApplication application, final ListTransformer accountValidator, final LogUploadBatcher batcher, final ResultListener5 resultListener, final UploadRetryHelper uploadRetryHelper, final BatteryHealthTracker batteryHealthManager, final UploadScheduler uploadTriggerScheduler, final WakeLockManager deviceStateManager, final ConfigManager networkPolicyManager) {
        this.application = application;
        this.messageStore = application.getSettingsManager().getUploadQueue();
        this.settings = application.getSettingsManager().getSettingsStore();
        this.uploadValidator = accountValidator;
        this.payloadBuilder = batcher;
        this.payloadFilter = resultListener;
        this.uploadCallbacks = uploadRetryHelper;
        this.connectivityChecker = batteryHealthManager;
        this.uploadScheduler = uploadTriggerScheduler;
        this.wakeLockManager = deviceStateManager;
        this.roamingPolicy = networkPolicyManager;
    }

    /**
     * Wires default collaborators around the application singleton. The same ConfigManager
     * instance backs both the result handler and the location source.
     */
    public static PayloadUploadManager create() {
        final ControlApplication application = ControlApplication.getInstance();
        final PayloadUploader accountValidator = new PayloadUploader(application);
        final UploadResultHandler resultListener = new UploadResultHandler(application, ConfigManager.getInstance());
        final PayloadFormatter payloadEncryptor = new PayloadFormatter(application);
        final PayloadCompressor compressionUtil = new PayloadCompressor();
        final WakeLockManager deviceStateManager = new WakeLockManager();
        final LogUploadBatcher batcher = new LogUploadBatcher(application, payloadEncryptor, compressionUtil);
        return new PayloadUploadManager(application, accountValidator, batcher, resultListener, new UploadRetryHelper(), new BatteryHealthTracker(new BatteryMonitor(application)), new UploadScheduler(), deviceStateManager, ConfigManager.getInstance());
    }

    /**
     * Priority 1 reads only the high-priority messages, and any other value reads the whole queue
     * through getAllMessages.
     */
    private List<SyncRecord> getMessagesToUpload(final int priority) {
        List<SyncRecord> messages;
        if (priority == 1) {
            messages = this.messageStore.getHighPriorityMessages();
            FileLogger.logInfoMessages(PayloadUploadManager.LOG_TAG, "PC: Number of high priority messages to evaluate for upload " + messages.size());
        }
        else {
            messages = this.messageStore.getAllMessages();
            FileLogger.logInfoMessages(PayloadUploadManager.LOG_TAG, "PC: Number of messages to evaluate for upload " + messages.size());
        }
        return messages;
    }

    /**
     * Arms at most one 300000 ms alarm. While PAYLOAD_RETRY_SCHEDULED is true, later failures add
     * no alarm, and since only resetRetryState clears it, the flag stays set throughout
     * retryUpload's own rescheduling.
     */
    private void scheduleRetry() {
        if (this.settings.getBoolean("PAYLOAD_RETRY_SCHEDULED", false)) {
            FileLogger.logInfoMessages(PayloadUploadManager.LOG_TAG, "PC: Retry for payload already scheduled");
            return;
        }
        this.settings.putBoolean("PAYLOAD_RETRY_SCHEDULED", true);
        IntentScheduler.scheduleDelayedBroadcast(this.application, 300000L, "PayloadConstants.ACTION_PAYLOAD_UPLOAD_RETRY", PayloadAlarmReceiver.class, null);
    }

    /**
     * Returns the chain to its start: the count goes back to 1, the same default retryUpload
     * assumes, and every stored override and priority flag is removed.
     */
    private void resetRetryState() {
        FileLogger.logInfoMessages(PayloadUploadManager.LOG_TAG, "PC: Resetting retry counts");
        this.settings.putBoolean("PAYLOAD_RETRY_SCHEDULED", false);
        this.settings.putInt("PAYLOAD_RETRY_COUNT", 1);
        this.settings.remove("PAYLOAD_RETRY_DO_NOT_RESPECT_CRC");
        this.settings.remove("PAYLOAD_RETRY_DO_NOT_RESPECT_LIMIT");
        this.settings.remove("PAYLOAD_RETRY_IS_HIGH_PRIORITY_NEEDED");
        this.settings.remove("PAYLOAD_RETRY_IS_DEFAULT_PRIORITY_NEEDED");
    }

    /**
     * Returns true when policy allows roaming uploads or no last-upload time is stored. For
     * example, a last upload three hours ago gives elapsed 10800000 ms, which is within 86400000
     * ms, so this returns false. A future timestamp gives a negative elapsed time and returns
     * true.
     */
    private boolean shouldUploadInRoaming() {
        final SettingsStore7 settingsStore = this.application.getSettingsManager().getSettingsStore();
        final boolean alwaysUpload = this.application.getSettings().getPolicySettings().isRoamingUploadAllowed();
        boolean shouldUpload = true;
        if (!alwaysUpload) {
            final String value = settingsStore.getValue("LAST_DATA_UPLOAD_TIME");
            if (!TextUtils.isEmpty(value)) {
                final Timestamp timestamp = DeviceUtils2.parseTimestamp(value);
                final long elapsed = System.currentTimeMillis() - timestamp.getTime();
                // Skip when the last upload happened within the past day
                if (elapsed <= 86400000L && elapsed >= 0L && timestamp.getTime() > 0L) {
                    shouldUpload = false;
                }
            }
        }
        FileLogger.logInfoMessages(PayloadUploadManager.LOG_TAG, "PC: Should do upload in roaming " + shouldUpload);
        return shouldUpload;
    }

    /**
     * If either override flag is set, the roaming check is bypassed, and outside roaming this
     * never skips.
     */
    private boolean isRoamingUploadSkipped(final boolean doNotRespectLimit, final boolean doNotRespectCrc) {
        final boolean roaming = this.application.getCertificateStore().isRoaming();
        if (!doNotRespectLimit && !doNotRespectCrc && roaming) {
            FileLogger.logInfoMessages(PayloadUploadManager.LOG_TAG, "Device in roaming, checking if upload should be done");
            return !this.shouldUploadInRoaming();
        }
        return false;
    }

    /**
     * Only ever writes true values and never clears a key. Flags from several failed uploads
     * therefore add up until resetRetryState removes them, and retryUpload rebuilds its list from
     * them.
     */
    private void restoreRetryFlags(final boolean doNotRespectLimit, final boolean doNotRespectCrc, final boolean defaultPriorityNeeded, final boolean highPriorityNeeded) {
        if (doNotRespectLimit) {
            this.settings.putBoolean("PAYLOAD_RETRY_DO_NOT_RESPECT_LIMIT", true);
        }
        if (doNotRespectCrc) {
            this.settings.putBoolean("PAYLOAD_RETRY_DO_NOT_RESPECT_CRC", true);
        }
        if (defaultPriorityNeeded) {
            this.settings.putBoolean("PAYLOAD_RETRY_IS_DEFAULT_PRIORITY_NEEDED", true);
        }
        if (highPriorityNeeded) {
            this.settings.putBoolean("PAYLOAD_RETRY_IS_HIGH_PRIORITY_NEEDED", true);
        }
    }

    /**
     * Empty input, or an empty list after validation, gives SKIPPED. Otherwise every validated
     * item must have isFlag() true for SUCCESSFUL. The first item without it returns
     * FAILED_AND_RETRY and arms the alarm when retryOnFailure is set, and returns SKIPPED when it
     * is not.
     */
    private UploadOutcome uploadPayloads(final List<ConfigData> list, final boolean retryOnFailure) {
        UploadOutcome uploadOutcome;
        if (list.isEmpty()) {
            uploadOutcome = UploadOutcome.SKIPPED;
        }
        else {
            final List<ConfigData> filtered = this.uploadValidator.transform(list);
            // Called before the outcome is judged, so the listener also receives batches that turn
            // out to fail.
            this.payloadFilter.onItemsReceived(filtered);
            uploadOutcome = UploadOutcome.SUCCESSFUL;
            if (filtered.isEmpty()) {
                uploadOutcome = UploadOutcome.SKIPPED;
            }
            else {
                for (final ConfigData configData : filtered) {
                    if (!configData.isFlag()) {
                        if (retryOnFailure) {
                            this.scheduleRetry();
                            return UploadOutcome.FAILED_AND_RETRY;
                        }
                        return UploadOutcome.SKIPPED;
                    }
                }
            }
        }
        return uploadOutcome;
    }

    @Override
    public void pauseUploads() {
        this.uploadScheduler.pause();
    }

    @Override
    public void resumeUploads() {
        this.uploadScheduler.resume();
    }

    @Override
    public boolean isUploadAllowed(final boolean enabled) {
        return this.connectivityChecker.canUpload(enabled);
    }

    @Override
    public void onDeviceEvent(final String event) {
        this.uploadScheduler.onEvent(event);
    }

    @Override
    public void flushPendingData() {
        this.wakeLockManager.flush();
    }

    @Override
    public void retryUpload() {
        // The count defaults to 1, so a missing key acts like a freshly reset chain.
        final int retryCount = this.settings.getInt("PAYLOAD_RETRY_COUNT", 1);
        final boolean defaultPriority = this.settings.getBoolean("PAYLOAD_RETRY_IS_DEFAULT_PRIORITY_NEEDED", false);
        final boolean highPriority = this.settings.getBoolean("PAYLOAD_RETRY_IS_HIGH_PRIORITY_NEEDED", false);
        final boolean doNotRespectLimit = this.settings.getBoolean("PAYLOAD_RETRY_DO_NOT_RESPECT_LIMIT", false);
        final boolean doNotRespectCrc = this.settings.getBoolean("PAYLOAD_RETRY_DO_NOT_RESPECT_CRC", false);
        // Rebuilds from the stored flags. With no flags and no location data the list is empty,
        // and the chain ends as already uploaded.
        final List<ConfigData> buildPayloadList = this.buildPayloadList(defaultPriority, highPriority, doNotRespectLimit, doNotRespectCrc);
        if (buildPayloadList.isEmpty()) {
            FileLogger.logDebugMessages(PayloadUploadManager.LOG_TAG, "Already uploaded");
            this.resetRetryState();
            return;
        }
        // Passes false so a failed retry does not go through scheduleRetry, because this method
        // sets the next delay itself. A SKIPPED outcome also counts as a failure here.
        if (this.uploadPayloads(buildPayloadList, false) == UploadOutcome.SUCCESSFUL) {
            FileLogger.logInfoMessages(PayloadUploadManager.LOG_TAG, "Payload upload success on retry");
            this.resetRetryState();
            return;
        }
        // The delay grows linearly. When the retry at count 1 fails, the next comes in 2 × 300000
        // = 600000 ms. At count 5 the next value would be 6, above the limit, so the chain resets
        // instead.
        final int nextRetryCount = retryCount + 1;
        if (nextRetryCount > 5) {
            this.resetRetryState();
            FileLogger.logInfoMessages(PayloadUploadManager.LOG_TAG, "Retry limit exceeded not trying again");
            return;
        }
        // PAYLOAD_RETRY_SCHEDULED stays true here, so uploadData failures during the chain add no
        // extra alarm.
        IntentScheduler.scheduleDelayedBroadcast(this.application, nextRetryCount * 300000L, "PayloadConstants.ACTION_PAYLOAD_UPLOAD_RETRY", PayloadAlarmReceiver.class, null);
        this.settings.putInt("PAYLOAD_RETRY_COUNT", nextRetryCount);
    }

    @Override
    public boolean uploadData(final UploadBatch uploadBatch, final boolean resetRetry) {
        // uploadCallbacks is used only for this reset, and only when the caller asks for it.
        if (resetRetry) {
            this.uploadCallbacks.reset();
        }
        final boolean doNotRespectLimit = uploadBatch.isDoNotRespectLimit();
        final boolean doNotRespectCrc = uploadBatch.isDoNotRespectCrc();
        if (this.isRoamingUploadSkipped(doNotRespectLimit, doNotRespectCrc)) {
            FileLogger.logWarningMessages(PayloadUploadManager.LOG_TAG, "PC: Not doing upload while in roaming");
            return false;
        }
        // Runs only after the roaming check passes, so a roaming skip leaves pending data
        // unflushed.
        this.flushPendingData();
        final Map<UploadDataType, Integer> priorities = uploadBatch.getPriorities();
        // The map values are priorities: any type mapped to 2 asks for the default build, and any
        // mapped to 1 asks for the high-priority build. For example, {A→1, B→2} asks for both. An
        // empty map asks for neither and gives SKIPPED, unless location data forces the default
        // build.
        final boolean containsValue = priorities.containsValue(2);
        final boolean containsValue2 = priorities.containsValue(1);
        final UploadOutcome uploadPayloads = this.uploadPayloads(this.buildPayloadList(containsValue, containsValue2, doNotRespectLimit, doNotRespectCrc), true);
        // Only the retriable outcome stores flags, so the alarm-driven retry rebuilds with the
        // same priorities and overrides.
        if (uploadPayloads == UploadOutcome.FAILED_AND_RETRY) {
            this.restoreRetryFlags(doNotRespectLimit, doNotRespectCrc, containsValue, containsValue2);
        }
        return uploadPayloads == UploadOutcome.SUCCESSFUL;
    }

    @Override
    public boolean uploadTemUsageData() {
        final List<SyncRecord> usageMessages = this.messageStore.getMessagesByType(UploadDataType.DEVICE_USAGE_DATA.getCode());
        if (usageMessages != null && !usageMessages.isEmpty()) {
            // Usage uploads use no overrides, so the roaming check always applies to them.
            if (this.isRoamingUploadSkipped(false, false)) {
                FileLogger.logWarningMessages(PayloadUploadManager.LOG_TAG, "Not doing TEM upload while in roaming");
                return false;
            }
            // This batch uses default priority 2 and carries no location data or token.
            final UploadOutcome uploadPayloads = this.uploadPayloads(this.payloadBuilder.buildUploadBatches(usageMessages, null, null, 2, false, false), true);
            if (uploadPayloads == UploadOutcome.FAILED_AND_RETRY) {
                // Stores only the default-priority flag, so a retry rebuilds the whole default
                // list through buildPayloadList, not just the usage messages.
                this.restoreRetryFlags(false, false, true, false);
            }
            if (uploadPayloads == UploadOutcome.SUCCESSFUL) {
                return true;
            }
        }
        return false;
    }

    /**
     * Location data, when present, forces the default build even if it was not requested, and its
     * token comes from the pair's first element. High-priority batches go into the list before
     * default ones, and only the default batches carry the location data.
     */
    public List<ConfigData> buildPayloadList(boolean defaultPriority, final boolean highPriority, final boolean doNotRespectLimit, final boolean doNotRespectCrc) {
        FileLogger.logInfoMessages(PayloadUploadManager.LOG_TAG, "PC: Building payload to upload  isDefaultPriorityUploadRequired: " + defaultPriority + " isHighPriorityUploadRequired: " + highPriority + " doNotRespectLimit: " + doNotRespectLimit + " doNotRespectCRCCheck: " + doNotRespectCrc);
        final Pair6 locationPair = this.roamingPolicy.getLocationPair();
        final SyncRecord buildLocationListData = ActionResponseFormatter.buildLocationListData(this.application, locationPair);
        String locationToken = null;
        if (buildLocationListData != null) {
            locationToken = (String) locationPair.first;
            defaultPriority = true;
        }
        final List<ConfigData> list = new ArrayList<ConfigData>();
        if (highPriority) {
            final List<SyncRecord> messagesToUpload = this.getMessagesToUpload(1);
            list.addAll(this.payloadBuilder.buildUploadBatches(messagesToUpload, null, null, 1, doNotRespectLimit, doNotRespectCrc));
        }
        if (defaultPriority) {
            final List<SyncRecord> messagesToUpload2 = this.getMessagesToUpload(2);
            list.addAll(this.payloadBuilder.buildUploadBatches(messagesToUpload2, buildLocationListData, locationToken, 2, doNotRespectLimit, doNotRespectCrc));
        }
        return list;
    }

    static {
        // Tag passed to every log call in this class.
        LOG_TAG = "o05";
    }
}
