package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Holds the added, updated, deleted and unchanged items, keyed by name. */
public class ContainerItemState {
  private Map<String, ConfigEntry> added;
  private Map<String, ConfigEntry> updated;
  private Map<String, ConfigEntry> deleted;
  private Map<String, ConfigEntry> unchanged;

  public ContainerItemState() {
    added = new HashMap<>();
    updated = new HashMap<>();
    deleted = new HashMap<>();
    unchanged = new HashMap<>();
  }

  /**
   * Keeps the given maps, not copies. The getters also return these live maps, so changes through
   * them alter this state.
   */
  public ContainerItemState(
      Map<String, ConfigEntry> added,
      Map<String, ConfigEntry> updated,
      Map<String, ConfigEntry> deleted,
      Map<String, ConfigEntry> unchanged) {
    this.added = added;
    this.updated = updated;
    this.deleted = deleted;
    this.unchanged = unchanged;
  }

  public boolean hasDeleted() {
    return deleted.size() > 0;
  }

  /**
   * Deleted entries are added last, so the deleted entry wins on a shared name: added {a:x} and
   * deleted {a:y} give {a:y}.
   */
  public Map<String, ConfigEntry> getAddedAndDeleted() {
    Map<String, ConfigEntry> items = new HashMap<String, ConfigEntry>();
    items.putAll(added);
    items.putAll(deleted);
    return items;
  }

  public void clearDeleted() {
    deleted.clear();
    unchanged.clear();
  }

  public Map<String, ConfigEntry> getAdded() {
    return added;
  }

  public Map<String, ConfigEntry> getDeleted() {
    return deleted;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ContainerItemState that = (ContainerItemState) o;

    if (!added.equals(that.added)) return false;
    if (!updated.equals(that.updated)) return false;
    if (!deleted.equals(that.deleted)) return false;
    return unchanged.equals(that.unchanged);
  }

  public Map<String, ConfigEntry> getUpdated() {
    return updated;
  }

  public Map<String, ConfigEntry> getUnchanged() {
    return unchanged;
  }

  public void setAdded(Map<String, ConfigEntry> added) {
    this.added = added;
  }

  /**
   * Covers all four maps, which stay mutable. Changing one after using this as a hash key breaks
   * lookups.
   */
  @Override
  public int hashCode() {
    int result = added.hashCode();
    result = 31 * result + updated.hashCode();
    result = 31 * result + deleted.hashCode();
    result = 31 * result + unchanged.hashCode();
    return result;
  }

  public void setDeleted(Map<String, ConfigEntry> deleted) {
    this.deleted = deleted;
  }

  public void setUpdated(Map<String, ConfigEntry> updated) {
    this.updated = updated;
  }

  public void setUnchanged(Map<String, ConfigEntry> unchanged) {
    this.unchanged = unchanged;
  }
}
