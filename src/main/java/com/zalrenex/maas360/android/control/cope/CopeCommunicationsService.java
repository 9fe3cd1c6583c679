/*
 * Receives byte chunks from other apps over a Messenger and hands each chunk to
 * CopeMessageManager. A single HandlerThread is started when the class loads, and every bind
 * returns a Messenger over the same handler, so messages from all clients are handled one at a
 * time on that thread. buildMessage is the sender-side helper that packs a chunk under exactly the
 * bundle keys the handler reads.
 */
package com.zalrenex.maas360.android.control.cope;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import unnamed.CopeMessageManager;
import unnamed.Logger;

/**
 * Service that implements the API for other applications on the device to
 * communicate with the control app.
 */
public class CopeCommunicationsService extends Service {

    /**
     * Static, so one thread and looper serve every instance and every bind for the life of the
     * process.
     */
    private static final HandlerThread handlerThread = new HandlerThread(
            "CopeCommunicationsThread");

    private static final String TAG = CopeCommunicationsService.class
            .getSimpleName();

    private static final Handler handler;

    static {
        handlerThread.start();
        handler = new MessageHandler(handlerThread.getLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new Messenger, but all of them wrap the shared handler.
        Messenger messenger = new Messenger(handler);
        return messenger.getBinder();
    }

    public static final Message buildMessage(String bundleID, int start,
            int total, byte[] bytes) {
        // Message.obtain takes a pooled Message; what is set to MSG_SEND_BYTES so handleMessage
        // accepts it.
        Message message = Message.obtain();
        Bundle data = new Bundle();
        data.putString(MessageHandler.BUNDLE_ID, bundleID);
        data.putInt(MessageHandler.BUNDLE_START, start);
        data.putInt(MessageHandler.BUNDLE_TOTAL, total);
        data.putByteArray(MessageHandler.BUNDLE_BYTES, bytes);
        message.setData(data);
        message.what = MessageHandler.MSG_SEND_BYTES;
        return message;
    }

    static class MessageHandler extends Handler {

        /**
         * A Message to send bytes to the container.
         */
        static final int MSG_SEND_BYTES = 0;

        static final String BUNDLE_ID = "BUNDLE_ID";
        static final String BUNDLE_START = "BUNDLE_START";
        static final String BUNDLE_TOTAL = "BUNDLE_TOTAL";
        static final String BUNDLE_BYTES = "BUNDLE_BYTES";

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what != MSG_SEND_BYTES) {
                Logger.info(TAG, "Unknown message received: " + message.what);
                return;
            }
            try {
                Bundle messageData = message.getData();
                if (messageData != null) {
                    String bundleID = messageData.getString(BUNDLE_ID);
                    // Missing keys do not fail here: getInt yields 0 and getString or getByteArray
                    // yield null, which are passed to CopeMessageManager as they are.
                    int start = messageData.getInt(BUNDLE_START);
                    int total = messageData.getInt(BUNDLE_TOTAL);
                    byte[] bytes = messageData.getByteArray(BUNDLE_BYTES);
                    CopeMessageManager.getInstance().onBytesReceived(bundleID, start, total, bytes);
                    return;
                }
                Logger.info(TAG, "Received null bundle for MSG_SEND_BYTES");
            } catch (Exception ex) {
                Logger.info(TAG, ex);
            }
        }
    }
}
