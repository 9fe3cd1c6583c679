/*
 * Gives enrollment code several names for one pair of ThreadMessenger calls. Each two-argument
 * sender goes through send to ThreadMessenger.post, and each three-argument one goes through the
 * Bundle overload to postWithData.
 */
package com.zalrenex.maas360.android.utilities;

import android.os.Bundle;

import unnamed.ThreadMessenger;
import unnamed.ThrottledHandlerThread;

/**
 * Sends enrollment actions to the agent's named handler threads, through ThreadMessenger.
 */
public final class EnrollmentBroadcasts {

    private EnrollmentBroadcasts() {
    }

    /**
     * Starts the handler thread under the name, unless a live one is registered already.
     */
    public static ThrottledHandlerThread register(String threadName, ThrottledHandlerThread thread) {
        // The result comes from ThreadMessenger.getOrStartThread, so callers should use the
        // returned thread rather than assume the argument is the one running.
        return ThreadMessenger.getOrStartThread(threadName, thread);
    }

    public static void send(String action, String threadName) {
        ThreadMessenger.post(action, threadName);
    }

    public static void send(String action, String threadName, Bundle data) {
        ThreadMessenger.postWithData(action, threadName, data);
    }

    /**
     * The dispatch, sendBroadcast and sendIntent variants below only forward to send, so changing
     * send changes all of them.
     */
    public static void dispatch(String action, String threadName) {
        send(action, threadName);
    }

    public static void dispatchWithExtras(String action, String threadName, Bundle data) {
        send(action, threadName, data);
    }

    public static void sendBroadcast(String action, String threadName) {
        send(action, threadName);
    }

    public static void sendBroadcastWithExtras(String action, String threadName, Bundle data) {
        send(action, threadName, data);
    }

    public static void sendIntent(String action, String threadName) {
        send(action, threadName);
    }

    public static void sendIntentWithExtras(String action, String threadName, Bundle data) {
        send(action, threadName, data);
    }
}
