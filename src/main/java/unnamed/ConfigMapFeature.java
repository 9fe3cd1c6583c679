/*
 * Gates the inherited configuration map on the app-wide config state, and returns a shared empty
 * map while that state is disabled.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Returns an empty configuration map unless the app configuration state is enabled.
 */
public class ConfigMapFeature extends BaseConfigFeature implements ConfigRegistry.ConfigProvider {

  /**
   * The map is unmodifiable, so callers that receive it cannot change it.
   */
  private static final Map<String, ConfigEntry> EMPTY_MAP =
      Collections.unmodifiableMap(new HashMap<String, ConfigEntry>());

  @Override
  public Map<String, ConfigEntry> getConfigMap() {
    AppConfig appConfig = AppComponent.getInstance().getAppConfig();
    if (!appConfig.getConfigState().isEnabled()) {
      return EMPTY_MAP;
    }
    return super.getConfigMap();
  }
}
