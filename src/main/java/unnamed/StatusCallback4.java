/*
 * Binder-style callback interface that delivers a Status result together with an extras Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback4 extends IInterface {

    void onStatusResult(Status status, Bundle extras);
}
