/*
 * Declares a final subclass of SetOperations that adds no members.
 */
package unnamed;

public final class ViewHolderStub extends SetOperations {
}
