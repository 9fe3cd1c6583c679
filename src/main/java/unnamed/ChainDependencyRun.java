/*
 * A dependency-graph run for a Guideline widget whose single node takes its position from other
 * widgets' edge nodes. applyConstraints links the node to the matching start or end node of each
 * included widget, and makes the guideline's own start and end depend on it. update resolves the
 * node to the smallest or largest dependency value plus the margin. resolveAnchors then writes the
 * resolved value back as the widget's position.
 */
package unnamed;

class ChainDependencyRun extends ConstraintWidgetRun {

	ChainDependencyRun(ConstraintWidget widget) {
		super(widget);
	}

	@Override
	boolean isChainBroken() {
		// A guideline run never reports a broken chain.
		return false;
	}

	@Override
	void clearRun() {
		runGroup = null;
		node.clear();
	}

	/**
	 * The given node becomes dependent on this node: it is added to this node's targets, and this
	 * node to its dependencies.
	 */
	private void addDependency(DependencyNode node) {
		this.node.targets.add(node);
		node.dependencies.add(this.node);
	}

	@Override
	public void update(RunUpdate update) {
		Guideline g = (Guideline) widget;
		int orientation = g.getOrientation();
		// clamped uses -1 to mean no value yet, so the first dependency always sets it. With no
		// dependencies, clamped stays -1 and maxValue stays 0. Example: values 5, 12 and 8 with a
		// margin of 3 give clamped 5 and maxValue 12, so orientation 0 resolves to 8 and
		// orientation 1 to 15.
		int clamped = -1;
		int maxValue = 0;
		for (DependencyNode n : node.dependencies) {
			int val = n.value;
			if (clamped == -1 || val < clamped) {
				clamped = val;
			}
			if (maxValue < val) {
				maxValue = val;
			}
		}
		// Orientations 0 and 2 resolve to the smallest dependency value, the others to the largest
		if (orientation == 0
				|| orientation == 2) {
			node.resolve(clamped + g.getMargin());
		} else {
			node.resolve(maxValue + g.getMargin());
		}
	}

	@Override
	public void resolveAnchors() {
		if (widget instanceof Guideline) {
			Guideline g = (Guideline) widget;
			int orientation = g.getOrientation();
			// Orientations 0 and 1 set the horizontal position; every other orientation sets the
			// vertical one.
			if (orientation == 0
					|| orientation == 1) {
				widget.setHorizontalPosition(node.value);
			} else {
				widget.setVerticalPosition(node.value);
			}
		}
	}

	@Override
	void applyConstraints() {
		if (widget instanceof Guideline) {
			// The node is flagged resolved as soon as the widget is a Guideline, before any links
			// are added.
			node.resolved = true;
			Guideline g = (Guideline) widget;
			int orientation = g.getOrientation();
			boolean inverted = g.includeHidden();
			ConstraintWidget target;
			switch (orientation) {
			// Orientation 0 takes the horizontal start node of each included widget as a
			// dependency, then makes the guideline's own horizontal start and end depend on this
			// node.
			case 0:
				node.type = DependencyNode.Type.LEFT;
				for (int j = 0; j < g.widgetCount; j++) {
					target = g.widgets[j];

					// A widget with visibility 8 is skipped unless includeHidden returned true.
					if (inverted
							|| target.getVisibility() != 8) {
						DependencyNode node = target.horizontalRun.start;
						node.targets.add(this.node);
						this.node.dependencies.add(node);
					}
				}
				addDependency(widget.horizontalRun.start);
				addDependency(widget.horizontalRun.end);
				break;
			// The remaining cases repeat the same pattern: 1 uses horizontal end nodes, 2 vertical
			// start nodes and 3 vertical end nodes. An orientation outside 0 to 3 adds no links at
			// all.
			case 1:
				node.type = DependencyNode.Type.RIGHT;
				for (int j = 0; j < g.widgetCount; j++) {
					target = g.widgets[j];
					if (inverted
							|| target.getVisibility() != 8) {
						DependencyNode node = target.horizontalRun.end;
						node.targets.add(this.node);
						this.node.dependencies.add(node);

					}
				}
				addDependency(widget.horizontalRun.start);
				addDependency(widget.horizontalRun.end);
				break;
			case 2:
				node.type = DependencyNode.Type.TOP;
				for (int j = 0; j < g.widgetCount; j++) {
					target = g.widgets[j];
					if (inverted
							|| target.getVisibility() != 8) {
						DependencyNode node = target.verticalRun.start;
						node.targets.add(this.node);
						this.node.dependencies.add(node);

					}
				}
				addDependency(widget.verticalRun.start);
				addDependency(widget.verticalRun.end);
				break;
			case 3:
				node.type = DependencyNode.Type.BOTTOM;
				for (int j = 0; j < g.widgetCount; j++) {
					target = g.widgets[j];
					if (inverted
							|| target.getVisibility() != 8) {
						DependencyNode node = target.verticalRun.end;
						node.targets.add(this.node);
						this.node.dependencies.add(node);

					}
				}
				addDependency(widget.verticalRun.start);
				addDependency(widget.verticalRun.end);
				break;
			}
		}
	}
}
