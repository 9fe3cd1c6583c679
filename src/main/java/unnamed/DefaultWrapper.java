/*
 * Wraps a ConstraintWidgetRun in a WidgetRunNode without adding behavior.
 */
package unnamed;

class DefaultWrapper extends WidgetRunNode {
    DefaultWrapper(ConstraintWidgetRun widgetRun) {
        super(widgetRun);
    }

}
