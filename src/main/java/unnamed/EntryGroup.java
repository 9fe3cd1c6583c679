/*
 * Holds a named, typed group of string entries whose count is fixed at construction and stored as
 * given, independent of how many entries are set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntryGroup {

    private final String type;
    private final String name;
    private final int count;
    private final List<String> entries;

    public EntryGroup(String name, String type, int count) {
        this.name = name;
        this.type = type;
        this.count = count;
        entries = new ArrayList<>();
    }

    /**
     * Copies into the group's own list, replacing earlier entries, so later changes to the
     * argument list do not reach the group.
     */
    public void setEntries(List<String> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
    }

    public List<String> getEntries() {
        return entries;
    }

    public String getName() {
        return this.name;
    }

    public int getCount() {
        return count;
    }
}
