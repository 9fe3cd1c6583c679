/*
 * Two checks on the connection result inside a status exception. zza is true when the error code
 * is 16. zzb is true when the error code is 21700 or 21701. Both return false when the status has
 * no connection result.
 */
package com.google.android.gms.internal.amapi;

import com.google.android.gms.common.ConnectionResult;
import unnamed.Preconditions;
import unnamed.StatusException;

public final class zzvm {
    public static final boolean zza(StatusException e) {
        Preconditions.checkParameterNotNull(e, "<this>");
        if (e.getStatus().getConnectionResult() != null) {
            ConnectionResult connectionResult = e.getStatus().getConnectionResult();
            // The getter is called a second time, so its result is null-checked again before
            // reading the code.
            if (connectionResult != null && connectionResult.getErrorCode() == 16) {
                return true;
            }
        }
        return false;
    }

    public static final boolean zzb(StatusException e) {
        Preconditions.checkParameterNotNull(e, "<this>");
        if (e.getStatus().getConnectionResult() != null) {
            ConnectionResult connectionResult = e.getStatus().getConnectionResult();
            if (connectionResult != null && connectionResult.getErrorCode() == 21700) {
                return true;
            }
            // Any code other than 21700 is read again and compared with 21701. For example, code
            // 21701 fails the first test and returns true here, while code 5 returns false.
            ConnectionResult connectionResult2 = e.getStatus().getConnectionResult();
            if (connectionResult2 != null) {
                return connectionResult2.getErrorCode() == 21701;
            }
        }
        return false;
    }
}
