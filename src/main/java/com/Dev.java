package com;

import android.content.Context;
import android.text.TextUtils;

public class Dev {
    public static boolean disabled;

    static {
        // The library is skipped when the property is non-empty. Native calls then throw
        // UnsatisfiedLinkError unless the caller avoids them.
        if (TextUtils.isEmpty(System.getProperty("skipLoadingDevHelper"))) {
            System.loadLibrary("dev");
        }
    }
    
    /**
     * Runs the native device check.
     *
     * @return false when disabled, otherwise the native result
     */
    public static boolean isAllowed(Context context, boolean androidId) {
        // disabled short-circuits before the native call, so nothing native runs.
        if (disabled) {
            return false;
        }

        return f(context, androidId);
    }

    private native static boolean f(Object context, boolean androidId);

    /**
     * Calls the native preparation routine; its result is ignored.
     */
    public static void prepare(Context context) {
        d(context);
    }

    private native static String d(Object context);
}
