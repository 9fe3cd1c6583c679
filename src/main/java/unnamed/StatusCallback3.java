/*
 * A Binder-style callback that receives a Status and a ResultHolder together.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback3 extends IInterface {
    void onResult(Status status, ResultHolder result);
}
