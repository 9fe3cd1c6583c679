package unnamed;

/** An item that has a title. */
public abstract class TitledItem {
  /**
   * No rules on the title are set here; each subclass decides nullness and content.
   */
  public abstract String getTitle();
}
