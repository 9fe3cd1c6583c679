/*
 * A Binder-capable callback interface that receives event and result data as Bundle objects.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback3 extends IInterface {
    void onEvent(Bundle bundle);

    void onResult(Bundle bundle);
}
