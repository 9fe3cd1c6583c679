package unnamed;

import android.content.ComponentName;

import javax.annotation.Nullable;

/**
 * Holds a primary and a secondary component name.
 *
 */
public abstract class ComponentHolder2 {
  /**
   * The package-private constructor limits subclasses to this package.
   */
  ComponentHolder2() {}

  public abstract String getAction();

  /**
   * Return the primary component name for this pair, may be null if not present.
   *
   * @return the primary component name.
   */
  public ComponentName getPrimaryComponent() {
    // Returns whatever resolvePrimary gives, including null.
    ComponentName primary = resolvePrimary();

    if (primary == null) {
      return null;
    }

    return primary;
  }

  /**
   * Return the secondary component name for this pair, may be null if not present.
   *
   * @return the secondary component name.
   */
  public ComponentName getSecondaryComponent() {
    // Returns whatever resolveSecondary gives, including null.
    ComponentName secondary = resolveSecondary();

    if (secondary == null) {
      return null;
    }

    return secondary;
  }

  @Nullable
  abstract ComponentName resolvePrimary();

  @Nullable
  abstract ComponentName resolveSecondary();
}
