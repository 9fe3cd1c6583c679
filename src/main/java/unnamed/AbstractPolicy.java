/*
 * Empty abstract base for policies; it adds no members to AbstractParcelable.
 */
package unnamed;

public abstract class AbstractPolicy extends AbstractParcelable {
}
