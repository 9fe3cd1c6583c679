/*
 * Handles an incoming message action. It reads the MessageText and MessageTitle parameters, stores
 * the message in the application's item list, asks ContainerManager to refresh messages and posts
 * a notification. execute runs these steps in order, and saveMessage must run before
 * showNotification because the item count it changes decides the layout. With one stored item,
 * buildSingleNotification makes an expanded-text notification whose tap opens a dialog and which
 * offers delete and mark-as-read. With more items, buildGroupedNotification makes an inbox summary
 * with view and mark-all-as-read actions.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spanned;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;
import com.zalrenex.maas360.android.control.services.intenthandlers.NotificationIntentHandler;
import com.zalrenex.maas360.android.control.ui.DialogContextActivity;

import java.util.List;
import java.util.Map;

public class MessageNotificationAction extends BaseAction2 {
    private static final String TAG = "q66";
    private ControlApplication application;
    /**
     * Action parameters; only the MessageText and MessageTitle entries are read.
     */
    private Map<String, String> messageParams;

    public MessageNotificationAction(ControlApplication application, Map<String, String> messageParams) {
        this.application = application;
        this.messageParams = messageParams;
    }

    /**
     * Builds the tap target for a single notification: a DialogContextActivity launch carrying the
     * raw message, the title, an HTML flag and an OK button label. titleKey is
     * container_device_usage_data only when the title equals Mobile Data Usage Alert, ignoring
     * case, and container_messages otherwise. Request code 0 with FLAG_UPDATE_CURRENT means a
     * later call replaces the extras of the earlier PendingIntent.
     */
    private PendingIntent createDialogPendingIntent(String message, String title) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        args.putBoolean("IS_HTML_MESSAGE_REQUIRED", true);
        if (DeviceUtils2.isNotEmpty(title) && title.equalsIgnoreCase("Mobile Data Usage Alert")) {
            args.putString("titleKey", "container_device_usage_data");
        } else {
            args.putString("titleKey", "container_messages");
        }
        args.putParcelable("button1", new ParcelableString2(application.getString(R.string.ok)));
        Intent intent = new Intent(application, DialogContextActivity.class);
        intent.putExtras(args);
        return PendingIntentHelper.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Notification buildGroupedNotification(List<ApiResult> result, int messageId, int pendingMessages) {
        Bundle args = new Bundle();
        args.putString("container_key", "container_messages");
        Intent intentToOpen = new Intent(application, DelegatorActivity.class);
        intentToOpen.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
        intentToOpen.putExtra("EXTRA_FRAGMENT_BUNDLE", args);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK;
        // CLEAR_TASK drops any existing task so navigation starts fresh.
        intentToOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentToOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentToOpen = PendingIntentHelper.getActivity(application, 3, intentToOpen, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent markAsReadIntent = new Intent(application, NotificationIntentHandler.class);
        markAsReadIntent.setAction("ACTION_MSG_MARK_ALL_AS_READ");
        // Carries the id of the newest saved message, the one passed in from execute.
        markAsReadIntent.putExtra("MSG_ID", messageId);
        PendingIntent pendingIntentReadAll = PendingIntentHelper.getService(application, 0, markAsReadIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The title shows the number of stored messages, formatted into the messages_count string.
        String contentTitle = String.format(application.getResources().getString(R.string.messages_count), pendingMessages);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle(new NotificationCompat.Builder(application, "M360IMP")
                .setContentTitle(contentTitle)
                .setContentIntent(pendingIntentToOpen)
                .setSmallIcon(R.drawable.notification_small_messages)
                .setLargeIcon(((BitmapDrawable) application.getResources().getDrawable(R.drawable.notification_big_messages)).getBitmap())
                .setContentText(contentTitle)
                .setPriority(2)
                .addAction(R.drawable.view_message, application.getString(R.string.view), pendingIntentToOpen)
                .addAction(R.drawable.mark_as_read, application.getString(R.string.mark_as_read), pendingIntentReadAll));

        for (ApiResult message : result) {
            // saveMessage stores the title in the message field and the text in detail, so each
            // line reads title : plain text of the HTML body.
            inboxStyle.addLine(message.getMessage() + " : " + DeviceUtils2.fromHtml(message.getDetail()).toString());
        }
        Notification notification = inboxStyle.build();
        return notification;
    }

    /**
     * Records the message with the current time and STATUS_OK, and returns the id chosen by
     * addEntry.
     */
    private int saveMessage(String messageText, String messageTitle, ItemList3 messageList) {
        ApiResult result = new ApiResult();
        result.setMessage(messageTitle);
        result.setDetail(messageText);
        result.setTimestamp(DeviceUtils2.getCurrentTimestamp().getTime());
        result.setStatus(ApiResult.STATUS_OK);
        int messageId = messageList.addEntry(result);
        return messageId;
    }

    private void showNotification(String messageText, String messageTitle, ItemList3 itemList, int messageId) {
        Notification notification;
        int noOfItemsInList = itemList.count();
        // The count already includes the message just saved, so a count above one means earlier
        // messages are still stored and a summary is shown instead.
        if (noOfItemsInList > 1) {
            notification = buildGroupedNotification(itemList.getItems(), messageId, noOfItemsInList);
        } else {
            notification = buildSingleNotification(messageText, messageTitle, messageId);
        }
        // Plain assignment replaces whatever flags the builder set with auto-cancel alone, while
        // sound is added to the existing defaults.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        NotificationManager mNotificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every call posts under the same tag and id.
        NotificationHelper.notifyType(mNotificationManager, "MDM", 3, notification);
    }

    private Notification buildSingleNotification(String message, String title, int messageId) {
        Spanned msgSpan = DeviceUtils2.fromHtml(message);
        PendingIntent pendingIntent = createDialogPendingIntent(message, title);
        Intent deleteIntent = new Intent(application, NotificationIntentHandler.class);
        deleteIntent.setAction("ACTION_DELETE_MESSAGE");
        deleteIntent.putExtra("MSG_ID", messageId);
        // The delete and mark-as-read service intents share request code 0 but have different
        // actions, so they remain separate PendingIntents.
        PendingIntent delPendingIntent = PendingIntentHelper.getService(application, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent markAsReadIntent = new Intent(application, NotificationIntentHandler.class);
        markAsReadIntent.setAction("ACTION_MSG_MARK_AS_READ");
        markAsReadIntent.putExtra("MSG_ID", messageId);
        PendingIntent pendingIntentReadAll = PendingIntentHelper.getService(application, 0, markAsReadIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The collapsed view shows the title as both title and text; the expanded view shows the
        // HTML-rendered message.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(
                new NotificationCompat.Builder(application, "M360IMP")
                        .setContentTitle(title)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.notification_small_messages)
                        .setLargeIcon(((BitmapDrawable) application.getResources().getDrawable(R.drawable.notification_big_messages)).getBitmap())
                        .setContentText(title)
                        .setPriority(2)
                        .addAction(R.drawable.delete, application.getString(R.string.delete), delPendingIntent)
                        .addAction(R.drawable.mark_as_read, application.getString(R.string.mark_as_read), pendingIntentReadAll));
        bigTextStyle.bigText(msgSpan);

        Notification notification = bigTextStyle.build();
        return notification;
    }

    @Override
    public ActionResult2 execute() {
        try {
            FileLogger.logInfoMessages(TAG, "Executing send message action");
            String messageText;
            int messageId;
            String messageTitle;
            ItemList3 itemList;
            messageText = messageParams.get("MessageText");
            // A missing or empty text skips all work and still reports success.
            if (!DeviceUtils2.isNullOrEmpty(messageText)) {
                //get message param
                messageTitle = messageParams.get("MessageTitle");
                // A missing or empty title is replaced by a fixed default title.
                messageTitle = DeviceUtils2.isNullOrEmpty(messageTitle) ? "Maas360 Notification" : messageTitle;

                //save the message
                itemList = application.getSettingsManager().getItemList();
                messageId = saveMessage(messageText, messageTitle, itemList);

                //update the view and show notification
                ContainerManager.updateMessages();
                showNotification(messageText, messageTitle, itemList, messageId);
            }
        } catch (Exception exc) {
            FileLogger.logError(TAG, exc);
            return ActionResult2.failure();
        }

        return ActionResult2.success();
    }

}
