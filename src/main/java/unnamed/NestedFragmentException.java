/*
 * Fragment error for placing a fragment in a parent fragment's container view without the parent's
 * child fragment manager. The message names both fragments and the container ID, and both are also
 * kept as fields.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class NestedFragmentException extends FragmentException {
    private final Fragment expectedParentFragment;
    private final int containerId;

    public NestedFragmentException(Fragment fragment,Fragment expectedParentFragment, int containerId) {
        super(fragment, "Attempting to nest fragment " + fragment + " within the view of parent " +
                "fragment " + expectedParentFragment + " via container with ID " + containerId + " without using parent's " +
                "childFragmentManager");
        this.expectedParentFragment = expectedParentFragment;
        this.containerId = containerId;
    }
}
