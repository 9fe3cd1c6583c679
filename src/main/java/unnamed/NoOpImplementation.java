/*
 * Implements Callback2 while declaring no members of its own.
 */
package unnamed;

public final class NoOpImplementation implements Callback2 {
}
