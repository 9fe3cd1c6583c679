package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A screen's message handler on the main thread, named after its owner so that senders can tell
 * which screen it belongs to.
 */
public class BaseHandler extends Handler {

    private final String ownerName;

    /**
     * The screen the handler serves, once attached; held weakly so the handler does not keep a
     * closed screen alive.
     */
    private WeakReference<Activity> owner;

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

    /*
     * Callers ask for the handler's class name under these names too.
     */

    public String getHandlerName() {
        return getName();
    }

    public String getActiveHandlerName() {
        return getName();
    }

    public String getCurrentActivityName() {
        return getName();
    }

    public String getTargetName() {
        return getName();
    }

    public String getTargetClassName() {
        return getName();
    }

    /**
     * Hands each message on to the screen's handler, unless its screen is gone.
     */
    @Override
    public void handleMessage(Message msg) {
        if (owner != null) {
            Activity activity = owner.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
        }
        processMessage(msg);
    }

    /**
     * Ties the handler to its screen: messages that arrive after the screen is destroyed are
     * dropped.
     */
    public void attach(Activity activity) {
        owner = new WeakReference<>(activity);
    }

    /*
     * The screens' handlers take their messages under one of several names: each of these hands
     * on to the next, so the one a handler overrides receives them.
     */

    public void processMessage(Message msg) {
        onMessage(msg);
    }

    public void onMessage(Message msg) {
        handleUiMessage(msg);
    }

    public void handleUiMessage(Message msg) {
        handleAppMessage(msg);
    }

    public void handleAppMessage(Message msg) {
        super.handleMessage(msg);
    }
}
