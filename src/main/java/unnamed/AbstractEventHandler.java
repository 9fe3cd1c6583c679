/*
 * Declares an abstract TimeZoneProvider with no members of its own.
 */
package unnamed;

public abstract class AbstractEventHandler implements TimeZoneProvider {
}
