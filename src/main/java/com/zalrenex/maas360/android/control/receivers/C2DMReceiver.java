/*
 * Overrides handleReceive with an empty body, so intents handed to it do nothing in this class.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;

public class C2DMReceiver extends BaseActionReceiver {
    @Override
    public void handleReceive(Context context, Intent intent) {
    }
}
