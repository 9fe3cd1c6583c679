/*
 * Eager singleton: the private constructor leaves instance as the only object.
 */
package unnamed;

public final class SharedInstance {

  public static final SharedInstance instance = new SharedInstance();

  private SharedInstance() {}

}
