/*
 * Contract for something that runs and exposes its SyncRecord items.
 */
package unnamed;

import java.util.List;

public interface ItemSource {
    List<SyncRecord> getItems();

    void run();
}
