/*
 * Implements Listener but declares no members of its own.
 */
package unnamed;

public class EmptyListenerImpl implements Listener {
}
