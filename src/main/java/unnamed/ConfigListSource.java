/*
 * Contract for a source of names with readiness, activity and membership checks.
 */
package unnamed;

import java.util.List;

public interface ConfigListSource {
  boolean isReady();

  List<String> getNames();

  boolean containsAny(String str, List<String> list);

  boolean isActive();
}
