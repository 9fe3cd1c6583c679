/*
 * Exposes one static accessor whose ResultHolder result is always null.
 */
package unnamed;

public final class NullResultProvider {

   public static final ResultHolder get() {
      return null;
   }
}
