/*
 * Declares a single refresh callback with no arguments or result.
 */
package unnamed;

public interface Refreshable3 {
    public void refresh();
}
