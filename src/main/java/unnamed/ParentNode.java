/*
 * Tree node that keeps its child mt0 nodes in an ordered public list, re-parents a child when it
 * is added, and passes w0 calls on to every child after handling them itself.
 */
package unnamed;

import java.util.ArrayList;

public class ParentNode extends mt0 {
    public ArrayList<mt0> children = new ArrayList<>();

    /**
     * The child is appended first, then detached from the parent that K() reports (cast to
     * ParentNode), and finally d1 receives this node.
     */
    public void addChild(mt0 widget) {
        children.add(widget);
        if (widget.K() != null) {
            ((ParentNode)widget.K()).removeChild(widget);
        }
        widget.d1(this);
    }

    public ArrayList<mt0> getChildren() {
        return children;
    }

    @Override
    public void t0() {
        // The list is emptied before super.t0 runs.
        children.clear();
        super.t0();
    }

    public void clearChildrenRecursively() {
        if (children != null) {
            int size = children.size();
            for (int i = 0; i < size; i++) {
                mt0 w = children.get(i);
                if (w instanceof ParentNode) {
                    ((ParentNode) w).clearChildrenRecursively();
                }
            }
        }
    }

    /**
     * Calls t0 on the removed child; for a ParentNode child, that also empties the child's own
     * list.
     */
    public void removeChild(mt0 widget) {
        children.remove(widget);
        widget.t0();
    }

    public void removeAllChildren() {
        children.clear();
    }

    @Override
    public void w0(ResourceCaches network) {
        super.w0(network);
        int count = children.size();
        // Children are visited in list order, each after this node's own super.w0 call.
        for (int i = 0; i < count; i++) {
            mt0 widget = children.get(i);
            widget.w0(network);
        }
    }
}
