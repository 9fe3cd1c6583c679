/*
 * Carries one fixed integer priority on top of TaskBase.
 */
package unnamed;

final class PriorityHolder extends TaskBase {

    public final int priority;

    public PriorityHolder(int priority) {
        this.priority = priority;
    }
}
