package unnamed;

/** Wraps a string value that is printed surrounded by angle brackets. */
public final class AngleWrapper {

  /** Value shown inside the angle brackets. */
  public final String value;

  public AngleWrapper(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    // A null value prints as "<null>".
    return "<" + value + ">";
  }
}
