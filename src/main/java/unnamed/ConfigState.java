package unnamed;

import android.content.res.Configuration;

/**
 * Holds an enabled state and, optionally, a new configuration.
 */
public final class ConfigState {

  private final boolean enabled;
  /**
   * Null when the one-argument constructor is used. It is not final, and is set only by the
   * two-argument constructor.
   */
  private Configuration newConfig;

  /**
   * Constructs a state with the given enabled state.
   *
   * @param enabled the enabled state
   */
  public ConfigState(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Constructs a state with the given enabled state and new configuration.
   *
   * @param enabled the enabled state
   */
  public ConfigState(boolean enabled, Configuration newConfig) {
    this(enabled);
    this.newConfig = newConfig;
  }

  /** Returns the enabled state. */
  public final boolean isEnabled() {
    return enabled;
  }

  

}
