/*
 * Records an attempt to set a target fragment, keeping the target and request code and building a
 * message naming both fragments and the code. Both fragments are checked non-null before the
 * superclass constructor runs.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class SetTargetFragmentViolation extends FragmentException {
   private final Fragment targetFragment;
   private final int requestCode;

   public SetTargetFragmentViolation(Fragment fragment, Fragment targetFragment, int requestCode) {
      Preconditions.checkNotNullParameter(fragment, "fragment");
      Preconditions.checkNotNullParameter(targetFragment, "targetFragment");
      super(fragment, "Attempting to set target fragment " + targetFragment + " with request code " + requestCode + " for fragment " + fragment);
      this.targetFragment = targetFragment;
      this.requestCode = requestCode;
   }
}
