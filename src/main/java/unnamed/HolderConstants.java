/*
 * Stateless class with a private constructor; INSTANCE is its only instance.
 */
package unnamed;

public final class HolderConstants {

    public static final HolderConstants INSTANCE = new HolderConstants();

    private HolderConstants() {
    }
}
