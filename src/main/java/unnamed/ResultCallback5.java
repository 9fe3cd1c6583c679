/*
 * Binder-style callback, as an IInterface, receiving a status with its response, and completion.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface ResultCallback5 extends IInterface {

    void onResult(Status status, PrepareEnvironmentResponse response);

    void onComplete();
}
