/*
 * Blocks or unblocks an app. On API 26 and later, the single hard-coded package (matched ignoring
 * case) is suspended; every other case hides or unhides the application.
 */
package unnamed;

import android.os.Build;

public class PackageStateHelper {

    public static void setPackageSuspended(DevicePolicyWrapper devicePolicyWrapper, String packageName, boolean suspended){
        if(Build.VERSION.SDK_INT >= 26 && "com.android.chrome".equalsIgnoreCase(packageName)){
            devicePolicyWrapper.setPackagesSuspended(new String[]{packageName}, suspended);
        } else{
            devicePolicyWrapper.setApplicationHidden(packageName,suspended);
        }
    }
}
