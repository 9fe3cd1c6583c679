/*
 * Orders Scope objects by the natural string order of their scope URIs, through one shared
 * instance.
 */
package unnamed;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    private ScopeComparator() {
    }

    @Override
    public final int compare(Object o, Object o2) {
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        // Both arguments must be Scope instances. Anything else fails with a ClassCastException.
        return ((Scope) o).getScopeUri().compareTo(((Scope) o2).getScopeUri());
    }
}
