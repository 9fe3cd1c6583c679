/*
 * Wraps a ConnectionResult that must have a resolution; the constructor checks this, so every
 * instance carries a resolvable result.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ResolvableConnectionException extends Exception {
    
    public final ConnectionResult connectionResult;

    public ResolvableConnectionException(ConnectionResult connectionResult) {
        Preconditions4.checkArgument(connectionResult.hasResolution(), "ResolvableConnectionException can only be created with a connection result containing a resolution.");
        this.connectionResult = connectionResult;
    }
    
}
