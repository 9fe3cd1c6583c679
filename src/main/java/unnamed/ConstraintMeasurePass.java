/*
 * Sizes a container's children and solves its layout, with performMeasure as the entry point. When
 * the optimization flags and measure modes allow, it first tries to resolve sizes directly through
 * the container's dependency graph. If that does not settle both axes, it measures children
 * through the container's Measurer, runs a first solver layout pass, then re-measures the widgets
 * that collectMatchConstraints gathered and runs up to two more passes while their sizes or
 * baselines keep changing. One Measure object and the matchConstraintWidgets list are shared
 * across these steps, so collectMatchConstraints must run before the re-measure loop reads the
 * list.
 */
package unnamed;

import static unnamed.LayoutWidget.SizeBehaviour.FIXED;
import static unnamed.LayoutWidget.SizeBehaviour.MATCH_CONSTRAINT;
import static unnamed.LayoutWidget.SizeBehaviour.WRAP_CONTENT;

import java.util.ArrayList;

/**
 * Do a measure pass using the Measurer class
 */
public class ConstraintMeasurePass {

    /**
     * Refilled by collectMatchConstraints on every call and read only by the re-measure loop in
     * performMeasure.
     */
    private final ArrayList<LayoutWidget> matchConstraintWidgets = new ArrayList<>();
    private LayoutWidgetContainer container;
    /**
     * One Measure instance serves every measureWidget call, so its fields only ever hold the
     * request and result of the most recent widget.
     */
    private Measure measure = new Measure();

    /**
     * Callback that sizes one widget by filling the measured fields of the given Measure;
     * onLayoutFinished runs once at the end of measureMatchConstraints.
     */
    public interface Measurer {
        void measureWidget(LayoutWidget widget, Measure measure);
        void onLayoutFinished();
    }

    public ConstraintMeasurePass(LayoutWidgetContainer container) {
        this.container = container;
    }

