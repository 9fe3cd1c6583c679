/*
 * Passcode policy for the device screen that serves each setting from one of two sources. When the
 * registry's passcode state is disabled, it reads the shared snapshot held by AppComponent's
 * policies. When it is enabled, it reads the values loaded into the parent class or into a local
 * snapshot. loadPolicy fills that local snapshot from the parent after a successful load, so keyed
 * lookups return the default policy until then. Rover credentials override some answers for an
 * empty key, and fixed defaults for timeout, length, attempts and history are supplied through the
 * default methods.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class PasscodePolicyScreen extends PasscodePolicy implements AccountConfig.PolicyConfig, ParameterMapProvider {
    /**
     * Keyed lookups in the enabled branch read this field; it starts as the default policy.
     */
    private PolicySnapshot policySnapshot = PolicySnapshot.DEFAULT_POLICY;

    @Override
    public boolean isPasscodeRequired() {
        // As a side effect, fingerprint unlock is switched off in settings when the parent needs
        // no passcode but the policy is enabled, and this happens before the passcode state check
        // below.
        if (!super.isPasscodeRequired() && isPolicyEnabled()) {
            ControlApplication.getInstance().getSettingsManager().getSettings().putBoolean("FINGERPRINT_ENABLED", false);
        }
        // With passcode state enabled, a passcode is required whenever the policy is disabled, and
        // otherwise the parent decides; with it disabled the result is always false.
        if (AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return !isPolicyEnabled() || super.isPasscodeRequired();
        }
        return false;
    }

    @Override
    public String getTitle() {
        Context context = ControlApplication.getInstance();
        // Checked in order: rover credentials first, then alphanumeric with a positive timeout as
        // complex, then alphanumeric alone, and numeric otherwise.
        if (isRoverCredentials()) {
            return context.getString(StringResourceIds2.rover_credentials_ui_title);
        }
        if (isAlphanumericRequired()) {
            if (getTimeout() > 0) {
                return context.getString(StringResourceIds2.complex);
            }
            return context.getString(StringResourceIds2.alphanumeric);
        }
        return context.getString(StringResourceIds2.numeric);
    }

    @Override
    public int getTimeout() {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().getTimeout();
        }
        return super.getTimeout();
    }

    @Override
    public int getVersion() {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().getVersion();
        }
        return super.getVersion();
    }

    @Override
    public Map<String, String[]> getSnapshotHeaders(String str) {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().getSnapshot().getHeaders(str);
        }
        // The enabled branch reads the snapshot captured at load time, not the parent's current
        // values.
        return this.policySnapshot.getSnapshot().getHeaders(str);
    }

    @Override
    public boolean loadPolicy(Context context, PolicyItem policyItem, Map<String, String> map) {
        boolean loadPolicy = super.loadPolicy(context, policyItem, map);
        // Only a successful load replaces the snapshot; after a failed load the previous one,
        // first the default policy, stays in place.
        if (loadPolicy) {
            // Scalar values are read through super, so the overrides in this class, which can
            // redirect to the shared snapshot or clamp the limit, are bypassed.
            this.policySnapshot = new PolicySnapshot(super.isAlphanumericRequired(), 

              super.getLimit(), super.getMode(), super.getVersion(), super.getTimeout(), 

             super.getCount(), super.getRetryCount(), getPolicyOverrides(), getPolicyExceptions(), getPolicyAttributes(), getPolicyExtras());
        }
        return loadPolicy;
    }

    @Override
    public boolean isPolicyActive() {
        // Unlike isPolicyEnabled, this ignores the passcode state and always asks the parent.
        return super.isPolicyEnabled();
    }

    @Override
    public int getLimit() {
        int limit;
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            limit = AppComponent.getInstance().getPolicies().getPolicySnapshot().getLimit();
        } else {
            limit = super.getLimit();
        }
        // A limit of zero or below from either source is raised to 1, so 0 or -5 both give 1.
        if (limit <= 0) {
            return 1;
        }
        return limit;
    }

    @Override
    public int getMode() {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().getMode();
        }
        return super.getMode();
    }

    @Override
    public int getIntValue(String str) {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().getIntValue(str);
        }
        return this.policySnapshot.getIntValue(str);
    }

    @Override
    public int getRetryCount() {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().getRetryCount();
        }
        return super.getRetryCount();
    }

    @Override
    public boolean getBooleanValue(String str) {
        // An empty or null key with rover credentials returns true before either source is
        // consulted.
        if (TextUtils.isEmpty(str) && isRoverCredentials()) {
            return true;
        }
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().getBooleanValue(str);
        }
        return this.policySnapshot.getBooleanValue(str);
    }

    @Override
    public boolean isAlphanumericRequired() {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            // In the disabled branch, the alphanumeric answer is the shared snapshot's isEnabled
            // value.
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().isEnabled();
        }
        return super.isAlphanumericRequired();
    }

    @Override
    public AccountConfig.PolicyConfig.KeyboardType getStatus(String str) {
        if (TextUtils.isEmpty(str) && isRoverCredentials()) {
            return AccountConfig.PolicyConfig.KeyboardType.FULL_KEYPAD;
        }
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().getStatus(str);
        }
        return this.policySnapshot.getStatus(str);
    }

    @Override
    public int getMaxFingerprintAttempts() {
        // The disabled passcode state always yields zero fingerprint attempts.
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return 0;
        }
        int maxAttempts = super.getMaxFingerprintAttempts();
        // The parent's count is returned only when all five checks pass: fingerprint allowed, a
        // positive count, hardware support, an enrolled fingerprint, and a device that is not an
        // unassigned shared device.
        if (isFingerprintAllowed() && maxAttempts > 0 && ControlUtils.isFingerprintSupported()
                && BiometricUtils.isFingerprintEnrolled() && !ControlUtils.isSharedDeviceUnassigned()) {
            return maxAttempts;
        }
        return 0;
    }

    @Override
    public boolean isPinDisabled() {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            // In the disabled branch the PIN counts as disabled if either the enrollment flag or
            // the MDM policy flag is set, and each flag defaults to false.
            SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getSettings();
            return settings.getBoolean("PIN_DISABLED_DURING_ENROLLMENT", false) || settings.getBoolean("PIN_DISABLED_VIA_MDM_POLICY", false);
        }
        return super.isPinDisabled();
    }

    @Override
    public boolean isPasscodeManaged() {
        // An unassigned shared device is never reported as managed, whatever the policy source.
        if (ControlUtils.isSharedDeviceUnassigned()) {
            return false;
        }
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().isEnabled();
        }
        return super.isPolicyEnabled();
    }

    @Override
    public String getStringValue(String str) {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().getStringValue(str);
        }
        return this.policySnapshot.getStringValue(str);
    }

    @Override
    public boolean isPolicyEnabled() {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().isEnabled();
        }
        return super.isPolicyEnabled();
    }

    @Override
    protected int defaultIdleTimeout() {
        return 1;
    }

    @Override
    protected int defaultOfflineAuthTime() {
        return 1;
    }

    @Override
    protected int defaultMinLength() {
        return 4;
    }

    @Override
    protected int defaultMaxFailedAttempts() {
        return 10;
    }

    @Override
    protected int defaultMinComplexChars() {
        return 0;
    }

    @Override
    protected int defaultMaxPinAge() {
        return Integer.MIN_VALUE;
    }

    @Override
    protected int defaultHistory() {
        return 1;
    }

    @Override
    public boolean isAdContainerLock() {
        // True only when the stored integer setting is exactly 1.
        return AppComponent.getInstance().getSettingsStore().getIntValue("isUsingADContainerLock") == 1;
    }

    @Override
    public boolean isRoverCredentials() {
        // A shared user never has rover credentials, even when the parent allows them, so the
        // rover title and the empty-key shortcuts above do not apply.
        return super.isRoverCredentials() && !AppComponent.getInstance().getPolicyRegistry().getDeviceState().isSharedUser();
    }

    @Override
    public int getCount() {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().getCount();
        }
        return super.getCount();
    }

    @Override
    public Map<String, String[]> getHeaders(String string) {
        if (!AppComponent.getInstance().getPolicyRegistry().getPasscodeState().isEnabled()) {
            return AppComponent.getInstance().getPolicies().getPolicySnapshot().getSnapshot().getHeaders(string);
        }
        return this.policySnapshot.getHeaders(string);
    }
}
