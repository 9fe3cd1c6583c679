/*
 * View binding for the layout fragment_permissions_settings, whose root view is itself the
 * ListView, so rootView and listView hold the same object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public final class PermissionsSettingsBinding {
    private final ListView rootView;
    public final ListView listView;

    private PermissionsSettingsBinding(ListView rootView, ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    /**
     * Casts the root to ListView, so any other view type throws ClassCastException; null throws
     * NullPointerException naming rootView.
     */
    public static PermissionsSettingsBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            ListView listView = (ListView)rootView;
            return new PermissionsSettingsBinding(listView, listView);
        }
    }

    /**
     * Always inflates unattached and adds the view itself when asked, so parent must be non-null
     * if attachToParent is true.
     */
    public static PermissionsSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutResources.fragment_permissions_settings, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public ListView getRootView() {
        return this.rootView;
    }
}
