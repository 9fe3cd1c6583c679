/*
 * Creates a DrawableRequestListener from a DataSource3 and a cancellation flag.
 */
package unnamed;

public interface TaskFactory<R> {
    DrawableRequestListener<R> createTask(DataSource3 priority, boolean isCancelled);
}
