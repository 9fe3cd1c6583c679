/*
 * Forwards events to named handler threads: sendEvent uses ThreadMessenger.post, while
 * sendEventWithBundle and dispatch both call ThreadMessenger.postWithData with the same arguments
 * and so behave identically.
 */
package com.zalrenex.maas360.android.utilities;

import android.os.Bundle;

import unnamed.ThreadMessenger;

/**
 * Posts events to the agent's named handler threads, through ThreadMessenger.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static void sendEvent(String action, String threadName) {
        ThreadMessenger.post(action, threadName);
    }

    public static void sendEventWithBundle(String action, String threadName, Bundle data) {
        ThreadMessenger.postWithData(action, threadName, data);
    }

    public static void dispatch(String action, String threadName, Bundle data) {
        ThreadMessenger.postWithData(action, threadName, data);
    }
}
