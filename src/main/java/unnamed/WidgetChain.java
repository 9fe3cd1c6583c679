/*
 * Holds a run of constraint widgets and estimates the space that run needs along one axis. A
 * static counter gives each chain a creation order, firstWidget and lastWidget mark the ends, and
 * addWidget appends. computeChainOffset checks that the first widget fits the axis, then combines
 * margins, the widget's length and bounds from findLeftBound and findRightBound, which walk the
 * dependency graph recursively, according to which container edges the widget is attached to.
 */
package unnamed;

import java.util.ArrayList;

class WidgetChain {
    public static final int BASELINE = 2;
    public static final int END = 1;
    public static final int START = 0;
    /**
     * Shared by all chains; each constructor copies it into order and increments it, so chains get
     * consecutive order numbers as they are built.
     */
    public static int index;
    int chainStyle;
    int order;
    public boolean wrapped = false;
    public int mode = 0;
    ConstraintWidgetRun firstWidget = null;
    ConstraintWidgetRun lastWidget = null;
    ArrayList<ConstraintWidgetRun> widgets = new ArrayList<>();

    /**
     * The starting widget becomes both ends but is not put into widgets; only addWidget fills that
     * list. chainStyle receives the orientation argument.
     */
    WidgetChain(ConstraintWidgetRun widget, int orientation) {
        int i = index;
        this.order = i;
        index = i + 1;
        this.firstWidget = widget;
        this.lastWidget = widget;
        this.chainStyle = orientation;
    }

    /**
     * Adds each dependency's margin to width while walking the dependencies of node, keeping the
     * smallest value reached. Recursion stops at chain runs and skips nodes of the same run.
     * Reaching a run's end also walks from its start with the run's length subtracted, capping the
     * result at that position minus the start margin.
     */
    private long findLeftBound(DependencyNode node, long width) {
        ConstraintWidgetRun widget = node.run;
        if (widget instanceof ChainDependencyRun) {
            return width;
        }
        int count = node.dependencies.size();
        long bound = width;
        for (int i = 0; i < count; i++) {
            Dependency dependency = node.dependencies.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode dependencyNode = (DependencyNode) dependency;
                if (dependencyNode.run != widget) {
                    bound = Math.min(bound, findLeftBound(dependencyNode, dependencyNode.margin + width));
                }
            }
        }
        if (node == widget.end) {
            long boundEnd = widget.getLength();
            long bound2 = findLeftBound(widget.start, width - boundEnd);
            long bound3 = Math.min(bound, bound2);
            return Math.min(bound3, (width - boundEnd) - widget.start.margin);
        }
        return bound;
    }

    /**
     * Mirror of findLeftBound: the largest value wins, and reaching a run's start continues from
     * its end with the length added, minus the end margin.
     */
    private long findRightBound(DependencyNode node, long width) {
        ConstraintWidgetRun widget = node.run;
        if (widget instanceof ChainDependencyRun) {
            return width;
        }
        int count = node.dependencies.size();
        long bound = width;
        for (int i = 0; i < count; i++) {
            Dependency dependency = node.dependencies.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode dependencyNode = (DependencyNode) dependency;
                if (dependencyNode.run != widget) {
                    bound = Math.max(bound, findRightBound(dependencyNode, dependencyNode.margin + width));
                }
            }
        }
        if (node == widget.start) {
            long boundStart = widget.getLength();
            long bound2 = findRightBound(widget.end, width + boundStart);
            long bound3 = Math.max(bound, bound2);
            return Math.max(bound3, (width + boundStart) - widget.end.margin);
        }
        return bound;
    }

    public void addWidget(ConstraintWidgetRun run) {
        this.widgets.add(run);
        this.lastWidget = run;
    }

    /**
     * Returns 0 when the first widget does not fit the requested axis: a Guideline with another
     * orientation, a non-horizontal run for orientation 0, or a non-vertical run otherwise.
     */
    public long computeChainOffset(ConstraintWidgetContainer container, int orientation) {
        ConstraintWidgetRun constraintWidgetRun = this.firstWidget;
        long offset = 0;
        if (constraintWidgetRun instanceof Guideline) {
            Guideline guideline = (Guideline) constraintWidgetRun;
            if (guideline.orientation != orientation) {
                return 0L;
            }
        } else if (orientation == 0) {
            if (!(constraintWidgetRun instanceof HorizontalRun)) {
                return 0L;
            }
        } else if (!(constraintWidgetRun instanceof VerticalRun)) {
            return 0L;
        }
        DependencyNode bottomBound = (orientation == 0 ? container.horizontalRun : container.verticalRun).start;
        DependencyNode topBound = (orientation == 0 ? container.horizontalRun : container.verticalRun).end;
        // Only the first widget is checked, against the container's start and end nodes on the
        // same axis.
        boolean hasLeft = this.firstWidget.start.targets.contains(bottomBound);
        boolean hasRight = this.firstWidget.end.targets.contains(topBound);
        long dependencyOffset = this.firstWidget.getLength();
        // Attached on both sides: each side's bound is shifted by the length and margins, then
        // split by the widget's bias. Example with bias 0.5, rightBound 20 and leftBound 30:
        // scaledSize is 100, each half rounds to 50, total is 100 plus the length, and margins are
        // applied last. A bias of 0 or less makes scaledSize 0.
        if (hasLeft && hasRight) {
            long left = findRightBound(this.firstWidget.start, 0L);
            long right = findLeftBound(this.firstWidget.end, 0L);
            long leftBound = left - dependencyOffset;
            long rightBound = (-right - dependencyOffset) - this.firstWidget.start.margin;
            if (leftBound >= (-this.firstWidget.end.margin)) {
                leftBound += this.firstWidget.end.margin;
            }
            if (rightBound >= this.firstWidget.start.margin) {
                rightBound -= this.firstWidget.start.margin;
            }
            float biasPercent = this.firstWidget.widget.getBias(orientation);
            float scaledSize = biasPercent > 0.0f ? (long) ((rightBound / biasPercent) + (leftBound / (1.0f - biasPercent))) : offset;
            long chainSize = (long) ((scaledSize * biasPercent) + 0.5f);
            long total = chainSize + dependencyOffset + (long) ((scaledSize * (1.0f - biasPercent)) + 0.5f);
            return (this.firstWidget.start.margin + total) - this.firstWidget.end.margin;
        }
        // Attached only at the start: the larger of the forward bound seeded with the start margin
        // and the start margin plus length. Example: margin 10, length 50, bound 30 gives 60.
        if (hasLeft) {
            return Math.max(findRightBound(this.firstWidget.start, this.firstWidget.start.margin), this.firstWidget.start.margin + dependencyOffset);
        }
        // Mirror for the end side, negating the backward bound walked from the end node.
        if (hasRight) {
            return Math.max(-findLeftBound(this.firstWidget.end, this.firstWidget.end.margin), (-this.firstWidget.end.margin) + dependencyOffset);
        }
        // Attached on neither side: start margin plus length minus end margin, for example 8 + 100
        // - 4 = 104.
        return (this.firstWidget.start.margin + this.firstWidget.getLength()) - this.firstWidget.end.margin;
    }
}
