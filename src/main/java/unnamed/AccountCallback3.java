/*
 * Callback for four account outcomes: cancellation, a received token with its challenge response,
 * an account change, or a failure.
 */
package unnamed;

import com.microsoft.identity.client.IAccount;

public interface AccountCallback3 {

    /**
     * Operation cancelled.
     */
    void onCancelled();

    void onTokenReceived(IAccount account, String challengeResponse);

    void onAccountChanged(final IAccount account);

    void onFailure();

}
