package unnamed;

/**
 * Implementation of Listener interface that does nothing.
 */
final class NullListener implements Listener {}
