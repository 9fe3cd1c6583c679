/*
 * Callback interface with one method, which receives a Fragment together with a manager object.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentAttachListener {

    void onFragmentAttached(androidx.fragment.app.p manager, Fragment fragment);
}
