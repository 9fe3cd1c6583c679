/*
 * Debounces broadcasts: each onReceive cancels whatever this instance's main-thread handler still
 * has pending, then schedules a fresh dispatch.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class DelayedEventReceiver extends BaseActionReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the latest event within the delay window is dispatched
        handler.removeCallbacksAndMessages(null);
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                dispatchIntent(intent);
            }
        };

        // With a 30000 ms delay, an event at 0 s followed by one at 20 s gives a single dispatch
        // at 50 s.
        handler.postDelayed(r, 30000L);
    }

    private Handler handler = new Handler(Looper.getMainLooper());
}
