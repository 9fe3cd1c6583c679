package com.zalrenex.maas360.android.control.ui;

import android.os.Handler;
import android.os.Looper;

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
}
