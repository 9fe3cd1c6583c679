package unnamed;

/**
 * An analogue of {@link java.util.function.BiConsumer}.
 */
@FunctionalInterface
public interface PairAction<T, U> {
  /** Performs work without emitting a value. */
  void accept(T first, U second);

  static <T, U> PairAction<T, U> noop() {
    return CommonFunctions.NO_OP;
  }
}
