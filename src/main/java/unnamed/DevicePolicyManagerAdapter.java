/*
 * Thin pass-through to DevicePolicyManager for user restrictions, locking, password reset and
 * wipes. It keeps its own reference alongside the one handed to DevicePolicyWrapper3. Restriction
 * and wipe calls log exceptions instead of throwing, and the restriction calls report the outcome
 * as true or false. lockNow and both password resets let exceptions reach the caller.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.BaseBundle;

public abstract class DevicePolicyManagerAdapter extends DevicePolicyWrapper3 {

    private static final String TAG = "m30";

    protected final DevicePolicyManager devicePolicyManager;

    public DevicePolicyManagerAdapter(DevicePolicyManager devicePolicies) {
        super(devicePolicies);
        this.devicePolicyManager = devicePolicies;
    }

    /**
     * True means only that the platform call did not throw; clearUserRestriction follows the same
     * rule.
     */
    public boolean addUserRestriction(ComponentName adminComponentName, String restriction) {
        try {
            this.devicePolicyManager.addUserRestriction(adminComponentName, restriction);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    public boolean clearUserRestriction(ComponentName adminComponentName, String restriction) {
        try {
            this.devicePolicyManager.clearUserRestriction(adminComponentName, restriction);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * False when the bundle is null, the key is absent (getBoolean's default), or the lookup
     * throws, so a caller cannot tell an unset restriction from a failed query.
     */
    public boolean hasUserRestriction(ComponentName adminComponentName, String key) {
        try {
            BaseBundle bundle = this.devicePolicyManager.getUserRestrictions(adminComponentName);
            if (bundle != null) {
                return bundle.getBoolean(key);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    public void lockNow() {
        this.devicePolicyManager.lockNow();
    }

    /**
     * Unlike the restriction and wipe wrappers, no exception is caught here; the platform's
     * boolean result is returned as is.
     */
    public boolean resetPassword(String newPassword, int flags) {
        return this.devicePolicyManager.resetPassword(newPassword, flags);
    }

    public boolean resetPasswordWithToken(ComponentName adminComponentName, String newPassword, byte[] token, int flags) {
        return this.devicePolicyManager.resetPasswordWithToken(adminComponentName, newPassword, token, flags);
    }

    public void wipeData(int flags) {
        try {
            this.devicePolicyManager.wipeData(flags);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    public void wipeDataWithReason(int flags, CharSequence charSequence) {
        try {
            this.devicePolicyManager.wipeData(flags, charSequence);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    public void wipeDevice(int flags) {
        try {
            this.devicePolicyManager.wipeDevice(flags);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }
}
