package unnamed;

import com.samsung.android.knox.accounts.ExchangeAccountPolicy;

/**
 * Finds the device's Exchange account that matches a domain, user and server.
 */
final class AccountLookup {

    private static final String TAG = AccountLookup.class.getSimpleName();

    private AccountLookup() {
    }

    /**
     * @return the id of the matching Exchange account, or -1 when none matches or the lookup is
     *         refused
     */
    static long findAccountId(ExchangeAccountPolicy accountPolicy, String domain, String user,
            String host) {
        try {
            return accountPolicy.getAccountId(domain, user, host);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exchange account lookup refused");
        }
        return -1;
    }
}
