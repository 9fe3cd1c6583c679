/*
 * Splits a container's children into groups per orientation and, for WRAP_CONTENT axes, turns the
 * largest group's measurement into a fixed container size. solveLayout sorts the children into
 * guidelines, helpers and unconnected widgets, then calls resolveAnchor on them in a fixed order,
 * orientation 0 first and then 1, all sharing one list of NodeConsumer groups. resolveAnchor
 * records the group id in the widget's I0 or J0 and passes the group on to the widget's anchors. A
 * widget that already carries another group's id hands the incoming group to g() on its own group,
 * and the incoming group is dropped from the list.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintSolver {
    // Finds or creates the group of the widget for the given orientation and spreads it over the connected anchors
    public static NodeConsumer resolveAnchor(ConstraintWidget node, int type, ArrayList<NodeConsumer> list, NodeConsumer graphNode) {
        // -1 is treated as no group; any other value is a group id to look up in the list.
        int groupId;
        if (type == 0) {
            groupId = node.I0;
        } else {
            groupId = node.J0;
        }
        NodeConsumer filterNode = graphNode;
        // Three cases: the id differs from the incoming group's, so the matching group is searched
        // for; the id equals the incoming group's, so the method returns that group at once; or
        // the id is -1, handled below.
        if (groupId != -1 && (graphNode == null || groupId != graphNode.c())) {
            for (int i = 0; i < list.size(); i++) {
                NodeConsumer candidate = list.get(i);
                if (candidate.c() == groupId) {
                    if (graphNode != null) {
                        // The incoming group is passed to g() with the found group and removed
                        // from the list, and the found group carries on. If no group has the id,
                        // filterNode stays graphNode.
                        graphNode.g(type, candidate);
                        list.remove(graphNode);
                    }
                    filterNode = candidate;
                    break;
                }
            }
        } else if (groupId != -1) {
            return graphNode;
        }
        // Only reached with no group at hand: a TreeNodeContainer first tries the id from
        // t1(type), otherwise a new NodeConsumer for this orientation is made, and the result is
        // appended to the list.
        if (filterNode == null) {
            if (node instanceof TreeNodeContainer) {
                int containerId = ((TreeNodeContainer) node).t1(type);
                if (containerId != -1) {
                    for (int i = 0; i < list.size(); i++) {
                        NodeConsumer filterNode2 = list.get(i);
                        if (filterNode2.c() == containerId) {
                            filterNode = filterNode2;
                            break;
                        }
                    }
                }
            }
            if (filterNode == null) {
                filterNode = new NodeConsumer(type);
            }
            list.add(filterNode);
        }
        // When a() returns false, the widget's id and anchors are left untouched.
        if (!filterNode.a(node)) {
            return filterNode;
        }
        // t1() of 0 passes orientation 1 through the s1() anchor, and any other value passes 0.
        if (node instanceof Guideline) {
            Guideline guideline = (Guideline) node;
            guideline.s1().c(guideline.t1() == 0 ? 1 : 0, list, filterNode);
        }
        // The id is written before the anchors are followed, so any later resolveAnchor call for
        // this widget with the same group returns at the early exit. Orientation 0 follows O and
        // Q, orientation 1 follows P, S and R, and V is followed in both.
        if (type == 0) {
            node.I0 = filterNode.c();
            node.O.c(type, list, filterNode);
            node.Q.c(type, list, filterNode);
        } else {
            node.J0 = filterNode.c();
            node.P.c(type, list, filterNode);
            node.S.c(type, list, filterNode);
            node.R.c(type, list, filterNode);
        }
        node.V.c(type, list, filterNode);
        return filterNode;
    }

    /**
     * Linear scan for the first group whose c() equals the id; null when none matches or the list
     * is empty.
     */
    private static NodeConsumer findWidgetById(ArrayList<NodeConsumer> arrayList, int i) {
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            NodeConsumer graphNode = arrayList.get(i2);
            if (i == graphNode.c()) {
                return graphNode;
            }
        }
        return null;
    }

    /**
     * Returns true only when more than one group is left and at least one WRAP_CONTENT axis got a
     * size from a group. I0, J0 and the group list are changed even on the false return at the
     * group count check.
     */
    public static boolean solveLayout(ConstraintWidgetContainer constraintWidgetContainer, ConstraintMeasurePass.Measurer measurer) {
        ArrayList<ConstraintWidget> children = constraintWidgetContainer.s1();
        int size = children.size();
        int i = 0;
        // Every child must pass hasFixedDimension against the container's behaviours, and none may
        // be a Space; the first failure returns false before any group exists.
        while (i < size) {
            ConstraintWidget constraintWidget = children.get(i);
            if (hasFixedDimension(constraintWidgetContainer.A(), constraintWidgetContainer.T(), constraintWidget.A(), constraintWidget.T())) {
                if (constraintWidget instanceof Space) {
                    return false;
                }
                i++;
            } else {
                return false;
            }
        }
        ArrayList<Guideline> verticalGuidelines = null;
        ArrayList<TreeNodeContainer> horizontalHelpers = null;
        ArrayList<Guideline> horizontalGuidelines = null;
        ArrayList<TreeNodeContainer> verticalHelpers = null;
        ArrayList<ConstraintWidget> horizontalWidgets = null;
        ArrayList<ConstraintWidget> verticalWidgets = null;
        for (int i2 = 0; i2 < size; i2++) {
            ConstraintWidget constraintWidget2 = children.get(i2);
            if (!hasFixedDimension(constraintWidgetContainer.A(), constraintWidgetContainer.T(), constraintWidget2.A(), constraintWidget2.T())) {
                ConstraintWidgetContainer.U1(0, constraintWidget2, measurer, constraintWidgetContainer.p1, ConstraintMeasurePass.Measure.STRATEGY_DEFAULT);
            }
            boolean isGuideline = constraintWidget2 instanceof Guideline;
            if (isGuideline) {
                Guideline guideline = (Guideline) constraintWidget2;
                // t1() of 0 files a guideline under horizontalGuidelines and 1 under
                // verticalGuidelines; any other value files it nowhere.
                if (guideline.t1() == 0) {
                    if (horizontalGuidelines == null) {
                        horizontalGuidelines = new ArrayList<>();
                    }
                    horizontalGuidelines.add(guideline);
                }
                if (guideline.t1() == 1) {
                    if (verticalGuidelines == null) {
                        verticalGuidelines = new ArrayList<>();
                    }
                    verticalGuidelines.add(guideline);
                }
            }
            if (constraintWidget2 instanceof TreeNodeContainer) {
                // Guideline2 helpers are filed by y1(), while every other TreeNodeContainer goes
                // into both helper lists and is resolved in each orientation.
                if (constraintWidget2 instanceof Guideline2) {
                    Guideline2 guideline2 = (Guideline2) constraintWidget2;
                    if (guideline2.y1() == 0) {
                        if (horizontalHelpers == null) {
                            horizontalHelpers = new ArrayList<>();
                        }
                        horizontalHelpers.add(guideline2);
                    }
                    if (guideline2.y1() == 1) {
                        if (verticalHelpers == null) {
                            verticalHelpers = new ArrayList<>();
                        }
                        verticalHelpers.add(guideline2);
                    }
                } else {
                    TreeNodeContainer treeNodeContainer = (TreeNodeContainer) constraintWidget2;
                    if (horizontalHelpers == null) {
                        horizontalHelpers = new ArrayList<>();
                    }
                    horizontalHelpers.add(treeNodeContainer);
                    if (verticalHelpers == null) {
                        verticalHelpers = new ArrayList<>();
                    }
                    verticalHelpers.add(treeNodeContainer);
                }
            }
            // Widgets with O.f and Q.f both null are resolved on their own below so they still get
            // a group; guidelines and Guideline2 are left out.
            if (constraintWidget2.O.f == null && constraintWidget2.Q.f == null && !isGuideline && !(constraintWidget2 instanceof Guideline2)) {
                if (horizontalWidgets == null) {
                    horizontalWidgets = new ArrayList<>();
                }
                horizontalWidgets.add(constraintWidget2);
            }
            if (constraintWidget2.P.f == null && constraintWidget2.R.f == null && constraintWidget2.S.f == null && !isGuideline && !(constraintWidget2 instanceof Guideline2)) {
                if (verticalWidgets == null) {
                    verticalWidgets = new ArrayList<>();
                }
                verticalWidgets.add(constraintWidget2);
            }
        }
        // Shared by both passes; the order of the calls below decides which group first claims
        // each widget.
        ArrayList<NodeConsumer> groups = new ArrayList<>();
        // Orientation 0 pass: guidelines with t1() of 1, helpers, widgets reached from the
        // container's LEFT, RIGHT and CENTER anchors, then the unconnected widgets.
        if (verticalGuidelines != null) {
            for (Guideline guideline3 : verticalGuidelines) {
                resolveAnchor(guideline3, 0, groups, null);
            }
        }
        if (horizontalHelpers != null) {
            for (TreeNodeContainer helper : horizontalHelpers) {
                // With a null group, resolveAnchor always finds or creates one, so helperGroup is
                // never null here.
                NodeConsumer helperGroup = resolveAnchor(helper, 0, groups, null);
                helper.s1(groups, 0, helperGroup);
                helperGroup.b(groups);
            }
        }
        ConstraintAnchor leftAnchor = constraintWidgetContainer.o(ConstraintAnchor.AnchorType.LEFT);
        if (leftAnchor.d() != null) {
            // A null collection from d() is skipped; otherwise the widget in each anchor's d field
            // is resolved.
            for (ConstraintAnchor next : leftAnchor.d()) {
                resolveAnchor(next.d, 0, groups, null);
            }
        }
        ConstraintAnchor rightAnchor = constraintWidgetContainer.o(ConstraintAnchor.AnchorType.RIGHT);
        if (rightAnchor.d() != null) {
            for (ConstraintAnchor next2 : rightAnchor.d()) {
                resolveAnchor(next2.d, 0, groups, null);
            }
        }
        ConstraintAnchor centerAnchor = constraintWidgetContainer.o(ConstraintAnchor.AnchorType.CENTER);
        if (centerAnchor.d() != null) {
            for (ConstraintAnchor next3 : centerAnchor.d()) {
                resolveAnchor(next3.d, 0, groups, null);
            }
        }
        if (horizontalWidgets != null) {
            for (ConstraintWidget next4 : horizontalWidgets) {
                resolveAnchor(next4, 0, groups, null);
            }
        }
        // Orientation 1 pass: guidelines with t1() of 0, helpers, widgets on TOP, BASELINE, BOTTOM
        // and CENTER, then the unconnected widgets; CENTER is walked in both passes.
        if (horizontalGuidelines != null) {
            for (Guideline guideline4 : horizontalGuidelines) {
                resolveAnchor(guideline4, 1, groups, null);
            }
        }
        if (verticalHelpers != null) {
            for (TreeNodeContainer helper2 : verticalHelpers) {
                NodeConsumer helperGroup2 = resolveAnchor(helper2, 1, groups, null);
                helper2.s1(groups, 1, helperGroup2);
                helperGroup2.b(groups);
            }
        }
        ConstraintAnchor topAnchor = constraintWidgetContainer.o(ConstraintAnchor.AnchorType.TOP);
        if (topAnchor.d() != null) {
            for (ConstraintAnchor next5 : topAnchor.d()) {
                resolveAnchor(next5.d, 1, groups, null);
            }
        }
        ConstraintAnchor baselineAnchor = constraintWidgetContainer.o(ConstraintAnchor.AnchorType.BASELINE);
        if (baselineAnchor.d() != null) {
            for (ConstraintAnchor next6 : baselineAnchor.d()) {
                resolveAnchor(next6.d, 1, groups, null);
            }
        }
        ConstraintAnchor bottomAnchor = constraintWidgetContainer.o(ConstraintAnchor.AnchorType.BOTTOM);
        if (bottomAnchor.d() != null) {
            for (ConstraintAnchor next7 : bottomAnchor.d()) {
                resolveAnchor(next7.d, 1, groups, null);
            }
        }
        ConstraintAnchor centerAnchor2 = constraintWidgetContainer.o(ConstraintAnchor.AnchorType.CENTER);
        if (centerAnchor2.d() != null) {
            for (ConstraintAnchor next8 : centerAnchor2.d()) {
                resolveAnchor(next8.d, 1, groups, null);
            }
        }
        if (verticalWidgets != null) {
            for (ConstraintWidget next9 : verticalWidgets) {
                resolveAnchor(next9, 1, groups, null);
            }
        }
        // For a child where s0() holds and both I0 and J0 match groups, the orientation 0 group is
        // passed to g() with the orientation 1 group, which gets i(2), and only the latter stays
        // in the list.
        for (int i3 = 0; i3 < size; i3++) {
            ConstraintWidget constraintWidget3 = children.get(i3);
            NodeConsumer horizontalGroup;
            NodeConsumer verticalGroup;
            if (constraintWidget3.s0() && (horizontalGroup = findWidgetById(groups, constraintWidget3.I0)) != null && (verticalGroup = findWidgetById(groups, constraintWidget3.J0)) != null) {
                horizontalGroup.g(0, verticalGroup);
                verticalGroup.i(2);
                groups.remove(horizontalGroup);
            }
        }
        if (groups.size() <= 1) {
            return false;
        }
        NodeConsumer horizontalWrapGroup;
        // Groups whose d() is 1 are skipped; each other group is reset with h(false) and measured
        // with f(M1(), 0). Only a strictly larger value wins, so ties keep the earlier group and
        // values of 0 or less choose none. E.g. 120, 80, 120 picks the first group, switches the
        // container to FIXED with 120 via l1, and marks that group with h(true).
        if (constraintWidgetContainer.A() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            int groupCount = groups.size();
            int i4 = 0;
            horizontalWrapGroup = null;
            for (int index = 0; index < groupCount; index++) {
                NodeConsumer candidate = groups.get(index);
                if (candidate.d() == 1) {
                    continue;
                }
                candidate.h(false);
                int f = candidate.f(constraintWidgetContainer.M1(), 0);
                if (f > i4) {
                    horizontalWrapGroup = candidate;
                    i4 = f;
                }
            }
            if (horizontalWrapGroup != null) {
                constraintWidgetContainer.Q0(ConstraintWidget.DimensionBehaviour.FIXED);
                constraintWidgetContainer.l1(i4);
                horizontalWrapGroup.h(true);
            } else {
                horizontalWrapGroup = null;
            }
        } else {
            horizontalWrapGroup = null;
        }
        NodeConsumer verticalWrapGroup;
        // Same selection for orientation 1, skipping groups whose d() is 0 and applying the winner
        // through h1 and M0.
        if (constraintWidgetContainer.T() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            int groupCount = groups.size();
            int i5 = 0;
            verticalWrapGroup = null;
            for (int index = 0; index < groupCount; index++) {
                NodeConsumer candidate = groups.get(index);
                if (candidate.d() == 0) {
                    continue;
                }
                candidate.h(false);
                int f2 = candidate.f(constraintWidgetContainer.M1(), 1);
                if (f2 > i5) {
                    verticalWrapGroup = candidate;
                    i5 = f2;
                }
            }
            if (verticalWrapGroup != null) {
                constraintWidgetContainer.h1(ConstraintWidget.DimensionBehaviour.FIXED);
                constraintWidgetContainer.M0(i5);
                verticalWrapGroup.h(true);
            } else {
                verticalWrapGroup = null;
            }
        } else {
            verticalWrapGroup = null;
        }
        if (horizontalWrapGroup == null && verticalWrapGroup == null) {
            return false;
        }
        return true;
    }

    /**
     * True if either axis passes: the child's behaviour (third or fourth argument) is FIXED or
     * WRAP_CONTENT, or MATCH_PARENT while the parent's matching behaviour (first or second) is not
     * WRAP_CONTENT. E.g. child (MATCH_PARENT, FIXED) in a (WRAP_CONTENT, WRAP_CONTENT) parent
     * fails horizontally but passes vertically, so the result is true.
     */
    public static boolean hasFixedDimension(ConstraintWidget.DimensionBehaviour dimensionBehaviour, ConstraintWidget.DimensionBehaviour dimensionBehaviour2, ConstraintWidget.DimensionBehaviour dimensionBehaviour3, ConstraintWidget.DimensionBehaviour dimensionBehaviour4) {
        boolean z;
        boolean z2;
        if (dimensionBehaviour3 != ConstraintWidget.DimensionBehaviour.FIXED && dimensionBehaviour3 != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && (dimensionBehaviour3 != ConstraintWidget.DimensionBehaviour.MATCH_PARENT || dimensionBehaviour == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT)) {
            z = false;
        } else {
            z = true;
        }
        if (dimensionBehaviour4 == ConstraintWidget.DimensionBehaviour.FIXED || dimensionBehaviour4 == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT || (dimensionBehaviour4 == ConstraintWidget.DimensionBehaviour.MATCH_PARENT && dimensionBehaviour2 != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT)) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (z || z2) {
            return true;
        }
        return false;
    }
}
