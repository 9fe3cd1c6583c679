/*
 * View binding for a layout whose root view is itself a Toolbar, so the root and the toolbar field
 * hold the same object.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarBinding {
    private final Toolbar rootView;
    public final Toolbar toolbar;

    private ToolbarBinding(Toolbar rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public static ToolbarBinding bind(View view) {
        if(view == null) {
            throw new NullPointerException("rootView");
        } else {
            // A non-Toolbar view makes this cast throw ClassCastException; a null view is rejected
            // above with an exception naming rootView.
            Toolbar toolbar = (Toolbar)view;
            return new ToolbarBinding(toolbar, toolbar);
        }
    }

    public Toolbar getRootView() {
        return this.rootView;
    }
}
