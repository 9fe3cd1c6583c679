package unnamed;

/**
 * Because compareTo always returns 0, a sorted set or map keyed by this class holds at most one
 * entry.
 */
final class OrderedKey
      implements Comparable<OrderedKey>
  {
    // Instances carry no state, so all keys compare as equal.
    public int compareTo(OrderedKey obj)
    {
      return 0;
    }
  }
