/*
 * Ignores the key and returns the system TelephonyManager, so every field path is read from that
 * manager.
 */
package com.talratia.otrf.info;

import android.content.Context;
import android.telephony.TelephonyManager;

class TelephonyProvider extends InfoProvider {

    public TelephonyProvider(Context context) {
        super(context);
    }

    @Override
    public synchronized Object provide(String key) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager;
    }
}
