/*
 * Declares an empty marker interface with no members.
 */
package unnamed;

@FunctionalInterface
public interface Callback5
{
}
