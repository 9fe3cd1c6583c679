/*
 * Looks up a string by namespace and name in a two-level map of pending requests.
 */
package unnamed;

import android.net.Uri;

import javax.annotation.Nullable;

public final class ResourceMapResolver {
  private final PendingRequestMap map;

  ResourceMapResolver(PendingRequestMap map) {
    this.map = map;
  }

  @Nullable
  public final String lookupValue(@Nullable Uri attrsNs, @Nullable String type, @Nullable String pkg, String name) {
    // The namespace URI's string form selects the inner map; a null namespace or a missing entry
    // gives null.
    PendingRequestMap entry = attrsNs != null ? (PendingRequestMap) map.get(attrsNs.toString()) : null;
    // type and pkg are not used. A null name makes concat throw NullPointerException.
    return entry != null ? (String) entry.get("".concat(name)) : null;
  }
}
