/*
 * Starts loading a TitledItem for a ValueModel and returns the pending task.
 */
package unnamed;

public interface RequestLoader {
    Task2<TitledItem> load(ValueModel valueModel);
}
