package unnamed;

/**
 * Provides a width measured with a {@link DrawScope}.
 */
public interface MeasurementProvider {
  /**
   * Returns the width measured with the given {@link DrawScope}.
   */
  float measureWidth(DrawScope transform);

  /**
   * Returns the width measured with the given {@link DrawScope} and size value.
   */
  float measureWidthOr(DrawScope transform, float sizeValue);
}
