/*
 * FragmentException for an attempt to set a fragment's user visible hint; its message names the
 * requested value and the fragment, and the value is kept in a field.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class UserVisibleHintException extends FragmentException {

  private final boolean userVisibleHint;

  public UserVisibleHintException(@NonNull Fragment fragment, boolean userVisibleHint) {
    super(fragment, "Attempting to set user visible hint to " + userVisibleHint + " for fragment " + fragment);

    this.userVisibleHint = userVisibleHint;
  }

}
