/*
 * Wraps the system DevicePolicyManager in a lazily created process-wide instance and exposes
 * read-only policy queries. Each password and lock getter passes a null admin, which makes
 * DevicePolicyManager report the aggregate across all active admins rather than one component's
 * setting.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

public class DevicePolicyHelper2
{
    private static DevicePolicyHelper2 instance;
    private final DevicePolicyManager devicePolicyManager;
    
    private DevicePolicyHelper2(final Context context) {
        // "device_policy" is the value of Context.DEVICE_POLICY_SERVICE, so the cast matches the
        // returned service type.
        this.devicePolicyManager = (DevicePolicyManager)context.getSystemService("device_policy");
    }
    
    public static DevicePolicyHelper2 getInstance() {
        // Double-checked creation: the outer check skips locking once the instance is built, and
        // the inner one stops two threads that both saw null from each creating an instance.
        if (DevicePolicyHelper2.instance == null) {
            synchronized (DevicePolicyHelper2.class) {
                if (DevicePolicyHelper2.instance == null) {
                    // The context always comes from ControlApplication.getInstance(), never from a
                    // caller, which is why getInstance takes no arguments.
                    DevicePolicyHelper2.instance = new DevicePolicyHelper2(ControlApplication.getInstance());
                }
            }
        }
        return DevicePolicyHelper2.instance;
    }
    
    public List<ComponentName> getActiveAdmins() {
        return this.devicePolicyManager.getActiveAdmins();
    }
    
    public long getMaxFailedPasswordsForWipe() {
        return this.devicePolicyManager.getMaximumFailedPasswordsForWipe(null);
    }
    
    public long getMaximumTimeToLock() {
        return this.devicePolicyManager.getMaximumTimeToLock(null);
    }
    
    public long getPasswordExpiration() {
        return this.devicePolicyManager.getPasswordExpiration(null);
    }
    
    public long getPasswordExpirationTimeout() {
        return this.devicePolicyManager.getPasswordExpirationTimeout(null);
    }
    
    public int getPasswordHistoryLength() {
        return this.devicePolicyManager.getPasswordHistoryLength(null);
    }
    
    public int getPasswordMinimumLength() {
        return this.devicePolicyManager.getPasswordMinimumLength(null);
    }
    
    public int getPasswordMinimumSymbols() {
        return this.devicePolicyManager.getPasswordMinimumSymbols(null);
    }
    
    public int getPasswordQuality() {
        return this.devicePolicyManager.getPasswordQuality(null);
    }
    
    public int getStorageEncryptionStatus() {
        return this.devicePolicyManager.getStorageEncryptionStatus();
    }
}
