// Stand-in for the Samsung device SDK (Samsung Pass). A device SDK is the device: this stand-in
// answers from the platform's own fingerprint service, which is what the SDK fronts.
package com.samsung.android.sdk.pass;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.android.sdk.SsdkUnsupportedException;

/** Entry point of the fingerprint SDK: says whether the device has the feature. */
public class Spass {
    public static final int DEVICE_FINGERPRINT = 0;

    private Context context;

    /** Throws SsdkUnsupportedException on a device of another maker. */
    public void initialize(Context context) throws SsdkUnsupportedException {
        if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new SsdkUnsupportedException("vendor not supported: " + Build.MANUFACTURER,
                    SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
        }
        this.context = context;
    }

    public boolean isFeatureEnabled(int feature) {
        if (context == null) {
            throw new IllegalStateException("initialize() was not called");
        }
        return feature == DEVICE_FINGERPRINT
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    public String getVersionName() {
        return Build.VERSION.RELEASE;
    }
}
