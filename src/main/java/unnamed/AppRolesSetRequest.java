/*
 * Immutable holder for a list of device roles, returned by getItems and compared, hashed and
 * printed by that list alone.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

final class AppRolesSetRequest extends ItemCollection {

  AppRolesSetRequest(ImmutableList<DeviceRole> roles, RequestObserver observer) {
    this.roles = roles;
  }

  private final ImmutableList<DeviceRole> roles;

  @Override
  public ImmutableList<DeviceRole> getItems() {
    return roles;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemCollection) {
      ItemCollection that = (ItemCollection) o;
      // Any ItemCollection whose getItems list equals this one counts as equal, whatever its
      // concrete class.
      return this.roles.equals(that.getItems());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1 and multiplies by 1000003, so the result is 1000003 XOR roles.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= roles.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "AppRolesSetRequest{"
        + "roles=" + roles.toString()
        + "}";
  }
}
