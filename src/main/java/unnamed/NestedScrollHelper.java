/*
 * Tracks accepted nested-scroll axes separately for type 1 and for every other type, and reports
 * their union.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class NestedScrollHelper {
    private int nonTouchAxes;
    private int touchAxes;

    /**
     * The view group argument is not kept.
     */
    public NestedScrollHelper(ViewGroup viewGroup) {
    }

    public int getNestedScrollAxes() {
        // A bitwise OR joins both sets: 2 stored for type 0 and 1 stored for type 1 give 3.
        return this.nonTouchAxes | this.touchAxes;
    }

    public void onNestedScrollAccepted(View view, View view2, int i) {
        // The overloads without a type use 0, so their axes land in touchAxes.
        onNestedScrollAcceptedForType(view, view2, i, 0);
    }

    public void onNestedScrollAcceptedForType(View view, View view2, int axes, int type) {
        if (type == 1) {
            this.nonTouchAxes = axes;
        } else {
            this.touchAxes = axes;
        }
    }

    public void onStopNestedScroll(View view) {
        onStopNestedScrollForType(view, 0);
    }

    public void onStopNestedScrollForType(View view, int type) {
        if (type == 1) {
            this.nonTouchAxes = 0;
        } else {
            this.touchAxes = 0;
        }
    }
}
