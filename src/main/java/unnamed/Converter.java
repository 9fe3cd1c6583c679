package unnamed;

/**
 * An interface that can convert one input object to another output object.
 */
public interface Converter<I, O> {
  /**
   * The interface sets no rule for null input or output.
   */
  O apply(I input);
}
