/*
 * Wraps the platform DevicePolicyManager behind the DeviceState interface, mostly by forwarding
 * each call with the stored admin ComponentName. The component is read from the shared
 * InstanceHolder manager at construction and read again by clearState. Every later admin-scoped
 * call therefore uses whatever that manager reported at the most recent of those two moments. A
 * lazily created shared instance is built from the application context. resetPassword is the one
 * method with its own logic: it may route to the enrolled account's reset handler before falling
 * back to the manager.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

/**
 * Implements a wrapper on the Android
 * {@link android.app.admin.DevicePolicyManager}.
 * 
 * 
 */
public class DevicePolicyWrapper2 implements DeviceState {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static DevicePolicyWrapper2 instance;
    private final DevicePolicyManager devicePolicyManager;
    /**
     * Not final, because clearState replaces it; every admin-scoped call below passes it.
     */
    private ComponentName adminComponent;

    /**
     * Looks up the policy service from the given context and takes the admin component from the
     * settings manager. The constructor is public, so callers can also build instances apart from
     * the shared one.
     */
    public DevicePolicyWrapper2(final Context context) {
        devicePolicyManager = (DevicePolicyManager) context
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = InstanceHolder.getInstance()
                .getManager().getActivityComponent();
    }

    /**
     * Double-checked creation: the first check skips the lock once an instance exists, and the
     * second, inside the lock, stops two threads that both saw null from each building one.
     */
    public static DevicePolicyWrapper2 getInstance() {
        if (instance == null) {
            synchronized (DevicePolicyWrapper2.class) {
                if (instance == null) {
                    instance = new DevicePolicyWrapper2(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Same manager object the admin component is taken from.
     */
    private SsoSettings getPolicySettings() {
        return InstanceHolder.getInstance()
                .getManager();
    }

    @Override
    public int getMaxFailedPasswordsForWipe() {
        return devicePolicyManager
                .getMaximumFailedPasswordsForWipe(adminComponent);
    }

    @Override
    public int getPasswordMinimumLength() {
        return devicePolicyManager.getPasswordMinimumLength(adminComponent);
    }

    @Override
    public int getPasswordQuality() {
        return devicePolicyManager.getPasswordQuality(adminComponent);
    }

    /**
     * Asks the manager about the active password without an admin component, unlike most calls
     * here.
     */
    public boolean isPasswordSufficient() {
        return devicePolicyManager.isActivePasswordSufficient();
    }

    @Override
    public long getStartTime() {
        return devicePolicyManager.getMaximumTimeToLock(adminComponent);
    }


    @Override
    public void setRetryCount(final int retryCount) {
        // From SDK level UPSIDE_DOWN_CAKE on it calls wipeDevice, and below that wipeData, passing
        // retryCount as the flags argument in both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            devicePolicyManager.wipeDevice(retryCount);
        } else {
            devicePolicyManager.wipeData(retryCount);
        }
    }

    @Override
    public void setPasswordMinimumNumeric(final int minimum) {
        devicePolicyManager.setPasswordMinimumNumeric(adminComponent, minimum);
    }

    @Override
    public int getStorageEncryptionStatus() {
        // Device-wide query; no admin component is passed.
        return devicePolicyManager.getStorageEncryptionStatus();
    }

    @Override
    public long getPasswordExpiration() {
        return devicePolicyManager.getPasswordExpiration(adminComponent);
    }

    @Override
    public boolean isEnabled() {
        return devicePolicyManager.getCameraDisabled(adminComponent);
    }

    @Override
    public void setPasswordExpirationTimeout(final long expirationTimeout) {
        devicePolicyManager.setPasswordExpirationTimeout(
                adminComponent, expirationTimeout);
    }

    @Override
    public void reset() {
        // Calls lockNow, which locks the screen at once.
        devicePolicyManager.lockNow();
    }

    @Override
    public int getPasswordMinimumSymbols() {
        return devicePolicyManager.getPasswordMinimumSymbols(adminComponent);
    }

    @Override
    public int getPasswordHistoryLength() {
        return devicePolicyManager.getPasswordHistoryLength(adminComponent);
    }

    @Override
    public void setPasswordMinimumNonLetter(final int minimum) {
        devicePolicyManager.setPasswordMinimumNonLetter(adminComponent,
                minimum);
    }

    @Override
    public void setPasswordMinimumUpperCase(final int minimum) {
        devicePolicyManager.setPasswordMinimumUpperCase(adminComponent,
                minimum);
    }

    @Override
    public boolean isActive() {
        return devicePolicyManager.getStorageEncryption(adminComponent);
    }

    @Override
    public long getPasswordExpirationTimeout() {
        return devicePolicyManager.getPasswordExpirationTimeout(adminComponent);
    }

    /**
     * Delegates to the account's handler only when the settings manager says the device is
     * enrolled and account.getCount() compares at least 27; for example, 27 or 30 delegate while
     * 26 falls through.
     */
    @Override
    public PasswordResetResult resetPassword(final String passwordString,
            final int encryptingPassTill) {
        if (getPolicySettings().isEnrolled()) {
            final PolicyAccount account = getPolicySettings().getAccount();
            if (IntUtils.compare(account.getCount(), 27) >= 0) {
                return account.getPasswordResetHandler()
                        .resetPassword(adminComponent, passwordString,
                                encryptingPassTill);
            }
        }

        // Fallback that maps the manager's boolean to SUCCESSFUL or FAILED.
        return devicePolicyManager.resetPassword(passwordString,
                encryptingPassTill) ? PasswordResetResult.SUCCESSFUL
                : PasswordResetResult.FAILED;
    }

    @Override
    public void setCameraDisabled(final boolean disabled) {
        devicePolicyManager.setCameraDisabled(adminComponent, disabled);

    }

    @Override
    public void setMaxFailedPasswordsForWipe(final int maxFailedPasswordsForWipe) {
        devicePolicyManager.setMaximumFailedPasswordsForWipe(adminComponent,
                maxFailedPasswordsForWipe);
    }

    /**
     * Rereads the admin component, so a change in the manager after construction reaches later
     * calls only after this runs.
     */
    @Override
    public void clearState() {
        this.adminComponent = InstanceHolder.getInstance()
                .getManager().getActivityComponent();
    }

    @Override
    public void setPasswordMinimumLowerCase(final int minimum) {
        devicePolicyManager.setPasswordMinimumLowerCase(adminComponent,
                minimum);
    }

    @Override
    public void setMaximumTimeToLock(final long value) {
        devicePolicyManager.setMaximumTimeToLock(adminComponent, value);

    }

    @Override
    public void setPasswordMinimumLetters(final int minimum) {
        devicePolicyManager.setPasswordMinimumLetters(adminComponent,
                minimum);
    }

    @Override
    public void setPasswordMinimumLength(final int length) {
        devicePolicyManager.setPasswordMinimumLength(adminComponent, length);
    }

    @Override
    public void setPasswordQuality(final int quality) {
        devicePolicyManager.setPasswordQuality(adminComponent, quality);
    }

    @Override
    public int setStorageEncryption(final boolean isEncrypted) {
        return devicePolicyManager.setStorageEncryption(adminComponent,
                isEncrypted);
    }

    @Override
    public void setPasswordMinimumSymbols(final int minimum) {
        devicePolicyManager.setPasswordMinimumSymbols(adminComponent, minimum);

    }

    @Override
    public void setPasswordHistoryLength(final int length) {
        devicePolicyManager.setPasswordHistoryLength(adminComponent, length);
    }
}
