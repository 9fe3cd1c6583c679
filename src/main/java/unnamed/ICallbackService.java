/*
 * Binder interface through which a caller registers a StatusResult2 callback.
 */
package unnamed;

import android.os.IInterface;

public interface ICallbackService extends IInterface {

  public void registerCallback(StatusResult2 result);
}
