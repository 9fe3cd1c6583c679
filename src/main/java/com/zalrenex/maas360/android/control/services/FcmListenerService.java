/*
 * Firebase messaging listener. The overrides o, q and s only log, p routes an incoming message
 * according to direct-boot state, and r stores a changed token and queues its upload. In direct
 * boot, p can only start a direct-boot session and r ignores new tokens; otherwise the message
 * data goes out to ThreadMessenger handlers.
 */
package com.zalrenex.maas360.android.control.services;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.v;

import java.util.Map;

import unnamed.DirectBootManager;
import unnamed.FcmConfigStore;
import unnamed.FcmTokenMessageHandler;
import unnamed.FileLogger;
import unnamed.PushNotificationMessageHandler;
import unnamed.ThreadMessenger;
import unnamed.TransientMessageHandler;

public class FcmListenerService extends FirebaseMessagingService {

    public static final String TAG = FcmListenerService.class.getSimpleName();

    @Override
    public void o() {
        FileLogger.logInfoMessages(TAG, "FCM : onDeletedMessages");
    }

    @Override
    public void q(String msgId) {
        FileLogger.logInfoMessages(TAG, "FCM : onMessageSent msgId=" + msgId);
    }

    @Override
    public void s(String msgId, Exception exception) {
        FileLogger.logInfoWithDetails(TAG, exception, "FCM : onSendError msgId=" + msgId);
    }

    @Override
    public void p(v message) {
        // The payload map is read once and used in both branches; a key missing from it reads as
        // null.
        final Map<String, String> data = message.c();
        if (DirectBootManager.isDirectBootReady()) {
            FileLogger.logInfoMessages(TAG, "FCM : Google server is talking to the device in direct boot mode: " + data);
            // FCM : Payload for direct boot mode will have key actionSyncInDirectBoot
            final boolean actionSyncInDirectBoot = Boolean
                    .parseBoolean(data.get("actionSyncInDirectBoot"));
            if (actionSyncInDirectBoot) {
                DirectBootManager.startDirectBootSession();
            } else {
                FileLogger.logErrorMessages(TAG, "FCM : Message did not have the required direct boot data");
            }
        } else {
            FileLogger.logInfoMessages(TAG, "FCM : Google server is talking to the device: " + data);
            // The extras from message.d() go first to a transient FCM handler. A separate Bundle
            // then carries only CERT, rules and the fixed TYPE_C2DM type to the push handler.
            ThreadMessenger.sendAndStart("com.google.firebase.MESSAGING_EVENT",
                    new TransientMessageHandler("FCM"), message.d().getExtras());
            final Bundle messageData = new Bundle();
            messageData.putString("CERT", data.get("CERT"));
            messageData.putString("rules", data.get("rules"));
            messageData.putString("PUSH_NOTIFICATION_TYPE", "TYPE_C2DM");
            ThreadMessenger.postWithData("PROCESS_PUSH_NOTIFICATION",
                    PushNotificationMessageHandler.class.getSimpleName(), messageData);
        }
    }

    @Override
    public void r(String token) {
        FileLogger.logInfoMessages(TAG, "New FCM token generated");

        // A token that arrives during direct boot is neither saved nor queued, so the stored id
        // keeps its old value.
        if (DirectBootManager.isDirectBootReady()) {
            FileLogger.logInfoMessages(TAG, "FCM : We are in direct boot mode, cannot upload or save new token");
            return;
        }

        final FcmConfigStore configStore =
                FcmConfigStore.getInstance(ControlApplication.getInstance());
        // Only a token that differs from the stored id is saved, flagged as pending and queued for
        // upload; the same token arriving again does nothing.
        if (!configStore.getDeviceNotificationId().equals(token)) {
            FileLogger.logInfoMessages(TAG, "New FCM token upload pending");
            configStore.setDeviceNotificationId(token);
            configStore.setDeviceNotificationIdUpdatePending(true);

            ThreadMessenger.post("ACTION_UPLOAD_NEW_FCM_TOKEN",
                    FcmTokenMessageHandler.class.getSimpleName());
        }
    }
}
