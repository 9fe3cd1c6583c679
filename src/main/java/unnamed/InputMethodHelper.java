/*
 * Applies device-policy changes through a wrapper for an admin component. One method enables and
 * unhides two fixed input-method packages, and the other either suspends or hides a given package,
 * depending on the OS level and the package name.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Build;

public class InputMethodHelper {

    public void disableSamsungKeyboards(DevicePolicyManagerWrapper dpm, ComponentName component) {
        dpm.enableSystemApp(component, "com.sec.android.inputmethod");
        dpm.setApplicationHidden(component, "com.sec.android.inputmethod", false);

        dpm.enableSystemApp(component, "com.samsung.android.honeyboard");
        dpm.setApplicationHidden(component, "com.samsung.android.honeyboard", false);
    }

    public void setPackageEnabledCompat(DevicePolicyManagerWrapper dpm, ComponentName admin, String input, boolean value) {
        // On API 26 (O) or later, the single package named in this check is suspended. Every other
        // package, and this one on older releases, goes through setApplicationHidden with the same
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && "com.android.chrome".equalsIgnoreCase(input)) {
            dpm.setPackagesSuspended(admin, new String[] { input }, value);
        } else {
            dpm.setApplicationHidden(admin, input, value);
        }
    }
}
