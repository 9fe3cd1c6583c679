package unnamed;

import com.garravel.android.aidl.ServiceResponse;

/**
 * Base of the generic email account handlers, one per OEM. The account manager hands the handler
 * of this device to the generic email config, which adds, saves and removes the account through
 * it and asks it for the configuration status.
 */
public abstract class OemPolicyBase {
    private static final String TAG = "OemPolicyBase";

    protected final OemConfigHandler.OemType oemType;

    public OemPolicyBase(OemConfigHandler.OemType oemType) {
        this.oemType = oemType;
    }

    /**
     * Returns 1 when the account is configured, -1 when it is not, or an OEM specific code.
     */
    public abstract int getConfigStatus(GenericEmailConfig emailConfig);

    /**
     * Configures the account on the device.
     */
    public abstract ServiceResponse addAccount(GenericEmailConfig.AccountSettings accountSettings);

    /**
     * Removes the account from the device.
     */
    public abstract ServiceResponse removeAccount(GenericEmailConfig.AccountSettings accountSettings);

    /**
     * Saves the user's credentials into the configured account.
     */
    public abstract void saveAccount(GenericEmailConfig.AccountSettings accountSettings);

    /**
     * Applies the account policy again to an account that stays as it is. Handlers without a
     * policy step of their own apply it by configuring the account.
     */
    public ServiceResponse applyPolicy(GenericEmailConfig.AccountSettings accountSettings) {
        return addAccount(accountSettings);
    }

    /**
     * Clears what is left of an account. Handlers without a clean-up step of their own remove it.
     */
    public ServiceResponse cleanUpAccount(GenericEmailConfig.AccountSettings accountSettings) {
        return removeAccount(accountSettings);
    }

    /**
     * Called when a policy of the handler is switched on or off.
     */
    public void onPolicyChanged(boolean policyEnabledStatus, String policyName) {
        FileLogger.logInfoMessages(TAG, oemType + ": policy " + policyName + " enabled " + policyEnabledStatus);
    }
}
