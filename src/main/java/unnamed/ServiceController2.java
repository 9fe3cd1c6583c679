/*
 * Binder interface (an IInterface) for a component that can be told to start and to stop.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceController2 extends IInterface {
    void onStart();

    void onStop();
}
