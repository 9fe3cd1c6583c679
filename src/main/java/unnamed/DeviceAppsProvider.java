/*
 * Supplies a set of apps as Encoding values, on top of NamedExtras.
 */
package unnamed;

import java.util.Set;

public interface DeviceAppsProvider extends NamedExtras {

  Set<Encoding> getApps();
}
