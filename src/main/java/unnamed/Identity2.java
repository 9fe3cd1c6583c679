package unnamed;

/** Holds a name value. */
public abstract class Identity2 {
  /**
   * The package-private constructor limits subclasses to this package.
   */
  Identity2() {}

  /** return a builder for a Identity. */
  public static Builder builder() {
    // CommandBuilder must extend Identity2.Builder. The name is preset, so callers need not call
    // setName before build.
    CommandBuilder builder = new CommandBuilder();
    builder.setName("");
    return builder;
  }

  /** return the name. */
  public abstract String getName();

  /** builder type support for keeping the enclosing class immutable. */
  public abstract static class Builder {
    Builder() {}

    /** Set the name. */
    public abstract Builder setName(String name);

    /** build the current Identity. */
    public abstract Identity2 build();
  }
}
