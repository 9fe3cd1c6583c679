/*
 * Owns a private, initially empty map from string names to integer ids.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class IdRegistry  {

  private final Map<String, Integer> idsByName = new HashMap<>();


}
