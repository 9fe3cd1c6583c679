/*
 * Lets callers trigger a refresh and ask whether the result is ready.
 */
package unnamed;

public interface Refreshable2 {
    void refresh();

    boolean isReady();
}
