/*
 * Exception for a fragment, with a message about getting its target request code.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentRequestCodeException
extends FragmentException {
    public FragmentRequestCodeException(Fragment fragment) {
        super(fragment, "Attempting to get target request code from fragment " + fragment);
    }
}
