/*
 * Binder interface through which a status is reported to a listener.
 */
package unnamed;

import android.os.IInterface;

public interface StatusCallback extends IInterface {
    void notifyStatus(ParcelableSlot status);
}
