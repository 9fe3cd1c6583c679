/*
 * Supplies a titled, switchable list of ConnectionInfo items to callers.
 */
package unnamed;

import java.util.List;

public interface ItemProvider {
    List<? extends ConnectionInfo> getItems();
    String getTitle();
    boolean isEnabled();
}
