package unnamed;

/**
 * A function that converts a model into a value using the given
 * {@link ResultFuture2}.
 *
 * @param <T> The type of the model.
 * @param <V> The type of the produced value.
 */
public interface Transformer5<T, V> {
  /**
   * Converts the given model.
   * @param model The model to convert.
   * @param result The result the conversion belongs to.
   * @return The produced value.
   */
  V transform(T model, ResultFuture2<?> result);
}
