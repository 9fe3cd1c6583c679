package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * An interface for providing headers to use in
 * http resource requests.
 */
public interface HeaderProvider {
  /**
   * Always returns an empty map, unlike DEFAULT, which LazyHeaders.Builder builds.
   */
  @Deprecated
  HeaderProvider EMPTY =
      new HeaderProvider() {
        @Override
        public Map<String, String> getHeaders() {
          return Collections.emptyMap();
        }
      };

  HeaderProvider DEFAULT = new LazyHeaders.Builder().build();

  Map<String, String> getHeaders();
}
