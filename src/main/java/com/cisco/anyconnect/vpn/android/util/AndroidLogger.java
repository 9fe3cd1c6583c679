/*
 * Implements AppLog.ILogger by writing each message and optional throwable to the Android log
 * under one tag, at the level matching its severity.
 */
package com.cisco.anyconnect.vpn.android.util;

import android.util.Log;

public class AndroidLogger implements AppLog.ILogger {

    private static final String LOG_TAG = "AnyConnect";

    @Override
    public void log(final AppLog.Severity severity, final String message, final Throwable t) {
        // Every Severity value has a case; a null severity throws NullPointerException at the
        // switch.
        switch (severity) {
        case DBG_TRACE:
            Log.d(LOG_TAG, message, t);
            break;
        case DBG_INFO:
            Log.i(LOG_TAG, message, t);
            break;
        case DBG_WARN:
            Log.w(LOG_TAG, message, t);
            break;
        case DBG_ERROR:
            Log.e(LOG_TAG, message, t);
            break;
        }
    }
}
