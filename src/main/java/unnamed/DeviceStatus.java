package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable holder whose label and items are serialized under proto tags 1 and 2. The builder
 * defaults are "" and an empty list.
 */
public final class DeviceStatus {
  private final String label;
  private final List<DroppedEvent> items;

  /** Returns a new builder. */
  public static Builder builder() {
    return new Builder();
  }

  DeviceStatus(String label, List<DroppedEvent> items) {
    this.label = label;
    this.items = items;
  }

  @TagField(tag = 1)
  public String getLabel() {
    return label;
  }

  @TagField(tag = 2)
  public List<DroppedEvent> getItems() {
    return items;
  }

  /**
   * Builds a new Device Status.
   */
  public static final class Builder {
    private String label = "";
    private List<DroppedEvent> items = new ArrayList<>();

    Builder() {}

    /**
     * Builds a new Device Status with an unmodifiable item list.
     */
    public DeviceStatus build() {
      // unmodifiableList wraps without copying, so later changes to the list passed to setItems
      // still show through. A null list throws here.
      return new DeviceStatus(label, Collections.unmodifiableList(items));
    }

    /**
     * Sets the items.
     */
    public Builder setItems(List<DroppedEvent> items) {
      this.items = items;
      return this;
    }

    /**
     * Sets the label.
     */
    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }
  }

  private static final DeviceStatus EMPTY = DeviceStatus.builder().build();
}
