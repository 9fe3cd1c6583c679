/*
 * Pairs a connection result with an integer index; a null result is rejected in the constructor.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

final class TokenIndexPair {

    private final ConnectionResult handle;
    private final int index;

    TokenIndexPair(ConnectionResult handle, int i) {
        Preconditions4.checkNotNull(handle);
        this.handle = handle;
        this.index = i;
    }

    final int getIndex() {
        return this.index;
    }

    final ConnectionResult getHandle() {
        return this.handle;
    }
}
