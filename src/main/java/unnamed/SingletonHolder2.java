/*
 * Holds one eagerly created instance; the private constructor prevents creating others.
 */
package unnamed;

public final class SingletonHolder2 {

  public static final SingletonHolder2 instance = new SingletonHolder2();

  private SingletonHolder2() { }
}
