/*
 * Abstract host hook: subclasses find views by id and report whether the host is alive, while
 * fragment creation by class name and arguments is given a default.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentCreator {
    @Deprecated
    public Fragment instantiateFragment(Context context, String className, Bundle arguments) {
        // Creates the fragment by reflection from its class name, with the given bundle as its
        // arguments.
        return Fragment.instantiate(context, className, arguments);
    }

    public abstract View findViewById(int i);

    public abstract boolean isHostAlive();
}
