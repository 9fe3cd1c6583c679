package unnamed;

/**
 * Holds a zero default value.
 */
public class Defaults2 {

  /** Default value; zero. */
  public static final int VALUE = 0;
}
