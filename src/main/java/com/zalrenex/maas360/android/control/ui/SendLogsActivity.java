package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;

/**
 * Background screen of the send-logs flow: on first start it opens the log report dialog, and it
 * closes when the flow reports logs.sendLogsComplete.
 */
public class SendLogsActivity extends LogCollectorDelegatorActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the dialog fragment is restored by the fragment manager.
        if (savedInstanceState == null) {
            ControlDialogs.sendLogs(this);
        }
    }
}
