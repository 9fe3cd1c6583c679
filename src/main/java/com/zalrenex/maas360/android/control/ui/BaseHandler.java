package com.zalrenex.maas360.android.control.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A screen's message handler on the main thread, named after its owner so that senders can tell
 * which screen it belongs to.
 */
public class BaseHandler extends Handler {

    private final String ownerName;

    public BaseHandler(String ownerName) {
        super(Looper.getMainLooper());
        this.ownerName = ownerName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * The handler's class name, which tells one screen's handler from another's.
     */
    public String getName() {
        return getClass().getName();
    }

    /**
     * Hands each message to onMessage, where the screens' handlers take it.
     */
    @Override
    public void handleMessage(Message msg) {
        onMessage(msg);
    }

    public void onMessage(Message msg) {
        super.handleMessage(msg);
    }
}
