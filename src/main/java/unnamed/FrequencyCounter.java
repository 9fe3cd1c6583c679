/*
 * Counts how often each integer is passed to increment and reports every key that shares the
 * highest count. Counts build up with no reset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Counts the frequency of integer values and determines which ones occur most often.
 */
final class FrequencyCounter {
  private final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();

  /**
   * Ties are all returned: after increments 3, 3, 5, 5, 7 the result holds 3 and 5, in the map's
   * unspecified iteration order.
   */
  int[] mostFrequentKeys() {
    Collection<Integer> bestValues = new ArrayList<>();
    int bestCount = -1;
    for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
      if (entry.getValue() > bestCount) {
        bestCount = entry.getValue();
        bestValues.clear();
        bestValues.add(entry.getKey());
      } else if (entry.getValue() == bestCount) {
        bestValues.add(entry.getKey());
      }
    }
    return ArrayUtils7.toIntArray(bestValues);
  }

  void increment(int key) {
    Integer value = counts.get(key);
    if (value == null) {
      value = 0;
    }
    value++;
    counts.put(key, value);
  }
}
