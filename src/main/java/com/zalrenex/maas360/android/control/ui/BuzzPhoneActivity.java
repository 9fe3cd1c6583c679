/*
 * Full-screen buzz alert that stays up until the user dismisses it or a local
 * ACTION_STOP_BUZZ_ACTIVITY broadcast arrives. The button and the back gesture both post
 * ACTION_STOP_BUZZ to ActionMessageHandler2 before closing, while the broadcast only closes the
 * screen. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.zalrenex.maas360.android.control.ui;

import androidx.activity.OnBackPressedCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import unnamed.ActionMessageHandler2;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.InsetsApplier;
import unnamed.LayoutResources;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ThreadMessenger;
import unnamed.ViewIds4;

public class BuzzPhoneActivity extends AppCompatActivity {
    private static final String TAG = BuzzPhoneActivity.class.getSimpleName();

    private BroadcastReceiver stopBuzzReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_STOP_BUZZ_ACTIVITY".equals(action)) {
                FileLogger.logInfoMessages(TAG, "Buzz  Ui is  finishing");
                // Closing through the broadcast does not post ACTION_STOP_BUZZ.
                finish();
            }
        }
    };

    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            sendStopBuzz();
            // Disabling the callback before dispatching again lets the default back handling close
            // the activity instead of reaching this callback a second time.
            setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
        }
    };

    public void sendStopBuzz() {
        // Only posts the stop message by name; the screen itself is closed by the caller or by the
        // default back handling.
        ThreadMessenger.post("ACTION_STOP_BUZZ", ActionMessageHandler2.class.getSimpleName());
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.buzzphone_layout);
        InsetsApplier.applyWindowInsets(this);
        this.getApplicationContext();
        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(
                        stopBuzzReceiver,
                        new IntentFilter("ACTION_STOP_BUZZ_ACTIVITY"));

        Button button1 = (Button) findViewById(ViewIds4.button1);
        // One tap both stops the buzz and closes the screen.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStopBuzz();
                finish();
            }
        });
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopBuzzReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the latest intent when the running screen is reused.
        setIntent(intent);
    }

}
