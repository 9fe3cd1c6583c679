/*
 * Runs the assistant insights cycle through static methods only. scheduleIntents sets two daily
 * repeating broadcasts, morning and evening, to AssistantActionReceiver, and checkAlarmState
 * reconciles whether they exist with isInsightsEnabled. fetchInsights asks the PIM package for
 * insights, handleResponse decrypts and parses the reply, and storeInsights replaces the stored
 * items, posts a notification and updates the badge. cancelAllInsights removes both alarms and
 * wipes the stored data, and fetchInsights calls it when insights are no longer enabled. The
 * static inProgress flag is the only shared mutable state, and it keeps fetches from overlapping.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.assistant.receivers.AssistantActionReceiver;
import com.zalrenex.maas360.assistant.ui.AssistantInsightsActivity;
import com.zalrenex.maas360.assistantsdk.models.client.InsightResponse;
import com.zalrenex.maas360.assistantsdk.models.client.Insights;
import com.zalrenex.maas360.assistantsdk.models.client.InsightsInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * InsightsManager is used for managing different functionality related to Insights
 */
public class InsightsManager {

    private static final String TAG = "tw";

    /**
     * Set while fetchInsights runs, so a call arriving in the meantime is ignored. It is cleared
     * when the fetch finishes or when encryption fails.
     */
    private static boolean inProgress = false;

    //Remove all intents for insights
    public static void cancelInsightsIntents() {
        FileLogger.logInfoMessages(TAG, "canceling insights intents");
        ControlApplication ctx = ControlApplication.getInstance();
        Intent morningIntent = new Intent(ctx, AssistantActionReceiver.class);
        morningIntent.setAction("FETCH_ASSISTANT_INSIGHTS_DATA_MORNING_INTENT");
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(ctx, 0, morningIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntent != null) {
            IntentScheduler.cancelAlarm(ctx, pendingIntent);
            pendingIntent.cancel();
        }

        Intent eveningIntent = new Intent(ctx, AssistantActionReceiver.class);
        eveningIntent.setAction("FETCH_ASSISTANT_INSIGHTS_DATA_EVENING_INTENT");
        pendingIntent = PendingIntentHelper.getBroadcast(ctx, 0, eveningIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntent != null) {
            IntentScheduler.cancelAlarm(ctx, pendingIntent);
            pendingIntent.cancel();
        }
    }

    //Cancels intents for insights and deletes Insights data
    public static void cancelAllInsights() {
        cancelInsightsIntents();
        deleteInsightsData();
    }

    /**
     * Uses the same MDM tag and ID 49 as showNotification, so it removes the insights
     * notification.
     */
    public static void cancelNotification(ControlApplication controlApplication) {
        NotificationManager notificationManager = (NotificationManager)controlApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.cancelType(notificationManager, "MDM", 49);
    }



