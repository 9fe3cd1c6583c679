/*
 * Final subclass of SharedInstanceHolder that adds no members of its own.
 */
package unnamed;

public final class DefaultBaseSubclass extends SharedInstanceHolder {
}
