package unnamed;

import android.os.StrictMode;

public final class StrictModeHelper2 {

    /**
     * Applies the adjusted VM policy when BuildFlags.isDebugBuild() holds.
     * Returns the original policy so that the caller can restore it later.
     */
    public static StrictMode.VmPolicy applyVmPolicy() {
        // The policy is read before any change so the caller can restore it. On non-debug builds
        // nothing is set and it is returned unchanged.
        final StrictMode.VmPolicy originalPolicy = StrictMode.getVmPolicy();
        if (BuildFlags.isDebugBuild()) {
            StrictMode.VmPolicy.Builder vmBuilder = StrictModeHelper.allowUnsafeIntentLaunch(
                    new StrictMode.VmPolicy.Builder(originalPolicy));
            StrictMode.setVmPolicy(vmBuilder.build());
        }
        return originalPolicy;
    }
}
