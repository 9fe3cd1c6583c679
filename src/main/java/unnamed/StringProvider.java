package unnamed;

/**
 * Source of a String value, handed out as a Task2.
 */
public interface StringProvider {
  /**
   * Returns a task that supplies the String value.
   */
  Task2<String> get();
}
