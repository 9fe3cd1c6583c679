/*
 * Anything that can report a name as a String.
 */
package unnamed;

public interface Named {
    String getName();
}
