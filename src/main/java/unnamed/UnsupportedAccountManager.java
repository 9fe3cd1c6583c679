/*
 * Both overrides, setEnabled and setAccount, throw UnsupportedOperationException, so callers must
 * not invoke either on this type.
 */
package unnamed;

import android.accounts.Account;

class UnsupportedAccountManager extends WorkAccountCallbackStub {

    @Override
    public void setEnabled(boolean enabled) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAccount(Account account) {
        throw new UnsupportedOperationException();
    }
}
