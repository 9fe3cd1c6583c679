package unnamed;

/**
 * Measures the size of records and items.
 */
public interface Measurer {
  /**
   * Each method returns an int size for one record or one item.
   */
  int measureRecord(ObjectIdentifier key);

  int measureItem(OptionalPairSequence field);
}
