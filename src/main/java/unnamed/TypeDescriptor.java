package unnamed;

/** Base class descriptor for data types. */
public abstract class TypeDescriptor {

  private final String type;

  /**
   * Constructs a TypeDescriptor.
   *
   * @param type string value that indicates the type.
   */
  public TypeDescriptor(String type) {
    // A null type is rejected here, so getType does not return null.
    Preconditions.checkNotNull(type, "type");
    this.type = type;
  }

  public String getType() {
    return type;
  }
}
