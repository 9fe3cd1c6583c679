/*
 * Keeps this log activity open until a local broadcast with action logs.sendLogsComplete arrives,
 * and then finishes it. The receiver is registered in onCreate and unregistered in onDestroy on
 * the same LocalBroadcast instance, so it listens for exactly the activity's lifetime.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import unnamed.ActivityUtils;
import unnamed.BaseLogActivity;
import unnamed.LocalBroadcast;

public class LogCollectorDelegatorActivity extends BaseLogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcast.getInstance(getApplicationContext()).registerReceiver(
                logsSentReceiver, new IntentFilter("logs.sendLogsComplete"));
        ActivityUtils.prepareActivity(this);
    }

    private BroadcastReceiver logsSentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored, and any action other than the completion one is too.
            if (intent == null) {
                return;
            }
            if ("logs.sendLogsComplete".equals(intent.getAction())) {
                LogCollectorDelegatorActivity.this.finish();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcast.getInstance(getApplicationContext()).unregisterReceiver(
                logsSentReceiver);
    }
}
