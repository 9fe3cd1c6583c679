/*
 * A Refreshable child of a parent Job that classifies throwables as cancellation causes.
 */
package unnamed;

public interface ChildJob extends Refreshable {
    boolean isCancellationCause(Throwable th);

    Job getParent();
}
