/*
 * Base activity that reports session starts and session lengths to AnalyticsStore on a
 * per-activity background HandlerThread. The thread lives from onCreate to onDestroy. sendEvent
 * and sendTimedEvent post work to it, and only log an error if it is not running. Session timing
 * is kept in static fields, so every activity built on this class shares it: onPause records the
 * pause time and reports the elapsed length, and onResume decides between a new session and a
 * continuation.
 */
package com.zalrenex.maas360.assistant.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import unnamed.AnalyticsStore;
import unnamed.BaseSecureActivity;
import unnamed.FileLogger;

/**
 * Base activity to track session count and session length
 */
public class SessionTrackingActivity extends BaseSecureActivity {

    private static final String LOG_TAG = "b";
    /**
     * Static so a session carries across activities; zero means no session has started yet in this
     * process.
     */
    private static long sessionStartTime;
    private static long lastPauseTime;
    private Handler handler;

    private HandlerThread handlerThread;


    protected void startBackgroundThread() {
        FileLogger.logDebugMessages(LOG_TAG, "Create handler");
        // The thread is named after the concrete subclass; it must be started before any event is
        // sent.
        handlerThread = new HandlerThread(getClass().getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    protected void stopBackgroundThread() {
        FileLogger.logDebugMessages(LOG_TAG, "Destroy handler");
        if (handlerThread != null) {
            // quitSafely still runs messages already queued and due, such as a length posted from
            // onPause, before the looper exits.
            handlerThread.quitSafely();
            handler = null;
            handlerThread = null;
        }
    }

    protected Handler getHandler() {
        return handler;
    }

    protected void sendEvent(final String eventName) {
        // Without a running handler the event is dropped and only an error is logged.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the background thread, not the UI thread.
                    AnalyticsStore.getInstance().remove(eventName);
                }
            });
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "Handler is null");
        }
    }

    protected void sendTimedEvent(final String eventName, final long duration) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AnalyticsStore.getInstance().storeLong(eventName, duration);
                }
            });
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "Handler is null");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startBackgroundThread();
    }

    @Override
    protected void onDestroy() {
        stopBackgroundThread();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        long lastResumeTime = System.currentTimeMillis();
        // Example: resume at 0 s and pause at 60 s reports 60000; resume at 65 s continues from 60
        // s, so a pause at 100 s reports 40000.
        long sessionLength = lastResumeTime - sessionStartTime;
        lastPauseTime = lastResumeTime;
        sendTimedEvent("SessionLength", sessionLength);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        long currentResumeTime = System.currentTimeMillis();
        long timeSinceLastPause = currentResumeTime - lastPauseTime;

        // No session yet, or a gap over 10000 ms (ten seconds) since the last pause, starts a new
        // session; a shorter gap continues the old one.
        if (sessionStartTime == 0 || timeSinceLastPause > 10000) {
            //new session
            sessionStartTime = currentResumeTime;
            sendEvent("SessionCount");
        } else {
            //Just resumed the previous session
            sessionStartTime = lastPauseTime;
        }
    }
}