    /**
     * Fetches insights from PIM for fetch intents
     * @param object callback cancelled once the received insights are handled
     */
    public static void fetchInsights(final Cancelable object) {
        if (inProgress) {
            FileLogger.logInfoMessages(TAG, "Assistant collection already in progress, hence ignoring");
            return;
        } else {
            inProgress = true;
        }

        final ControlApplication ctx = ControlApplication.getInstance();
        String pimPackage = AppPackageHelper.getPimPackage(ctx.getPackageName());
        // When insights are not enabled, nothing is fetched; the alarms are cancelled and the
        // stored data is deleted instead.
        if(isInsightsEnabled()) {
            // PIM versions from 640000 up get an encrypted InsightsInfo request that carries the
            // ignored emails; lower versions get the plain command. Since isInsightsEnabled needs
            // at least 630000, a version such as 635000 takes the plain path.
            if(AppPackageHelper.getPimVersionCode(ctx, ctx.getPackageName()) >= 640000) {
                ArrayList<String> labelsList = new ArrayList<String>();
                labelsList.addAll(InsightsManager.getIgnoredEmails());
                InsightsInfo insightsInfo = new InsightsInfo(labelsList);
                PimInsightsTask pimInsightsTask = null;
                KeyProvider2 keyProvider = ctx.getSettingsManager().getKeyProvider();
                byte[] encryptedBytes = null;
                try {
                    KeyEntry keyEntry = keyProvider.getKeyEntry(pimPackage);
                    // If the key entry's SDK version yields a supported protocol version for 920,
                    // CipherHelper encrypts with it. Otherwise CryptoHelper encrypts with cipher
                    // parameters built from the same key.
                    ProtocolVersion2 protocolVersion = ProtocolVersion2.findSupported(keyEntry
                            .getSdkVersion(), 920);
                    if (protocolVersion != null) {
                        encryptedBytes = CipherHelper.encrypt(new ByteSource2(keyEntry.getKey()),
                                insightsInfo.writeToByteArray(), protocolVersion);
                    } else {
                        encryptedBytes = CryptoHelper.encryptBytes(insightsInfo.writeToByteArray(),
                                CryptoHelper.createCipherParams(keyEntry.getKey()));
                    }
                } catch(Exception e) {
                    FileLogger.logError(TAG, e);
                    inProgress = false;
                    return;
                }

                // The payload is encoded with the same ID 9300 as the command and is labelled with
                // the simple class name InsightsInfo.
                pimInsightsTask = new PimInsightsTask(ctx, pimPackage, 9300, AssistantUtils.encodeWithIdAndLabel(encryptedBytes, 9300, InsightsInfo.class.getSimpleName()));
                if (pimInsightsTask.sendCommand()) {
                    // handleResponse cancels the callback only after the reply is parsed and
                    // stored; a failed send leaves the callback uncancelled.
                    handleResponse(pimInsightsTask, object);
                } else {
                    FileLogger.logErrorMessages(TAG, "Error while fetching insights data");
                }
            } else {
                PimInsightTask insightTask = new PimInsightTask(ctx, pimPackage, 9300);
                if (insightTask.sendCommand()) {
                    handleResponse(insightTask, object);
                } else {
                    FileLogger.logErrorMessages(TAG, "Error while fetching insights data");
                }
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Insights is not valid anymore hence cancelling intents");
            cancelAllInsights();
        }
        inProgress = false;
    }

    /**
     * Joins the labels with commas and drops the trailing comma: ["a", "b"] builds "a,b," and
     * returns "a,b". An empty list returns "".
     */
    public static String joinEmails(ArrayList<String> labelsList) {
        if(labelsList .size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String label : labelsList) {
                builder.append(label).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
        return "";
    }

    public static void deleteInsightsData() {
        FileLogger.logInfoMessages(TAG, "Deleting insights data");
        SecureEmailPolicyApplier.getInstance().wipeAssistantInsightsDb();
    }

    /**
     * This method will check the state of current insights alarm state present in os with the value of isEnable flag
     * If value of isEnable is set and state is not set then it will schedule the alarm
     * If value of isEnable is not set but state is set then it will cancel the insights intents and delete data
     */
    public static void checkAlarmState() {
        // FLAG_NO_CREATE makes each lookup return null when no matching PendingIntent exists, so
        // checking does not create one. The alarm counts as set if either the morning or the
        // evening intent exists.
        Context context = ControlApplication.getInstance();
        Intent morningIntent = new Intent(context, AssistantActionReceiver.class).setAction(
                "FETCH_ASSISTANT_INSIGHTS_DATA_MORNING_INTENT").setPackage(context.getPackageName());
        PendingIntent pendingIntent1 = PendingIntentHelper.getBroadcast(context, 0, morningIntent, PendingIntent.FLAG_NO_CREATE);

        Intent eveningIntent = new Intent(context, AssistantActionReceiver.class).setAction(
                "FETCH_ASSISTANT_INSIGHTS_DATA_EVENING_INTENT");
        boolean isAlarmSet = false;
        if(pendingIntent1 != null
                || PendingIntentHelper.getBroadcast(context, 0, eveningIntent, PendingIntent.FLAG_NO_CREATE) != null) {
            isAlarmSet = true;
        }
        FileLogger.logInfoMessages(TAG,"Insights alarm state from OS "+isAlarmSet);
        // Enabled with no alarms schedules them, and alarms while disabled cancels everything. The
        // two consistent states are left unchanged.
        if(isInsightsEnabled() && !isAlarmSet) {
           scheduleIntents();
        } else if(!isInsightsEnabled() && isAlarmSet) {
            cancelAllInsights();
        }
    }

    /**
     * Splits the stored comma-separated value, so "a,b" gives ["a", "b"]. The result is copied
     * into a new ArrayList, which callers can modify.
     */
    public static ArrayList<String> getIgnoredEmails() {
        String labels = ControlApplication.getInstance().getVaultHelper().getKeyValueStore().getValue("insights_ignored_emails");
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(labels.split(",")));
        return list;
    }

    /**
     * Decodes the PIM reply: getValue supplies the encrypted string, and getCount supplies the pv
     * value used for parsing and stored with each insight. Decryption first tries CipherHelper
     * and, on any exception, falls back to CryptoHelper, mirroring the two encryption paths in
     * fetchInsights. Any later failure is logged, and the callback is then not cancelled.
     */
    private static void handleResponse(PimInsightTask pimInsightTask, Cancelable object) {
        try {
            FileLogger.logInfoMessages(TAG, "Insights received");
            String encodedEncryptedPimInsightResponse = pimInsightTask.getValue();
            int pv = pimInsightTask.getCount();
            ControlApplication ctx = ControlApplication.getInstance();
            String pimPackage = AppPackageHelper.getPimPackage(ctx.getPackageName());
            KeyProvider2 keyProvider = ctx.getSettingsManager().getKeyProvider();
            KeyEntry keyEntry = keyProvider.getKeyEntry(pimPackage);

            byte[] decryptedBytes = null;

            try {
                decryptedBytes = CipherHelper.decrypt(new ByteSource2(keyEntry.getKey()),
                        encodedEncryptedPimInsightResponse);
            } catch (Exception e) {
                decryptedBytes = CryptoHelper.decryptBytes(encodedEncryptedPimInsightResponse
                        .getBytes(), CryptoHelper.createCipherParams(keyEntry.getKey()));
            }
            InsightResponse insightResponse = new InsightResponse();
            insightResponse.readFromByteArray(decryptedBytes, pv);
            storeInsights(insightResponse, pv);

            if (object != null) {
                object.cancel();
            }

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while parsing response data");
        }
    }


    /**
     * Does nothing for a null or empty list, so earlier insights and the badge stay as they are.
     * Otherwise it replaces all stored insights with the new ones, all stamped with one current
     * time.
     */
    private static void storeInsights(InsightResponse response,int pv) {
        ArrayList<Insights> insightsList = response.getInsightList();
        if ((insightsList != null) && (insightsList.size() != 0)) {
            FileLogger.logInfoMessages(TAG, "Total insights received is "
                    + insightsList.size());
            ItemListView insight_list_view = ControlApplication.getInstance().getVaultHelper().getInsightsStore();
            // Only hour and minute are zeroed, so seconds and milliseconds remain. At 14:37:25.500
            // the value becomes 00:00:25.500 today, and the duration set is that time minus two
            // days (172,800,000 ms).
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            insight_list_view.setDuration(now.getTimeInMillis() - AlarmManager.INTERVAL_DAY * 2);
            insight_list_view.clearItems();
            AnalyticsStore.getInstance().storeInt(
                    "InsightsGeneratedCount", insightsList.size());
            long currentTime = System.currentTimeMillis();
            for (Insights insight : insightsList) {
                // A failing insight is logged and skipped, but the notification and badge still
                // use the full list size.
                try {
                    int type = insight.getInsightType();
                    byte[] data = insight.writeToByteArray();
                    String key = insight.getUniqueKey();
                    insight_list_view.addItem(new Insight(type, data, pv, key, false, false, currentTime));
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Exception while inserting insights");
                }
            }
            showNotification(insightsList.size());
            updateBadgeCount(String.valueOf(insightsList.size()));
        }
    }

    /**
     * The morning alarm starts at 08:00 tomorrow and the evening alarm at 16:00 today, and each
     * repeats every day. Seconds and milliseconds keep their current values. Called at 10:00, the
     * first fetch is at 16:00 today and the next at 08:00 tomorrow.
     */
    public static void scheduleIntents() {
        FileLogger.logInfoMessages(TAG, "Scheduling intents for insights, current time is " + System.currentTimeMillis());
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(System.currentTimeMillis());
        calendarInstance.set(Calendar.HOUR_OF_DAY, 8);
        calendarInstance.set(Calendar.MINUTE, 0);
        ControlApplication ctx = ControlApplication.getInstance();
        IntentScheduler.scheduleRepeatingAlarm(ctx, calendarInstance.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, "FETCH_ASSISTANT_INSIGHTS_DATA_MORNING_INTENT", AssistantActionReceiver.class);
        calendarInstance.set(Calendar.HOUR_OF_DAY, 16);
        IntentScheduler.scheduleRepeatingAlarm(ctx, calendarInstance.getTimeInMillis(), AlarmManager
                .INTERVAL_DAY, "FETCH_ASSISTANT_INSIGHTS_DATA_EVENING_INTENT",
                AssistantActionReceiver.class);
    }

    /**
     * All three must hold: the assistant is enabled in the container, the status flags allow
     * insights, and the PIM version is at least 630000.
     */
    public static boolean isInsightsEnabled() {
        int pimVersion;
        ControlApplication ctx = ControlApplication.getInstance();
        pimVersion = AppPackageHelper.getPimVersionCode(ctx, ctx.getPackageName());
        StatusFlags flag = ctx.getSettings().getStatusFlags();
        return (ContainerManager.isAssistantEnabled() && flag.isInsightsAllowed() && pimVersion >= 630000);
    }

    /**
     * Cancels the old notification first, then posts one that opens AssistantInsightsActivity in a
     * fresh task. The text is a plural resource chosen by insightCount and formatted with it.
     * Priority -1 equals NotificationCompat.PRIORITY_LOW. The flags field is overwritten with
     * FLAG_AUTO_CANCEL alone, so tapping the notification dismisses it.
     */
    private static void showNotification(int insightCount) {
        ControlApplication controlApplication = ControlApplication.getInstance();
        cancelNotification(controlApplication);
        NotificationManager notificationManager = (NotificationManager)controlApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent launchIntent = new Intent(controlApplication, AssistantInsightsActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentIntent = PendingIntentHelper.getActivity(controlApplication, 49, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String notificationText = controlApplication.getResources().getQuantityString(UiStringIds.assistant_notification_text, insightCount, insightCount);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(controlApplication, "M360INFO");
        Bitmap icon = ControlUtils.loadBrandedIcon(controlApplication, DrawableResourceIds.maas_notify, "brandedAndroidAppIcon");
        NotificationCompat.Builder configuredBuilder = builder.setContentText(notificationText).setContentIntent(contentIntent).setLargeIcon(icon)
                .setSmallIcon(DrawableResources3.maas_notify_small).setPriority(-1);
        Notification notification = new NotificationCompat.BigTextStyle(configuredBuilder).build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationHelper.notifyType(notificationManager, "MDM", 49, notification);
    }

    /**
     * Passes the count, as a string, with the container_assistant key to removeEntryValue of the
     * container item store.
     */
    public static void updateBadgeCount(String count){
        FileLogger.logInfoMessages(TAG,"Updating Insights Badge Count");
        ContainerItemStore.getInstance(AppComponent.getInstance()
                .getContext())
                .removeEntryValue(
                        "container_assistant",
                        count);
    }

    /**
     * The limit always takes badgeCount; the position takes it only for insight type 100001.
     */
    public static void saveBadgeState(int badgeCount, int insightType) {
        ItemListView insight_list_view = ControlApplication.getInstance().getVaultHelper().getInsightsStore();
        insight_list_view.setLimit(badgeCount);
        if(insightType == 100001) {
            insight_list_view.setPosition(badgeCount);
        }
    }
}
