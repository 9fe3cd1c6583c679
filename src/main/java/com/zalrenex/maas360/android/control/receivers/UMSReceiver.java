/*
 * Passes every received intent straight to dispatchIntent without checking its action.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;

public class UMSReceiver extends BaseActionReceiver {
    @Override
    public void handleReceive(Context context, Intent intent) {
        dispatchIntent(intent);
    }

}
