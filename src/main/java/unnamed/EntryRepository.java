/*
 * Read-only lookups over a collection of AgentSettings items: by id, by name, as a whole or
 * filtered, plus the item names.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public interface EntryRepository {
    List<String> getNames();

    Set<String> getNameSet();

    List<? extends AgentSettings> getItems();

    AgentSettings getItemById(String id);

    AgentSettings getItemByName(String name);

    boolean isEmpty();

    List<? extends AgentSettings> getFilteredItems();
}