    /**
     * Loads the widget's behaviours and current size into the shared Measure, lets the callback
     * measure it, then copies width, height, baseline and the useCurrentDimensions flag back onto
     * the widget. The return value is whatever measureDone the callback left set.
     */
    private boolean measureWidget(Measurer layoutCallback, LayoutWidget widget, int measureStrategy) {
        measure.horizontalBehavior = widget.getHorizontalBehaviour();
        measure.verticalBehavior = widget.getVerticalBehaviour();
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.measureDone = false;
        measure.measureStrategy = measureStrategy;

        boolean matchWidthMatchParent = measure.horizontalBehavior == MATCH_CONSTRAINT;
        boolean matchHeightMatchParent = measure.verticalBehavior == MATCH_CONSTRAINT;
        boolean matchWidthRatio = matchWidthMatchParent && widget.dimensionRatio > 0;
        boolean matchHeightRatio = matchHeightMatchParent && widget.dimensionRatio > 0;
        // A MATCH_CONSTRAINT dimension that has a positive ratio and a resolved default of 4 is
        // sent to the measurer as FIXED, with the widget's current size as its dimension.
        if (matchWidthRatio && widget.resolvedMatchConstraintDefaults[0] == 4) {
            measure.horizontalBehavior = FIXED;
        }
        if (matchHeightRatio && widget.resolvedMatchConstraintDefaults[1] == 4) {
            measure.verticalBehavior = FIXED;
        }

        layoutCallback.measureWidget(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.setUseCurrentDimensions(measure.useCurrentDimensions);
        widget.setBaselineDistance(measure.measuredBaseline);

        // Leaves the shared Measure at SELF_DIMENSIONS once the call is done.
        measure.measureStrategy = Measure.SELF_DIMENSIONS;
        return measure.measureDone;
    }

    /**
     * Measures the children that the direct optimization cannot resolve.
     */
    private void measureMatchConstraints(LayoutWidgetContainer constraintWidgetContainer) {
        int count = constraintWidgetContainer.children.size();
        // With this optimization on, a child whose horizontal and vertical runs both already have
        // a resolved dimension is skipped, because the graph has fixed its size.
        boolean optimize = constraintWidgetContainer.optimizeFor(64);
        final Measurer measurer = constraintWidgetContainer.getMeasurer();
        for (int i = 0; i < count; i++) {
            LayoutWidget widget = constraintWidgetContainer.children.get(i);
            // Guidelines and widgets inside a helper layout are never measured here.
            if (widget instanceof GuidelineWidget
                    || widget instanceof Guideline2) {
                continue;
            }
            if (widget.isInHelperLayout()) {
                continue;
            }
            if (optimize && widget.horizontalRun != null && widget.verticalRun != null
                    && widget.horizontalRun.dimension.resolved && widget.verticalRun.dimension.resolved) {
                continue;
            }
            LayoutWidget.SizeBehaviour horizontalBehaviour = widget.getDimensionBehaviour(0);
            LayoutWidget.SizeBehaviour verticalBehaviour = widget.getDimensionBehaviour(1);
            // A child is skipped only when both axes are MATCH_CONSTRAINT and neither default is
            // 1. For example, width and height both MATCH_CONSTRAINT with defaults 0 and 0 is
            // skipped, but if the width default is 1 the child is measured.
            boolean horizontalDimensionFixed =
                    horizontalBehaviour == MATCH_CONSTRAINT
                            && widget.matchConstraintDefaultWidth != 1;
            boolean verticalDimensionFixed =
                    verticalBehaviour == MATCH_CONSTRAINT
                            && widget.matchConstraintDefaultHeight != 1;
            boolean horizontalResolved = false;
            boolean verticalResolved = false;

            if (horizontalDimensionFixed && verticalDimensionFixed) {
                continue;
            }

            // Under optimizeFor(1), a non-helper child is left to the solver in two cases: exactly
            // one axis is MATCH_CONSTRAINT with default 0 and the widget is outside a horizontal
            // chain, or either axis is MATCH_CONSTRAINT and a positive ratio is set.
            if (constraintWidgetContainer.optimizeFor(1)
                    && !(widget instanceof HelperLayoutWidget)) {
                if (horizontalBehaviour == MATCH_CONSTRAINT
                        && widget.matchConstraintDefaultWidth == 0
                        && verticalBehaviour != MATCH_CONSTRAINT
                        && !widget.isInHorizontalChain()) {
                    horizontalResolved = true;
                }
                if (verticalBehaviour == MATCH_CONSTRAINT
                            && widget.matchConstraintDefaultHeight == 0
                        && horizontalBehaviour != MATCH_CONSTRAINT
                            && !widget.isInHorizontalChain()) {
                    verticalResolved = true;
                }
                if ((horizontalBehaviour == MATCH_CONSTRAINT
                        || verticalBehaviour == MATCH_CONSTRAINT)
                        && widget.dimensionRatio > 0) {
                    horizontalResolved = true;
                    verticalResolved = true;
                }
            }

            if (horizontalResolved || verticalResolved) {
                continue;
            }

            // Every child not skipped above is measured once from its own content.
            measureWidget(measurer, widget, Measure.SELF_DIMENSIONS);
        }
        // Called after the loop even when every child was skipped.
        measurer.onLayoutFinished();
    }

    /**
     * Lays the container out at the given size, with its minimum size cleared while the size is set.
     */
    private void runLayoutPass(LayoutWidgetContainer container, String tag, int measureStrategy, int layoutType, int measureType) {
        // The minimum sizes are saved here and restored after the new size is set, so the solver
        // pass still sees the container's original minimums.
        int layoutLeft = container.getMinWidth();
        int layoutTop = container.getMinHeight();
        container.setMinWidth(0);
        container.setMinHeight(0);
        container.setWidth(layoutType);
        container.setHeight(measureType);
        container.setMinWidth(layoutLeft);
        container.setMinHeight(layoutTop);
        // The pass number is 0 for the first pass and 1 or 2 for the intermediate passes.
        this.container.setPass(measureStrategy);
        this.container.layout();
    }

    /**
     * Measures the children of the container and solves its layout.
     * The modes are measure spec modes; 1073741824 is the EXACTLY mode.
     *
     * @return always 0
     */
    public long performMeasure(LayoutWidgetContainer layoutWidget, int optimizationLevel,
            int paddingX, int paddingY, int widthMode, int widthSize, int heightMode, int heightSize,
            int lastMeasureWidth, int lastMeasureHeight) {
        Measurer measurer = layoutWidget.getMeasurer();
        int childrenCount = layoutWidget.children.size();
        // Captured before any direct measure changes the container, so every solver pass lays out
        // at the size the container had on entry.
        int startingWidth = layoutWidget.getWidth();
        int startingHeight = layoutWidget.getHeight();

        // Bit 128 turns on graph optimization, and bit 64 alone also allows the direct path.
        boolean graphOptimization = OptimizationFlags.isEnabled(optimizationLevel, 128);
        boolean optimize = graphOptimization
                || OptimizationFlags.isEnabled(optimizationLevel, 64);

        // In effect, any child in a horizontal or vertical chain, or any HelperLayoutWidget child,
        // disables the direct path and ends the scan.
        if (optimize) {
            for (int i = 0; i < childrenCount; i++) {
                LayoutWidget widget = layoutWidget.children.get(i);

                LayoutWidget.SizeBehaviour widthBehavior = widget.getHorizontalBehaviour();
                LayoutWidget.SizeBehaviour heightBehavior = widget.getVerticalBehaviour();
                boolean matchConstraintWidth = widthBehavior == MATCH_CONSTRAINT;
                boolean matchConstraintHeight = heightBehavior == MATCH_CONSTRAINT;

                boolean matchAndRatio = matchConstraintWidth && matchConstraintHeight && (widget.getDimensionRatio() > 0.0f);

                if ((widget.isInHorizontalChain() && matchAndRatio)
                        || (widget.isInVerticalChain() && matchAndRatio)
                        || widget instanceof HelperLayoutWidget
                        || widget.isInHorizontalChain()
                        || widget.isInVerticalChain()) {
                    optimize = false;
                    break;
                }
            }
        }
        // Without bit 128, the direct path needs both modes to be EXACTLY; with bit 128 it is
        // always tried once the child scan has passed.
        if (optimize) {
            boolean solverLayout = SolverSystem.metricsEnabled;
            optimize = widthMode == 1073741824 && heightMode == 1073741824;
            if (graphOptimization) {
                optimize = true;
            }
        }
        boolean solved = false;
        int horizontalLayoutThreshold = 0;
        if (optimize) {
            // The target is the spec size capped by the container maximum; for example, a maximum
            // width of 500 and a spec width of 600 give 500. The graph is invalidated only when
            // the size actually changes.
            int endWidth = Math.min(layoutWidget.getMaxWidth(), widthSize);
            int endHeight = Math.min(layoutWidget.getMaxHeight(), heightSize);
            if (widthMode == 1073741824 && layoutWidget.getWidth() != endWidth) {
                layoutWidget.setWidth(endWidth);
                layoutWidget.invalidateGraph();
            }
            if (heightMode == 1073741824 && layoutWidget.getHeight() != endHeight) {
                layoutWidget.setHeight(endHeight);
                layoutWidget.invalidateGraph();
            }
            // horizontalLayoutThreshold counts the axes resolved in EXACTLY mode, and only a count
            // of 2 lets the solver fallback be skipped. The single-operand & runs each orientation
            // measure even after an earlier one fails. For example, with width EXACTLY and height
            // not, the threshold is 1, so the solver still runs.
            if (widthMode == 1073741824 && heightMode == 1073741824) {
                solved = layoutWidget.directMeasure(graphOptimization);
                horizontalLayoutThreshold = 2;
            } else {
                boolean fitParent = layoutWidget.directMeasureSetup(graphOptimization);
                if (widthMode == 1073741824) {
                    fitParent = layoutWidget.directMeasureWithOrientation(graphOptimization, 0) & fitParent;
                    horizontalLayoutThreshold = 1;
                }
                if (heightMode == 1073741824) {
                    fitParent = layoutWidget.directMeasureWithOrientation(graphOptimization, 1) & fitParent;
                    horizontalLayoutThreshold++;
                }
                solved = fitParent;
            }
            // Copies the resolved runs back onto the widgets, only for the axes measured in
            // EXACTLY mode.
            if (solved) {
                layoutWidget.updateFromRuns(widthMode == 1073741824,
                        heightMode == 1073741824);
            }
        }
        // Reached whenever the direct measure failed or did not cover both axes. The container's
        // optimization level is saved here and restored when the fallback ends.
        if (!solved || horizontalLayoutThreshold != 2) {
            int originalSolverState = layoutWidget.getOptimizationLevel();
            if (childrenCount > 0) {
                measureMatchConstraints(layoutWidget);
            }
            // Collected after the children are measured, so the list reflects the behaviours they
            // have now.
            collectMatchConstraints(layoutWidget);
            int sizeDependentWidgetsCount = matchConstraintWidgets.size();
            if (childrenCount > 0) {
                runLayoutPass(layoutWidget, "First pass", 0, startingWidth, startingHeight);
            }
            if (sizeDependentWidgetsCount > 0) {
                boolean needSolverPass = false;
                boolean xWrap = layoutWidget.getHorizontalBehaviour() == WRAP_CONTENT;
                boolean yWrap = layoutWidget.getVerticalBehaviour() == WRAP_CONTENT;
                // A wrap-content axis grows this bound when a remeasured widget ends past it. For
                // example, a right edge of 300 plus a right margin of 16 against a bound of 280
                // gives 316.
                int startingWidth2 = Math.max(layoutWidget.getWidth(), this.container.getMinWidth());
                int startingHeight2 = Math.max(layoutWidget.getHeight(), this.container.getMinHeight());
                // Helper widgets go first, measured with TRY_GIVEN_DIMENSIONS; a size change, a
                // measureDone result or needsRemeasure marks that another solver pass is needed.
                for (int i = 0; i < sizeDependentWidgetsCount; i++) {
                    LayoutWidget widget = matchConstraintWidgets.get(i);
                    if (widget instanceof HelperLayoutWidget) {
                        int preWidth = widget.getWidth();
                        int preHeight = widget.getHeight();
                        needSolverPass |= measureWidget(measurer, widget, Measure.TRY_GIVEN_DIMENSIONS);
                        int measuredWidth = widget.getWidth();
                        int measuredHeight = widget.getHeight();
                        if (measuredWidth != preWidth) {
                            widget.setWidth(measuredWidth);
                            if (xWrap && widget.getRight() > startingWidth2) {
                                startingWidth2 = Math.max(startingWidth2, widget.getRight() + widget.getAnchor(LayoutAnchor.Side.RIGHT).getMargin());
                            }
                            needSolverPass = true;
                        }
                        if (measuredHeight != preHeight) {
                            widget.setHeight(measuredHeight);
                            if (yWrap && widget.getBottom() > startingHeight2) {
                                startingHeight2 = Math.max(startingHeight2, widget.getBottom() + widget.getAnchor(LayoutAnchor.Side.BOTTOM).getMargin());
                            }
                            needSolverPass = true;
                        }
                        needSolverPass |= ((HelperLayoutWidget) widget).needsRemeasure();
                    }
                }
                // At most two rounds: round 0 asks each widget to try the solved size, round 1
                // makes it use that size. A layout pass runs after a round only if something
                // changed, and an unchanged round ends the loop early.
                for (int j = 0; j < 2; j++) {
                    for (int i = 0; i < sizeDependentWidgetsCount; i++) {
                        // The filter skips CallbackListener2 widgets, helpers, guidelines, GONE
                        // widgets, and, when optimizing, widgets whose runs are both resolved.
                        // Short-circuiting means the runs are only read when optimize is true.
                        LayoutWidget widget = matchConstraintWidgets.get(i);
                        // visibility 8 is GONE
                        if ((!(widget instanceof CallbackListener2)
                                || widget instanceof HelperLayoutWidget)
                                && !(widget instanceof GuidelineWidget) && !(widget.getVisibility() == 8)
                                && (!optimize || !widget.horizontalRun.dimension.resolved || !widget.verticalRun.dimension.resolved)
                                && !(widget instanceof HelperLayoutWidget)) {
                            int preWidth = widget.getWidth();
                            int preHeight = widget.getHeight();
                            int preBaseline = widget.getBaselineDistance();
                            int measureStrategy = Measure.TRY_GIVEN_DIMENSIONS;
                            if (j == 1) {
                                measureStrategy = Measure.USE_GIVEN_DIMENSIONS;
                            }
                            needSolverPass |= measureWidget(measurer, widget, measureStrategy);
                            int measuredWidth = widget.getWidth();
                            int measuredHeight = widget.getHeight();
                            if (measuredWidth != preWidth) {
                                widget.setWidth(measuredWidth);
                                if (xWrap && widget.getRight() > startingWidth2) {
                                    startingWidth2 = Math.max(startingWidth2, widget.getRight() + widget.getAnchor(LayoutAnchor.Side.RIGHT).getMargin());
                                }
                                needSolverPass = true;
                            }
                            if (measuredHeight != preHeight) {
                                widget.setHeight(measuredHeight);
                                if (yWrap && widget.getBottom() > startingHeight2) {
                                    startingHeight2 = Math.max(startingHeight2, widget.getBottom() + widget.getAnchor(LayoutAnchor.Side.BOTTOM).getMargin());
                                }
                                needSolverPass = true;
                            }
                            // A change in baseline alone is enough to need another solver pass.
                            if (widget.hasBaseline()) {
                                int measuredBaseline = widget.getBaselineDistance();
                                if (preBaseline != measuredBaseline) {
                                    needSolverPass = true;
                                }
                            }
                        }
                    }
                    if (needSolverPass) {
                        runLayoutPass(layoutWidget, "intermediate pass", j + 1, startingWidth, startingHeight);
                        // Cleared so that round 1 only triggers another pass if it changes
                        // something itself.
                        needSolverPass = false;
                    } else {
                        break;
                    }
                }
            }
            layoutWidget.setOptimizationLevel(originalSolverState);
        }

        return 0;
    }

    /**
     * Collects all match constraints present in the container.
     */
    public void collectMatchConstraints(LayoutWidgetContainer constraintWidgetContainer) {
        // Clearing first keeps widgets from an earlier call out of the list.
        matchConstraintWidgets.clear();
        int widget_count = constraintWidgetContainer.children.size();
        for (int i = 0; i < widget_count; i++) {
            LayoutWidget widget = constraintWidgetContainer.children.get(i);
            LayoutWidget.SizeBehaviour horizontalDimensionBehaviour = widget.getHorizontalBehaviour();
            LayoutWidget.SizeBehaviour verticalDimensionBehaviour = widget.getVerticalBehaviour();
            boolean horizontalDimensionFixed =
                    horizontalDimensionBehaviour == MATCH_CONSTRAINT;
            boolean verticalDimensionFixed =
                    verticalDimensionBehaviour == MATCH_CONSTRAINT;
            // A widget is added, in child order, when either axis is MATCH_CONSTRAINT, whatever
            // its default or ratio.
            if (horizontalDimensionFixed || verticalDimensionFixed) {
                matchConstraintWidgets.add(widget);
            }
        }
        // The container's graph is marked invalid after every collection, even when no widget was
        // added.
        constraintWidgetContainer.invalidateGraph();
    }

    /**
     * Request and response record passed between the pass and a Measurer: behaviours, dimensions
     * and strategy go in, and measured sizes, baseline and flags come out.
     */
    public static class Measure {
        public LayoutWidget.SizeBehaviour horizontalBehavior;
        public LayoutWidget.SizeBehaviour verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int measuredWidth;
        public int measuredHeight;
        public int measuredBaseline;
        public boolean useCurrentDimensions;
        public boolean measureDone;

        public int measureStrategy;

        /**
         * Has no initializer, so it is 0; the three strategies are 0, 1 and 2, held in static
         * fields that are not final.
         */
        public static int SELF_DIMENSIONS;
        public static int TRY_GIVEN_DIMENSIONS = 1;
        public static int USE_GIVEN_DIMENSIONS = 2;
    }
}
