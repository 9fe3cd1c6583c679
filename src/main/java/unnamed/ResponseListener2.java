/*
 * Callback contract with three outcomes: a ConnectionResult failure, a response carrying an
 * AccountAccessor and a set of values, or a numeric error code.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import java.util.Set;

public interface ResponseListener2
{
    void onFailure(ConnectionResult result);
    
    void onResponse(AccountAccessor accessor, Set values);
    
    void onErrorCode(int code);
}
