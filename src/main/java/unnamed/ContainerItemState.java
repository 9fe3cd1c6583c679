/*
 * Groups four name-keyed maps of StringPair values and compares instances by all four. The
 * no-argument constructor starts with empty maps. The other constructor and the setters store the
 * given map references directly, and the getters return the live maps, so changes made through
 * either side are shared.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Holds the added, updated, deleted and unchanged items, keyed by name. */
public class ContainerItemState {
  private Map<String, StringPair> added;
  private Map<String, StringPair> updated;
  private Map<String, StringPair> deleted;
  private Map<String, StringPair> unchanged;

  public ContainerItemState() {
    added = new HashMap<>();
    updated = new HashMap<>();
    deleted = new HashMap<>();
    unchanged = new HashMap<>();
  }

  public ContainerItemState(
      Map<String, StringPair> added,
      Map<String, StringPair> updated,
      Map<String, StringPair> deleted,
      Map<String, StringPair> unchanged) {
    this.added = added;
    this.updated = updated;
    this.deleted = deleted;
    this.unchanged = unchanged;
  }

  public boolean hasDeleted() {
    // Requires a non-null deleted map, which the four-map constructor and setDeleted do not
    // enforce.
    return deleted.size() > 0;
  }

  public Map<String, StringPair> getAddedAndDeleted() {
    // Builds a new map, so changes to the result do not reach the stored maps. deleted is copied
    // second, so a name present in both added and deleted ends up with its deleted value.
    Map<String, StringPair> items = new HashMap<String, StringPair>();
    items.putAll(added);
    items.putAll(deleted);
    return items;
  }

  public void clearDeleted() {
    // Empties both the deleted and the unchanged maps in place, which any caller holding those map
    // references will also see.
    deleted.clear();
    unchanged.clear();
  }

  public Map<String, StringPair> getAdded() {
    return added;
  }

  public Map<String, StringPair> getDeleted() {
    return deleted;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ContainerItemState that = (ContainerItemState) o;

    // Map equality compares entries, so two states with the same contents in different map
    // instances are equal.
    if (!added.equals(that.added)) return false;
    if (!updated.equals(that.updated)) return false;
    if (!deleted.equals(that.deleted)) return false;
    return unchanged.equals(that.unchanged);
  }

  public Map<String, StringPair> getUpdated() {
    return updated;
  }

  public Map<String, StringPair> getUnchanged() {
    return unchanged;
  }

  public void setAdded(Map<String, StringPair> added) {
    this.added = added;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier combination over the same four maps that equals compares, which
    // keeps the two methods consistent.
    int result = added.hashCode();
    result = 31 * result + updated.hashCode();
    result = 31 * result + deleted.hashCode();
    result = 31 * result + unchanged.hashCode();
    return result;
  }

  public void setDeleted(Map<String, StringPair> deleted) {
    this.deleted = deleted;
  }

  public void setUpdated(Map<String, StringPair> updated) {
    this.updated = updated;
  }

  public void setUnchanged(Map<String, StringPair> unchanged) {
    this.unchanged = unchanged;
  }
}
