/*
 * Reports an enabled flag, an active state and a count.
 */
package unnamed;

public interface Scrollable {

    boolean isEnabledFlag();

    boolean isActive();

    int getCount();
}
