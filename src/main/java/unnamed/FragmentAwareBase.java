/*
 * Abstract subclass that passes its fragment and application tag straight to FragmentAwareBase's
 * superclass, FragmentException2.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentAwareBase extends FragmentException2 {
  public FragmentAwareBase(Fragment fragment, String applicationTag) {
    super(fragment, applicationTag);
  }
}
