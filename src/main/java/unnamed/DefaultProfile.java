/*
 * Adds nothing to LegacyBase; it is a final concrete subclass of it.
 */
package unnamed;

public final class DefaultProfile extends LegacyBase {
}
