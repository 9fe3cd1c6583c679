package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * The user's workplace (AD) account that secure chat and gateways authenticate with: whether the
 * policy asks for it, and the account itself. The user name and the password, encrypted with the
 * device user name as the other encrypted credentials are, are kept in the secure store.
 */
public class ChatAccountManager {

    private static final String TAG = "ChatAccountManager";

    private static final String KEY_USERNAME = "workplace.account.username";

    private static final String KEY_PASSWORD = "workplace.account.password";

    private static final String ACCOUNT_TYPE = "AD";

    /**
     * True when the policy has apps authenticate with the workplace account.
     */
    public boolean isWorkplaceAccountEnabled(AccountConfig config) {
        if (config == null) {
            return false;
        }
        AccountConfig.WorkplaceAccountSettings settings = config.getWorkplaceAccountSettings();
        return settings != null && settings.isAuthenticatingWithWorkplaceAccount();
    }

    /**
     * True once an account with a user name is stored.
     */
    public boolean hasAccount() {
        return !TextUtils.isEmpty(getStore().getValue(KEY_USERNAME));
    }

    /**
     * The stored account, or null when none is stored.
     */
    public AccountInfo getAccount() {
        String username = getStore().getValue(KEY_USERNAME);
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        AccountInfo account = new AccountInfo(ACCOUNT_TYPE, username);
        String encryptedPassword = getStore().getValue(KEY_PASSWORD);
        if (!TextUtils.isEmpty(encryptedPassword)) {
            try {
                account.setPassword(DeviceUtils2.decryptValue(ControlApplication.getInstance(), encryptedPassword,
                        DeviceUtils2.getUsername()));
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Unable to read the workplace account password");
            }
        }
        return account;
    }

    /**
     * Stores the account's user name and password in place of any stored one.
     */
    public void addAccount(AccountInfo account) {
        getStore().setString(KEY_USERNAME, account.getUsername());
        updatePassword(account.getPassword());
        FileLogger.logInfoMessages(TAG, "Workplace account saved");
    }

    public void updatePassword(String password) {
        String encryptedPassword = TextUtils.isEmpty(password) ? password
                : DeviceUtils2.encryptValue(ControlApplication.getInstance(), password, DeviceUtils2.getUsername());
        getStore().setString(KEY_PASSWORD, encryptedPassword);
    }

    private StoreService getStore() {
        return ControlApplication.getInstance().getVaultHelper().getSecureStore();
    }
}
