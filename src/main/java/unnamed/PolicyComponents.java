package unnamed;

import android.content.Context;

/**
 * Supplies the policy and device services; initialize takes the Android Context.
 */
public interface PolicyComponents {
    void initialize(Context context);

    PreferenceStore5 getPolicyService();

    DatabaseAccess getDeviceService();
}
