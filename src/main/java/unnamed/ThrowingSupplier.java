/*
 * Supplies a ProfileStore3 subtype; it may fail with ParseFailureException2.
 */
package unnamed;

public interface ThrowingSupplier<T extends ProfileStore3> {
    T get() throws ParseFailureException2;
}
