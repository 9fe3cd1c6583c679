/*
 * A widget that collects child widgets in a growable array and acts as a helper. Children are
 * added one at a time, the array doubles when full, and removeAllIds empties it. accept puts every
 * child into a group and then looks for each child's dependents. getFirstIndex scans the children
 * for the first set value on one axis.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class TreeNodeContainer extends ConstraintWidget implements Helper {
    public ConstraintWidget[] children;
    public int childCount;

    public TreeNodeContainer() {
        // Starts with room for four children, and childCount marks how many slots are in use.
        children = new ConstraintWidget[4];
        childCount = 0;
    }

    @Override
    public void add(ConstraintWidget widget) {
        // A null widget or the container itself is ignored.
        if (widget != this && widget != null) {
            int count = childCount + 1;
            ConstraintWidget[] widgets = children;
            // Doubles capacity when full. For example, the fifth add with four slots grows the
            // array to eight.
            if (count > widgets.length) {
                children = Arrays.copyOf(widgets, widgets.length * 2);
            }

            // Reads the field again because the array may have just been replaced.
            widgets = children;
            count = childCount;
            widgets[count] = widget;
            childCount = count + 1;
        }

    }

    @Override
    public void updateConstraints(ConstraintWidgetContainer container) {
    }

    @Override
    public void removeAllIds() {
        // Clears the references but keeps the current capacity.
        childCount = 0;
        Arrays.fill(children, null);
    }

    public void accept(ArrayList<WidgetGroup> groups, int orientation, WidgetGroup group) {
        // All children join the group before any dependents are searched.
        for (int i = 0; i < childCount; ++i) {
            group.add(children[i]);
        }

        for (int i = 0; i < childCount; ++i) {
            Grouping.findDependents(children[i], orientation, groups, group);
        }

    }

    /**
     * sn 0 reads I0 and sn 1 reads J0. Any other sn, or no child with a value other than -1,
     * returns -1.
     */
    public int getFirstIndex(int sn) {
        for (int i = 0; i < childCount; ++i) {
            ConstraintWidget widget = children[i];
            if (sn == 0 && widget.I0 != -1) {
                return widget.I0;
            }

            if (sn == 1 && widget.J0 != -1) {
                return widget.J0;
            }
        }

        return -1;
    }

}
