/*
 * Listener task whose refresh and reset callbacks both push the current result of its
 * ConditionCheck into the component's restrictions.
 */
package unnamed;

public class StateRefreshTask extends BaseTask3 implements ActiveSyncListener {

    private final ConditionCheck condition;

    public StateRefreshTask(AppComponent appComponent, ConditionCheck condition) {
        super(appComponent);
        this.condition = condition;
    }

    @Override
    public void onRefresh() {
        component.getRestrictions().updateState(this.condition.isSatisfied());
    }

    @Override
    public void onReset() {
        component.getRestrictions().updateState(this.condition.isSatisfied());
    }
}
