/*
 * Deprecated LifecycleOwner subtype that re-declares getLifecycle to return androidx's Lifecycle.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

@Deprecated
public interface LifecycleOwnerBridge extends LifecycleOwner {

  @Override
  Lifecycle getLifecycle();
}
