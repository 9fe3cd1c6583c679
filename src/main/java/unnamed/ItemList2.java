/*
 * Wraps a list of compliance items as a SecurityStatusItem, returning the same list reference it
 * was given.
 */
package unnamed;

import java.util.List;

public class ItemList2 implements SecurityStatusItem {
    private final List<ComplianceItem> items;

    public ItemList2(List<ComplianceItem> list) {
        this.items = list;
    }

    public List<ComplianceItem> getItems() {
        return this.items;
    }
}
