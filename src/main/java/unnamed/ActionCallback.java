/*
 * Callback contract: pick a mode from a bug-report flag, and reset.
 */
package unnamed;

public interface ActionCallback {
    int selectMode(boolean bugReport);

    void reset();
}
